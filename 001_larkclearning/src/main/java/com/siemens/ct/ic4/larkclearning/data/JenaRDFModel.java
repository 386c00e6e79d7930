/*
 * Merges every listed RDF source into one fresh in-memory Jena model, reading sources whose name
 * ends in nt as N-Triples and leaving the syntax to Jena otherwise; closeModel releases a model
 * made here.
 */
package com.siemens.ct.ic4.larkclearning.data;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

public class JenaRDFModel {
    public static Model createModel(String[] rdfTripleStoreURIs) {
        Model model =ModelFactory.createDefaultModel();

        for(int i=0;i<rdfTripleStoreURIs.length;i++)
        {
            String aURI = rdfTripleStoreURIs[i];
            // The suffix test has no dot, so any name ending in those two letters is read as
            // N-Triples.
            if (aURI.endsWith("nt")) {
                model.read(aURI, "N-TRIPLE");
            }
            else {
                model.read(aURI,  "");
            }
        }


        return model;
    }

    public static void closeModel(Model model) {
        model.close();
    }

}
