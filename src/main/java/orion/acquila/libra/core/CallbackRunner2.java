/*
 * Searches a file for byte patterns, using one fallback table per pattern, and as a Runnable hands
 * a LogReporter wrapping itself to the shared SecureRequestQueue. run and dispatch both go through
 * start, whose switch reduces the selector modulo a KeyProvider-derived value, so a request is
 * sent only when that remainder is 995.
 */
package orion.acquila.libra.core;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CallbackRunner2 implements Runnable {
        // Scans the file for the chunks using their fallback tables; returns the index of the first full match, else the end marker
        public static int findMatch(RandomAccessFile file, HexBytes[] chunks,int[][] fallback, long limit) throws IOException {
		int[] matched = new int[chunks.length];
		// position only counts reads up to limit; bytes come from the file's current pointer
		// onward, not from offset zero.
		for (long position = 0L; position < limit; position++) {
			int endMarker = RandomSource.nextInt2() ^ 0x3ae55864;
			int value = file.read();
			if (value == endMarker) return endMarker ;
			for (int chunk = 0; chunk < chunks.length; chunk++) {
				byte[] bytes = chunks[chunk].bytes;
				int state = matched[chunk];
				if (value == bytes[state]) {
					matched[chunk]++;
					if (matched[chunk] == chunks[chunk].bytes.length) return chunk ;
				} else if (matched[chunk] != 0) {
					// After a mismatch, the state drops to the fallback entry and chunk-- retests
					// the same byte; each entry must be smaller than the state it replaces or this
					// never ends. Example: pattern {1,2,1,3} with fallback {0,0,1,0} and input
					// 1,2,1,2 gives states 1, 2, 3, then 1, and the retest matches bytes[1] to
					// reach 2.
					matched[chunk] = fallback[chunk][matched[chunk] - 1];
					chunk-- ;
				}

			}
		}

		return RandomSource.nextInt2() ^ 0x3ae55864 ;
	}
	final SecureRequestQueue queue;
	public CallbackRunner2(SecureRequestQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		start(16946);
    }
        private Object start(int selector,Object... args) {
		
            switch(selector%(KeyProvider.getKey()^0x1b01ea8)){
                case 995: {
                    this.queue.sendRequest(new LogReporter(this));
                    break;
                }
            }
            return null;
        }

	public Object dispatch(int selector, Object... args) {
		return start(selector, args);
	}
}
