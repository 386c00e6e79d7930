/*
 * Declares a public class in the remote-call package with no members.
 */
package com.siemens.ct.its.util.rmi;

public class XCContextFactory {
}
