package vela.fornax.lupus.trace;

public class Spacer2 {}
