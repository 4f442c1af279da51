/*
 * Client that sends transaction approvals to a host and handles the host's responses. Its
 * constructor publishes the newest instance through SharedInstanceHolder, and invokeStatic serves
 * that instance and a client's stored HostManager. Instance methods pass fixed opcodes to
 * handleRequest, whose cases do one of four things: parse a TLV response into SessionParams, parse
 * and save such settings through TaskOwner, enqueue an approval on PosApi with a NetworkCallback,
 * or ask TaskOwner whether it is ready. Each dispatcher picks its branch from the opcode's
 * remainder modulo a ConstantPool-derived divisor, so the opcodes and that key must stay in step.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.File;
import java.io.IOException;

public class NetworkClient {

    private HostManager transport;

    public NetworkClient(HostManager m1) {
        this.transport = m1;
        // Every construction replaces the shared instance, so the most recently constructed client
        // is the one the static lookup returns.
        SharedInstanceHolder.instance = this;
    }

    // Static opcode dispatcher for the shared instance and the transport accessor.
    public static Object invokeStatic(int n, Object... args) {
        // Remainder 6 returns the transport of the client in args[0], and remainder 7 returns the
        // shared instance. Any other remainder returns null, which the casting callers pass on as
        // null.
        int em = n % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result;
        if (em != 6) {
            if (em != 7) {
                return null;
            }
            result = SharedInstanceHolder.instance;
        } else {
            result = ((NetworkClient) args[0]).transport;
        }
        return result;
    }

    public static NetworkClient getInstance() {
        return (NetworkClient) invokeStatic(61357);
    }

    public static HostManager getTransport(NetworkClient arg) {
        return (HostManager) invokeStatic(47859, arg);
    }

    /**
     * Makes sure the directory and its parent exist, then deletes the plain files directly inside it.
     */
    public static void clearDirectory(File directory) throws IOException {
        TaskLauncher.ensureDirectory(directory.getParentFile());
        TaskLauncher.ensureDirectory(directory);
        // listFiles returns null when the path is not a readable directory, and the method then
        // stops quietly. Subdirectories and their contents are left in place.
        File[] allFiles = directory.listFiles();
        if (allFiles == null) {
            return;
        }
        for (File file : allFiles) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public void sendRequest(final TransactionInfo args22, OperationListener args334) {
        handleRequest(13501, new Object[]{args22, args334});
    }

    private Object handleRequest(int n, Object... args2234) {

        int em = n % (ConstantPool.getKey() ^ 0x1b01ea8);
        boolean m27 = false;
        Object result = null;
        switch(em){
            // Parses the whole byte array as TLV and copies each of five tags into SessionParams
            // when present. An absent tag leaves its setter uncalled, so that field keeps its
            // default.
            case 2:
                byte[] args22Data = (byte[]) args2234[0];
                SessionParams m33 = new SessionParams();
                result = m33;
                TlvList resultParser=(new ApduRequestBuilder()).parse(args22Data, 0, args22Data.length);
                // The tag bytes come from hex strings in StringTable, and the value stored is what
                // getTagName returns for the node found.
                TlvNode M33 = resultParser.find(new ByteBlob(CodecUtil.hexToBytes((StringTable.text03))));
                if(M33!=null){
                    m33.setBatchNumber(M33.getTagName());
                }

                TlvNode M32 = resultParser.find(new ByteBlob(CodecUtil.hexToBytes((StringTable.text05))));
                if(M32!=null){
                    m33.setTerminalId(M32.getTagName());
                }

                TlvNode M31 = resultParser.find(new ByteBlob(CodecUtil.hexToBytes((StringTable.text07))));
                if(M31!=null){
                    m33.setOperatorCode(M31.getTagName());
                }

                TlvNode M30 = resultParser.find(new ByteBlob(CodecUtil.hexToBytes((StringTable.text04))));
                if(M30!=null){
                    m33.setMerchantId(M30.getTagName());
                }

                TlvNode M29= resultParser.find(new ByteBlob(CodecUtil.hexToBytes((StringTable.text02))));
                if(M29!=null){
                    m33.setDeviceSerial(M29.getTagName());
                }

                break;

            case 3:
                // Parses the bytes through parseResponse, which re-enters handleRequest, and saves
                // the result through TaskOwner. Any exception is logged and the result stays
                // false.
                byte[] args24 = (byte[]) args2234[0];
                int shiftSeed = ShiftProvider.getKey();
                // Same complementary-constant pattern: shiftBase is ~(shiftSeed ^ 0x5dc2) as a
                // short.
                short shiftBase = (short) ((~shiftSeed | 0xffffa23d) & (shiftSeed | 0x5dc2));
                short shiftStep = (short) (ShiftProvider.getKey() ^ 0x20f4);
                int[] logPoints = new int[24];
                CodePointReader logReader = new CodePointReader("");
                int logIndex = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    logPoints[logIndex] = PathIndexUtil.decodeWithTwoSeeds(shiftBase, logIndex, codec.toCode(codePoint), shiftStep, codec);
                    int increment = 1;
                    while (increment != 0) {
                        int sum = logIndex ^ increment;
                        increment = (logIndex & increment) << 1;
                        logIndex = sum;
                    }
                }
                String logMessage = new String(logPoints, 0, logIndex);

                try {
                    PelneLinLogger.i(logMessage);
                    m27 = TaskOwner.getInstance().saveSettings(parseResponse(args24));
                } catch (Exception AapiResp5) {
                    PelneLinLogger.logStackTrace(AapiResp5, false);

                }

                result = m27;
                break;

            case 4: {

                final TransactionInfo args = (TransactionInfo) args2234[0];
                final OperationListener callback = (OperationListener) args2234[1];
                InternalErrorCodes codes;

                try {

                    // A non-null request is enqueued asynchronously, and its outcome reaches the
                    // listener through NetworkCallback. The break skips the error path below.
                    if (args != null)
                    {
                        PosApi.approval2(args).enqueue(new NetworkCallback(this, callback, args));
                        break;
                    }
                    // A null request is reported to the listener as E100, with a message decoded
                    // below.
                    codes = InternalErrorCodes.E100;
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    callback.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
                    break;
                }

                // The message is decoded by adding messageIndex ^ xorBase to each code point, for
                // at most 37 of them.
                short xorBase = (short) (XorKeyProvider.getKey() ^ 0xffffac77);
                int[] messagePoints = new int[37];
                CodePointReader messageReader = new CodePointReader("");
                int messageIndex = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messagePoints[messageIndex] = codec.fromCode((~messageIndex & xorBase | ~xorBase & messageIndex) + codec.toCode(codePoint));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = messageIndex ^ increment;
                        increment = (messageIndex & increment) << 1;
                        messageIndex = sum;
                    }
                }
                String errorMessage = new String(messagePoints, 0, messageIndex);

                // A throw from the listener itself is logged and then reported back to the same
                // listener as E100.
                try {
                    callback.onError(codes, errorMessage);
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    callback.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
                }

                break;
            }

            // Reports readiness from TaskOwner after logging under the class's simple name, and an
            // exception yields false.
            case 1: {
                String m35;
                try {
                    m35 = getClass().getSimpleName();
                } catch (Exception e) {
                    PelneLinLogger.logStackTrace(e, false);
                    result = m27;
                    break;
                }
                int idSeed = OffsetProvider.getKey();
                // idBase is ~(idSeed ^ 0x1778) as a short. Each code point is shifted up by idBase
                // + idIndex, since (a & b) + (a | b) equals a + b.
                short idBase = (short) ((~idSeed | 0xffffe887) & (idSeed | 0x1778));
                int[] idPoints = new int[26];
                CodePointReader idReader = new CodePointReader("");
                int idIndex = 0;
                while (idReader.hasNext()) {
                    int codePoint = idReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int code = codec.toCode(codePoint);
                    int offset = idBase + idIndex;
                    idPoints[idIndex] = codec.fromCode((offset & code) + (code | offset));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = idIndex ^ increment;
                        increment = (idIndex & increment) << 1;
                        idIndex = sum;
                    }
                }
                String idMessage = new String(idPoints, 0, idIndex);
                try {
                    PelneLinLogger.i(m35, idMessage);
                    m27 = TaskOwner.getInstance().isReady();
                } catch (Exception e) {
                    PelneLinLogger.logStackTrace(e, false);
                }
                result = m27;
                break;
            }

        }

        // Remainders that match no case return null.
        return result;

    }

    public boolean submitResponse(byte[] arg) {

        // Unboxing the dispatcher result throws NullPointerException if the opcode reaches no
        // branch that returns a Boolean.
        return (Boolean) handleRequest(101844, new Object[]{arg});
    }

    /** Nothing waits here: each request goes straight to the host, so there is nothing to drop. */
    public void clear() {
    }

    public boolean isOnline() {

        return (Boolean) handleRequest(72394, new Object[0]);
    }

    public SessionParams parseResponse(byte[] arg) {
        return (SessionParams) handleRequest(8591, new Object[]{arg});
    }

    public Object invoke(int i, Object... objects) { return handleRequest(i, objects); }
}
