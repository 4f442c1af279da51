/*
 * Handles kernel commands for one session: handleCommand parses each command into a FrameBuffer,
 * acts on its frame type, notifies the static listener in ListenerHolder, and returns a reply
 * packet or null. GO_ONLINE blocks, starting a HandlerTask thread and notifying the listener, then
 * waiting until deliverResponse stores lastResponse and sets ready. currentTransaction keeps the
 * last reply built so that EXCHANGE and RESEND can reuse it. buildResult extracts a refusal code
 * from lastResponse, while dispatch and dispatchStatic reach the same operations through
 * seed-reduced integer keys.
 */
package orion.acquila.libra.core;

import android.os.Handler;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.kernel.KernelResultType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.TransactionResult;

public class KernelSession {

    /**
     * Set only through setHandler; deliverResponse uses it to cancel pendingTask once a response
     * has arrived.
     */
    private Handler handler;
    private Runnable pendingTask;
    /**
     * Written by deliverResponse and read by GO_ONLINE and buildResult; clearSession and dispatch
     * case 3 both reset it to null.
     */
    private byte[] lastResponse;
    /**
     * Becomes null after DEBUG_LOG and OUTCOME, so a RESEND that follows either of them returns
     * null.
     */
    private FrameBuffer currentTransaction = null;
    private boolean ready = false;
    /**
     * Because lock is this, wait() in the synchronized handleCommand releases the method's own
     * monitor, which lets the synchronized deliverResponse run while GO_ONLINE is blocked.
     */
    private final Object lock = this;

    /**
     * Gelen komutu çözümler, tipine göre işler ve uygun cevabı üretir.
     *
     * @param command Gelen komut
     * @return Uygun cevap; cevap yoksa null
     */
    public synchronized byte[] handleCommand(byte[] command) {
        // Clearing ready at the start of every command makes GO_ONLINE wait for a fresh response
        // and lets deliverResponse accept one again.
        ready = false;

        // params and buffer refer to the same object.
        FrameBuffer params = TransactionParams.fromBytes(command);
        FrameBuffer buffer = params;

        byte[] frame = null;
        switch (params.getCodec()) {
            case ACTIVATE:
                FrameBuffer result = new FrameBuffer();
                result.setCodec(FrameType.ACTIVATE);
                result.setOwner(FrameKind.KERNEL);
                result.setBuffer(null);
                result.setPosition(0);
                // buildPacket receives only the position cast to short, which is 0 here, and never
                // the buffer contents.
                frame = PacketBuilder.buildPacket((short) result.getPosition());
                currentTransaction = result;
                break;

            case DEBUG_LOG: {
                short base = (short) (RuntimeSeed.value() ^ 0xffffc960);
                int seed = RuntimeSeed.value();
                short step = (short) (~seed & ~0x3ef1 | 0x3ef1 & seed);
                String kdg = decodeText("", 28, (code, i) -> {
                    short[] table = KeyTable.values;
                    return code - (table[i % table.length] ^ (i * step + base));
                });

                PelneLinLogger.d(getClass().getSimpleName(), kdg, buffer.getBuffer());
                currentTransaction = null;
                break;
            }

            case EXCHANGE:
                // Encodes the incoming buffer against the stored transaction, which may be null,
                // and leaves currentTransaction unchanged.
                frame = PathUtil.encodeBlock(buffer, currentTransaction);
                break;

            case GO_ONLINE:
                // The worker thread is started before the listener is told and before this thread
                // waits.
                startHandlerTask();

                if (ListenerHolder.listener != null) ListenerHolder.listener.onGoOnline(buffer.getBuffer());

                synchronized (lock) {
                    // Waiting inside a loop guards against spurious wakeups; the loop exits only
                    // once deliverResponse has set ready.
                    while (!ready) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // The InterruptedException is rethrown unchanged through rethrow, so
                            // an interrupt aborts this command instead of building a reply.
                            throw rethrow(e);
                        }
                    }
                }

                // Uyandıktan sonra sonuç hazır
                FrameBuffer onlineResult = new FrameBuffer();
                onlineResult.setCodec(FrameType.GO_ONLINE);
                onlineResult.setOwner(FrameKind.KERNEL);
                onlineResult.setBuffer(lastResponse);
                // The stored response's length becomes the position; when it is cast to short,
                // lengths above 32767 wrap to negative values.
                onlineResult.setPosition(lastResponse.length);
                frame = PacketBuilder.buildPacket((short) onlineResult.getPosition());
                currentTransaction = onlineResult;
                break;

            case OUTCOME: {
                short base = (short) (AppConstants.getSeed() ^ 0x632d);
                int seed = AppConstants.getSeed();
                short step = (short) ((~seed | 0xfffffde9) & (seed | 0x216));
                String message = decodeText("", 24, (code, i) -> {
                    short[] table = KeyTable.values;
                    return code + (table[i % table.length] ^ (base + base + i * step));
                });
                PelneLinLogger.d(getClass().getSimpleName(), message, buffer.getBuffer());

                // The payload bytes pass through CodecUtil.bytesToHex and then CodecUtil.hexToText
                // before they reach the listener.
                if (ListenerHolder.listener != null)
                    ListenerHolder.listener.onGetOutcome(CodecUtil.hexToText(CodecUtil.bytesToHex(buffer.getBuffer())));
                currentTransaction = null;
                break;
            }

