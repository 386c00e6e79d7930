/*
 * Renders the paging clause of a query as text and always writes both keywords: new Limit(10,
 * 0).toString() gives "LIMIT 10 OFFSET 0", even when the offset is zero.
 */
package com.siemens.ct.ic4.larkclearning.query;

/**
 * LIMIT and OFFSET clause
 *
 */
public class Limit {
    public static final String KW_LIMIT = "LIMIT";
    public static final String KW_OFFSET = "OFFSET";

    private int limit;
    private int offset;

    public Limit(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public String toString(){
        return new StringBuilder(KW_LIMIT).append(" ").append(limit).append(" ").append(KW_OFFSET).append(" ").append(offset).toString();
    }
}
