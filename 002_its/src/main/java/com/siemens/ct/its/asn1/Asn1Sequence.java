/*
 * Encodes an ASN.1 constructed value with tag 48 (0x30, the SEQUENCE tag) as a tag byte, then the
 * bytes XStringHelper.int2ByteArray gives for the length, then the body. The body is either preset
 * content or the encodings of the child items, joined in insertion order. The static write drives
 * this: each child writes into a fresh ByteArrayList, which is flattened and framed, and the
 * framed bytes are appended to the caller's list. isWantToWrite decides whether anything is
 * emitted; an item with nothing to write is skipped if optional and rejected otherwise.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.action.Asn1SequenceAction;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.XStringHelper;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

public class Asn1Sequence extends Asn1Item
{
	private List items = null;

	private byte[] encodeByteArray = null;

	private int encodeData = 0;

	public int children()
	{
		if (this.items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	/**
	 * Throws IndexOutOfBoundsException from List.get when pos is outside 0..children()-1.
	 */
	public Asn1Item getItem(int pos) {
		return (Asn1Item) this.items.get(pos);
	}

	protected boolean isStruct() {
		return true;
	}

	public int getEncodeData() {
		return this.encodeData;
	}

	public void setEncodeData(int encodeData) {
		this.encodeData = encodeData;
	}
 

	public Asn1Sequence() {
		super(48);

		this.items = new ArrayList();
	}

	public List getItems() {
		return this.items;
	}

	public void insertItem(Asn1Item item) {
		this.items.add(item);
	}

	public byte[] getEncodeByteArray() {
		return this.encodeByteArray;
	}
	protected static void write(Asn1Sequence item,ByteArrayList list) throws Asn1Exception
	{
		ByteArrayList mlis = new ByteArrayList();
		XBufferAsn1Stream stream = new XBufferAsn1Stream();

		if (item.isWantToWrite())
		{		
			// With no preset content the body comes from the children; if none of them added
			// bytes, nothing is emitted, not even a tag and a zero length.
			if(item.getContent() == null)
			{
				for (int j=0;j<item.children();j++)
				{
					Asn1Item it = (Asn1Item)item.getItems().get(j);
					it.write(mlis);
				}
				if (mlis.size()>0)
				{
					stream.write((byte)item.getTag());
					byte[] context = mlis.encode();
					int lng = context.length;
					try
					{
						stream.write(XStringHelper.int2ByteArray(lng));					
					}catch(ErrorException e)
					{
						throw new Asn1Exception(e);
					}
					stream.write(context);

					// Rewinds the stream so getBytes returns everything from the tag byte on;
					// after writing, pos equals limit, so without this the copy would be empty.
					stream.head();

					list.insert( stream.getBytes());
				}
			    return ;
			}else{
				// With preset content the length comes from getLength, not from the content array,
				// so the two must agree for the framing to be valid.
				stream.write((byte)item.getTag());
				int lng = item.getLength();
				try
				{
					stream.write(XStringHelper.int2ByteArray(lng));
					
				}catch(ErrorException e)
				{
					throw new Asn1Exception(e);
				}
				stream.write(item.getContent());			
			}
		
			stream.head();
			list.insert(stream.getBytes());			
			
		}else{
			// An optional sequence with nothing to write is silently omitted; a required one fails
			// with the object's name in the message.
			if (item.isOption())
				return ;
			throw new Asn1EncodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE,"Empty data to write! " +item.getObjectName());
		}	
	}

	public void write(ByteArrayList list)throws Asn1Exception
	{
		write(this, list);	
	}
	
	public boolean isNullContent() {
		if (this.children() == 0) {
			return true;
		}
		return false;		
	}
	/**
	 * The shared sequence action is fetched once and cached on the item, so later calls reuse it.
	 */
	protected Asn1Action getAction() {
		if (this.getRawAction() == null) {
			Asn1Action a = Asn1SequenceAction.getSequenceAction();
			this.setAction(a);
		}
		return this.getRawAction();
	}
	/**
	 * Builds one line per child: its class name, " : ", then the child's own string; with no
	 * children the result is "".
	 */
	public String getContextAsString() throws Asn1Exception
	{
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<items.size();i++)
		{
			Asn1Item item = (Asn1Item)items.get(i);
			buf.append(item.getClass().getName());
			buf.append(" : ");
			buf.append(item.getContextAsString());
			buf.append("\n");	
		}		
		return buf.toString();
	}
	
	
	/**
	 * Without preset content this is true only if some child wants to write, so a sequence with
	 * zero children reports false and write treats it as empty.
	 */
	public boolean isWantToWrite() {
		if(getContent() == null)
		{
			for(int i=0;i<children();i++)
			{
				Asn1Item item = (Asn1Item)this.getItems().get(i);
				if(item.isWantToWrite())
					return true;
			}
		
		return false;
		
		}else{
			return super.isWantToWrite();
		}
	
	}
}
