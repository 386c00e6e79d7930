/*
 * Contract for an authentication type that exposes a numeric level and a name.
 */
package com.siemens.ct.its.smap.common.model;

public interface AuthenticateType {
    
    public int getLevel();
    
    public String getName();

}
