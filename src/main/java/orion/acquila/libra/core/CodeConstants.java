package orion.acquila.libra.core;

public class CodeConstants {

    public static int code16 = 16;
    public static int code43 = 43;
    public static int code31 = 31;
    public static int code7 = 7;
    public static int code28 = 28;
    public static int code19 = 19;
    public static int code49 = 49;
    public static int code4 = 4;
    public static int code45 = 45;
    public static int code18 = 18;
    public static int code25 = 25;
    public static int code51 = 51;
    public static int code53 = 53;
    public static int code34 = 34;
    public static int code9 = 9;
    public static int code13 = 13;
    public static int code36 = 36;
    public static int code33 = 33;
    public static int code6 = 6;
    public static int code21 = 21;
    public static int code23 = 23;
    public static int code35 = 35;
    public static int code5 = 5;
    public static int code48 = 48;
    public static int code29 = 29;
    public static int code8 = 8;
    public static int code38 = 38;
    public static int code42 = 42;
    public static int code26 = 26;
    public static int code12 = 12;
    public static int code37 = 37;
    public static int code11 = 11;
    public static int code2 = 2;
    public static int code39 = 39;
    public static int code47 = 47;
    public static int code14 = 14;
    public static int code20 = 20;
    public static int code24 = 24;
    public static int code15 = 15;
    public static int code30 = 30;
    public static int code41 = 41;
    public static int code46 = 46;
    public static int code54 = 54;
    public static int code3 = 3;
    public static int code40 = 40;
    public static int code1 = 1;
    public static int code10 = 10;
    public static int code44 = 44;
    public static int code50 = 50;
    public static int code52 = 52;
    public static int code22 = 22;
    public static int code17 = 17;
    public static int code32 = 32;
    /** Error codes of the app-version check (PelneLinService$9$1); no caller fixes their numbers: chosen distinct. */
    public static int FORCE_UPDATE = 1;
    public static int OPTIONAL_UPDATE = 2;

    public static boolean isMatch(int result) {
        for (int i = 0; i < (result % 10);) {
            if (i == result || result == TableIndex.table.length()) {
                return true;
            } i += 4;
        }
        return false;
    }
}
