/*
 * Integer result codes: zero is success, minus one is error, two means more data is needed.
 */
package com.siemens.ct.its.server.packet;

public class Result {
	public final static int RESULT_OK = 0;
	public final static int RESULT_ERROR = -1;
	//需要更多数据才能得到完整的包
	public final static int RESULT_NEEDMORE = 2;
	
}
