/*
 * Defines every error code as a public static final int, all negative except ERROR_OK at 0,
 * grouped into numeric blocks by subsystem. ErrorHelper reads these fields by reflection to turn a
 * code into a name, so each field must stay a static int, and its name is the text that appears in
 * exception output. Several names share one value, and for those the printed name depends on
 * reflection order. Because the values are compile-time constants, classes using them hold copies
 * and must be recompiled when a value changes.
 */
package com.siemens.ct.its.util.error;

/**
 * 错误消息
 */
public class ErrorMessage {
	/**
	 * Zero is the only non-negative value here, so a sign test separates success from every
	 * failure code.
	 */
	public static final int ERROR_OK = 0;

	/**
	 * -1 is also the default code of both exception classes, so an exception built without a code
	 * prints as ERROR_ERROR or ERROR_ENDECODE_ERROR.
	 */
	public static final int ERROR_ERROR = -1;

	/**
	 * Shares -1 with ERROR_ERROR; a lookup returns one of the two names, never both.
	 */
	public static final int ERROR_ENDECODE_ERROR = -1;

	/**
	 * Each value from -1 to -24 is used by at least one field.
	 */
	public static final int ERROR_PARAM_BADPOINT = -2;

	public static final int ERROR_MUTEX_LOCK = -3;

	public static final int ERROR_MUTEX_WAIT_ABANDONED = -4;

	public static final int ERROR_MUTEX_TIMEOUT = -5;

	public static final int ERROR_MUTEX_CREATE = -6;

	public static final int ERROR_CLOSED = -7;

	public static final int ERROR_COM_EXCEPTION = -8;
	/**
	 * Distinct from ERROR_USER_CANCLE at -31 despite the similar name; -9 and -31 look up
	 * different names.
	 */
	public static final int ERROR_USER_CANCEL = -9;
	public static final int ERROR_NO_PERMIT = -10;

	public static final int ERROR_BUFFER = -11;

	/**
	 * Field names appear as written in toString() output, so renaming one changes exception text
	 * as well as breaking references to it.
	 */
	public static final int ERROR_INVAILD_DATA = -12;

	public static final int ERROR_NO_SUPPORT = -13;

	/**
	 * ERROR_NEEDMORE at -44 is a separate value; a comparison against one won't match the other.
	 */
	public static final int ERROR_NEED_MORE = -14;

	public static final int ERROR_BAD_DATA = -15;

	public static final int ERROR_PARAM_IS_NULL = -16; // Empty Point
	/**
	 * Alias of -16, so an exception created with this name may still print as ERROR_PARAM_IS_NULL.
	 */
	public static final int ERROR_PARAM_NULL = ERROR_PARAM_IS_NULL; // Empty Point

	public static final int ERROR_INNER_ERROR = -17;

	public static final int ERROR_EMPTY_DATA_ERROR = -18;

	public static final int ERROR_INVAILD_FLAG = -19;
	public static final int ERROR_INVAILD_ENCODE = -20;
	/**
	 * Alias of -20, so ERROR_DECODE_ERROR and ERROR_INVAILD_ENCODE can't be told apart once
	 * thrown, while ERROR_ENCODE_ERROR below is -24.
	 */
	public static final int ERROR_DECODE_ERROR = ERROR_INVAILD_ENCODE;
	public static final int ERROR_INVAILD_PARAM = -21;
	/**
	 * -22 here and ERROR_UNSUPPORT_CMD at -35 are separate codes.
	 */
	public static final int ERROR_UNSUPPORT_CMDID = -22;
	public static final int ERROR_REMOTE_ERROR = -23;

	public static final int ERROR_ENCODE_ERROR = -24;

	
	/**
	 * No field uses -25 through -29; the block resumes at -30.
	 */
	public static final int ERROR_USER_TRYS_OVER = -30;

	public static final int ERROR_USER_CANCLE = -31;

	public static final int ERROR_BLOCK_LENGTH = -32; // 密钥块长度错误

	public static final int ERROR_KEY_LENGTH = -33; // 密钥长度错误

	public static final int ERROR_CLOSE_CLIENT = -34;

	public static final int ERROR_UNSUPPORT_CMD = -35;
	
	public static final int ERROR_XML_CONTENT = -36;
	
	/**
	 * ERROR_IO_EXCEPTION at -37 and ERROR_COMMUNICATION at -42 are separate from the socket codes
	 * in the -10001 block.
	 */
	public static final int ERROR_IO_EXCEPTION = -37;
	
	/**
	 * Generic timeout at -38; the socket, system event and remote resource blocks each define
	 * their own timeout value.
	 */
	public static final int ERROR_TIMEOUT = -38;
	
