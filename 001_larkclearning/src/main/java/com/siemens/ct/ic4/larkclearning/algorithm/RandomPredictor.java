/*
 * Builds a prediction matrix of the input's shape by filling a dense matrix with random values
 * from the Colt factory and then writing every non-zero input entry back into its cell, so
 * observed entries keep their values and only zero cells hold random guesses.
 */
package com.siemens.ct.ic4.larkclearning.algorithm;

import cern.colt.list.DoubleArrayList;
import cern.colt.list.IntArrayList;
import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

/**
 * Fills a matrix of random values and keeps the known non-zero entries of the input.
 */
public class RandomPredictor {

    public DoubleMatrix2D predict(DoubleMatrix2D matrix)
    {
        DoubleFactory2D fac = DoubleFactory2D.dense;
        DoubleMatrix2D result =  fac.random(matrix.rows(), matrix.columns());
        IntArrayList rows = new IntArrayList();
        IntArrayList cols = new IntArrayList();
        DoubleArrayList values = new DoubleArrayList();
        // getNonZeros fills the three lists in parallel, so index i of rows, cols and values
        // describes one entry; zero cells are not listed and keep their random value.
        matrix.getNonZeros(rows,cols,values);

        for(int i=0;i<rows.size();i++) result.setQuick(rows.getQuick(i),cols.getQuick(i), values.getQuick(i));
        return result;
    }

}
