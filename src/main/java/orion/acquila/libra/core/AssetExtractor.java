/*
 * Extracts a list of named assets into a directory, producing one decrypted, written and verified
 * file per asset. It first empties the target directory, then gets a Context from a reflective
 * static call and an AssetManager from a reflective call on that Context. For every asset name it
 * opens the asset and passes the stream, plus per-asset copies of the two key arrays, to a
 * reflectively found static method. It writes the returned stream with ZipWriter and checks it
 * with DeviceInfo4, retrying up to three times. Verified files become non-writable, and the first
 * file that fails every attempt ends the run with an IOException.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;

import app.support.helpers.Shims;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetExtractor {
    /**
     * Returns the output files in the order of strArr. Each name must exist in the assets, because
     * AssetManager.open throws otherwise. bArr and bArr2 are never altered here, since every
     * iteration works on fresh copies. Exceptions thrown inside reflective calls are unwrapped to
     * their cause, so callers see the original failure rather than InvocationTargetException.
     */
    public static List extractAssets(String[] strArr, File file, byte[] bArr, byte[] bArr2) throws Throwable {
        // The directory is cleared before any other work, so files from an earlier run cannot mix
        // with the new ones. This happens even when a later step fails.
        NetworkClient.clearDirectory(file);
        ArrayList arrayList = new ArrayList();
        int classSeed = SaltSource.getKey() ^ 0x47df3590;
        int stepSeed = StepSource.getKey();
        short classKey = (short) (classSeed ^ MaskSource.getKey());
        // The two constants are bitwise complements, so the masking expression equals stepSeed XOR
        // 0xd25333b0. That result is then XORed with the mask key and truncated to a short.
        short classStep = (short) ((~stepSeed & 0xd25333b0 | 0x2daccc4f & stepSeed) ^ MaskSource.getKey());
        int[] classChars = new int[25];
        CharReader classReader = new CharReader("");
        int classLength = 0;
        while (true) {
            boolean hasNext = classReader.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int code = classReader.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            // Each character's offset is index times classStep, XORed with classKey. The inner
            // loop adds decoded to that offset, using XOR for the sum bits and AND-shift for the
            // carries, and stops when no carry remains. At index 2 the offset is (2·classStep) ^
            // classKey.
            int sum = classLength * classStep ^ classKey;
            while (decoded != 0) {
                int tmp = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = tmp;
            }
            classChars[classLength] = codec.encode(sum);
            // This carry loop adds 1 to classLength, the same as classLength++.
            while (carry != 0) {
                int tmp = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = tmp;
            }
        }
        Class loadClass = a_2.g(classChars, 0, classLength);
        int getterSeed = SeedSource.getKey();
        // Because 0xffff880c is the complement of 0x77f3, this equals getterSeed XOR 0x77f3, kept
        // to 16 bits.
        short getterKey = (short) ((~getterSeed | 0xffff880c) & (getterSeed | 0x77f3));
        int[] getterChars = new int[2];
        CharReader getterReader = new CharReader("");
        int getterLength = 0;
        while (getterReader.hasNext()) {
            int code = getterReader.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            // The loop adds getterLength to getterKey, so each character is shifted down by the
            // key plus its index.
            int sum = getterKey;
            int carry = getterLength;
            while (carry != 0) {
                int tmp = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = tmp;
            }
            getterChars[getterLength] = codec.encode(decoded - sum);
            int increment = 1;
            while (increment != 0) {
                int tmp = getterLength ^ increment;
                increment = (getterLength & increment) << 1;
                getterLength = tmp;
            }
        }
        Method findMethod = a_2.p(getterChars, 0, getterLength, loadClass, null);
        Object contextObject;
        try {
            findMethod.setAccessible(true);
            // The method is invoked with a null receiver, so it must be static and take no
            // arguments. Its result is cast to Context below, and a ClassCastException follows if
            // it returns anything else.
            contextObject = findMethod.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Context context = (Context) contextObject;
        short contextKey = (short) (ConstantPool.getKey() ^ 0x6600);
        int[] contextChars = new int[23];
        CharReader contextReader = new CharReader("");
        int contextLength = 0;
        while (contextReader.hasNext()) {
            int code = contextReader.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            short[] keys = KeyRing.keys;
            // The ring key cycles by index modulo the ring length; with four keys, index 5 uses
            // keys[1].
            short ringKey = keys[contextLength % keys.length];
            int sum = contextKey;
            int carry = contextLength;
            while (carry != 0) {
                int tmp = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = tmp;
            }
            // Subtracts ringKey XOR (contextKey + index) from the decoded value.
            contextChars[contextLength] = codec.encode(decoded - (ringKey ^ sum));
            contextLength++;
        }
        Class contextClass = a_2.g(contextChars, 0, contextLength);
        int assetsSeed = ConstantPool.getKey();
        // This equals assetsSeed XOR 0x157d, and the mask below equals assetsMaskSeed XOR 0x485c,
        // since each constant pair is complementary.
        short assetsKey = (short) (~assetsSeed & 0x157d | ~0x157d & assetsSeed);
        int assetsMaskSeed = ConstantPool.getKey();
        short assetsMask = (short) ((~assetsMaskSeed | 0xffffb7a3) & (assetsMaskSeed | 0x485c));
        int[] assetsChars = new int[9];
        CharReader assetsReader = new CharReader("");
        int assetsLength = 0;
        while (assetsReader.hasNext()) {
            int code = assetsReader.next();
            CharCodec codec = CharCodec.of(code);
            assetsChars[assetsLength] = a_2.y(assetsKey, assetsLength, codec.decode(code), assetsMask, codec);
            // (n | 1) + (n & 1) equals n + 1 for any n, so this advances the index by one.
            assetsLength = (assetsLength | 1) + (assetsLength & 1);
        }
        Method findMethodByName = a_2.x(assetsChars, 0, assetsLength, contextClass, null);
        Object assetsObject;
        try {
            findMethodByName.setAccessible(true);
            // Unlike the first reflective call, this one runs on the Context obtained above, and
            // its result must be an AssetManager.
            assetsObject = findMethodByName.invoke(context, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        AssetManager assetManager = (AssetManager) assetsObject;
        for (String str : strArr) {
            // Fresh copies for each asset keep the xorBytes mixing below from carrying into the
            // next asset's keys. Each asset's keys therefore depend only on the original arrays
            // and its own name.
            byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
            byte[] copyOf2 = Arrays.copyOf(bArr2, bArr2.length);
            ResourceErrorRunner.xorBytes(copyOf, copyOf2, str);
            StringBuilder nameBuilder = b_2.u(str);
            int suffixSeed = SaltSource.getKey();
            String fileName = nameBuilder.append(TransactionResultHandler.decodeWithOffset("", (short) (~0x169e & suffixSeed | ~suffixSeed & 0x169e),
                    (short) (SaltSource.getKey() ^ 0x3ff4))).toString();
            File file2 = new File(file, fileName);
            // The file joins the list before it is written, but on a failure the list is never
            // returned because the method throws.
            arrayList.add(file2);
            InputStream open = assetManager.open(str);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(open);
            int decryptorSeed = KeyTable.getKey();
            // Since 0x538a and 0xffffac75 are complements, this is the bitwise complement of
            // decryptorSeed XOR 0x538a.
            short decryptorKey = (short) ((~decryptorSeed | 0x538a) & (decryptorSeed | 0xffffac75));
            int[] decryptorChars = new int[25];
            CharReader decryptorReader = new CharReader("");
            int decryptorLength = 0;
            while (decryptorReader.hasNext()) {
                int code = decryptorReader.next();
                CharCodec codec = CharCodec.of(code);
                int decoded = codec.decode(code);
                // The offset is twice the key plus the index, and the loop then adds the decoded
                // value.
                int sum = decryptorKey + decryptorKey + decryptorLength;
                while (decoded != 0) {
                    int tmp = sum ^ decoded;
                    decoded = (decoded & sum) << 1;
                    sum = tmp;
                }
                decryptorChars[decryptorLength] = codec.encode(sum);
                decryptorLength++;
            }
            Class decryptorClass = a_2.g(decryptorChars, 0, decryptorLength);
            Class[] parameterTypes = new Class[3];
            int streamSeed = SeedSource.getKey();
            short streamKey = (short) (~streamSeed & 0x1cd2 | ~0x1cd2 & streamSeed);
            int[] streamChars = new int[19];
            CharReader streamReader = new CharReader("");
            int streamLength = 0;
            while (streamReader.hasNext()) {
                int code = streamReader.next();
                CharCodec codec = CharCodec.of(code);
                int decoded = codec.decode(code);
                int carry = streamKey;
                int sum = carry;
                // This loop doubles streamKey, the next adds it a third time and the one after
                // adds the index. The subtrahend is therefore 3·streamKey + streamLength; at index
                // 4 it is 3·streamKey + 4.
                while (carry != 0) {
                    int tmp = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = tmp;
                }
                int addend = streamKey;
                while (addend != 0) {
                    int tmp = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = tmp;
                }
                int offset = streamLength;
                while (offset != 0) {
                    int tmp = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = tmp;
                }
                streamChars[streamLength] = codec.encode(decoded - sum);
                streamLength = (streamLength & 1) + (streamLength | 1);
            }
            parameterTypes[0] = a_2.g(streamChars, 0, streamLength);
            // The looked-up method must have exactly this signature: the decoded stream type
            // followed by two byte arrays, matching the three arguments built next.
            parameterTypes[2] = parameterTypes[1] = byte[].class;
            Object[] arguments = {bufferedInputStream, copyOf, copyOf2};
            short methodKey = (short) (KeyPool.getKey() ^ 0xffffaa70);
            int[] methodChars = new int[2];
            CharReader methodReader = new CharReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int code = methodReader.next();
                CharCodec codec = CharCodec.of(code);
                int decoded = codec.decode(code);
                int sum = methodKey;
                // sum starts at methodKey and the loop adds it again, giving twice the key.
                int carry = sum;
                while (carry != 0) {
                    int tmp = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = tmp;
                }
                methodChars[methodLength] = a_2.w(sum, methodLength, decoded, codec);
                methodLength++;
            }
            Method declaredMethod = decryptorClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoke;
            try {
                declaredMethod.setAccessible(true);
                // A null receiver again requires a static method, and its return value must be an
                // InputStream.
                invoke = declaredMethod.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            InputStream inputStream = (InputStream) invoke;
            boolean verified = false;
            int attempts = 0;
            // write and verify the file, up to three attempts
            while (attempts < 3 && !verified) {
                attempts++;
                // Each attempt rewrites file2 from inputStream. An unverified output is deleted
                // before the next attempt or the error.
                ZipWriter.writeZip(inputStream, file2);
                verified = DeviceInfo4.invokeVerification(file2);
                if (!verified) {
                    file2.delete();
                }
            }
            if (verified) {
                // Only a verified file is marked non-writable.
                file2.setWritable(false);
            } else {
                // The error message joins a decoded prefix, the file's absolute path, a decoded
                // separator, the asset name and a decoded ending.
                StringBuilder builder = new StringBuilder();
                int prefixSeed = ShiftSource.getKey();
                StringBuilder pathBuilder = builder.append(TransactionResultHandler.decodeText("",
                        (short) (~prefixSeed & 0x430d | ~0x430d & prefixSeed))).append(file2.getAbsolutePath());
                int firstSeed = ConstantPool.getKey();
                int secondSeed = ConstantPool.getKey();
                StringBuilder detailBuilder = pathBuilder.append(RequestTask.decode("",
                        (short) ((~firstSeed | 0xffffe2ec) & (firstSeed | 0x1d13)), (short) ((~secondSeed | 0xffffdd4a) & (secondSeed | 0x22b5))))
                        .append(str);
                short endKey = (short) (StepSource.getKey() ^ 0x435f);
                int[] endChars = new int[1];
                CharReader endReader = new CharReader("");
                int endLength = 0;
                while (endReader.hasNext()) {
                    int code = endReader.next();
                    CharCodec codec = CharCodec.of(code);
                    int decoded = codec.decode(code);
                    // mixed is endLength XOR endKey, and (a & b) + (a | b) equals a + b, so each
                    // character gains that value.
                    int mixed = ~endLength & endKey | ~endKey & endLength;
                    endChars[endLength] = codec.encode((mixed & decoded) + (decoded | mixed));
                    int carry = 1;
                    while (carry != 0) {
                        int tmp = endLength ^ carry;
                        carry = (carry & endLength) << 1;
                        endLength = tmp;
                    }
                }
                String message = Shims.appendCodePoints(endChars, 0, endLength, detailBuilder);
                // Throwing here stops the loop, so assets after the failing one are not extracted,
                // while files already verified stay on disk.
                throw new IOException(message);
            }
        }
        return arrayList;
    }
}