	public static final int ERROR_AUTH_ERROR = -39;
	public static final int ERROR_AUTHENTICATION = -40;
	/**
	 * ERROR_CONFIGURE at -201002 is a different code with a similar name.
	 */
	public static final int ERROR_CONFIG = -41;
	
	public static final int ERROR_COMMUNICATION = -42;
	
	
	/**
	 * -43 is unrelated to ERROR_EMPTY_DATA_ERROR at -18 and ERROR_QUEUE_EMPTY at -2001.
	 */
	public static final int ERROR_EMPTY = -43;
	public static final int ERROR_NEEDMORE = -44;
	public static final int ERROR_EXITS = -45;
	

	public static final int ERROR_SERVICE_BUSY = -46; 
	public static final int ERROR_PENDING = -47; 
	
	public static final int ERROR_REMOTE_EXCEPTION = -48; 
	public static final int ERROR_INVOKE_SERVICE = -49; 
	
	 
	/**
	 * The general block ends at -50; the next values jump to -201 and -202.
	 */
	public static final int ERROR_NOTIMPLEMEN = -50;
	
	
	
	/**
	 * -201 and -202 are three-digit codes, not part of the -201000 business block.
	 */
	public static final int ERROR_INVAILD_ALG = -201;
	
	public static final int ERROR_INVALID_COMMANDID = -202;
	

	/**
	 * Memory codes sit at -1001 and -1002, separate from ERROR_MEMORY at -200013.
	 */
	public static final int ERROR_MEMORY_ALLOC = -1001;

	public static final int ERROR_MEMORY_FREE = -1002;

	/*               RSA 错误码                  */
	public static final int ERROR_RSA_CONTENT_ENCODING = -1100;

	public static final int ERROR_RSA_DATA = -1101;

	public static final int ERROR_RSA_DIGEST_ALGORITHM = -1102;

	public static final int ERROR_RSA_ENCODING = -1103;

	public static final int ERROR_RSA_KEY = -1104;

	public static final int ERROR_RSA_KEY_ENCODING = -1105;

	public static final int ERROR_RSA_LEN = -1106;

	public static final int ERROR_RSA_MODULUS_LEN = -1107;

	public static final int ERROR_RSA_NEED_RANDOM = -1108;

	public static final int ERROR_RSA_PRIVATE_KEY = -1109;

	public static final int ERROR_RSA_PUBLIC_KEY = -1110;

	public static final int ERROR_RSA_SIGNATURE = -1111;

	public static final int ERROR_RSA_SIGNATURE_ENCODING = -1112;

	public static final int ERROR_RSA_ENCRYPTION_ALGORITHM = -1113;
	public static final int ERROR_RSA_GENKEY = -1114;
	
	public static final int ERROR_RSA_CHANGEDKEY = -1115;
	public static final int ERROR_RSA_SAVEKEY = -1116;

	public static final int ERROR_RSA_PUB_OPT = -1117;
	/**
	 * Last RSA code; the block runs from -1100 to -1118 without gaps, -1119 is unused, and file
	 * codes begin at -1200.
	 */
	public static final int ERROR_RSA_LOADKEY = -1118;
	
	
	public static final int ERROR_CANNT_OPEN_FILE = -1200;
	public static final int ERROR_INVAILD_FILE = -1201;

	public static final int ERROR_LICENSE_FILE = -1202;

	/*					FIFO 错误码				*/
	public static final int ERROR_QUEUE_EMPTY = -2001;

	/**
	 * Queue codes take only -2001 and -2002.
	 */
	public static final int ERROR_QUEUE_FULL = -2002;

	/* 						LE错误码					*/
	public static final int ERROR_NO_FOUND = -3001;
	/**
	 * -3001 above is reused by ERROR_ACCT_NOT_FOUND further down, so account lookups report under
	 * this shared value.
	 */
	public static final int ERROR_SET_MANUL = -3002;
	public static final int ERROR_NEW_ADD = -3003;
	
	/*						LOOP 错误码				*/
	public static final int ERROR_LOOP_EXIT = -4001;
	
	
	/* 						证书错误码				*/
	public static final int ERROR_INVAILD_CERT = -5001;
	
	public static final int ERROR_CERT_REVOKED = -5002; 
	
	public static final int ERROR_CRL_NEED_UPDATE = -5003;
	
	public static final int ERROR_CERT_TIMEOUT = -5004;
	
	public static final int ERROR_CRLDP_NOTFOUND = -5005;
	
	public static final int ERROR_INVAILD_SIGN = -5006;
	
