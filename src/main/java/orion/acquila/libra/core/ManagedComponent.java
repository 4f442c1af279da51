package orion.acquila.libra.core;

/** The component that PelneLinService's ADB-setting observer looks up by reflection (a hidden class name) and triggers. */
public interface ManagedComponent {
    void trigger();
}
