package com.siemens.ct.its.server.client2;

/**
 * Each write is tagged with a command type and command; setParameter sets encryption per command
 * type.
 */
public interface XDataWriter {
	int write(int cmdType , int cmd , byte[] b , int off ,int len);;
	
	/*
	 * 是否加密数据
	 */
	public void setParameter(int cmdType,boolean crypt,int cypher);
}