	public static final int ERROR_INVAILD_PASSWORD = -5007;
	
	public static final int ERROR_DECRYPT_ERROR	= -5008;
	
	/**
	 * Ends the certificate block, which runs from -5001 to -5009 without gaps.
	 */
	public static final int ERROR_ENCRYPT_ERROR	= -5009;
	
	/**
	 * SOCKET 错误码
	 */
	public static final int ERROR_SOCKET_CREATE = -10001;
	public static final int ERROR_SOCKET_BIND = -10002;
	public static final int ERROR_SOCKET_LISTEN = -10003;
	public static final int ERROR_SOCKET_IOCTL = -10004;
	public static final int ERROR_SOCKET_CONNECT = -10005;
	public static final int ERROR_SOCKET_SEND = -10006;
	public static final int ERROR_SOCKET_RECV = -10007;
	/**
	 * Socket values skip -10008 and -10009 before this code.
	 */
	public static final int ERROR_SOCKET_REMOTE_CLOSE = -10010;
	public static final int ERROR_SOCKET_TIMEOUT = -10011;
	
	 

	
	/*                                        System Event                              */
	public static final int ERROR_SYSTEM_EVENT_CREATE = -11002;
	/**
	 * Declared after CREATE but numerically above it: TIMEOUT is -11001 and CREATE is -11002.
	 */
	public static final int ERROR_SYSTEM_EVENT_TIMEOUT = -11001;
	
	/**
	 * These are six-digit values, -200011 to -200015, not part of the five-digit TCP block that
	 * follows.
	 */
	public static final int	ERROR_STREAM	=-200011;
	public static final int	ERROR_TYPE	=-200012;
	public static final int	ERROR_MEMORY	=-200013;
	public static final int	ERROR_PARAS	=-200014;
	public static final int	ERROR_SEQ_SET_MUSE_NO_CONTEXT=-200015;
	
	/*                                          20000 TCPModule ErrorCode                 */
	
	public static final int ERROR_TCPMOD_BASE = -20001;
	/**
	 * The TCP codes -20002 to -20007 lie between ERROR_TCPMOD_BASE at -20001 and ERROR_TCPMOD_END
	 * at -29999.
	 */
	public static final int ERROR_NOT_FIND_MODULE_CMD = -20002;
	public static final int ERROR_MODULE_CMD_EMPTY  = -20003;
	public static final int ERROR_MESSAGE_ENCODING  = -20004;
	public static final int ERROR_INVAILD_MESSAGE  = -20005;
	public static final int ERROR_UNKNOWN_MESSAGE = -20006;
	public static final int ERROR_TCP_PROTOCOL = -20007;
	
	
	public static final int ERROR_TCPMOD_END = -29999;
	
	/**
	 * -90001 and -90002 are certificate codes outside the -5001 block above.
	 */
	public static final int ERROR_CERT_VERIFYSIGN = -90001;
	public static final int ERROR_CERT_SIGNERROR = -90002;

	
	/* Business Module Error */
	public static final int ERROR_XML_PARSE = -201000;

	public static final int ERROR_NOT_ALLOW = -201001;

	public static final int ERROR_CONFIGURE = -201002;

	/**
	 * From here on declarations are written final static, which Java treats the same as static
	 * final, so reflection reads them like the fields above.
	 */
	public final static int ERROR_PERMIT_DENY = -201003;

	/*
	 * Time Stamp Server error Code
	 */
	public final static int ERROR_TIMESTAMP_ERROR = -300001;
	public final static int ERROR_WARING_NO_VALIDATETOKEN = -300002; 
	public final static int ERROR_VALIDATETOKEN_FAILURE = -300003;
	public final static int ERROR_VALIDATETS_FAILURE = -300004;
	public final static int ERROR_VILDATE_PARAM = -300005;
	public final static int ERROR_READ_FILE = -300006;
	public final static int ERROR_VILDATE_CERT = -300007;
	public final static int ERROR_WRITE_FILE = -300008;
	public final static int ERROR_TSA_VILDATE_TOKENFILE = -300009; 
	public final static int ERROR_VAILDATES_SOURCE_HASH = -300010;
	/**
	 * Timestamp codes run without gaps from -300001 to -300011.
	 */
	public final static int ERROR_TSA_INVALID_MSGHEAD = -300011;
	

	/*
	 * OCSP Error Code
	 */

