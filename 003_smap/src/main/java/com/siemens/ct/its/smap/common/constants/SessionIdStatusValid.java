/*
 * Represents the valid session-id state as a shared singleton with status code 0 and name "valid".
 */
package com.siemens.ct.its.smap.common.constants;

import com.siemens.ct.its.smap.sso2.common.model.SessionIdStatus;

public class SessionIdStatusValid implements SessionIdStatus
{
	private static Object mutex = new Object();
	private static SessionIdStatus  status = null;

	private SessionIdStatusValid(){}

	/**
	 * Creates the instance lazily on first call. The static synchronized method and the mutex
	 * block both serialize access, so concurrent first calls still produce one instance.
	 */
	public synchronized static SessionIdStatus getInstance()
	{
		synchronized (mutex)
		{
			if (status == null)
			{
				status = new SessionIdStatusValid();
			}
		}
		return status;
	}

	/* (non-Javadoc)
	 * @see com.siemens.ct.its.smap.sso2.common.model.SessionIdStatus#getStatus()
	 */
	public int getStatus()
	{
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.siemens.ct.its.smap.sso2.common.model.SessionIdStatus#getName()
	 */
	public String getName()
	{
		return "valid";
	}
}
