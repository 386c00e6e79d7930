/*
 * Checks that the query generators produce exact SPARQL strings. setUp builds a population with
 * one has-condition, each pattern test renders a generated query and compares the whole string,
 * and the last test checks a query built by hand. The comparison is exact, so any change to
 * spacing, part order or condition order in the query classes breaks these tests.
 */
package com.siemens.ct.ic4.larkclearning.junittest;

import com.siemens.ct.ic4.larkclearning.core.Population;
import com.siemens.ct.ic4.larkclearning.core.PopulationCondition;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQuery;
import com.siemens.ct.ic4.larkclearning.query.SPARQLQueryGenerator;
import com.siemens.ct.ic4.larkclearning.query.Select;
import com.siemens.ct.ic4.larkclearning.query.Variable;

import junit.framework.TestCase;

public class QueryPatternTest extends TestCase{

    private Population population;

    @Override
    protected void setUp() throws Exception {
        PopulationCondition[] conditions = new PopulationCondition[1];
        // TYPE_HAS: the operator is the predicate URI, and the value names the object variable
        // ?birthday.
        conditions[0] = new PopulationCondition(PopulationCondition.TYPE_HAS, Variable.VAR_S, "http://xmlns.com/foaf/0.1/dateOfBirth", "birthday");

        // The population's class name is not used by the tests; each generator gets the subject
        // type directly.
        population = new Population("dummy",conditions);

    }

    /**
     * The WHERE part lists the blank filter, then the two graph patterns, then the population
     * condition, in the order the generator adds them.
     */
    private String poStr = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> SELECT ?object ?predicate WHERE { FILTER (!isBlank(?object)) . ?subject ?predicate ?object . ?subject rdf:type <http://xmlns.com/foaf/0.1/Person> . ?subject <http://xmlns.com/foaf/0.1/dateOfBirth> ?birthday . } ORDER BY ASC(?predicate) ASC(?object)";

    public void testPOPattern(){
        // createConditions yields one GraphPattern from the has-condition, which renders as the
        // last triple.
        SPARQLQuery query = SPARQLQueryGenerator.createPOPattern("http://xmlns.com/foaf/0.1/Person", population.createConditions());

        assertEquals(poStr,query.toString());
    }

    /**
     * Differs from the PO string by DISTINCT, by the subject in the select list, and by ordering
     * on the subject alone.
     */
    private String spStr = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> SELECT DISTINCT ?subject ?predicate ?object WHERE { FILTER (!isBlank(?object)) . ?subject ?predicate ?object . ?subject rdf:type <http://xmlns.com/foaf/0.1/Person> . ?subject <http://xmlns.com/foaf/0.1/dateOfBirth> ?birthday . } ORDER BY ASC(?subject)";

    public void testSPPattern(){
        SPARQLQuery query = SPARQLQueryGenerator.createSPOPattern("http://xmlns.com/foaf/0.1/Person", population.createConditions());

        assertEquals(spStr,query.toString());
    }

    /**
     * Subject and predicate arguments appear in angle brackets while fixed predicates use prefixed
     * names; DESC puts the highest probability first.
     */
    private String probStr = "PREFIX suns: <http://schema.example/schema/suns/> SELECT DISTINCT ?object ?probability WHERE { <http://person.example/person> suns:prob _:node . _:node <http://xmlns.com/foaf/0.1/knows> ?object . _:node suns:probability ?probability . } ORDER BY DESC(?probability) LIMIT 10 OFFSET 0";

    public void testProbPattern(){
        // Both 10 and 0 are non-negative, so the generator adds a limit; a negative value for
        // either one would drop the LIMIT part.
        SPARQLQuery query = SPARQLQueryGenerator.createProbPattern("http://person.example/person", "http://xmlns.com/foaf/0.1/knows", 10, 0);

        assertEquals(probStr,query.toString());
    }

    /**
     * A query built without addOrderBy renders no bare ORDER BY keyword.
     */
    public void testNoOrderBy(){
        SPARQLQuery query = new SPARQLQuery();
        Select select = new Select(false);
        select.addVariable(Variable.VAR_S);
        query.setSelect(select);

        // No prefix, WHERE, order or limit is set, so only the select text remains.
        assertEquals("SELECT ?subject",query.toString());
    }
}
