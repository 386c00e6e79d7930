/*
 * Renders a WHERE block by writing each condition followed by " . " inside braces, so conditions A
 * and B give "WHERE { A . B . }" and an empty list gives "WHERE { }". getConditions hands out the
 * live list, so changes to it show up in later output.
 */
package com.siemens.ct.ic4.larkclearning.query;

import java.util.ArrayList;
import java.util.List;

public class Where {
	public static final String KW_WHERE = "WHERE";
	private List<Condition> conditions = new ArrayList<Condition>();

	public String toString() {
		String result = new StringBuilder(KW_WHERE).append(" { ")
				.toString();
		for (Condition c : conditions)
			result = new StringBuilder(String.valueOf(result)).append(
					c.toString()).append(" . ").toString();
		result = new StringBuilder(String.valueOf(result)).append("}")
				.toString();

		return result;
	}

	public void addCondition(Condition c) {
		this.conditions.add(c);
	}

	public List<Condition> getConditions() {
		return this.conditions;
	}

	public void setConditions(List<Condition> conditions) {
		this.conditions = conditions;
	}

	public void addConditions(List<Condition> c) {
		this.conditions.addAll(c);
	}
}
