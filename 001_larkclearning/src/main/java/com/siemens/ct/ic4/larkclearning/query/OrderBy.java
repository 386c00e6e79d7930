package com.siemens.ct.ic4.larkclearning.query;

/**
 * ORDER BY order clause
 *
 */
public class OrderBy {
    public static final String KW_ORDERBY = "ORDER BY";
    public static final String KW_ASC = "ASC";
    public static final String KW_DESC = "DESC";

    private boolean asc;
    private Variable variable;

    /**
     * asc true renders ASC(var) and false renders DESC(var). The ORDER BY keyword itself is
     * written by SPARQLQuery.
     */
    public OrderBy(Variable variable, boolean asc) {
        this.asc = asc;
        this.variable = variable;
    }

    @Override
    public String toString (){
        if(asc)
            return new StringBuilder(KW_ASC).append("(").append(variable.toString()).append(")").toString();
        else
            return new StringBuilder(KW_DESC).append("(").append(variable.toString()).append(")").toString();
    }

}
