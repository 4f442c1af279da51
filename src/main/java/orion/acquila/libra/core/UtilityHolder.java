package orion.acquila.libra.core;

public final class UtilityHolder {
	/**
	 * Hides the constructor as the class is not supposed to be instantiated.
	 */
	private UtilityHolder() {
	}
}
