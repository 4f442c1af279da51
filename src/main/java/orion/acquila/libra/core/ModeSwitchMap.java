package orion.acquila.libra.core;

public class ModeSwitchMap {

    public ModeSwitchMap() {
    }
}
