package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class PatternMatcher2 implements Runnable {

    final Object lock;
    final boolean[] done;
    final TaskOwner owner;
    final RecordEntity entity;

    public PatternMatcher2(TaskOwner owner,
                           RecordEntity entity,
                           Object lock,
                           boolean[] done) {
        this.owner = owner;
        this.entity = entity;
        this.lock = lock;
        this.done = done;
    }

    public static Set matchPatterns(RandomAccessFile raf, HexBytes[] hexBytes, int[][] lps, long length) throws IOException {
        HashSet matchedIndices = new HashSet();
        int[] patternIndices = new int[hexBytes.length];

        for (long i = 0L; i < length; i = (i | 0x1) + (i & 0x1)) {
            int byteFromImage = raf.read();

            for (int j = 0; j < hexBytes.length; j = (j | 0x1) + (j & 0x1)) {
                byte[] searchBytes = hexBytes[j].bytes;
                int patIdx = patternIndices[j];
                if (byteFromImage == searchBytes[patIdx]) {
                    patternIndices[j] = (patIdx | 0x1) + (patIdx & 0x1);
                    if (patternIndices[j] == searchBytes.length) {
                        matchedIndices.add(j);
                        patternIndices[j] = 0;
                    }
                } else if (patIdx != 0) {
                    // Fall back along the prefix table and retry the same pattern.
                    patternIndices[j] = lps[j][patIdx - 1];
                    j--;
                }
            }
        }
        return matchedIndices;
    }

    private Object dispatch(int selector, Object... args) {
        try {
            switch (selector % (KeyTable.getKeyInt() ^ 0x1B01EA8)) {
                case 995:
                    Context context = AppContextHolder.context;

                    int classSeed = KeySource.next();
                    short classKey = (short) ((~classSeed | 0xffffb69f) & (classSeed | 0x4960));
                    int[] classCodes = new int[23];
                    CharCursor2 classCursor = new CharCursor2("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int code = classCursor.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[classLength % table.length];
                        int doubled = classKey + classKey;
                        int shift = (doubled & classLength) + (doubled | classLength);
                        int sum = ~tableKey & shift | ~shift & tableKey;
                        while (offset != 0) {
                            int partial = sum ^ offset;
                            offset = (offset & sum) << 1;
                            sum = partial;
                        }
                        classCodes[classLength] = decoder.mapChar(sum);
                        classLength = (classLength | 1) + (classLength & 1);
                    }
                    Class<?> contextClass = a_2.g(classCodes, 0, classLength);

                    int getterSeed = SeedSource.nextInt();
                    short getterKey = (short) (~getterSeed & 0x41ac | ~0x41ac & getterSeed);
                    int[] getterCodes = new int[21];
                    CharCursor2 getterCursor = new CharCursor2("");
                    int getterLength = 0;
                    while (getterCursor.hasNext()) {
                        int code = getterCursor.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        getterCodes[getterLength] = decoder.mapChar(decoder.offsetOf(code) - ((getterKey | getterLength) & (~getterKey | ~getterLength)));
                        getterLength = (getterLength | 1) + (getterLength & 1);
                    }
                    Method contextGetter = a_2.x(getterCodes, 0, getterLength, contextClass, null);

                    Object contextObject;
                    try {
                        contextGetter.setAccessible(true);
                        contextObject = contextGetter.invoke(context, null);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }

                    PelneLinDatabase.getInstance((Context) contextObject).getPelneLinDao().insertRecord(entity);
                    synchronized (lock) {
                        done[0] = true;
                        lock.notifyAll();
                        return null;
                    }
                default:
                    break;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        dispatch(37805);
    }

    public Object invoke(int op, Object... params) {
        return dispatch(op, params);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
