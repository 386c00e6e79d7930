/*
 * The constructor calls createNewInstance before the subclass's field initialisers run, then
 * inserts the result as a child.
 */
package com.siemens.ct.its.asn1;

/**
 * 显式标签的SEQUENCE，包装一个项目。
 * 
 * 子类实现createNewInstance，返回被包装的项目。
 * 
 * @see Asn1Sequence
 */
public abstract class Asn1ExplicitSequence extends Asn1Sequence {

	public abstract Asn1Item createNewInstance();

	public Asn1Item item;

	public Asn1ExplicitSequence() {
		item = createNewInstance();
		insertItem(item);
	}

	public Asn1Item getItem() {
		return item;
	}
}
