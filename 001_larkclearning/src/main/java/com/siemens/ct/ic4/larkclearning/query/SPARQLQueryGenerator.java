package com.siemens.ct.ic4.larkclearning.query;

import java.util.List;

/**
 * This class is to create SPARQL query based on built patterns
 *
 */
public class SPARQLQueryGenerator {

    /**
     * A special pattern to select all predicate-object pairs of the subjects of a given type
     * @param subject The type of the subjects
     * @param conditions A list of conditions set in the query
     * @return A SPARQL query with the object of predicate-object pair
     */
    public static SPARQLQuery createPOPattern(String subject, List<Condition> conditions) {
        // Selects predicate-object pairs without DISTINCT, so a pair shared by several subjects is
        // returned once per subject.
        SPARQLQuery query = new SPARQLQuery();

        query.addPrefix(Prefix.RDF);

        // These shared variables render as ?subject, ?predicate and ?object.
        Variable s = Variable.VAR_S;
        Variable p = Variable.VAR_P;
        Variable o = Variable.VAR_O;

        //Select clause with object and predicate
        Select select = new Select(false);
        select.addVariable(o);
        select.addVariable(p);
        query.setSelect(select);

        //Where clause with graph pattern and filter
        Where where = new Where();
        //Graph patterns
        GraphPattern p1 = new GraphPattern(s, p, o);
        // Conditions render in insertion order: the blank-node filter, ?s ?p ?o, the type pattern,
        // then the population conditions. Tests compare this exact text.
        GraphPattern p2 = new GraphPattern(s, Predicate.TYPE, new URI(subject));
        //A filter of blank node
        Filter f = Filter.createNotBlank(o);
        where.addCondition(f);
        where.addCondition(p1);
        where.addCondition(p2);

        //additional conditions
        if(conditions!=null){
            where.addConditions(conditions);
        }

        query.setWhere(where);

        //order by
        OrderBy orderby_1 = new OrderBy(p,true);
        // Sorting by predicate and then object puts equal pairs next to each other.
        OrderBy orderby_2 = new OrderBy(o,true);
        query.addOrderBy(orderby_1);
        query.addOrderBy(orderby_2);

        return query;
    }

    /**
     * A special pattern to select all statistical units
     * @param subject The type of statistical units
     * @param conditions The population constraints
     * @return A SPARQL query selecting the statistical units
     */
    public static SPARQLQuery createUnitPattern(String subject, List<Condition> conditions){
        // Unlike the PO and SPO patterns, there is no blank-node filter here. DISTINCT with
        // ordering by subject lists each unit once, in a stable order.
        SPARQLQuery query = new SPARQLQuery();

        query.addPrefix(Prefix.RDF);

        Variable s = Variable.VAR_S;

        //Select clause
        Select select = new Select(true);
        select.addVariable(s);
        query.setSelect(select);

        //Where clause
        Where where = new Where();
        //Graph patterns
        GraphPattern p = new GraphPattern(s, Predicate.TYPE, new URI(subject));
        where.addCondition(p);

        //additional conditions
        if(conditions!=null){
            where.addConditions(conditions);
        }

        query.setWhere(where);

        //order
        OrderBy orderby = new OrderBy(s, true);
        query.addOrderBy(orderby);

        return query;
    }


    /**
     * The query to get all statisticalUnits and features to form a matrix
     * @param subject The type of statistical units
     * @param conditions The population constraints
     * @return A SPARQL query with subject-predicate-object triple pattern
     */
    public static SPARQLQuery createSPOPattern(String subject, List<Condition> conditions){
        // Same WHERE clause as createPOPattern, but DISTINCT and ordered by subject only, so all
        // rows of one unit are adjacent.
        SPARQLQuery query = new SPARQLQuery();

        query.addPrefix(Prefix.RDF);

        Variable s = Variable.VAR_S;
        Variable p = Variable.VAR_P;
        Variable o = Variable.VAR_O;

        //Select clause with subject, predicate, object
        Select select = new Select(true);
        select.addVariable(s);
        select.addVariable(p);
        select.addVariable(o);
        query.setSelect(select);

        //Where clause with graph pattern and filter
        Where where = new Where();
        //Graph patterns
        GraphPattern p1 = new GraphPattern(s, p, o);
        GraphPattern p2 = new GraphPattern(s, Predicate.TYPE, new URI(subject));
        //A filter of blank node
        Filter f = Filter.createNotBlank(o);
        where.addCondition(f);
        where.addCondition(p1);
        where.addCondition(p2);

        //additional conditions
        if(conditions!=null){
            where.addConditions(conditions);
        }

        query.setWhere(where);

        //order
        OrderBy orderby = new OrderBy(s, true);
        query.addOrderBy(orderby);

        return query;
    }

    /**
     * The query to get the probability related to a given triple <subject,predicate,?>
     * @param subject The RDF subject
     * @param predicate The RDF predicate
     * @param limit The maximum number of results; negative for no limit
     * @param offset The number of results to skip; negative for no limit
     * @return A SPARQL query
     */
    public static SPARQLQuery createProbPattern(String subject, String predicate, int limit, int offset){
        // Reads back the shape JenaProbabilitySaver writes: subject suns:prob _:node, _:node
        // predicate ?object, and _:node suns:probability ?probability.
        SPARQLQuery query = new SPARQLQuery();

        query.addPrefix(Prefix.SUNS);

        Variable prob = Variable.VAR_PROB;
        Variable object = Variable.VAR_O;

        //select clause
        Select select = new Select(true);
        select.addVariable(object);
        select.addVariable(prob);
        query.setSelect(select);

        //where clause
        Where where = new Where();
        // The three patterns reuse the single label _:node, so they must all match the same blank
        // node.
        GraphPattern s = new GraphPattern(new URI(subject), Predicate.BLANK_PROB, Predicate.BLANKNODE);
        GraphPattern po = new GraphPattern(Predicate.BLANKNODE, new URI(predicate), object);
        GraphPattern pr = new GraphPattern(Predicate.BLANKNODE, Predicate.PROB, prob);
        where.addCondition(s);
        where.addCondition(po);
        where.addCondition(pr);
        query.setWhere(where);

        //order by
        OrderBy orderby = new OrderBy(prob, false);
        // Descending order, so the highest probabilities come first.
        query.addOrderBy(orderby);

        //limit
        if(limit>-1 && offset>-1)
        {
            // LIMIT and OFFSET are set only when both are non-negative. A negative value in either
            // drops both, so (10, 0) yields "LIMIT 10 OFFSET 0".
            Limit l = new Limit(limit,offset);
            query.setLimit(l);
        }

        return query;
    }

}
