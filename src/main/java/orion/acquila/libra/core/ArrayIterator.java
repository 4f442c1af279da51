package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;
import java.util.Iterator;

/**
 * Iterator class for working with arrays.
 */
public class ArrayIterator implements Iterator, Iterable {

    private Object[] data;

    private int index;

    public ArrayIterator(Object[] data) {
        this.index = 0;
        this.data = data;
    }

    @Override
    public Iterator iterator() {
        return this;
    }

    @Override
    public boolean hasNext() {
        return index < data.length;
    }

    @Override
    public Object next() {
        return this.data[index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public static String readConfigValue() {
        short classSeed = (short) (RandomSource.nextInt() ^ 0xffff9728);
        int[] classChars = new int[16];
        CodeStream classStream = new CodeStream("");
        int classLength = 0;
        while (classStream.hasNext()) {
            int value = classStream.next();
            CharCodec codec = CharCodec.forCode(value);
            classChars[classLength] = codec.encode(classSeed + classLength + codec.decode(value));
            classLength++;
        }
        String configClassName = new String(classChars, 0, classLength);
        Class configClass;
        try {
            configClass = Class.forName(configClassName);
        } catch (Exception e) {
            return null;
        }

        short fieldSeed = (short) (PcgRandom.getInt() ^ 0x45b7);
        short fieldStep = (short) (PcgRandom.getInt() ^ 0x44b8);
        int[] fieldChars = new int[12];
        CodeStream fieldStream = new CodeStream("");
        int fieldLength = 0;
        while (fieldStream.hasNext()) {
            int value = fieldStream.next();
            CharCodec codec = CharCodec.forCode(value);
            fieldChars[fieldLength] = PathIndexUtil.decodeChar(fieldSeed, fieldLength, codec.decode(value), fieldStep, codec);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        try {
            Field field = configClass.getField(fieldName);
            String buildCode = (String)field.get(null);
            return buildCode.substring(0, Math.min(buildCode.length(), 32));
        } catch (Exception e) {
        }
        return  null;
    }
}
