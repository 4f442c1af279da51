/*
 * Holds the fields for an online card transaction. When run, it has the controller's server
 * gateway build an online request from them and passes that request to sendOnline with a
 * PelneLinCallback around this task. resolveKey separately decodes a class and method name and
 * calls that method reflectively with one int.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.enums.SCAType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

// Runnable that builds an online request and passes it on together with a callback.
public class TransactionTask2Dispatcher implements Runnable {
    final byte[] cardData;
    final CardType cardType;
    final boolean retryOnError;
    final TransactionController processor;
    final PinRequestData config;
    final Map options;
    final String source;
    final SCAType scaType;
    final boolean scaRequired;

    // Only the index whose remainder is 995 does any work.
    private Object dispatchVirtualInvoke(int i, Object... objArr) {
        // Because the divisor comes from DispatchKey, whether run's index reaches the request path
        // depends on that key; any other remainder returns null.
        if (i % (DispatchKey.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        processor.sendOnline(TransactionController.getServerGateway(processor).buildOnlineRequest(cardData, cardType, source, options, config, retryOnError, scaType), new PelneLinCallback(this));
        return null;
    }

    // Decodes a class and a method name, then invokes that static int method reflectively.
    public static int resolveKey(int i, long shift) {
        try {
            int poolKey = ConstantPool.getKey();
            // The shift is the low four bits of shift, from 0 to 15; the shifted key constant is
            // XORed into i.
            int argument = i ^ (~poolKey & 0xebd28cb9 | 0x142d7346 & poolKey) << (byte) (int) (-1L - (-1L - shift | 0xfffffffffffffff0L));
            short classKey = (short) (ClassNameKey.getKey() ^ 0x2505);
            // Each character of the cursor is mapped by the Strategy picked from its masked value,
            // and the array holds 25 entries, so the encoded text must fit.
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("QUMTT\u0015IL[`UYO\u001d\\ZTeU#oa&Jj");
            int classLength = 0;
            while (classCursor.hasMore()) {
                int code = classCursor.nextChar();
                Strategy classMapper = Strategy.forCode(code);
                classChars[classLength] = a_2.w(classKey, classLength, classMapper.offsetOf(code), classMapper);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            Class[] paramTypes = {int.class};
            Object[] args = {argument};
            short methodKey = (short) (MethodNameKey.getKey() ^ 0x750);
            int[] methodChars = new int[2];
            StringCursor cursor = new StringCursor("\"Y");
            int i2 = 0;
            while (cursor.hasMore()) {
                int value = cursor.nextChar();
                Strategy mapper = Strategy.forCode(value);
                // Subtracts a cyclic key-table entry XORed with (i2 & methodKey) + (i2 |
                // methodKey), which equals i2 + methodKey.
                methodChars[i2] = mapper.mapChar(mapper.offsetOf(value) - (DecodeTable.keyTable[i2 % DecodeTable.keyTable.length] ^ (i2 & methodKey) + (i2 | methodKey)));
                int a = i2;
                int b = 1;
                while (b != 0) {
                    int carry = a & b;
                    a ^= b;
                    b = carry << 1;
                }
                i2 = a;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, i2), paramTypes);
            try {
                declaredMethod.setAccessible(true);
                // invoke with a null receiver requires the method to be static.
                return (Integer) declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                // The target's own exception propagates instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void run() {
        dispatchVirtualInvoke(62345);
    }

    public Object doInvoke(int i, Object...objArr) {
        return dispatchVirtualInvoke(i, objArr);
    }

    public TransactionTask2Dispatcher(TransactionController apiClient, byte[] bArr, CardType cardType, String str, Map map, PinRequestData pinRequestData, boolean z, SCAType sCAType, boolean z2) {
        this.processor = apiClient;
        this.cardData = bArr;
        this.cardType = cardType;
        this.source = str;
        this.options = map;
        this.config = pinRequestData;
        this.retryOnError = z;
        this.scaType = sCAType;
        this.scaRequired = z2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged and undeclared.
        throw (T) thrown;
    }
}
