package orion.acquila.libra.core;

public final class ConstantsHolder {
    
    
    /**
     * Hides the constructor as the class is not supposed to be instantiated.
     */
    private ConstantsHolder() {
    }
}
