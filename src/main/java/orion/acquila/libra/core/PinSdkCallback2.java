/*
 * Receives PIN SDK outcomes for an RkiKeyTask and forwards them to the PinAppController callback
 * registered for that task's service. Both callbacks go through handleCallback, whose switch
 * reduces the selector modulo a KeyProvider value. The success path takes a byte array from the
 * result map under a decoded key, turns it into text with CodecUtil, logs it after a decoded
 * prefix and reports ResultCodes.SUCCESS. The error path logs the class name, SDK code and
 * message, and reports them as progress under InternalErrorCodes.E121.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelnelin.pin.sdk.IPinSdkReceiver;

import java.util.Map;

import app.support.helpers.Shims;

 class PinSdkCallback2 implements IPinSdkReceiver {

     /**
      * Task whose service field selects which PinAppController callback receives the outcome.
      */
     final RkiKeyTask owner;

     public PinSdkCallback2(RkiKeyTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, byte[]> result) {
        handleCallback(79757, result);
    }

    @Override
    public void onError(int code, String message) {
        handleCallback(40492, code, message);
    }

    // 2 logs and reports the received result, 1 logs and reports the error
    @SuppressWarnings("unchecked")
    private Object handleCallback(int action,Object... args) {
       switch (action % (KeyProvider.getKey() ^ 0x1b01ea8)) {
            case 2: {
                Map<String, byte[]> result = (Map<String, byte[]>) args[0];
                short baseKey = (short) (SeedProvider.getSeed() ^ 0x7c1a);
                short shiftKey = (short) (SeedProvider.getSeed() ^ 0x505f);
                int[] keyCodes = new int[6];
                CodePointReader keyReader = new CodePointReader("");
                int keyLength = 0;
                while (keyReader.hasNext()) {
                    int codePoint = keyReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    // Builds the map key's code points through a_2.d, with a position-dependent
                    // base and a fixed shift; keyCodes caps the key at 6.
                    keyCodes[keyLength] = a_2.d(mapper.toValue(codePoint), baseKey + keyLength, shiftKey, mapper);
                    keyLength++;
                }
                // The value stored under that key is cast to byte[] and passed to
                // CodecUtil.fillSecureRandom, and the string it returns is what gets logged.
                String encodedValue = CodecUtil.fillSecureRandom(
                        (byte[]) Shims.getByCodePoints(keyCodes, 0, keyLength, result));
                StringBuilder builder = new StringBuilder();
                short addKey = (short) (MaskProvider.getMask() ^ 0xffffe78b);
                short subKey = (short) (MaskProvider.getMask() ^ 0xffff8ef8);
                int[] messageCodes = new int[26];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    // Message code points add addKey and the position, then subtract subKey.
                    messageCodes[messageLength] = mapper.fromValue(addKey + messageLength + mapper.toValue(codePoint) - subKey);
                    messageLength++;
                }
                PelneLinLogger.d(builder.append(new String(messageCodes, 0, messageLength)).append(encodedValue).toString());
                // Success is reported with no payload; the bytes from the result reach only the
                // log.
                PinAppController.getCallback(owner.service).onResponse(null, ResultCodes.SUCCESS);
                break;
            }


           case 1: {

                int code = (Integer) args[0];
                String message = (String) args[1] ;
                // The log tag is taken from the runtime class, so a subclass logs under its own
                // name.
                String simpleName = this.getClass().getSimpleName();
                StringBuilder builder = new StringBuilder();
                short prefixKey = (short) (KeyProvider.getKey() ^ 0x2b50);
                int[] prefixCodes = new int[25];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    prefixCodes[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixLength));
                    prefixLength++;
                }
                // The log text is the prefix, then the numeric code, then a decoded separator,
                // then the message.
                StringBuilder withCode = builder.append(new String(prefixCodes, 0, prefixLength)).append(code);
                short separatorKey = (short) (MersenneTwister.nextInt() ^ 0x1f2c);
                int[] separatorCodes = new int[3];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorLength = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] table = ReceiverRegistrar.keyTable;
                    // Separator decoding cycles through ReceiverRegistrar.keyTable by position,
                    // the same way KeyGenSpecFactory does.
                    short tableKey = table[separatorLength % table.length];
                    separatorCodes[separatorLength] = mapper.fromValue(value - (tableKey ^ (separatorKey + separatorLength)));
                    separatorLength++;
                }

                PelneLinLogger.e(simpleName, withCode.append(new String(separatorCodes, 0, separatorLength))
                .append(message).toString());
                // Errors go through onProgress, not onResponse: the internal E121 code comes
                // first, followed by the SDK's own code and message.
                PinAppController.getCallback(owner.service).onProgress(
                        InternalErrorCodes.E121.getCode(),
                        code,
                        message);
                break;
           }
        }
        // Also reached for any selector that matches neither case; nothing is then logged or
        // reported.
        return null;
    }

    public Object dispatch(int action, Object... args) {
        return handleCallback(action, args);
    }

 }
