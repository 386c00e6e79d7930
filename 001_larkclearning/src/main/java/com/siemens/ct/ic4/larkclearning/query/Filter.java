/*
 * Represents a SPARQL FILTER condition whose expression starts as the variable's text;
 * createNotBlank wraps that text in a negated blank-node test, and toString renders the FILTER
 * keyword with the expression in parentheses.
 */
package com.siemens.ct.ic4.larkclearning.query;

/**
 * FILTER (expression)
 *
 */
public class Filter extends Condition {
    public static final String KW_FILTER = "FILTER";
    public static final String F_ISBLANK = "isBlank";
    public static final String OP_NOT = "!";

    private Variable variable;
    private String expression;

    public Filter(Variable variable) {
        this.variable = variable;
        // Before any change the expression is the bare variable, so toString gives for example
        // FILTER (?object).
        this.expression = variable.toString();
    }

    public static Filter createNotBlank(Variable variable){
        Filter f = new Filter(variable);
        // Built from the current expression: for ?object it becomes !isBlank(?object), and
        // toString gives FILTER (!isBlank(?object)).
        f.setExpression(new StringBuilder(OP_NOT).append(F_ISBLANK).append("(").append(f.getExpression()).append(")").toString());

        return f;
    }

    @Override
    public String toString() {
        return new StringBuilder(KW_FILTER).append(" (").append(expression).append(")").toString();
    }

    public Variable getVariable() {
        return variable;
    }

    public void setVariable(Variable variable) {
        this.variable = variable;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
