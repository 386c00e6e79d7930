package com.siemens.ct.ic4.larkclearning.core;

/**
 * A statistical unit: one row of the matrix
 *
 */
public class StatisticalUnit {
    private String uri;
    private int index;

    /**
     * index is the 1-based row, taken from the result row number.
     */
    public StatisticalUnit(String uri, int index) {
        this.uri = uri;
        this.index = index;
    }

    public String getUri() {
        return uri;
    }

    public int getIndex() {
        return index;
    }
}
