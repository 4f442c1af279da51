package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveInvoker5 {
    public static String path = "";

    /**
     * Reads the entries of a file whose path is decoded at runtime,
     * skipping the entries that the file index already covers.
     */
    public static List readEntries() throws IOException {

        // 1. Decode path
        int seed = DispatchSeed.value();
        short key = (short) (seed ^ 0x2435);
        int[] pathChars = new int[15];
        EncodedString encodedPath = new EncodedString("");
        int pathLength = 0;
        while (encodedPath.hasNext()) {
            int codePoint = encodedPath.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short shift = KeyTable.keys[pathLength % KeyTable.keys.length];
            pathChars[pathLength] = codec.encode(decoded - (shift ^ (key + pathLength)));
            pathLength++;
        }
        String filePath = new String(pathChars, 0, pathLength);
        
        // 2. Read and process
        File historyFile = new File(filePath);
        List l = new ArrayList<>();

        try (BufferedReader br = new BufferedReader(new FileReader(historyFile));) {
            String line;
            while ((line = br.readLine()) != null) {
                AccessEntry usageEntry = new AccessEntry(line);
                if (FileIndex.anyValueInRange(usageEntry.keyHash, usageEntry.sequence)) {
                    // Skip
                } else {
                    l.add(usageEntry);
                }
            }
        }
        return l;
    }

    /**
     * Resolves a method from decoded class, method and parameter type names and
     * invokes it on the first context with the second context and the string.
     */
    public static Object dispatch(int code, Object... args) throws Throwable {
        if (code % (DispatchSeed.value() ^ 0x1b01ea8) != 3) {
            return null;
        }
        Context target = (Context) args[0];
        Context argument = (Context) args[1];
        String value = (String) args[2];

        // Declaring class
        short classKey = (short) (ClassNameSeed.value() ^ 0xf00);
        short classMask = (short) (ClassNameSeed.value() ^ 0x1a0e);
        int[] classChars = new int[23];
        EncodedString encodedClass = new EncodedString("");
        int classLength = 0;
        while (encodedClass.hasNext()) {
            int codePoint = encodedClass.next();
            CharCodec codec = CharCodec.of(codePoint);
            classChars[classLength] = a_2.y(classKey, classLength, codec.decode(codePoint), classMask, codec);
            classLength++;
        }
        Class declaringClass = a_2.g(classChars, 0, classLength);

        // First parameter type
        short firstKey = (short) (ParamTypeSeed.value() ^ 0x34e);
        short firstMask = (short) (ParamTypeSeed.value() ^ 0x6654);
        int[] firstChars = new int[23];
        EncodedString encodedFirst = new EncodedString("");
        int firstLength = 0;
        while (encodedFirst.hasNext()) {
            int codePoint = encodedFirst.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            firstChars[firstLength] = codec.encode(firstKey + firstLength + decoded - firstMask);
            firstLength++;
        }
        Class firstParamType = a_2.g(firstChars, 0, firstLength);

        // Second parameter type
        short secondKey = (short) (DispatchSeed.value() ^ 0xbb5);
        int[] secondChars = new int[16];
        EncodedString encodedSecond = new EncodedString("");
        int secondLength = 0;
        while (encodedSecond.hasNext()) {
            int codePoint = encodedSecond.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            secondChars[secondLength] = codec.encode(secondKey + secondKey + secondLength + decoded);
            secondLength++;
        }
        Class[] paramTypes = {firstParamType, a_2.g(secondChars, 0, secondLength)};
        Object[] invokeArgs = {argument, value};

        // Method name
        short nameKey = (short) (MethodNameSeed.value() ^ 0xffffc586);
        int[] nameChars = new int[25];
        EncodedString encodedName = new EncodedString("");
        int nameLength = 0;
        while (encodedName.hasNext()) {
            int codePoint = encodedName.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            nameChars[nameLength] = codec.encode(decoded - (nameKey + nameKey + nameKey + nameLength));
            nameLength++;
        }
        Method method = declaringClass.getMethod(new String(nameChars, 0, nameLength), paramTypes);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(target, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }

    public static boolean invokeCheck(Context target, Context argument, String value) throws Throwable {
        return (Boolean) dispatch(94482, target, argument, value);
    }
}
