/*
 * Binds a short prefix name to a namespace URI for SPARQL PREFIX declarations. toString renders
 * the declaration for query text, and getUri gives the namespace string that the probability saver
 * registers with Jena models.
 */
package com.siemens.ct.ic4.larkclearning.query;

/**
 * The PREFIX declaration in SPARQL query
 *
 */
public class Prefix {
    public static final String KW_PREFIX = "PREFIX";
    public static final Prefix RDF = new Prefix("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    public static final Prefix DC = new Prefix("dc", "http://purl.org/dc/elements/1.1/");
    public static final Prefix FOAF = new Prefix("foaf","http://xmlns.com/foaf/0.1/");
    public static final Prefix XSD = new Prefix("xsd","http://www.w3.org/2001/XMLSchema#");
    public static final Prefix RDFS = new Prefix("rdfs","http://www.w3.org/2000/01/rdf-schema#");
    public static final Prefix OWL = new Prefix("owl","http://www.w3.org/2002/07/owl#");
    public static final Prefix SUNS = new Prefix("suns", "http://schema.example/schema/suns/");

    private String prefix;
    private URI uri;

    public Prefix(String prefix, String uri) {
        this.prefix = prefix;
        // The string is wrapped in a URI object, and setUri changes that object in place.
        this.uri = new URI(uri);
    }

    public String getName() {
        return prefix;
    }

    public void setName(String name) {
        this.prefix = name;
    }

    public String getUri() {
        return uri.getUri();
    }

    public void setUri(String uri) {
        // The constants are shared instances, so calling setUri or setName on one changes every
        // query and predicate that uses it.
        this.uri.setUri(uri);
    }

    @Override
    public String toString(){
        // Renders PREFIX name: followed by the URI's own text, which the tests show in angle
        // brackets, as in PREFIX rdf: <...>.
        return new StringBuilder(KW_PREFIX).append(" ").append(prefix).append(": ").append(uri.toString()).toString();
    }
}
