package com.siemens.ct.its.smap.common.constants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 0				操作成功
 * 1001~1999  	TICKET EXCHANGE
 * 2000~2999  	PACKET EXCHANGE
 * 3001~3999  	OTP
 * 4000~4999  	SESSION
 * 5000~5999  	APPLICATION
 * 6001~6999  	USER
 * 6100~6199  	USER CERT
 * 6200~6299  	USER FingerPrint
 * 7001~7999  	SESSIONKEY
 * 8000~8999  	SYSTEM
 * 9000~9999  	AUTHENTICATOR
 */
public class ReturnCode
{
	/**
	 * Guards the one-time build of _map.
	 */
	private static Object _mapLock = new Object();
	private static Map _map = null;
	/**
	 * Returns the constant name for a code, e.g. translate(5007) gives "APP_ACCESS_DENIED". The
	 * map is built by reflection on the first call, so a constant declared in this class is found
	 * without any extra registration. Any value with no constant yields null.
	 */
	public static String translate(int code)
	{
		synchronized(_mapLock)
		{
			if(_map == null)
			{
				_map = new HashMap();
				// The Class is resolved by name only once and then kept in cachedReturnCodeClass.
				Class c = cachedReturnCodeClass;
				if(c == null)
				{
					 c = classForName("com.siemens.ct.its.smap.common.constants.ReturnCode");
					cachedReturnCodeClass = c;
				}
				// map each constant's value to its field name; non-int fields map to -1
				Field[] fs = c.getDeclaredFields();
				for(int i=0;i<fs.length;i++)
				{
					int x = -1;
					// getInt(null) reads static fields. It throws for the lock, the map and the
					// cached Class, so those keep -1 and overwrite each other under that key.
					try{ x = fs[i].getInt(null); }catch(Exception e){}
					String m = fs[i].getName();
					// Codes must stay unique. If two constants shared a value, the surviving name
					// would depend on the order of getDeclaredFields, which Java leaves
					// unspecified.
					_map.put(new Integer(x),m);
				}
			}
		}
		return (String)_map.get(new Integer(code));
	}
	static Class cachedReturnCodeClass;
	static Class classForName(String className)
	{
		try {
		    return Class.forName(className);
		} catch (ClassNotFoundException e) {
		    // Wraps the checked exception in an Error with the cause attached, so translate needs
		    // no throws clause.
		    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	// 操作成功
	public static final int OK					= 0;// 操作成功


	/**
	 * 1001~1999  	TICKET EXCHANGE
	 */
	//TICKET EXCHANGE
	public static final int RADIUS_PASSWORD_AUTHEN_OK				= 1001;

	public static final int RADIUS_PASSWORD_OTP_FAILED				= 1002;

	public static final int TICKET_ENCRYPT_FAILED					= 1004;

	// Ticket解密或验签失败
	public static final int TICKET_DECRYPT_FAILED					= 1005;

	public static final int TICKET_VERIFY_FAILED					= 1007;

	// Ticket已过期
	public static final int TICKET_TIME_OUT							= 1009;

	// Ticket已被吊销
	public static final int TICKET_REVOKE							= 1010;

	// 没有找到TICKET
	public static final int TICKET_NOTEXIST							= 1011;

	// Ticket has not local issued
	public static final int TICKET_NOT_LOCAL_ISSUE						= 1012;

	// Ticket user not match
	public static final int TICKET_USER_NOTMATCH						= 1013;

	// Ticket sign error
	public static final int TICKET_SIGN_FAILED					= 1021;

	// Ticket bad signature
	public static final int TICKET_BAD_SIGNATURE					= 1022;

	// Ticket encode failed
	public static final int TICKET_ENCODE_FAILED					= 1023;

	// Ticket decode failed
	public static final int TICKET_DECODE_FAILED					= 1024;

	// Ticket no leagal signature
	public static final int TICKET_NO_LEAGAL_SIGNATURE					= 1025;

	// Ticket no acceptable signature
	public static final int TICKET_NO_ACCECPTABLE_SIGNATURE					= 1026;

	/**
	 * 2000~2999  	PACKET EXCHANGE
	 */
	// PACKET
	// 不合法Packet类型
	public static final int PACKET_ILLEGAL_TYPE						= 2001;

	// Packet加密或签名失败
	public static final int PACKET_ENCRYPT_FAILED					= 2002;

	// Packet解密或验签失败
	public static final int PACKET_DECRYPT_FAILED					= 2003;

	// Packet拆包失败
	public static final int PACKET_UNPACKING_FAILED					= 2004;

	// Packet打包失败
	public static final int PACKET_PACKING_FAILED					= 2005;

	// Packet验签失败
	public static final int PACKET_BAD_SIGNATURE					= 2006;

	// Packet内的类型与签名定义的类型不一致
	public static final int PACKET_TYPE_NOTMATCH					= 2007;

	// Packet内的密文为空
	public static final int PACKET_NULL_CIPHER_DATA							= 2008;

	// Packet内的sessionkey为空
	public static final int PACKET_NULL_SESSIONKEY					= 2009;

	/**
	 * 3001~3999  	OTP
	 */
	//OTP
	// 返回一个不为空的动态密码，表示认证最后的
	public static final int OTP_RETURN_LAST_UNUSED					= 3001;
	// 无效动态密码
	public static final int OTP_INVALID								= 3002;
	// 没有找到有效的Entry
	public static final int OTP_VALID_ENTRY_NOT_FOUND				= 3003;
	// OTP验证超时
	public static final int OTP_TIMEOUT								= 3004;

	/**
	 * 4000~4999  	SESSION
	 */
	// SESSION数据有误
	public static final int SESSION_NOT_FOUND						= 4001;

	// SESSION数据有误
	public static final int SESSION_NOT_FOUND_VALID					= 4002;


	/**
	 * 5000~5999  	APPLICATION
	 */
    // 不存在的应用ID
	public static final int APP_CANNOT_FIND_BY_APPID				= 5001;

    // 没有与指定的clientIp相匹配的应用
	public static final int APP_CANNOT_FIND_BY_IP					= 5002;

    // 找到与clientIp相匹配的应用太多
	public static final int APP_FIND_TOOMANY_BY_IP					= 5003;

    // 应用没有用证书
	public static final int APP_NO_CERTIFICATE						= 5004;

    //应用证书无效
	public static final int APP_BAD_CERTIFICATE						= 5005;

    // 应用没有单点登录的权限
	public static final int APP_NO_SSO_PERMISSION					= 5006;

    // 应用没有请求指定方法的权限
	public static final int APP_ACCESS_DENIED						= 5007;

    // 应用认证方式没有满足应用的需求.
	public static final int APP_AUTHENTYPE_NOT_SATISFIED            = 5008;

	public static final int APP_WROUNG_PASSWORD = 5009;
	public static final int APP_ILLEGAL_APPID = 5010;
	public static final int APP_IP_NOT_MATCH_APPID = 5011;

	
	
	/**
	 * 6001~6999  	USER
	 * 6100~6199  	USER CERT
	 * 6200~6299  	USER FingerPrint
	 */
	// 用户密码不一致
	public static final int USER_PASSWORD_NOTMATCH					= 6001;

	// 用户密码没有入库
	public static final int USER_PASSWORD_NOTFOUND					= 6002;

	// 用户没有可用的手机号码
	public static final int USER_NO_SUCH_MOBILE_NUMBER				= 6003;

	// 用户输入非法的号码
	public static final int USER_INPUT_INVALID_NUMBER				= 6004;

	//用户PIN不匹配
	public static final int USER_PIN_NOTMATCH						= 6005;

	//用户状态无效
	public static final int USER_STATUS_INVALID						= 6006;

	//用户验证码缺失
	public static final int USER_NO_TRIGGERCODE						= 6007;

	//用户验证码错误
	public static final int USER_WRONG_TRIGGERCODE					= 6008;

    // 用户没有应用的权限
	public static final int USER_NO_APP_PERMISSOIN					= 6009;

	public static final int USER_CANNOT_FIND_BY_MOBILE				= 6010;

	//user not exist
	public static final int USER_NOT_EXIST							= 6011;
	
	public static final int USER_ILLEGAL_UID						= 6012;	
	
	/**
	 * Plain user codes here run from 6001 to 6022. The sub-ranges 6100~6199 and 6200~6299 inside
	 * this block belong to certificate and fingerprint codes, so new user codes must avoid them.
	 */
	public static final int USER_AMBIGUOUS_EMPLOYEENUMBER		= 6013;
	
	//user no ReplyMessage permission
	public static final int USER_REPLY_MESSAGE_AUTH_IS_NOT_OPEN = 6014;
	
	//user ReplyMessage auth code is not match
	public static final int USER_REPLY_MESSAGE_CODE_IS_NOT_MATCH = 6015;
	
	//user ReplyMessage auth code is null
	public static final int USER_REPLY_MESSAGE_CODE_IS_NULL = 6016;
	
	//user no ReplyMessage record 
	public static final int USER_NO_REPLY_MESSAGE = 6017;
	
	//the user need not to auth by ReplyMessage code
	public static final int USER_NO_NEED_REPLY_MESSAGE_TO_AUTH = 6018;
	
	//the user auth by ReplyMessage code is timeout
	public static final int USER_REPLY_MESSAGE_AUTH_IS_TIMEOUT = 6019;
	
	//the user client trigger ivr code is not open
	public static final int USER_IVR_CODE_IS_NO_OPEN = 6020;
	
	//the user auth by ivr code is not match
	public static final int USER_IVR_CODE_IS_NOT_MATCH = 6021;
	
	//the user auth by ivr code is null
	public static final int USER_IVR_CODE_IS_NULL = 6022;
	
	// 用户challenge无效
	public static final int USER_CHALLENGE_INVALID					= 6111;

	// 用户challenge被重复使用
	public static final int USER_CHALLENGE_REUSING					= 6112;

	//用户证书损坏
	public static final int USER_CERT_BAD							=6100 +  1;

	//用户证书过期
	public static final int USER_CERT_EXPIRE 					=6100 + 2;

	//用户证书无效
	public static final int USER_CERT_INVALID 				=6100 + 3;

	//用户证书已撤销
	public static final int USER_CERT_REVOKED				=6100 + 4;

	//用户证书状态颁发者检查失败
	public static final int USER_CERT_STATUS_ISSUER_CHECK_FAIL = 6100 + 5;

	//用户指纹验证失败
	public static final int USER_FINGER_PRINT_NOT_MATCH_USER	=6200+1;
	/**
	 * Written as block base plus offset: 6200+2 is 6202. Keep the result inside 6200~6299.
	 */
	public static final int USER_FINGER_PRINT_NOT_MATCH		= 6200+2;
	public static final int USER_FINGER_PRINT_NOT_EXIST		= 6200+3;
	public static final int USER_BAD_FINGER_PRINT			= 6200+4;
	public static final int USER_NO_FINGER_PRINT_PERMISSOIN	= 6200+5;

	/**
	 * 7001~7999  	SESSIONKEY
	 */
	// 没有发现的sessionkey
	public static final int SESSIONKEY_NOTEXIST						= 7001;
	// 不合法的sessionkey的长度
	public static final int SESSIONKEY_ILLEGAL_KEYSIZE				= 7002;

	/**
	 * 8000~8999  	SYSTEM
	 */
	// 不支持的network protocol
	public static final int SYSTEM_UNSUPPORT_NETPROTOCOL			= 8001;

	// SM Gateway出错
	public static final int SYSTEM_SMGATEWAY_ERROR					= 8002;

	// 没有找到AuthenticateCenter
	public static final int SYSTEM_NO_SUCH_AUTHENTICATECENTER		= 8003;

	public static final int SYSTEM_ROOT_CERT_CONFIG_ERROR				= 8004;

    //finger print webservcie invoke error
    public static final int SYSTEM_FINGER_PRINT_WS_ERROR        = 8005;


	/**
	 * 9000~9999  	AUTHENTICATOR
	 */
	// 没有找到Authenticator
	public static final int AUTHENTICATOR_NO_FOUND					= 9001;

	// Authenticator字符串格式不合法
	public static final int AUTHENTICATOR_FORMAT_INVALID			= 9002;

	// Authenticator不能满足要求
	public static final int AUTHENTICATOR_CANNOT_SATISFY_REQUIRE_TYPE	= 9003;


}
