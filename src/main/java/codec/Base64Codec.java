/*
 * Builds the standard Base64 alphabet and its reverse lookup table once, when the class loads.
 */
package codec;

public abstract class Base64Codec {
    public static final char[] ENCODE_TABLE = new char[64];
    public static final byte[] DECODE_TABLE;
    static {
        int i=0;
        // Fills indices 0 to 25 with A to Z, 26 to 51 with a to z, and 52 to 61 with 0 to 9,
        // leaving 62 and 63 for the two symbols.
        for(int j=65;j<=90;j++){
            ENCODE_TABLE[i]=(char)j;
            i++;
        }
        for(int j=97;j<=122;j++){
            ENCODE_TABLE[i]=(char)j;
            i++;
        }
        for(int j=48;j<=57;j++){
            ENCODE_TABLE[i]=(char)j;
            i++;
        }
        ENCODE_TABLE[i]='+';
        ENCODE_TABLE[i+1]='/';
        // ASCII characters outside the alphabet decode to -1
        DECODE_TABLE=new byte[128];
        for(i=0;i<DECODE_TABLE.length;i++){
            DECODE_TABLE[i]=-1;
        }
        // Inverts the encode table; for example, 'a' (ASCII 97) maps back to 26.
        for(i=0;i<64;i++){
            byte _byte=(byte)i;
            DECODE_TABLE[ENCODE_TABLE[i]]=_byte;
        }

    }
}
