package orion.acquila.libra.core;

public class Amounts {
    public static double amount = 0;
}
