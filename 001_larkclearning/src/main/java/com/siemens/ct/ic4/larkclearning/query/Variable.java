/*
 * Builds SPARQL-style variable text by prefixing a name with "?", so a name "x" prints as "?x".
 * The four shared instances take Predicate relation names, and their getName values select
 * solution columns.
 */
package com.siemens.ct.ic4.larkclearning.query;

public class Variable {
	public static final String KW_VARIABLE = "?";
	public static final Variable VAR_S = new Variable(Predicate.SUBJECT
			.getRelation());
	public static final Variable VAR_P = new Variable(Predicate.PREDICATE
			.getRelation());
	public static final Variable VAR_O = new Variable(Predicate.OBJECT
			.getRelation());
	public static final Variable VAR_PROB = new Variable(Predicate.PROB
			.getRelation());
	private String name;

	public Variable(String name) {
		this.name = name;
	}

	public String toString() {
		return new StringBuilder(KW_VARIABLE).append(this.name).toString();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
