/*
 * Writes log lines to text files under a folder fixed at construction, handing each line to a
 * single background thread through an unbounded queue. println stamps the call time and enqueues a
 * LogItem, and the worker thread drains the queue and calls doPrintln. doPrintln works out the
 * current file name and reopens the shared Writer when the name changes, the writer is invalid, or
 * the static dateTime override is non-empty. Each line is the formatted time followed by
 * '|'-separated tag, message and detail. getInternalStorageDirectoryPath is an unrelated static
 * helper that returns the primary storage directory path.
 */
package com.pelriren.pelnelin.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharDecoder;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import orion.acquila.libra.core.CharCodec;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.PcgRandom;
import orion.acquila.libra.core.RandomSource;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.SeedSource;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.StringDecoder;
import orion.acquila.libra.core.ValueCache;

public class FileLogger {
    /**
     * Built once in the static block below from the decoded character codes.
     */
    public static final String DEFAULT_PATH;
    private final String folderPath;
    /**
     * Holds the single open log file; doPrintln is the only caller that opens, closes or writes
     * through it.
     */
    private Writer writer;
    /**
     * Volatile so that println on any thread sees the same Worker instance.
     */
    private volatile Worker worker;

    // Strings are stored encoded and decoded character by character at runtime.
    static {
        short key = (short) (RandomSource.seed() ^ 0x7a25);
        short step = (short) (RandomSource.seed() ^ 0x6c84);
        int[] codes = new int[10];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each output code comes from the input code plus the position times step, XORed with
            // key; the array size of 10 caps the decoded length.
            codes[length] = codec.fromCode(codec.toCode(c) + ((length * step) ^ key));
            length++;
        }
        DEFAULT_PATH = new String(codes, 0, length);
    }

    /**
     * Single consumer thread that owns all file writes once started; producers only touch the
     * queue.
     */
    public class Worker implements Runnable {
        /**
         * Unbounded, so put never waits for space, and items stay queued across a worker restart.
         */
        private BlockingQueue<LogItem> queue = new LinkedBlockingQueue();
        private volatile boolean running;

        private Worker() {
        }

        public boolean isRunning() {
            boolean z;
            synchronized (this) {
                z = this.running;
            }
            return z;
        }

        /**
         * Blocks on take until an item arrives and writes each item in queue order, so lines land
         * in the file in enqueue order.
         */
        public void run() {
            while (true) {
                try {
                    LogItem log = (LogItem) this.queue.take();
                    if (log != null) {
                        FileLogger.this.doPrintln(log.timeMillis, log.tag, log.message, log.detail);
                    } else {
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Clearing running under the lock lets the next println call start a fresh
                    // thread, which picks up whatever is still queued.
                    synchronized (this) {
                        this.running = false;
                        return;
                    }
                }
            }
        }

        /**
         * The check and the set happen under one lock, so concurrent callers start at most one
         * thread per stop of the worker.
         */
        public void start() {
            synchronized (this) {
                if (!this.running) {
                    new Thread(this).start();
                    this.running = true;
                }
            }
        }

        public void enqueue(LogItem log) {
            try {
                this.queue.put(log);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Immutable-by-convention record that carries the time taken in println, so a queued line
     * keeps its original timestamp.
     */
    public static class LogItem {
        String detail;
        String message;
        long timeMillis;
        String tag;

        public LogItem(long timeMillis, String tag, String message, String detail) {
            this.timeMillis = timeMillis;
            this.tag = tag;
            this.message = message;
            this.detail = detail;
        }
    }

    /**
     * Wraps one append-mode file; fileName, mFile and mWriter are set together by open and cleared
     * together by close.
     */
    public class Writer {
        private String fileName;
        private File mFile;
        private BufferedWriter mWriter;

        private Writer() {
        }

        public boolean isValid() {
            // Also false when the file was deleted from outside, which makes doPrintln reopen and
            // recreate it.
            return this.mWriter != null && this.mFile.exists();
        }

        /**
         * Builds the full path by formatting the decoded pattern with folderPath and fileName,
         * creates missing parent folders and the file, then opens it for appending; on any failure
         * the writer is reset and false is returned.
         */
        public boolean open(String fileName) {
            this.fileName = fileName;
            Object[] formatArgs = {FileLogger.this.folderPath, fileName};
            short key = (short) (SecureRng.seed() ^ 0x20e4);
            short mask = (short) (SecureRng.seed() ^ 0x335f);
            int[] codes = new int[7];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[length] = a_2.d(codec.toCode(c), key + length, mask, codec);
                length++;
            }
            this.mFile = new File(String.format(new String(codes, 0, length), formatArgs));
            if (!this.mFile.exists()) {
                try {
                    File dir = this.mFile.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    this.mFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    close();
                    return false;
                }
            }
            try {
                // The true flag appends, so reopening the same name keeps earlier lines.
                this.mWriter = new BufferedWriter(new FileWriter(this.mFile, true));
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                close();
                return false;
            }
        }

        /**
         * Safe to call repeatedly; a close error is printed but the fields are still cleared, and
         * the result is always true.
         */
        public boolean close() {
            if (this.mWriter != null) {
                try {
                    this.mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.mWriter = null;
            this.fileName = null;
            this.mFile = null;
            return true;
        }

        /**
         * Flushes after every line so nothing sits in the buffer if the process dies; write errors
         * are swallowed and the line is lost.
         */
        public void write(String string) {
            try {
                this.mWriter.write(string);
                this.mWriter.newLine();
                this.mWriter.flush();
            } catch (IOException e) {
            }
        }

        public File getFile() {
            return this.mFile;
        }

        public String getFileName() {
            return this.fileName;
        }
    }

    public static class Builder {
        private final String path;

        public Builder(String path) {
            this.path = path;
        }

        /**
         * Static accessor used by the private FileLogger constructor to read the path.
         */
        public static String getPath(Builder builder) {
            return builder.path;
        }

        public FileLogger build() {
            return new FileLogger(this);
        }
    }

    private static final boolean USE_WORKER = true;
    /**
     * Shared by every FileLogger instance; a non-empty value replaces the formatted date in file
     * names and forces the file-name check on every line.
     */
    private static String dateTime = "";

    private void checkLogFolder() {
        File folder = new File(this.folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Runs on the worker thread; the file name comes from the current clock, not from timeMillis,
     * so a line queued before a date change can land in the newer file.
     */
    private void doPrintln(long timeMillis, String tag, String message, String detail) {
        String fileName = this.writer.getFileName();
        boolean writerValid = this.writer.isValid();
        // Skips the name check only when a file is open and valid and no date override is set;
        // otherwise the name is recomputed.
        if (fileName == null || !writerValid || !getDateTime().equals("")) {
            String newFileName = generateFileName(System.currentTimeMillis());
            if (newFileName == null || newFileName.trim().length() == 0) {
                short key = (short) (PcgRandom.seed() ^ 0x77bf);
                int[] codes = new int[30];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codes[length] = codec.fromCode(codec.toCode(c) - (key + length));
                    length++;
                }
                // An empty or blank generated name is treated as a configuration error and thrown
                // rather than writing to an unnamed file.
                throw new IllegalArgumentException(new String(codes, 0, length));
            } else if (!newFileName.equals(fileName) || !writerValid) {
                this.writer.close();
                if (!this.writer.open(newFileName)) {
                    // Open failed, so this line is dropped; the next line will try to open the
                    // file again because the writer is now invalid.
                    return;
                }
            }
        }
        this.writer.write(flatten(timeMillis, tag, message, detail).toString());
    }

    /**
     * Appends the formatted time, a '|', two decoded pieces, then tag, message and detail each
     * after a '|'; StringBuilder writes null arguments as the text null.
     */
    private CharSequence flatten(long timeMillis, String tag, String message, String detail) {
        StringBuilder sb = new StringBuilder().append(getFormattedTime(timeMillis)).append('|');
        short key = (short) (RandomSource.seed() ^ 0x2fff);
        int[] codes = new int[1];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // The key table is indexed modulo its length, so positions past its end wrap around to
            // its start.
            short tableKey = KeyTable.keys[length % KeyTable.keys.length];
            codes[length] = codec.fromCode(codec.toCode(c) - ((key + length) ^ tableKey));
            length++;
        }
        sb.append(new String(codes, 0, length));
        short infoKey = (short) (PcgRandom.seed() ^ 0x4d06);
        short infoMask = (short) (PcgRandom.seed() ^ 0x330f);
        int[] infoCodes = new int[15];
        StringCursor infoCursor = new StringCursor("");
        int infoLength = 0;
        while (infoCursor.hasNext()) {
            int c = infoCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            infoCodes[infoLength] = a_2.d(codec.toCode(c), infoKey + infoLength, infoMask, codec);
            infoLength++;
        }
        sb.append(new String(infoCodes, 0, infoLength)).append('|').append(tag).append('|').append(message).append('|').append(detail);
        return sb.toString();
    }

    /**
     * Formats the date from timeMillis with the decoded pattern unless dateTime is set, then
     * returns the id, a separator, the date and a suffix, or only date plus suffix when the id is
     * null or blank.
     */
    private String generateFileName(long timeMillis) {
        short key = (short) (PcgRandom.seed() ^ 0x1bb2);
        short mask = (short) (PcgRandom.seed() ^ 0x7fe6);
        int[] patternCodes = new int[10];
        StringCursor cursor = new StringCursor("");
        int patternLength = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            patternCodes[patternLength] = a_2.c(key & patternLength, key | patternLength, codec.toCode(c), mask, codec);
            patternLength++;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(new String(patternCodes, 0, patternLength));
        // Uses the device's default zone, so the file name follows local time.
        dateFormat.setTimeZone(TimeZone.getDefault());
        String date = (dateTime == null || dateTime.equals("")) ? dateFormat.format(new Date(timeMillis)) : getDateTime();
        String appId = PelneLinInfo.getFileNameId();
        short suffixKey = (short) (ValueCache.seed() ^ 0xffff84a7);
        int[] suffixCodes = new int[15];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int c = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            suffixCodes[suffixLength] = codec.fromCode(codec.toCode(c) + suffixKey + suffixKey + suffixLength);
            suffixLength++;
        }
        String suffix = new String(suffixCodes, 0, suffixLength);
        // Checks the id a second time through a fresh call, so a blank id also falls back to the
        // date-and-suffix form.
        if (appId == null || PelneLinInfo.getFileNameId().trim().equals("")) {
            return b_2.q(date, suffix);
        }
        StringBuilder stringBuilder = new StringBuilder().append(PelneLinInfo.getFileNameId());
        short separatorKey = (short) (SecureRng.seed() ^ 0x4031);
        int[] separatorCodes = new int[1];
        StringCursor separatorCursor = new StringCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int c = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int doubled = separatorKey + separatorKey;
            separatorCodes[separatorLength] = a_2.v(doubled & separatorKey, doubled | separatorKey, separatorLength, codec.toCode(c), codec);
            separatorLength++;
        }
        return stringBuilder.append(new String(separatorCodes, 0, separatorLength)).append(date).append(suffix).toString();
    }

    /**
     * Builds a fresh SimpleDateFormat on every call, so it is never shared between threads.
     */
    private String getFormattedTime(long timeMillis) {
        short key = (short) (PcgRandom.seed() ^ 0x37f4);
        int[] codes = new int[25];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[length] = a_2.w(key + key, length, codec.toCode(c), codec);
            length++;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(new String(codes, 0, length));
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * From SDK 30 on, resolves a system service reflectively on the given context and returns the
     * absolute path of the primary storage volume's directory; older versions return the external
     * storage directory from Environment.
     */
    public static String getInternalStorageDirectoryPath(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                String serviceName = StringDecoder.decode("", (short) (SecureRng.seed() ^ 0x32bb));

                short classKey = (short) (RandomSource.seed() ^ 0x31b);
                short classMask = (short) (RandomSource.seed() ^ 0x2734);
                int[] classCodes = new int[23];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int c = classCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    classCodes[classLength] = a_2.z(codec.toCode(c), classKey + classLength, classMask, codec);
                    classLength++;
                }
                Class<?> targetClass = a_2.g(classCodes, 0, classLength);

                short paramKey = (short) (SeedSource.seed() ^ 0x995);
                int[] paramCodes = new int[16];
                StringCursor paramCursor = new StringCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int c = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(c) + (paramKey ^ paramLength));
                    paramLength++;
                }
                Class<?>[] parameterTypes = {a_2.g(paramCodes, 0, paramLength)};

                short methodKey = (short) ~(ConstantPool.seed() ^ 0x672c);
                short methodMask = (short) (ConstantPool.seed() ^ 0xffffefc4);
                int[] methodCodes = new int[16];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int c = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    methodCodes[methodLength] = CharDecoder.decode(methodKey + methodLength, codec.toCode(c), methodMask, codec);
                    methodLength++;
                }
                // getMethod only finds public methods, including inherited ones, on the decoded
                // class.
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);

                // The storage manager is obtained reflectively.
                Object storageManager;
                try {
                    method.setAccessible(true);
                    storageManager = method.invoke(context, new Object[]{serviceName});
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the service lookup's own
                    // exception.
                    throw e.getCause();
                }
                // StorageVolume.getDirectory exists from SDK 30, matching the version check above.
                return StorageVolumeHelper.primaryVolume((StorageManager) storageManager).getDirectory().getAbsolutePath();
            } catch (Throwable t) {
                // Any failure, checked or not, reaches the caller unchanged and unwrapped.
                throw FileLogger.<RuntimeException>sneakyThrow(t);
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Static and unsynchronized, so the value applies to all loggers and is read on the worker
     * thread without any lock.
     */
    public static void setDateTime(String dateTime) {
        FileLogger.dateTime = dateTime;
    }

    public static String getDateTime() {
        return dateTime;
    }

    /**
     * Creates the log folder at once so that the first open only has to create the file.
     */
    private FileLogger(Builder builder) {
        this.folderPath = Builder.getPath(builder);
        this.writer = new Writer();
        this.worker = new Worker();
        checkLogFolder();
    }

    /**
     * Returns as soon as the item is queued; the actual write happens later on the worker thread.
     */
    public void println(String tag, String message, String detail) {
        long timeMillis = System.currentTimeMillis();
        if (USE_WORKER) {
            if (!this.worker.isRunning()) {
                this.worker.start();
            }
            this.worker.enqueue(new LogItem(timeMillis, tag, message, detail));
            return;
        }
        doPrintln(timeMillis, tag, message, detail);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked after erasure, so the throwable passes
        // through as is; the RuntimeException return type lets callers write throw at the call
        // site.
        throw (T) thrown;
    }
}
