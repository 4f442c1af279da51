/*
 * A Room Migration that, when migrate is called, runs five SQL statements in sequence on the given
 * database through execSQL. Each statement's text is decoded at run time from StringCursor codes,
 * mapped by Strategy and mixed with keys from several random sources. migrate passes a fixed
 * selector to runSchemaStatements, which acts only if the selector passes a modulus check.
 * dispatchCall forwards any selector and arguments unchanged.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class SchemaMigration2 extends Migration {
    public SchemaMigration2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * Once past the gate, params[0] must be the SupportSQLiteDatabase. An empty params array
     * throws ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
     */
    private Object runSchemaStatements(int index, Object... params) {
        // Only selectors that leave a remainder of 2 run the statements; a negative selector gives
        // zero or less and never does.
        if (index % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) params[0];
        int i = ConstantPool.getKey();
        int i2 = ConstantPool.getKey();
        // The statements run in the order written, and a failing execSQL throws, so the statements
        // after it are skipped.
        database.execSQL(TransactionResultHandler.decodeWithOffset("",
                (short) (~i & 0x2350 | ~0x2350 & i), (short) (~i2 & 0x4903 | ~0x4903 & i2)));
        int i3 = RandomSource.nextInt2();
        database.execSQL(ErrorReporter3.decodeLiteral("",
                (short) ((~i3 | 0x3fba) & (i3 | 0xffffc045))));

        // Decode and run the remaining statements.
        int key4 = PcgRandom.getInt();
        short firstKey = (short) ((~key4 | 0xffffa8c6) & (key4 | 0x5739));
        // The buffer holds at most 159 decoded codes.
        int[] chars = new int[159];
        StringCursor iterator = new StringCursor("");
        int k = 0;
        while (iterator.hasNext()) {
            int char3 = iterator.readChar();
            Strategy strategy = Strategy.forCode(char3);
            int offset = strategy.offsetOf(char3);
            int addend = firstKey;
            int doubled = addend;
            while (addend != 0) {
                int partial = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = partial;
            }
            // doubled is 2 * firstKey, so sum starts at 3 * firstKey. The next loop adds k, so at
            // k = 2 the value subtracted from the offset is 3 * firstKey + 2.
            int sum = (doubled & firstKey) + (doubled | firstKey);
            int indexAddend = k;
            while (indexAddend != 0) {
                int partial = sum ^ indexAddend;
                indexAddend = (sum & indexAddend) << 1;
                sum = partial;
            }
            chars[k] = strategy.mapChar(offset - sum);
            int inner1 = 1;
            while (inner1 != 0) {
                int interstate = k ^ inner1;
                inner1 = (k & inner1) << 1;
                k = interstate;
            }
        }
        database.execSQL(new String(chars, 0, k));
        int key5 = MersenneTwister.nextInt();
        short secondKey = (short) ((~key5 | 0xffffead8) & (key5 | 0x1527));
        int[] secondChars = new int[38];
        StringCursor secondCursor = new StringCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int raw = secondCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            secondChars[secondLength] = a_2.v(secondKey, secondKey, secondLength, strategy.offsetOf(raw), strategy);
            secondLength++;
        }
        database.execSQL(new String(secondChars, 0, secondLength));
        int key6 = ValueCache.getCachedValue();
        short thirdKey = (short) ((~key6 | 0x5a8e) & (key6 | 0xffffa571));
        int[] thirdChars = new int[61];
        StringCursor thirdCursor = new StringCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int raw = thirdCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);
            int sum = thirdKey;
            int addend = thirdLength;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // The code is thirdKey + thirdLength + offset; for example, position 4 adds thirdKey +
            // 4.
            thirdChars[thirdLength] = strategy.mapChar(sum + offset);
            int carry = 1;
            while (carry != 0) {
                int partial = thirdLength ^ carry;
                carry = (thirdLength & carry) << 1;
                thirdLength = partial;
            }
        }
        database.execSQL(new String(thirdChars, 0, thirdLength));
        return null;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // This fixed selector must pass the remainder check, or the migration runs no SQL at all.
        runSchemaStatements(80984, database);
    }

    public Object dispatchCall(int dispatchFlag, Object... dispatchArgs) {
        // Exposes the same gated path to callers, with their own selector and arguments.
        return runSchemaStatements(dispatchFlag, dispatchArgs);
    }
}
