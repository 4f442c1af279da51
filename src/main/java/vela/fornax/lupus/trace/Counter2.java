package vela.fornax.lupus.trace;

public class Counter2 {
	public static int counter=0;
}
