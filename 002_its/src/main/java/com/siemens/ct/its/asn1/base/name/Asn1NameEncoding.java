/*
 * Declares a package-private encoding method for a name string, with an empty body.
 */
package com.siemens.ct.its.asn1.base.name;

public class Asn1NameEncoding {
    void encoding(String name){
    }
}
