package orion.acquila.libra.core;

import com.pelriren.pelnelin.a_2;

public class StringTable3 {
    public static final int PAGE_SIZE = 8;
    public static final int BUFFER_SIZE = PAGE_SIZE;
    public static final int TOKEN_LENGTH = 32;
    public static final int SHORT_LENGTH = 24;
    public static final int LONG_LENGTH = 48;

    public static final int MAX_ATTEMPTS = 10000;

    public static final int PIN_LENGTH = 16;

    public static final long SESSION_TIMEOUT_MS = 4 * 60 * 60 * 1000;
    public static final String PREF_NAME;
    public static final String PREF_TOKEN;
    public static final String PREF_USER;
    public static final String PREF_PIN;
    public static final String PREF_DEVICE;
    public static final String PREF_SESSION;
    public static final String PREF_LANG;
    public static final String PREF_CARD;
    public static final String PREF_MERCHANT;
    public static final String PREF_LAST_LOGIN;
    public static final String PREF_SETTINGS;
    public static final String PREF_FLAG;

    static {
        // Every constant is decoded from an obfuscated literal when the class is loaded.
        int _seed4 = RandomSource.nextInt2();
        short _key6 = (short) (RandomSource.nextInt2() ^ 0xFFFFD2E1);
        short _key9 = (short) ((~_seed4 | 0xC51AAB76) & (0x3AE55489 | _seed4) ^ RandomSource.nextInt2());
        int _len2 = 0;
        int[] _codes2 = new int[16];
        StringCursor _cursor2 = new StringCursor("");
        while (_cursor2.hasNext()) {
            int rawChar = _cursor2.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int bits = strategy.prepare(rawChar);
            int xorRes = _key6 + _len2;
            while (bits != 0) {
                int sum = xorRes ^ bits;
                bits = (bits & xorRes) << 1;
                xorRes = sum;
            }
            _codes2[_len2] = strategy.finish((xorRes & _key9) + (xorRes | _key9));
            int step = 1;
            while (step != 0) {
                int sum = _len2 ^ step;
                step = (_len2 & step) << 1;
                _len2 = sum;
            }
        }
        String tmp2 = new String(_codes2, 0, _len2);
        PREF_NAME = tmp2;

        int _seed0 = ValueCache.getCachedValue();
        int _mask1 = (~_seed0 | 0x142D7A1C) & (0xEBD285E3 | _seed0);
        int _seed3 = PcgRandom.getInt();
        short _key4 = (short) ((~_mask1 | ~_seed3) & (_seed3 | _mask1));
        int _len0 = 0;
        int[] _codes0 = new int[16];
        StringCursor _cursor0 = new StringCursor("");
        while (_cursor0.hasNext()) {
            int rawChar = _cursor0.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int prevChar = strategy.prepare(rawChar);
            int twice = _key4 + _key4;
            _codes0[_len0] = a_2.s(twice & _key4, twice | _key4, _len0, prevChar, strategy);
            _len0 = (_len0 | 1) + (_len0 & 1);
        }
        String tmp0 = new String(_codes0, 0, _len0);
        PREF_TOKEN = tmp0;

        int _seed12 = RandomSource3.nextInt();
        short _key14 = (short) (~_seed12 & 0x591B | ~0x591B & _seed12);
        short _key15 = (short) (RandomSource3.nextInt() ^ 0x5976);
        int _len9 = 0;
        int[] _codes9 = new int[29];
        StringCursor _cursor9 = new StringCursor("");
        while (_cursor9.hasNext()) {
            int rawChar = _cursor9.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int bits = strategy.prepare(rawChar);
            short[] table = ReceiverRegistrar.keyTable;
            _codes9[_len9] = strategy.finish((table[_len9 % table.length] ^ _len9 * _key15 + (_key14 + _key14)) + bits);
            int step = 1;
            while (step != 0) {
                int sum = _len9 ^ step;
                step = (_len9 & step) << 1;
                _len9 = sum;
            }
        }
        String tmp9 = new String(_codes9, 0, _len9);
        PREF_USER = tmp9;

        int _seed16 = ValueCache.getCachedValue();
        int _mask17 = (~_seed16 | 0x142D21F1) & (0xEBD2DE0E | _seed16);
        int _seed18 = MersenneTwister.nextInt();
        short _key18 = (short) ((~_seed18 | 0xFFFFD84B) & (_seed18 | 0x27B4));
        int _seed19 = MersenneTwister.nextInt();
        short _key19 = (short) (_mask17 & ~_seed19 | ~_mask17 & _seed19);
        int _len15 = 0;
        int[] _codes15 = new int[20];
        StringCursor _cursor15 = new StringCursor("");
        while (_cursor15.hasNext()) {
            int rawChar = _cursor15.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int prod = strategy.prepare(rawChar);
            short[] table = ReceiverRegistrar.keyTable;
            short tableVal = table[_len15 % table.length];
            int mulResult = _len15 * _key19;
            int carry = _key18;
            while (carry != 0) {
                int sum = mulResult ^ carry;
                carry = (mulResult & carry) << 1;
                mulResult = sum;
            }
            _codes15[_len15] = strategy.finish(prod - ((~tableVal | ~mulResult) & (tableVal | mulResult)));
            int step = 1;
            while (step != 0) {
                int sum = _len15 ^ step;
                step = (_len15 & step) << 1;
                _len15 = sum;
            }
        }
        String tmp15 = new String(_codes15, 0, _len15);
        PREF_PIN = tmp15;

        short _key22 = (short) (RandomSource3.nextInt() ^ 0x690E1AEF ^ RandomSource3.nextInt());
        int _seed23 = RandomSource3.nextInt();
        short _key23 = (short) ((~_seed23 | 0xFFFFC5E8) & (_seed23 | 0x3A17));
        int _len20 = 0;
        int[] _codes20 = new int[21];
        StringCursor _cursor20 = new StringCursor("");
        while (_cursor20.hasNext()) {
            int rawChar = _cursor20.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            int times = _len20 * _key23;
            _codes20[_len20] = strategy.finish(base - ((~times | ~_key22) & (times | _key22)));
            int step = 1;
            while (step != 0) {
                int sum = _len20 ^ step;
                step = (_len20 & step) << 1;
                _len20 = sum;
            }
        }
        String tmp20 = new String(_codes20, 0, _len20);
        PREF_DEVICE = tmp20;

        short _key25 = (short) (MersenneTwister.nextInt() ^ 0xC6AFB456 ^ RandomSource.nextInt2());
        int _len23 = 0;
        int[] _codes23 = new int[17];
        StringCursor _cursor23 = new StringCursor("");
        while (_cursor23.hasNext()) {
            int rawChar = _cursor23.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            short[] table = ReceiverRegistrar.keyTable;
            short tableVal = table[_len23 % table.length];
            int xorRes4 = _key25 + _key25;
            int i24 = _len23;
            while (i24 != 0) {
                int sum = xorRes4 ^ i24;
                i24 = (xorRes4 & i24) << 1;
                xorRes4 = sum;
            }
            int maskVal = ~tableVal & xorRes4 | ~xorRes4 & tableVal;
            _codes23[_len23] = strategy.finish((maskVal & base) + (base | maskVal));
            _len23++;
        }
        String tmp23 = new String(_codes23, 0, _len23);
        PREF_SESSION = tmp23;

        int _seed26 = PcgRandom.getInt();
        int _rot26 = (~_seed26 | 0xB82081EB) & (0x47DF7E14 | _seed26);
        int _seed27 = RandomSource3.nextInt();
        short _key27 = (short) ((~_rot26 | ~_seed27) & (_seed27 | _rot26));
        int _len26 = 0;
        int[] _codes26 = new int[23];
        StringCursor _cursor26 = new StringCursor("");
        while (_cursor26.hasNext()) {
            int rawChar = _cursor26.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            _codes26[_len26] = strategy.finish(strategy.prepare(rawChar) - (_key27 ^ _len26));
            int step = 1;
            while (step != 0) {
                int sum = _len26 ^ step;
                step = (_len26 & step) << 1;
                _len26 = sum;
            }
        }
        String tmp26 = new String(_codes26, 0, _len26);
        PREF_LANG = tmp26;

        int _key31 = ConstantPool.getKey() ^ 0x1B03FA5;
        int _seed33 = SecureRng.nextInt3();
        int _seed34 = SecureRng.nextInt3();

        PREF_CARD = StringDecoder.decodeString("",
                (short) ((~_seed33 | 0xFFFFB96B) & (_seed33 | 0x4694)), (short) ((~_key31 | ~_seed34) & (_seed34 | _key31)));

        int _seed36 = SecureRng.nextInt3();
        short _key36 = (short) (~_seed36 & 0x1125 | ~0x1125 & _seed36);
        int _len35 = 0;
        int[] _codes35 = new int[13];
        StringCursor _cursor35 = new StringCursor("");
        while (_cursor35.hasNext()) {
            int rawChar = _cursor35.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            _codes35[_len35] = androidx.compose.ui.focus.a_2.w(_key36, _len35, strategy.prepare(rawChar), strategy);
            _len35 = (_len35 | 1) + (_len35 & 1);
        }
        String tmp35 = new String(_codes35, 0, _len35);
        PREF_MERCHANT = tmp35;

        short _key38 = (short) (PcgRandom.getInt() ^ 0x604A);
        int _len38 = 0;
        int[] _codes38 = new int[25];
        StringCursor _cursor38 = new StringCursor("");
        while (_cursor38.hasNext()) {
            int rawChar = _cursor38.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            short[] table = ReceiverRegistrar.keyTable;
            short tableVal = table[_len38 % table.length];
            int maskVal = _key38;
            int xorc = _len38;
            while (xorc != 0) {
                int sum = maskVal ^ xorc;
                xorc = (xorc & maskVal) << 1;
                maskVal = sum;
            }
            _codes38[_len38] = strategy.finish(base - (~tableVal & maskVal | ~maskVal & tableVal));
            _len38 = (_len38 | 1) + (_len38 & 1);
        }
        String tmp38 = new String(_codes38, 0, _len38);
        PREF_LAST_LOGIN = tmp38;

        short _key40 = (short) (PcgRandom.getInt() ^ 0x5091);
        int _seed41 = PcgRandom.getInt();

        PREF_SETTINGS = MaskedStringDecoder.decodeString("", _key40, (short) ((~_seed41 | 0xFFFF8D0E) & (_seed41 | 0x72F1)));

        int _seed42 = ValueCache.getCachedValue();
        int _mask43 = ~_seed42 & 0xEBD2C5B8 | 0x142D3A47 & _seed42;
        int _seed45 = ConstantPool.getKey();
        int _rot45 = (~_seed45 | 0xFE4FF233) & (0x1B00DCC | _seed45);
        int _seed46 = KeyTable.getKeyInt();
        short _key46 = (short) (_mask43 & ~_seed46 | ~_mask43 & _seed46);
        int _seed47 = KeyTable.getKeyInt();
        short _key47 = (short) (_rot45 & ~_seed47 | ~_rot45 & _seed47);
        int _len45 = 0;
        int[] _codes45 = new int[18];
        StringCursor _cursor45 = new StringCursor("");
        while (_cursor45.hasNext()) {
            int rawChar = _cursor45.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            int xorc = _key46;
            int i5 = _len45;
            while (i5 != 0) {
                int sum = xorc ^ i5;
                i5 = (i5 & xorc) << 1;
                xorc = sum;
            }
            _codes45[_len45] = androidx.compose.ui.focus.a_2.A(xorc & base, base | xorc, _key47, strategy);
            _len45 = (_len45 | 1) + (_len45 & 1);
        }
        String tmp45 = new String(_codes45, 0, _len45);
        PREF_FLAG = tmp45;
    }
}
