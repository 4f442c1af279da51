package vela.fornax.lupus.trace;

public interface Callback2 {}
