package com.siemens.ct.ic4.larkclearning.core;

import com.siemens.ct.ic4.larkclearning.query.Condition;
import com.siemens.ct.ic4.larkclearning.query.Filter;
import com.siemens.ct.ic4.larkclearning.query.GraphPattern;
import com.siemens.ct.ic4.larkclearning.query.Predicate;
import com.siemens.ct.ic4.larkclearning.query.URI;
import com.siemens.ct.ic4.larkclearning.query.Variable;

/**
 * This class represents a population constraint
 *
 */
public class PopulationCondition {
    // condition types
    public static final int TYPE_NOT_BL = 1; //not blank
    public static final int TYPE_ISA = 2; //is a
    public static final int TYPE_HAS = 3; //has
    public static final int TYPE_MATH = 4; //mathematic
    public static final int TYPE_LOGIC = 5; //logic

    private int type;
    private Variable variable;
    private String operator;
    private String propertyValue;

    /**
     * type should be one of the TYPE_ constants. operator is read only for TYPE_HAS, and value is
     * unused for TYPE_NOT_BL.
     */
    public PopulationCondition(int type, Variable variable, String operator, String value) {
        this.type = type;
        this.variable = variable;
        this.operator = operator;
        this.propertyValue = value;
    }

    /**
     * Convert population condition to SPARQL condition
     * @return The SPARQL condition, or null for unsupported types
     */
    public Condition convertToSPARQL(){
        Condition c=null;

        // TYPE_MATH, TYPE_LOGIC and any other number return null.
        switch (type){
            case TYPE_NOT_BL:
                // exclude blank nodes
                c = Filter.createNotBlank(variable);
                break;
            case TYPE_ISA:
                // "is a"
                c = new GraphPattern(variable, Predicate.TYPE, new URI(propertyValue));
                break;
            case TYPE_HAS:
                // For "has", operator is the predicate URI and value names the object variable.
                // For example, (?subject, foaf dateOfBirth, "birthday") renders as ?subject
                // <...dateOfBirth> ?birthday.
                c = new GraphPattern(variable, new URI(operator), new Variable(propertyValue));
                break;
            default:
                break;
        }

        return c;
    }
}