	public final static int ERROR_OCSP_ILLFORMATREQ = -400001;
	public final static int ERROR_OCSP_INTERALERROR = -400002;
	public final static int ERROR_OCSP_REQ_UNAUTH = -400003;
	public final static int ERROR_OCSP_RESP_FORMAT = -400004;
	public final static int ERROR_OCSP_RESP_INTER = -400005;
	public final static int ERROR_OCSP_RESP_TRYLATER = -400006;
	public final static int ERROR_OCSP_RESP_SGREQU = -400007;
	public final static int ERROR_OCSP_RESP_UNAUTH = -400008;
	/**
	 * OCSP codes run without gaps from -400001 to -400009.
	 */
	public final static int ERROR_OCSP_UNAUTH = -400009;

	
	
	/*
	 * KMC Server error Code
	 */
	
	public final static int ERROR_KMC_NOCONTENT 			= -500001;
	public final static int ERROR_KMC_SAVECERT12			= -500002;
	public final static int ERROR_KMC_NOTHISCERT			= -500003;
                                                   		
	/**
	 * Client-side KMC codes start at -510000, a round value, while the server codes above start at
	 * -500001.
	 */
	public final static int ERROR_KMC_CLIENT_NOCREATE		= -510000;
	public final static int ERROR_KMC_CLIENT_SATEARRAY		= -510001;
	public final static int ERROR_KMC_CLIENT_REMOTEDB_ERROR	= -510002;
	public final static int ERROR_KMC_CLIENT_INTERNAL		= -510003;
	public final static int ERROR_KMC_CLIENT_REMOTEDB_ERROR2= -510004;

	/*
	 * key error Code
	 */
	public final static int ERROR_KEY_NOT_CONNECT 			= -520001;
	public final static int ERROR_KEY_OPERATE 				= -520002;
	public final static int ERROR_KEY_NODATA 				= -520003;
	/**
	 * ERROR_CONNECT_KEY is -520004 while ERROR_KEY_NOT_CONNECT above is -520001; the names are
	 * close but the values differ.
	 */
	public final static int ERROR_CONNECT_KEY 				= -520004;
	public final static int ERROR_DISCONNECT_KEY 			= -520005;
	public final static int ERROR_KEY_OPEN_FILE 			= -520006;
	public final static int ERROR_KEY_DEL_FILE 				= -520007;
	public final static int ERROR_KEY_CREATE_FILE 			= -520008;
	public final static int ERROR_KEY_WRITE_FILE 			= -520009;
	public final static int ERROR_KEY_READ_FILE 			= -520010;
	public final static int ERROR_KEY_READ_SN 				= -520011;
	
	
	
	/*
	 * TICKET MANAGER
	 */
	public final static int ERROR_TKTMGR_INIT 				= -610001;
	public final static int ERROR_TKTMGR_SELECT_MGR			= -610002;
	public final static int ERROR_TKTMGR_CREATE				= -610003;
	public final static int ERROR_TKTMGR_NO_TICKET			= -610004;
	public final static int ERROR_TKTMGR_GET_TICKET			= -610005;
	/**
	 * Alias of -610005, so GET and SET ticket failures can't be told apart by code and print under
	 * one name.
	 */
	public final static int ERROR_TKTMGR_SET_TICKET			= ERROR_TKTMGR_GET_TICKET;
	
	
	/*
	 * USER INFO MANAGER
	 */
	public final static int ERROR_UIMGR_LOADLIB				= -620001;
	public final static int ERROR_UIMGR_GETUID				= -620002;
	public final static int ERROR_UIMGR_GETUDATA			= -620003;
	public final static int ERROR_UIMGR_PROCESS				= -620004;
	public final static int ERROR_UIMGR_SETSESSION			= -620005;
	public final static int ERROR_UIMGR_CONFIGFILE			= -620006;
	public final static int ERROR_UIMGR_NO_AGENTS			= -620007;
	public final static int ERROR_UIMGR_NO_AGENTS_SET		= -620008;
	
	
	/*
	 * AUTH CLIENT
	 */
	public final static int ERROR_ATHCLI_INVAILD_PARAM  	= -630001;
	public final static int	ERROR_ATHCLI_AUTHFAULT  		= -630002;
	public final static int	ERROR_ATHCLI_INVAILDTICKET  	= -630003;
	public final static int	ERROR_ATHCLI_NO_AUTHTYPE  		= -630004;
	public final static int	ERROR_ATHCLI_SELECTAUTHTYPE  	= -630005;
	public final static int	ERROR_ATHCLI_SESSIONDATA  		= -630006;
	public final static int	ERROR_ATHCLI_INPUTERROR			= -630007;
	/**
	 * Distinct from ERROR_INVAILD_PASSWORD at -5007 in the certificate block.
	 */
	public final static int	ERROR_ATHCLI_INVAILDPASS		= -630008;
	public final static int ERROR_ATHCLI_LOCKED				= -630009;
	public final static int ERROR_ATHCLI_USEROVERTIME		= -630010;

	
	/* Ticket Factory */
	public final static int ERROR_TICKET_INVAILD_FORMAT 	= -640001;
	public final static int ERROR_TICKET_INVAILD_SIGNALG	= -640002;
	public final static int ERROR_TICKET_INVAILD_SIGN 		= -640003;
	public final static int ERROR_TICKET_INVAILD_CERT 		= -640004;
	
