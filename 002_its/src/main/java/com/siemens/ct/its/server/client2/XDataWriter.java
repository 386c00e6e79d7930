package com.siemens.ct.its.server.client2;

/**
 * Takes the payload of one packet in pieces: each write gives the total payload length and the
 * count of bytes passed in earlier writes; setParameter gives the packet's msgid, encryption and flags.
 */
public interface XDataWriter {
	int write(int total , int read , byte[] b , int off ,int len);
	
	/*
	 * 是否加密数据
	 */
	public void setParameter(int msgid,boolean crypt,int flag);
}
