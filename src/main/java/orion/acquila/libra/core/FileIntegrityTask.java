package orion.acquila.libra.core;

import java.io.File;
import java.security.MessageDigest;
import java.util.Set;

public final class FileIntegrityTask implements Runnable {
    public final UiDispatcher owner;
    public final int mode;
    public final int limit;
    public final String path;
    public FileIntegrityTask(UiDispatcher owner, int mode, int limit, String path) {
        this.owner = owner;
        this.mode = mode;
        this.limit = limit;
        this.path = path;
    }
    private Object dispatch(int op, Object... args) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                UiDispatcher.reportStatusTo(owner, mode, limit, path);
                return null;
            }
            default: return null;
        }
    }
    public static boolean matchesDigest(File file, MessageDigest digest, Set expected) {
        digest.reset();
        digest.update((file.getName() + file.length()).getBytes());
        return expected.contains(new HexBytes(digest.digest()));
    }
    @Override
    public final void run() { this.dispatch(32897); }
    public Object dispatch2(int op, Object... args) { return dispatch(op, args); }
}
