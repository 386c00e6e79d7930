/*
 * A Signer backed by a PKCS#12 loader. The constructor reads the certificate's subject name and
 * hexadecimal serial number and builds a Pkcs12Signer from the loader's key and certificate. A
 * null loader, or any failure while reading, leaves all three null, and sign then returns the
 * fixed BLANK_SIGNATURE bytes instead of a real signature. Exceptions from a real signer are
 * printed and rethrown as SmapSignTicketException.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.common.exception.SmapSignTicketException;
import com.siemens.ct.its.smap.sso2.common.sign.Pkcs12Signer;
import com.siemens.ct.its.util.error.ErrorException;

import java.security.cert.X509Certificate;

public class XSmapClientSigner implements Signer {
    private XSmapPkcs12Loader pkcs12Loader = null;
    private String _subjectName = null;
    private String _serialNumber = null;
    private Pkcs12Signer signer = null;

    /** 空签名 */
    public static byte[] BLANK_SIGNATURE = {(byte) -5, (byte) -61, (byte) -87, (byte) -57, (byte) -48, (byte) -45, (byte) -69, (byte) -61};
    
    public XSmapClientSigner(XSmapPkcs12Loader loader){
        this.pkcs12Loader = loader;
        
        try {
            if(pkcs12Loader != null) {
                this._subjectName = ((X509Certificate) pkcs12Loader.getCertificate()).getSubjectDN().toString();
                // toString(16) gives lowercase hex without a prefix, e.g. serial 255 becomes "ff".
                this._serialNumber = ((X509Certificate) pkcs12Loader.getCertificate()).getSerialNumber().toString(16);
                this.signer = new Pkcs12Signer(pkcs12Loader.getPrivateKey(), pkcs12Loader.getCertificate());
            }
        } catch (Throwable t) {
            this._subjectName = null;
            this._serialNumber = null;
            this.signer = null;
        }
	}//public XSmapClientSigner(XSmapPkcs12Loader loader){...}

    public byte[] getCertificate() throws ErrorException {
        // Reads the loader directly, so it needs a non-null loader even though sign works without
        // one.
        return pkcs12Loader.getX509Certificate();
    }

    public byte[] getIssuerUID() throws ErrorException {

        return null;
    }

    public String getSignerSerialNumber() throws ErrorException {
        return this._serialNumber;
    }

    private String getSN() {
       return this._subjectName;
    }//public String getSN(){...}

    public String getSubjectName() {
        return getSN();
    }

    public byte[] sign(byte[] data, String alg) {
        try {
            if(this.signer != null) {
                return this.signer.sign(data, alg);
            }else {
                return BLANK_SIGNATURE; //空签名
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new SmapSignTicketException();
        }
    }//public byte[] sign(byte[] data, String alg) {...}

}//public class XSmapClientSigner implements Signer {..}
