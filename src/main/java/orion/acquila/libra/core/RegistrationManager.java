/*
 * Drives terminal registration for a host card service. register records a run entry for a new
 * worker thread and calls a resolved static trigger. It then either reports error E126 at once,
 * when HostManager already holds session data, or installs a RegistrationHandler as the callback
 * and queues a follow-up task. The later steps are private methods that collaborator classes reach
 * through the static trigger, get and set helpers and the two integer dispatch tables: integrity
 * check, credential and certificate loading, checksum checks, the network request, and the
 * success, error, timeout and retry branches. Background work shares one ExecutorService that is
 * rebuilt on demand, and handler-bound work goes through a lazily built Handler. Class and method
 * names used at run time are decoded from keyed code points and invoked by reflection, and any
 * Throwable is rethrown unchecked through sneakyThrow.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import app.support.helpers.Shims;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.interfaces.RegisterListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;


/**
 * A manager can be reused: register may run again and replace callback, while executor and handler
 * persist across calls, and even cleanup does not end use, because the executor is rebuilt when
 * next needed.
 */
public class RegistrationManager {

    /**
     * Shared by validate, onError, onTimeout, onRetry and notifyCallback. It is created in the
     * constructor and replaced by getOrCreateExecutor or signalLatch whenever it is null, shut
     * down or terminated.
     */
    private ExecutorService executor;
    /**
     * Host service that supplies settings at construction and performs the credential, certificate
     * and verification calls started by loadSettings, connect and finishInit.
     */
    private HostManager cardService;
    /**
     * Built on first use in postToHandler around a looper returned by a resolved static getter,
     * then reused for every later post.
     */
    private Handler handler;
    /**
     * Taken once from cardService.getSession() in the constructor. sendRegistrationRequest reads
     * the session id, device, app, transaction and terminal data and a stored key chunk from it.
     */
    private DeviceInfoCollector settings;

    /**
     * Attestation token slot. initialize clears it before asking for a fresh integrity check;
     * other classes read and write it only through getRequest, setRequest or dispatchStatic codes
     * 13 and 15.
     */
    private AttestationToken request;
    /**
     * Set by register only when no session data exists. deliverResult and reportPinAppError
     * dereference it without a null check, so they must run after such a register call.
     */
    private ErrorListener callback;

    /**
     * Held for collaborators: this class only stores and returns it through setPaused, isPaused
     * and dispatchStatic, and never reads it itself.
     */
    private boolean paused = false;

    /**
     * Chooses the branch in onSuccess when the PIN app is not ready: true posts a
     * RegistrationTask, false posts a FrameParser.
     */
    private boolean online = true;

    /**
     * Static, so it is shared by every manager; register clears it after the trigger call.
     */
    public static boolean registering = false;

    /**
     * Builds the executor from a resolved static no-argument factory, then stores cardService and
     * reads its session. cardService must be non-null, or the getSession call fails.
     */
    public RegistrationManager(HostManager cardService) {
        try {
            // The executor factory class and method are resolved from encoded names.
            int classSeed = ValueCache.getCachedValue();
            // Equals ~(classSeed ^ 0x4736) cut to 16 bits. For example, a seed of 0 gives 0xB8C9,
            // which as a short is -18231.
            short classKey = (short) (~classSeed & ~0x4736 | 0x4736 & classSeed);
            short classShift = (short) (ValueCache.getCachedValue() ^ 0xffff851f);
            // The buffer bounds the decoded name length; only the first classLen slots are filled
            // and passed on.
            int[] classChars = new int[30];
            CodePointIterator classIt = new CodePointIterator("");
            int classLen = 0;
            while (classIt.hasNext()) {
                int ch = classIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                // Each output code point adds the key and the running index to the input value and
                // subtracts the shift, so equal input characters at different positions decode
                // differently.
                classChars[classLen] = codec.fromCode(classKey + classLen + value - classShift);
                classLen++;
            }
            Class<?> factoryClass = a_2.g(classChars, 0, classLen);
            int methodSeed = SecureRng.nextInt3();
            short methodKey = (short) (~methodSeed & 0x503a | ~0x503a & methodSeed);
            int[] methodChars = new int[23];
            CodePointIterator methodIt = new CodePointIterator("");
            int methodLen = 0;
            while (methodIt.hasNext()) {
                int ch = methodIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                int offset = methodKey + methodKey;
                methodChars[methodLen] = PathIndexUtil.combineCode(offset & methodLen, offset | methodLen, value, codec);
                methodLen++;
            }
            // Looked up on factoryClass with no parameter types, so only a no-argument method
            // matches.
            Method factory = a_2.p(methodChars, 0, methodLen, factoryClass, null);
            Object created;
            try {
                factory.setAccessible(true);
                // The method is static, so the target is null, and a null argument array means no
                // parameters.
                created = factory.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException surfaces the factory's own exception rather
                // than the reflection wrapper; the outer catch passes it on.
                throw e.getCause();
            }
            // Throws ClassCastException if the resolved method returns something that is not an
            // ExecutorService.
            executor = (ExecutorService) created;
            this.cardService = cardService;
            // settings is read from the card service only here and is never refreshed afterwards.
            this.settings = cardService.getSession();
        } catch (Throwable t) {
            // Any failure, including a class or method that cannot be found, aborts construction,
            // so no partly built manager is returned.
            throw sneakyThrow(t);
        }
    }

