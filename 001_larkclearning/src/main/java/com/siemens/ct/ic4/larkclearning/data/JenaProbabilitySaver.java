/*
 * Writes a probability matrix into RDF. All given input sources are loaded into one model. For
 * each unit row and each feature column with the given predicate, it adds a blank node: the unit
 * links to it by the blank-probability property, and the node carries the predicate with the
 * feature resource and the formatted probability. The merged model, input triples plus these
 * nodes, is serialized to the output file and then closed. Units and features carry 1-based
 * indices that pick the matrix cell.
 */
package com.siemens.ct.ic4.larkclearning.data;

import cern.colt.matrix.DoubleMatrix2D;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.siemens.ct.ic4.larkclearning.core.Feature;
import com.siemens.ct.ic4.larkclearning.core.StatisticalUnit;
import com.siemens.ct.ic4.larkclearning.query.Predicate;
import com.siemens.ct.ic4.larkclearning.query.Prefix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tool for saving probability matrix into jena model
 */
public class JenaProbabilitySaver { // rdf store is the original RDF file; the probabilities are added to a model loaded from it.
    public static void saveProbabilityBlankNode (String[] rdfStoreURIs, String outputURI, DoubleMatrix2D probabilityMatrix, String predicate, List<StatisticalUnit> units, List<Feature> features) {
        Model model = JenaRDFModel.createModel(rdfStoreURIs);
        model.setNsPrefix(Prefix.XSD.getName(),Prefix.XSD.getUri());
        model.setNsPrefix(Prefix.SUNS.getName(),Prefix.SUNS.getUri());

        Property property = model.getProperty(predicate);
        Property suns = model.createProperty(Predicate.PROB.getPrefix().getUri(), Predicate.PROB.getRelation());

        Property blank = model.createProperty(Predicate.BLANK_PROB.getPrefix().getUri(), Predicate.BLANK_PROB.getRelation());

        // Only features whose predicate equals the argument become columns; the list order sets
        // the loop order, but the matrix column comes from each feature's own index.
        List<Feature> featuresList = getFeaturesWithPredicate(features,predicate);

        // Up to ten fraction digits with trailing zeros dropped, and an English locale so the
        // separator is a dot: 0.25 prints as 0.25 and 1.0 as 1.
        DecimalFormat format = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.ENGLISH));

        for(int rowIdx = 0; rowIdx < units.size(); rowIdx++) {
            StatisticalUnit unit = units.get(rowIdx);

            String rowURI = unit.getUri();
            Resource subject = model.getResource(rowURI);

            for(int colIdx = 0 ; colIdx < featuresList.size(); colIdx++) {
                Feature feature = featuresList.get(colIdx);

                String colURI = feature.getUri();
                Resource object = model.getResource(colURI);
                // Indices are 1-based, hence the -1: a unit with index 3 and a feature with index
                // 5 read cell (2,4); getQuick does no bounds check.
                double entry = probabilityMatrix.getQuick(unit.getIndex()-1,feature.getIndex()-1);
                // Negative predictions become zero, so with the test below zero, negative and NaN
                // scores add no node.
                entry = Math.max(entry, 0.0);

                if(entry>0)
                {
                    // blank node
                    subject.addProperty(blank, model.createResource().addProperty(property, object).addProperty(suns, format.format(entry)));
                }
            }
        }

        // If the output file cannot be opened or written, the failure is thrown to the caller.
        try {
            FileOutputStream out = new FileOutputStream(new File(outputURI));
            model.write(out, "");
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        model.close();
    }

    private static List<Feature> getFeaturesWithPredicate(List<Feature> features, String predicate) {
        List<Feature> list = new ArrayList<Feature>();

        for (int i=0;i<features.size();i++) {
            Feature feature = features.get(i);
            // Exact, case-sensitive string comparison of the feature's predicate with the
            // argument.
            if (feature.getPredicate().equals(predicate)) {
                list.add(feature);
            }
        }

        return list;
    }

}
