package com.siemens.ct.its.smap.common.constants;

import com.siemens.ct.its.util.rmi.XSerializable;

/**
 * Convenience class for holding authenticate type constants.  A specific authenticate
 * type is just a dynamic enumeration value, uniquely identified by its
 * name, that has an ordinal and a name.
 *
 * This class defines a set of
 * standard authenticate types in its TYPE_XXXX constants.  Further
 * authenticate types can be defined by instantiating
 * DefaultAuthenticateType or one of its subclasses.
 */
public class DefaultAuthenticateType
	extends CommonAuthenticateType implements XSerializable
{
    /**
     * Ordinals for the four standard types. forName(int) accepts only these values and throws
     * IllegalArgumentException for any other.
     */
    public final static int LEVEL_NONE = 0;
    public final static int LEVEL_PASSWORD = 1;
    public final static int LEVEL_OTP = 2;
    public final static int LEVEL_CERTIFICATE = 3;

	public DefaultAuthenticateType()
	{
		super();
	}

    /**
     * Protected so that subclasses can define further types with their own priority and name.
     */
    protected DefaultAuthenticateType(int priority, String name)
    {
        super(priority,name);
    }

	/**
	 * Matching is exact and case-sensitive. Null throws NullPointerException and any other unknown
	 * name throws IllegalArgumentException. The result is always one of the shared TYPE_
	 * constants.
	 */
	public static DefaultAuthenticateType forName(String name)
	{
		if(name == null) throw new NullPointerException();

		if(name.equals("none")) return DefaultAuthenticateType.TYPE_NONE;
		if(name.equals("password")) return DefaultAuthenticateType.TYPE_PASSWORD;
		if(name.equals("otp")) return DefaultAuthenticateType.TYPE_OTP;
		if(name.equals("certificate")) return DefaultAuthenticateType.TYPE_CERTIFICATE;

		throw new IllegalArgumentException(name);
	}

	public static DefaultAuthenticateType forName(int priority)
	{
		switch(priority)
		{
		case LEVEL_NONE:
			return DefaultAuthenticateType.TYPE_NONE;
		case LEVEL_PASSWORD:
			return DefaultAuthenticateType.TYPE_PASSWORD;
		case LEVEL_OTP:
			return DefaultAuthenticateType.TYPE_OTP;
		case LEVEL_CERTIFICATE:
			return DefaultAuthenticateType.TYPE_CERTIFICATE;
		}

		throw new IllegalArgumentException(String.valueOf(priority));
	}

	/**
	 * Builds a new instance on every call, so unlike forName the result is never the same
	 * reference as TYPE_NONE. The other get methods behave the same way.
	 */
	public static DefaultAuthenticateType getNone()
	{
		return new DefaultAuthenticateType(LEVEL_NONE,"none");
	}

	public static DefaultAuthenticateType getPassword()
	{
		return new DefaultAuthenticateType(LEVEL_PASSWORD,"password");
	}

	public static DefaultAuthenticateType getOtp()
	{
		return new DefaultAuthenticateType(LEVEL_OTP,"otp");
	}

	public static DefaultAuthenticateType getCertificate()
	{
		return new DefaultAuthenticateType(LEVEL_CERTIFICATE,"certificate");
	}

	/**
	 * 	TYPE_NONE
	 * 	TYPE_PASSWORD
	 * 	TYPE_OTP
	 *  TYPE_CERTIFICATE
	 */
	public final static DefaultAuthenticateType TYPE_NONE =
		new DefaultAuthenticateType(LEVEL_NONE,"none");

	public final static DefaultAuthenticateType TYPE_PASSWORD =
		new DefaultAuthenticateType(LEVEL_PASSWORD,"password");

	public final static DefaultAuthenticateType TYPE_OTP =
		new DefaultAuthenticateType(LEVEL_OTP,"otp");

	public final static DefaultAuthenticateType TYPE_CERTIFICATE =
		new DefaultAuthenticateType(LEVEL_CERTIFICATE,"certificate");


}
