package vela.fornax.lupus.trace;

/** A key of the nested findings report; its name is the JSON member name. */
public final class Action {
    private final String name;

    public Action(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