    /**
     * The static pass-throughs below give other classes access to the private steps and fields;
     * each simply forwards to the member named in its body.
     */
    public static void triggerTimeout(RegistrationManager manager) {
        manager.onTimeout();
    }

    public static void triggerSuccess(RegistrationManager manager) {
        manager.onSuccess();
    }

    public static void triggerError(RegistrationManager manager) {
        manager.onError();
    }

    public static HostManager getCardService(RegistrationManager manager) {
        return manager.cardService;
    }

    public static void triggerResult(RegistrationManager manager) {
        manager.deliverResult();
    }

    public static void releaseLatch(RegistrationManager manager, CountDownLatch latch) {
        manager.signalLatch(latch);
    }

    public static boolean isPaused(RegistrationManager manager) {
        return manager.paused;
    }

    public static void triggerValidate(RegistrationManager manager) {
        manager.validate();
    }

    /**
     * The setters return the value they stored, so a caller can assign and test in one expression.
     */
    public static boolean setPaused(RegistrationManager manager, boolean paused) {
        manager.paused = paused;
        return paused;
    }

    public static DeviceInfoCollector getSettings(RegistrationManager manager) {
        return manager.settings;
    }

    public static AttestationToken getRequest(RegistrationManager manager){
        return manager.request;
    }

    public static void sendRequest(RegistrationManager manager, PelneLinCredentials credentials, AttestationToken token) {
        manager.sendRegistrationRequest(credentials, token);
    }

    public static boolean setOnline(RegistrationManager manager, boolean online) {
        manager.online = online;
        return online;
    }

    public static void triggerConnect(RegistrationManager manager) {
        manager.connect();
    }

    /**
     * Unlike the plain getters, this may build a fresh executor and can block the caller; see
     * getOrCreateExecutor.
     */
    public static ExecutorService getExecutor(RegistrationManager manager) {
        return manager.getOrCreateExecutor();
    }

    public static void triggerLoadSettings(RegistrationManager manager) {
        manager.loadSettings();
    }

    public static void triggerInitialize(RegistrationManager manager) {
        manager.initialize();
    }

    public static void triggerFinishInit(RegistrationManager manager) {
        manager.finishInit();
    }

    public static void triggerPinAppError(RegistrationManager manager) {
        manager.reportPinAppError();
    }

    public static void triggerRetry(RegistrationManager manager) {
        manager.onRetry();
    }

    public static void postTask(RegistrationManager manager, Runnable r){
        manager.postToHandler(r);
    }

    public static AttestationToken setRequest(RegistrationManager manager,AttestationToken token){
        manager.request = token;
        return token;
    }

    public static ErrorListener getCallback(RegistrationManager manager){
        return manager.callback;
    }

