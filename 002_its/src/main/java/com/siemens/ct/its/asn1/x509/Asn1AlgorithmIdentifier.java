/*
 * Holds an ASN.1 sequence of an OID named "algorithm" followed by an optional any-typed value
 * named "parameters". The constructor creates both and inserts them in that order.
 */
package com.siemens.ct.its.asn1.x509;

import com.siemens.ct.its.asn1.Asn1Any;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1AlgorithmIdentifier extends Asn1Sequence {
	public Asn1Oid algorithm = null;
	public Asn1Any parameters = null;
	
	public Asn1AlgorithmIdentifier() {
		super();
		parameters = new Asn1Any();
		parameters.setOpt();
		algorithm = new Asn1Oid();
		insertItem(algorithm);
		insertItem(parameters);
		algorithm.setObjectName("algorithm");
		parameters.setObjectName("parameters");
	}
	
	public Asn1Oid getAlgorithm() {
		return algorithm;
	}
	public Asn1Any getParameters() {
		return parameters;
	}
	
}
