/*
 * Keeps a list of hex-encoded entries and sends every operation through two id switches: dispatch
 * for instance work and dispatchStatic for shared work. Each public wrapper passes a fixed id,
 * which is reduced modulo a divisor from ConstantPool to pick a case. Taking an entry decodes its
 * hex, removes it from the front and XORs it with the key bytes. Other cases wipe the list,
 * request data from PosApi when online, log the current date, or compare the list size with
 * CallbackRouter.retryLimit. The single instance lives in CallbackRouter.authState.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import app.support.helpers.Shims;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class SecureRequestQueue {
   /**
    * Entries are hex strings. The front entry is taken first, and each entry is removed once it is
    * taken.
    */
   private LinkedList<String> queue = new LinkedList<>();

   /**
    * Unboxes the routed result, so the case it reaches must yield a Boolean.
    */
   private boolean isOnline() {
      return (Boolean) this.dispatch(94489);
   }

   /**
    * Returns a new 32-byte all-zero array on each call; it is the result when the list is empty.
    */
   public static byte[] zeroBlock() {
      return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   }

   /**
    * Creation itself happens under the class lock in dispatchStatic.
    */
   public static synchronized SecureRequestQueue getInstance() {
      return (SecureRequestQueue) dispatchStatic(116574);
   }

   /**
    * Turns each character from the cursor into a code point through its Strategy, then passes the
    * count and the message to Shims.registerCodePoints. The chars array holds two entries, so the
    * cursor must yield at most two characters.
    */
   public static void logSystemInfo() {
      String message = ApiError.decode("", (short) (MersenneTwister.nextInt() ^ 0x25d7));
      int seed = MersenneTwister.nextInt() ^ 0xc6aff1be;
      int seed2 = RandomSource.nextInt2();
      short key = (short) ((~seed | ~seed2) & (seed2 | seed));
      int[] chars = new int[2];
      StringCursor cursor = new StringCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int code = cursor.readChar();
         Strategy strategy = Strategy.forCode(code);
         int offset = strategy.offsetOf(code);
         int doubled = key + key;
         chars[length] = a_2.w(doubled & length, doubled | length, offset, strategy);
         // This equals length + 1: for 2 it gives (3)+(0)=3, and for 3 it gives (3)+(1)=4.
         length = (length | 1) + (length & 1);
      }
      Shims.registerCodePoints(0, length, message, chars);
   }

   public static LinkedList getQueue(SecureRequestQueue requestQueue) {
      return (LinkedList) dispatchStatic(71173, requestQueue);
   }

   private String getKey() {
      return (String) this.dispatch(13505);
   }

   // Routes an instance operation id to its implementation.
   private Object dispatch(int id, Object... args) {
      // The divisor is read from ConstantPool at call time, so which case an id reaches depends on
      // that value. Ids that match no case return null.
      int op = id % (ConstantPool.getKey() ^ 0x1b01ea8);
      int index = 0;
      Object result = null;
      switch (op) {
         case 1:
            // Every entry is overwritten with an empty string before the list is cleared.
            while (index < this.queue.size()) {
               this.queue.set(index, "");
               int carry = 1;
               // This carry loop adds 1 to index. For index 5: sum 4 with carry 2, then sum 6 with
               // carry 0.
               while (carry != 0) {
                  int sum = index ^ carry;
                  carry = (carry & index) << 1;
                  index = sum;
               }
            }
            this.queue.clear();
            break;
         case 2: {
            OperationListener listener = (OperationListener) args[0];
            try {
               // When offline, the listener gets onSuccess2(null) at once and no request is sent.
               // When online, the retry limit goes to PosApi as a string, and ListResponseCallback
               // passes the reply to the listener.
               if (!this.isOnline()) {
                  listener.onSuccess2(null);
               } else {
                  PosApi.getSeeds2(Integer.toString(CallbackRouter.retryLimit)).enqueue(new ListResponseCallback(this, listener));
               }
            } catch (Throwable error) {
               // Any throwable, including one from the online check, is logged with its stack
               // trace and reported to the listener as E100 with its localized message.
               PelneLinLogger.logStackTrace(error, true);
               listener.onError(InternalErrorCodes.E100, error.getLocalizedMessage());
            }
            break;
         }
         case 3: {
            StringBuilder builder = new StringBuilder();
            int seed = SeedSource.nextInt();
            short key = (short) (~seed & 0x5e7b | ~0x5e7b & seed);
            int seed2 = SeedSource.nextInt();
            short step = (short) (~seed2 & 0x4b33 | ~0x4b33 & seed2);
            int[] chars = new int[18];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
               int code = cursor.readChar();
               Strategy strategy = Strategy.forCode(code);
               int offset = strategy.offsetOf(code);
               short[] table = ReceiverRegistrar.keyTable;
               short mask = table[length % table.length];
               int doubled = key + key;
               int scaled = length * step;
               int sum = (doubled & scaled) + (doubled | scaled);
               // (~m | ~s) & (m | s) is m XOR s, and (a&b)+(a|b) above is a+b. So each code is
               // offset plus the table value XOR (key*2 + position*step).
               chars[length] = strategy.mapChar(((~mask | ~sum) & (mask | sum)) + offset);
               length++;
            }
            a_2.s(chars, 0, length, builder);
            PelneLinLogger.i(builder.append(this.queue.size()).toString());
            // With no entries the result is the zero block; nothing is removed and no thread
            // starts.
            if (this.queue.size() == 0) {
               result = zeroBlock();
            } else {
               // When online, a separate thread runs CallbackRunner2 for this queue. The current
               // entry is processed without waiting for it.
               if (this.isOnline()) {
                  CallbackRunner2 runner = new CallbackRunner2(this);
                  new Thread(runner).start();
               }
               // The front entry is decoded before it is removed, so if the decode throws, the
               // entry stays in the list.
               byte[] entry = CodecUtil.hexToBytes(this.queue.getFirst());
               this.queue.removeFirst();
               int seed3 = PcgRandom.getInt();
               String tag = ElfHeader.decodeString("",
                     (short) ((~seed3 | 0xfffff6ab) & (seed3 | 0x954)), (short) (PcgRandom.getInt() ^ 0x2636));
               PelneLinLogger.i(tag, Integer.toString(entry.length));
               // XORs the decoded bytes with the key's bytes. The output length follows the entry,
               // not the key.
               byte[] xored = xorBytes(entry, this.getKey().getBytes());
               result = xored;
               PelneLinLogger.i(tag, Integer.toString(xored.length));
            }
            break;
         }
         case 8: {
            int seed = RandomSource3.nextInt();
            short key = (short) ((~seed | 0xffffc2fe) & (seed | 0x3d01));
            int[] chars = new int[15];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
               int code = cursor.readChar();
               Strategy strategy = Strategy.forCode(code);
               int offset = strategy.offsetOf(code);
               int shifted = (key & length) + (key | length);
               chars[length] = strategy.mapChar((shifted & offset) + (offset | shifted));
               length = (length | 1) + (length & 1);
            }
            // The current date is formatted with the pattern built above, and the same text is
            // both returned and logged.
            String pattern = new String(chars, 0, length);
            String date = new SimpleDateFormat(pattern).format(new Date());
            result = date;
            int seed2 = RandomSource3.nextInt();
            short key2 = (short) ((~seed2 | 0xffff9d09) & (seed2 | 0x62f6));
            int seed3 = RandomSource3.nextInt();
            short key3 = (short) (~seed3 & 0x7885 | ~0x7885 & seed3);
            int[] tagChars = new int[14];
            StringCursor tagCursor = new StringCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
               int code = tagCursor.readChar();
               Strategy strategy = Strategy.forCode(code);
               tagChars[tagLength] = com.pelriren.pelnelin.a_2.e(key2, tagLength, strategy.offsetOf(code), key3, strategy);
               tagLength++;
            }
            PelneLinLogger.i(new String(tagChars, 0, tagLength), date);
            break;
         }
         case 10: {
            StringBuilder builder = new StringBuilder();
            int seed = MersenneTwister.nextInt();
            short key = (short) (~seed & 0x6062 | ~0x6062 & seed);
            int[] chars = new int[20];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
               int code = cursor.readChar();
               Strategy strategy = Strategy.forCode(code);
               int offset = strategy.offsetOf(code);
               int sum = key ^ length;
               // This carry loop adds offset to key XOR position.
               while (offset != 0) {
                  int partial = sum ^ offset;
                  offset = (offset & sum) << 1;
                  sum = partial;
               }
               chars[length] = strategy.mapChar(sum);
               length = (length | 1) + (length & 1);
            }
            a_2.s(chars, 0, length, builder);
            PelneLinLogger.i(builder.append(this.queue.size()).toString());
            // Compares the list size with 10% of CallbackRouter.retryLimit. With a limit of 50 the
            // cutoff is 5.0: 6 entries log a message and yield false, while 5 entries take the
            // other branch and yield true.
            double size = this.queue.size();
            double limit = CallbackRouter.retryLimit;
            Double.isNaN(limit);
            if (size > limit * 0.1D) {
               int seed2 = KeyTable.getKeyInt();
               int seed3 = KeyTable.getKeyInt();
               PelneLinLogger.i(StringDecoder4.decodeString("",
                     (short) (~seed2 & 0x60c0 | ~0x60c0 & seed2),
                     (short) ((~seed3 | 0xffff98a3) & (seed3 | 0x675c))));
            } else {
               short key2 = (short) (PcgRandom.getInt() ^ 0x2abc);
               int[] chars2 = new int[29];
               StringCursor cursor2 = new StringCursor("");
               int length2 = 0;
               while (cursor2.hasNext()) {
                  int code = cursor2.readChar();
                  Strategy strategy = Strategy.forCode(code);
                  int offset = strategy.offsetOf(code);
                  int sum = key2 + key2;
                  int carry = key2;
                  while (carry != 0) {
                     int partial = sum ^ carry;
                     carry = (sum & carry) << 1;
                     sum = partial;
                  }
                  int total = (sum & length2) + (sum | length2);
                  while (offset != 0) {
                     int partial = total ^ offset;
                     offset = (offset & total) << 1;
                     total = partial;
                  }
                  chars2[length2] = strategy.mapChar(total);
                  length2 = (length2 | 1) + (length2 & 1);
               }
               a_2.r(chars2, 0, length2);
               // index also serves as the outcome flag, and only this branch makes it nonzero.
               index = 1;
            }
            result = index != 0;
            break;
         }
         default:
            return null;
      }
      return result;
   }

   // Routes a static operation id to its implementation.
   public static Object dispatchStatic(int id, Object... args) {
      // Uses the same id reduction as dispatch; ids that match no case return null.
      int op = id % (ConstantPool.getKey() ^ 0x1b01ea8);
      int index = 0;
      Object result;
      switch (op) {
         case 6: {
            byte[] left = (byte[]) args[0];
            byte[] right = (byte[]) args[1];
            // The output has the left array's length, and only the first min(left, right) bytes
            // are XORed; the rest stay zero. For example, left {0x0F, 0x33} with right {0xF0}
            // gives {0xFF, 0x00}.
            byte[] out = new byte[left.length];
            result = out;
            short count = (short) Math.min(left.length, right.length);
            for (; index < count; index = (short) index) {
               byte leftByte = left[index];
               byte rightByte = right[index];
               // (~a & b) | (~b & a) is a XOR b.
               out[index] = (byte) (~leftByte & rightByte | ~rightByte & leftByte);
               // Adds 1 to index through carries, as in the instance wipe loop.
               int carry = 1;
               while (carry != 0) {
                  int sum = index ^ carry;
                  carry = (index & carry) << 1;
                  index = sum;
               }
            }
            break;
         }
         case 7:
            // Returns the list field itself rather than a copy, so changes through it affect that
            // queue.
            result = ((SecureRequestQueue) args[0]).queue;
            break;
         case 9:
            // Keeps one lazily created instance in CallbackRouter.authState. It is created under
            // the class lock, so concurrent first calls share one object.
            synchronized (SecureRequestQueue.class) {
               if (CallbackRouter.authState == null) {
                  CallbackRouter.authState = new SecureRequestQueue();
               }
               result = CallbackRouter.authState;
            }
            break;
         default:
            return null;
      }
      return result;
   }

   /**
    * Passes both arrays to dispatchStatic and casts the result; the byte XOR case sets the length
    * rules.
    */
   public static byte[] xorBytes(byte[] data, byte[] key) {
      return (byte[]) dispatchStatic(31908, data, key);
   }

   public void clear() {
      this.dispatch(41719);
   }

   /**
    * The routed result is cast to byte[], so the case reached must return a byte array or null.
    */
   public byte[] processNext() {
      return (byte[]) this.dispatch(22089);
   }

   public void sendRequest(OperationListener listener) {
      this.dispatch(90800, listener);
   }

   /**
    * Forwards any id and arguments to the private dispatch, so outside callers can reach every
    * instance case.
    */
   public Object invokeDispatch(int id, Object... args) {
      return this.dispatch(id, args);
   }
}
