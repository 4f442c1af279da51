package vela.fornax.lupus.trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/** The files under a path (recursively when asked). */
public final class PathEnumeration implements Enumeration<File> {
    private final List<File> files = new ArrayList<>();
    private int index;

    public PathEnumeration(String path) {
        this(path, false);
    }

    public PathEnumeration(String path, boolean recursive) {
        collect(new File(path), recursive);
    }

    private void collect(File dir, boolean recursive) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            files.add(child);
            if (recursive && child.isDirectory()) {
                collect(child, true);
            }
        }
    }

    @Override
    public boolean hasMoreElements() {
        return index < files.size();
    }

    @Override
    public File nextElement() {
        return files.get(index++);
    }

    public List<File> files() {
        return Collections.unmodifiableList(files);
    }
}
