/*
 * Runs the learning chain end to end on small N-Triples files written into a JUnit temporary
 * folder, which the TemporaryFolder rule deletes after each test. The first test checks the counts
 * at each stage, from the population and features to the binary matrix. It then passes a rank-2
 * SVD prediction through the probability saver and queries the saved model. The second test checks
 * that a unit with two values for a population condition still adds only one to a feature's
 * frequency.
 */
package com.siemens.ct.ic4.larkclearning.junittest;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cern.colt.matrix.DoubleMatrix2D;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;
import com.siemens.ct.ic4.larkclearning.algorithm.SVD;
import com.siemens.ct.ic4.larkclearning.core.Population;
import com.siemens.ct.ic4.larkclearning.core.PopulationCondition;
import com.siemens.ct.ic4.larkclearning.data.JenaProbabilitySaver;
import com.siemens.ct.ic4.larkclearning.data.JenaRDFModel;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQueryGenerator;
import com.siemens.ct.ic4.larkclearning.query.Variable;
import com.siemens.ct.ic4.larkclearning.transform.BinaryMatrixTransform;

/**
 * RDF file -> population, features, binary matrix -> SVD prediction -> saved RDF -> ranked query.
 */
public class ChainTest {
    private static final String P = "http://person.example/";
    private static final String KNOWS = "http://xmlns.com/foaf/0.1/knows";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rdfToMatrixToPredictionToRdf() throws Exception {
        // p0-p29 know a, p0-p24 also b, p0-p4 also c: c is seen 5 times, under FEATURE_MIN.
        File nt = tmp.newFile("people.nt");
        FileWriter w = new FileWriter(nt);
        for (int i = 0; i < 30; i++) {
            String s = "<" + P + "p" + i + "> ";
            w.write(s + "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://xmlns.com/foaf/0.1/Person> .\n");
            w.write(s + "<" + KNOWS + "> <" + P + "a> .\n");
            if (i < 25) w.write(s + "<" + KNOWS + "> <" + P + "b> .\n");
            if (i < 5) w.write(s + "<" + KNOWS + "> <" + P + "c> .\n");
        }
        w.close();
        String[] in = new String[] { nt.getPath() };

        BinaryMatrixTransform t = new BinaryMatrixTransform();
        // With no extra conditions the population is the 30 Person resources, as the next
        // assertion checks.
        Population population = t.createPopulation(in, "http://xmlns.com/foaf/0.1/Person", null);
        assertEquals(30, population.getUnits().size());
        // Four features reach extraction: the type Person pair, and knows a, knows b and knows c.
        assertEquals(4, t.extractFeatures().size());
        DoubleMatrix2D m = t.transform();
        assertEquals(30, m.rows());
        // Only three columns survive, because transform leaves out c with its five sightings.
        assertEquals(3, m.columns());
        // There is one non-zero cell per sighting of a kept feature: 30 for type, 30 for a and 25
        // for b give 85.
        assertEquals(85, m.cardinality());

        DoubleMatrix2D p = new SVD().predict(m, 2);
        String out = new File(tmp.getRoot(), "prob.rdf").getPath();
        // The unit list and the feature list give the saver the URIs behind each row and each
        // column of p.
        JenaProbabilitySaver.saveProbabilityBlankNode(in, out, p, KNOWS, population.getUnitList(), t.getFeatures());

        Model saved = JenaRDFModel.createModel(new String[] { out });
        // Asks for up to 10 ranked knows objects of p29, starting at offset 0; p29 knows a, but
        // not b or c.
        QueryExecution qexec = QueryExecutionFactory.create(
                SPARQLQueryGenerator.createProbPattern(P + "p29", KNOWS, 10, 0).toString(), saved);
        ResultSet rs = qexec.execSelect();
        assertEquals(P + "a", rs.next().get("object").toString());
        qexec.close();
    }

    @Test
    public void pairCountsOncePerUnitUnderManyValuedCondition() throws Exception {
        // p0-p24 have an email, p0 two; p0-p18 bought jam: 19 units, under FEATURE_MIN.
        File nt = tmp.newFile("buyers.nt");
        FileWriter w = new FileWriter(nt);
        for (int i = 0; i < 25; i++) {
            String s = "<" + P + "p" + i + "> ";
            w.write(s + "<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://xmlns.com/foaf/0.1/Person> .\n");
            w.write(s + "<" + P + "email> \"p" + i + "@example.com\" .\n");
            if (i == 0) w.write(s + "<" + P + "email> \"p0@example.org\" .\n");
            if (i < 19) w.write(s + "<" + P + "bought> <" + P + "jam> .\n");
        }
        w.close();

        BinaryMatrixTransform t = new BinaryMatrixTransform();
        // p0 meets this email condition with two values, which is the case under test.
        t.createPopulation(new String[] { nt.getPath() }, "http://xmlns.com/foaf/0.1/Person",
                new PopulationCondition[] { new PopulationCondition(PopulationCondition.TYPE_HAS, Variable.VAR_S, P + "email", "email") });
        t.extractFeatures();
        t.transform();
        assertEquals(1, t.getFeatures().size());
        // A frequency of 25 is one count per person; counting p0 once for each of its two email
        // rows would give 26.
        assertEquals(25, t.getFeatures().get(0).getFrequency());
    }
}
