/*
 * Caches a remote resource as a local file whose name joins the device brand and model with parts
 * computed from runtime keys. The constructor builds that name, gets a directory by calling a
 * reflectively found method on the Context, and stores the joined path in cacheFile. Every
 * instance accessor goes through dispatch, which picks a branch from the op code modulo a runtime
 * key. The branches return or test cacheFile, load through a background executor, download the URL
 * with Glide, or copy a file into a directory resolved from the Context. Failures are rethrown
 * unchanged through rethrow, except where a branch logs or prints them and returns null.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.focus.a_2;

import com.bumptech.glide.Glide;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class LocalFileCache {

    /**
     * Set in the constructor and used again by branch 8 of dispatch as the name of the file it
     * writes, so the constructor's path and the copy target share this name.
     */
    private String fileName;
    private final String resourceUrl;
    private final Context context;
    /**
     * Built from the reflective directory result and fileName. Branches 2 and 3 of dispatch read
     * it without checking whether the file exists.
     */
    private File cacheFile;
    private boolean shouldCache;

    /**
     * All work runs inside one try block, so any Throwable from the key tables, the helpers or
     * reflection leaves the constructor unchanged through rethrow, with nothing wrapped.
     */
    public LocalFileCache(Context context, String url, boolean isCacheable) {
        try {
            this.context = context;
            this.resourceUrl = url;
            this.shouldCache = isCacheable;

            // File name: brand, model and a suffix, each followed by a decoded part
            StringBuilder sb = new StringBuilder();
            sb.append(Build.BRAND);
            // The cast keeps only the low 16 bits of the XOR, so key and step fall in
            // -32768..32767 whatever getKeyInt returns.
            short brandKey = (short) (BrandKeyTable.getKeyInt() ^ 0x6cd1);
            short brandStep = (short) (BrandKeyTable.getKeyInt() ^ 0x77ac);
            int[] brandChars = new int[1];
            CodePointReader brandReader = new CodePointReader("");
            int brandLength = 0;
            // Each pass maps one code point to a value within its GlyphTable, shifts it, and maps
            // it back through the same table, so a character never leaves its table.
            while (brandReader.hasNext()) {
                int codePoint = brandReader.next();
                GlyphTable glyph = GlyphTable.of(codePoint);
                int value = glyph.toValue(codePoint);
                // The shift depends on the position. At index 0 it is brandStep - brandKey, at
                // index 1 it is brandStep - brandKey - 1, and so on.
                brandChars[brandLength] = glyph.fromValue(value - (brandKey + brandLength) + brandStep);
                brandLength++;
            }
            a_2.s(brandChars, 0, brandLength, sb);
            sb.append(Build.MODEL);
            short modelKey = (short) (ModelKeyTable.getKeyInt() ^ 0x1a7e);
            // The buffer holds at most 14 characters. A longer reader would throw
            // ArrayIndexOutOfBoundsException, which reaches the outer catch.
            int[] modelChars = new int[14];
            CodePointReader modelReader = new CodePointReader("");
            int modelLength = 0;
            while (modelReader.hasNext()) {
                int codePoint = modelReader.next();
                GlyphTable glyph = GlyphTable.of(codePoint);
                int value = glyph.toValue(codePoint);
                // XOR with the index, rather than adding it, gives an irregular per-position
                // shift. For example, key 0 at index 3 adds 3.
                modelChars[modelLength] = glyph.fromValue((modelKey ^ modelLength) + value);
                modelLength++;
            }
            a_2.s(modelChars, 0, modelLength, sb);
            String suffix;
            // The suffix comes from one of two routes chosen by isCacheable, so a cacheable and a
            // non-cacheable instance get different file names on the same device.
            if (isCacheable) {
                int firstKey = KeyTable.getKeyInt();
                int secondKey = KeyTable.getKeyInt();
                suffix = PairStringDecoder.decode("", (short) (firstKey ^ 0x44f0), (short) (secondKey ^ 0x674));
            } else {
                short suffixKey = (short) (SuffixKeyTable.getKeyInt() ^ 0x6fd5);
                int[] suffixChars = new int[3];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    GlyphTable glyph = GlyphTable.of(codePoint);
                    int value = glyph.toValue(codePoint);
                    suffixChars[suffixLength] = glyph.fromValue(suffixKey + suffixKey + suffixKey + suffixLength + value);
                    suffixLength++;
                }
                suffix = new String(suffixChars, 0, suffixLength);
            }
            // append returns the same builder, so the name is brand, first computed part, model,
            // second computed part, then suffix.
            this.fileName = sb.append(suffix).toString();

            // Resolve the directory getter of the context reflectively
            short classKey = (short) (KeyTable.getKeyInt() ^ 0x7be0);
            short classStep = (short) (KeyTable.getKeyInt() ^ 0x72e5);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphTable glyph = GlyphTable.of(codePoint);
                int value = glyph.toValue(codePoint);
                // The mask index wraps at MaskTable.MASKS.length, so the masks repeat in a cycle
                // over longer input.
                short mask = MaskTable.MASKS[classLength % MaskTable.MASKS.length];
                // The offset grows linearly with position. At index 2 it is 2 * classStep + 2 *
                // classKey.
                int offset = classLength * classStep + (classKey + classKey);
                classChars[classLength] = glyph.fromValue((mask ^ offset) + value);
                classLength++;
            }
            // The computed characters are turned into the Class whose method is looked up next.
            Class<?> contextClass = a_2.g(classChars, 0, classLength);
            short methodKey = (short) (DirKeyTable.getKeyInt() ^ 0xffffb00b);
            short methodStep = (short) (DirKeyTable.getKeyInt() ^ 0xffffad6b);
            int[] methodChars = new int[11];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphTable glyph = GlyphTable.of(codePoint);
                int value = glyph.toValue(codePoint);
                short mask = MaskTable.MASKS[methodLength % MaskTable.MASKS.length];
                int offset = methodLength * methodStep + methodKey;
                methodChars[methodLength] = glyph.fromValue(value - (mask ^ offset));
                methodLength++;
            }
            // The Method comes back as a null argument type list, so it is invoked without
            // arguments.
            Method dirMethod = a_2.x(methodChars, 0, methodLength, contextClass, null);
            Object dirResult;
            try {
                // setAccessible lets the call go through even if the method is not public.
                dirMethod.setAccessible(true);
                dirResult = dirMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwrapping passes the exception thrown inside the invoked method to the caller,
                // not the reflection wrapper.
                throw e.getCause();
            }
            // A result that is not a File throws ClassCastException here. A null result makes the
            // next line treat fileName as a path relative to the working directory.
            File dir = (File) dirResult;
            cacheFile = new File(dir, fileName);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Static route to the same result as fetchFile, going through staticDispatch's remainder check
     * first.
     */
    public static File getCacheFileOf(LocalFileCache cache) {
        return (File) staticDispatch(50311, cache);
    }

    public static Object staticDispatch(int opCode, Object... args) {
        // Work runs only when the remainder is 4. Java's % keeps the sign of opCode, so a negative
        // code never reaches 4, and args is read only in the matching case.
        if (opCode % (KeyTable.getKeyInt() ^ 0x1b01ea8) != 4) {
            return null;
        }
        return ((LocalFileCache) args[0]).fetchFile();
    }

    private File fetchFile() {
        // The value comes from whichever dispatch branch 7369 selects under the runtime modulus.
        return (File) dispatch(7369);
    }

    public File getCacheFile() {
        // Which branch answers depends on 73622 modulo the runtime key.
        return (File) dispatch(73622);
    }

    /**
     * Copies the rest of input into output in 8192-byte chunks. A 20000-byte stream is written as
     * 8192, 8192 and 3616 bytes before read returns -1.
     */
    public static void copyStream(InputStream input, File output) throws IOException {
        // FileOutputStream truncates an existing file, so old contents never survive a copy. The
        // input stream is left open for the caller to close.
        if (!output.exists()) output.createNewFile();
        try (FileOutputStream outStream = new FileOutputStream(output)) {
            int read;
            byte[] buf = new byte[8192];
            while ((read = input.read(buf)) != -1) {
                outStream.write(buf, 0, read);
            }
        }
    }


    public File getDownloadedFile() {
        // The result is cast to File, so a branch that returns null gives null here.
        return (File) dispatch(33130);
    }


    public Boolean isCached() {
        // A branch that returns null yields null, not false, so callers must not unbox without
        // checking.
        return (Boolean) dispatch(66261);
    }

    private void verifyFile(File file) {
        // Passes the file as args[0]. Branch 8 reads its argument from that slot.
        dispatch(29456, file);
    }


    // Operation is chosen by opCode modulo a runtime key
    private Object dispatch(int opCode, Object... args) {
        try {
            // The modulus is the same one staticDispatch uses, so a code maps to the same
            // remainder in both methods.
            int occIndex = opCode % (KeyTable.getKeyInt() ^ 0x1b01ea8);

            // Remainders with no case fall through to return null.
            switch (occIndex) {
                case 1: {
                    // Load the file on a background executor
                    short messageKey = (short) (CopyKeyTable.getKeyInt() ^ 0x729b);
                    // Up to 32 characters are buffered for the log message, with a mask-varied
                    // shift per position.
                    int[] messageChars = new int[32];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        GlyphTable glyph = GlyphTable.of(codePoint);
                        int value = glyph.toValue(codePoint);
                        short mask = MaskTable.MASKS[messageLength % MaskTable.MASKS.length];
                        messageChars[messageLength] = glyph.fromValue(value - (mask ^ (messageKey + messageLength)));
                        messageLength++;
                    }
                    String message = new String(messageChars, 0, messageLength);
                    short tagKey = (short) (SuffixKeyTable.getKeyInt() ^ 0x3127);
                    short tagStep = (short) (SuffixKeyTable.getKeyInt() ^ 0x703b);
                    int[] tagChars = new int[7];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        GlyphTable glyph = GlyphTable.of(codePoint);
                        int value = glyph.toValue(codePoint);
                        // Each tag character is produced by a helper from the value, a
                        // per-position key and the step, together with the glyph table.
                        tagChars[tagLength] = a_2.d(value, tagKey + tagLength, tagStep, glyph);
                        tagLength++;
                    }
                    String tag = new String(tagChars, 0, tagLength);
                    short executorKey = (short) (ExecutorKeyTable.getKeyInt() ^ 0xc36);
                    short executorStep = (short) (ExecutorKeyTable.getKeyInt() ^ 0x73fc);
                    int[] executorChars = new int[30];
                    CodePointReader executorReader = new CodePointReader("");
                    int executorLength = 0;
                    while (executorReader.hasNext()) {
                        int codePoint = executorReader.next();
                        GlyphTable glyph = GlyphTable.of(codePoint);
                        int value = glyph.toValue(codePoint);
                        executorChars[executorLength] = glyph.fromValue(executorKey + executorLength + value - executorStep);
                        executorLength++;
                    }
                    Class<?> executorClass = a_2.g(executorChars, 0, executorLength);
                    short factoryKey = (short) (SuffixKeyTable.getKeyInt() ^ 0x3d6);
                    int[] factoryChars = new int[23];
                    CodePointReader factoryReader = new CodePointReader("");
                    int factoryLength = 0;
                    while (factoryReader.hasNext()) {
                        int codePoint = factoryReader.next();
                        GlyphTable glyph = GlyphTable.of(codePoint);
                        int value = glyph.toValue(codePoint);
                        factoryChars[factoryLength] = glyph.fromValue(factoryKey + factoryKey + factoryLength + value);
                        factoryLength++;
                    }
                    Method factoryMethod = a_2.p(factoryChars, 0, factoryLength, executorClass, null);
                    Object factoryResult;
                    try {
                        factoryMethod.setAccessible(true);
                        // Invoked with a null target, so the looked-up method must be static with
                        // no parameters, and its result must be an ExecutorService.
                        factoryResult = factoryMethod.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ExecutorService executorService = (ExecutorService) factoryResult;

                    // The loader receives this instance, so it runs on the executor thread with
                    // access to this cache's state.
                    Future<?> task = executorService.submit(new AppInfoLoader(this));

                    try {
                        // get blocks until the task finishes. A failure, an interrupt or a
                        // non-File result lands in the catch.
                        return (File) task.get();
                    } catch (Exception ex) {
                        // The failure is logged with the computed tag and message, and not
                        // rethrown. The caller only sees null.
                        PelneLinLogger.e(tag, message);
                    } finally {
                        // Runs on every path, including after a successful return, so the executor
                        // never outlives the call.
                        executorService.shutdown();
                    }
                    return null;
                }
                case 2:
                    // Returns the path computed in the constructor without touching the disk.
                    return cacheFile;
                case 3:
                    // Checks the disk on every call, so the answer can change between calls.
                    return cacheFile.exists();
                case 7: {
                    // Download the resource with Glide and copy it next to the cache file
                    short labelKey = (short) (MethodKeyTable.getKeyInt() ^ 0xffff97b4);
                    short labelStep = (short) (MethodKeyTable.getKeyInt() ^ 0xffffba11);
                    int[] labelChars = new int[7];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelLength = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        GlyphTable glyph = GlyphTable.of(codePoint);
                        int value = glyph.toValue(codePoint);
                        labelChars[labelLength] = glyph.fromValue(value - ((labelLength * labelStep) ^ labelKey));
                        labelLength++;
                    }
                    new String(labelChars, 0, labelLength);
                    download:
                    {
                        File file;
                        try {
                            // downloadOnly fetches the raw resource into Glide's own storage, and
                            // get blocks the calling thread until it is ready or fails.
                            file = Glide.with(context).downloadOnly().load(resourceUrl).submit().get();
                        } catch (Exception e) {
                            // Any download failure leaves the labelled block and goes straight to
                            // the null return below.
                            break download;
                        }
                        short pathKey = (short) (CopyKeyTable.getKeyInt() ^ 0x2587);
                        int[] pathChars = new int[23];
                        CodePointReader pathReader = new CodePointReader("");
                        int pathLength = 0;
                        while (pathReader.hasNext()) {
                            int codePoint = pathReader.next();
                            GlyphTable glyph = GlyphTable.of(codePoint);
                            int value = glyph.toValue(codePoint);
                            short mask = MaskTable.MASKS[pathLength % MaskTable.MASKS.length];
                            int offset = pathKey + pathKey + pathLength;
                            pathChars[pathLength] = glyph.fromValue((mask ^ offset) + value);
                            pathLength++;
                        }
                        new String(pathChars, 0, pathLength);
                        try {
                            file.getAbsolutePath();
                            // The downloaded file passes through dispatch with code 29456 before
                            // it is returned. An exception from that call falls through to return
                            // null.
                            verifyFile(file);
                            return file;
                        } catch (Exception e) {
                            // handled below
                        }
                    }
                    ShortStringDecoder.decode("", (short) (DirKeyTable.getKeyInt() ^ 0xffffd35c));
                    return null;
                }
                case 8: {
                    // Copy the given file into the directory resolved from the context
                    File downloadedFile = (File) args[0];
                    // A null argument skips the copy entirely, and the branch returns null.
                    if (downloadedFile != null) {
                        FileInputStream fis;
                        try {
                            fis = new FileInputStream(downloadedFile);
                        } catch (FileNotFoundException e) {
                            // A missing source file is reported as a stack trace and gives null,
                            // not an exception.
                            e.printStackTrace();
                            return null;
                        }
                        short classKey = (short) (CopyKeyTable.getKeyInt() ^ 0x3ce6);
                        short classStep = (short) (CopyKeyTable.getKeyInt() ^ 0xddd);
                        int[] classChars = new int[23];
                        CodePointReader classReader = new CodePointReader("");
                        int classLength = 0;
                        while (classReader.hasNext()) {
                            int codePoint = classReader.next();
                            GlyphTable glyph = GlyphTable.of(codePoint);
                            int value = glyph.toValue(codePoint);
                            int offset = classLength * classStep;
                            classChars[classLength] = glyph.fromValue((classKey ^ offset) + value);
                            classLength++;
                        }
                        String className = new String(classChars, 0, classLength);
                        // A class name with no loadable class throws ClassNotFoundException, which
                        // is rethrown by the outer catch.
                        Class<?> contextClass = Class.forName(className);
                        short methodKey = (short) (MethodKeyTable.getKeyInt() ^ 0xffffc135);
                        int[] methodChars = new int[11];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodLength = 0;
                        while (methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            GlyphTable glyph = GlyphTable.of(codePoint);
                            methodChars[methodLength] = a_2.w(methodKey, methodLength, glyph.toValue(codePoint), glyph);
                            methodLength++;
                        }
                        String methodName = new String(methodChars, 0, methodLength);
                        FileOutputStream fos;
                        byte[] buffer;
                        try {
                            // getMethod finds only public methods, including inherited ones, and a
                            // null type list means a method without parameters.
                            Method dirMethod = contextClass.getMethod(methodName, (Class<?>[]) null);
                            Object dirResult;
                            try {
                                dirMethod.setAccessible(true);
                                dirResult = dirMethod.invoke(context, (Object[]) null);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            File dir = (File) dirResult;
                            // The target is named fileName inside the directory returned by the
                            // reflective call. Creating the stream truncates any existing file of
                            // that name.
                            fos = new FileOutputStream(new File(dir, fileName));
                            buffer = new byte[1024];
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                            return null;
                        }
                        try {
                            int len;
                            // Copies in 1024-byte chunks until read returns -1. A 2500-byte file
                            // is written as 1024, 1024 and 452 bytes.
                            while ((len = fis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.close();
                            // The output is closed before the input. An IOException during the
                            // copy or the closes is printed and not rethrown.
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // This branch returns null whether or not the copy happened, so success can be
                    // judged only from the file itself.
                    return null;
                }
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public Object invokeDispatch(int id, Object... args) {
        // Public entry that sends any op code and arguments to dispatch unchanged, with the same
        // remainder rule.
        return dispatch(id, args);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so a checked Throwable leaves without a
        // throws clause. The RuntimeException return type exists only so callers can write throw
        // rethrow(t), since the method never returns normally.
        throw (T) thrown;
    }

}
