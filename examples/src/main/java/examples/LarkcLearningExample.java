/*
 * Runs the whole pass once in main. One BinaryMatrixTransform turns the RDF input into Person
 * units, features and a binary matrix. SVD predicts from that matrix, the prediction goes to a
 * temporary RDF file, and that file is reloaded and queried for one subject. The transformer calls
 * pass no data to one another, so the instance itself holds what each call needs from the ones
 * before it.
 */
package examples;

import java.io.File;
import java.util.Collections;
import java.util.List;

import cern.colt.matrix.DoubleMatrix2D;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;
import com.siemens.ct.ic4.larkclearning.algorithm.SVD;
import com.siemens.ct.ic4.larkclearning.core.Feature;
import com.siemens.ct.ic4.larkclearning.core.Population;
import com.siemens.ct.ic4.larkclearning.data.JenaProbabilitySaver;
import com.siemens.ct.ic4.larkclearning.data.JenaRDFModel;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQueryGenerator;
import com.siemens.ct.ic4.larkclearning.transform.BinaryMatrixTransform;

/**
 * Learns who knows whom from people.nt: RDF to a binary matrix, a rank-2 SVD prediction, the
 * predictions saved back as RDF and read back ranked for one person.
 */
public class LarkcLearningExample {
    private static final String PERSON = "http://xmlns.com/foaf/0.1/Person";
    private static final String KNOWS = "http://xmlns.com/foaf/0.1/knows";
    private static final String SUBJECT = "http://person.example/p29";

    public static void main(String[] args) throws Exception {
        // The name is relative, so it resolves in this class's package; a missing people.nt gives
        // null here, and toString then throws a NullPointerException.
        String[] in = new String[] { LarkcLearningExample.class.getResource("people.nt").toString() };

        BinaryMatrixTransform t = new BinaryMatrixTransform();
        Population population = t.createPopulation(in, PERSON, null);
        System.out.println("Units: " + population.getUnits().size());
        t.extractFeatures();
        DoubleMatrix2D matrix = t.transform();

        List<Feature> features = t.getFeatures();
        Collections.sort(features);
        System.out.println("Features kept (seen at least " + BinaryMatrixTransform.FEATURE_MIN + " times):");
        for (Feature f : features)
            System.out.println("  " + f.getIndex() + ": " + f.getPredicate() + " " + f.getUri() + " (" + f.getFrequency() + ")");

        DoubleMatrix2D prediction = new SVD().predict(matrix, 2);
        // Creates an empty file in the system temp directory, with a generated name ending in
        // .rdf; the saver writes into it and it is deleted at the end.
        File out = File.createTempFile("predictions", ".rdf");
        // The saver gets the sorted feature list, the same list that was just printed, together
        // with the original input array.
        JenaProbabilitySaver.saveProbabilityBlankNode(in, out.getPath(), prediction, KNOWS, population.getUnitList(), features);

        Model saved = JenaRDFModel.createModel(new String[] { out.getPath() });
        QueryExecution qexec = QueryExecutionFactory.create(
                SPARQLQueryGenerator.createProbPattern(SUBJECT, KNOWS, 10, 0).toString(), saved);
        System.out.println("Top predictions for " + SUBJECT + " knows ?object:");
        ResultSet results = qexec.execSelect();
        while (results.hasNext()) {
            QuerySolution soln = results.nextSolution();
            // getRowNumber counts the rows read so far, so the first solution prints as 1.
            System.out.println("  " + results.getRowNumber() + ". " + soln.get("object") + " " + soln.getLiteral("probability").getString());
        }
        // Closed only after the loop, because the ResultSet reads through this execution.
        qexec.close();
        out.delete();
    }
}
