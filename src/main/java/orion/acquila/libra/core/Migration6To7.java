package orion.acquila.libra.core;

// The schema step that PelneLinDatabase registers under this name; its statements are the in-tree DatabaseMigration5's.
public class Migration6To7 extends DatabaseMigration5 {
    public Migration6To7(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
