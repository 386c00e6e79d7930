/*
 * Holds the shared protocol constants. The message ids go in a packet's msgid field, and ClientV2
 * maps reply ids 1 to 3 to a returned result or a thrown exception. The hello tag ids are numbered
 * from 1000 for client tags and from 2000 for server tags. The rest are string keys.
 */
package com.siemens.ct.its.server.a2;

public class SessionObject 
{
	public static final String KEY_MAIN_JOBSQUEUE = "KEY_MAIN_JOBSQUEUE";
	public static final String KEY_THREAD_STAT = "KEY_THREAD_STAT";
	
	//Message ID 
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_EXCEPTION = 3;
	
	public static final int MSG_LIVE = 9;
	public static final int MSG_SAYHELLO = 10;
	public static final int MSG_KEYINIT_E = 11;
	public static final int MSG_KEYINIT_F = 12;
	public static final int MSG_CHALLENGE_SIGN = 13;
	
	//Hello tag IDs
	public static final int MSG_HELLO_CID = 1000;
	public static final int MSG_HELLO_CTYPE = 1001;
	public static final int MSG_HELLO_CCHALLENGE = 1002;
	
	public static final int MSG_HELLO_SID = 2001;
	public static final int MSG_HELLO_SCHALLENGE = 2002;
	public static final int MSG_HELLO_SSIGN = 2003;
	
	public static final String MODULE_KEY_SIGN = "MODULE_KEY_SIGN";
	public static final String MODULE_KEY_VERIFY = "MODULE_KEY_VERIFY";
}
