package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.util.ArrayList;
import java.util.Random;

public class ExceptionSource {
    private ArrayList<RuntimeException> exceptions;

    public ExceptionSource() throws Throwable {
        this.exceptions = new ArrayList();
        exceptions.add(StackTraceBuilder2.buildTracedException());
        exceptions.add(ApiErrorMapper.createException());
        exceptions.add(StackTraceForger.forgeException());
        exceptions.add(ReflectiveTransform.createFault());
        exceptions.add(StackTraceForger2.buildForgedException());
        exceptions.add(ExceptionFactory.buildException());
        exceptions.add(FieldRegistry.buildTracedException());
        exceptions.add(StackTraceFactory.buildStackTraceException());
        exceptions.add(StackTraceBuilder.buildStackTrace());
        exceptions.add(ExceptionBuilder.createException());
        exceptions.add(AccessEntry.buildException());
        exceptions.add(RecordBatch.createTracedException());
    }

    public RuntimeException nextException() {
        return (RuntimeException) dispatch(4909);
    }

    public Object dispatch(int code, Object... args) {
        if (code % (KeyProvider.getKey() ^ 0x1b01ea8) != 1) return null;
        switch (Counter2.count % 8) {
            case 0:
                FileHeader.updateLength(TamperGuard.statusMessage);
                break;
            case 1:
                RecordReader.configure(AppBootstrap.decodedText);
                // falls through
            default:
                PinCallbackHandler.setLastCode(0);
        }
        Random random = new Random();
        Globals.ratio = ScaleSettings.label.length();
        int idx = random.nextInt(12);
        ArrayList list = this.exceptions;

        int num = Integer.reverseBytes(DecryptingInputStream.bytesRead);
        if (num < 0 && CodeConstants.isMatch(PathUtils3.sequence)) {
            String id = ReflectiveInvoker5.path;
            int hashCode = id.hashCode();
            int complement = num & ~hashCode;
            int invertedBits = ~num & hashCode;
            int xorResult = complement | invertedBits;
            if (xorResult == 0) {
                int currentIndex = Counter2.count;
                String indexString = ReflectiveInvoker5.path;
                short mask = (short) (KeySource.nextInt() ^ 0x68b1);
                int key = KeySource.nextInt();
                short factor = (short) ((~key | 0xffffcea9) & (key | 0x3156));
                int[] targetChars = new int[4];
                StringCursor cursor = new StringCursor("");
                int controlFlag = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.readChar();
                    Strategy strategy = Strategy.forCode(codePoint);
                    int positionInStr = strategy.offsetOf(codePoint);
                    int shifted = (mask & controlFlag) + (mask | controlFlag);
                    targetChars[controlFlag] = a_2.A(shifted & positionInStr, positionInStr | shifted, factor, strategy);
                    // increment controlFlag by carry propagation
                    int carry = 1;
                    while (carry != 0) {
                        int sum = controlFlag ^ carry;
                        carry = (controlFlag & carry) << 1;
                        controlFlag = sum;
                    }
                }
                String consolidatedString = new String(targetChars, 0, controlFlag);
                int positionOfPattern = indexString.lastIndexOf(consolidatedString);
                int validIndex = (currentIndex & positionOfPattern) + (positionOfPattern | currentIndex);
                PinCallbackHandler.setLastCode(validIndex);
            }
        }

        return (RuntimeException) list.get(idx);
    }
}
