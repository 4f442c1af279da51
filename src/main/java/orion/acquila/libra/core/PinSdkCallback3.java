package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelnelin.pin.sdk.IPinSdkReceiver;

import java.util.Map;

class PinSdkCallback3 implements IPinSdkReceiver {
    final MethodNameDecoder owner;

    public PinSdkCallback3(MethodNameDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, byte[]> map) {
        handle(80984, map);
    }

    @Override
    public void onError(int code, String message) {
        handle(82210, code, message);
    }

    private Object handle(int action, Object... args) {
        // The action code is reduced by a runtime key to select the branch.
        switch (action % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: {
                int code = (Integer) args[0];
                String message = (String) args[1];
                StringBuilder builder = new StringBuilder();
                int slotKey = SlotPool.getKey();
                StringBuilder prefixed = builder.append(LogTextDecoder.decode("",
                        (short) (~slotKey & ~0x1969 | 0x1969 & slotKey))).append(code);
                // Decodes the text placed between the error code and the message in the log.
                short separatorBase = (short) (KeyTable.getKeyInt() ^ 0x545d);
                int keyValue = KeyTable.getKeyInt();
                short separatorStep = (short) (~keyValue & 0x3767 | ~0x3767 & keyValue);
                int[] separatorChars = new int[3];
                CodePointReader separatorReader = new CodePointReader("");
                int count = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toValue(codePoint);
                    int offset = count * separatorStep;
                    separatorChars[count] = mapper.fromValue((~separatorBase & offset | ~offset & separatorBase) + value);
                    count = (count | 1) + (count & 1);
                }
                PelneLinLogger.e(prefixed.append(new String(separatorChars, 0, count)).append(message).toString());
                int expectedCode = PinAppController.getRandomValue(PinAppController.getInstance());
                // Decodes the text placed between the error code and the message in the failure report.
                int hashKey = HashPool.getKey();
                short joinKey = (short) ((~hashKey | 0xfffff4c2) & (hashKey | 0xb3d));
                int[] joinChars = new int[3];
                CodePointReader joinReader = new CodePointReader("");
                int joinCount = 0;
                while (joinReader.hasNext()) {
                    int codePoint = joinReader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int value = mapper.toValue(codePoint);
                    int shift = joinKey;
                    int carry = joinCount;
                    while (carry != 0) {
                        int sum = shift ^ carry;
                        carry = (carry & shift) << 1;
                        shift = sum;
                    }
                    joinChars[joinCount] = mapper.fromValue(value - shift);
                    joinCount++;
                }
                String separator = new String(joinChars, 0, joinCount);
                if (code == expectedCode) {
                    PinAppController.getCallback(this.owner.host).onFailure(InternalErrorCodes.E124, code + separator + message);
                } else {
                    PinAppController.getCallback(this.owner.host).onFailure(InternalErrorCodes.E121, code + separator + message);
                }
                break;
            }
            case 2: {
                Map pinBlockMap = (Map) args[0];
                int keyValue = KeyTable.getKeyInt();
                String decrypted = BytesDecoder.bytesToString((byte[]) pinBlockMap.get(KeyNameDecoder.decode("", (short) ((~keyValue | 0xffffad98) & (keyValue | 0x5267)))));
                StringBuilder builder = new StringBuilder();
                int slotKey = SlotPool.getKey();
                short labelBase = (short) ((~slotKey | 0x75f4) & (slotKey | 0xffff8a0b));
                int stepKey = SlotPool.getKey();
                short labelStep = (short) ((~stepKey | 0x300c) & (stepKey | 0xffffcff3));
                // Decodes the log label written when the value is received.
                int[] labelChars = new int[19];
                CodePointReader labelReader = new CodePointReader("");
                int count = 0;
                while (labelReader.hasNext()) {
                    int codePoint = labelReader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    labelChars[count] = a_2.y(labelBase & count, labelBase | count, mapper.toValue(codePoint), labelStep, mapper);
                    count = (count | 1) + (count & 1);
                }
                PelneLinLogger.d(builder.append(new String(labelChars, 0, count)).toString());
                PinAppController.getCallback(this.owner.host).onResponse(decrypted, ResultCodes.SUCCESS);
                break;
            }
            default:
                return null;
        }
        return null;
    }

    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