	/* account service library */
	public final static int	ERROR_ACCT_INVAILD_DATA 		= -650001;
	/**
	 * Alias of ERROR_NO_FOUND at -3001 rather than a value in the -650001 account block.
	 */
	public final static int	ERROR_ACCT_NOT_FOUND 			= ERROR_NO_FOUND;
	
	
	/* privilege check service library */
	public final static int ERROR_PRIV_INVAILD_DATA 			= -660001;
	public final static int ERROR_PRIV_NO_PRIVILEGE 			= -660002;
	
	
	/* Audit server */
	public final static int ERROR_AUDIT_INVAILD_DATA 			= -670001;
	public final static int ERROR_AUDIT_NO_PRIVILEGE 			= -670002;
	public final static int ERROR_AUDIT_SERVER_CREATE_BEAN		= -670003;
	
	/* UA agents  ERROR CODE*/
	public final static int ERROR_PV_BASE						= -681001;
	
	/**
	 * These two values, -691000 and -690999, lie numerically next to the Remote Resource block at
	 * -691001 rather than near ERROR_PV_BASE at -681001.
	 */
	public final static int ERROR_PV_INPUT_ERROR				= -691000;
	public final static int ERROR_PV_UNSUPPORT_CERTYPE			= -690999;

	
	/* Remote Resource Proxy*/
	public final static int ERROR_RR_BASE						= -691001;
	public final static int ERROR_RR_LOGIN						= -691002;
	public final static int ERROR_RR_NEED_LOGIN					= -691003;
	public final static int ERROR_RR_INVAILD_INPUT				= -691004;
	
	public final static int ERROR_RR_FETCH_RESOURCE				= -691005;
	public final static int ERROR_RR_NOT_SUPPORT_CMD			= -691006;
	public final static int ERROR_RR_INVAILD_TICKET				= -691007;

	public final static int ERROR_RR_LISTDOMAINID				= -691008;
	/* 无法处理的内部错误 */
	public final static int ERROR_RR_INNERERROR					= -691009;

	/**
	 * Remote Resource codes continue without gaps from -691001 to -691011.
	 */
	public final static int ERROR_RR_INVAILD_CERT				= -691010;
	/* 查询不到资源 */
	public final static int ERROR_RR_NORESOURCE					= -691011;

	
	/* 
	 * Connector Proxy Error Code 
	 */
	public final static int ERROR_AUTHPROXY_EP_BASE				= -700001;
	/**
	 * BASE at -700001 and this END at -700101 leave 99 values between them, none declared here.
	 */
	public final static int ERROR_AUTHPROXY_EP_END				= -700101;
	
	public final static int ERROR_RES_OS_DIR_BASE				= -700201;
	public final static int ERROR_RES_OS_DIR_EXECUTE			= -700202;
	public final static int ERROR_RES_OS_DIR_IO					= -700203;
	public final static int	ERROR_RES_OS_FILE_NOTFOUND			= -700204;
	public final static int ERROR_RES_SSH2_LOGIN				= -700205;
	
	public final static int ERROR_RES_SSH2_CONNECT				= -700206;
	public final static int ERROR_RES_SSH2_WAITDATA_TIMEOUT		= -700207;
	
	/**
	 * Codes skip from -700207 to -700220, and again from -700221 to -700237, inside the range
	 * bounded by the BASE at -700201 and END at -700299.
	 */
	public final static int ERROR_RES_TIMEOUT					= -700220;
	public final static int ERROR_RES_IGNORE					= -700221;
	
	public final static int ERROR_RES_EXPECT_UNKNOWN_MESSAGE 	= -700237;
	public final static int ERROR_RES_EXPECT_EXCEPTION		 	= -700238;
	public final static int ERROR_RES_EXPECT_IO					= -700239;
	
	/**
	 * Any code added after this must also be a static int, or ErrorHelper files it under -1 and
	 * the main methods fail on it.
	 */
	public final static int ERROR_RES_OS_DIR_END				= -700299;
                                                                            


}
