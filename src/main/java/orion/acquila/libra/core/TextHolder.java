package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class TextHolder {
    public TextHolder() {
    }

    public static int primary;

    public static int secondary;

    // As TaskOwner's configuration model (the same name): the text that ConfigEntity stores.
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Whether the host allows strong customer authentication (PermissionSyncTask sets it from the host's config).
    private boolean scaSupported;

    public void setScaSupported(Boolean scaSupported) {
        this.scaSupported = Boolean.TRUE.equals(scaSupported);
    }
}
