package orion.acquila.libra.core;

/** The login token the SDK keeps in its database (DeviceState stores a fresh UUID; TaskOwner saves and reads it). */
public class LoginData {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
