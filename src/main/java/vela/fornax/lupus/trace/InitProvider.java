package vela.fornax.lupus.trace;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InitProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            // Decode the value that is written into the resolved static fields.
            short valueSeed = (short) (MersenneRandom.nextInt() ^ 0xffff9cef);
            int[] valueChars = new int[4];
            CharCursor valueCursor = new CharCursor("");
            int valueLength = 0;
            while (valueCursor.hasMore()) {
                int scrambled = valueCursor.nextChar();
                Codec codec = Codec.forValue(scrambled);
                int original = codec.scramble(scrambled);
                short[] keys = StringDecoder.keys;
                short key = keys[valueLength % keys.length];
                int offset = valueSeed + valueSeed;
                int carry = valueLength;
                // Carry loops add two ints bit by bit.
                while (carry != 0) {
                    int sum = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = sum;
                }
                int mixed = (~key | ~offset) & (key | offset);
                while (original != 0) {
                    int sum = mixed ^ original;
                    original = (original & mixed) << 1;
                    mixed = sum;
                }
                valueChars[valueLength] = codec.reduce(mixed);
                valueLength++;
            }
            String value = new String(valueChars, 0, valueLength);
            int mask1 = MaskSource.nextMask() ^ 0x1a8d69cd;
            int mask2 = MaskSource.nextMask();
            String firstClassName = ReflectionHelper2.decodeString("", (short) (~mask2 & ~0x1b60 | 0x1b60 & mask2),
                    (short) (mask1 ^ MaskSource.nextMask()));
            int key1 = KeySource.nextKey();
            int fieldKey = (~key1 | 0x751087c5) & (0x8aef783a | key1);
            int mask3 = MaskSource.nextMask();
            String firstFieldName = FieldNameDecoder.decode("", (short) ((~fieldKey | ~mask3) & (mask3 | fieldKey)),
                    (short) (MaskSource.nextMask() ^ 0xffffd4e0));
            try {
                Field field = Class.forName(firstClassName).getDeclaredField(firstFieldName);
                field.setAccessible(true);
                field.set(null, value);
            } catch (Throwable ignored) {
            }
            int seed = SeedSource.nextSeed();
            String ownerClassName = StringDecoder.decodeString("", (short) (~seed & ~0x1d53 | 0x1d53 & seed));
            resolveOwner:
            {
                Class<?> ownerClass;
                try {
                    ownerClass = Class.forName(ownerClassName);
                } catch (Exception e) {
                    break resolveOwner;
                }
                short getterKey = (short) (KeySource.nextKey() ^ 0xffffc9d3);
                int key2 = KeySource.nextKey();
                short getterStep = (short) (~key2 & ~0x66e0 | 0x66e0 & key2);
                int[] getterChars = new int[10];
                CharCursor getterCursor = new CharCursor("");
                int getterLength = 0;
                while (getterCursor.hasMore()) {
                    int scrambled = getterCursor.nextChar();
                    Codec codec = Codec.forValue(scrambled);
                    getterChars[getterLength] = codec.reduce(codec.scramble(scrambled) - (getterLength * getterStep ^ getterKey));
                    getterLength = (getterLength | 1) + (getterLength & 1);
                }
                String getterName = new String(getterChars, 0, getterLength);
                callGetter:
                {
                    Object result;
                    try {
                        result = ownerClass.getMethod(getterName, (Class<?>[]) null).invoke(this, (Object[]) null);
                        ResultSink.accept(result);
                    } catch (Exception e) {
                        break callGetter;
                    }
                    String targetClassName = ClassNameDecoder.decode("",
                            (short) (MersenneRandom.nextInt() ^ 0xffffffba));
                    Class<?> targetClass;
                    try {
                        targetClass = Class.forName(targetClassName);
                    } catch (Exception e) {
                        break callGetter;
                    }
                    int seed1 = SeededRandom2.secureInt();
                    short paramKey = (short) (~seed1 & ~0x1f50 | 0x1f50 & seed1);
                    int seed2 = SeededRandom2.secureInt();
                    short paramStep = (short) (~seed2 & ~0x5efe | 0x5efe & seed2);
                    int[] paramChars = new int[16];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasMore()) {
                        int scrambled = paramCursor.nextChar();
                        Codec codec = Codec.forValue(scrambled);
                        paramChars[paramLength] = PathIndexUtil.decodeChar(paramKey, paramLength, codec.scramble(scrambled), paramStep, codec);
                        paramLength = (paramLength | 1) + (paramLength & 1);
                    }
                    Class<?>[] paramTypes = new Class<?>[1];
                    String paramClassName = new String(paramChars, 0, paramLength);
                    callTarget:
                    {
                        Object[] args;
                        try {
                            paramTypes[0] = Class.forName(paramClassName);
                            args = new Object[]{result};
                        } catch (Exception e) {
                            break callTarget;
                        }
                        int mask4 = MaskSource.nextMask();
                        short nameKey = (short) ((~mask4 | 0x3039) & (mask4 | 0xffffcfc6));
                        short nameOffset = (short) (MaskSource.nextMask() ^ 0xffffcc46);
                        int[] nameChars = new int[2];
                        CharCursor nameCursor = new CharCursor("");
                        int nameLength = 0;
                        while (nameCursor.hasMore()) {
                            int scrambled = nameCursor.nextChar();
                            Codec codec = Codec.forValue(scrambled);
                            int original = codec.scramble(scrambled);
                            int mixed = (nameKey & nameLength) + (nameKey | nameLength);
                            while (original != 0) {
                                int sum = mixed ^ original;
                                original = (mixed & original) << 1;
                                mixed = sum;
                            }
                            nameChars[nameLength] = codec.reduce(mixed - nameOffset);
                            int carry = 1;
                            while (carry != 0) {
                                int sum = nameLength ^ carry;
                                carry = (nameLength & carry) << 1;
                                nameLength = sum;
                            }
                        }
                        String methodName = new String(nameChars, 0, nameLength);
                        try {
                            Method method = targetClass.getDeclaredMethod(methodName, paramTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            int seed3 = SeededRandom2.secureInt();
            short secondClassKey = (short) (~seed3 & ~0x4ca4 | 0x4ca4 & seed3);
            int[] secondClassChars = new int[23];
            CharCursor secondClassCursor = new CharCursor("");
            int secondClassLength = 0;
            while (secondClassCursor.hasMore()) {
                int scrambled = secondClassCursor.nextChar();
                Codec codec = Codec.forValue(scrambled);
                secondClassChars[secondClassLength] = codec.reduce(
                        (~secondClassLength & secondClassKey | ~secondClassKey & secondClassLength) + codec.scramble(scrambled));
                int carry = 1;
                while (carry != 0) {
                    int sum = secondClassLength ^ carry;
                    carry = (secondClassLength & carry) << 1;
                    secondClassLength = sum;
                }
            }
            String secondClassName = new String(secondClassChars, 0, secondClassLength);
            int key3 = KeySource.nextKey();
            short secondFieldKey = (short) ((~key3 | 0x17e2) & (key3 | 0xffffe81d));
            int[] secondFieldChars = new int[2];
            CharCursor secondFieldCursor = new CharCursor("");
            int secondFieldLength = 0;
            while (secondFieldCursor.hasMore()) {
                int scrambled = secondFieldCursor.nextChar();
                Codec codec = Codec.forValue(scrambled);
                secondFieldChars[secondFieldLength] = codec.reduce(codec.scramble(scrambled)
                        - ((secondFieldKey | secondFieldLength) & (~secondFieldKey | ~secondFieldLength)));
                int carry = 1;
                while (carry != 0) {
                    int sum = secondFieldLength ^ carry;
                    carry = (secondFieldLength & carry) << 1;
                    secondFieldLength = sum;
                }
            }
            String secondFieldName = new String(secondFieldChars, 0, secondFieldLength);
            try {
                Field field = Class.forName(secondClassName).getDeclaredField(secondFieldName);
                field.setAccessible(true);
                field.set(null, value);
            } catch (Throwable ignored) {
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
