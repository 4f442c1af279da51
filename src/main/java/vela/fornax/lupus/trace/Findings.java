package vela.fornax.lupus.trace;

import java.util.ArrayList;
import java.util.List;

/** What an integrity check found. */
public final class Findings {
    public final List<String> items = new ArrayList<>();

    public void add(String item) {
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
