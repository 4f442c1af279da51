package orion.acquila.libra.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.compose.ui.focus.a_2;


import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstalledAppChecker {
    Activity activity;

    public InstalledAppChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean verifyPackage(PackageInfo pkg) {
        return (boolean) dispatch(67486, pkg);
    }

    public boolean verifyEnvironment() {
        return (boolean) dispatch(79757);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }

    // Every check is routed through this method; the id selects the check.
    private Object dispatch(int id, Object... args) {
        try {
            switch (id % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 1: {
                    PackageInfo pkg = (PackageInfo) args[0];
                    boolean result = false;
                    if (pkg.versionName.length() >= 2) {
                        char first = pkg.versionName.charAt(0);
                        String prefix = LocationTask.decodeStringAlt("", (short) (RandomSource3.nextInt() ^ 0x1113));
                        result = first == prefix.charAt(0) && pkg.versionName.charAt(1) == prefix.charAt(1);
                    }
                    return result;
                }
                case 2:
                    return checkDevice();
                case 5: {
                    PackageInfo pkg = (PackageInfo) args[0];
                    String[] perms = pkg.requestedPermissions;
                    boolean result = false;
                    if (perms != null) {
                        for (String p : perms) {
                            int permSeed = OffsetSource.nextInt();
                            short permKey = (short) (~permSeed & ~0x2893 | 0x2893 & permSeed);
                            int[] permChars = new int[16];
                            CodePointIterator permReader = new CodePointIterator("");
                            int permLength = 0;
                            while (permReader.hasNext()) {
                                int codePoint = permReader.next();
                                Strategy strategy = Strategy.forCodePoint(codePoint);
                                permChars[permLength] = a_2.w(permKey, permLength, strategy.key(codePoint), strategy);
                                permLength++;
                            }
                            if (p.indexOf(new String(permChars, 0, permLength)) != -1) {
                                result = true;
                                break;
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    PackageInfo pkg = (PackageInfo) args[0];
                    boolean result = false;
                    for (Signature s : pkg.signatures) {
                        int hashCode = s.hashCode();
                        int hashSeed = SaltSource.nextInt();
                        short hashKey = (short) (~hashSeed & 0x5437 | ~0x5437 & hashSeed);
                        int[] hashChars = new int[10];
                        CodePointIterator hashReader = new CodePointIterator("");
                        int hashLength = 0;
                        while (hashReader.hasNext()) {
                            int codePoint = hashReader.next();
                            Strategy strategy = Strategy.forCodePoint(codePoint);
                            int value = strategy.key(codePoint);
                            short[] table = KeyTable.keys;
                            short tableKey = table[hashLength % table.length];
                            int sum = hashKey;
                            int addend = hashLength;
                            // adds without the + operator
                            while (addend != 0) {
                                int next = sum ^ addend;
                                addend = (addend & sum) << 1;
                                sum = next;
                            }
                            int carry = 1;
                            hashChars[hashLength] = strategy.transform(value - (tableKey ^ sum));
                            while (carry != 0) {
                                int next = hashLength ^ carry;
                                carry = (hashLength & carry) << 1;
                                hashLength = next;
                            }
                        }
                        if (hashCode == Integer.parseInt(new String(hashChars, 0, hashLength))) {
                            result = true;
                            break;
                        }
                    }
                    return result;
                }
                case 7: {
                    Activity current = this.activity;
                    boolean result = false;
                    int classSeed = ConstantPool.getKey();
                    short classKey = (short) (~classSeed & 0x2dfe | ~0x2dfe & classSeed);
                    int classStepSeed = ConstantPool.getKey();
                    short classStep = (short) ((~classStepSeed | 0xffffa381) & (classStepSeed | 0x5c7e));
                    int[] classChars = new int[23];
                    CodePointIterator classReader = new CodePointIterator("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        classChars[classLength] = a_2.y(classKey & classLength, classKey | classLength,
                                strategy.key(codePoint), classStep, strategy);
                        classLength = (classLength | 1) + (classLength & 1);
                    }
                    Class activityClass = a_2.g(classChars, 0, classLength);
                    int getterSeed = ShiftSource.nextInt();
                    short getterKey = (short) (~getterSeed & 0x33d3 | ~0x33d3 & getterSeed);
                    int getterOffsetSeed = ShiftSource.nextInt();
                    short getterOffset = (short) ((~getterOffsetSeed | 0xffffc897) & (getterOffsetSeed | 0x3768));
                    int[] getterChars = new int[17];
                    CodePointIterator getterReader = new CodePointIterator("");
                    int getterLength = 0;
                    while (getterReader.hasNext()) {
                        int codePoint = getterReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        int sum = (getterKey & getterLength) + (getterKey | getterLength);
                        while (value != 0) {
                            int next = sum ^ value;
                            value = (value & sum) << 1;
                            sum = next;
                        }
                        getterChars[getterLength] = strategy.transform(sum - getterOffset);
                        getterLength++;
                    }
                    Method j0 = a_2.x(getterChars, 0, getterLength, activityClass, null);
                    Object managerObject;
                    try {
                        j0.setAccessible(true);
                        managerObject = j0.invoke(current, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    PackageManager pm = (PackageManager) managerObject;
                    int managerSeed = RandomSource3.nextInt();
                    short managerKey = (short) ((~managerSeed | 0xfffffeca) & (managerSeed | 0x135));
                    int[] managerChars = new int[33];
                    CodePointIterator managerReader = new CodePointIterator("");
                    int managerLength = 0;
                    while (managerReader.hasNext()) {
                        int codePoint = managerReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        int addend = managerKey;
                        int sum = addend;
                        while (addend != 0) {
                            int next = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = next;
                        }
                        int index = managerLength;
                        while (index != 0) {
                            int next = sum ^ index;
                            index = (index & sum) << 1;
                            sum = next;
                        }
                        managerChars[managerLength] = strategy.transform(sum + value);
                        managerLength = (managerLength | 1) + (managerLength & 1);
                    }
                    Class cls = a_2.g(managerChars, 0, managerLength);
                    Class[] listParams = {int.class};
                    Object[] listArgs = {128};
                    short listKey = (short) (SaltSource.nextInt() ^ 0x9e2);
                    int[] listChars = new int[24];
                    CodePointIterator listReader = new CodePointIterator("");
                    int listLength = 0;
                    while (listReader.hasNext()) {
                        int codePoint = listReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        int sum = listKey + listKey + listKey;
                        int index = listLength;
                        while (index != 0) {
                            int next = sum ^ index;
                            index = (sum & index) << 1;
                            sum = next;
                        }
                        listChars[listLength] = strategy.transform(value - sum);
                        listLength = (listLength | 1) + (listLength & 1);
                    }
                    Method j1 = cls.getMethod(new String(listChars, 0, listLength), listParams);
                    Object appList;
                    try {
                        j1.setAccessible(true);
                        appList = j1.invoke(pm, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Iterator iterator = ((List) appList).iterator();
                    while (iterator.hasNext()) {
                        ApplicationInfo pkgInfo = (ApplicationInfo) iterator.next();
                        String pkgName = pkgInfo.packageName;
                        int holderSeed = PadSource.nextInt();
                        short holderKey = (short) (~holderSeed & ~0x3c25 | 0x3c25 & holderSeed);
                        int[] holderChars = new int[33];
                        CodePointIterator holderReader = new CodePointIterator("");
                        int holderLength = 0;
                        while (holderReader.hasNext()) {
                            int codePoint = holderReader.next();
                            Strategy strategy = Strategy.forCodePoint(codePoint);
                            holderChars[holderLength] = a_2.v(holderKey, holderKey, holderLength,
                                    strategy.key(codePoint), strategy);
                            holderLength = (holderLength | 1) + (holderLength & 1);
                        }
                        String holderClassName = new String(holderChars, 0, holderLength);
                        Class clsPackageInfo = Class.forName(holderClassName);
                        int paramSeed = StepSource.nextInt();
                        short paramKey = (short) ((~paramSeed | 0xffff9079) & (paramSeed | 0x6f86));
                        int[] paramChars = new int[16];
                        CodePointIterator paramReader = new CodePointIterator("");
                        int paramLength = 0;
                        while (paramReader.hasNext()) {
                            int codePoint = paramReader.next();
                            Strategy strategy = Strategy.forCodePoint(codePoint);
                            int value = strategy.key(codePoint);
                            int sum = paramKey + paramLength;
                            while (value != 0) {
                                int next = sum ^ value;
                                value = (value & sum) << 1;
                                sum = next;
                            }
                            paramChars[paramLength] = strategy.transform(sum);
                            paramLength = (paramLength | 1) + (paramLength & 1);
                        }
                        Class[] infoParams = new Class[2];
                        String paramClassName = new String(paramChars, 0, paramLength);
                        infoParams[0] = Class.forName(paramClassName);
                        infoParams[1] = int.class;
                        Object[] infoArgs = new Object[]{pkgName,
                                PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS};
                        int infoSeed = StepSource.nextInt();
                        short infoKey = (short) (~infoSeed & 0x6e0c | ~0x6e0c & infoSeed);
                        int infoStepSeed = StepSource.nextInt();
                        short infoStep = (short) ((~infoStepSeed | 0xffff85fc) & (infoStepSeed | 0x7a03));
                        int[] infoChars = new int[14];
                        CodePointIterator infoReader = new CodePointIterator("");
                        int infoLength = 0;
                        while (infoReader.hasNext()) {
                            int codePoint = infoReader.next();
                            Strategy strategy = Strategy.forCodePoint(codePoint);
                            infoChars[infoLength] = CharCodec.decodeIndexed(infoKey, infoLength,
                                    strategy.key(codePoint), infoStep, strategy);
                            infoLength++;
                        }
                        String infoMethodName = new String(infoChars, 0, infoLength);
                        try {
                            Method j2 = clsPackageInfo.getMethod(infoMethodName, infoParams);
                            Object infoObject;
                            try {
                                j2.setAccessible(true);
                                infoObject = j2.invoke(pm, infoArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            PackageInfo pInfo = (PackageInfo) infoObject;
                            if (checkOwnership(pInfo, pkgInfo) &&
                                    checkPermissions(pInfo) &&
                                    checkFlags(pInfo) &&
                                    checkSignatures(pInfo)) {
                                result = true;
                                break;
                            }
                        } catch (PackageManager.NameNotFoundException nnfex) {
                            // skip packages that can no longer be found
                        }
                    }
                    return result;
                }
                case 8: {
                    PackageInfo pkg = (PackageInfo) args[0];
                    ApplicationInfo appInfo = (ApplicationInfo) args[1];
                    ApplicationInfo applicationInfo = pkg.applicationInfo;
                    int classSeed = SaltSource.nextInt();
                    String flagsClassName = TextDecoder.decode("",
                            (short) ((~classSeed | 0xffff9eea) & (classSeed | 0x6115)));
                    short fieldBase = (short) (MaskSource.nextInt() ^ 0x5efa);
                    int fieldSeed = MaskSource.nextInt();
                    short fieldKey = (short) (~fieldSeed & 0x46f4 | ~0x46f4 & fieldSeed);
                    int[] fieldChars = new int[5];
                    CodePointIterator fieldReader = new CodePointIterator("");
                    int fieldLength = 0;
                    while (fieldReader.hasNext()) {
                        int codePoint = fieldReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        int sum = fieldBase;
                        int index = fieldLength;
                        while (index != 0) {
                            int next = sum ^ index;
                            index = (index & sum) << 1;
                            sum = next;
                        }
                        fieldChars[fieldLength] = CharCodec.decodeMasked(sum & value, value | sum, fieldKey, strategy);
                        fieldLength = (fieldLength | 1) + (fieldLength & 1);
                    }
                    String flagsFieldName = new String(fieldChars, 0, fieldLength);
                    Object flags = null;
                    try {
                        Field field = Class.forName(flagsClassName).getField(flagsFieldName);
                        field.setAccessible(true);
                        flags = field.get(applicationInfo);
                    } catch (Throwable e) {
                    }
                    boolean result;
                    // lowest bit of the flags value must be clear
                    if (-1 - (-1 - ((Integer) flags).intValue() | 0xfffffffe) == 0) {
                        String packageName = appInfo.packageName;
                        int nameSeed = MaskSource.nextInt();
                        result = packageName.indexOf(ShiftDecoder.decode("",
                                (short) ((~nameSeed | 0xffffcf38) & (nameSeed | 0x30c7)))) == -1;
                    } else {
                        result = false;
                    }
                    return result;
                }
                case 9: {
                    PackageInfo pkg = (PackageInfo) args[0];
                    int markerSeed = SaltSource.nextInt();
                    short markerBase = (short) ((~markerSeed | 0xffffb546) & (markerSeed | 0x4ab9));
                    int markerStepSeed = SaltSource.nextInt();
                    short markerStep = (short) (~markerStepSeed & 0x282e | ~0x282e & markerStepSeed);
                    int[] markerChars = new int[23];
                    CodePointIterator markerReader = new CodePointIterator("");
                    int markerLength = 0;
                    while (markerReader.hasNext()) {
                        int codePoint = markerReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        short[] table = KeyTable.keys;
                        short tableKey = table[markerLength % table.length];
                        int addend = markerBase;
                        int sum = addend;
                        while (addend != 0) {
                            int next = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = next;
                        }
                        int product = markerLength * markerStep;
                        while (product != 0) {
                            int next = sum ^ product;
                            product = (sum & product) << 1;
                            sum = next;
                        }
                        int mixed = tableKey ^ sum;
                        while (value != 0) {
                            int next = mixed ^ value;
                            value = (value & mixed) << 1;
                            mixed = next;
                        }
                        markerChars[markerLength] = strategy.transform(mixed);
                        markerLength++;
                    }
                    String marker = new String(markerChars, 0, markerLength);
                    short entryKey = (short) (ConstantPool.getKey() ^ 0x33e3);
                    int entryStepSeed = ConstantPool.getKey();
                    short entryStep = (short) ((~entryStepSeed | 0xffffdafb) & (entryStepSeed | 0x2504));
                    int[] entryChars = new int[11];
                    CodePointIterator entryReader = new CodePointIterator("");
                    int entryLength = 0;
                    while (entryReader.hasNext()) {
                        int codePoint = entryReader.next();
                        Strategy strategy = Strategy.forCodePoint(codePoint);
                        int value = strategy.key(codePoint);
                        short[] table = KeyTable.keys;
                        short tableKey = table[entryLength % table.length];
                        int sum = entryLength * entryStep;
                        int addend = entryKey;
                        while (addend != 0) {
                            int next = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = next;
                        }
                        entryChars[entryLength] = strategy.transform(value - (tableKey ^ sum));
                        int carry = 1;
                        while (carry != 0) {
                            int next = entryLength ^ carry;
                            carry = (carry & entryLength) << 1;
                            entryLength = next;
                        }
                    }
                    String targetEntryName = new String(entryChars, 0, entryLength);
                    boolean result;
                    found: {
                        ApplicationInfo applicationInfo = pkg.applicationInfo;
                        short pathClassKey = (short) (ConstantPool.getKey() ^ 0x4ad7);
                        int pathClassSeed = ConstantPool.getKey();
                        String pathClassName = PairDecoder.decode("",
                                pathClassKey, (short) ((~pathClassSeed | 0xffffc4b9) & (pathClassSeed | 0x3b46)));
                        int pathFieldSeed = OffsetSource.nextInt();
                        short pathFieldKey = (short) ((~pathFieldSeed | 0x5671) & (pathFieldSeed | 0xffffa98e));
                        int[] pathFieldChars = new int[9];
                        CodePointIterator pathFieldReader = new CodePointIterator("");
                        int pathFieldLength = 0;
                        while (pathFieldReader.hasNext()) {
                            int codePoint = pathFieldReader.next();
                            Strategy strategy = Strategy.forCodePoint(codePoint);
                            int value = strategy.key(codePoint);
                            short[] table = KeyTable.keys;
                            short tableKey = table[pathFieldLength % table.length];
                            int doubled = pathFieldKey + pathFieldKey;
                            int sum = (doubled & pathFieldLength) + (doubled | pathFieldLength);
                            int mixed = (tableKey | sum) & (~tableKey | ~sum);
                            while (value != 0) {
                                int next = mixed ^ value;
                                value = (mixed & value) << 1;
                                mixed = next;
                            }
                            pathFieldChars[pathFieldLength] = strategy.transform(mixed);
                            pathFieldLength = (pathFieldLength & 1) + (pathFieldLength | 1);
                        }
                        String pathFieldName = new String(pathFieldChars, 0, pathFieldLength);
                        Object path = null;
                        try {
                            Field field = Class.forName(pathClassName).getField(pathFieldName);
                            field.setAccessible(true);
                            path = field.get(applicationInfo);
                        } catch (Throwable e) {
                        }
                        scan: {
                            ZipInputStream stream;
                            byte[] buffer;
                            try {
                                String archivePath = (String) path;
                                FileInputStream fileStream = new FileInputStream(archivePath);
                                BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                                stream = new ZipInputStream(bufferedStream);
                                buffer = new byte[4096];
                            } catch (IOException e) {
                                break scan;
                            }
                            int nameMethodLength = 0;
                            while (true) {
                                ZipEntry nextEntry;
                                try {
                                    nextEntry = stream.getNextEntry();
                                    if (nextEntry == null) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    break scan;
                                }
                                int entryClassSeed = PadSource.nextInt();
                                short entryClassKey = (short) ((~entryClassSeed | 0x4d66) & (entryClassSeed | 0xffffb299));
                                int[] entryClassChars = new int[22];
                                CodePointIterator entryClassReader = new CodePointIterator("");
                                int entryClassLength = 0;
                                while (entryClassReader.hasNext()) {
                                    int codePoint = entryClassReader.next();
                                    Strategy strategy = Strategy.forCodePoint(codePoint);
                                    entryClassChars[entryClassLength] = strategy.transform(
                                            strategy.key(codePoint) - (entryClassKey ^ entryClassLength));
                                    entryClassLength++;
                                }
                                String entryClassName = new String(entryClassChars, 0, entryClassLength);
                                Class entryClass = Class.forName(entryClassName);
                                int nameMethodSeed = OffsetSource.nextInt();
                                short nameMethodKey = (short) ((~nameMethodSeed | 0x73b7) & (nameMethodSeed | 0xffff8c48));
                                int nameMethodStepSeed = OffsetSource.nextInt();
                                short nameMethodStep = (short) ((~nameMethodStepSeed | 0x3f69)
                                        & (nameMethodStepSeed | 0xffffc096));
                                int[] nameMethodChars = new int[7];
                                CodePointIterator nameMethodReader = new CodePointIterator("");
                                while (nameMethodReader.hasNext()) {
                                    int codePoint = nameMethodReader.next();
                                    Strategy strategy = Strategy.forCodePoint(codePoint);
                                    int value = strategy.key(codePoint);
                                    int product = nameMethodLength * nameMethodStep;
                                    int mixed = ~product & nameMethodKey | ~nameMethodKey & product;
                                    while (value != 0) {
                                        int next = mixed ^ value;
                                        value = (mixed & value) << 1;
                                        mixed = next;
                                    }
                                    nameMethodChars[nameMethodLength] = strategy.transform(mixed);
                                    nameMethodLength++;
                                }
                                String nameMethodName = new String(nameMethodChars, 0, nameMethodLength);
                                try {
                                    Method nameMethod = entryClass.getMethod(nameMethodName, null);
                                    Object entryName;
                                    try {
                                        nameMethod.setAccessible(true);
                                        entryName = nameMethod.invoke(nextEntry, null);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    if (((String) entryName).equals(targetEntryName)) {
                                        // search the entry's bytes for the marker
                                        while (stream.read(buffer) != -1) {
                                            for (int pos = 0; pos < 4096 - marker.length(); pos = (pos | 1)
                                                    + (pos & 1)) {
                                                if (buffer[pos] == marker.charAt(0)) {
                                                    int second = pos;
                                                    int carry = 1;
                                                    while (carry != 0) {
                                                        int next = second ^ carry;
                                                        carry = (carry & second) << 1;
                                                        second = next;
                                                    }
                                                    if (buffer[second] == marker.charAt(1)
                                                            && buffer[(pos & 2) + (pos | 2)] == marker.charAt(2)) {
                                                        int fourth = pos;
                                                        int addend = 3;
                                                        while (addend != 0) {
                                                            int next = fourth ^ addend;
                                                            addend = (addend & fourth) << 1;
                                                            fourth = next;
                                                        }
                                                        if (buffer[fourth] == marker.charAt(3) && buffer[(pos & 4)
                                                                + (pos | 4)] == marker.charAt(4) && buffer[(pos
                                                                & 7) + (pos | 7)] == marker.charAt(7)
                                                                && buffer[pos + 8] == marker.charAt(8)) {
                                                            result = true;
                                                            break found;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    nameMethodLength = 0;
                                } catch (IOException e) {
                                    break scan;
                                }
                            }
                            try {
                                stream.close();
                            } catch (IOException e) {
                            }
                        }
                        result = false;
                    }
                    return result;
                }
                default:
                    return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private boolean checkSignatures(PackageInfo pkg) {
        return (boolean) dispatch(58905, pkg);
    }

    private boolean checkPermissions(PackageInfo pkg) {
        return (boolean) dispatch(31908, pkg);
    }

    private boolean checkOwnership(PackageInfo pkg, ApplicationInfo appInfo) {
        return (boolean) dispatch(73628, pkg, appInfo);
    }

    private boolean checkFlags(PackageInfo pkg) {
        return (boolean) dispatch(18410, pkg);
    }

    private boolean checkDevice() {
        return (boolean) dispatch(40498);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Strings decoded once when the class is loaded
    static final String firstString;
    static final String secondString;
    static final String thirdString;
    static final String fourthString;

    static {
        {
            int seed = RandomSource3.nextInt();
            int mask = (~seed | 0x96f1f28f) & (0x690e0d70 | seed);
            int offsetSeed = RandomSource3.nextInt();
            short offset = (short) ((~offsetSeed | 0xffffc0e5) & (offsetSeed | 0x3f1a));
            int stepSeed = RandomSource3.nextInt();
            short step = (short) (mask & ~stepSeed | ~mask & stepSeed);
            int[] chars = new int[2];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (true) {
                boolean more = reader.hasNext();
                int carry = 1;
                if (!more) {
                    break;
                }
                int codePoint = reader.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.key(codePoint);
                int shift = length * step;
                chars[length] = strategy.transform(value - ((~shift | ~offset) & (shift | offset)));
                while (carry != 0) {
                    int next = length ^ carry;
                    carry = (length & carry) << 1;
                    length = next;
                }
            }
            firstString = new String(chars, 0, length);
        }
        {
            int seed = RandomSource3.nextInt();
            short offset = (short) (~seed & 0x4ce4 | ~0x4ce4 & seed);
            int[] chars = new int[23];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.key(codePoint);
                short[] table = KeyTable.keys;
                short tableKey = table[length % table.length];
                int doubled = offset + offset;
                int shift = (doubled & length) + (doubled | length);
                int mixed = (~tableKey | ~shift) & (tableKey | shift);
                while (value != 0) {
                    int next = mixed ^ value;
                    value = (value & mixed) << 1;
                    mixed = next;
                }
                chars[length] = strategy.transform(mixed);
                length = (length | 1) + (length & 1);
            }
            secondString = new String(chars, 0, length);
        }
        {
            int seed = SaltSource.nextInt();
            short key = (short) ((~seed & 0x47df6ecc | 0xb8209133 & seed) ^ SaltSource.nextInt());
            int[] chars = new int[16];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                chars[length] = strategy.transform(strategy.key(codePoint) - (~length & key | ~key & length));
                length = (length | 1) + (length & 1);
            }
            thirdString = new String(chars, 0, length);
        }
        {
            int mask = RandomSource3.nextInt() ^ 0x690e00f8;
            int seed = MaskSource.nextInt();
            short base = (short) (mask & ~seed | ~mask & seed);
            short step = (short) (MaskSource.nextInt() ^ 0x34cd);
            int[] chars = new int[10];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.key(codePoint);
                int product = length * step;
                int mixed = (~product | ~base) & (product | base);
                while (value != 0) {
                    int next = mixed ^ value;
                    value = (value & mixed) << 1;
                    mixed = next;
                }
                chars[length] = strategy.transform(mixed);
                length++;
            }
            fourthString = new String(chars, 0, length);
        }
    }

}
