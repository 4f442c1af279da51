/*
 * Fills a JSON transaction payload with details about the running app before it is passed on.
 * getJsonString parses the bytes into a TransactionPayload with Gson and copies the four static
 * mode flags into its security section. It then fills the application section with a package name,
 * a version string from unscrambleString and the granted permissions from getRequestedPermissions.
 * Class and method names for the reflective calls are built at run time from CharCursor input
 * through Codec and key helpers. The Context given to the constructor is the receiver of several
 * of those calls.
 */
package com.pelnelin.pin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelriren.pelnelin.PathIndexUtil;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import vela.fornax.lupus.trace.ReflectionHelper;
import vela.fornax.lupus.trace.LazyRandomSource;
import vela.fornax.lupus.trace.SeededRandom;
import vela.fornax.lupus.trace.Codec;
import vela.fornax.lupus.trace.ReflectionHelper2;
import vela.fornax.lupus.trace.Utils;
import vela.fornax.lupus.trace.StringDecoder;
import vela.fornax.lupus.trace.KeyTable;
import vela.fornax.lupus.trace.PayloadUtil;
import vela.fornax.lupus.trace.TransactionPayload;
import vela.fornax.lupus.trace.KeyVault;
import vela.fornax.lupus.trace.CharCursor;
import vela.fornax.lupus.trace.AppLog;
import vela.fornax.lupus.trace.AppManifest;
import vela.fornax.lupus.trace.RandomSource;
import vela.fornax.lupus.trace.SeededRandom2;
import vela.fornax.lupus.trace.PcgRandom;

public class AndroidMobileDeviceInfo {

    /**
     * These flags are shared by every instance and default to false. Each getJsonString call reads
     * them and writes them into the payload.
     */
    public static boolean debugMode;
    public static boolean testMode;
    public static boolean verbose;
    public static boolean strictMode;

    /**
     * Receiver for the reflective calls in both methods. If it is null, Method.invoke throws
     * NullPointerException, which the Exception handlers catch.
     */
    private Context context;

    // Decodes an obfuscated string constant
    public String unscrambleString() {
        // The key is one RandomSource value XORed with a constant and cut to 16 bits.
        // PathIndexUtil.codecAtSumThree combines it with each character and that character's
        // index.
        short _xorKey = (short) (RandomSource.nextInt() ^ 0xffffe91a);
        // Holds at most six code points; a seventh character would throw
        // ArrayIndexOutOfBoundsException.
        int[] _buf = new int[6];
        CharCursor _c = new CharCursor("");
        int _i = 0;
        while (_c.hasMore()) {
            int ed = _c.nextChar();
            Codec codec = Codec.forValue(ed);
            int scrambled = codec.scramble(ed);
            _buf[_i] = PathIndexUtil.codecAtSumThree(_xorKey, _i, scrambled, codec);
            _i++;
        }
        // Only the first _i slots are used, so the result has one character per character read.
        return new String(_buf, 0, _i);
    }

