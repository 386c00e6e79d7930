/*
 * Checks SignUtil against fixed expected outputs. Each test signs the same data with the same key
 * under one HMAC variant and compares the Base64 text of the signature.
 */
package com.siemens.ct.its.smap2.pop.common.util;

import org.junit.Assert;
import org.junit.Test;

public class SignUtilTest {

    public static final String data = "test-data";
    public static final String key = "test-key";

    @Test
    public void testHS256() throws Exception {
        // getBytes uses the platform default charset, which gives the same bytes for these ASCII
        // strings. The expected lengths follow the digest sizes: 32, 48 and 64 bytes encode to 44,
        // 64 and 88 Base64 characters.
        byte[] signature = SignUtil.sign(SignUtil.HS256, data.getBytes(), key.getBytes());
        Assert.assertEquals("IaKG/W/Z9SZ2AHxm0PiD20bQYVjCZtM/tTfCO8YY5Wc=", com.siemens.ct.its.util.encoding.Base64.encodeBytes(signature, true));

    }

    @Test
    public void testHS384() throws Exception {
        byte[] signature = SignUtil.sign(SignUtil.HS384, data.getBytes(), key.getBytes());
        Assert.assertEquals("fvkQbocjIUKzUjQ8KR0yNJjYqEJgKRgd32GmXQ8bwsSXyGoQkfZtl8IXmhjW5nvf", com.siemens.ct.its.util.encoding.Base64.encodeBytes(signature, true));
    }

    @Test
    public void testHS512() throws Exception {
        byte[] signature = SignUtil.sign(SignUtil.HS512, data.getBytes(), key.getBytes());
        Assert.assertEquals("CA4Wb0dfHF1h8muU1FoM2CJymlJeOjhluHzfWKNvA56hlIc1qrOtUCfVU60GSH+1fTqQNNKGEwApfWzr+Dj1vw==", com.siemens.ct.its.util.encoding.Base64.encodeBytes(signature, true));
    }

}
