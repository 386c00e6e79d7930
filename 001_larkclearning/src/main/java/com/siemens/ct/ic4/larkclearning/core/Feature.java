package com.siemens.ct.ic4.larkclearning.core;

/**
 * A feature: one predicate-object pair, one column of the matrix
 *
 */
public class Feature implements Comparable {
    private String uri;
    private int index;
    private String predicate;
    private int frequency;

    /**
     * uri is the object text and predicate the predicate URI; predicate followed by uri is the
     * feature's key. Creating it counts as the first sighting, so frequency starts at 1.
     */
    public Feature(String uri, int index, String predicate) {
        this.uri = uri;
        this.index = index;
        this.predicate = predicate;
        this.frequency = 1;
    }

    public void increaseFrequency() {
        frequency++;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getUri() {
        return uri;
    }

    public String getPredicate() {
        return predicate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Orders by index, ascending.
     */
    public int compareTo(Object o) {
        return index - ((Feature) o).index;
    }
}
