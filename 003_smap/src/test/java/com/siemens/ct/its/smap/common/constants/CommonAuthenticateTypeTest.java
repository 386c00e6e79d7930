/*
 * Checks satisfies in both directions. TYPE_OTP satisfies a TYPE_PASSWORD requirement but not the
 * reverse, so OTP must have the strictly higher level.
 */
package com.siemens.ct.its.smap.common.constants;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonAuthenticateTypeTest {

	@Test
	public void strongerTypeSatisfiesWeaker() {
		assertTrue(DefaultAuthenticateType.TYPE_OTP.satisfies(DefaultAuthenticateType.TYPE_PASSWORD));
		assertFalse(DefaultAuthenticateType.TYPE_PASSWORD.satisfies(DefaultAuthenticateType.TYPE_OTP));
	}
}
