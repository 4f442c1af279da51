package orion.acquila.libra.core;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;
import com.pelriren.pelnelin.PathIndexUtil;
import app.support.helpers.Shims;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Map;
import java.util.TreeMap;

/**
 * Annotation lookups that, for elements carrying {@link KeepMarker}, report the element to a guard
 * and map the returned annotations through a name map.
 */
public class AnnotationHelper {

    static Map<String, String> nameMap;

    // Obtains the name map from a factory method found by reflection and stores it in a static field.
    static {
        try {
            int saltA = SaltKey.get();
            short classKey = (short) (saltA ^ 0xa5c);
            int saltB = SaltKey.get();
            short classOffset = (short) (saltB ^ 0x606e);
            int[] ownerChars = new int[25];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerCount = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                ownerChars[ownerCount] = codec.fromValue(classKey + ownerCount + value + classOffset);
                ownerCount++;
            }
            Class ownerClass = a_2.g(ownerChars, 0, ownerCount);
            int mask = MaskKey.get() ^ 0x3950357a;
            int pad = PadKey.get();
            short methodKey = (short) (mask ^ pad);
            int[] methodChars = new int[3];
            CodePointReader methodReader = new CodePointReader("");
            int methodCount = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                methodChars[methodCount] = codec.fromValue(methodKey + methodKey + methodKey + methodCount + value);
                methodCount++;
            }
            Method factory = a_2.p(methodChars, 0, methodCount, ownerClass, null);
            Object result;
            try {
                factory.setAccessible(true);
                result = factory.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TreeMap map = (TreeMap) result;
            int mixA = MixKey.get();
            short targetKey = (short) ~(mixA ^ 0x5ceb);
            int mixB = MixKey.get();
            short targetStep = (short) ~(mixB ^ 0x7034);
            int[] targetChars = new int[25];
            CodePointReader targetReader = new CodePointReader("");
            int targetCount = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[targetCount % table.length];
                int mixed = shift ^ (targetCount * targetStep + targetKey + targetKey);
                targetChars[targetCount] = codec.fromValue(mixed + value);
                targetCount++;
            }
            String targetClassName = new String(targetChars, 0, targetCount);
            int shiftA = ShiftKey.get();
            short fieldKey = (short) ~(shiftA ^ 0x50ad);
            int shiftB = ShiftKey.get();
            short fieldStep = (short) ~(shiftB ^ 0x282a);
            int[] fieldChars = new int[2];
            CodePointReader fieldReader = new CodePointReader("");
            int fieldCount = 0;
            while (fieldReader.hasNext()) {
                int codePoint = fieldReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[fieldCount % table.length];
                int mixed = fieldCount * fieldStep + fieldKey;
                fieldChars[fieldCount] = codec.fromValue(value - (shift ^ mixed));
                fieldCount++;
            }
            String fieldName = new String(fieldChars, 0, fieldCount);
            try {
                Field declaredField = Class.forName(targetClassName).getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(null, map);
            } catch (Throwable ignored) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Annotation[][] methodParameterAnnotations(Method method) {
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            short key = (short) (TweakKey.get() ^ 0x47df41fa ^ TweakKey.get());
            int[] chars = new int[23];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveParameterAnnotations(parameterAnnotations);
        } else if (!isEnabled()) {
            return methodParameterAnnotations(method);
        }
        return parameterAnnotations;
    }

    public static Annotation[] classDeclaredAnnotationsByType(Class type, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = type.getDeclaredAnnotationsByType(annotationClass);
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            int shift = ShiftKey.get() ^ 0xc51acb48;
            int offset = OffsetKey.get();
            short key = (short) (shift ^ offset);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(key + count + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, name, annotationClass);
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return classDeclaredAnnotationsByType(type, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation[] accessibleAnnotationsByType(AccessibleObject object, Class annotationClass) {
        Annotation[] annotationsByType = object.getAnnotationsByType(annotationClass);
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            int base = BaseKey.get();
            DelayThread.recordCall(member, NameDecoder.decode("", (short) (base ^ 0x5d47)), annotationClass);
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return accessibleAnnotationsByType(object, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation[] accessibleAnnotations(AccessibleObject object) {
        Annotation[] annotations = object.getAnnotations();
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            short key = (short) (ShiftKey.get() ^ 0xffffebe2);
            int[] chars = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = shift ^ (key + key + count);
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return accessibleAnnotations(object);
        }
        return annotations;
    }

    public static Annotation[] fieldAnnotations(Field field) {
        Annotation[] annotations = field.getAnnotations();
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int offset = OffsetKey.get();
            int mixedOffset = offset ^ 0x690e7063;
            int base = BaseKey.get();
            short key = (short) (mixedOffset ^ base);
            int[] chars = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int tripled = key + key + key;
                chars[count] = a_2.w(tripled & count, tripled | count, value, codec);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return fieldAnnotations(field);
        }
        return annotations;
    }

    public static Annotation[] methodDeclaredAnnotations(Method method) {
        Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            int offset = OffsetKey.get() ^ 0x96f1c28c;
            int pad = PadKey.get();
            int mixedPad = pad ^ 0x94f79a90;
            int shiftA = ShiftKey.get();
            short key = (short) (offset ^ shiftA);
            int shiftB = ShiftKey.get();
            short step = (short) (mixedPad ^ shiftB);
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int scaled = count * step;
                chars[count] = codec.fromValue(value - (scaled ^ key));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return methodDeclaredAnnotations(method);
        }
        return declaredAnnotations;
    }

    public static Annotation[] methodAnnotations(Method method) {
        Annotation[] annotations = method.getAnnotations();
        if (method.getAnnotation(KeepMarker.class) != null) {
            Intrinsics.checkNotNullExpressionValue(lastSegment(method.toString()), LabelDecoder.decode("", (short) (BaseKey.get() ^ 0xd2537832 ^ SaltKey.get())));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return methodAnnotations(method);
        }
        return annotations;
    }

    public static Annotation resolveAnnotation(Annotation annotation) {
        Object mapHolder = null;
        if (annotation == null) {
            return null;
        }
        String name = annotation.annotationType().getName();
        int mixA = MixKey.get();
        short fromKey = (short) ~(mixA ^ 0xace);
        int mixB = MixKey.get();
        short fromStep = (short) ~(mixB ^ 0x7b31);
        int[] fromChars = new int[1];
        CodePointReader fromReader = new CodePointReader("");
        int fromCount = 0;
        while (fromReader.hasNext()) {
            int codePoint = fromReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short shift = table[fromCount % table.length];
            int mixed = fromKey + fromKey + fromCount * fromStep;
            fromChars[fromCount] = codec.fromValue((shift ^ mixed) + value);
            fromCount++;
        }
        String from = new String(fromChars, 0, fromCount);
        int baseA = BaseKey.get();
        short toKey = (short) (baseA ^ 0xe54);
        int baseB = BaseKey.get();
        short toStep = (short) (baseB ^ 0x56e0);
        int[] toChars = new int[1];
        CodePointReader toReader = new CodePointReader("");
        int toCount = 0;
        while (toReader.hasNext()) {
            int codePoint = toReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short shift = table[toCount % table.length];
            int mixed = toCount * toStep + toKey;
            toChars[toCount] = codec.fromValue(value - (shift ^ mixed));
            toCount++;
        }
        String mappedName = name.replace(from, new String(toChars, 0, toCount));
        int maskA = MaskKey.get();
        short classKey = (short) (maskA ^ 0x765e);
        int maskB = MaskKey.get();
        short classStep = (short) (maskB ^ 0x706f);
        int[] classChars = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classCount = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int scaled = classCount * classStep;
            classChars[classCount] = codec.fromValue(value - (scaled ^ classKey));
            classCount++;
        }
        String className = new String(classChars, 0, classCount);
        int maskC = MaskKey.get();
        short fieldKey = (short) (maskC ^ 0x3950486b ^ PadKey.get());
        int[] fieldChars = new int[2];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldCount = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short shift = table[fieldCount % table.length];
            int mixed = shift ^ (fieldKey + fieldKey + fieldCount);
            fieldChars[fieldCount] = codec.fromValue(mixed + value);
            fieldCount++;
        }
        String fieldName = new String(fieldChars, 0, fieldCount);
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            mapHolder = declaredField.get(null);
        } catch (Throwable ignored) {
        }
        String replacementName = (String) ((Map) mapHolder).get(mappedName);
        if (replacementName == null) {
            return annotation;
        }
        Class replacementClass;
        try {
            replacementClass = Class.forName(replacementName);
        } catch (ClassNotFoundException e) {
            return annotation;
        }
        try {
            return (Annotation) replacementClass.getDeclaredConstructors()[0].newInstance(annotation);
        } catch (Exception e) {
        }
        return annotation;
    }

    public static Annotation executableAnnotation(Executable executable, Class annotationClass) {
        Annotation annotation = executable.getAnnotation(annotationClass);
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int mask = MaskKey.get();
            short key = (short) (mask ^ 0x6655);
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = shift ^ (key + key + count);
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return executableAnnotation(executable, annotationClass);
        }
        return annotation;
    }

    public static Annotation[] executableDeclaredAnnotationsByType(Executable executable, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = executable.getDeclaredAnnotationsByType(annotationClass);
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int base = BaseKey.get();
            int mixedBase = base ^ 0xd253356e;
            int offsetA = OffsetKey.get();
            short key = (short) (offsetA ^ 0x1d50);
            int offsetB = OffsetKey.get();
            short step = (short) (mixedBase ^ offsetB);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = a_2.y(key & count, key | count, codec.toValue(codePoint), step, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return executableDeclaredAnnotationsByType(executable, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation[] accessibleDeclaredAnnotations(AccessibleObject object) {
        Annotation[] declaredAnnotations = object.getDeclaredAnnotations();
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            int pad = PadKey.get();
            int mixedPad = pad ^ 0x6b0874f5;
            int salt = SaltKey.get();
            short key = (short) (mixedPad ^ salt);
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = a_2.w(key & count, key | count, codec.toValue(codePoint), codec);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return accessibleDeclaredAnnotations(object);
        }
        return declaredAnnotations;
    }

    public static Annotation[] methodDeclaredAnnotationsByType(Method method, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = method.getDeclaredAnnotationsByType(annotationClass);
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            short key = (short) (SaltKey.get() ^ 0xfe4fd1a6 ^ ShiftKey.get());
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = shift ^ (key + key + count);
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return methodDeclaredAnnotationsByType(method, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation methodDeclaredAnnotation(Method method, Class annotationClass) {
        Annotation declaredAnnotation = method.getDeclaredAnnotation(annotationClass);
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            int base = BaseKey.get() ^ 0xd2533d65;
            int mix = MixKey.get();
            int mixedMix = mix ^ 0xebd2ea85;
            int offsetA = OffsetKey.get();
            short key = (short) (base ^ offsetA);
            int offsetB = OffsetKey.get();
            short step = (short) (mixedMix ^ offsetB);
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = count * step + key;
                chars[count] = codec.fromValue(value - (shift ^ mixed));
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return methodDeclaredAnnotation(method, annotationClass);
        }
        return declaredAnnotation;
    }

    public static Annotation[] parameterAnnotationsByType(Parameter parameter, Class annotationClass) {
        Annotation[] annotationsByType = parameter.getAnnotationsByType(annotationClass);
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            int salt = SaltKey.get();
            int mixedSalt = salt ^ 0x1b074dc;
            int offset = OffsetKey.get();
            int tweak = TweakKey.get();
            short key = (short) (mixedSalt ^ tweak);
            short subtrahend = (short) (offset ^ 0x690e1437 ^ TweakKey.get());
            int[] chars = new int[1];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(key + count + value - subtrahend);
                count++;
            }
            String member = builder.append(new String(chars, 0, count)).append(parameter.getName()).toString();
            int mask = MaskKey.get() ^ 0x39503667;
            int pad = PadKey.get();
            DelayThread.recordCall(member, TokenDecoder.decode("", (short) (mask ^ pad)), annotationClass);
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return parameterAnnotationsByType(parameter, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation[] executableDeclaredAnnotations(Executable executable) {
        Annotation[] declaredAnnotations = executable.getDeclaredAnnotations();
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int mask = MaskKey.get();
            int mixedMask = mask ^ 0xc6afdc4c;
            int mix = MixKey.get();
            short key = (short) (mixedMask ^ mix);
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = key + count;
                chars[count] = codec.fromValue(value - (shift ^ mixed));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return executableDeclaredAnnotations(executable);
        }
        return declaredAnnotations;
    }

    public static Annotation[] fieldDeclaredAnnotations(Field field) {
        Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int saltA = SaltKey.get();
            int saltB = SaltKey.get();
            int mixedSalt = saltB ^ 0x1b025e6;
            short firstKey = (short) (saltA ^ 0x1b04be2 ^ TweakKey.get());
            int tweak = TweakKey.get();
            Intrinsics.checkNotNullExpressionValue(member, PairDecoder.decode("", firstKey, (short) (mixedSalt ^ tweak)));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return fieldDeclaredAnnotations(field);
        }
        return declaredAnnotations;
    }

    public static Annotation[] classAnnotationsByType(Class type, Class annotationClass) {
        Annotation[] annotationsByType = type.getAnnotationsByType(annotationClass);
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            int tweak = TweakKey.get();
            short key = (short) (tweak ^ 0x47df47aa ^ TweakKey.get());
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int doubled = key + key;
                chars[count] = PathIndexUtil.combine(doubled & count, doubled | count, value, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, name, annotationClass);
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return classAnnotationsByType(type, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation[] fieldAnnotationsByType(Field field, Class annotationClass) {
        Annotation[] annotationsByType = field.getAnnotationsByType(annotationClass);
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int base = BaseKey.get();
            DelayThread.recordCall(member, SymbolDecoder.decode("",
                    (short) (base ^ 0xd2532f68 ^ MaskKey.get())), annotationClass);
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return fieldAnnotationsByType(field, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation fieldDeclaredAnnotation(Field field, Class annotationClass) {
        Annotation declaredAnnotation = field.getDeclaredAnnotation(annotationClass);
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int offset = OffsetKey.get();
            short key = (short) (offset ^ 0x690e19a8 ^ MaskKey.get());
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = PathIndexUtil.combine(key & count, key | count, codec.toValue(codePoint), codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return fieldDeclaredAnnotation(field, annotationClass);
        }
        return declaredAnnotation;
    }

    public static Annotation classDeclaredAnnotation(Class type, Class annotationClass) {
        Annotation declaredAnnotation = type.getDeclaredAnnotation(annotationClass);
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            int shift = ShiftKey.get();
            short key = (short) ~(shift ^ 0x3a92);
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int doubled = key + key;
                chars[count] = a_2.v(doubled & key, doubled | key, count, value, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, name, annotationClass);
            declaredAnnotation = resolveAnnotation(declaredAnnotation);
        } else if (!isEnabled()) {
            return classDeclaredAnnotation(type, annotationClass);
        }
        return declaredAnnotation;
    }

    public static Annotation[][] constructorParameterAnnotations(Constructor constructor) {
        Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int mixA = MixKey.get();
            short key = (short) ~(mixA ^ 0x3e7a);
            int mixB = MixKey.get();
            short step = (short) ~(mixB ^ 0x4667);
            int[] chars = new int[23];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromValue(codec.toValue(codePoint) - ((count * step) ^ key));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveParameterAnnotations(parameterAnnotations);
        } else if (!isEnabled()) {
            return constructorParameterAnnotations(constructor);
        }
        return parameterAnnotations;
    }

    public static Annotation parameterAnnotation(Parameter parameter, Class annotationClass) {
        Annotation annotation = parameter.getAnnotation(annotationClass);
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            int tweak = TweakKey.get() ^ 0x47df35cd;
            short separatorKey = (short) (BaseKey.get() ^ 0x5242);
            int base = BaseKey.get();
            short separatorStep = (short) (tweak ^ base);
            int[] separatorChars = new int[1];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = (separatorCount * separatorStep) ^ separatorKey;
                separatorChars[separatorCount] = codec.fromValue(mixed + value);
                separatorCount++;
            }
            String member = builder.append(new String(separatorChars, 0, separatorCount)).append(parameter.getName()).toString();
            int tweakB = TweakKey.get();
            short key = (short) (tweakB ^ 0x294d);
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(value - (key + count));
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return parameterAnnotation(parameter, annotationClass);
        }
        return annotation;
    }

    public static Annotation accessibleDeclaredAnnotation(AccessibleObject object, Class annotationClass) {
        Annotation declaredAnnotation = object.getDeclaredAnnotation(annotationClass);
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            int padA = PadKey.get();
            short key = (short) (padA ^ 0x5427);
            int padB = PadKey.get();
            short step = (short) (padB ^ 0x6986);
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = (count * step) ^ key;
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return accessibleDeclaredAnnotation(object, annotationClass);
        }
        return declaredAnnotation;
    }

    public static void resolveParameterAnnotations(Annotation[][] annotations) {
        for (int i = 0; i < annotations.length; i++) {
            resolveAnnotations(annotations[i]);
        }
    }

    public static Annotation executableDeclaredAnnotation(Executable executable, Class annotationClass) {
        Annotation declaredAnnotation = executable.getDeclaredAnnotation(annotationClass);
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int base = BaseKey.get();
            int mixedBase = base ^ 0x2dacd072;
            int mix = MixKey.get();
            short key = (short) (mixedBase ^ mix);
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = a_2.w(key, count, codec.toValue(codePoint), codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return executableDeclaredAnnotation(executable, annotationClass);
        }
        return declaredAnnotation;
    }

    public static Annotation[] parameterDeclaredAnnotationsByType(Parameter parameter, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = parameter.getDeclaredAnnotationsByType(annotationClass);
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            int offset = OffsetKey.get();
            int mixedOffset = offset ^ 0x96f1d0d7;
            int mix = MixKey.get();
            short separatorKey = (short) (mixedOffset ^ mix);
            int[] separatorChars = new int[1];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = separatorKey ^ separatorCount;
                separatorChars[separatorCount] = codec.fromValue(mixed + value);
                separatorCount++;
            }
            String member = builder.append(new String(separatorChars, 0, separatorCount)).append(parameter.getName()).toString();
            short key = (short) (BaseKey.get() ^ 0xd2534cfc ^ TweakKey.get());
            short offsetKey = (short) (TweakKey.get() ^ 0x5788);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(key + count + value + offsetKey);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return parameterDeclaredAnnotationsByType(parameter, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation[] parameterDeclaredAnnotations(Parameter parameter) {
        Annotation[] declaredAnnotations = parameter.getDeclaredAnnotations();
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            int salt = SaltKey.get();
            int mixedSalt = salt ^ 0xfe4f80f5;
            int mix = MixKey.get();
            short separatorKey = (short) (mixedSalt ^ mix);
            int[] separatorChars = new int[1];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                separatorChars[separatorCount] = codec.fromValue(separatorKey + separatorCount + value);
                separatorCount++;
            }
            String member = builder.append(new String(separatorChars, 0, separatorCount)).append(parameter.getName()).toString();
            int mixB = MixKey.get();
            int mixedMix = mixB ^ 0xebd2f11f;
            int offsetA = OffsetKey.get();
            int offsetB = OffsetKey.get();
            Intrinsics.checkNotNullExpressionValue(member,
                    PairDecoder.decode("",
                    (short) (offsetA ^ 0x3c1f), (short) (mixedMix ^ offsetB)));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return parameterDeclaredAnnotations(parameter);
        }
        return declaredAnnotations;
    }

    public static Annotation[] executableAnnotationsByType(Executable executable, Class annotationClass) {
        Annotation[] annotationsByType = executable.getAnnotationsByType(annotationClass);
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int base = BaseKey.get();
            short key = (short) (base ^ 0x21ef);
            short step = (short) (BaseKey.get() ^ 0x5887);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = (count * step) ^ key;
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return executableAnnotationsByType(executable, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation[] fieldDeclaredAnnotationsByType(Field field, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = field.getDeclaredAnnotationsByType(annotationClass);
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int pad = PadKey.get();
            short key = (short) (pad ^ 0xa36);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = count ^ key;
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return fieldDeclaredAnnotationsByType(field, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    private static boolean isEnabled() {
        return true;
    }

    public static Annotation[] parameterAnnotations(Parameter parameter) {
        Annotation[] annotations = parameter.getAnnotations();
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            short separatorKey = (short) (SaltKey.get() ^ 0x7c58);
            int[] separatorChars = new int[1];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[separatorCount % table.length];
                int mixed = separatorKey + separatorCount;
                separatorChars[separatorCount] = codec.fromValue(value - (shift ^ mixed));
                separatorCount++;
            }
            String member = builder.append(new String(separatorChars, 0, separatorCount)).append(parameter.getName()).toString();
            int base = BaseKey.get();
            int mask = MaskKey.get();
            int mixedMask = mask ^ 0x39503fb3;
            short key = (short) (base ^ 0xd2533482 ^ OffsetKey.get());
            int offset = OffsetKey.get();
            short step = (short) (mixedMask ^ offset);
            int[] chars = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = a_2.d(value, key + count, step, codec);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return parameterAnnotations(parameter);
        }
        return annotations;
    }

    public static Annotation[] constructorDeclaredAnnotations(Constructor constructor) {
        Annotation[] declaredAnnotations = constructor.getDeclaredAnnotations();
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int mix = MixKey.get();
            int mixedMix = mix ^ 0x142d4142;
            int base = BaseKey.get();
            int shiftA = ShiftKey.get();
            short key = (short) (mixedMix ^ shiftA);
            short step = (short) (base ^ 0x2dacd271 ^ ShiftKey.get());
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = shift ^ (key + key + count * step);
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return constructorDeclaredAnnotations(constructor);
        }
        return declaredAnnotations;
    }

    public static Annotation classAnnotation(Class type, Class annotationClass) {
        Annotation annotation = type.getAnnotation(annotationClass);
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            short key = (short) (TweakKey.get() ^ 0x47df6e9c ^ BaseKey.get());
            int base = BaseKey.get();
            short step = (short) (base ^ 0x1f73);
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = a_2.y(key & count, key | count, codec.toValue(codePoint), step, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, name, annotationClass);
            annotation = resolveAnnotation(annotation);
        } else if (!isEnabled()) {
            return classAnnotation(type, annotationClass);
        }
        return annotation;
    }

    public static Annotation[] constructorAnnotations(Constructor constructor) {
        Annotation[] annotations = constructor.getAnnotations();
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int salt = SaltKey.get();
            short key = (short) (salt ^ 0x3bfa);
            int[] chars = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = key ^ count;
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return constructorAnnotations(constructor);
        }
        return annotations;
    }

    // Splits the text at an encoded separator and returns the last part.
    public static String lastSegment(String text) {
        short key = (short) (TweakKey.get() ^ 0x47df17fd ^ SaltKey.get());
        int[] chars = new int[1];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int mixed = key + key + key + count;
            chars[count] = codec.fromValue(mixed + value);
            count++;
        }
        String[] parts = text.split(new String(chars, 0, count));
        return parts[parts.length - 1];
    }

    public static TreeMap newTreeMap() {
        return new TreeMap<>();
    }

    public static Annotation[] constructorAnnotationsByType(Constructor constructor, Class annotationClass) {
        Annotation[] annotationsByType = constructor.getAnnotationsByType(annotationClass);
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            short key = (short) (MixKey.get() ^ 0xebd2e30d ^ PadKey.get());
            int pad = PadKey.get();
            short offset = (short) (pad ^ 0x7c04);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(key + count + value + offset);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return constructorAnnotationsByType(constructor, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation[][] executableParameterAnnotations(Executable executable) {
        Annotation[][] parameterAnnotations = executable.getParameterAnnotations();
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int offset = OffsetKey.get() ^ 0x690e1624;
            int salt = SaltKey.get();
            int mask = MaskKey.get();
            short key = (short) (offset ^ mask);
            short step = (short) (salt ^ 0x1b0417f ^ MaskKey.get());
            int[] chars = new int[23];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = key + count;
                chars[count] = a_2.A(mixed & value, value | mixed, step, codec);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveParameterAnnotations(parameterAnnotations);
        } else if (!isEnabled()) {
            return executableParameterAnnotations(executable);
        }
        return parameterAnnotations;
    }

    public static Annotation[] constructorDeclaredAnnotationsByType(Constructor constructor, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = constructor.getDeclaredAnnotationsByType(annotationClass);
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int salt = SaltKey.get() ^ 0x1b05e5f;
            int base = BaseKey.get();
            int mixedBase = base ^ 0xd2536fa0;
            int tweakA = TweakKey.get();
            short key = (short) (salt ^ tweakA);
            int tweakB = TweakKey.get();
            short step = (short) (mixedBase ^ tweakB);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = count * step + key;
                chars[count] = codec.fromValue(value - (shift ^ mixed));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return constructorDeclaredAnnotationsByType(constructor, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation[] accessibleDeclaredAnnotationsByType(AccessibleObject object, Class annotationClass) {
        Annotation[] declaredAnnotationsByType = object.getDeclaredAnnotationsByType(annotationClass);
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            int salt = SaltKey.get() ^ 0x1b03e9a;
            int mask = MaskKey.get();
            short key = (short) (salt ^ mask);
            int[] chars = new int[28];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = key + count;
                chars[count] = codec.fromValue(value - (shift ^ mixed));
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            resolveAnnotations(declaredAnnotationsByType);
        } else if (!isEnabled()) {
            return accessibleDeclaredAnnotationsByType(object, annotationClass);
        }
        return declaredAnnotationsByType;
    }

    public static Annotation[] classDeclaredAnnotations(Class type) {
        Annotation[] declaredAnnotations = type.getDeclaredAnnotations();
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            int mask = MaskKey.get();
            short key = (short) (mask ^ 0x3f9);
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(value - (key + key + count));
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(name, new String(chars, 0, count));
            resolveAnnotations(declaredAnnotations);
        } else if (!isEnabled()) {
            return classDeclaredAnnotations(type);
        }
        return declaredAnnotations;
    }

    public static Annotation fieldAnnotation(Field field, Class annotationClass) {
        Annotation annotation = field.getAnnotation(annotationClass);
        if (field.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(field.toString());
            int salt = SaltKey.get();
            short key = (short) (salt ^ 0x7ba0);
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int doubled = key + key;
                chars[count] = PathIndexUtil.combine(doubled & count, doubled | count, value, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return fieldAnnotation(field, annotationClass);
        }
        return annotation;
    }

    public static Annotation[] classAnnotations(Class type) {
        Annotation[] annotations = type.getAnnotations();
        if (type.getAnnotation(KeepMarker.class) != null) {
            String name = type.getName();
            short key = (short) (TweakKey.get() ^ 0x53e3);
            int tweak = TweakKey.get();
            short subtrahend = (short) (tweak ^ 0x5b94);
            int[] chars = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                chars[count] = codec.fromValue(key + count + value - subtrahend);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(name, new String(chars, 0, count));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return classAnnotations(type);
        }
        return annotations;
    }

    public static Annotation[] executableAnnotations(Executable executable) {
        Annotation[] annotations = executable.getAnnotations();
        if (executable.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(executable.toString());
            int shift = ShiftKey.get();
            Intrinsics.checkNotNullExpressionValue(member, NameDecoder.decode("", (short) ~(shift ^ 0x78d3)));
            resolveAnnotations(annotations);
        } else if (!isEnabled()) {
            return executableAnnotations(executable);
        }
        return annotations;
    }

    public static Annotation parameterDeclaredAnnotation(Parameter parameter, Class annotationClass) {
        Annotation declaredAnnotation = parameter.getDeclaredAnnotation(annotationClass);
        if (parameter.getDeclaringExecutable().getAnnotation(KeepMarker.class) != null) {
            StringBuilder builder = b_2.u(lastSegment(parameter.getDeclaringExecutable().toString()));
            int salt = SaltKey.get();
            int mixedSalt = salt ^ 0x1b03390;
            int base = BaseKey.get();
            short separatorKey = (short) (mixedSalt ^ base);
            int[] separatorChars = new int[1];
            CodePointReader separatorReader = new CodePointReader(" ");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = separatorKey + separatorKey + separatorKey + separatorCount;
                separatorChars[separatorCount] = codec.fromValue(value - mixed);
                separatorCount++;
            }
            String member = builder.append(new String(separatorChars, 0, separatorCount)).append(parameter.getName()).toString();
            int mix = MixKey.get() ^ 0xebd28ac9;
            int pad = PadKey.get();
            short key = (short) (mix ^ pad);
            int[] chars = new int[22];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int doubled = key + key;
                chars[count] = a_2.w(doubled & count, doubled | count, value, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return parameterDeclaredAnnotation(parameter, annotationClass);
        }
        return declaredAnnotation;
    }

    public static Annotation constructorAnnotation(Constructor constructor, Class annotationClass) {
        Annotation annotation = constructor.getAnnotation(annotationClass);
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int mixA = MixKey.get();
            short key = (short) ~(mixA ^ 0x10a);
            int mixB = MixKey.get();
            short step = (short) ~(mixB ^ 0x659d);
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = PathIndexUtil.combineWithKey(key & count, key | count, codec.toValue(codePoint), step, codec);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return constructorAnnotation(constructor, annotationClass);
        }
        return annotation;
    }

    public static Annotation[] methodAnnotationsByType(Method method, Class annotationClass) {
        Annotation[] annotationsByType = method.getAnnotationsByType(annotationClass);
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            short key = (short) (MixKey.get() ^ 0xebd28585 ^ MaskKey.get());
            short step = (short) (MaskKey.get() ^ 0x4797);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                short shift = table[count % table.length];
                int mixed = key + key + count * step;
                chars[count] = codec.fromValue((shift ^ mixed) + value);
                count++;
            }
            Intrinsics.checkNotNullExpressionValue(member, new String(chars, 0, count));
            resolveAnnotations(annotationsByType);
        } else if (!isEnabled()) {
            return methodAnnotationsByType(method, annotationClass);
        }
        return annotationsByType;
    }

    public static Annotation methodAnnotation(Method method, Class annotationClass) {
        Annotation annotation = method.getAnnotation(annotationClass);
        if (method.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(method.toString());
            int tweakA = TweakKey.get();
            short firstKey = (short) (tweakA ^ 0x47df667a ^ TweakKey.get());
            int tweakB = TweakKey.get();
            DelayThread.recordCall(member, TwinDecoder.decode("", firstKey, (short) (tweakB ^ 0x8fa)),
                    annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return methodAnnotation(method, annotationClass);
        }
        return annotation;
    }

    public static Annotation accessibleAnnotation(AccessibleObject object, Class annotationClass) {
        Annotation annotation = object.getAnnotation(annotationClass);
        if (object.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(object.toString());
            int shift = ShiftKey.get();
            int mixedShift = shift ^ 0xc51ab559;
            int offset = OffsetKey.get();
            int baseA = BaseKey.get();
            short key = (short) (mixedShift ^ baseA);
            short step = (short) (offset ^ 0x690e17bb ^ BaseKey.get());
            int[] chars = new int[13];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int scaled = count * step;
                chars[count] = codec.fromValue(value - (scaled ^ key));
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(annotation);
        }
        if (!isEnabled()) {
            return accessibleAnnotation(object, annotationClass);
        }
        return annotation;
    }

    public static void resolveAnnotations(Annotation[] annotations) {
        for (int i = 0; i < annotations.length; i++) {
            annotations[i] = resolveAnnotation(annotations[i]);
        }
    }

    public static Annotation constructorDeclaredAnnotation(Constructor constructor, Class annotationClass) {
        Annotation declaredAnnotation = constructor.getDeclaredAnnotation(annotationClass);
        if (constructor.getAnnotation(KeepMarker.class) != null) {
            String member = lastSegment(constructor.toString());
            int offsetA = OffsetKey.get() ^ 0x690e40c8;
            int offsetB = OffsetKey.get();
            short key = (short) (offsetA ^ offsetB);
            int[] chars = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = key + key + key + count;
                chars[count] = codec.fromValue(mixed + value);
                count++;
            }
            Shims.recordCodePoints(chars, 0, count, member, annotationClass);
            return resolveAnnotation(declaredAnnotation);
        }
        if (!isEnabled()) {
            return constructorDeclaredAnnotation(constructor, annotationClass);
        }
        return declaredAnnotation;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
