/*
 * Renders a SELECT clause listing its variables in insertion order, with DISTINCT after the
 * keyword when unique is set.
 */
package com.siemens.ct.ic4.larkclearning.query;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the SELECT clause
 *
 */
public class Select {
    public static final String KW_SELECT = "SELECT";
    public static final String KW_DISTINCT = "DISTINCT";

    private List<Variable> variables;
    private boolean unique;

    public Select(boolean unique) {
        variables = new ArrayList<Variable>();
        this.unique = unique;
    }

    @Override
    public String toString(){
        // Each part is followed by a space, and trim removes the last one; with no variables the
        // result is just SELECT or SELECT DISTINCT.
        String result=KW_SELECT+" ";

        if(unique)
            result = new StringBuilder(result).append(KW_DISTINCT).append(" ").toString();

        for (int i=0;i<variables.size();i++){
            // With unique set and ?subject then ?predicate added, the result is SELECT DISTINCT
            // ?subject ?predicate.
            result = new StringBuilder(result).append(variables.get(i).toString()).append(" ").toString();
        }

        return result.trim();
    }

    public List<Variable> getVariables() {
        return variables;
    }

    public void setVariables(List<Variable> variables) {
        this.variables = variables;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void addVariable(Variable v){
        variables.add(v);
    }
}
