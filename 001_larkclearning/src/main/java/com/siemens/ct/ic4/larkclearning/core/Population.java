/*
 * Holds a population: statistical units keyed by string, the class name of those units, and the
 * conditions that restrict them. createConditions turns each population condition into a query
 * Condition for the query generators, and getUnitList exposes the map's values as a list.
 */
package com.siemens.ct.ic4.larkclearning.core;

import com.siemens.ct.ic4.larkclearning.query.Condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Population {
    /**
     * Stays null until setUnits is called, and getUnitList dereferences it.
     */
    private HashMap<String,StatisticalUnit> units;
    private String statisticalUnitClass;
    private PopulationCondition[] conditions;

    public Population(String statisticalUnitClass, PopulationCondition[] conditions) {
        this.statisticalUnitClass = statisticalUnitClass;
        this.conditions = conditions;
    }

    public HashMap<String, StatisticalUnit> getUnits() {
        return units;
    }

    public void setUnits(HashMap<String, StatisticalUnit> units) {
        this.units = units;
    }

    public String getStatisticalUnitClass() {
        return statisticalUnitClass;
    }

    public void setStatisticalUnitClass(String statisticalUnitClass) {
        this.statisticalUnitClass = statisticalUnitClass;
    }

    public PopulationCondition[] getConditions() {
        return conditions;
    }

    public void setConditions(PopulationCondition[] conditions) {
        this.conditions = conditions;
    }

    public List<StatisticalUnit> getUnitList() {
        List<StatisticalUnit> result = new ArrayList<StatisticalUnit>();
        // List order follows the HashMap's iteration order, not the order in which units were put.
        result.addAll(units.values());

        return result;
    }

    public List<Condition> createConditions(){
        List<Condition> c = new ArrayList<Condition>();
        // With null conditions the returned list is empty; otherwise each entry maps one-to-one,
        // and convertToSPARQL returns null for unsupported types, so the list can hold null
        // elements.
        if(conditions!=null){
            for (int i=0;i<conditions.length;i++){
                c.add(conditions[i].convertToSPARQL());
            }

            return c;
        }

        return c;
    }
}
