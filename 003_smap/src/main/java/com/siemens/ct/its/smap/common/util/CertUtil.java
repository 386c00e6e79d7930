/*
 * Parses an encoded X.509 certificate from a byte array with the JDK CertificateFactory. On a
 * CertificateException it prints the stack trace and returns null, so callers must check the
 * result for null.
 */
package com.siemens.ct.its.smap.common.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertUtil {

    public static Certificate fromByteArray(byte[] byteCert) {
        InputStream x509InputStream = new ByteArrayInputStream(byteCert);
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return cf.generateCertificate(x509InputStream);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

}
