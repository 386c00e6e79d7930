/*
 * CHOICE built on Asn1Sequence: its items are the alternatives, and the first whose checkTag
 * accepts a tag becomes currentItem. read peeks one tag byte, steps back, selects, and lets the
 * chosen item decode the whole element. Writing, length and string content all go through
 * currentItem, so one must be selected first; only an optional choice with none selected writes
 * nothing.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

/**
 * Class that implements the choice
 * ASN.1
 */

public class Asn1Choice extends Asn1Sequence {

	private Asn1Item currentItem = null;

	/**
	 * getSelectItem throws rather than returning null on no match, so that exception is printed
	 * and reported as false.
	 */
	public boolean checkTag(int t) {
		try {
			Asn1Item item = getSelectItem(t);
			if (item == null) {
				return false;
			} else {
				return true;
			}
		} catch (Asn1EncodeContextException e) {
			System.out.println(e.getLocalizedMessage());
			return false;
		}
	}

	public Asn1Item getSelectItem(int tag) throws Asn1EncodeContextException {
		// First match in item order wins; an Asn1Any alternative accepts any tag and adopts it, so
		// placing one early hides later alternatives.
		for (int j = 0; j < getItems().size(); j++) {
			Asn1Item item = (Asn1Item) getItems().get(j);
			if (item.checkTag(tag)) {
				currentItem = item;
				return item;
			}
		}

		throw new Asn1EncodeContextException(
				ErrorMessage.ERROR_INVAILD_MESSAGE,
				new StringBuffer("Invaild data, unexcept tag ").append(tag)
						.toString());
	}

	@Override
	public int read(XAsn1Stream stream) throws Asn1Exception {
		// read tag
		int tag = stream.read();
		// set position
		stream.skip(-1);

		// The tag byte was pushed back, so the selected item reads its own tag as part of the
		// element.
		currentItem = getSelectItem(tag);

		return currentItem.read(stream);
	}

	@Override
	public void write(XAsn1Stream stream) throws Asn1Exception {
		// 写入当前选中的项目
		Asn1Item item = getCurrentItem();
		if (item == null && isOption())
			return;
		item.write(stream);
	}

	@Override
	public void write(ByteArrayList list) throws Asn1Exception {
		Asn1Item item = getCurrentItem();
		// an optional choice with no alternative selected writes nothing
		if (item == null && isOption())
			return;
		item.write(list);
	}

	public Asn1Item getCurrentItem() {
		return currentItem;
	}

	@Override
	public String getContextAsString() throws Asn1Exception {
		return currentItem.getContextAsString();
	}

	public Asn1Item selectAsn1Item() throws Asn1EncodeContextException {
		return getCurrentItem();
	}

	@Override
	public boolean isWantToWrite() {
		Asn1Item item = getCurrentItem();
		return item != null && item.isWantToWrite();
	}

	/**
	 * Needs a selected alternative; the length is that alternative's content length.
	 */
	public int getContentLength() throws Asn1EncodeContextException {
		Asn1Item item = this.selectAsn1Item();
		return item.getLength();
	}
}
