package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class CertificateInstaller implements Runnable {

    final ApiCallback2 caller;
    final CertificateBundle certificateBundle;

    public CertificateInstaller(ApiCallback2 caller, CertificateBundle certificateBundle) {
        this.caller = caller;
        this.certificateBundle = certificateBundle;
    }

    private Object dispatchInternal(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        short prefixKey = (short) (PivotProvider.getKey() ^ 0x657f);
        int[] prefixCodePoints = new int[15];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int value = mapping.decode(codePoint);
            short tableKey = KeyTable.values[prefixLength % KeyTable.values.length];
            int key = tableKey ^ (prefixKey + prefixKey + prefixLength);
            prefixCodePoints[prefixLength] = mapping.encode(key + value);
            prefixLength++;
        }
        String prefix = new String(prefixCodePoints, 0, prefixLength);
        try {
            PelneLinInfo.getHostCertificateList().clear();
            int index = 1;
            for (Map.Entry<String, String> entry : certificateBundle.getCertificates().entrySet()) {
                // Only entries whose decrypted value matches their key are installed
                if (CodecUtil.bytesToHexLower(HostManager.repositoryOf(caller.listener.service).decryptData(entry.getValue().getBytes())).
                        equalsIgnoreCase(entry.getKey())) {
                    Context context = AppContextHolder.appContext;

                    short classKey = (short) ~(MaskProvider.getKey() ^ 0x4b58);
                    int[] classCodePoints = new int[23];
                    CodePointReader classReader = new CodePointReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        CharMapping mapping = CharMapping.of(codePoint);
                        classCodePoints[classLength] = mapping.encode(mapping.decode(codePoint) - (classKey ^ classLength));
                        classLength++;
                    }
                    Class<?> contextClass = Class.forName(new String(classCodePoints, 0, classLength));

                    short methodKey = (short) (SaltProvider.getKey() ^ 0xffff8c5e);
                    short methodStep = (short) ~(SaltProvider.getKey() ^ 0x1a4f);
                    int[] methodCodePoints = new int[21];
                    CodePointReader methodReader = new CodePointReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharMapping mapping = CharMapping.of(codePoint);
                        methodCodePoints[methodLength] = mapping.encode((methodLength * methodStep ^ methodKey) + mapping.decode(codePoint));
                        methodLength++;
                    }
                    Method contextMethod = contextClass.getMethod(new String(methodCodePoints, 0, methodLength), (Class<?>[]) null);
                    Object textTarget;
                    try {
                        contextMethod.setAccessible(true);
                        textTarget = contextMethod.invoke(context, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Context textContext = (Context) textTarget;
                    String value = entry.getValue();

                    short textSuffixKey = (short) (ShiftProvider.getKey() ^ 0x1ead);
                    int[] textSuffixCodePoints = new int[4];
                    CodePointReader textSuffixReader = new CodePointReader("");
                    int textSuffixLength = 0;
                    while (textSuffixReader.hasNext()) {
                        int codePoint = textSuffixReader.next();
                        CharMapping mapping = CharMapping.of(codePoint);
                        textSuffixCodePoints[textSuffixLength] = a_2.w(textSuffixKey & textSuffixLength,
                                textSuffixKey | textSuffixLength, mapping.decode(codePoint), mapping);
                        textSuffixLength++;
                    }
                    String textSuffix = new String(textSuffixCodePoints, 0, textSuffixLength);
                    CodecUtil.writeTextFile(textContext, value, prefix + index + textSuffix);

                    Context signingContext = AppContextHolder.appContext;

                    short secondClassKey = (short) (PivotProvider.getKey() ^ 0x5ee0);
                    int[] secondClassCodePoints = new int[23];
                    CodePointReader secondClassReader = new CodePointReader("");
                    int secondClassLength = 0;
                    while (secondClassReader.hasNext()) {
                        int codePoint = secondClassReader.next();
                        CharMapping mapping = CharMapping.of(codePoint);
                        int decoded = mapping.decode(codePoint);
                        short tableKey = KeyTable.values[secondClassLength % KeyTable.values.length];
                        int key = secondClassKey + secondClassLength;
                        secondClassCodePoints[secondClassLength] = mapping.encode(decoded - (tableKey ^ key));
                        secondClassLength++;
                    }
                    Class<?> secondClass = Class.forName(new String(secondClassCodePoints, 0, secondClassLength));

                    String secondMethodName = StringDecoder.decodeString("", (short) (ConstantPool.getKey() ^ 0xffe),
                            (short) (ConstantPool.getKey() ^ 0xc63));
                    Method secondMethod = secondClass.getMethod(secondMethodName, (Class<?>[]) null);
                    Object binaryTarget;
                    try {
                        secondMethod.setAccessible(true);
                        binaryTarget = secondMethod.invoke(signingContext, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Context binaryContext = (Context) binaryTarget;
                    byte[] sign = new KeyManager(AppContextHolder.appContext).sign(entry.getKey().getBytes());

                    short signSuffixKey = (short) ~(SaltProvider.getKey() ^ 0x565e);
                    short signSuffixOffset = (short) (SaltProvider.getKey() ^ 0xffffd5e3);
                    int[] signSuffixCodePoints = new int[9];
                    CodePointReader signSuffixReader = new CodePointReader("");
                    int signSuffixLength = 0;
                    while (signSuffixReader.hasNext()) {
                        int codePoint = signSuffixReader.next();
                        CharMapping mapping = CharMapping.of(codePoint);
                        int decoded = mapping.decode(codePoint);
                        signSuffixCodePoints[signSuffixLength] = mapping.encode(signSuffixKey + signSuffixLength + decoded - signSuffixOffset);
                        signSuffixLength++;
                    }
                    String signSuffix = new String(signSuffixCodePoints, 0, signSuffixLength);
                    CodecUtil.writeBinaryFile(binaryContext, sign, prefix + index + signSuffix);
                    PelneLinInfo.setHostCertificate(new ByteArrayInputStream(entry.getValue().getBytes()));
                    index++;
                }
            }
            ApiClient.clearRetrofit();
            caller.listener.errorHandler.onSuccess2(null);
        } catch (Throwable e) {
            PelneLinLogger.logStackTrace(e, false);
            caller.listener.errorHandler.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
        }
        return null;
    }

    public static char xorChar(byte a, byte b) {
        return (Character) dispatchStatic(44174, a, b);
    }

    public static Object dispatchStatic(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        byte high = (Byte) args[0];
        char low = (char) ((Byte) args[1]).byteValue();
        // High byte in the upper eight bits, low byte in the lower eight bits
        return (char) ((high & 0xff) << 8 | low & 0xff);
    }

    @Override
    public void run() {
        dispatchInternal(89339);
    }

    public Object dispatch(int selector, Object... args) {
        return dispatchInternal(selector, args);
    }
}
