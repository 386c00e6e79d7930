/*
 * Configures a DHG1 key-exchange object with the fixed prime modulus p and the generator 2; after
 * that, getE, setF and getK pass straight through to it. Every instance shares the same static p
 * and g arrays. clear releases the wrapped object, and after that every call except clear fails
 * with a NullPointerException because dh is null.
 */
package com.siemens.ct.its.server.packet.cipher;

import com.siemens.ct.its.util.error.ErrorException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class DHG1X {
    
    /**
     * Holds the exchange state; it is set in the constructor and set to null by clear.
     */
    DHG1 dh;
    /**
     * 129 bytes in big-endian order: the zero byte at index 0, then 128 bytes, which is 1024 bits.
     * Only the reference is final, so the contents are shared by every instance and must not be
     * written to.
     */
    static final byte[] p;
    static {
        // fixed 1024-bit prime modulus, with a leading zero byte
        p = new byte[129];
        p[ 0] = 0x0;
        p[ 1] = (byte)0xFF;
        p[ 2] = (byte)0xFF;
        p[ 3] = (byte)0xFF;
        p[ 4] = (byte)0xFF;
        p[ 5] = (byte)0xFF;
        p[ 6] = (byte)0xFF;
        p[ 7] = (byte)0xFF;
        p[ 8] = (byte)0xFF;
        p[ 9] = (byte)0xC9;
        p[10] = (byte)0x0F;
        p[11] = (byte)0xDA;
        p[12] = (byte)0xA2;
        p[13] = (byte)0x21;
        p[14] = (byte)0x68;
        p[15] = (byte)0xC2;
        p[16] = (byte)0x34;
        p[17] = (byte)0xC4;
        p[18] = (byte)0xC6;
        p[19] = (byte)0x62;
        p[20] = (byte)0x8B;
        p[21] = (byte)0x80;
        p[22] = (byte)0xDC;
        p[23] = (byte)0x1C;
        p[24] = (byte)0xD1;
        p[25] = (byte)0x29;
        p[26] = (byte)0x02;
        p[27] = (byte)0x4E;
        p[28] = (byte)0x08;
        p[29] = (byte)0x8A;
        p[30] = (byte)0x67;
        p[31] = (byte)0xCC;
        p[32] = (byte)0x74;
        p[33] = (byte)0x02;
        p[34] = (byte)0x0B;
        p[35] = (byte)0xBE;
        p[36] = (byte)0xA6;
        p[37] = (byte)0x3B;
        p[38] = (byte)0x13;
        p[39] = (byte)0x9B;
        p[40] = (byte)0x22;
        p[41] = (byte)0x51;
        p[42] = (byte)0x4A;
        p[43] = (byte)0x08;
        p[44] = (byte)0x79;
        p[45] = (byte)0x8E;
        p[46] = (byte)0x34;
        p[47] = (byte)0x04;
        p[48] = (byte)0xDD;
        p[49] = (byte)0xEF;
        p[50] = (byte)0x95;
        p[51] = (byte)0x19;
        p[52] = (byte)0xB3;
        p[53] = (byte)0xCD;
        p[54] = (byte)0x3A;
        p[55] = (byte)0x43;
        p[56] = (byte)0x1B;
        p[57] = (byte)0x30;
        p[58] = (byte)0x2B;
        p[59] = (byte)0x0A;
        p[60] = (byte)0x6D;
        p[61] = (byte)0xF2;
        p[62] = (byte)0x5F;
        p[63] = (byte)0x14;
        p[64] = (byte)0x37;
        p[65] = (byte)0x4F;
        p[66] = (byte)0xE1;
        p[67] = (byte)0x35;
        p[68] = (byte)0x6D;
        p[69] = (byte)0x6D;
        p[70] = (byte)0x51;
        p[71] = (byte)0xC2;
        p[72] = (byte)0x45;
        p[73] = (byte)0xE4;
        p[74] = (byte)0x85;
        p[75] = (byte)0xB5;
        p[76] = (byte)0x76;
        p[77] = (byte)0x62;
        p[78] = (byte)0x5E;
        p[79] = (byte)0x7E;
        p[80] = (byte)0xC6;
        p[81] = (byte)0xF4;
        p[82] = (byte)0x4C;
        p[83] = (byte)0x42;
        p[84] = (byte)0xE9;
        p[85] = (byte)0xA6;
        p[86] = (byte)0x37;
        p[87] = (byte)0xED;
        p[88] = (byte)0x6B;
        p[89] = (byte)0x0B;
        p[90] = (byte)0xFF;
        p[91] = (byte)0x5C;
        p[92] = (byte)0xB6;
        p[93] = (byte)0xF4;
        p[94] = (byte)0x06;
        p[95] = (byte)0xB7;
        p[96] = (byte)0xED;
        p[97] = (byte)0xEE;
        p[98] = (byte)0x38;
        p[99] = (byte)0x6B;
        p[100] = (byte)0xFB;
        p[101] = (byte)0x5A;
        p[102] = (byte)0x89;
        p[103] = (byte)0x9F;
        p[104] = (byte)0xA5;
        p[105] = (byte)0xAE;
        p[106] = (byte)0x9F;
        p[107] = (byte)0x24;
        p[108] = (byte)0x11;
        p[109] = (byte)0x7C;
        p[110] = (byte)0x4B;
        p[111] = (byte)0x1F;
        p[112] = (byte)0xE6;
        p[113] = (byte)0x49;
        p[114] = (byte)0x28;
        p[115] = (byte)0x66;
        p[116] = (byte)0x51;
        p[117] = (byte)0xEC;
        p[118] = (byte)0xE6;
        p[119] = (byte)0x53;
        p[120] = (byte)0x81;
        p[121] = (byte)0xFF;
        p[122] = (byte)0xFF;
        p[123] = (byte)0xFF;
        p[124] = (byte)0xFF;
        p[125] = (byte)0xFF;
        p[126] = (byte)0xFF;
        p[127] = (byte)0xFF;
        p[128] = (byte)0xFF;
    }
    /**
     * The generator as a one-byte big-endian value, 2, shared by all instances in the same way as
     * p.
     */
    static final byte[] g = new byte[] { 0x2 };

    /**
     * init runs first, then p and then g are set. An ErrorException or NoSuchAlgorithmException
     * from any of these steps propagates, and no instance is returned.
     */
    public DHG1X() throws ErrorException, NoSuchAlgorithmException {
        dh = new DHG1();
        dh.init();
        dh.setP(p);
        dh.setG(g);
    }
    
    /**
     * Returns this side's public value as dh produces it; after clear this throws a
     * NullPointerException.
     */
    public byte[] getE() throws InvalidKeyException, InvalidAlgorithmParameterException {
        return dh.getE();
    }
    
    /**
     * Hands the peer's value to dh unchanged; no length or null check is done here.
     */
    public void setF(byte[]f){
        dh.setF(f);
    }
    
    /**
     * Can be called more than once: on a second call the null check skips dh.clear(), and dh stays
     * null.
     */
    public void clear(){
        if(dh!=null){
            dh.clear();
        }
        dh=null;
    }

    /**
     * Returns the shared result that dh computes from its own state and the value given to setF;
     * any exception from dh propagates unchanged.
     */
    public byte[] getK() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalStateException {
        return dh.getK();
    }

}
