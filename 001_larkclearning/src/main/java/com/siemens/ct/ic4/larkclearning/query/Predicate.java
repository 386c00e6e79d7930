/*
 * Pairs a prefix with a local relation name to stand for an RDF predicate. Query text uses the
 * prefixed-name rendering. The constants are shared fixed predicates, and the probability saver
 * reads their prefix URI and relation separately to create Jena properties.
 */
package com.siemens.ct.ic4.larkclearning.query;

/**
 * The RDF predicate objects
 *
 */
public class Predicate {
    private Prefix prefix;
    private String relation;

    public static final Predicate SUBJECT = new Predicate(Prefix.RDF, "subject");
    public static final Predicate PREDICATE = new Predicate(Prefix.RDF, "predicate");
    public static final Predicate OBJECT = new Predicate(Prefix.RDF, "object");
    public static final Predicate TYPE = new Predicate(Prefix.RDF, "type");
    /**
     * The underscore prefix makes toString render _:node, a blank node label that the probability
     * query repeats across its three patterns to join them.
     */
    public static final Predicate BLANKNODE = new Predicate(new Prefix("_",""), "node");
    public static final Predicate PROB = new Predicate(Prefix.SUNS, "probability");
    public static final Predicate BLANK_PROB = new Predicate(Prefix.SUNS, "prob");
    public static final Predicate XSD_DECIMAL = new Predicate(Prefix.XSD, "decimal");

    public Predicate(Prefix prefix, String relation) {
        this.prefix = prefix;
        this.relation = relation;
    }

    @Override
    public String toString(){
        // Renders name:relation, for example rdf:type or suns:prob; the namespace URI is not part
        // of this text.
        return new StringBuilder(String.valueOf(prefix.getName())).append(":").append(relation).toString();
    }

    public Prefix getPrefix() {
        return prefix;
    }

    public void setPrefix(Prefix prefix) {
        this.prefix = prefix;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
