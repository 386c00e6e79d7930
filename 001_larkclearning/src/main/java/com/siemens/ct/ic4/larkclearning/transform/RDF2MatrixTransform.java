/*
 * Defines the steps for turning RDF triple stores into a numeric matrix: build a population of
 * units, extract candidate features from their triples, then produce the matrix. Two getters
 * expose the feature list and population afterwards.
 */
package com.siemens.ct.ic4.larkclearning.transform;

import cern.colt.matrix.DoubleMatrix2D;

import com.siemens.ct.ic4.larkclearning.core.Feature;
import com.siemens.ct.ic4.larkclearning.core.Population;
import com.siemens.ct.ic4.larkclearning.core.PopulationCondition;

import java.util.List;

public abstract interface RDF2MatrixTransform {
	public abstract Population createPopulation(String[] tripleStoreURIs,
			String statisticalUnitClass, PopulationCondition[] conditions);

	public abstract List<Feature> extractFeatures();

	public abstract DoubleMatrix2D transform();

	public abstract List<Feature> getFeatures();

	public abstract Population getPopulation();
}