            // Rebuilds a packet from the stored transaction's position; with no stored
            // transaction, frame stays null.
            case RESEND: {
                int seed = SessionSeed.value();
                short key = (short) ((~seed | 0xffffee9c) & (seed | 0x1163));
                String mess = decodeText("", 20, (code, i) -> PathIndexUtil.combine(key, key, key, i, code));
                PelneLinLogger.d(getClass().getSimpleName(), mess);
                if (currentTransaction != null)
                    frame = PacketBuilder.buildPacket((short) currentTransaction.getPosition());
                break;
            }
            case L2_ERROR_INDICATION:
                if (ListenerHolder.listener != null) ListenerHolder.listener.onGetL2ErrorIndication(buffer.getBuffer());

                // An empty array, unlike null, tells the caller the command was handled but there
                // is nothing to send.
                frame = new byte[0];
                break;
            case OUTCOME_MSG_ID:
                // The buffer passes through CodecUtil.fillSecureRandom before the listener
                // receives it.
                if (ListenerHolder.listener != null) ListenerHolder.listener.onOutcomeMsgId(CodecUtil.fillSecureRandom(buffer.getBuffer()));

                frame = new byte[0];
                break;

            case CARD_DATA:
                if (ListenerHolder.listener != null) ListenerHolder.listener.onGetCardData(buffer.getBuffer());

