package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

class RandomReseedTask extends TimerTask {
    private static final int MIN_DELAY_SECONDS = 30;
    private static final int MAX_JITTER_SECONDS = 60;

    private static final SecureRandom random = null;

    public static void warmUp() {
    }

    static {
        try {
            // Create the SecureRandom through a reflectively obtained constructor
            int classKey = MersenneTwister.nextInt();
            short key = (short) (~classKey & 0x56a | ~0x56a & classKey);
            int[] classChars = new int[26];
            CharIterator iterator = new CharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int encoded = iterator.next();
                CharMapper mapper = CharMapper.forChar(encoded);
                classChars[length] = mapper.fromIndex((key ^ length) + mapper.toIndex(encoded));
                length = (length | 1) + (length & 1);
            }
            Constructor constructor = a_2.o(classChars, 0, length, null);
            Object created;
            try {
                constructor.setAccessible(true);
                created = constructor.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SecureRandom instance = (SecureRandom) created;
            // Store the instance in the holder field found by reflection
            int ownerKey = PcgRandom.getInt();
            String ownerName = StringDecoder4.decodeString("",
                    (short) ((~ownerKey | 0xffff888e) & (ownerKey | 0x7771)), (short) (PcgRandom.getInt() ^ 0x5828));
            short fieldKey = (short) (SecureRng.nextInt3() ^ 0x2146);
            int[] fieldChars = new int[2];
            CharIterator fieldIterator = new CharIterator("");
            int fieldLength = 0;
            while (fieldIterator.hasNext()) {
                int encoded = fieldIterator.next();
                CharMapper mapper = CharMapper.forChar(encoded);
                int decoded = mapper.toIndex(encoded);
                int offset = fieldKey + fieldKey + fieldKey + fieldLength;
                fieldChars[fieldLength] = mapper.fromIndex((offset & decoded) + (decoded | offset));
                fieldLength = (fieldLength | 1) + (fieldLength & 1);
            }
            String fieldName = new String(fieldChars, 0, fieldLength);
            try {
                Field field = Class.forName(ownerName).getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(null, instance);
            } catch (Throwable e) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public RandomReseedTask() {
    }

    private static long nextDelayMillis() {
        int ownerKey = SecureRng.nextInt3();
        int ownerKey2 = SecureRng.nextInt3();
        String ownerName = TextUnmasker.unmask("", (short) ((~ownerKey | 0xffff809b) & (ownerKey | 0x7f64)),
                (short) ((~ownerKey2 | 0xffffec58) & (ownerKey2 | 0x13a7)));
        int maskSeed = MaskProvider.getMask();
        int mask = ~maskSeed & 0x142d0450 | 0xebd2fbaf & maskSeed;
        int offsetSeed = MaskProvider.getMask();
        short offset = (short) ((~offsetSeed | 0x6397) & (offsetSeed | 0xffff9c68));
        int stepSeed = MaskProvider.getMask();
        short step = (short) ((~mask | ~stepSeed) & (stepSeed | mask));
        int[] fieldChars = new int[2];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int increment = 1;
            if (!hasNext) {
                break;
            }
            int encoded = iterator.next();
            CharMapper mapper = CharMapper.forChar(encoded);
            int decoded = mapper.toIndex(encoded);
            short[] keyTable = ReceiverRegistrar.keyTable;
            short tableKey = keyTable[length % keyTable.length];
            int sum = length * step;
            int carry = offset;
            // Adds offset to sum using carry propagation
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            fieldChars[length] = mapper.fromIndex(decoded - (tableKey ^ sum));
            while (increment != 0) {
                int partial = length ^ increment;
                increment = (length & increment) << 1;
                length = partial;
            }
        }
        String fieldName = new String(fieldChars, 0, length);
        Object value = null;
        try {
            Field field = Class.forName(ownerName).getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable e) {
        }
        return (((SecureRandom) value).nextInt(MAX_JITTER_SECONDS) + MIN_DELAY_SECONDS) * 1000L;
    }

    @Override
    public void run() {
        warmUp();
        long delay = nextDelayMillis();
        new Timer().schedule(new RandomReseedTask(), delay);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
