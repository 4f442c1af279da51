/*
 * Two mutable static settings visible program-wide: radix 2, maximum 0xFF.
 */
package orion.acquila.libra.core;

public class Constants {

    public static int radix = 2;
    public static int maxValue = 0xFF; //255

}
