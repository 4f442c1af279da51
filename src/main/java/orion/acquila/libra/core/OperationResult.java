package orion.acquila.libra.core;

public class OperationResult {
}
