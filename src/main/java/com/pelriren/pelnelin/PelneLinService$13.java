/*
 * Adapts ResultCallback2 callbacks into calls on an NFCMediaDownloadListener, routing each one
 * through dispatchDownload by an opcode whose remainder against a ConstantPool key selects a case.
 * The two cases fed a String and a boolean each build a LocalFileCache for the application
 * context. They pass the listener either the downloaded file or the cached file and forward the
 * boolean unchanged. The case with no arguments calls onFail, and every path, including remainders
 * without a case, returns null.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.utils.nfc.NFCMediaDownloadListener;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.LocalFileCache;
import orion.acquila.libra.core.MersenneTwister;
import orion.acquila.libra.core.RandomSource3;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.ResultCallback2;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.ValueCache;

class PelneLinService$13 implements ResultCallback2 {

    final PelneLinService this$0;
    /**
     * Target of every forwarded outcome; it is used without a null check.
     */
    final NFCMediaDownloadListener listener;

    public PelneLinService$13(final PelneLinService service, final NFCMediaDownloadListener listener) {
        this.this$0 = service;
        this.listener = listener;
    }

    // Routes each callback to its handler by an opcode taken modulo a runtime key.
    private Object dispatchDownload(final int n, final Object... array) {
        switch (n % (0x1B01EA8 ^ ConstantPool.getKey())) {
            default: {
                return null;
            }
            case 620: {
                final String s = (String) array[0];
                final boolean booleanValue = (boolean) array[1];
                // The cast to short keeps only the low 16 bits of the XOR, so the seed lies in
                // -32768..32767.
                final short seed = (short) (MersenneTwister.nextInt() ^ 0x31EA);
                final int[] array2 = new int[8];
                final StringCursor key = new StringCursor("");
                int index = 0;
                while (key.hasNext()) {
                    final int char1 = key.readChar();
                    final Strategy forCode = Strategy.forCode(char1);
                    final int offsetOf = forCode.offsetOf(char1);
                    // keyTable is indexed modulo its length, so the loop never reads past the
                    // table however long the cursor is.
                    final short mask = ReceiverRegistrar.keyTable[index % ReceiverRegistrar.keyTable.length];
                    final int shift = seed + seed + index;
                    // This expression equals mask ^ shift, and the next line's (xor & offsetOf) +
                    // (offsetOf | xor) equals offsetOf + xor, because a & b plus a | b always sums
                    // to a + b.
                    final int xor = (~mask | ~shift) & (mask | shift);
                    array2[index] = forCode.mapChar((xor & offsetOf) + (offsetOf | xor));
                    index++;
                }
                new String(array2, 0, index);
                final int source = ConstantPool.getKey();
                final short seed2 = (short) (~source & 0x344A | ~0x344A & source);
                final int[] array3 = new int[2];
                final StringCursor key2 = new StringCursor("");
                int index2 = 0;
                while (key2.hasNext()) {
                    final int char2 = key2.readChar();
                    final Strategy forCode2 = Strategy.forCode(char2);
                    array3[index2] = forCode2.mapChar(forCode2.offsetOf(char2) - ((seed2 | index2) & (~seed2 | ~index2)));
                    // Adds one to index2 by repeated XOR and carry: from 3 the loop gives sum 2
                    // with carry 2, then sum 0 with carry 4, then sum 4 with carry 0, leaving 4.
                    int carry = 1;
                    while (carry != 0) {
                        final int sum = index2 ^ carry;
                        carry = (index2 & carry) << 1;
                        index2 = sum;
                    }
                }
                new String(array3, 0, index2);
                // When isCached is false the listener gets getDownloadedFile, otherwise it gets
                // getCacheFile; the boolean argument goes to both the cache and the listener.
                final LocalFileCache cache = new LocalFileCache(AppContextHolder.appContext, s, booleanValue);
                if (!cache.isCached()) {
                    this.listener.onReady(cache.getDownloadedFile(), booleanValue);
                } else {
                    this.listener.onReady(cache.getCacheFile(), booleanValue);
                }
                break;
            }
            // Matches the empty argument array that onCancel sends, and reads nothing from it.
            case 78: {
                this.listener.onFail();
                break;
            }
            case 72: {
                final String s = (String) array[0];
                final boolean booleanValue = (boolean) array[1];
                final int source = ValueCache.getCachedValue();
                // ~a & ~K | K & a is the complement of a ^ K, so seed is the bitwise inverse of
                // the cached value XOR the constant, cut to 16 bits.
                final short seed = (short) (~source & ~0x15C9 | 0x15C9 & source);
                final int source2 = ValueCache.getCachedValue();
                final short step = (short) (~source2 & ~0x2E5C | 0x2E5C & source2);
                final int[] array4 = new int[11];
                final StringCursor key3 = new StringCursor("");
                int index3 = 0;
                while (key3.hasNext()) {
                    final int char3 = key3.readChar();
                    final Strategy forCode3 = Strategy.forCode(char3);
                    final int offsetOf = forCode3.offsetOf(char3);
                    final short mask = ReceiverRegistrar.keyTable[index3 % ReceiverRegistrar.keyTable.length];
                    final int product = index3 * step;
                    // (product & seed) + (product | seed) equals product + seed, so shift is
                    // index3 * step + seed, with int overflow wrapping.
                    final int shift = (product & seed) + (product | seed);
                    array4[index3] = forCode3.mapChar(offsetOf - (~shift & mask | ~mask & shift));
                    int carry = 1;
                    while (carry != 0) {
                        final int sum = index3 ^ carry;
                        carry = (carry & index3) << 1;
                        index3 = sum;
                    }
                }
                new String(array4, 0, index3);
                final int source3 = RandomSource3.nextInt();
                final short seed2 = (short) (~source3 & 0x660 | ~0x660 & source3);
                final int source4 = RandomSource3.nextInt();
                // Because 0xFFFFC371 is the complement of 0x3C8E, this reduces to source4 ^
                // 0x3C8E, truncated to short.
                final short step2 = (short) ((~source4 | 0xFFFFC371) & (source4 | 0x3C8E));
                final int[] array5 = new int[2];
                final StringCursor key4 = new StringCursor("");
                int index4 = 0;
                while (key4.hasNext()) {
                    final int char4 = key4.readChar();
                    final Strategy forCode4 = Strategy.forCode(char4);
                    final int offsetOf = forCode4.offsetOf(char4);
                    final int product = index4 * step2;
                    array5[index4] = forCode4.mapChar(offsetOf - (~product & seed2 | ~seed2 & product));
                    // (index4 | 1) + (index4 & 1) is index4 + 1: for 2 it gives 3 + 0, and for 3
                    // it gives 3 + 1.
                    index4 = (index4 | 1) + (index4 & 1);
                }
                new String(array5, 0, index4);
                // Same cache decision as the other String-and-boolean case, so both paths deliver
                // a file in the same way.
                final LocalFileCache cache = new LocalFileCache(AppContextHolder.appContext, s, booleanValue);
                if (!cache.isCached()) {
                    this.listener.onReady(cache.getDownloadedFile(), booleanValue);
                } else {
                    this.listener.onReady(cache.getCacheFile(), booleanValue);
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void onResult(final String s, final boolean b) {
        // onResult and onStatus both send a String and a boolean, the layout the file-delivering
        // cases cast from; the opcode decides which case runs.
        this.dispatchDownload(95778, s, b);
    }

    @Override
    public void onCancel() {
        this.dispatchDownload(112962);
    }

    @Override
    public void onStatus(final String s, final boolean b) {
        this.dispatchDownload(41111, s, b);
    }

    /**
     * Public entry with a caller-chosen opcode; the arguments must fit the casts of whichever case
     * the remainder selects.
     */
    public Object dispatch(final int n, final Object... array) {
        return this.dispatchDownload(n, array);
    }
}
