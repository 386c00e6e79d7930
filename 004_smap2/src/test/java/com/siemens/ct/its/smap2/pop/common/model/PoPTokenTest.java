/*
 * Checks PoPToken.serialize: it must return a token both when the payload fields are null and when
 * a uid is set, getUid must return the uid, and a fixed payload and timestamp signed with HS256
 * and the test key must give one exact token string.
 */
package com.siemens.ct.its.smap2.pop.common.model;

import org.junit.Assert;
import org.junit.Test;

public class PoPTokenTest {
	public static final String key="test-key";
	public static final String at= "key-id";
	public static final String uid="test-uid";
	
	@Test
	public void testWithNull() throws Exception{
		PoPToken test = new PoPToken();
		// Passes null for m, u, b, p and at, so serialize must cope with a null body digest input
		// and null JSON fields.
		test.initPayLoad(uid,null, null, null, null, null, System.currentTimeMillis());
		Assert.assertNotNull(test.serialize(at, "HS256", key.getBytes()));
		Assert.assertEquals(uid, test.getUid());
	}
	
	@Test
	public void testHS256() throws Exception{
		PoPToken test = new PoPToken();
		// m,u, b, p, at, ts
		test.initPayLoad("m", "u", "b".getBytes(), "p", "at", 1513687844160L);
		
		System.out.println(test.serialize(at, "HS256", key.getBytes()));
		
		// The timestamp is fixed so the expected string can be repeated; this second serialize
		// call rebuilds the header and signature from the same inputs.
		Assert.assertEquals("eyJhbGciOiJIUzI1NiIsImtpZCI6ImtleS1pZCIsInR5cCI6InBvcCJ9.eyJhdCI6ImF0IiwiYiI6IlBpUG9GZ0E1V1VvemlVOWxaT0d4Tkl1OWVnQ0kxQ3hLeTNQdXJ0V2NBSjA9IiwibSI6Im0iLCJwIjoicCIsInRzIjoxNTEzNjg3ODQ0MTYwLCJ1IjoidSJ9.s8ClMU9/iVHe0upLLPOoyCAwTZOGFDOxPwCuC1DTHIs=",
				test.serialize(at, "HS256", key.getBytes()));
	}
	
	@Test
	public void testWithUid() throws Exception{
		PoPToken test = new PoPToken();
		test.initPayLoad(uid,"m", "u", "b".getBytes(), "p", "at", System.currentTimeMillis());
		Assert.assertNotNull(test.serialize(at, "HS256", key.getBytes()));
		Assert.assertEquals(uid, test.getUid());
		
	}

}
