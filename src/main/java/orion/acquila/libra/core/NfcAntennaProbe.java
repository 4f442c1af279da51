package orion.acquila.libra.core;

import android.content.Context;
import android.nfc.AvailableNfcAntenna;
import android.nfc.NfcAdapter;
import android.nfc.NfcAntennaInfo;
import android.nfc.NfcManager;
import android.os.Build;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NfcAntennaProbe {

    private final Context context;

    public NfcAntennaProbe(Context context) throws Throwable {
        // The stored context is obtained from the given one through a reflectively resolved method
        Class<?> contextClass = Class.forName(ClassNameDecoder.decode("",
                (short) (SeedProvider.getKey() ^ 0x6b33)));
        short base = (short) (MaskProvider.getKey() ^ 0xffffae3e);
        short step = (short) ~(MaskProvider.getKey() ^ 0xad1);
        int[] methodCodePoints = new int[21];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = mapping.decode(codePoint);
            short tableKey = KeyTable.values[methodLength % KeyTable.values.length];
            int key = tableKey ^ (base + base + methodLength * step);
            methodCodePoints[methodLength] = mapping.encode(key + value);
            methodLength++;
        }
        Method method = a_2.x(methodCodePoints, 0, methodLength, contextClass, null);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(context, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        this.context = (Context) result;
    }

    public static int readLittleEndianInt(byte[] bytes, int offset, int length) {
        int end = offset + length;
        if (end > bytes.length || length > 4) {
            throw new IllegalArgumentException();
        }
        int value = 0;
        for (int index = end - 1; index >= offset; index--) {
            value = value << 8 | bytes[index] & 0xff;
        }
        return value;
    }

    public AvailableNfcAntenna getNfcAntennaInfo() throws Throwable {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return null;
        }

        Context appContext = this.context;

        String serviceName = StringDecoder.decodeString("", (short) (SeedProvider.getKey() ^ 0x278d),
                (short) (SeedProvider.getKey() ^ 0x672d));

        short classKey = (short) (ConstantPool.getKey() ^ 0x130e);
        short classStep = (short) (ConstantPool.getKey() ^ 0x6f00);
        int[] classCodePoints = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            classCodePoints[classLength] = a_2.c(classKey, classLength, mapping.decode(codePoint), classStep, mapping);
            classLength++;
        }
        Class<?> targetClass = a_2.g(classCodePoints, 0, classLength);

        short parameterKey = (short) (ConstantPool.getKey() ^ 0x631d);
        int[] parameterCodePoints = new int[16];
        CodePointReader parameterReader = new CodePointReader("");
        int parameterLength = 0;
        while (parameterReader.hasNext()) {
            int codePoint = parameterReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = mapping.decode(codePoint);
            int key = parameterKey + parameterKey;
            parameterCodePoints[parameterLength] = com.pelriren.pelnelin.CharShift.apply(key & parameterLength,
                    key | parameterLength, value, mapping);
            parameterLength++;
        }
        Class<?>[] parameterTypes = {a_2.g(parameterCodePoints, 0, parameterLength)};
        Object[] arguments = {serviceName};
        Method lookupMethod = targetClass.getMethod(MethodNameDecoder.decode("",
                (short) (ShiftProvider.getKey() ^ 0x3bd4)), parameterTypes);
        Object service;
        try {
            lookupMethod.setAccessible(true);
            service = lookupMethod.invoke(appContext, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        NfcManager nfcManager = (NfcManager) service;

        short debugKey = (short) (SaltProvider.getKey() ^ 0xffffd4c5);
        int[] debugCodePoints = new int[8];
        CodePointReader debugReader = new CodePointReader("");
        int debugLength = 0;
        while (debugReader.hasNext()) {
            int codePoint = debugReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = mapping.decode(codePoint);
            int key = debugKey + debugKey;
            debugCodePoints[debugLength] = a_2.w(key & debugLength, key | debugLength, value, mapping);
            debugLength++;
        }
        new String(debugCodePoints, 0, debugLength);

        if (nfcManager == null) {
            short messageKey = (short) (OffsetProvider.getKey() ^ 0x259);
            int[] messageCodePoints = new int[19];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharMapping mapping = CharMapping.of(codePoint);
                int value = mapping.decode(codePoint);
                messageCodePoints[messageLength] = mapping.encode(messageKey + messageLength + value);
                messageLength++;
            }
            new String(messageCodePoints, 0, messageLength);
            return null;
        }

        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        if (nfcAdapter == null) {
            short messageKey = (short) (MaskProvider.getKey() ^ 0xffffa2ba);
            MessageDecoder.decode("", messageKey, (short) (MaskProvider.getKey() ^ 0xffff9585));
            return null;
        }

        NfcAntennaInfo antennaInfo = nfcAdapter.getNfcAntennaInfo();
        if (antennaInfo == null) {
            short messageKey = (short) (OffsetProvider.getKey() ^ 0x2a59);
            int[] messageCodePoints = new int[29];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharMapping mapping = CharMapping.of(codePoint);
                messageCodePoints[messageLength] = mapping.encode((messageLength ^ messageKey) + mapping.decode(codePoint));
                messageLength++;
            }
            new String(messageCodePoints, 0, messageLength);
            return null;
        }

        List<AvailableNfcAntenna> antennas = antennaInfo.getAvailableNfcAntennas();
        if (antennas != null && !antennas.isEmpty()) {
            return antennas.get(0);
        }

        short messageKey = (short) (MaskProvider.getKey() ^ 0xffffc20f);
        short messageOffset = (short) (MaskProvider.getKey() ^ 0xffffad4c);
        int[] messageCodePoints = new int[32];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = messageKey + messageLength + mapping.decode(codePoint) + messageOffset;
            messageCodePoints[messageLength] = mapping.encode(value);
            messageLength++;
        }
        new String(messageCodePoints, 0, messageLength);
        return null;

    }

    public Object dispatch(int selector, Object... args) {
        throw null;
    }
}
