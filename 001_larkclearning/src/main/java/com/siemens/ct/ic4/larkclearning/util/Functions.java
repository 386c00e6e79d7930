/*
 * Logistic sigmoid; x = 0 gives 0.5, large x approaches 1.
 */
package com.siemens.ct.ic4.larkclearning.util;

public class Functions {
	public static double sigmoid(double x) {
		return 1.0D / (1.0D + Math.pow(Math.E, -1.0D * x));
	}
}
