package orion.acquila.libra.core;

/** Whether the card-detection hook runs; nothing in the SDK turns it on. */
public class DetectionConfig {
    private static final DetectionConfig INSTANCE = new DetectionConfig();

    public static DetectionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
