/*
 * Holds the settings of one remote access call: an ip string, crypto and certificate-auth flags,
 * and an arbitrary caller object. XRmiContextFactory keeps one instance per thread, and the fields
 * are plain get/set with no checks.
 */
package com.siemens.ct.its.util.rmi;

/**
 * 远程对象访问调用处理上下文
 *
 */
public class XRmiContext {
  String ip;
  boolean isCrypto;
  boolean isCertAuth;
  private Object custom; //客户托管对象

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public boolean isCrypto() {
    return isCrypto;
  }

  public void setCrypto(boolean isCrypto) {
    this.isCrypto = isCrypto;
  }

  public boolean isCertAuth() {
    return isCertAuth;
  }

  public void setCertAuth(boolean isCertAuth) {
    this.isCertAuth = isCertAuth;
  }

  public Object getCustom() {
    return custom;
  }

  public void setCustom(Object custom) {
    this.custom = custom;
  }


}
