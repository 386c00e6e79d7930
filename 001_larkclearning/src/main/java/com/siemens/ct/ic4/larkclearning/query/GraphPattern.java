package com.siemens.ct.ic4.larkclearning.query;

/**
 * A triple pattern: subject predicate object
 *
 */
public class GraphPattern extends Condition {
    private Object subject;
    private Object predicate;
    private Object object;

    /**
     * Each part is a Variable, a Predicate or a URI. The trailing " . " is written by Where.
     */
    public GraphPattern(Object subject, Object predicate, Object object) {
        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    @Override
    public String toString(){
        return new StringBuilder(subject.toString()).append(" ").append(predicate.toString()).append(" ").append(object.toString()).toString();
    }
}
