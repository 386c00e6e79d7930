/*
 * Loads an RDF model, takes the units of one class as matrix rows, counts each distinct predicate
 * and object pair among their triples as a feature, drops features seen fewer than FEATURE_MIN
 * times, and fills a sparse 0/1 unit-by-feature matrix. createPopulation must run first, then
 * extractFeatures, then transform. The model, population and feature map are shared across these
 * calls. transform ends by passing the model to JenaRDFModel.closeModel.
 */
package com.siemens.ct.ic4.larkclearning.transform;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.siemens.ct.ic4.larkclearning.core.Feature;
import com.siemens.ct.ic4.larkclearning.core.Population;
import com.siemens.ct.ic4.larkclearning.core.PopulationCondition;
import com.siemens.ct.ic4.larkclearning.core.StatisticalUnit;
import com.siemens.ct.ic4.larkclearning.data.JenaRDFModel;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQuery;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQueryGenerator;
import com.siemens.ct.ic4.larkclearning.query.Variable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BinaryMatrixTransform implements RDF2MatrixTransform {
	/**
	 * Features whose frequency is 19 are pruned and those at 20 are kept.
	 */
	public static final int FEATURE_MIN = 20;
	private Model model;
	private Population population;
	/**
	 * Keyed by predicate URI joined directly to the object text, with no separator between them.
	 */
	HashMap<String, Feature> features;

	public Population createPopulation(String[] tripleStoreURIs,
			String statisticalUnitClass, PopulationCondition[] conditions) {
		System.out.println("Loading model ...");
		this.model = JenaRDFModel.createModel(tripleStoreURIs);
		System.out.println("Creating poplation ...");
		this.population = new Population(statisticalUnitClass, conditions);
		System.out.println("Collecting units ...");
		// Units are collected only after the population is set, because the unit query reads its
		// class and conditions.
		this.population.setUnits(collectStatisticalUnits());

		return this.population;
	}

	public List<Feature> extractFeatures() {
		// Indices count up from 1 in first-seen order; pruningFeature renumbers them later.
		int index = 1;
		this.features = new HashMap<String, Feature>();

		SPARQLQuery sparqlquery = SPARQLQueryGenerator.createSPOPattern(
				this.population.getStatisticalUnitClass(),
				this.population.createConditions());
		Query query = QueryFactory.create(sparqlquery.toString());
		QueryExecution qexec = QueryExecutionFactory.create(query, this.model);
		try {
			ResultSet results = qexec.execSelect();
			while (results.hasNext()) {
				QuerySolution soln = results.nextSolution();
				Resource predicate = soln.getResource(Variable.VAR_P.getName());
				RDFNode object = soln.get(Variable.VAR_O.getName());

				// features are keyed by predicate URI followed by the object
				if (this.features.containsKey(new StringBuilder(String
						.valueOf(predicate.getURI())).append(
						object.toString()).toString())) {
					this.features
							.get(new StringBuilder(String.valueOf(predicate
									.getURI())).append(object.toString())
									.toString()).increaseFrequency();
				} else
					this.features.put(new StringBuilder(String.valueOf(
							predicate.getURI())).append(object.toString())
							.toString(), new Feature(object.toString(),
							index++, predicate.getURI()));
			}
		} finally {
			qexec.close();
		}

		return getFeatures();
	}

	public DoubleMatrix2D transform() {
		// Pruning runs before building, so the matrix width equals the kept feature count and
		// every index falls in 1..width.
		pruningFeature();

		DoubleMatrix2D matrix = buildBinaryMatrix();
		JenaRDFModel.closeModel(this.model);
		return matrix;
	}

	public List<Feature> getFeatures() {
		List<Feature> result = new ArrayList<Feature>();
		result.addAll(this.features.values());
		return result;
	}

	public Population getPopulation() {
		return this.population;
	}

	// drops rare features, then renumbers the remaining ones from 1
	private void pruningFeature() {
		// Looping over an array copy lets entries be removed from the map inside the loop.
		Object[] values = this.features.values().toArray().clone();
		for (int i = 0; i < values.length; ++i) {
			Feature feature = (Feature) values[i];
			int frequency = feature.getFrequency();
			if (frequency >= FEATURE_MIN)
				continue;
			// This removal only takes effect when getPredicate and getUri give the same strings
			// that built the key in extractFeatures.
			this.features.remove(new StringBuilder(String.valueOf(feature
					.getPredicate())).append(feature.getUri()).toString());
		}

		Object[] _values = this.features.values().toArray();
		// The sort uses the natural ordering of Feature, so kept features are numbered 1..n in
		// that order; with three kept they get 1, 2 and 3.
		Arrays.sort(_values);
		for (int i = 0; i < _values.length; ++i) {
			((Feature) _values[i]).setIndex(i + 1);
		}
	}

	private DoubleMatrix2D buildBinaryMatrix() {
		HashMap<String, StatisticalUnit> units = this.population.getUnits();
		DoubleFactory2D fac = DoubleFactory2D.sparse;
		// The matrix has one row per unit and one column per kept feature, and every cell starts
		// at 0.
		DoubleMatrix2D matrix = fac.make(units.size(), this.features.size());

		SPARQLQuery sparqlquery = SPARQLQueryGenerator.createSPOPattern(
				this.population.getStatisticalUnitClass(),
				this.population.createConditions());
		Query query = QueryFactory.create(sparqlquery.toString());
		QueryExecution qexec = QueryExecutionFactory.create(query, this.model);
		try {
			ResultSet results = qexec.execSelect();
			while (results.hasNext()) {
				QuerySolution soln = results.nextSolution();
				RDFNode s = soln.get(Variable.VAR_S.getName());
				RDFNode p = soln.get(Variable.VAR_P.getName());
				RDFNode o = soln.get(Variable.VAR_O.getName());

				StatisticalUnit unit = units.get(s.toString());
				Feature feature = this.features.get(new StringBuilder(String
						.valueOf(p.toString())).append(o.toString()).toString());
				// Triples whose subject is not a collected unit, or whose pair was pruned, leave
				// the matrix untouched.
				if ((unit == null) || (feature == null))
					continue;
				// Stored indices are 1-based, so unit 1 and feature 3 set cell (0, 2); setQuick
				// does no bounds check.
				int row = unit.getIndex() - 1;
				int col = feature.getIndex() - 1;
				matrix.setQuick(row, col, 1.0D);
			}

			return matrix;
		} finally {
			qexec.close();
		}
	}

	private HashMap<String, StatisticalUnit> collectStatisticalUnits() {
		HashMap<String, StatisticalUnit> units = new HashMap<String, StatisticalUnit>();
		SPARQLQuery sparqlquery = SPARQLQueryGenerator.createUnitPattern(
				this.population.getStatisticalUnitClass(),
				this.population.createConditions());
		Query query = QueryFactory.create(sparqlquery.toString());
		QueryExecution qexec = QueryExecutionFactory.create(query, this.model);
		try {
			ResultSet results = qexec.execSelect();
			while (results.hasNext()) {
				QuerySolution soln = results.nextSolution();
				RDFNode unit = soln.get(Variable.VAR_S.getName());
				// Each unit's index is the result set's current row number, so the first solution
				// gets 1 and maps to matrix row 0.
				units.put(
						unit.toString(),
						new StatisticalUnit(unit.toString(), results
								.getRowNumber()));
			}

			// The finally block closes the query execution after the map has been returned.
			return units;
		} finally {
			qexec.close();
		}
	}
}
