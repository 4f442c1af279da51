package orion.acquila.libra.core;

// The schema step that PelneLinDatabase registers under this name; its statements are the in-tree DatabaseMigration6's.
public class Migration7To8 extends DatabaseMigration6 {
    public Migration7To8(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
