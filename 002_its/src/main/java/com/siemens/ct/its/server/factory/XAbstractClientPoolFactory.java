/*
 * Bounded connection pool built on XAbstractClientFactory: idle connections sit in list, while
 * count tracks every connection created and not yet released, idle or lent, capped at max_size.
 * getInstance2 reuses an idle connection that passes a liveness probe and the age and use limits;
 * otherwise it reserves a slot with increaseCount and creates one; otherwise it waits on waitLock
 * until insertNewInstance signals a return. Borrowers get an XPooledClient whose close calls
 * closeInstance to put the raw connection back, while releaseInstance closes it and frees its
 * slot. The warm-up in initConnectPool runs once, so an xclient.initconnsize set after the first
 * getInstance has no effect.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.server.a2.SessionObject;
import com.siemens.ct.its.server.client2.ClientV2;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class XAbstractClientPoolFactory extends XAbstractClientFactory {

	static final int MAX_INIT_CONN_SIZE = 16;

	static final int MAX_MAX_POOL_SIZE = 128;

	static final int DEFAULT_MAX_POOL_SIZE = 16;

	/**
	 * 600000 ms, ten minutes: the smallest positive live time setProperty accepts.
	 */
	static final long MIN_LIVETIME = (1000 * 60 * 10);

	/**
	 * Smallest positive execute limit setProperty accepts.
	 */
	static final int MIN_EXECUTES = (10);

	int max_size = DEFAULT_MAX_POOL_SIZE;

	int size = 0;

	/**
	 * Connections created and not yet released, idle and lent alike; guarded by this object's
	 * monitor through the synchronized count methods.
	 */
	int count = 0;

	// 初始连接个数。
	int initSize = 0;

	/**
	 * 0 means no limit; otherwise a ClientV2 executed more than this many times is closed when it
	 * is next taken from the list.
	 */
	int executeTimes = 0;

	/**
	 * 0 means no limit; otherwise the milliseconds allowed between a ClientV2's creation and its
	 * last activity before it is retired on the next borrow.
	 */
	long liveTime = 0;

	boolean _enableAutoclose = false;

	boolean _poolInitialized = false;

	/**
	 * Static, so setting xclient.debug on one pool factory changes it for every instance.
	 */
	static boolean DEBUG = false;

	/**
	 * Idle connections, taken from the head; guarded by synchronizing on the list itself.
	 */
	List list = new ArrayList();

	/**
	 * Monitor on which getInstance2 waits for a returned connection when the pool is full.
	 */
	Object waitLock = new Object();

	public void setProperty(String key, String value) {
		super.setProperty(key, value);

		// Non-positive values fall back to 16 and values above 1024 become 128, while 129 to 1024
		// are kept: "0" gives 16, "500" gives 500, "2000" gives 128.
		if (key.equalsIgnoreCase(KEY_MAX_SIZE)) {
			max_size = Integer.parseInt(value);

			if (max_size <= 0) {
				max_size = DEFAULT_MAX_POOL_SIZE;
			}
			if (max_size > 1024) {
				max_size = MAX_MAX_POOL_SIZE;
			}
		} else if (key.equalsIgnoreCase(KEY_DEBUG)) {
			DEBUG = Boolean.valueOf(value).booleanValue();
		} else if (key.equalsIgnoreCase(KEY_INITCONNSIZE)) {
			this.initSize = Integer.parseInt(value);
			if (initSize > MAX_INIT_CONN_SIZE) {
				initSize = MAX_INIT_CONN_SIZE;
			}
			if (initSize < 0) {
				initSize = 0;
			}
		} else if (key.equalsIgnoreCase(KEY_MAX_LIVE)) {

			// A negative value becomes 0, meaning no limit, and 1 to 599999 are raised to
			// MIN_LIVETIME, so "60000" gives 600000. Any positive result turns autoclose on, and
			// nothing here turns it off again.
			liveTime = Long.parseLong(value);

			if (liveTime < 0) {
				liveTime = 0;
			} else if (liveTime < MIN_LIVETIME) {
				liveTime = MIN_LIVETIME;
			}
			if (liveTime > 0) {
				_enableAutoclose = true;
			}

		} else if (key.equalsIgnoreCase(KEY_MAX_EXECUTES)) {
			// Clamped the same way: "3" becomes 10 and "-1" becomes 0.
			executeTimes = Integer.parseInt(value);
			if (executeTimes < 0) {
				executeTimes = 0;
			} else if (executeTimes < MIN_EXECUTES) {
				executeTimes = MIN_EXECUTES;
			}
			if (executeTimes > 0) {
				_enableAutoclose = true;
			}
		}

	}

	void initConnectPool() {

		// The warm-up runs at most once, and not at all when initSize is 0.
		if (_poolInitialized || initSize <= 0) {
			return;
		}

		XClient[] array = new XClient[initSize];
		// Each failed creation is swallowed and leaves a null slot, so the pool may start with
		// fewer than initSize connections.
		for (int i = 0; i < initSize; i++) {
			try {
				array[i] = getInstance2();
			} catch (Throwable ex) {
			}
		}
		// Nothing is inserted until every creation has been tried, so getInstance2 in the first
		// loop cannot hand back a connection made earlier in that loop.
		for (int i = initSize; i > 0; i--) {
			try {
				if (array[i - 1] != null) {
					insertNewInstance(array[i - 1]);
					array[i - 1] = null;
				}
			} catch (Throwable ex) {
			}
		}

		_poolInitialized = true;

	}

	public int qwait(int timeout) {
		synchronized (waitLock) {
			try {
				long begin = System.currentTimeMillis();

				waitLock.wait(timeout);
				long end = System.currentTimeMillis();

				// An elapsed time within 1 ms of the timeout counts as expiry: with timeout 1000,
				// a 999 ms wait returns 1 and a wake-up after 300 ms returns 0. -1 reports an
				// interrupt or other failure.
				if ((end - begin) >= (timeout - 1)) {
					return 1;
				}

				return 0;

			} catch (Throwable e) {
				e.printStackTrace();
				return -1;
			}
		}
	}

	public void qnotify() {
		synchronized (waitLock) {
			waitLock.notify();
		}
	}

	public void qnotifyall() {
		synchronized (waitLock) {
			waitLock.notifyAll();
		}
	}

	/**
	 * Reserves a slot before a connection is made; the caller must decreaseCount if creation
	 * fails.
	 */
	synchronized boolean increaseCount() {
		if (count < max_size) {
			count++;
			return true;
		} else {
			return false;
		}
	}

	synchronized void decreaseCount() {
		// Clamped at 0, so a release without a matching increase cannot drive the count negative.
		count--;
		if (count < 0) {
			count = 0;
		}
	}

	synchronized int getCount() {
		return count;
	}

	void insertNewInstance(XClient c) {
		if (c == null)
			return;
		synchronized (list) {
			// The connection is stored only while the list holds fewer than max_size entries;
			// storing it wakes one thread blocked in qwait.
			if (list.size() < max_size) {
				list.add(c);
				qnotify();
			}
		}
	}

	final static byte[] PACKET_ALIVE = new byte[0];

	/**
	 * Sends MSG_LIVE with an empty body; any exception counts as not alive.
	 */
	public static boolean testAlive(XClient c) {
		// IOException and ErrorException are printed only under Utl.DEBUG; any other Throwable is
		// always printed.
		try {
			c.execute(SessionObject.MSG_LIVE, PACKET_ALIVE);
			return true;
		} catch (IOException e) {
			if (Utl.DEBUG) {
				e.printStackTrace();
			}
			return false;
		} catch (ErrorException e) {
			if (Utl.DEBUG) {
				e.printStackTrace();
			}
			return false;
		} catch (Throwable e) {
			System.out.println("ERROR-NO-ALIVE SUPPORT:");
			e.printStackTrace();
			return false;
		}

	}

	XClient getInstanceInList() {
		XClient obj = null;

		while (true) {
			obj = null;

			synchronized (list) {
				if (list.size() > 0) {
					// The connection is removed under the lock and probed outside it, so a slow
					// probe does not hold up other borrowers.
					obj = (XClient) list.remove(0);
				}
			}

			if (obj == null) {
				return obj;
			}

			// Each reuse costs one MSG_LIVE round trip. A dead connection is closed, its slot is
			// freed, and the next idle one is tried.
			if (!testAlive(obj)) {
				releaseInstance(obj);
				continue;
			}

			if (!_enableAutoclose) { // 没有自动管理连接规则 直接返回连接
				return obj;
			}

			// The age and use limits apply only to ClientV2 connections; any other kind is
			// returned once it passes the probe.
			if (obj instanceof ClientV2) { // 自动关闭连接

				ClientV2 clientV2 = (ClientV2) obj;

				// With executeTimes 10, a client executed 11 times is released and the loop tries
				// the next one.
				if (executeTimes > 0
						&& clientV2.getExecuteTimes() > executeTimes) {
					releaseInstance(clientV2);
					continue;
				}

				// Age runs from creation to last activity, not to the current time.
				if ((liveTime > 0)
						&& ((clientV2.getLastActiveTime() - clientV2
								.getCreateTime()) > liveTime)) {
					releaseInstance(clientV2);
					continue;
				}
			}
			return obj;
		}
	}

	public void closeInstance(XClient c) {
		insertNewInstance(c);
	}

	public XClient getInstance() throws IOException, ErrorException {
		// The warm-up happens lazily, on the first borrow.
		initConnectPool();

		XClient c = getInstance2();

		return XPooledClient.getInstance(this, c);
	}

	/**
	 * 取出并释放所有空闲连接；借出的连接归还时照常放回，工厂之后仍可使用
	 */
	public void releaseAll() {
		while (true) {
			XClient c = null;
			synchronized (list) {
				if (list.size() == 0) {
					return;
				}
				c = (XClient) list.remove(0);
			}
			// The connection is closed outside the list lock, and each call also decrements count.
			releaseInstance(c);
		}
	}

	public void releaseInstance(XClient c) {
		if (c != null) {
			// Only XClosableClient connections are closed, but count drops even for null or other
			// clients.
			if (c instanceof XClosableClient) {
				((XClosableClient) c).close();
			}
		}
		decreaseCount();
	}

	protected XClient getInstance2() throws IOException, ErrorException {
		XClient c = null;

		int times = 0;

		while (c == null) {
			c = getInstanceInList();

			if (c == null) {
				// The slot is reserved before connecting, so concurrent callers cannot push count
				// past max_size.
				if (increaseCount()) {

					try {
						c = _createNewRawInstance();
					} catch (Throwable e) {
						// The reserved slot is given back. IOException and ErrorException are
						// rethrown unchanged, and anything else is wrapped as ERROR_IO_EXCEPTION.
						decreaseCount();

						if (e instanceof IOException) {
							throw (IOException) e;
						} else if (e instanceof ErrorException) {
							throw (ErrorException) e;
						} else {
							throw new ErrorException(ErrorMessage.ERROR_IO_EXCEPTION, e);
						}
					}
				} else { // 不能创建新的连接
					// The pool is full: wait up to a second for insertNewInstance to signal a
					// returned connection, then loop to check the list again.
					int ret = qwait(1000);

					// Only full-length waits count. Early wake-ups (0) and wait errors (-1) retry
					// without raising times, so with no returns the call fails after ten waits,
					// about ten seconds.
					if (ret != 0) {

						if (ret == -1) { // error
							if (DEBUG)
								System.out.println(" waitfor get exception  "
										+ Thread.currentThread()
										+ " Wait " + times);
						} else {
							times++;
							if (times >= 3) {
								if (DEBUG)
									System.out.println("Thread "
											+ Thread.currentThread()
											+ " Wait " + times);
							}

							if (times >= 10) {
								throw new ErrorException(ErrorMessage.ERROR_SERVICE_BUSY,
										"Services Busy , can not get pool connection!");
							}
						}
					}
				}
			}
		}

		return c;
	}


}