                frame = new byte[0];
                break;
            // Unknown types return null and leave currentTransaction untouched.
            default:
                break;
        }

        // Empty arrays are logged here as well; only null frames are skipped.
        if (frame != null) {
            int seed = AppConstants.getSeed();
            short base = (short) ((~seed | 0xffffc40f) & (seed | 0x3bf0));
            int seed2 = AppConstants.getSeed();
            short step = (short) (~seed2 & 0x657c | ~0x657c & seed2);
            PelneLinLogger.d(getClass().getSimpleName(), decodeText("", 15, (code, i) -> code - ((i * step) ^ base)), frame);
        }

        return frame;
    }

    public void clearSession() {
        lastResponse = null;
    }

    /**
     * Each GO_ONLINE call starts a new thread, and HandlerTask is given this session.
     */
    private void startHandlerTask() {
        Thread thread = new Thread(new HandlerTask(this));
        thread.start();
    }

    /**
     * Alınan yanıtı kaydeder ve yanıtı bekleyen işlemi uyandırır.
     *
     * @param response Gelen yanıt
     * @return Yanıt zaten alınmışsa false, değilse true
     */
    public synchronized boolean deliverResponse(byte[] response) {
        // After one response is accepted, later ones are dropped until the next handleCommand
        // resets ready, so only the first response per command is kept.
        if(ready) return false;
        short base = (short) (ResponseSeed.value() ^ 0x44db);
        String mess = decodeText("", 17, (code, i) -> {
            short[] table = KeyTable.values;
            return code + (table[i % table.length] ^ (base + base + i));
        });
        PelneLinLogger.d(getClass().getSimpleName(), mess, response);

        // The response is stored before ready is set under the same monitor, so the woken
        // GO_ONLINE thread always sees it.
        this.lastResponse = response;
        synchronized (lock) {
            ready = true;
            lock.notifyAll(); // bekleyeni uyandır
        }

        if (handler != null)
            handler.removeCallbacks(pendingTask);

        return true;
    }

    /**
     * The refusal code is set only while lastResponse is non-null, so calling clearSession first
     * leaves it unset.
     */
    public TransactionResult buildResult(KernelResultType result) {
        TransactionResult transactionResult = new TransactionResult();

        transactionResult.setKernelResult(result);
        if (lastResponse != null)
            transactionResult.setRefusalCode(decodeRefusalCode(lastResponse));
        return transactionResult;
    }

    public void setListener(L2KernelListener listener) {
        ListenerHolder.listener = listener;
    }

    /**
     * Parses data from offset 0 to its end, then looks up the node matching the bytes of
     * StringTable.text06. Either parsing failing or reading the tag failing yields the fallback
     * code from refusalCodeOnError.
     */
    private String decodeRefusalCode(byte[] data) {
        TlvNode node;

        try {
            node = new ApduRequestBuilder()
                    .parse(data, 0, data.length)
                    .find(new ByteBlob(CodecUtil.hexToBytes(StringTable.text06)));
        } catch (Exception e) {
            return refusalCodeOnError(e);
        }

        int seed = RuntimeSeed.value();
        short base = (short) ((~seed | 0x6084) & (seed | 0xffff9f7b));
        int seed2 = RuntimeSeed.value();
        short step = (short) ((~seed2 | 0xce6) & (seed2 | 0xfffff319));
        // A two-character default that is used when no matching node is found.
        String refusalCode = decodeText("", 2, (code, i) -> code - (base + i) + step);
        try {
            if (node != null)
                refusalCode = CodecUtil.hexToText(node.getTagName());
        } catch (Exception e) {
            return refusalCodeOnError(e);
        }

        return refusalCode;
    }

    // Hatayı loglar ve hata durumunda kullanılacak kodu döner
    private String refusalCodeOnError(Exception e) {
        int seed = MessageSeed.value();
        short key = (short) (~seed & 0x17d7 | ~0x17d7 & seed);
        String errorText = decodeText("", 17, (code, i) -> code + (i ^ key));
        PelneLinLogger.e(getClass().getSimpleName(), errorText + e.getLocalizedMessage());
        PelneLinLogger.logStackTrace(e, false);

        short base = (short) (LimitSeed.value() ^ 0x6690);
        int seed2 = LimitSeed.value();
        short step = (short) ((~seed2 | 0xffffec77) & (seed2 | 0x1388));
        return decodeText("", 2, (code, i) -> code + (base + i) + step);
    }

    /**
     * The labels map to operations as follows: 13 decodes a refusal code, 3 clears the response, 5
     * sets the listener, 4 delivers a response, 14 starts a HandlerTask thread, 1 builds a result
     * and 2 handles a command. Key 0, and any key matching no label, returns null.
     */
    public Object dispatch(int saltkey, Object... inputs) {
        int actualKey = saltkey % (AppConstants.getSeed() ^ 0x1b01ea8);

        switch (actualKey) {
            case 13:
                return decodeRefusalCode((byte[]) inputs[0]);

            case 3:
                lastResponse = null;
                break;

            case 5:
                ListenerHolder.listener = (L2KernelListener) inputs[0];
                break;

            case 4:
                return deliverResponse((byte[]) inputs[0]);

            case 14:
                Thread thread = new Thread(new HandlerTask(this));
                thread.start();
                break;

            case 1:
                return buildResult((KernelResultType) inputs[0]);

            case 2:
                return handleCommand((byte[]) inputs[0]);

            case 0:
                break;
        }
        return null;
    }

    /**
     * This works like dispatch but takes the target session as inputs[0]; case 10 returns null
     * after filling the array.
     */
    public static Object dispatchStatic(int saltkey, Object... inputs) {
        int actualKey = saltkey % (AppConstants.getSeed() ^ 0x1b01ea8);

        switch (actualKey) {
            case 7:
                return getHandler((KernelSession) inputs[0]);

            case 8:
                return setHandler((KernelSession) inputs[0], (Handler) inputs[1]);

            case 9:
                return getPendingTask((KernelSession) inputs[0]);

            case 10:
                fill((byte[]) inputs[0], (int) inputs[1], (byte) inputs[2], (int) inputs[3]);
                break;

            case 11:
                return setPendingTask((KernelSession) inputs[0], (Runnable) inputs[1]);

            case 12:
                return getListener();
        }
        return null;
    }

    public static Runnable getPendingTask(KernelSession session) {
        return session.pendingTask;
    }

    public static Runnable setPendingTask(KernelSession session, Runnable task) {
        session.pendingTask = task;
        return task;
    }

    public static Handler getHandler(KernelSession session) {
        return session.handler;
    }

    public static Handler setHandler(KernelSession session, Handler handler) {
        session.handler = handler;
        return handler;
    }

    public static L2KernelListener getListener() {
        return ListenerHolder.listener;
    }

    /**
     * A count of zero or less writes nothing; running past the array's end throws
     * ArrayIndexOutOfBoundsException after the earlier slots have already been written.
     */
    public static void fill(byte[] arr, int index, byte value, int count) {
        while (count > 0) {
            arr[index] = value;
            count--;
            index++;
        }
    }

    /** Şifreli metindeki her karakter koduna sırasıyla uygulanan dönüşüm. */
    private interface CodeTransform {
        /**
         * Receives a character's code from CharCodec together with its zero-based position in the
         * text.
         */
        int apply(int code, int index);
    }

    /**
     * Şifreli metni karakter karakter çözer.
     *
     * @param encoded   Şifreli metin
     * @param capacity  Çözülen metin için ayrılan karakter sayısı
     * @param transform Her karakter koduna uygulanan dönüşüm
     * @return Çözülen metin
     */
    private static String decodeText(String encoded, int capacity, CodeTransform transform) {
        // capacity must be at least the number of code points in encoded, because each code point
        // uses one slot; for example, three code points fill slots 0, 1 and 2.
        int[] chars = new int[capacity];
        EncodedText text = new EncodedText(encoded);
        int count = 0;
        while (text.hasNext()) {
            int codePoint = text.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromCode(transform.apply(codec.toCode(codePoint), count));
            count++;
        }
        return new String(chars, 0, count);
    }

    // Kontrollü istisnayı bildirmeden olduğu gibi fırlatır
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked exception passes
        // through without being declared; the method never returns normally, which lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
