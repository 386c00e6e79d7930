/*
 * Declares an empty public class with no members or behavior.
 */
package com.siemens.ct.its.server.client2;

public class ClientVFactory {
}
