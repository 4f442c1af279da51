package orion.acquila.libra.core;

// The schema step that PelneLinDatabase registers under this name; its statements are the in-tree SchemaMigration2's.
public class Migration11To12 extends SchemaMigration2 {
    public Migration11To12(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
