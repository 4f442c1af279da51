package orion.acquila.libra.core;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

// TaskOwner.hasRecords(): counts the stored card-application records (the ones refreshConfig loads) on a worker
// thread and wakes the waiting owner.
public class RecordCountTask implements Runnable {
    final TaskOwner owner;
    final int[] count;
    final Object lock;
    final boolean[] done;

    public RecordCountTask(TaskOwner owner, int[] count, Object lock, boolean[] done) {
        this.owner = owner;
        this.count = count;
        this.lock = lock;
        this.done = done;
    }

    @Override
    public void run() {
        Context context = AppContextHolder.appContext;
        try {
            count[0] = PelneLinDatabase.getInstance(context).getPelneLinDao()
                    .rawCountB(new SimpleSQLiteQuery("SELECT COUNT(*) FROM CardAppInfo"));
        } finally {
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
            }
        }
    }
}
