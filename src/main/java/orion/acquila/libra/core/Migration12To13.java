package orion.acquila.libra.core;

// The schema step that PelneLinDatabase registers under this name; its statements are the in-tree SchemaMigration3's.
public class Migration12To13 extends SchemaMigration3 {
    public Migration12To13(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
