package com.siemens.ct.its.smap.common.constants;

import com.siemens.ct.its.smap.common.model.AuthenticateType;

/**
 * An authenticate type with a level and a name; a higher level is a stronger authentication.
 * The fields are not final, so a subclass can be rebuilt field by field after a remote call.
 */
public class CommonAuthenticateType implements AuthenticateType
{
	private int level;
	private String name;

	public CommonAuthenticateType()
	{
		super();
	}

	protected CommonAuthenticateType(int level, String name)
	{
		this.level = level;
		this.name = name;
	}

	public int getLevel()
	{
		return level;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * True when this level is at least the required one.
	 */
	public boolean satisfies(CommonAuthenticateType required)
	{
		return level >= required.getLevel();
	}
}
