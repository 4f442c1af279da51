package orion.acquila.libra.core;

// The schema step that PelneLinDatabase registers under this name; its statements are the in-tree SchemaMigration4's.
public class Migration13To14 extends SchemaMigration4 {
    public Migration13To14(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
