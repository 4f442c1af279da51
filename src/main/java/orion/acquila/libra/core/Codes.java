package orion.acquila.libra.core;

/** Host error sub-codes that ZipWriter and the logging callbacks compare against (named like TypeCodes). */
public class Codes {
    public static int oneValue = 1;
    public static int twoValue = 2;
    public static int fiveValue = 5;
    public static int nineValue = 9;
    public static int elevenValue = 11;
    /** Sub-code of the app-version check's answers (PelneLinService$9$1); no caller fixes its number: chosen apart from the others. */
    public static int APP_VERSION_STATUS = 4;
}
