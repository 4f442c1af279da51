package orion.acquila.libra.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;
import androidx.core.content.ContextCompat;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;
import com.pelnelin.pin.sdk.PelneLinPinManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;

public class DeviceInfoCollector {

    private LocationServiceManager locationTracker;

    private CertificateRepository crypto;

    public DeviceInfoCollector(CertificateRepository crypto) {
        try {
            this.crypto = crypto;
            Context appContext = AppContextHolder.appContext;
            Class<?> contextClass = Class.forName(TextDecoder.decode("", (short) (BaseSeed.value() ^ 0x7cce)));
            short base = (short) (MaskSeed.value() ^ 0x3ea5);
            short step = (short) (MaskSeed.value() ^ 0x42fa);
            // Accessor name is stored encoded and resolved at runtime.
            int[] codes = new int[21];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) + (length * step ^ base));
                length++;
            }
            Method getter = a_2.x(codes, 0, length, contextClass, null);
            Object context;
            try {
                getter.setAccessible(true);
                context = getter.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            this.locationTracker = LocationServiceManager.getInstance((Context) context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Object dispatchStatic(int id, Object... args) {
        if (id % (DispatchSeed.value() ^ 0x1b01ea8) != 19) {
            return null;
        }
        return ((DeviceInfoCollector) args[0]).locationTracker;
    }

    public static LocationServiceManager getLocationTracker(DeviceInfoCollector collector) {
        return (LocationServiceManager) dispatchStatic(83455, collector);
    }

    // Routes an encoded operation id to the matching method.
    public Object dispatch(int id, Object... args) {
        switch (id % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 1:
                return computeHash((String) args[0]);
            case 2:
                return verifyDeviceHash((String) args[0]);
            case 3:
                return postIfPermitted();
            case 4:
                storeValue((String) args[0], (String) args[1]);
                return null;
            case 5:
                return buildRequest((TerminalConfig2) args[0], (String) args[1]);
            case 6:
                return buildAppInfo();
            case 7:
                return buildTransactionInfo((String) args[0], (String) args[1]);
            case 8:
                return createRandomToken((byte[]) args[0]);
            case 9:
                return getTerminalId();
            case 10:
                return getDeviceInfo();
            case 11:
                return getSessionId();
            case 12:
                return getLocation();
            case 13:
                return getMissingPermissions();
            case 14:
                return buildSessionKeys((String) args[0], (String) args[1]);
            case 15:
                return readChunk((Integer) args[0]);
            case 16:
                return hasLocationAccess();
            case 17:
                return verifyRequest((DeviceKeys) args[0]);
            default:
                return null;
        }
    }

    public boolean postIfPermitted() {
        try {
            boolean posted = false;
            Context appContext = AppContextHolder.appContext;
            short classBase = (short) (ShiftSeed.value() ^ 0x6cdf);
            short classKey = (short) (ShiftSeed.value() ^ 0x5691);
            int[] classCodes = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = a_2.d(codec.decode(codePoint), classBase + classLength, classKey, codec);
                classLength++;
            }
            Class<?> contextClass = a_2.g(classCodes, 0, classLength);
            short nameFirst = (short) (DispatchSeed.value() ^ 0x630);
            short nameSecond = (short) (DispatchSeed.value() ^ 0x16e7);
            Method getter = contextClass.getMethod(PairDecoder.decode("", nameFirst, nameSecond), (Class<?>[]) null);
            Object contextObject;
            try {
                getter.setAccessible(true);
                contextObject = getter.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Context context = (Context) contextObject;
            short firstPermissionKey = (short) ~(OffsetSeed.value() ^ 0x4db8);
            int[] firstCodes = new int[39];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                firstCodes[firstLength] = codec.encode(codec.decode(codePoint) + firstPermissionKey + firstPermissionKey + firstLength);
                firstLength++;
            }
            boolean granted = ContextCompat.checkSelfPermission(context, new String(firstCodes, 0, firstLength)) == 0;
            if (!granted) {
                Context fallbackAppContext = AppContextHolder.appContext;
                short fallbackBase = (short) (MaskSeed.value() ^ 0x6892);
                int[] fallbackClassCodes = new int[23];
                CodePointReader fallbackClassReader = new CodePointReader("");
                int fallbackClassLength = 0;
                while (fallbackClassReader.hasNext()) {
                    int codePoint = fallbackClassReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    fallbackClassCodes[fallbackClassLength] = codec.encode(codec.decode(codePoint)
                            - (fallbackBase + fallbackBase + fallbackBase + fallbackClassLength));
                    fallbackClassLength++;
                }
                Class<?> fallbackClass = a_2.g(fallbackClassCodes, 0, fallbackClassLength);
                short getterKey = (short) (ShiftSeed.value() ^ 0x861);
                int[] getterCodes = new int[21];
                CodePointReader getterReader = new CodePointReader("");
                int getterLength = 0;
                while (getterReader.hasNext()) {
                    int codePoint = getterReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    getterCodes[getterLength] = codec.encode(codec.decode(codePoint) - (getterKey + getterKey + getterLength));
                    getterLength++;
                }
                Method fallbackGetter = a_2.x(getterCodes, 0, getterLength, fallbackClass, null);
                Object fallbackContextObject;
                try {
                    fallbackGetter.setAccessible(true);
                    fallbackContextObject = fallbackGetter.invoke(fallbackAppContext, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Context fallbackContext = (Context) fallbackContextObject;
                short secondPermissionKey = (short) (MaskSeed.value() ^ 0x78d3);
                int[] secondCodes = new int[41];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int codePoint = secondReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    secondCodes[secondLength] = codec.encode(codec.decode(codePoint) + secondPermissionKey + secondLength);
                    secondLength++;
                }
                granted = ContextCompat.checkSelfPermission(fallbackContext, new String(secondCodes, 0, secondLength)) == 0;
            }
            if (granted) {
                short looperFirst = (short) (ShiftSeed.value() ^ 0x7463);
                short looperSecond = (short) (ShiftSeed.value() ^ 0x7ebc);
                Class<?> looperClass = Class.forName(DualKeyDecoder.decode("", looperFirst, looperSecond));
                Method looperGetter = looperClass.getDeclaredMethod(
                        ShiftDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff8cd1)), (Class<?>[]) null);
                Object looperObject;
                try {
                    looperGetter.setAccessible(true);
                    looperObject = looperGetter.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Looper looper = (Looper) looperObject;
                Handler handler = new Handler(looper);
                Runnable task = () -> getLocationTracker(this).start();
                short handlerBase = (short) (MaskSeed.value() ^ 0xbd2);
                short handlerKey = (short) (MaskSeed.value() ^ 0x4f9);
                int[] handlerCodes = new int[18];
                CodePointReader handlerReader = new CodePointReader("");
                int handlerLength = 0;
                while (handlerReader.hasNext()) {
                    int codePoint = handlerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    handlerCodes[handlerLength] = codec.encode(codec.decode(codePoint) + handlerBase + handlerLength + handlerKey);
                    handlerLength++;
                }
                Class<?> handlerClass = a_2.g(handlerCodes, 0, handlerLength);
                short taskKey = (short) (PadSeed.value() ^ 0xffffa69d);
                int[] taskCodes = new int[18];
                CodePointReader taskReader = new CodePointReader("");
                int taskLength = 0;
                while (taskReader.hasNext()) {
                    int codePoint = taskReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    taskCodes[taskLength] = codec.encode(codec.decode(codePoint) + taskKey + taskKey + taskKey + taskLength);
                    taskLength++;
                }
                Class<?>[] parameterTypes = {a_2.g(taskCodes, 0, taskLength)};
                Object[] arguments = {task};
                short postBase = (short) (ShiftSeed.value() ^ 0x56ad);
                short postStep = (short) (ShiftSeed.value() ^ 0x4d25);
                int[] postCodes = new int[4];
                CodePointReader postReader = new CodePointReader("");
                int postLength = 0;
                while (postReader.hasNext()) {
                    int codePoint = postReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] keys = KeyTable.keys;
                    short tableKey = keys[postLength % keys.length];
                    int mask = tableKey ^ (postBase + postBase + postLength * postStep);
                    postCodes[postLength] = codec.encode(codec.decode(codePoint) + mask);
                    postLength++;
                }
                Method post = handlerClass.getMethod(new String(postCodes, 0, postLength), parameterTypes);
                try {
                    post.setAccessible(true);
                    post.invoke(handler, arguments);
                    posted = true;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return posted;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public AttestationToken buildTransactionInfo(String acquirerCode, String merchantCode) {

        var txInfo = new AttestationToken();
        txInfo.setJwt(acquirerCode);
        txInfo.setNonce(merchantCode);

        if (PelneLinInfo.isGeoCoordinates()) {
            var location = getLocation();
            txInfo.setLocation(location);
        } else {
            GeoPoint sentinel = new GeoPoint();
            sentinel.setLatitude(0.0);
            sentinel.setLongitude(0.0);
            txInfo.setLocation(sentinel);
        }
        return txInfo;
    }

    public SessionData buildRequest(TerminalConfig2 session, String terminalId) {
        verifyRequest(session);
        var signature = crypto.signBlock(
                TypeCodes.typeSeven,
                session.getSeed(),
                session.getChallenge()
        );
        short labelBase = (short) (XorSeed.value() ^ 0x6632);
        short labelStep = (short) (XorSeed.value() ^ 0x7375);
        int[] labelCodes = new int[12];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            short[] keys = KeyTable.keys;
            short tableKey = keys[labelLength % keys.length];
            labelCodes[labelLength] = codec.encode(codec.decode(codePoint) - (tableKey ^ (labelLength * labelStep + labelBase)));
            labelLength++;
        }
        PelneLinLogger.d(
                getClass().getSimpleName(),
                new String(labelCodes, 0, labelLength),
                signature
        );
        long epochSeconds = CodecUtil.readLongAt(signature, 0);
        String tidDigest = computeHash(terminalId);
        short prefixFirst = (short) (PadSeed.value() ^ 0xffffacdb);
        short prefixSecond = (short) ~(PadSeed.value() ^ 0x4793);
        PelneLinLogger.d(
                getClass().getSimpleName(),
                MixDecoder.decode("", prefixFirst, prefixSecond) + tidDigest
        );

        SessionData req = new SessionData();
        req.setTimestamp(epochSeconds);
        req.setSeed(session.getSeed());
        req.setDeviceHash(tidDigest);
        req.setTransactionRef(session.getTransactionRef());
        req.setTerminalRef(session.getTerminalRef());
        req.setMerchantRef(session.getMerchantRef());

        return req;
    }

    public boolean verifyRequest(DeviceKeys verify) {
        try {
            String signerAlg = verify.getSignature();
            short referenceKey = (short) (DispatchSeed.value() ^ 0x5cfe);
            int[] referenceCodes = new int[16];
            CodePointReader referenceReader = new CodePointReader("");
            int referenceLength = 0;
            while (referenceReader.hasNext()) {
                int codePoint = referenceReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                referenceCodes[referenceLength] = codec.encode(codec.decode(codePoint)
                        + referenceKey + referenceKey + referenceKey + referenceLength);
                referenceLength++;
            }

            if (!a_2.t(0, referenceLength, signerAlg, referenceCodes)) {
                short digestBase = (short) (OffsetSeed.value() ^ 0xffffc11e);
                short digestStep = (short) (OffsetSeed.value() ^ 0xffffe41c);
                int[] digestCodes = new int[7];
                CodePointReader digestReader = new CodePointReader("");
                int digestLength = 0;
                while (digestReader.hasNext()) {
                    int codePoint = digestReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] keys = KeyTable.keys;
                    short tableKey = keys[digestLength % keys.length];
                    int mask = tableKey ^ (digestBase + digestBase + digestLength * digestStep);
                    digestCodes[digestLength] = codec.encode(codec.decode(codePoint) + mask);
                    digestLength++;
                }
                MessageDigest digestEngine = MessageDigest.getInstance(new String(digestCodes, 0, digestLength));
                byte[] hashedRegistrationData = digestEngine.digest(verify.getCombinedKeys().toUpperCase().getBytes(StandardCharsets.UTF_8));
                byte[] registrationSignatureBytes = CodecUtil.hexToBytes(verify.getSignature());
                crypto.copyBlock(hashedRegistrationData, registrationSignatureBytes.clone(), TypeCodes.typeThirteen);
            }

            crypto.writeBlock(verify.getEncryptedDeviceIdBytes());

            boolean r5Result = crypto.verifyBlocks(
                    verify.getMhekBytes(),
                    verify.getMkekBytes(),
                    verify.getMtikBytes(),
                    verify.getMtekBytes(),
                    verify.getMtakBytes(),
                    verify.getMtskBytes(),
                    verify.getMmamkBytes(),
                    verify.getMkimkBytes(),
                    verify.getMtikKsnBytes(),
                    verify.getMtekKsnBytes(),
                    verify.getMtakKsnBytes(),
                    verify.getMtskKsnBytes(),
                    verify.getMmamkKsnBytes()
            );

            return r5Result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DeviceInfo3 getDeviceInfo(){

        var deviceInfo= new DeviceInfo3();
        short platformBase = (short) (TagSeed.value() ^ 0x6f1f);
        short platformKey = (short) (TagSeed.value() ^ 0x42e0);
        int[] platformCodes = new int[7];
        CodePointReader platformReader = new CodePointReader("");
        int platformLength = 0;
        while (platformReader.hasNext()) {
            int codePoint = platformReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            platformCodes[platformLength] = a_2.d(codec.decode(codePoint), platformBase + platformLength, platformKey, codec);
            platformLength++;
        }
        deviceInfo.setOsName(new String(platformCodes, 0, platformLength));
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setDeviceFingerprint(Build.FINGERPRINT);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        var pInfo= DeviceState.getInstance();
        deviceInfo.setDeviceUniqueId(pInfo.getAndroidId(false));
        deviceInfo.setNetworkInfo(pInfo.getNetworkOperator());
        deviceInfo.setSecurityState(pInfo.getSecurityState());
        deviceInfo.setImei(pInfo.getAndroidId(true));

        return deviceInfo;
    }

    public String computeHash(String input) {
        return CodecUtil.bytesToHex(crypto.digest(input.getBytes()));
    }

    public boolean verifyDeviceHash(String incomingTerminalId) {
        String gathered = getDeviceInfo().toString()+buildAppInfo().toString();
        String dignestHex= computeHash(gathered);
        short incomingKey = (short) (DispatchSeed.value() ^ 0x7bd1);
        int[] incomingCodes = new int[15];
        CodePointReader incomingReader = new CodePointReader("");
        int incomingLength = 0;
        while (incomingReader.hasNext()) {
            int codePoint = incomingReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            incomingCodes[incomingLength] = codec.encode(codec.decode(codePoint) - (incomingKey + incomingLength));
            incomingLength++;
        }
        PelneLinLogger.d(getClass().getSimpleName(),
                new StringBuilder().append(new String(incomingCodes, 0, incomingLength)).append(incomingTerminalId).toString());
        PelneLinLogger.d(getClass().getSimpleName(),
                XorDecoder.decode("", (short) (ShiftSeed.value() ^ 0x3a68))+dignestHex);

        return dignestHex.equalsIgnoreCase(incomingTerminalId);
    }

    public ArrayList<String> getMissingPermissions(){
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            Context appContext = AppContextHolder.appContext;
            short classBase = (short) (OffsetSeed.value() ^ 0xffffbbe0);
            short classKey = (short) ~(OffsetSeed.value() ^ 0x31d2);
            int[] classCodes = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                int shift = classBase + classLength;
                classCodes[classLength] = a_2.A(shift & decoded, decoded | shift, classKey, codec);
                classLength++;
            }
            Class<?> contextClass = a_2.g(classCodes, 0, classLength);
            Method getter = contextClass.getMethod(
                    TableDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffabec)), (Class<?>[]) null);
            Object contextObject;
            try {
                getter.setAccessible(true);
                contextObject = getter.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Context context = (Context) contextObject;
            String firstPermission = OffsetDecoder.decode("", (short) ~(OffsetSeed.value() ^ 0x2a87));
            if(ContextCompat.checkSelfPermission(context, firstPermission) != 0){
                arrayList.add(firstPermission);
            }

            Context secondAppContext = AppContextHolder.appContext;
            Method secondGetter = Class.forName(StringDecoder0.decode("", (short) (MaskSeed.value() ^ 0x5edb)))
                    .getMethod(PairDecoder.decode("", (short) (ShiftSeed.value() ^ 0x1bf6)), (Class<?>[]) null);
            Object secondContextObject;
            try {
                secondGetter.setAccessible(true);
                secondContextObject = secondGetter.invoke(secondAppContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Context secondContext = (Context) secondContextObject;
            short secondFirst = (short) (XorSeed.value() ^ 0x4c48);
            short secondSecond = (short) (XorSeed.value() ^ 0x1214);
            String secondPermission = DualKeyDecoder.decode("", secondFirst, secondSecond);
            if(ContextCompat.checkSelfPermission(secondContext, secondPermission) != 0){
                arrayList.add(secondPermission);
            }
            return arrayList;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public VersionInfo buildAppInfo(){
        try {
            var info=new VersionInfo();
            short platformKey = (short) (BaseSeed.value() ^ 0x409d);
            int[] platformCodes = new int[15];
            CodePointReader platformReader = new CodePointReader("");
            int platformLength = 0;
            while (platformReader.hasNext()) {
                int codePoint = platformReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[platformLength % keys.length];
                int mask = tableKey ^ (platformKey + platformKey + platformLength);
                platformCodes[platformLength] = codec.encode(codec.decode(codePoint) + mask);
                platformLength++;
            }
            info.setPlatform(new String(platformCodes, 0, platformLength));
            info.setUiName(PelneLinInfo.getUiName());
            info.setUiVersion(PelneLinInfo.getUiVersion());
            info.setSdkName(DeviceState.getInstance().getSdkName());
            info.setSdkVersion(DeviceState.getInstance().getSdkVersion());

            Context appContext = AppContextHolder.appContext;
            short classKey = (short) (PadSeed.value() ^ 0xffffdfc1);
            int[] classCodes = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = codec.encode(codec.decode(codePoint) - (classKey ^ classLength));
                classLength++;
            }
            Class<?> contextClass = a_2.g(classCodes, 0, classLength);
            short nameBase = (short) ~(PadSeed.value() ^ 0x3ce9);
            short nameStep = (short) (PadSeed.value() ^ 0xffffb708);
            int[] nameCodes = new int[14];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                nameCodes[nameLength] = codec.encode(codec.decode(codePoint) + (nameLength * nameStep ^ nameBase));
                nameLength++;
            }
            Method getter = a_2.x(nameCodes, 0, nameLength, contextClass, null);
            Object hostIdentifier;
            try {
                getter.setAccessible(true);
                hostIdentifier = getter.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            info.setHostIdentifier((String) hostIdentifier);
            if(HostManager.getSessionData() != null && HostManager.getSessionData().isActive()){
                info.setPinVersion(PelneLinPinManager.getVersion());
            }else{
                short versionKey = (short) ~(OffsetSeed.value() ^ 0x7e22);
                int[] versionCodes = new int[5];
                CodePointReader versionReader = new CodePointReader("");
                int versionLength = 0;
                while (versionReader.hasNext()) {
                    int codePoint = versionReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    versionCodes[versionLength] = a_2.w(versionKey, versionLength, codec.decode(codePoint), codec);
                    versionLength++;
                }
                info.setPinVersion(new String(versionCodes, 0, versionLength));
            }

            return info;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean hasLocationAccess(){
        return locationTracker.isGpsEnabled() || locationTracker.isNetworkEnabled();
    }


    public GeoPoint getLocation() {
        GeoPoint point=new GeoPoint();
        if(locationTracker.isGpsEnabled() && locationTracker.getLastGpsLocation()!= null){
            point.setLatitude(locationTracker.getLastGpsLocation().getLatitude());
            point.setLongitude(locationTracker.getLastGpsLocation().getLongitude());
        }
        else if(locationTracker.isNetworkEnabled() && locationTracker.getLastNetworkLocation()!= null){
            point.setLatitude(locationTracker.getLastNetworkLocation().getLatitude());
            point.setLongitude(locationTracker.getLastNetworkLocation().getLongitude());
        }
        return point;
    }


    public DataBlock buildSessionKeys(String idrivk, String idrivc) {
        try {
            short classKey = (short) (PadSeed.value() ^ 0xffffd7b7);
            int[] classCodes = new int[25];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = codec.encode(codec.decode(codePoint) + (classLength ^ classKey));
                classLength++;
            }
            Class<?> targetClass = a_2.g(classCodes, 0, classLength);
            short nameBase = (short) (XorSeed.value() ^ 0x4380);
            short nameKey = (short) (XorSeed.value() ^ 0x53df);
            int[] nameCodes = new int[2];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                nameCodes[nameLength] = codec.encode(nameBase + nameLength + codec.decode(codePoint) + nameKey);
                nameLength++;
            }
            Method staticCall = a_2.p(nameCodes, 0, nameLength, targetClass, null);
            try {
                staticCall.setAccessible(true);
                staticCall.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            var signSessSeed =crypto.signBlock(
                    TypeCodes.typeSeven,
                    CodecUtil.hexToBytes(idrivk),
                    CodecUtil.hexToBytes(idrivc));
            var lo= CodecUtil.readLongAt(signSessSeed, 0);
            var hi= CodecUtil.readLongAt(signSessSeed, 8);

            var ddpmks = new DataBlock();
            ddpmks.setCounter(hi);
            ddpmks.setOffset(lo);
            ddpmks.setKeyBytes(CodecUtil.hexToBytes(idrivk));
            ddpmks.setIvBytes(CodecUtil.hexToBytes(idrivc));
            return ddpmks;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getSessionId() {
        var serial= crypto.getSerial();
        return serial;
    }

    public String createRandomToken(byte[] input) {

        byte[] salt = new byte[32];
        new SecureRandom().nextBytes(salt);
        short labelKey = (short) (MaskSeed.value() ^ 0x1918);
        int[] labelCodes = new int[20];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            short[] keys = KeyTable.keys;
            short tableKey = keys[labelLength % keys.length];
            labelCodes[labelLength] = codec.encode(codec.decode(codePoint) - (tableKey ^ (labelKey + labelLength)));
            labelLength++;
        }
        StringBuilder builder = new StringBuilder();
        a_2.s(labelCodes, 0, labelLength, builder);
        PelneLinLogger.d(getClass().getSimpleName(),
                builder.append(input.length).toString());
        System.arraycopy(input, 0, salt, 0, 16);
        return CodecUtil.bytesToHex(salt);
    }

    public void storeValue(String slotIndex, String value) {
        byte[] pin = CodecUtil.hexToBytes(slotIndex);
        byte[] value_bs= CodecUtil.hexToBytes(value);
        crypto.copyBlock(pin, value_bs, TypeCodes.typeTwelve);
    }

    public String readChunk(int slotIndex){
        var data= crypto.readCounter(slotIndex);
        return CodecUtil.bytesToHex(data);
    }

    public String getTerminalId() {
        return CodecUtil.bytesToHex(crypto.padBlock(SecureRequestQueue.getInstance().processNext()));
    }

    @SuppressWarnings("unchecked")
    // Opens the secure session that the host's authorization grants (its key serial number and data, hex).
    public SessionInfo openSession(String ksn, String data) {
        return new SessionInfo(CodecUtil.hexToBytes(ksn), CodecUtil.hexToBytes(data));
    }

    // The terminal is activated once the host's card configuration has come whole (PermissionSyncTask).
    private boolean pending;
    private boolean activated;

    public boolean verify(TransactionConfig config) {
        pending = config != null && config.getTerminal() != null && config.getEntryPoint() != null;
        return pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void complete() {
        pending = false;
        activated = true;
    }

    public boolean isActivated() {
        return activated;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
