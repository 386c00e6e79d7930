/*
 * SEQUENCE OF base: decoding uses Asn1OfAction, installed on the first getAction call, and
 * createNewInstance supplies each element. A non-optional instance with no children is marked null
 * and written as an empty item, while an optional one goes through the sequence writer.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.action.Asn1OfAction;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

/**
 * of 类型抽象类 (SEQUENCE OF...).
 */
public abstract class Asn1Of extends Asn1Sequence {

	protected Asn1Action getAction() {
		if (getRawAction() == null) {
			Asn1Action action = Asn1OfAction.getOfAction();
			setAction(action);
		}
		return getRawAction();
	}

	public abstract Asn1Item createNewInstance();

	@Override
	public boolean isWantToWrite() {
		// Beyond super's answer, this returns getIsNull whether or not the item is optional.
		boolean f = super.isWantToWrite();
		if (f) {
			return f;
		}

		if (isOption()) {
			if (getIsNull()) {
				return true;
			} else {
				return false;
			}
		}
		if (getIsNull()) {
			return true;
		}
		return false;
	}

	@Override
	public void write(ByteArrayList list) throws Asn1Exception {
		if (this.children() > 0)
			write(this, list);
		else if (!isOption()) {
			// Marking null makes isWantToWrite true, so an empty required list is still emitted.
			this.setIsNull();
			writeToByteArrayList(list);
		} else {
			write(this, list);
		}
	}
}
