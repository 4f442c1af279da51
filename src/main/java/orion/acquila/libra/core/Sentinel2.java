package orion.acquila.libra.core;

public class Sentinel2 {}
