package orion.acquila.libra.core;

public class LongArrayHolder {
    public static long[] values;
}
