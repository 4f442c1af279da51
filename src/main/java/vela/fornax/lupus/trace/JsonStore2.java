package vela.fornax.lupus.trace;

import org.json.JSONObject;

/** The section of a {@link JsonBinding} that one {@link Action} names. */
public class JsonStore2 {
    final JsonBinding owner;
    private final JSONObject json;

    public JsonStore2(JsonBinding owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public JSONObject json() {
        return json;
    }
}
