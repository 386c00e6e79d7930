/*
 * Assembles a SPARQL query string from parts: prefix declarations, a SELECT clause, an optional
 * WHERE clause, ORDER BY entries and an optional limit. The generators fill the parts through
 * setters and add methods, and toString joins the rendered parts with single spaces in that fixed
 * order.
 */
package com.siemens.ct.ic4.larkclearning.query;

import java.util.ArrayList;
import java.util.List;

/**
 * SPARQL query object
 *
 */
public class SPARQLQuery {
    private List<Prefix> prefix;
    private Select select;
    private Where where;
    private List<OrderBy> orderby;
    private Limit limit;

    /**
     * Only the two lists are created; select stays null until setSelect is called, and toString
     * dereferences it.
     */
    public SPARQLQuery() {
        prefix = new ArrayList<Prefix>();
        orderby = new ArrayList<OrderBy>();
    }

    @Override
    public String toString(){
        String result="";

        if(prefix!=null)
        {
            for(int i=0;i<prefix.size();i++){
                // Each declaration is followed by a space, so SELECT follows the last one
                // directly; with no prefixes the string starts with SELECT.
                result = new StringBuilder(result).append(prefix.get(i).toString()).append(" ").toString();
            }
        }

        result = new StringBuilder(result).append(select.toString()).toString();

        if(where!=null)
            result = new StringBuilder(result).append(" ").append(where.toString()).toString();

        // The ORDER BY keyword is emitted only when the list holds at least one entry; a null or
        // empty list omits it.
        if(orderby!=null && orderby.size()>0){
            result = new StringBuilder(result).append(" ").append(OrderBy.KW_ORDERBY).toString();
            // Entries follow in insertion order, for example ORDER BY ASC(?predicate)
            // ASC(?object).
            for(int i=0;i<orderby.size();i++){
                result = new StringBuilder(result).append(" ").append(orderby.get(i).toString()).toString();
            }
        }

        // The limit renders its own text, such as LIMIT 10 OFFSET 0 in the tests.
        if(limit!=null)
            result=new StringBuilder(result).append(" ").append(limit.toString()).toString();

        return result;
    }

    public List<Prefix> getPrefix() {
        return prefix;
    }

    /**
     * Setting either list to null makes the matching add method throw, while toString skips a null
     * list.
     */
    public void setPrefix(List<Prefix> prefix) {
        this.prefix = prefix;
    }

    public Select getSelect() {
        return select;
    }

    public void setSelect(Select select) {
        this.select = select;
    }

    public Where getWhere() {
        return where;
    }

    public void setWhere(Where where) {
        this.where = where;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public void addPrefix(Prefix p){
        prefix.add(p);
    }

    public List<OrderBy> getOrderby() {
        return orderby;
    }

    public void setOrderby(List<OrderBy> orderby) {
        this.orderby = orderby;
    }

    public void addOrderBy(OrderBy o){
        orderby.add(o);
    }

}
