/*
 * The constructor takes a selector of 1, 2 or 3; any other selector throws
 * IllegalArgumentException with a decoded message. Each selector resolves a class and a method
 * with parameters (int, int, int, int, int[]), the same list as kt, then invokes that method on
 * this with a preset argument set. kt copies those arguments into size, first, second, third and
 * values, and sets half to size / 2. getValues returns a copy of the stored array.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class sX {

    public int size;
    public int half;
    public int first;
    public int second;
    public int third;

    private int[] values;

    /**
     * The argument only selects a branch and is not stored. The size field gets the first invoke
     * argument instead.
     */
    public sX(int size) throws Throwable {

        if (size == 1) {

            // Passed as the trailing int[] argument, which fills values.
            int[] sizes = new int[]{8};

            int firstValue = CipherMask.value() ^ 0xebd28c31;
            int secondValue = OffsetMask.value() ^ 0xc51aa79c;
            int classKey = ChannelMask.value() ^ 0x6b0836d4;
            int classSalt = ShiftMask.value() ^ 0x39501ca9;
            int keyMask = IndexMask.value();
            int saltMask = IndexMask.value();
            // A class that cannot be found raises ClassNotFoundException, which leaves the
            // constructor because it declares Throwable.
            Class<?> classOfInstance = Class.forName(StringDecoder.decode("", (short) (classKey ^ keyMask), (short) (classSalt ^ saltMask)));
            Class<?>[] parameterTypes = {int.class, int.class, int.class, int.class, int[].class};
            // Through kt this sets size 4, half 2, third 2 and values {8}, with first and second
            // taken from masks.
            Object[] parameter = {4, firstValue, secondValue, 2, sizes};

            short nameKey = (short) (PadMask.value() ^ 0x721b);
            short nameSalt = (short) (PadMask.value() ^ 0x6e1a);
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int code = mapper.toCode(c);
                chars[length] = mapper.fromCode(nameKey + length + code - nameSalt);
                length++;
            }

            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            Method method = classOfInstance.getDeclaredMethod(new String(chars, 0, length), parameterTypes);

            try {
                method.setAccessible(true);
                method.invoke(this, parameter);
            } catch (InvocationTargetException exception) {
                // Rethrows the invoked method's own exception rather than the reflective wrapper.
                throw exception.getCause();
            }

        } else if (size == 2) {

            int[] sizes = new int[]{9, 12};

            int sizeValue = RouteMask.value() ^ 0x1b01a65;
            int thirdValue = CipherMask.value() ^ 0xebd28c26;
            short classKey = (short) (ShiftMask.value() ^ 0x3b2d);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                classChars[classLength] = a_2.w(classKey, classLength, mapper.toCode(c), mapper);
                classLength++;
            }
            Class<?> classOfInstance = a_2.g(classChars, 0, classLength);
            Class<?>[] parameterTypes = {int.class, int.class, int.class, int.class, int[].class};
            // Through kt this gives first 21, second 8 and values {9, 12}, while size and third
            // come from masks.
            Object[] parameter = {sizeValue, 21, 8, thirdValue, sizes};

            short nameKey = (short) (RouteMask.value() ^ 0xe61);
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int code = mapper.toCode(c);
                short tableKey = KeyTable.keys[length % KeyTable.keys.length];
                chars[length] = mapper.fromCode(code - (tableKey ^ (nameKey + length)));
                length++;
            }

            Method method = classOfInstance.getDeclaredMethod(new String(chars, 0, length), parameterTypes);

            try {
                method.setAccessible(true);
                method.invoke(this, parameter);
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }

        } else if (size == 3) {

            int[] sizes = new int[]{12, 16};

            int secondValue = ChannelMask.value() ^ 0x6b0855f3;
            int classSeed = ChannelMask.value() ^ 0x94f7e1e0;
            short classKey = (short) (CipherMask.value() ^ classSeed);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                classChars[classLength] = mapper.fromCode(mapper.toCode(c) - (classKey ^ classLength));
                classLength++;
            }
            Class<?> classOfInstance = a_2.g(classChars, 0, classLength);
            Class<?>[] parameterTypes = {int.class, int.class, int.class, int.class, int[].class};
            // Through kt this gives size 8, half 4, first 25, third 3 and values {12, 16}.
            Object[] parameter = {8, 25, secondValue, 3, sizes};

            short nameKey = (short) (ShiftMask.value() ^ 0x293);
            short nameStep = (short) (ShiftMask.value() ^ 0x422a);
            int[] chars = new int[2];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int code = mapper.toCode(c);
                chars[length] = mapper.fromCode(((length * nameStep) ^ nameKey) + code);
                length++;
            }

            Method method = classOfInstance.getDeclaredMethod(new String(chars, 0, length), parameterTypes);

            try {
                method.setAccessible(true);
                method.invoke(this, parameter);
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
        } else {
            int seed = OffsetMask.value() ^ 0xc51ae6f5;
            short key = (short) (seed ^ ChannelMask.value());
            int[] chars = new int[12];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int code = mapper.toCode(c);
                short tableKey = KeyTable.keys[length % KeyTable.keys.length];
                chars[length] = mapper.fromCode((tableKey ^ (key + key + length)) + code);
                length++;
            }
            // Thrown for any selector other than 1, 2 or 3.
            throw new IllegalArgumentException(new String(chars, 0, length));
        }
    }

    // Invoked reflectively from the constructor.
    private void kt(int size, int first, int second, int third, int... values) {
        this.size = size;
        // Integer division: a size of 5 gives 2, and negative sizes round toward zero.
        this.half = size / 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.values = values;
    }

    /**
     * Tests whether the byte at observer + 3 equals the ASCII code of 'X'; with observer 0 it
     * reads bytes[3]. An index past the end throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isPrepared(byte[] bytes, int observer) {
        return bytes[observer + 3] == 'X';
    }

    public int[] getValues() {
        // Returns a copy, so changing the returned array leaves this object's values unchanged.
        return Arrays.copyOf(values, values.length);
    }
}
