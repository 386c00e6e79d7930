/*
 * Sends request bytes through a client taken from an XClientFactory, returns the reply bytes and
 * closes the client afterwards. The factory must be set by the constructor or by setFactory before
 * execute is called, because the no-arg constructor leaves it null.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.server.factory.XClient;
import com.siemens.ct.its.server.factory.XClientFactory;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;

/**
 * 远程执行虚拟接口执行
 *
 */
public class XRmoteExecClient implements XCExecute {

  XClientFactory factory = null;

  public XRmoteExecClient() {
  }

  public XRmoteExecClient(XClientFactory factory) {
    setFactory(factory);
  }

  public XClientFactory getFactory() {
    return factory;
  }

  public void setFactory(XClientFactory factory) {
    this.factory = factory;
  }

  public byte[] execute(byte[] input) throws ErrorException {
    XClient c = null;
    try {
      // A client is requested anew on every call, so nothing is kept between calls.
      c = factory.getInstance();
      if (Utl.DEBUG) {
        System.out.println("IN XRmoteExecClient execute c " + this);
      }
      return c.execute(20000, input);
    }
    catch (IOException e) {
      if (Utl.DEBUG) {
        System.out.println("IN XRmoteExecClient execute c " + this);
        e.printStackTrace(System.out);
      }
      // An IOException from getting or using the client is wrapped as ERROR_SOCKET_RECV, while an
      // ErrorException is rethrown unchanged.
      throw new ErrorException(ErrorMessage.ERROR_SOCKET_RECV, e);
    }
    catch (ErrorException e) {
      if (Utl.DEBUG) {
        System.out.println("IN XRmoteExecClient execute c 2 " + this);
        e.printStackTrace(System.out);
      }
      throw e;
    }
    finally {
      if (Utl.DEBUG) {
        System.out.println("UC " + c);
        System.out.println("IN XRmoteExecClient execute finally " + this);
      }

      // Runs on success and failure alike. c stays null if getInstance threw, so close is then
      // skipped, and a failing close is only printed so it cannot replace the result or the
      // original exception.
      try {
        if (c != null) {
          c.close();
        }
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }
}