    public AndroidMobileDeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Returns the enriched payload as bytes. If the input cannot be parsed or any step fails with
     * an Exception, it returns the original bytes instead.
     */
    public byte[] getJsonString(byte[] data) throws Throwable {

        // Uses the platform default charset, the same one getBytes uses on the way out.
        String json = new String(data);

        Gson gsonObject = new Gson();

        // A rethrown invocation cause that is an Exception also lands in the catch at the end and
        // yields the input unchanged. An Error propagates to the caller.
        try {
            TransactionPayload gsonTemplate = gsonObject.fromJson(json, TransactionPayload.class);

            // The static flags override whatever the incoming JSON held for these four settings.
            gsonTemplate.getSecurity().setStrictMode(strictMode); // Strict mode

            gsonTemplate.getSecurity().setDebugMode(debugMode); // Debug mode

            gsonTemplate.getSecurity().setVerbose(verbose); // Verbose mode

            gsonTemplate.getSecurity().setTestMode(testMode); // Test Mode

            AppManifest application = gsonTemplate.getApplication();

            // Two 16-bit keys are taken from successive SeededRandom values. Each character
            // becomes scrambled - ((i * mulKey) ^ xorKey), reduced by its codec. For example, with
            // i=2, mulKey=3 and xorKey=5, (6 ^ 5) = 3, so 3 is subtracted.
            short _xorKey = (short) (SeededRandom.nextSeed() ^ 0xffffc438);
            short _mulKey = (short) (SeededRandom.nextSeed() ^ 0xffffd59d);
            int[] _buf = new int[23];
            CharCursor _c = new CharCursor("");
            int _i = 0;
            while (_c.hasMore()) {
                int ed = _c.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                int plain = scrambled - ((_i * _mulKey) ^ _xorKey);
                _buf[_i] = codec.reduce(plain);
                _i++;
            }
            String _secret = new String(_buf, 0, _i);
            // The built name is loaded as a class. A no-argument method on it is then looked up
            // and invoked on context.
            Class<?> contextClass = Class.forName(_secret);

            short _xorKey2 = (short) (LazyRandomSource.nextInt() ^ 0xfffff893);
            int[] _buf2 = new int[14];
            CharCursor _c2 = new CharCursor("");
            int _i2 = 0;
            while (_c2.hasMore()) {
                int ed = _c2.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                _buf2[_i2] = PathIndexUtil.codecAtSumFour(_xorKey2, _xorKey2, _i2, scrambled, codec);
                _i2++;
            }
            String _secret2 = new String(_buf2, 0, _i2);
            // A null parameter-type array means the lookup matches a method with no parameters.
            // The null args in invoke likewise pass no arguments.
            Method textViewAppearanceMethod = contextClass.getMethod(_secret2, null);
            Object textViewAppearanceMethodInvocation;
            try {
                textViewAppearanceMethod.setAccessible(true);
                textViewAppearanceMethodInvocation = textViewAppearanceMethod.invoke(context, null);
            } catch (InvocationTargetException e) {
                Throwable target = e.getCause();
                throw target;
            }
            // If the result is not a String, the ClassCastException is caught and the original
            // data is returned.
            application.setPackageName(((String) textViewAppearanceMethodInvocation));

            gsonTemplate.getApplication().setAppVersion(unscrambleString());
            // getRequestedPermissions catches its own Exceptions and returns a list. A permission
            // lookup failure therefore does not discard the package name and version set above.
            gsonTemplate.getApplication().setPermissions(getRequestedPermissions());

            // Serialized only after all edits, so the output holds the overridden flags and the
            // filled application fields.
            String jsonString = gsonObject.toJson(gsonTemplate);
            // The debug log line is a decoded prefix, built with two KeyVault-derived keys,
            // followed by the full JSON.
            String _preDynamicData = ReflectionHelper.decodePair("", (short) (KeyVault.nextInt() ^ 0x3101),
                    (short) (KeyVault.nextInt() ^ 0x39f4));
            String _dynamicData = jsonString;
            String _fullMsg = _preDynamicData + _dynamicData;
            AppLog.debugEncoded(_fullMsg);
            return jsonString.getBytes();
        } catch (Exception e) {
            AppLog.swallow(e, false);
            // The caller gets the unmodified input back, so a failure only skips the enrichment.
            return data;
        }
    }

