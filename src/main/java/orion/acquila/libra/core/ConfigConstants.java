package orion.acquila.libra.core;

public class ConfigConstants {
    public static int count13 = 13;
    public static int offsetNeg2 = -2;
    public static int range33 = 33;
    public static int shift4 = 4;
    public static int size64 = 64;
    public static int width4 = 4;
    public static int stride2 = 2;
    public static int limit70 = 70;
    public static byte byteNeg24 = (byte) -24;
    public static byte byteNeg1 = (byte) -1;
    public static byte byte21 = 21;
    public static byte byte8 = 8;
    public static int bits8 = 8;
    public static int maxMask = 0x7FFFF;
}
