/*
 * Builds, caches and hands out one shared Retrofit instance whose OkHttp client carries logging
 * and session interceptors, fixed timeouts, a connection pool, certificate pins taken from the
 * host certificates in PelneLinInfo, a TLS 1.2 socket factory and an optional cookie jar. The
 * static setters for context, token provider and pinning must be called before getRetrofit,
 * because their values are read only while a client is being built. Setting rebuildRequired or
 * calling clearRetrofit makes the next getRetrofit call build a new client and reset
 * ServiceProvider. getTrustManagers depends on the trust manager that a build creates.
 */
package orion.acquila.libra.core;

import android.content.Context;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.java.net.cookiejar.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Cached instance; null makes the next getRetrofit call build a new client.
     */
    private static Retrofit retrofit = null;
    /**
     * Handed to ResponseHeaderInterceptor and SessionReset at build time, so a context set after a
     * build takes effect only on the next rebuild.
     */
    private static Context context=null;
    /**
     * Cast to CertificateRepository when SessionReset is created, so a provider that does not
     * implement that type makes the build fail with ClassCastException.
     */
    private static CryptoDevice tokenProvider;
    /**
     * Public flag: true forces the next getRetrofit to rebuild, and it is set back to false only
     * after a build completes.
     */
    public static boolean rebuildRequired = false;
    /**
     * Survives rebuilds; it is cleared and refilled only while PelneLinInfo.isCertExract() is
     * false.
     */
    private static List<String> pinnedHashes = new ArrayList<>();
    /**
     * Replaced on each build that creates it without error; if creation throws, it keeps its
     * previous value, which is null before the first build.
     */
    private static DateHostTrustManager trustManagerHolder =null;
    private static boolean pinningEnabled = true;
    /**
     * Read only inside getRetrofit, so changing it has no effect on the current client until
     * rebuildRequired is set or clearRetrofit is called.
     */
    public static void setPinningEnabled(boolean enabled) {
        pinningEnabled = enabled;
    }
    /**
     * Synchronized so that concurrent callers cannot build two clients at once; any exception
     * thrown during a build leaves the old instance and the flag unchanged, and the next call
     * tries again.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || rebuildRequired) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // decode the obfuscated log text
            short logKey = (short) (SeedBeta.value() ^ 0x3205);
            // The decoded text must fit in 45 slots; each character is its encoded code plus three
            // times logKey plus its own index.
            int[] logChars = new int[45];
            EncodedText logText = new EncodedText("");
            int logLength = 0;
            while (logText.hasNext()) {
                int c = logText.next();
                CharCodec codec = CharCodec.forChar(c);
                logChars[logLength] = codec.toChar(codec.toInt(c) + logKey + logKey + logKey + logLength);
                logLength++;
            }
            // The current pinning setting is appended to the decoded message.
            PelneLinLogger.d(new String(logChars, 0, logLength) + pinningEnabled);

            HttpLoggingInterceptor.Logger logger = new HttpLogger();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
            // BODY level logs headers and bodies, and as a network interceptor it sees each
            // request as actually sent over the wire.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            httpClient.addNetworkInterceptor(logging);
            // Application interceptors run in the order they are added: TLS logging first, then
            // response headers, then session reset.
            httpClient.addInterceptor(new TlsLogInterceptor());
            httpClient.addInterceptor(new ResponseHeaderInterceptor(context));
            // Without retries, a failed connection reaches the caller at once instead of being
            // retried silently.
            httpClient.retryOnConnectionFailure(false);

            httpClient.addInterceptor(new SessionReset(TaskOwner.getInstance(), (CertificateRepository) tokenProvider, context));
            // Connect, read and write all use the same timeout value from PelneLinInfo.
            httpClient.connectTimeout(PelneLinInfo.getConnectionTimeoutSec(), TimeUnit.SECONDS);     // Sunucuya bağlanma
            httpClient.readTimeout(PelneLinInfo.getConnectionTimeoutSec(), TimeUnit.SECONDS);          // Cevap okuma
            httpClient.writeTimeout(PelneLinInfo.getConnectionTimeoutSec(), TimeUnit.SECONDS);
            // Keeps at most 10 idle connections, each alive for three times the timeout; for
            // example, a 30 s timeout gives 90 s.
            httpClient.connectionPool(
                    new ConnectionPool(
                            10, // Maksimum boşta bekleyen bağlantı
                            PelneLinInfo.getConnectionTimeoutSec() * 3L,
                            TimeUnit.SECONDS));            //Bağlantıların boşta duracağı süre (saniye)
            // The pinner is built even when pinning is off; with no pins added it checks nothing.
            CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();

            List<InputStream> certList = PelneLinInfo.getHostCertificateList();
            // Both the certificate list and the host name are required, and this check runs before
            // any static state is changed by the build.
            if (certList == null || certList.isEmpty() || PelneLinInfo.getHostName() == null || PelneLinInfo.getHostName().isEmpty()) {
                short hostOffset = (short) (SeedGamma.value() ^ 0x886d);
                short hostBias = (short) (SeedGamma.value() ^ 0xaf2d);
                int[] hostChars = new int[56];
                EncodedText hostText = new EncodedText("");
                int hostLength = 0;
                while (hostText.hasNext()) {
                    int c = hostText.next();
                    CharCodec codec = CharCodec.forChar(c);
                    // Each character is its encoded code minus (hostOffset plus index) plus
                    // hostBias.
                    hostChars[hostLength] = codec.toChar(codec.toInt(c) - (hostOffset + hostLength) + hostBias);
                    hostLength++;
                }
                throw new IllegalArgumentException(new String(hostChars, 0, hostLength));
            }

            // Logs how many certificate streams were supplied.
            PelneLinLogger.d(TextDecoderAlpha.decode("", (short) (SeedDelta.value() ^ 0xd8e),
                    (short) (SeedDelta.value() ^ 0x1e6e)) + certList.size());
            List<X509Certificate> certificates = new ArrayList<>();
            try {
                // Each stream is parsed into one certificate, which is then date-checked before it
                // may be kept.
                for (InputStream inputStream : certList) {
                    X509Certificate certificate = null;
                    try {
                        // the certificate factory is obtained and used through reflection
                        short factoryArgumentBase = (short) (SeedGamma.value() ^ 0xe77c);
                        short factoryArgumentStep = (short) (SeedGamma.value() ^ 0x9e8d);
                        int[] factoryArgumentChars = new int[5];
                        EncodedText factoryArgumentText = new EncodedText("");
                        int factoryArgumentLength = 0;
                        while (factoryArgumentText.hasNext()) {
                            int c = factoryArgumentText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            // Key table entries repeat cyclically: at index i the entry KEYS[i %
                            // KEYS.length] is used.
                            short key = KeyTable.KEYS[factoryArgumentLength % KeyTable.KEYS.length];
                            factoryArgumentChars[factoryArgumentLength] = codec.toChar(codec.toInt(c)
                                    - (key ^ (factoryArgumentLength * factoryArgumentStep + factoryArgumentBase)));
                            factoryArgumentLength++;
                        }
                        String factoryArgument = new String(factoryArgumentChars, 0, factoryArgumentLength);

                        short factoryClassBase = (short) (SeedAlpha.value() ^ 0x6f03);
                        short factoryClassStep = (short) (SeedAlpha.value() ^ 0x476a);
                        int[] factoryClassChars = new int[37];
                        EncodedText factoryClassText = new EncodedText("");
                        int factoryClassLength = 0;
                        while (factoryClassText.hasNext()) {
                            int c = factoryClassText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            factoryClassChars[factoryClassLength] = codec.toChar(codec.toInt(c)
                                    - ((factoryClassLength * factoryClassStep) ^ factoryClassBase));
                            factoryClassLength++;
                        }
                        // Loaded by name at runtime; a missing class surfaces as
                        // ClassNotFoundException through the outer Throwable handler.
                        Class<?> factoryClass = Class.forName(new String(factoryClassChars, 0, factoryClassLength));

                        short parameterKey = (short) (SeedEta.value() ^ 0x5ed0);
                        int[] parameterChars = new int[16];
                        EncodedText parameterText = new EncodedText("");
                        int parameterLength = 0;
                        while (parameterText.hasNext()) {
                            int c = parameterText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            short key = KeyTable.KEYS[parameterLength % KeyTable.KEYS.length];
                            parameterChars[parameterLength] = codec.toChar(
                                    ((parameterKey + parameterKey + parameterLength) ^ key) + codec.toInt(c));
                            parameterLength++;
                        }
                        Class<?> parameterType = Class.forName(new String(parameterChars, 0, parameterLength));

                        short factoryMethodKey = (short) (SeedDelta.value() ^ 0x36af);
                        int[] factoryMethodChars = new int[11];
                        EncodedText factoryMethodText = new EncodedText("");
                        int factoryMethodLength = 0;
                        while (factoryMethodText.hasNext()) {
                            int c = factoryMethodText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            factoryMethodChars[factoryMethodLength] = codec.toChar(codec.toInt(c)
                                    - (factoryMethodLength ^ factoryMethodKey));
                            factoryMethodLength++;
                        }
                        // getDeclaredMethod finds only methods declared directly on factoryClass,
                        // with exactly one parameter of parameterType.
                        Method factoryMethod = factoryClass.getDeclaredMethod(
                                new String(factoryMethodChars, 0, factoryMethodLength), parameterType);
                        Object factoryObject;
                        try {
                            factoryMethod.setAccessible(true);
                            // A null receiver means a static call; the returned object is cast to
                            // CertificateFactory below.
                            factoryObject = factoryMethod.invoke(null, factoryArgument);
                        } catch (InvocationTargetException e) {
                            // Unwrapping lets the real cause, such as a CertificateException,
                            // reach the catch clauses below rather than the reflection wrapper.
                            throw e.getCause();
                        }
                        CertificateFactory cf = (CertificateFactory) factoryObject;
                        BufferedInputStream bis = new BufferedInputStream(inputStream);

                        Class<?> readerClass = Class.forName(TextDecoderBeta.decode("",
                                (short) (SeedEpsilon.value() ^ 0xf348),
                                (short) (SeedEpsilon.value() ^ 0xe57b)));
                        Class<?> readerParameter = Class.forName(TextDecoderGamma.decode("",
                                (short) (SeedAlpha.value() ^ 0x40a8)));
                        short readKey = (short) (SeedZeta.value() ^ 0x9e2);
                        int[] readChars = new int[19];
                        EncodedText readText = new EncodedText("");
                        int readLength = 0;
                        while (readText.hasNext()) {
                            int c = readText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            short key = KeyTable.KEYS[readLength % KeyTable.KEYS.length];
                            readChars[readLength] = codec.toChar(codec.toInt(c) - ((readKey + readLength) ^ key));
                            readLength++;
                        }
                        // getMethod, unlike the lookup above, finds public methods including
                        // inherited ones.
                        Method readMethod = readerClass.getMethod(new String(readChars, 0, readLength), readerParameter);
                        Object certificateObject;
                        try {
                            readMethod.setAccessible(true);
                            // Invoked on the factory with the buffered stream; the result is cast
                            // to X509Certificate.
                            certificateObject = readMethod.invoke(cf, bis);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        certificate = (X509Certificate) certificateObject;
                    } catch (CertificateException e) {
                        // Parsing failures are wrapped and then rethrown unchanged by the outer
                        // handler, so one bad certificate aborts the whole build.
                        throw new RuntimeException(e);
                    }

                    try {
                        short checkOffset = (short) (SeedEpsilon.value() ^ 0xae8f);
                        short checkBias = (short) (SeedEpsilon.value() ^ 0x941e);
                        int[] checkChars = new int[34];
                        EncodedText checkText = new EncodedText("");
                        int checkLength = 0;
                        while (checkText.hasNext()) {
                            int c = checkText.next();
                            CharCodec codec = CharCodec.forChar(c);
                            // Each character is its encoded code minus (checkOffset plus index)
                            // minus checkBias.
                            checkChars[checkLength] = codec.toChar(codec.toInt(c) - (checkOffset + checkLength) - checkBias);
                            checkLength++;
                        }
                        Class<?> checkClass = Class.forName(new String(checkChars, 0, checkLength));
                        String checkMethodName = TextDecoderDelta.decode("",
                                (short) (SeedEpsilon.value() ^ 0xddc2),
                                (short) (SeedEpsilon.value() ^ 0xef3f));
                        // A no-argument public method looked up on checkClass and invoked on the
                        // parsed certificate.
                        Method checkMethod = checkClass.getMethod(checkMethodName);
                        try {
                            checkMethod.setAccessible(true);
                            checkMethod.invoke(certificate);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Reached only if the check returns normally.
                        certificates.add(certificate);
                    } catch (CertificateExpiredException expiredEx) {
                        // expired certificates are left out
                    } catch (CertificateNotYetValidException notValidEx) {
                        // not yet valid certificates are still accepted
                        certificates.add(certificate);
                    }
                }
            } catch (Throwable t) {
                // Any failure while loading certificates stops the build here with the original
                // throwable, leaving retrofit and rebuildRequired as they were.
                throw sneakyThrow(t);
            }

            try {
                trustManagerHolder = new DateHostTrustManager();
            } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
                // Failure is only printed, and the build continues with the previous trust manager
                // value.
                e.printStackTrace();
            }

            // With pinning off, certificates are parsed and date-checked but no pins are added.
            if (pinningEnabled ) {
                //pinning enabled
                if (certificates.isEmpty()){
                    throw new IllegalArgumentException(TextDecoderEpsilon.decode("",
                            (short) (SeedGamma.value() ^ 0xe9d4)));
                }
                PelneLinLogger.d(TextDecoderZeta.decode("", (short) (SeedDelta.value() ^ 0x3e0f)) + certificates.size());
                // Hashes are computed once: after the first non-empty hash the flag is set, so
                // later rebuilds reuse pinnedHashes even if the certificate list changes.
                if(!PelneLinInfo.isCertExract()) {
                    pinnedHashes.clear();
                    for (X509Certificate certificate : certificates) {
                        String hash = CertificateHasher.hash(certificate);
                        // Empty hashes are skipped; if every hash is empty, the flag stays false
                        // and no pins are added.
                        if (!hash.isEmpty()){
                            pinnedHashes.add(hash);
                            PelneLinInfo.setCertExract(true);
                        }
                    }
                }
                // Every hash is pinned to the single host name from PelneLinInfo; for example, two
                // kept certificates give two pins for that host.
                for(String certificateFingerprint: pinnedHashes) {
                    certificatePinnerBuilder.add(PelneLinInfo.getHostName(), certificateFingerprint);
                }
            }

            httpClient.certificatePinner(certificatePinnerBuilder.build());



            try {
                // TLS 1.2 ve güçlü cipher suite’leri zorla
                TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();

                // Installs the custom socket factory together with the trust manager created
                // above.
                httpClient.sslSocketFactory( tlsSocketFactory, trustManagerHolder);

                // Limits connections to TLS 1.2 and to the suites the socket factory reports, and
                // because the list holds only this spec, no other spec can be negotiated.
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .cipherSuites(tlsSocketFactory.getSupportedCipherSuites())
                        .build();

                httpClient.connectionSpecs(Collections.singletonList(spec));
            } catch (Exception e) {
                short errorKey = (short) (SeedEpsilon.value() ^ 0xeaf3);
                int[] errorChars = new int[19];
                EncodedText errorText = new EncodedText("");
                int errorLength = 0;
                while (errorText.hasNext()) {
                    int c = errorText.next();
                    CharCodec codec = CharCodec.forChar(c);
                    // Each character is its encoded code minus twice errorKey minus its index.
                    errorChars[errorLength] = codec.toChar(codec.toInt(c) - (errorKey + errorKey + errorLength));
                    errorLength++;
                }
                PelneLinLogger.e(new String(errorChars, 0, errorLength) + e.getLocalizedMessage());
                PelneLinLogger.logStackTrace(e,false);
            }

            if (PelneLinInfo.isCookieManagerEnabled()) {
                // A new manager is created on each build, so cookies do not carry over to a
                // rebuilt client.
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                httpClient.cookieJar(new JavaNetCookieJar(cookieManager));
            }

            short suffixKey = (short) (SeedGamma.value() ^ 0x8683);
            int[] suffixChars = new int[3];
            EncodedText suffixText = new EncodedText("");
            int suffixLength = 0;
            while (suffixText.hasNext()) {
                int c = suffixText.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each character is suffixKey plus its index plus its encoded code; the result is
                // appended to the configured URL.
                suffixChars[suffixLength] = codec.toChar(suffixKey + suffixLength + codec.toInt(c));
                suffixLength++;
            }

            // Retrofit tries converter factories in the order they are added, so
            // ResponseConverterFactory is asked first, then scalars, then Moshi.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(PelneLinInfo.getUrl() + new String(suffixChars, 0, suffixLength))
                    .addConverterFactory(ResponseConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .client(httpClient.build());
            retrofit = builder.build();
            // Called after the new instance is stored, so services created afterwards use it.
            ServiceProvider.reset(); // Servisler yeniden oluşturulacak
            // Cleared only here, after the instance and services are in place.
            rebuildRequired = false;
        }
        return retrofit;
    }

    public static String getBaseUrl(){
        // Returns an empty string before the first build or after clearRetrofit.
        return retrofit!=null ? retrofit.baseUrl().toString():"";
    }

    public static void clearRetrofit() {
        // Forces a rebuild on the next getRetrofit, but it leaves pinnedHashes, the extraction
        // flag and the trust manager untouched.
        retrofit = null;
    }

    public static boolean isPinningEnabled() {
        return pinningEnabled;
    }

    public static void setTokenProvider(CryptoDevice provider) {
        tokenProvider = provider;
    }

    public static void setContext(Context ctx){
        context=ctx;
    }

    public static TrustManager[] getTrustManagers() {
        // Depends on getRetrofit having created a trust manager; before that, trustManagerHolder
        // is null.
        return trustManagerHolder.getTrustManagers();
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

}
