package vela.fornax.lupus.trace;

/** A key of the nested findings report; its name is the JSON member name. */
public final class Key2 {
    private final String name;

    public Key2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
