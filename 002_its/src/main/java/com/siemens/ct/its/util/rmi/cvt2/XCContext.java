/*
 * Empty marker type passed through converter write and read calls as shared context.
 */
package com.siemens.ct.its.util.rmi.cvt2;

public interface XCContext {
}
