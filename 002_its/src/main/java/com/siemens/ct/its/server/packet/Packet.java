/*
 * One decoded packet: message id, payload, encryption state and flag bits.
 */
package com.siemens.ct.its.server.packet;

/**
 * 底层Socket 数据包
 */

public class Packet {
    public int msgid;
    public byte[] data;
    public boolean crypto;
    public int flag;
}
