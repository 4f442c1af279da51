package vela.fornax.lupus.trace;

/**
 * Per-character codec of the string-hiding layer. Encoded literals are empty and stay so: the factories hand out
 * a codec that carries no decoding (its members give the callers' loops a value and nothing more).
 */
public abstract class Codec {
    private static final Codec NONE = new Codec() {
        @Override
        public int getModulus() {
            return 1;
        }

        @Override
        public boolean isInRange(int code) {
            return true;
        }

        @Override
        public int scramble(int value) {
            return 0;
        }

        @Override
        public int reduce(int value) {
            return 0;
        }
    };

    public static Codec forValue(int codePoint) {
        return NONE;
    }

    public static Codec getCodec(int codePoint) {
        return NONE;
    }

    public abstract int getModulus();

    public abstract boolean isInRange(int code);

    public abstract int scramble(int value);

    public abstract int reduce(int value);

    public int restore(int value) {
        return reduce(value);
    }
}