    /**
     * Starts a registration. The listener receives E126 directly when HostManager already has
     * session data; otherwise outcomes flow through the RegistrationHandler built from credentials
     * and registerListener.
     */
    public void register(final PelneLinCredentials credentials, final RegisterListener registerListener) {
        try {
            // Pending entry work runs before a new entry is added to encryptedCalls.
            PelneLinEntry.runPending();
            int seed = ValueCache.getCachedValue();
            // Equals ~(seed ^ 0x5a5b) in 16 bits, because 0xffffa5a4 is the bitwise complement of
            // 0x5a5b.
            short key = (short) ((~seed | 0x5a5b) & (seed | 0xffffa5a4));
            int[] typeChars = new int[25];
            CodePointIterator typeIt = new CodePointIterator("");
            int typeLen = 0;
            while (typeIt.hasNext()) {
                int ch = typeIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                short tableKey = KeyTable.KEYS[typeLen % KeyTable.KEYS.length];
                // Each character is shifted by (key + index) XOR a KeyTable entry chosen by index
                // modulo the table length, so the table repeats over longer names.
                typeChars[typeLen] = codec.fromCode(value - ((key + typeLen) ^ tableKey));
                typeLen++;
            }
            Class<?> packageSource = a_2.g(typeChars, 0, typeLen);
            int seedA = ConstantPool.getKey();
            int seedB = ConstantPool.getKey();
            // Both key expressions reduce to a plain XOR, the first to seedA ^ 0x19a3 and the
            // second to seedB ^ 0x7f4c, since each constant pair are bitwise complements; with
            // seedA 0 the first key is 0x19a3, that is 6563.
            Method packageGetter = packageSource.getDeclaredMethod(KeyedStringDecoder.decode("",
                    (short) ((~seedA | 0xffffe65c) & (seedA | 0x19a3)), (short) ((~seedB | 0xffff80b3) & (seedB | 0x7f4c))),
                    (Class<?>[]) null);
            Object packageResult;
            try {
                packageGetter.setAccessible(true);
                packageResult = packageGetter.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // packageName becomes one field of the run entry and is also passed to the worker
            // thread.
            String packageName = (String) packageResult;
            Class<?> signatureSource = Class.forName(TransactionResultHandler.decodeWithOffset("",
                    (short) (SecureRng.nextInt3() ^ 0x6fb0), (short) (SecureRng.nextInt3() ^ 0x4cc6)));
            int seedC = ValueCache.getCachedValue();
            short signatureKey = (short) (~seedC & ~0x2586 | 0x2586 & seedC);
            int[] signatureChars = new int[2];
            CodePointIterator signatureIt = new CodePointIterator("");
            int signatureLen = 0;
            while (signatureIt.hasNext()) {
                int ch = signatureIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                signatureChars[signatureLen] = codec.fromCode(signatureKey + signatureKey + signatureLen + value);
                signatureLen++;
            }
            Method signatureGetter = a_2.p(signatureChars, 0, signatureLen, signatureSource, null);
            Object signatureResult;
            try {
                signatureGetter.setAccessible(true);
                signatureResult = signatureGetter.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // signature joins packageName in both the entry string and the thread's constructor
            // arguments.
            String signature = (String) signatureResult;
            int seedD = PcgRandom.getInt();
            short randomKey = (short) ((~seedD | 0xffffeb27) & (seedD | 0x14d8));
            int[] randomChars = new int[26];
            CodePointIterator randomIt = new CodePointIterator("");
            int randomLen = 0;
            while (randomIt.hasNext()) {
                int ch = randomIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                int offset = randomKey + randomKey + randomKey;
                randomChars[randomLen] = a_2.w(offset & randomLen, offset | randomLen, value, codec);
                randomLen++;
            }
            // The constructor is looked up with no parameter types, and its instance is cast to
            // SecureRandom below, so the resolved class must be SecureRandom or a subclass of it.
            Constructor<?> randomConstructor = a_2.o(randomChars, 0, randomLen, null);
            Object random;
            try {
                randomConstructor.setAccessible(true);
                random = randomConstructor.newInstance((Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // nextInt(Integer.MAX_VALUE) yields a value from 0 to 2147483646, never negative.
            int nextInt = ((SecureRandom) random).nextInt(Integer.MAX_VALUE);
            // The thread is created here but is started only after its entry has been recorded.
            Thread wrappedTask = new MethodInvokerThread(nextInt, packageName, signature);
            // uiKey depends on both the random value and this thread's id, which ties the entry to
            // this one thread.
            int uiKey = ReceiverDecoder.decodeInt(nextInt, wrappedTask.getId());
            // Building the entry, adding it and starting the thread all happen under the list's
            // lock, so no other holder of that lock can see the thread running without its entry.
            synchronized (PelneLinEntry.encryptedCalls) {
                long id = wrappedTask.getId();
                // The entry is laid out as uiKey, mapped thread id, packageName, signature and
                // timestamp, with the same separator after each field except the last. With
                // separator s, the result is uiKey s mapped s package s signature s timestamp.
                StringBuilder builder = new StringBuilder().append("").append(uiKey);
                short separatorKey = (short) (PcgRandom.getInt() ^ 0x6f47);
                int[] separatorChars = new int[1];
                CodePointIterator separatorIt = new CodePointIterator("");
                int separatorLen = 0;
                while (separatorIt.hasNext()) {
                    int ch = separatorIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    separatorChars[separatorLen] = codec.fromCode(value - (separatorKey + separatorKey + separatorLen));
                    separatorLen++;
                }
                String separator = new String(separatorChars, 0, separatorLen);
                String keyPrefix = builder.append(separator).toString();
                StringBuilder keyBuilder = new StringBuilder().append(keyPrefix);
                // The long thread id is narrowed to int before being passed to the mapper, so ids
                // above Integer.MAX_VALUE wrap around.
                int threadId = (int) id;
                int seedE = ValueCache.getCachedValue();
                short mapperKey = (short) ((~seedE | 0x1f82) & (seedE | 0xffffe07d));
                int[] mapperChars = new int[25];
                CodePointIterator mapperIt = new CodePointIterator("");
                int mapperLen = 0;
                while (mapperIt.hasNext()) {
                    int ch = mapperIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    mapperChars[mapperLen] = codec.fromCode(mapperKey + mapperLen + value);
                    mapperLen++;
                }
                // Unlike the other lookups, this one uses Class.forName on the decoded string,
                // which also initializes the class.
                Class<?> mapperClass = Class.forName(new String(mapperChars, 0, mapperLen));
                Class<?>[] mapperParams = {int.class};
                Object[] mapperArgs = {threadId};
                int seedF = ConstantPool.getKey();
                short mapperNameKey = (short) (~seedF & 0x107e | ~0x107e & seedF);
                int seedG = ConstantPool.getKey();
                short mapperNameShift = (short) (~seedG & 0x57bb | ~0x57bb & seedG);
                int[] mapperNameChars = new int[2];
                CodePointIterator mapperNameIt = new CodePointIterator("");
                int mapperNameLen = 0;
                while (mapperNameIt.hasNext()) {
                    int ch = mapperNameIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    mapperNameChars[mapperNameLen] = codec.fromCode(value - (mapperNameKey + mapperNameLen) + mapperNameShift);
                    mapperNameLen++;
                }
                Method mapper = mapperClass.getDeclaredMethod(new String(mapperNameChars, 0, mapperNameLen), mapperParams);
                Object mapped;
                try {
                    mapper.setAccessible(true);
                    // The static call takes one int. Its result is unboxed below, so a null return
                    // would throw NullPointerException.
                    mapped = mapper.invoke(null, mapperArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String withPackage = keyBuilder.append(((Integer) mapped).intValue()).append(separator).toString() + packageName + separator;
                String withSignature = withPackage + signature + separator;
                StringBuilder entryBuilder = new StringBuilder().append(withSignature);
                long timestamp = 0L;
                try {
                    int seedH = SecureRng.nextInt3();
                    Class<?> clockClass = Class.forName(StringDecoder.decode("",
                            (short) ((~seedH | 0xffff95ad) & (seedH | 0x6a52))));
                    int seedI = SaltSeed.value();
                    short clockKey = (short) (~seedI & 0x706b | ~0x706b & seedI);
                    int seedJ = SaltSeed.value();
                    short clockShift = (short) ((~seedJ | 0xffffd0b3) & (seedJ | 0x2f4c));
                    int[] clockChars = new int[17];
                    CodePointIterator clockIt = new CodePointIterator("");
                    int clockLen = 0;
                    while (clockIt.hasNext()) {
                        int ch = clockIt.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.toCode(ch);
                        clockChars[clockLen] = codec.fromCode(clockKey + clockLen + value + clockShift);
                        clockLen++;
                    }
                    // Reflection boxes the primitive return, so the cast to Long and the unboxing
                    // into timestamp recover it. Any failure here falls into the catch below.
                    timestamp = (Long) clockClass.getMethod(new String(clockChars, 0, clockLen), (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception ignored) {
                    // the timestamp stays 0 when it cannot be read
                }
                // The entry is converted to bytes before it is stored, and the list keeps only
                // that form.
                byte[] entry = PelneLinEntry.encodeEntry(entryBuilder.append(timestamp).toString());
                PelneLinEntry.encryptedCalls.add(entry);
                wrappedTask.start();
            }
            // After the synchronized block releases the list, a second resolved static method is
            // called on the calling thread.
            short triggerKey = (short) (PcgRandom.getInt() ^ 0x3cae);
            int[] triggerClassChars = new int[25];
            CodePointIterator triggerClassIt = new CodePointIterator("");
            int triggerClassLen = 0;
            while (triggerClassIt.hasNext()) {
                int ch = triggerClassIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                triggerClassChars[triggerClassLen] = codec.fromCode(triggerKey + triggerKey + triggerKey + triggerClassLen + value);
                triggerClassLen++;
            }
            Class<?> triggerClass = a_2.g(triggerClassChars, 0, triggerClassLen);
            short triggerNameKey = (short) (ValueCache.getCachedValue() ^ 0xffffc4c7);
            short triggerNameStep = (short) (ValueCache.getCachedValue() ^ 0xffffc3d0);
            int[] triggerNameChars = new int[2];
            CodePointIterator triggerNameIt = new CodePointIterator("");
            int triggerNameLen = 0;
            while (triggerNameIt.hasNext()) {
                int ch = triggerNameIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                short tableKey = KeyTable.KEYS[triggerNameLen % KeyTable.KEYS.length];
                // Position i adds i * triggerNameStep to twice the key, so the offset grows
                // linearly with the index before the KeyTable XOR.
                int mixed = triggerNameKey + triggerNameKey + triggerNameLen * triggerNameStep;
                triggerNameChars[triggerNameLen] = codec.fromCode((tableKey ^ mixed) + value);
                triggerNameLen++;
            }
            Method trigger = a_2.p(triggerNameChars, 0, triggerNameLen, triggerClass, null);
            try {
                trigger.setAccessible(true);
                trigger.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Cleared whether or not an error follows.
            registering = false;
            // Existing session data means registration is refused with E126, and neither a
            // callback nor an executor task is created.
            if (HostManager.getSessionData() != null) {
                PelneLinError err = new PelneLinError();
                err.setErrorCode(InternalErrorCodes.E126);
                registerListener.onRegisterError(err);
            } else {
                // The handler is stored in callback before notifyCallback schedules its task, so
                // that task can read it through the manager.
                notifyCallback(this.callback = new RegistrationHandler(this, credentials, registerListener));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Stops new submissions but lets queued tasks finish. A later call that needs the executor
     * builds a new one, because isShutdown is checked there.
     */
    public void cleanup() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * Clearing request first means the old token is not kept while the new integrity check is
     * pending. IntegrityChecker receives this manager so it can report back.
     */
    private void initialize() {
        request = null;
        IntegrityTokenManager.getInstance().requestIntegrityCheck(new IntegrityChecker(this));
    }

    /**
     * Gathers terminal, device, application and attestation data plus certificate keys into a
     * TerminalRequest, encrypts it into a payload and sends it asynchronously. ApiCallback3
     * receives both this manager and the request to handle the reply.
     */
    private void sendRegistrationRequest(PelneLinCredentials credentials, AttestationToken attestationToken) {
        TerminalRequest request = new TerminalRequest();
        CertificateRepository cipher = new CertificateRepository(AppContextHolder.context);
        // The stored session supplies keyC, sent in hex as mutual sign data, and keyA, sent in hex
        // as the MKIM key. A null session fails at the first getter.
        KernelData cert = cipher.getSession();

        request.setAcquirerId(PelneLinInfo.getAcquirerId());
        request.setClientExchangeKey(settings.getSessionId());
        request.setTerminal(credentials);
        request.setDevice(settings.getDeviceInfo());
        request.setApplication(settings.buildAppInfo());
        // The token's JWT and nonce are folded into the transaction info, so attestationToken must
        // be non-null.
        request.setAttestationData(settings.buildTransactionInfo(
                attestationToken.getJwt(),
                attestationToken.getNonce()
        ));

        request.setMutualSign(settings.getTerminalId());
        request.setMutualSignData(CodecUtil.bytesToHex(cert.getKeyC()));
        request.setMkimKey(CodecUtil.bytesToHex(cert.getKeyA()));

        // Null means no stored chunk, and the request then goes out without the fingerprint and MM
        // key fields.
        String encryptedImk = settings.readChunk(TypeCodes.typeTwelve);
        int tagSeed = SaltSeed.value();
        short tagKey = (short) (~tagSeed & 0x79e | ~0x79e & tagSeed);
        int tagStepSeed = SaltSeed.value();
        short tagStep = (short) (~tagStepSeed & 0x45a | ~0x45a & tagStepSeed);
        int[] tagChars = new int[19];
        CodePointIterator tagIt = new CodePointIterator("");
        int tagLen = 0;
        while (tagIt.hasNext()) {
            int ch = tagIt.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toCode(ch);
            short tableKey = KeyTable.KEYS[tagLen % KeyTable.KEYS.length];
            // For index i the mask is the KeyTable entry XOR (i * tagStep + tagKey), and it is
            // subtracted from the input value.
            int mixed = tagLen * tagStep + tagKey;
            tagChars[tagLen] = codec.fromCode(value - (tableKey ^ mixed));
            tagLen++;
        }
        // only the presence of the key material is logged, never its value
        PelneLinLogger.d(new String(tagChars, 0, tagLen), String.valueOf(encryptedImk != null));

        if (encryptedImk != null) {
            // Fixed layout: characters 0 to 63 are the key and 64 to 79 the fingerprint. A string
            // shorter than 80 throws StringIndexOutOfBoundsException; an 80-character value splits
            // exactly 64 + 16, and anything past index 79 is ignored.
            String mmAesKey = encryptedImk.substring(0, 64);
            String keyVersion = encryptedImk.substring(64, 80);
            request.setPkFingerprint(keyVersion);
            request.setMmamKey(mmAesKey);
        }

        // Pinning is switched on before the call is built, so this request goes out with it
        // enabled.
        ApiClient.setPinningEnabled(true);
        PayloadBuilder<TerminalRequest> payloadBuilder = new PayloadBuilder<>();
        EncryptedPayload payload = payloadBuilder.buildRequest(request, TerminalRequest.class);

        // enqueue returns at once, and the reply arrives later through ApiCallback3.
        PosApi.registerKernel(payload).enqueue(new ApiCallback3(this, request));
    }

    /**
     * This and the next two steps each hand cardService a callback object wrapping this manager,
     * and cardService continues the sequence when it responds.
     */
    private void connect() {
        cardService.loadHostCertificates(new UiDispatcher(this));
    }

    private void loadSettings() {
        cardService.requestCredentials(new ErrorReporter2(this));
    }

    private void finishInit() {
        // The first argument is passed as null and the trailing flag as true.
        cardService.verifyCertificates(null, new CallbackDispatcher3(this), true);
    }

    /**
     * Runs ChecksumVerifier off the calling thread. Like onError, onTimeout and onRetry, it may
     * block the caller while the executor is being rebuilt.
     */
    private void validate() {
        getOrCreateExecutor().execute(new ChecksumVerifier(this));
    }

    /**
     * When the PIN app is ready, the flow continues through its attached callback and no task is
     * posted; otherwise online decides which task runs on the handler thread.
     */
    private void onSuccess() {
        if (!PinAppController.getInstance().isReady()) {
            if(online){
                postToHandler(new RegistrationTask(this));
            }else{
                postToHandler(new FrameParser(this));
            }
        }else{
            PinAppController.getInstance().attachCallback(new CallbackDispatcher2(this));
        }
    }

    private void onError() {
        getOrCreateExecutor().execute(new TaskRunner7(this));
    }

    private void onTimeout() {
        getOrCreateExecutor().execute(new TaskRunner3(this));
    }

    private void onRetry() {
        getOrCreateExecutor().execute(new EmulatorChecker(this));
    }

    /**
     * Reports a timeout with no data; callback must already have been set by register.
     */
    private void deliverResult() {
        callback.onResult(null, ResultState.TIMEOUT);
    }

    /**
     * Reports E125 with a message that starts with the PIN app package name and ends with a
     * decoded suffix appended as code points.
     */
    private void reportPinAppError() {
        // The field is read once into a local, so the same listener is used even if register
        // replaces the field meanwhile.
        ErrorListener callback = this.callback;
        InternalErrorCodes errorCode = InternalErrorCodes.E125;
        StringBuilder message = new StringBuilder().append(PelneLinInfo.getPinAppPackageName());
        int suffixSeed = SaltSeed.value();
        short suffixKey = (short) (~suffixSeed & 0x2d8b | ~0x2d8b & suffixSeed);
        int shiftSeed = SaltSeed.value();
        short suffixShift = (short) (~shiftSeed & 0x3c3b | ~0x3c3b & shiftSeed);
        int[] suffixChars = new int[17];
        CodePointIterator suffixIt = new CodePointIterator("");
        int suffixLen = 0;
        while (suffixIt.hasNext()) {
            int ch = suffixIt.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toCode(ch);
            suffixChars[suffixLen] = codec.fromCode(suffixKey + suffixLen + value + suffixShift);
            suffixLen++;
        }
        callback.onError(errorCode, Shims.appendCodePoints(suffixChars, 0, suffixLen, message));
    }

    /**
     * Handler-side half of getOrCreateExecutor: rebuilds the executor if it is unusable, then
     * counts the latch down so the waiting thread can go on.
     */
    private void signalLatch(CountDownLatch latch) {
        try {
            ExecutorService current = this.executor;
            if (current == null || current.isShutdown() || this.executor.isTerminated()) {
                short classKey = (short) (KeySeed.value() ^ 0x4d2a);
                int[] classChars = new int[30];
                CodePointIterator classIt = new CodePointIterator("");
                int classLen = 0;
                while (classIt.hasNext()) {
                    int ch = classIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    int offset = classKey + classKey + classKey;
                    classChars[classLen] = PathIndexUtil.combineCode(offset & classLen, offset | classLen, value, codec);
                    classLen++;
                }
                Class<?> factoryClass = a_2.g(classChars, 0, classLen);
                int methodSeed = SecureRng.nextInt3();
                short methodKey = (short) (~methodSeed & 0x72d0 | ~0x72d0 & methodSeed);
                int stepSeed = SecureRng.nextInt3();
                short methodStep = (short) (~stepSeed & 0x3995 | ~0x3995 & stepSeed);
                int[] methodChars = new int[23];
                CodePointIterator methodIt = new CodePointIterator("");
                int methodLen = 0;
                while (methodIt.hasNext()) {
                    int ch = methodIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    // The mask at index i is the KeyTable entry XOR (i * methodStep + 2 *
                    // methodKey), added to the input value.
                    short tableKey = KeyTable.KEYS[methodLen % KeyTable.KEYS.length];
                    int mixed = methodLen * methodStep + (methodKey + methodKey);
                    methodChars[methodLen] = codec.fromCode((tableKey ^ mixed) + value);
                    methodLen++;
                }
                Method factory = a_2.p(methodChars, 0, methodLen, factoryClass, null);
                Object created;
                try {
                    factory.setAccessible(true);
                    created = factory.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                this.executor = (ExecutorService) created;
            }
            // The countdown comes after the field is assigned, and CountDownLatch orders that
            // write before the waiter's return from await.
            latch.countDown();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the shared executor, rebuilding it when it is null, shut down or terminated. The
     * rebuild happens directly when the caller is on the resolved looper; otherwise the caller
     * posts and blocks.
     */
    private ExecutorService getOrCreateExecutor() {
        try {
            ExecutorService current = this.executor;
            if (current == null || current.isShutdown() || this.executor.isTerminated()) {
                // myLooper returns null on a thread without a looper, and the identity test below
                // then takes the posting branch unless the resolved getter also returns null.
                Looper looper = Looper.myLooper();
                short classKey = (short) (ValueCache.getCachedValue() ^ 0xffffb1bc);
                int[] classChars = new int[17];
                CodePointIterator classIt = new CodePointIterator("");
                int classLen = 0;
                while (classIt.hasNext()) {
                    int ch = classIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    int offset = classKey + classKey + classKey;
                    classChars[classLen] = a_2.w(offset & classLen, offset | classLen, value, codec);
                    classLen++;
                }
                Class<?> looperSource = a_2.g(classChars, 0, classLen);
                int methodSeed = ValueCache.getCachedValue();
                short methodKey = (short) (~methodSeed & ~0x3ea2 | 0x3ea2 & methodSeed);
                int[] methodChars = new int[13];
                CodePointIterator methodIt = new CodePointIterator("");
                int methodLen = 0;
                while (methodIt.hasNext()) {
                    int ch = methodIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    methodChars[methodLen] = codec.fromCode(value - (methodKey + methodKey + methodLen));
                    methodLen++;
                }
                Method looperGetter = a_2.p(methodChars, 0, methodLen, looperSource, null);
                Object resolved;
                try {
                    looperGetter.setAccessible(true);
                    resolved = looperGetter.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (looper == (Looper) resolved) {
                    // already on the target looper: create the executor directly
                    int factorySeed = KeySeed.value();
                    short factoryKey = (short) (~factorySeed & 0x20fb | ~0x20fb & factorySeed);
                    int[] factoryChars = new int[30];
                    CodePointIterator factoryIt = new CodePointIterator("");
                    int factoryLen = 0;
                    while (factoryIt.hasNext()) {
                        int ch = factoryIt.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.toCode(ch);
                        factoryChars[factoryLen] = codec.fromCode(factoryKey + factoryLen + value);
                        factoryLen++;
                    }
                    Class<?> factoryClass = a_2.g(factoryChars, 0, factoryLen);
                    int nameSeed = KeySeed.value();
                    short nameKey = (short) (~nameSeed & 0x2343 | ~0x2343 & nameSeed);
                    short nameShift = (short) (KeySeed.value() ^ 0x25e1);
                    int[] nameChars = new int[23];
                    CodePointIterator nameIt = new CodePointIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int ch = nameIt.next();
                        CharCodec codec = CharCodec.of(ch);
                        nameChars[nameLen] = PathIndexUtil.keyedCode(nameKey, nameLen, codec.toCode(ch), nameShift, codec);
                        nameLen++;
                    }
                    Method factory = a_2.p(nameChars, 0, nameLen, factoryClass, null);
                    Object created;
                    try {
                        factory.setAccessible(true);
                        created = factory.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    this.executor = (ExecutorService) created;
                } else {
                    // otherwise create it through the handler and wait for it
                    CountDownLatch latch = new CountDownLatch(1);
                    // LatchReleaseTask receives this manager and the latch; in this class,
                    // signalLatch is the method that rebuilds the executor and counts such a latch
                    // down.
                    postToHandler(new LatchReleaseTask(this, latch));
                    try {
                        // Waits with no timeout, so the caller stays blocked until the latch
                        // reaches zero.
                        latch.await();
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before wrapping, so code further up the
                        // stack can still see the interruption.
                        Thread.currentThread().interrupt();
                        String message = StringDecoder.decode("",
                                (short) (RandomSource.nextInt() ^ 0xffffb241));
                        throw new RuntimeException(message, e);
                    }
                }
            }
            // Read again from the field, because either branch may have replaced it.
            return this.executor;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queues ReflectiveTaskRunner2, built with this manager, on the shared executor.
     */
    private void notifyCallback(ErrorListener callback) {
        getOrCreateExecutor().execute(new ReflectiveTaskRunner2(this));
    }

    /**
     * Posts r to the handler through a reflectively resolved one-argument method, building the
     * handler on the first call.
     */
    private void postToHandler(Runnable r) {
        try {
            // Only the first call resolves the looper and builds the handler; later calls reuse
            // it.
            if (handler == null) {
                int looperSeed = ValueCache.getCachedValue();
                short classKey = (short) ((~looperSeed | 0x6c8) & (looperSeed | 0xfffff937));
                short classStep = (short) (ValueCache.getCachedValue() ^ 0xffffc778);
                int[] classChars = new int[17];
                CodePointIterator classIt = new CodePointIterator("");
                int classLen = 0;
                while (classIt.hasNext()) {
                    int ch = classIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Java applies * before ^, so the mask is (i * classStep) XOR classKey; with
                    // classKey 0 it reduces to i * classStep.
                    classChars[classLen] = codec.fromCode(codec.toCode(ch) - (classLen * classStep ^ classKey));
                    classLen++;
                }
                Class<?> looperSource = a_2.g(classChars, 0, classLen);
                short methodKey = (short) (RandomSource.nextInt() ^ 0xfffff9f1);
                int[] methodChars = new int[13];
                CodePointIterator methodIt = new CodePointIterator("");
                int methodLen = 0;
                while (methodIt.hasNext()) {
                    int ch = methodIt.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toCode(ch);
                    short tableKey = KeyTable.KEYS[methodLen % KeyTable.KEYS.length];
                    methodChars[methodLen] = codec.fromCode((tableKey ^ (methodKey + methodKey + methodLen)) + value);
                    methodLen++;
                }
                Method looperGetter = a_2.p(methodChars, 0, methodLen, looperSource, null);
                Object resolved;
                try {
                    looperGetter.setAccessible(true);
                    resolved = looperGetter.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Looper looper = (Looper) resolved;
                handler = new Handler(looper);
            }
            Handler target = this.handler;
            int handlerSeed = SaltSeed.value();
            short handlerKey = (short) (~handlerSeed & 0xbf1 | ~0xbf1 & handlerSeed);
            int[] handlerChars = new int[18];
            CodePointIterator handlerIt = new CodePointIterator("");
            int handlerLen = 0;
            while (handlerIt.hasNext()) {
                int ch = handlerIt.next();
                CharCodec codec = CharCodec.of(ch);
                // The mask is handlerKey XOR index, so from one position to the next only the low
                // bits of the mask change.
                handlerChars[handlerLen] = codec.fromCode(codec.toCode(ch) - (handlerKey ^ handlerLen));
                handlerLen++;
            }
            Class<?> handlerClass = a_2.g(handlerChars, 0, handlerLen);
            int runnableSeed = SaltSeed.value();
            short runnableKey = (short) (~runnableSeed & 0x7d9a | ~0x7d9a & runnableSeed);
            int runnableStepSeed = SaltSeed.value();
            short runnableStep = (short) ((~runnableStepSeed | 0xffffb6e7) & (runnableStepSeed | 0x4918));
            int[] runnableChars = new int[18];
            CodePointIterator runnableIt = new CodePointIterator("");
            int runnableLen = 0;
            while (runnableIt.hasNext()) {
                int ch = runnableIt.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toCode(ch);
                runnableChars[runnableLen] = codec.fromCode((runnableKey ^ (runnableLen * runnableStep)) + value);
                runnableLen++;
            }
            // The single parameter type is itself a decoded class, and it must accept r for the
            // invoke below to succeed.
            Class<?>[] paramTypes = {a_2.g(runnableChars, 0, runnableLen)};
            Object[] args = {r};
            short postKey = (short) (KeySeed.value() ^ 0x3a3);
            int[] postChars = new int[4];
            CodePointIterator postIt = new CodePointIterator("");
            int postLen = 0;
            while (postIt.hasNext()) {
                int ch = postIt.next();
                CharCodec codec = CharCodec.of(ch);
                postChars[postLen] = a_2.w(postKey & postLen, postKey | postLen, codec.toCode(ch), codec);
                postLen++;
            }
            // getMethod finds only public methods, inherited ones included, unlike the
            // getDeclaredMethod lookups elsewhere.
            Method post = handlerClass.getMethod(new String(postChars, 0, postLen), paramTypes);
            try {
                post.setAccessible(true);
                // Invoked on the stored handler instance, and the method's return value is
                // discarded.
                post.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Instance entry point. code is reduced modulo ConstantPool.getKey() ^ 0x1b01ea8 before
     * matching, and an unmatched result returns null. Only case 29 returns a value, and arguments
     * are cast from args by position.
     */
    public Object dispatch(int code, Object... args) {
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                register((PelneLinCredentials) args[0], (RegisterListener) args[1]);
                return null;
            case 2:
                cleanup();
                return null;
            case 27:
                validate();
                return null;
            case 28:
                onError();
                return null;
            case 29:
                return getOrCreateExecutor();
            case 30:
                onTimeout();
                return null;
            case 31:
                onRetry();
                return null;
            case 32:
                connect();
                return null;
            case 33:
                deliverResult();
                return null;
            case 34:
                reportPinAppError();
                return null;
            case 35:
                onSuccess();
                return null;
            case 36:
                signalLatch((CountDownLatch) args[0]);
                return null;
            case 37:
                loadSettings();
                return null;
            case 38:
                finishInit();
                return null;
            case 39:
                initialize();
                return null;
            case 40:
                sendRegistrationRequest((PelneLinCredentials) args[0], (AttestationToken) args[1]);
                return null;
            case 41:
                postToHandler((Runnable) args[0]);
                return null;
            case 42:
                notifyCallback((ErrorListener) args[0]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Static counterpart that takes the manager as args[0]. Action cases yield null, getter cases
     * return the field, and setter cases return the value just stored.
     */
    public static Object dispatchStatic(int code, Object... args) {
        Object result = null;
        Boolean flag;
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 3:
                ((RegistrationManager) args[0]).deliverResult();
                break;
            case 4:
                ((RegistrationManager) args[0]).onSuccess();
                break;
            case 5:
                ((RegistrationManager) args[0]).reportPinAppError();
                break;
            case 6:
                ((RegistrationManager) args[0]).loadSettings();
                break;
            case 7:
                ((RegistrationManager) args[0]).connect();
                break;
            case 8:
                ((RegistrationManager) args[0]).signalLatch((CountDownLatch) args[1]);
                break;
            case 9:
                ((RegistrationManager) args[0]).initialize();
                break;
            case 10:
                ((RegistrationManager) args[0]).finishInit();
                break;
            case 12:
                ((RegistrationManager) args[0]).onRetry();
                break;
            case 13:
                result = ((RegistrationManager) args[0]).request;
                break;
            case 14:
                result = ((RegistrationManager) args[0]).cardService;
                break;
            case 15:
                {
                    RegistrationManager manager = (RegistrationManager) args[0];
                    AttestationToken token = (AttestationToken) args[1];
                    result = token;
                    manager.request = token;
                    break;
                }
            case 16:
                result = ((RegistrationManager) args[0]).getOrCreateExecutor();
                break;
            case 17:
                ((RegistrationManager) args[0]).postToHandler((Runnable) args[1]);
                break;
            case 18:
                ((RegistrationManager) args[0]).sendRegistrationRequest((PelneLinCredentials) args[1], (AttestationToken) args[2]);
                break;
            case 19:
                ((RegistrationManager) args[0]).validate();
                break;
            case 20:
                ((RegistrationManager) args[0]).onTimeout();
                break;
            case 21:
                // The boolean is autoboxed into result.
                result = ((RegistrationManager) args[0]).paused;
                break;
            case 22:
                {
                    RegistrationManager manager = (RegistrationManager) args[0];
                    // A null Boolean here throws NullPointerException when it is unboxed into
                    // paused.
                    flag = (Boolean) args[1];
                    result = flag;
                    manager.paused = flag;
                    break;
                }
            case 23:
                ((RegistrationManager) args[0]).onError();
                break;
            case 24:
                result = ((RegistrationManager) args[0]).callback;
                break;
            case 25:
                result = ((RegistrationManager) args[0]).settings;
                break;
            case 26:
                {
                    RegistrationManager manager = (RegistrationManager) args[0];
                    flag = (Boolean) args[1];
                    result = flag;
                    manager.online = flag;
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no checked exception needs
        // declaring, and the erased cast lets any Throwable through unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) to end a path, even
        // though the method never returns normally.
        throw (T) thrown;
    }

}
