package orion.acquila.libra.core;

public final class ExtractTask implements Runnable {
    public final ErrorListener source;
    public final int code;
    public final int limit;
    public final String tag;

    public ExtractTask(ErrorListener source, int code, int limit, String tag) {
        this.source = source;
        this.code = code;
        this.limit = limit;
        this.tag = tag;
    }

    public static String extractValue(String raw, String key) {
        return (String) extractTokenValue(111659, raw, key);
    }

    private Object launchTask(int command, Object... args) {
        if (command % (ConstantPool.getKey() ^ 0x1B01EA8) != 995) {
            return null;
        }
        ErrorReporter4.reportFailure(source, code, limit, tag);
        return null;
    }

    // Splits the input into entries and returns the trimmed value of the first entry containing the key.
    public static Object extractTokenValue(int command, Object... args) {
        if (command % (ConstantPool.getKey() ^ 0x1B01EA8) != 2) {
            return null;
        }
        String raw = (String) args[0];
        String key = (String) args[1];
        int _seed2 = SecureRng.nextInt3();
        short _keyx2 = (short) (~_seed2 & 0x4C2C | ~0x4C2C & _seed2);
        int _len2 = 0;
        int[] _codes2 = new int[1];
        StringCursor _cursor2 = new StringCursor("");
        while (_cursor2.hasNext()) {
            int rawChar = _cursor2.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int bits = strategy.prepare(rawChar);
            int mix = _keyx2;
            int count = _len2;
            while (count != 0) {
                int sum = mix ^ count;
                count = (count & mix) << 1;
                mix = sum;
            }
            _codes2[_len2] = strategy.finish((mix & bits) + (bits | mix));
            int step = 1;
            while (step != 0) {
                int sum = _len2 ^ step;
                step = (_len2 & step) << 1;
                _len2 = sum;
            }
        }
        String _sep = new String(_codes2, 0, _len2);

        String[] parts = raw.split(_sep);
        for (int i = 0, len = parts.length; i < len; i++) {
            String item = parts[i];
            if (item.contains(key)) {
                item = item.trim();
                int _seed3 = ValueCache.getCachedValue();
                int _seed4 = ValueCache.getCachedValue();
                String val = item.split(StringDecoder.decryptString("", (short) ((~_seed3 | 0x5CB) & (_seed3 | 0xFFFFFA34)),
                        (short) (~_seed4 & ~0x607F | 0x607F & _seed4)))[1];
                if (val != null) return val.trim();
            }
        }
        return "";
    }

    @Override
    public final void run() {
        launchTask(122468);
    }

    public Object dispatch(int command, Object... args) {
        return launchTask(command, args);
    }
}
