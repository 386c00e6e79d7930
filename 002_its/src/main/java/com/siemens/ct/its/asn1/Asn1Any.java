/*
 * Item with an open tag: the first tag passed to checkTag is adopted, and later checks accept only
 * that tag.
 */
package com.siemens.ct.its.asn1;

/**
 * Asn1Any 类型,处理不定的选择
 * 
 * @see Asn1
 */
public class Asn1Any extends Asn1Item {

	int _tag = -1;

	public Asn1Any() {
		super(Asn1.ASN1_TYPE_UNIVERSAL);
		_tag = -1;
	}

	public void setTag(int t) {
		super.setTag(t);
		_tag = t;
	}

	public boolean checkTag(int t) {
		if (_tag == -1) {
			setTag(t);
			return true;
		}
		if (_tag == t) {
			return true;
		}
		return false;
	}

}
