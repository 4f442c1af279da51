/*
 * Wraps a java.security.KeyStore and KeyPairGenerator setup behind reflective calls. Each public
 * method hands a fixed integer id and its arguments to call. call picks a branch from the id's
 * remainder, rebuilds class and method names one character at a time, and invokes them on the
 * shared store or on a generator. The constructor loads the store once through the same dispatcher
 * and keeps it in a final field, which the lookup and alias-only branches then read. The generator
 * branch re-enters call through initGeneratorWithKeyGenParameterSpec before running a no-argument
 * method. Exceptions from reflected targets are unwrapped and rethrown without being wrapped.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreManager {
    /**
     * Only the branch that builds a KeyPairGeneratorSpec reads this, by passing it to
     * KeyPairGeneratorSpec.Builder.
     */
    private final Context context;
    /**
     * Set once by the constructor. The private key, certificate and alias-only branches call
     * methods on this instance rather than creating another store.
     */
    private final KeyStore keyStore;

    /**
     * Loading is eager, so any failure inside the dispatcher surfaces here, possibly as a checked
     * exception that the throws clause does not list. If the remainder matches no branch, keyStore
     * is left null and later lookups on it would fail.
     */
    public KeyStoreManager(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        this.context = context;
        this.keyStore = loadKeyStore();
    }

    /**
     * Passes the alias as the only argument and discards the result. A dispatcher miss, which
     * returns null from default, therefore goes unnoticed here.
     */
    public final void deleteKey(String alias) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        call(101844, alias);
    }

    /**
     * Like deleteKey, only the side effects of the selected branch matter. The null it returns is
     * dropped.
     */
    public final void createKeyPair(String alias) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        call(105523, alias);
    }

    /**
     * The cast lets null through. The dispatcher returns null when the certificate gives no public
     * key or when the id matches no branch. A missing private key instead ends in a thrown
     * KeyStoreException.
     */
    public final KeyPair getKeyPair(String alias) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        return (KeyPair) call(2456, alias);
    }

    /**
     * Puts the generator first and the alias second. The generator branches cast args[0] to
     * KeyPairGenerator and args[1] to String, so swapping them would raise ClassCastException.
     */
    private void initGeneratorWithKeyGenParameterSpec(KeyPairGenerator generator, String alias) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        call(56448, generator, alias);
    }

    /**
     * Same argument order as initGeneratorWithKeyGenParameterSpec. The branch it reaches also
     * reads this.context, so context must already be set.
     */
    private void initGenerator(KeyPairGenerator generator, String alias) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        call(44179, generator, alias);
    }

    /**
     * Sends no arguments, so the selected branch must not index args. The cast is the only check
     * on what comes back.
     */
    private KeyStore loadKeyStore() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, KeyStoreException {
        return (KeyStore) call(31907);
    }

    /**
     * Central dispatcher. Every branch reads its inputs from args by position, builds names from
     * character codes, resolves classes and methods reflectively, and returns a result or null.
     * Each failure, including unwrapped target exceptions, leaves through the single catch at the
     * end.
     */
    private Object call(int n, Object ... args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            KeyStoreException {
        try {
            // The operation is selected by the remainder of the id.
            int n5 = n % (ConstantPool.getKey() ^ 0x1B01EA8);
            // Java's % keeps the sign of the dividend, so the positive ids used in this class give
            // a non-negative remainder below the divisor's magnitude. A zero divisor would throw
            // ArithmeticException, which the outer catch rethrows. Remainders with no case, such
            // as 0 or 4, reach default.
            switch (n5) {
                // Expects args[0] to be the alias. Builds two strings and three class values,
                // calls a static factory with the two strings, configures the resulting generator
                // through the KeyGenParameterSpec helper, then calls a no-argument method on the
                // generator.
                case 1: {
                    String alias = (String) args[0];
                    // Only the low 16 bits of the XOR survive the short cast, and widening the
                    // short back to int sign-extends them. A key whose bit 15 is set therefore
                    // acts as a negative number in the sums below.
                    short key1 = (short) (OffsetKey.get() ^ 0xffffbb78);
                    int[] chars1 = new int[3];
                    // Every rebuild loop follows one shape. It reads one code from the cursor,
                    // lets CharDecoder2.forCode choose a decoder for that code, shifts the
                    // decoder's offset by an amount tied to the position, and maps the result back
                    // with mapChar. The int array must hold every code the cursor yields.
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int carry = key1;
                        int sum = carry;
                        // The XOR plus AND-and-shift loop is plain integer addition. Starting with
                        // sum and carry both equal to the key, it doubles the key. For key 6: 6^6
                        // gives 0 with carry 12, then 0^12 gives 12 with carry 0, so sum ends at
                        // 12.
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        int shift = sum + key1;
                        // (a & b) + (a | b) equals a + b, so total is three times the key plus the
                        // position. For shift 9 and position 2: 9&2 is 0 and 9|2 is 11, giving 11.
                        int total = (shift & len1) + (shift | len1);
                        // The same carry loop adds the decoder's offset to total. It ends once no
                        // carry bits remain, and the result wraps modulo 2^32 like ordinary int
                        // addition.
                        while (offset != 0) {
                            int next = total ^ offset;
                            offset = (offset & total) << 1;
                            total = next;
                        }
                        chars1[len1] = decoder.mapChar(total);
                        len1++;
                    }
                    String value1 = new String(chars1, 0, len1);
                    int seed2 = RotatingKey.get();
                    // The two constants are bitwise complements of each other, so (~s | ~K) & (s |
                    // K) reduces to s ^ K with K = 0x3778. The short cast then keeps 16 bits.
                    short key2 = (short) ((~seed2 | 0xffffc887) & (seed2 | 0x3778));
                    int stepSeed2 = RotatingKey.get();
                    short step2 = (short) ((~stepSeed2 | 0xffff9792) & (stepSeed2 | 0x686d));
                    int[] chars2 = new int[15];
                    StringCursor cursor2 = new StringCursor("");
                    int len2 = 0;
                    while (cursor2.hasNext()) {
                        int code = cursor2.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // The shared table is cycled by position. With a table of length 4,
                        // position 6 uses entry 2. An empty table would make the modulo throw
                        // ArithmeticException.
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len2 % table.length];
                        int carry = key2;
                        int sum = carry;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        int scaled = len2 * step2;
                        int mixed = (sum & scaled) + (sum | scaled);
                        // (x | y) & (~x | ~y) is x ^ y. For 5 and 3: 5|3 is 7 and ~5|~3 is ~1, so
                        // 7 & ~1 gives 6. Here mixed is twice key2 plus the position times step2.
                        int total = (tableKey | mixed) & (~tableKey | ~mixed);
                        while (offset != 0) {
                            int next = total ^ offset;
                            offset = (offset & total) << 1;
                            total = next;
                        }
                        chars2[len2] = decoder.mapChar(total);
                        // (n | 1) + (n & 1) is n + 1 for every n. For n = 2 it gives 3 + 0 = 3.
                        // For n = 3 it gives 3 + 1 = 4.
                        len2 = (len2 | 1) + (len2 & 1);
                    }
                    String value2 = new String(chars2, 0, len2);
                    short key3 = (short) (ValueCache.getCachedValue() ^ 0xffff8bfe);
                    int seed3 = ValueCache.getCachedValue();
                    // As on the key lines above, this is seed3 ^ 0xffffc739 because 0x38c6 is its
                    // complement. Only the low 16 bits remain after the cast.
                    short step3 = (short) ((~seed3 | 0x38c6) & (seed3 | 0xffffc739));
                    int[] chars3 = new int[30];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len3 % table.length];
                        int sum = len3 * step3;
                        int carry = key3;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        // The subtracted term is sum ^ tableKey written as (~a & b) | (~b & a).
                        // sum is the position times step3 plus key3, added by the carry loop.
                        chars3[len3] = decoder.mapChar(offset - (~sum & tableKey | ~tableKey & sum));
                        len3 = (len3 & 1) + (len3 | 1);
                    }
                    // The result of a_2.g is the class searched for the two-argument static
                    // factory below.
                    Class ownerClass = a_2.g(chars3, 0, len3);
                    short key4 = (short) (KeyTable.getKeyInt() ^ 0x5dd0);
                    short step4 = (short) (KeyTable.getKeyInt() ^ 0x586c);
                    int[] chars4 = new int[16];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int scaled = len4 * step4;
                        // The subtracted amount is key4 ^ scaled, written as (~a | ~b) & (a | b).
                        // scaled grows by step4 at each position.
                        chars4[len4] = decoder.mapChar(offset - ((~key4 | ~scaled) & (scaled | key4)));
                        len4 = (len4 | 1) + (len4 & 1);
                    }
                    Class paramType1 = a_2.g(chars4, 0, len4);
                    int seed5 = MaskKey.get();
                    short key5 = (short) (~seed5 & 0x435e | ~0x435e & seed5);
                    int[] chars5 = new int[16];
                    StringCursor cursor5 = new StringCursor("");
                    int len5 = 0;
                    while (cursor5.hasNext()) {
                        int code = cursor5.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len5 % table.length];
                        // sum starts at twice key5. The carry loop then adds the position, and
                        // mask becomes tableKey ^ sum before the offset is added.
                        int sum = key5 + key5;
                        int carry = len5;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        int mask = (~tableKey | ~sum) & (tableKey | sum);
                        chars5[len5] = decoder.mapChar((mask & offset) + (offset | mask));
                        // Adds 1 to len5 with the carry loop. For len5 = 3: 3^1 gives 2 with carry
                        // 2, then 2^2 gives 0 with carry 4, then 0^4 gives 4. The loop ends when
                        // the carry reaches 0.
                        int inc = 1;
                        while (inc != 0) {
                            int next = len5 ^ inc;
                            inc = (len5 & inc) << 1;
                            len5 = next;
                        }
                    }
                    // The order of the parameter types must match params below. The first string
                    // pairs with the first type and the second with the second, or
                    // getDeclaredMethod finds no match.
                    Class[] paramTypes = {paramType1, a_2.g(chars5, 0, len5)};
                    Object[] params = {value1, value2};
                    int seed6 = PcgRandom.getInt();
                    short key6 = (short) ((~seed6 | 0xffffb161) & (seed6 | 0x4e9e));
                    int[] chars6 = new int[11];
                    StringCursor cursor6 = new StringCursor("");
                    int len6 = 0;
                    while (cursor6.hasNext()) {
                        int code = cursor6.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // Subtracts key6 ^ position from each offset. (k | n) & (~k | ~n) is k ^
                        // n, so key 5 at position 3 subtracts 6.
                        chars6[len6] = decoder.mapChar(decoder.offsetOf(code) - ((key6 | len6) & (~key6 | ~len6)));
                        len6++;
                    }
                    // getDeclaredMethod searches only methods declared on ownerClass itself,
                    // including non-public ones, not inherited ones. setAccessible below is what
                    // allows a non-public method to be invoked.
                    Method factoryMethod = ownerClass.getDeclaredMethod(new String(chars6, 0, len6), paramTypes);
                    Object created;
                    try {
                        factoryMethod.setAccessible(true);
                        // The null receiver only works for a static method. An instance method
                        // would make invoke throw NullPointerException, which the outer catch
                        // rethrows.
                        created = factoryMethod.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        // Throws the target's own exception in place of the reflective wrapper.
                        // The outer catch then passes it on unchanged.
                        throw e.getCause();
                    }
                    KeyPairGenerator generator = (KeyPairGenerator) created;
                    // Re-enters call with (generator, alias) to configure the generator. This must
                    // happen before the no-argument method below runs on it.
                    initGeneratorWithKeyGenParameterSpec(generator, alias);
                    short key7 = (short) (ConstantPool.getKey() ^ 0x5384);
                    int seed7 = ConstantPool.getKey();
                    // The second key reduces to seed7 ^ 0x7269 by the complement identity.
                    // Class.forName throws ClassNotFoundException if the rebuilt name cannot be
                    // resolved.
                    Class generatorClass = Class.forName(TypeNameDecoder.decode("",
                            key7, (short) ((~seed7 | 0xffff8d96) & (seed7 | 0x7269))));
                    int seed8 = OffsetKey.get();
                    // (~s & ~K) | (K & s) is the complement of s ^ K. For s = 0 it yields ~0x530c.
                    short key8 = (short) (~seed8 & ~0x530c | 0x530c & seed8);
                    int[] chars8 = new int[15];
                    StringCursor cursor8 = new StringCursor("");
                    int len8 = 0;
                    while (cursor8.hasNext()) {
                        int code = cursor8.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = key8;
                        int carry = len8;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        chars8[len8] = decoder.mapChar(offset - sum);
                        len8++;
                    }
                    // a_2.x receives the rebuilt codes and generatorClass, and its result is used
                    // as the Method invoked below with no arguments.
                    Method generatorMethod = a_2.x(chars8, 0, len8, generatorClass, null);
                    try {
                        generatorMethod.setAccessible(true);
                        // A null argument array means no arguments. The method's return value is
                        // discarded and the branch returns null, so nothing it produces reaches
                        // createKeyPair's caller.
                        generatorMethod.invoke(generator, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return null;
                }
                // Expects args[0] to be the alias. Reads a private key and then a certificate for
                // that alias from the shared store, and pairs the certificate's public key with
                // the private key.
                case 2: {
                    String alias = (String) args[0];
                    KeyStore store = this.keyStore;
                    int seed1 = ConstantPool.getKey();
                    short key1 = (short) ((~seed1 | 0xffffd71b) & (seed1 | 0x28e4));
                    int[] chars1 = new int[22];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len1 % table.length];
                        // mixed is key1 + position, via the AND/OR sum identity. Each character
                        // subtracts tableKey ^ mixed from its offset.
                        int mixed = (key1 & len1) + (key1 | len1);
                        chars1[len1] = decoder.mapChar(offset - ((~tableKey | ~mixed) & (tableKey | mixed)));
                        int inc = 1;
                        while (inc != 0) {
                            int next = len1 ^ inc;
                            inc = (len1 & inc) << 1;
                            len1 = next;
                        }
                    }
                    Class storeClass = a_2.g(chars1, 0, len1);
                    short key2 = (short) (SecureRng.nextInt3() ^ 0x18cc);
                    int seed2 = SecureRng.nextInt3();
                    short step2 = (short) (~seed2 & 0x5864 | ~0x5864 & seed2);
                    int[] chars2 = new int[16];
                    StringCursor cursor2 = new StringCursor("");
                    int len2 = 0;
                    while (cursor2.hasNext()) {
                        int code = cursor2.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // The first two arguments are the AND and OR parts of key2 and the
                        // position, whose sum is key2 + position. They are passed to a_2.y
                        // together with the offset, step2 and the decoder.
                        chars2[len2] = a_2.y(key2 & len2, key2 | len2, decoder.offsetOf(code), step2, decoder);
                        int inc = 1;
                        while (inc != 0) {
                            int next = len2 ^ inc;
                            inc = (len2 & inc) << 1;
                            len2 = next;
                        }
                    }
                    // Two parameters, the second a char array. keyParams below supplies the alias
                    // and a null for that array argument.
                    Class[] keyParamTypes = {a_2.g(chars2, 0, len2), char[].class};
                    Object[] keyParams = {alias, null};
                    int seed3 = KeyTable.getKeyInt();
                    int stepSeed3 = KeyTable.getKeyInt();
                    // getMethod finds only public methods, inherited ones included. Both keys
                    // passed to TextDecoder come from KeyTable.getKeyInt, reduced by the same XOR
                    // identities.
                    Method keyMethod = storeClass.getMethod(TextDecoder.decode("", (short) ((~seed3 | 0xffffe80e) & (seed3 | 0x17f1)),
                            (short) (~stepSeed3 & 0x24e4 | ~0x24e4 & stepSeed3)), keyParamTypes);
                    Object keyResult;
                    try {
                        keyMethod.setAccessible(true);
                        keyResult = keyMethod.invoke(store, keyParams);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Casting through Key to PrivateKey means an entry that holds a different kind
                    // of key fails here with ClassCastException.
                    PrivateKey privateKey = (PrivateKey) (Key) keyResult;
                    // With no private key for the alias, the branch creates an exception through a
                    // public no-argument constructor of a class found by name. It then throws it
                    // as KeyStoreException, so that class must be KeyStoreException or a subclass.
                    if (privateKey == null) {
                        Constructor<?> constructor = Class.forName(SingleKeyDecoder.decode("",
                                (short) (RotatingKey.get() ^ 0x7f51))).getConstructor(null);
                        Object exception;
                        try {
                            constructor.setAccessible(true);
                            exception = constructor.newInstance(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        throw (KeyStoreException) exception;
                    }
                    KeyStore store2 = this.keyStore;
                    int seed4 = SecureRng.nextInt3();
                    short key4 = (short) (~seed4 & 0x55a7 | ~0x55a7 & seed4);
                    int[] chars4 = new int[22];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // sum starts at twice key4 and the carry loop adds the position. The
                        // character is then sum plus the offset.
                        int sum = key4 + key4;
                        int carry = len4;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        int inc = 1;
                        chars4[len4] = decoder.mapChar(sum + offset);
                        while (inc != 0) {
                            int next = len4 ^ inc;
                            inc = (len4 & inc) << 1;
                            len4 = next;
                        }
                    }
                    Class storeClass2 = a_2.g(chars4, 0, len4);
                    int seed5 = MaskKey.get();
                    short key5 = (short) ((~seed5 | 0xffff89fd) & (seed5 | 0x7602));
                    int[] chars5 = new int[16];
                    StringCursor cursor5 = new StringCursor("");
                    int len5 = 0;
                    while (cursor5.hasNext()) {
                        int code = cursor5.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int carry = key5;
                        int sum = carry;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        int inc = 1;
                        int shift = sum + key5;
                        // shift is three times key5. a_2.w gets shift & position and shift |
                        // position, whose sum is 3 * key5 + position, plus the offset and decoder.
                        chars5[len5] = a_2.w(shift & len5, shift | len5, offset, decoder);
                        while (inc != 0) {
                            int next = len5 ^ inc;
                            inc = (len5 & inc) << 1;
                            len5 = next;
                        }
                    }
                    Class[] certParamTypes = {a_2.g(chars5, 0, len5)};
                    Object[] certParams = {alias};
                    int seed6 = ValueCache.getCachedValue();
                    short key6 = (short) (~seed6 & ~0x734 | 0x734 & seed6);
                    int[] chars6 = new int[14];
                    StringCursor cursor6 = new StringCursor("");
                    int len6 = 0;
                    while (cursor6.hasNext()) {
                        int code = cursor6.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int doubled = key6 + key6;
                        chars6[len6] = a_2.w(doubled & len6, doubled | len6, offset, decoder);
                        int inc = 1;
                        while (inc != 0) {
                            int next = len6 ^ inc;
                            inc = (len6 & inc) << 1;
                            len6 = next;
                        }
                    }
                    // The certificate lookup takes the same alias as the key lookup, so both come
                    // from one store entry.
                    Method certMethod = storeClass2.getMethod(new String(chars6, 0, len6), certParamTypes);
                    Object certResult;
                    try {
                        certMethod.setAccessible(true);
                        certResult = certMethod.invoke(store2, certParams);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Certificate certificate = (Certificate) certResult;
                    short key7 = (short) (KeyTable.getKeyInt() ^ 0x130e);
                    int[] chars7 = new int[30];
                    StringCursor cursor7 = new StringCursor("");
                    int len7 = 0;
                    while (cursor7.hasNext()) {
                        int code = cursor7.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // total starts at key7 + position by the AND/OR identity. The carry loop
                        // then adds the offset.
                        int total = (key7 & len7) + (key7 | len7);
                        while (offset != 0) {
                            int next = total ^ offset;
                            offset = (offset & total) << 1;
                            total = next;
                        }
                        chars7[len7] = decoder.mapChar(total);
                        len7 = (len7 | 1) + (len7 & 1);
                    }
                    Class certClass = a_2.g(chars7, 0, len7);
                    short key8 = (short) (PcgRandom.getInt() ^ 0x59f7);
                    int seed8 = PcgRandom.getInt();
                    short step8 = (short) (~seed8 & 0x6829 | ~0x6829 & seed8);
                    int[] chars8 = new int[12];
                    StringCursor cursor8 = new StringCursor("");
                    int len8 = 0;
                    while (cursor8.hasNext()) {
                        int code = cursor8.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // The offset minus key8 and the position, then plus step8 through the
                        // carry loop. step8 reduces to seed8 ^ 0x6829.
                        int total = decoder.offsetOf(code) - (key8 + len8);
                        int carry = step8;
                        while (carry != 0) {
                            int next = total ^ carry;
                            carry = (total & carry) << 1;
                            total = next;
                        }
                        int inc = 1;
                        chars8[len8] = decoder.mapChar(total);
                        while (inc != 0) {
                            int next = len8 ^ inc;
                            inc = (len8 & inc) << 1;
                            len8 = next;
                        }
                    }
                    // a_2.x is given certClass, and its result is invoked on the certificate with
                    // no arguments.
                    Method publicKeyMethod = a_2.x(chars8, 0, len8, certClass, null);
                    Object publicKeyResult;
                    try {
                        publicKeyMethod.setAccessible(true);
                        publicKeyResult = publicKeyMethod.invoke(certificate, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    PublicKey publicKey = (PublicKey) publicKeyResult;
                    // A null public key makes the branch return null even though a private key was
                    // found. getKeyPair then returns null rather than throwing.
                    if (publicKey != null) {
                        return new KeyPair(publicKey, privateKey);
                    }
                    return null;
                }
                // Expects args[0] to be the alias. Writes one rebuilt message through
                // PelneLinLogger.d, then invokes a one-String-parameter public method of the
                // shared store with the alias and discards its result.
                case 3: {
                    String alias = (String) args[0];
                    short key1 = (short) (ConstantPool.getKey() ^ 0x2b82);
                    int seed1 = ConstantPool.getKey();
                    short step1 = (short) ((~seed1 | 0xffffd900) & (seed1 | 0x26ff));
                    int[] chars1 = new int[35];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = key1;
                        int carry = len1;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        // sum is key1 + position. mapSumOfThree receives sum & offset and offset |
                        // sum, which add to sum + offset, along with step1 and the decoder.
                        chars1[len1] = PathIndexUtil.mapSumOfThree(sum & offset, offset | sum, step1, decoder);
                        len1 = (len1 | 1) + (len1 & 1);
                    }
                    PelneLinLogger.d(new String(chars1, 0, len1));
                    KeyStore store = this.keyStore;
                    short key2 = (short) (PcgRandom.getInt() ^ 0x65b9);
                    int[] chars2 = new int[22];
                    StringCursor cursor2 = new StringCursor("");
                    int len2 = 0;
                    while (cursor2.hasNext()) {
                        int code = cursor2.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // Triples key2, adds the position by the AND/OR identity, then adds the
                        // offset the same way.
                        int tripled = key2 + key2 + key2;
                        int mixed = (tripled & len2) + (tripled | len2);
                        chars2[len2] = decoder.mapChar((mixed & offset) + (offset | mixed));
                        len2 = (len2 | 1) + (len2 & 1);
                    }
                    Class storeClass = a_2.g(chars2, 0, len2);
                    short key3 = (short) (OffsetKey.get() ^ 0xffff804d);
                    int seed3 = OffsetKey.get();
                    short step3 = (short) (~seed3 & ~0x202f | 0x202f & seed3);
                    int[] chars3 = new int[16];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len3 % table.length];
                        int doubled = key3 + key3;
                        int scaled = len3 * step3;
                        int mixed = (doubled & scaled) + (doubled | scaled);
                        // mixed is twice key3 plus the position times step3. The character is
                        // (tableKey ^ mixed) plus the offset.
                        chars3[len3] = decoder.mapChar(((tableKey | mixed) & (~tableKey | ~mixed)) + offset);
                        len3++;
                    }
                    Class[] paramTypes = {a_2.g(chars3, 0, len3)};
                    Object[] params = {alias};
                    int seed4 = SecureRng.nextInt3();
                    short key4 = (short) ((~seed4 | 0xffffe28d) & (seed4 | 0x1d72));
                    short step4 = (short) (SecureRng.nextInt3() ^ 0x1ea);
                    int[] chars4 = new int[11];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len4 % table.length];
                        int scaled = len4 * step4;
                        int mixed = (scaled & key4) + (scaled | key4);
                        // Subtracts tableKey ^ (position * step4 + key4) from each offset. The XOR
                        // is written as (~a & b) | (~b & a).
                        chars4[len4] = decoder.mapChar(offset - (~mixed & tableKey | ~tableKey & mixed));
                        len4 = (len4 | 1) + (len4 & 1);
                    }
                    Method method = storeClass.getMethod(new String(chars4, 0, len4), paramTypes);
                    try {
                        method.setAccessible(true);
                        // The invoked method's result is ignored. Only an exception from it
                        // changes the outcome, and that exception propagates unwrapped.
                        method.invoke(store, params);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return null;
                }
                // Takes no arguments. Creates a store through a static factory on a class named by
                // ClassNameDecoder, then calls a one-parameter public method with a null argument
                // before returning the store. The constructor depends on this result to fill
                // keyStore.
                case 5: {
                    int seed1 = ValueCache.getCachedValue();
                    // 0x2f96 is the complement of 0xffffd069, so key1 is seed1 ^ 0xffffd069. The
                    // cast keeps the low 16 bits.
                    short key1 = (short) ((~seed1 | 0x2f96) & (seed1 | 0xffffd069));
                    int stepSeed1 = ValueCache.getCachedValue();
                    short step1 = (short) ((~stepSeed1 | 0x1d59) & (stepSeed1 | 0xffffe2a6));
                    int[] chars1 = new int[15];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len1 % table.length];
                        int scaled = len1 * step1;
                        int mixed = (scaled & key1) + (scaled | key1);
                        chars1[len1] = decoder.mapChar(offset - ((~tableKey | ~mixed) & (tableKey | mixed)));
                        int inc = 1;
                        while (inc != 0) {
                            int next = len1 ^ inc;
                            inc = (len1 & inc) << 1;
                            len1 = next;
                        }
                    }
                    String value1 = new String(chars1, 0, len1);
                    int seed2 = KeyTable.getKeyInt();
                    Class storeClass = Class.forName(ClassNameDecoder.decode("",
                            (short) ((~seed2 | 0xffffa9a8) & (seed2 | 0x5657)), (short) (KeyTable.getKeyInt() ^ 0x635f)));
                    short key3 = (short) (ConstantPool.getKey() ^ 0x5ffd);
                    int[] chars3 = new int[16];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len3 % table.length];
                        int sum = key3 + key3;
                        int carry = len3;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        // sum is twice key3 plus the position. total becomes tableKey ^ sum, and
                        // the carry loop then adds the offset.
                        int total = (~tableKey | ~sum) & (tableKey | sum);
                        while (offset != 0) {
                            int next = total ^ offset;
                            offset = (offset & total) << 1;
                            total = next;
                        }
                        chars3[len3] = decoder.mapChar(total);
                        int inc = 1;
                        while (inc != 0) {
                            int next = len3 ^ inc;
                            inc = (len3 & inc) << 1;
                            len3 = next;
                        }
                    }
                    Class[] paramTypes = {a_2.g(chars3, 0, len3)};
                    Object[] params = {value1};
                    int seed4 = ConstantPool.getKey();
                    short key4 = (short) ((~seed4 | 0xfffff32a) & (seed4 | 0xcd5));
                    int[] chars4 = new int[11];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // Subtracts key4 ^ position. With key 5 at position 3 that is 6.
                        chars4[len4] = decoder.mapChar(decoder.offsetOf(code) - (key4 ^ len4));
                        len4++;
                    }
                    Method factoryMethod = storeClass.getDeclaredMethod(new String(chars4, 0, len4), paramTypes);
                    Object created;
                    try {
                        factoryMethod.setAccessible(true);
                        // Static call again: the null receiver requires the factory to be static,
                        // or NullPointerException follows.
                        created = factoryMethod.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The factory's result must be a KeyStore. Any other type fails here with
                    // ClassCastException.
                    KeyStore store = (KeyStore) created;
                    int seed5 = PcgRandom.getInt();
                    short key5 = (short) (~seed5 & 0x1d8c | ~0x1d8c & seed5);
                    int stepSeed5 = PcgRandom.getInt();
                    short step5 = (short) ((~stepSeed5 | 0xffffdcb9) & (stepSeed5 | 0x2346));
                    int[] chars5 = new int[22];
                    StringCursor cursor5 = new StringCursor("");
                    int len5 = 0;
                    while (cursor5.hasNext()) {
                        int code = cursor5.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // Multiplication binds before XOR, so this is (position * step5) ^ key5.
                        // That value is then added to the offset.
                        int mixed = len5 * step5 ^ key5;
                        chars5[len5] = decoder.mapChar((mixed & offset) + (offset | mixed));
                        len5 = (len5 | 1) + (len5 & 1);
                    }
                    Class storeClass2 = a_2.g(chars5, 0, len5);
                    short key6 = (short) (KeyTable.getKeyInt() ^ 0x4f7f);
                    int[] chars6 = new int[41];
                    StringCursor cursor6 = new StringCursor("");
                    int len6 = 0;
                    while (cursor6.hasNext()) {
                        int code = cursor6.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        chars6[len6] = a_2.w(key6 & len6, key6 | len6, decoder.offsetOf(code), decoder);
                        len6++;
                    }
                    Class[] initParamTypes = {a_2.g(chars6, 0, len6)};
                    // One argument whose value is null. This differs from a null array, which
                    // would mean no arguments at all.
                    Object[] initParams = {null};
                    int seed7 = SecureRng.nextInt3();
                    short key7 = (short) (~seed7 & 0x880 | ~0x880 & seed7);
                    int[] chars7 = new int[4];
                    StringCursor cursor7 = new StringCursor("");
                    int len7 = 0;
                    while (cursor7.hasNext()) {
                        int code = cursor7.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        short[] table = ReceiverRegistrar.keyTable;
                        short tableKey = table[len7 % table.length];
                        int mixed = (key7 & len7) + (key7 | len7);
                        chars7[len7] = decoder.mapChar(offset - ((~tableKey | ~mixed) & (tableKey | mixed)));
                        len7++;
                    }
                    Method initMethod = storeClass2.getMethod(new String(chars7, 0, len7), initParamTypes);
                    try {
                        initMethod.setAccessible(true);
                        // This call must succeed before the store is returned. If it throws, the
                        // exception leaves through the constructor and no KeyStoreManager is
                        // built.
                        initMethod.invoke(store, initParams);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return store;
                }
                // Expects args[0] to be a KeyPairGenerator and args[1] the alias. Builds a
                // KeyGenParameterSpec and passes it to a one-parameter public method of the
                // generator.
                case 6: {
                    KeyPairGenerator generator = (KeyPairGenerator) args[0];
                    String alias = (String) args[1];
                    // 3 is KeyProperties.PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT (2), so
                    // the spec allows both encryption and decryption.
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 3);
                    short key1 = (short) (RotatingKey.get() ^ 0x3376);
                    short step1 = (short) (RotatingKey.get() ^ 0x29ba);
                    int[] chars1 = new int[3];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        chars1[len1] = a_2.y(key1, len1, decoder.offsetOf(code), step1, decoder);
                        len1++;
                    }
                    // The builder returned by the first invokeBuilderMethod call is the one
                    // configured again below. The two settings build up on it before
                    // KeyGenSpecFactory.buildSpec turns it into the spec.
                    KeyGenParameterSpec.Builder builder1 = ReflectionHelper.invokeBuilderMethod(builder,
                            new String[]{new String(chars1, 0, len1)});
                    String[] options = new String[1];
                    int seed2 = KeyTable.getKeyInt();
                    options[0] = TextDecoder.decode("", (short) (~seed2 & 0x6efb | ~0x6efb & seed2),
                            (short) (KeyTable.getKeyInt() ^ 0x4d1a));
                    KeyGenParameterSpec spec = KeyGenSpecFactory.buildSpec(ReflectionHelper.invokeBuilderMethod(builder1, options));
                    int seed3 = ConstantPool.getKey();
                    short key3 = (short) (~seed3 & 0x4bc2 | ~0x4bc2 & seed3);
                    int[] chars3 = new int[30];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = key3 + key3;
                        int carry = len3;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        // sum is twice key3 plus the position, and the character adds the offset
                        // by the AND/OR identity.
                        chars3[len3] = decoder.mapChar((sum & offset) + (offset | sum));
                        len3++;
                    }
                    Class generatorClass = a_2.g(chars3, 0, len3);
                    int seed4 = SecureRng.nextInt3();
                    short key4 = (short) (~seed4 & 0x379a | ~0x379a & seed4);
                    int[] chars4 = new int[41];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // sum starts at twice key4 and the loop adds key4 once more, giving three
                        // times key4. For key 2: 4^2 gives 6 with carry 0, so sum is 6.
                        int sum = key4 + key4;
                        int carry = key4;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        chars4[len4] = a_2.w(sum, len4, offset, decoder);
                        len4++;
                    }
                    Class[] paramTypes = {a_2.g(chars4, 0, len4)};
                    Object[] params = {spec};
                    int seed5 = PcgRandom.getInt();
                    short key5 = (short) (~seed5 & 0x3e37 | ~0x3e37 & seed5);
                    int[] chars5 = new int[10];
                    StringCursor cursor5 = new StringCursor("");
                    int len5 = 0;
                    while (cursor5.hasNext()) {
                        int code = cursor5.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        int sum = key5 + key5;
                        int carry = len5;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        // Subtracts twice key5 plus the position from the offset. The carry loop
                        // below then advances the position by one.
                        chars5[len5] = decoder.mapChar(offset - sum);
                        int inc = 1;
                        while (inc != 0) {
                            int next = len5 ^ inc;
                            inc = (len5 & inc) << 1;
                            len5 = next;
                        }
                    }
                    Method method = generatorClass.getMethod(new String(chars5, 0, len5), paramTypes);
                    try {
                        method.setAccessible(true);
                        // The spec is the only argument. The method's return value is not used.
                        method.invoke(generator, params);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return null;
                }
                // Expects generator and alias in args. Builds a KeyPairGeneratorSpec valid from
                // now for twenty years and passes it to a one-parameter public method of the
                // generator.
                case 7: {
                    KeyPairGenerator generator = (KeyPairGenerator) args[0];
                    String alias = (String) args[1];
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    // Field 1 is Calendar.YEAR. Start and end are both read at call time, so the
                    // end date is twenty years after the start on the same day and time.
                    end.add(1, 20);
                    Context context = this.context;
                    KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias)
                            .setSerialNumber(BigInteger.ONE);
                    int seed1 = PcgRandom.getInt();
                    short key1 = (short) (~seed1 & 0x52ea | ~0x52ea & seed1);
                    int[] chars1 = new int[26];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // mapSumOfThree gets the AND and OR parts of key1 and the position, which
                        // add to key1 + position, with the offset and decoder.
                        chars1[len1] = PathIndexUtil.mapSumOfThree(key1 & len1, key1 | len1, decoder.offsetOf(code), decoder);
                        int inc = 1;
                        while (inc != 0) {
                            int next = len1 ^ inc;
                            inc = (inc & len1) << 1;
                            len1 = next;
                        }
                    }
                    String subject = new String(chars1, 0, len1);
                    // X500Principal rejects a subject that is not a valid distinguished name with
                    // IllegalArgumentException. That exception is rethrown by the outer catch.
                    KeyPairGeneratorSpec spec = builder.setSubject(new X500Principal(subject))
                            .setStartDate(start.getTime()).setEndDate(end.getTime()).build();
                    int seed2 = PcgRandom.getInt();
                    short key2 = (short) ((~seed2 | 0xffffc034) & (seed2 | 0x3fcb));
                    short step2 = (short) (PcgRandom.getInt() ^ 0x3408);
                    int[] chars2 = new int[30];
                    StringCursor cursor2 = new StringCursor("");
                    int len2 = 0;
                    while (cursor2.hasNext()) {
                        int code = cursor2.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // The offset minus key2 and the position, then plus step2 by the AND/OR
                        // identity.
                        int shifted = decoder.offsetOf(code) - ((key2 & len2) + (key2 | len2));
                        chars2[len2] = decoder.mapChar((shifted & step2) + (shifted | step2));
                        len2 = (len2 | 1) + (len2 & 1);
                    }
                    Class generatorClass = a_2.g(chars2, 0, len2);
                    int seed3 = ValueCache.getCachedValue();
                    short key3 = (short) (~seed3 & ~0x2304 | 0x2304 & seed3);
                    int[] chars3 = new int[41];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        int offset = decoder.offsetOf(code);
                        // mixed is key3 ^ position, written as (k | n) & (~k | ~n). It is then
                        // added to the offset.
                        int mixed = (key3 | len3) & (~key3 | ~len3);
                        chars3[len3] = decoder.mapChar((mixed & offset) + (offset | mixed));
                        int inc = 1;
                        while (inc != 0) {
                            int next = len3 ^ inc;
                            inc = (len3 & inc) << 1;
                            len3 = next;
                        }
                    }
                    Class[] paramTypes = {a_2.g(chars3, 0, len3)};
                    Object[] params = {spec};
                    short key4 = (short) (SecureRng.nextInt3() ^ 0x1b57);
                    int seed4 = SecureRng.nextInt3();
                    // key4 is the next SecureRng value XORed with 0x1b57. The second key is seed4
                    // ^ 0x48c0.
                    Method method = generatorClass.getMethod(MethodNameDecoder.decode("", key4,
                            (short) (~seed4 & 0x48c0 | ~0x48c0 & seed4)), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(generator, params);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return null;
                }
                // An id whose remainder matches no case does nothing and returns null. Callers
                // that ignore the result, or cast it, cannot tell this apart from success.
                default:
                    return null;
            }
        } catch (Throwable th) {
            // Catches every Throwable, including errors and the unwrapped target causes, and
            // rethrows it through sneakyThrow. The throw keyword only satisfies the compiler,
            // since sneakyThrow never returns normally.
            throw sneakyThrow(th);
        }
    }

    /**
     * Gives outside code access to any branch id. The caller must supply args in the positions and
     * types that branch casts, or it fails with ClassCastException or
     * ArrayIndexOutOfBoundsException.
     */
    public Object execute(int id, Object... args) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, KeyStoreException {
        return call(id, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time.
        // The original object is thrown unchanged, checked or not, and the declared return value
        // is never produced.
        throw (T) thrown;
    }
}
