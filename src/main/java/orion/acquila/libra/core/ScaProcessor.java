package orion.acquila.libra.core;

public class ScaProcessor {
}
