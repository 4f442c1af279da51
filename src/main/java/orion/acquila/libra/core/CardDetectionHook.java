package orion.acquila.libra.core;

/** A hook that the kernel runs when a card is detected (the class is looked up by a hidden name). */
public interface CardDetectionHook {
    void handle();
}
