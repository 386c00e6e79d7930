/*
 * A received-length counter that clear sets back to zero and toString prints.
 */
package com.siemens.ct.its.server.packet;

public class PacketRx {

    public int length;

    public void clear() {
        this.length = 0;
    }

    public String toString() {
        return new StringBuffer().append("PacketRx [length=").append(this.length).append("]").toString();
    }
}
