/*
 * Rebuilds a rank-limited approximation of a matrix: it decomposes the input with Colt's singular
 * value decomposition, keeps the leading rank singular values with the matching columns of U and
 * V, and multiplies U·S·Vᵀ back into a dense matrix of the input's shape.
 */
package com.siemens.ct.ic4.larkclearning.algorithm;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.SingularValueDecomposition;

/**
 * Low-rank reconstruction of a matrix via singular value decomposition.
 */
public class SVD {
    public DoubleMatrix2D predict(DoubleMatrix2D matrix, int rank) {
        SingularValueDecomposition svd = new SingularValueDecomposition(matrix);
        DoubleMatrix2D s = svd.getS();
        DoubleMatrix2D u = svd.getU();
        DoubleMatrix2D v = svd.getV();
        // rank must be at least 1 and no larger than the size of S, or viewPart fails.
        s = s.viewPart(0,0,rank,rank);
        u = u.viewPart(0,0,u.rows(),rank);
        v = v.viewPart(0,0,v.rows(),rank);

        DoubleMatrix2D matrix_reconstruction = DoubleFactory2D.dense.make(matrix.rows(), matrix.columns());
        DoubleMatrix2D uMultS = DoubleFactory2D.dense.make(matrix.rows(), rank);
        u.zMult(s, uMultS);
        // viewDice is the transpose view of V; for a 4x3 input with rank 2, uMultS is 4x2, and
        // multiplied by the 2x3 transpose it gives 4x3.
        uMultS.zMult(v.viewDice(), matrix_reconstruction);
        return matrix_reconstruction;
    }
}