    /**
     * Returns the permissions of a package that are marked granted. The PackageManager comes from
     * a reflective call on context, the package name from a second one, and a PackageInfo from a
     * (String, int) method called with that name and GET_PERMISSIONS. On an Exception it logs and
     * returns the list as filled so far.
     */
    public List<String> getRequestedPermissions() throws Throwable {

        List<String> permissionsList = new ArrayList<String>();

        try {
            String _secret = ReflectionHelper.decode("", (short) (KeyTable.nextInt() ^ 0xffffb916));
            Class<?> contextClass = Class.forName(_secret);

            String _secret2 = Utils.decode("", (short) (SeededRandom.nextSeed() ^ 0xffff96f3),
                    (short) (SeededRandom.nextSeed() ^ 0xffffd59f));
            Method packageManagerMethod = contextClass.getMethod(_secret2, null);
            Object packageManagerObject;
            try {
                packageManagerMethod.setAccessible(true);
                packageManagerObject = packageManagerMethod.invoke(context, null);
            } catch (InvocationTargetException e) {
                Throwable target = e.getCause();
                throw target;
            }
            // The result of the first reflective call must be a PackageManager; the PackageInfo
            // lookup below runs on it.
            PackageManager packageManager = ((PackageManager) packageManagerObject);

            short _xorKey3 = (short) (SeededRandom2.nextInt() ^ 0xffff9a13);
            int[] _buf3 = new int[23];
            CharCursor _c3 = new CharCursor("");
            int _i3 = 0;
            while (_c3.hasMore()) {
                int ed = _c3.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                _buf3[_i3] = PathIndexUtil.codecAtOffset(_xorKey3, _i3, scrambled, codec);
                _i3++;
            }
            String _secret3 = new String(_buf3, 0, _i3);
            Class<?> packageNameClass = Class.forName(_secret3);

            short _xorKey4 = (short) (RandomSource.nextInt() ^ 0xffff9a66);
            short _addKey4 = (short) (RandomSource.nextInt() ^ 0xffffa61f);
            int[] _buf4 = new int[14];
            CharCursor _c4 = new CharCursor("");
            int _i4 = 0;
            while (_c4.hasMore()) {
                int ed = _c4.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                _buf4[_i4] = PathIndexUtil.codecAtTwoKeys(_xorKey4, _i4, scrambled, _addKey4, codec);
                _i4++;
            }
            String _secret4 = new String(_buf4, 0, _i4);
            // The method is looked up on packageNameClass but invoked on context, so context must
            // be an instance of that class. Otherwise invoke throws IllegalArgumentException,
            // which the outer handler catches.
            Method packageNameMethod = packageNameClass.getMethod(_secret4, null);
            Object packageNameObject;
            try {
                packageNameMethod.setAccessible(true);
                packageNameObject = packageNameMethod.invoke(context, null);
            } catch (InvocationTargetException e) {
                Throwable target = e.getCause();
                throw target;
            }
            String packageName = ((String) packageNameObject);

            short _xorKey5 = (short) (KeyTable.nextInt() ^ 0xffffb65c);
            int[] _buf5 = new int[33];
            CharCursor _c5 = new CharCursor("");
            int _i5 = 0;
            while (_c5.hasMore()) {
                int ed = _c5.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                short[] keys = StringDecoder.keys;
                // For index i, a key-table entry keys[i % keys.length] is XORed with (2 * xorKey5
                // + i), and scrambled is added. With four keys, i=5 uses keys[1].
                _buf5[_i5] = codec.reduce((keys[_i5 % keys.length] ^ (_xorKey5 + _xorKey5 + _i5)) + scrambled);
                _i5++;
            }
            String _secret5 = new String(_buf5, 0, _i5);
            Class<?> packageManagerClass = Class.forName(_secret5);

            // The types must match the target method's signature exactly: the first is a class
            // loaded by a decoded name, the second is primitive int. The boxed GET_PERMISSIONS in
            // args is unboxed by invoke.
            Class<?>[] parameterTypes = new Class[2];
            String stringClassName = ReflectionHelper2.decode("", (short) (PcgRandom.nextInt() ^ 0x3afa),
                    (short) (PcgRandom.nextInt() ^ 0x574d));
            parameterTypes[0] = Class.forName(stringClassName);
            parameterTypes[1] = int.class;
            Object[] args = new Object[]{
                    packageName,
                    PackageManager.GET_PERMISSIONS,
            };

            String packageInfoName = PayloadUtil.decode("", (short) (RandomSource.nextInt() ^ 0xfffffb9d),
                    (short) (RandomSource.nextInt() ^ 0xffffd6f9));
            Method packageInfoMethod = packageManagerClass.getMethod(packageInfoName, parameterTypes);
            Object packageManagerObject2;
            try {
                packageInfoMethod.setAccessible(true);
                // Invoked on the PackageManager obtained earlier, not on context.
                packageManagerObject2 = packageInfoMethod.invoke(packageManager, args);
            } catch (InvocationTargetException e) {
                Throwable target = e.getCause();
                throw target;
            }
            PackageInfo packageInfo = (PackageInfo) packageManagerObject2;

            // requestedPermissionsFlags[k] holds the flags for requestedPermissions[k]. A
            // permission is kept only when the GRANTED bit is set. For example, flags 3 (required
            // and granted) pass, while flags 1 (required only) fail.
            for (int k = 0; k < packageInfo.requestedPermissions.length; k++) {
                if ((packageInfo.requestedPermissionsFlags[k] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    permissionsList.add(packageInfo.requestedPermissions[k]);
                }
            }
            return permissionsList;
        } catch (Exception e) {
            // The message is a decoded prefix followed by the exception text. A null localized
            // message is appended as the text "null".
            StringBuilder logMessage = new StringBuilder();
            short _xorKey = (short) (SeededRandom2.nextInt() ^ 0xffffe1e4);
            int[] _buf = new int[30];
            CharCursor _c = new CharCursor("");
            int _i = 0;
            while (_c.hasMore()) {
                int ed = _c.nextChar();
                Codec codec = Codec.forValue(ed);
                int scrambled = codec.scramble(ed);
                _buf[_i] = codec.reduce(PathIndexUtil.subtractSumFour(_xorKey, _xorKey, _xorKey, _i, scrambled));
                _i++;
            }
            AppLog.errorEncoded(logMessage.append(new String(_buf, 0, _i)).append(e.getLocalizedMessage()).toString());
            AppLog.swallow(e, false);
            // An exception thrown partway through the loop leaves the entries added before it in
            // the returned list.
            return permissionsList;
        }
    }
}
