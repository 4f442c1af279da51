package vela.fornax.lupus.trace;

public class Placeholder2 {}
