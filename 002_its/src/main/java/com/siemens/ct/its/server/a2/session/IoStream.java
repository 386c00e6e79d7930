/*
 * Byte sink that PacketHelper writes encoded packets to; ClientV2 implements it.
 */
package com.siemens.ct.its.server.a2.session;

import com.siemens.ct.its.util.error.ErrorException;

public interface IoStream
{
	public void write(byte[] buff,int offset,int length )
    throws ErrorException ;
}
