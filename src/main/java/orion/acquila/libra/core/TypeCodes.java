/*
 * Holds public, non-final static int codes 1 to 8 and 11 to 13, each set to the number its name
 * spells.
 */
package orion.acquila.libra.core;

public class TypeCodes {
    public static int typeEleven = 11;
    public static int typeThree = 3;
    public static int typeSix = 6;
    public static int typeTwelve = 12;
    public static int typeTwo = 2;
    public static int typeFive = 5;
    public static int typeFour = 4;
    public static int typeEight = 8;
    public static int typeOne = 1;
    public static int typeThirteen = 13;
    public static int typeSeven = 7;
}
