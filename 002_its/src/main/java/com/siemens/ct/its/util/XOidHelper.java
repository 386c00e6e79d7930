package com.siemens.ct.its.util;

import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;

public class XOidHelper {
	final static int MAX_OID_LENGTH = 128; // OID编码缓冲区的最大字节数
    /**
     * Encodes a dotted OID string into its content bytes. For "1.2.840", 1*40+2 = 42 gives 0x2A,
     * and 840 = 6*128 + 72 gives 0x86 0x48.
     */
    public static byte[] changedString2ByteArray(String oidString) throws Asn1EncodeContextException{
    

        //检查字符串只含数字和点
        char []oid=oidString.toCharArray();
        // Only digits and dots pass this check. Empty segments such as in "1..2" still pass it,
        // and parseInt then throws NumberFormatException. A trailing dot is dropped by split.
        for(int i=0;i<oid.length;i++)
        {
        	if(oid[i]=='.')
        	  continue;
        	if(oid[i]>'9'||oid[i]<'0')
        		throw new Asn1EncodeContextException("无效的OID字符串 : "+oidString);
        }
        //把OID值填入
        int curOfNumbers = 0; // 已经处理的数字的个数。
		int intVal = 0;

		byte byArray[] = new byte[MAX_OID_LENGTH];
		byte oidOctetArray[] = new byte[MAX_OID_LENGTH];

		int arrayPos = 0;// 数组位置,用于记录里面有多少个 oid字节填入。
		int i;

		// 利用java 以点号分割字符串。
		String[] strVals = (oidString).split("\\.");

		for (i = 0; i < strVals.length; i++) {
			String val = strVals[i];
			// A segment too large for an int also throws NumberFormatException.
			int nums = Integer.parseInt(val);
			curOfNumbers++;
			// A string with a single number writes no byte at all and returns an empty array.
			if (curOfNumbers == 1) {
				intVal = nums*40;
			} else if (curOfNumbers != 2) {

				// 其余数字按每字节7位编码，除最后一个字节外最高位置1
				intVal = nums;

				int oidPos = 0;
				// Collects 7-bit groups starting from the lowest. The high bit is set on every
				// group except the first one produced, which becomes the last byte written.
				do {
					oidOctetArray[oidPos] = (byte) (intVal & 127);
					if (oidPos != 0) {
						oidOctetArray[oidPos] |= 0x80;
					}
					/* Next 7 bits. */
					oidPos++;
					intVal = intVal >> 7;
				} while (intVal > 0);

				// Writes the groups in reverse order, so the most significant group comes first.
				while (oidPos > 0) {
					byArray[arrayPos++] = oidOctetArray[--oidPos];
				}
			} else { // 第２个数，与第一个数合并后写入。
				// The first two numbers share one number, first*40+second, written in 7-bit groups
				// like the rest: the high groups first with their high bit set.
				intVal += nums;
				for (int g = 28; g > 0; g -= 7)
					if ((intVal >> g) != 0)
						byArray[arrayPos++] = (byte) (0x80 | ((intVal >> g) & 127));
				byArray[arrayPos++] = (byte) (intVal & 127);

			}
		}
		// byArray holds at most MAX_OID_LENGTH bytes. A longer encoding throws
		// ArrayIndexOutOfBoundsException before this point.
		byte[]ret=new byte[arrayPos];
		System.arraycopy(byArray, 0, ret, 0, arrayPos);
		return ret;
    }
    
    /**
     * Reverses changedString2ByteArray: {0x2A, 0x86, 0x48} becomes "1.2.840" and {0x88, 0x37}
     * "2.999". Returns null for null input; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static String changedByte2String(byte[] c)
	{
		if(c == null) return null;
		int x, y;
		StringBuffer s = new StringBuffer();

		// the first number, first*40+second, may take several 7-bit groups like the rest
		int n = 0;
		int t = 0;
		do {
			t = t << 7 | (c[n] & 0x7f);
		} while ((c[n++] & 0x80) != 0 && n < c.length);
		x = t / 40;
		y = t % 40;
        // A first number of 80 or more belongs to top arc 2. For example, 120 gives "2.40" rather
        // than "3.0".
        if(x>2)
        {
        	 y = y + (x - 2)*40;
             x = 2;
        }
        s.append(x);
		s.append('.');
		s.append(y);
		// rest of the bytes of the oid...
		int value = 0;
		// Builds each number from 7-bit groups until a byte without its high bit ends it. Groups
		// left open at the end of the array are not appended.
		for ( x=n; x<c.length; x++)
		{
			t = (c[x]&0xFF);
			value = value << 7 | (t & 0x7f);
			if ((t & 0x80) == 0)
			{
				s.append('.');
				s.append(value);
				value = 0;
			}
		}
		return s.toString();
	} 
}
