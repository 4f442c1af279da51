package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ExceptionFactory {

    /**
     * Builds a ClassCastException whose stack trace consists of ten frames,
     * each created reflectively from decoded class, method and file names.
     */
    public static RuntimeException buildException() throws Throwable {
        short messageKey = (short) (SaltProvider.salt() ^ 0xffff9d2e);
        short messageStep = (short) (SaltProvider.salt() ^ 0xffff82f7);
        int[] messageChars = new int[106];
        CharCursor2 messageCursor = new CharCursor2("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int code = messageCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            int sum = table[messageLength % table.length] ^ messageLength * messageStep + (messageKey + messageKey);
            while (offset != 0) {
                int next = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = next;
            }
            messageChars[messageLength] = decoder.mapChar(sum);
            messageLength = (messageLength | 1) + (messageLength & 1);
        }
        String message = new String(messageChars, 0, messageLength);
        ClassCastException exception = new ClassCastException(message);

        short firstFileKey = (short) (SaltProvider.salt() ^ 0xffffe292);
        int firstFileSeed = SaltProvider.salt();
        short firstFileStep = (short) ((~firstFileSeed | 0x4060) & (firstFileSeed | 0xffffbf9f));
        int[] firstFileChars = new int[20];
        CharCursor2 firstFileCursor = new CharCursor2("");
        int firstFileLength = 0;
        while (firstFileCursor.hasNext()) {
            int code = firstFileCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[firstFileLength % table.length];
            int product = firstFileLength * firstFileStep;
            int mixed = (product & firstFileKey) + (product | firstFileKey);
            firstFileChars[firstFileLength] = decoder.mapChar(offset - ((~tableKey | ~mixed) & (tableKey | mixed)));
            firstFileLength++;
        }
        String firstFileName = new String(firstFileChars, 0, firstFileLength);

        short firstClassKey = (short) (SecureRng.nextInt3() ^ 0x251d);
        int firstClassSeed = SecureRng.nextInt3();
        short firstClassStep = (short) (~firstClassSeed & 0x439c | ~0x439c & firstClassSeed);
        int[] firstClassChars = new int[27];
        CharCursor2 firstClassCursor = new CharCursor2("");
        int firstClassLength = 0;
        while (firstClassCursor.hasNext()) {
            int code = firstClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int product = firstClassLength * firstClassStep;
            firstClassChars[firstClassLength] = decoder.mapChar(offset - ((~product | ~firstClassKey) & (product | firstClassKey)));
            firstClassLength++;
        }
        String firstClassName = new String(firstClassChars, 0, firstClassLength);

        int firstMethodSeed = SecureRng.nextInt3();
        short firstMethodKey = (short) ((~firstMethodSeed | 0xffff84f2) & (firstMethodSeed | 0x7b0d));
        int[] firstMethodChars = new int[11];
        CharCursor2 firstMethodCursor = new CharCursor2("");
        int firstMethodLength = 0;
        while (firstMethodCursor.hasNext()) {
            int code = firstMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[firstMethodLength % table.length];
            int sum = firstMethodKey + firstMethodKey;
            int carry = firstMethodLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int mixed = ~tableKey & sum | ~sum & tableKey;
            firstMethodChars[firstMethodLength] = decoder.mapChar((mixed & offset) + (offset | mixed));
            firstMethodLength++;
        }
        String firstMethodName = new String(firstMethodChars, 0, firstMethodLength);

        int firstTypeSeed = MaskProvider.mask();
        short firstTypeKey = (short) ((~firstTypeSeed | 0x4205) & (firstTypeSeed | 0xffffbdfa));
        int[] firstTypeChars = new int[27];
        CharCursor2 firstTypeCursor = new CharCursor2("");
        int firstTypeLength = 0;
        while (firstTypeCursor.hasNext()) {
            int code = firstTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            firstTypeChars[firstTypeLength] = decoder.mapChar(decoder.offsetOf(code) - (firstTypeKey ^ firstTypeLength));
            firstTypeLength = (firstTypeLength | 1) + (firstTypeLength & 1);
        }
        Class firstType = a_2.g(firstTypeChars, 0, firstTypeLength);

        int firstClassParamSeed = PcgRandom.getInt();
        short firstClassParamKey = (short) (~firstClassParamSeed & 0x23c9 | ~0x23c9 & firstClassParamSeed);
        int firstClassParamStepSeed = PcgRandom.getInt();
        short firstClassParamStep = (short) (~firstClassParamStepSeed & 0x7cf8 | ~0x7cf8 & firstClassParamStepSeed);
        int[] firstClassParamChars = new int[16];
        CharCursor2 firstClassParamCursor = new CharCursor2("");
        int firstClassParamLength = 0;
        while (firstClassParamCursor.hasNext()) {
            int code = firstClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int product = firstClassParamLength * firstClassParamStep;
            int mixed = ~product & firstClassParamKey | ~firstClassParamKey & product;
            firstClassParamChars[firstClassParamLength] = decoder.mapChar((mixed & offset) + (mixed | offset));
            firstClassParamLength++;
        }
        Class firstClassParam = a_2.g(firstClassParamChars, 0, firstClassParamLength);

        int firstMethodParamSeed = PcgRandom.getInt();
        short firstMethodParamKey = (short) ((~firstMethodParamSeed | 0xffffedb8) & (firstMethodParamSeed | 0x1247));
        int[] firstMethodParamChars = new int[16];
        CharCursor2 firstMethodParamCursor = new CharCursor2("");
        int firstMethodParamLength = 0;
        while (firstMethodParamCursor.hasNext()) {
            int code = firstMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            firstMethodParamChars[firstMethodParamLength] = a_2.w(firstMethodParamKey & firstMethodParamLength,
                    firstMethodParamKey | firstMethodParamLength, decoder.offsetOf(code), decoder);
            int increment = 1;
            while (increment != 0) {
                int next = firstMethodParamLength ^ increment;
                increment = (firstMethodParamLength & increment) << 1;
                firstMethodParamLength = next;
            }
        }
        Class firstMethodParam = a_2.g(firstMethodParamChars, 0, firstMethodParamLength);

        int firstFileParamSeed = OffsetProvider.offset();
        short firstFileParamKey = (short) ((~firstFileParamSeed | 0xfffff694) & (firstFileParamSeed | 0x96b));
        int[] firstFileParamChars = new int[16];
        CharCursor2 firstFileParamCursor = new CharCursor2("");
        int firstFileParamLength = 0;
        while (firstFileParamCursor.hasNext()) {
            int code = firstFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            firstFileParamChars[firstFileParamLength] = decoder.mapChar(offset - (table[firstFileParamLength % table.length] ^ firstFileParamKey + firstFileParamLength));
            firstFileParamLength++;
        }
        Class[] firstParamTypes = {firstClassParam, firstMethodParam, a_2.g(firstFileParamChars, 0, firstFileParamLength), int.class};
        Object[] firstArgs = {firstClassName, firstMethodName, firstFileName, 1068};
        Constructor firstConstructor = firstType.getConstructor(firstParamTypes);
        Object firstInstance;
        try {
            firstConstructor.setAccessible(true);
            firstInstance = firstConstructor.newInstance(firstArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement firstFrame = (StackTraceElement) firstInstance;

        short sharedClassKey = (short) (PcgRandom.getInt() ^ 0x71bc);
        int sharedClassSeed = PcgRandom.getInt();
        short sharedClassStep = (short) (~sharedClassSeed & 0xeec | ~0xeec & sharedClassSeed);
        int[] sharedClassChars = new int[26];
        CharCursor2 sharedClassCursor = new CharCursor2("");
        int sharedClassLength = 0;
        while (sharedClassCursor.hasNext()) {
            int code = sharedClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            sharedClassChars[sharedClassLength] = a_2.y(sharedClassKey & sharedClassLength, sharedClassKey | sharedClassLength,
                    decoder.offsetOf(code), sharedClassStep, decoder);
            sharedClassLength++;
        }
        String sharedClassName = new String(sharedClassChars, 0, sharedClassLength);

        int secondMethodSeed = ShiftProvider.shift();
        short secondMethodKey = (short) (~secondMethodSeed & 0x74a | ~0x74a & secondMethodSeed);
        short secondMethodStep = (short) (ShiftProvider.shift() ^ 0x1e);
        int[] secondMethodChars = new int[21];
        CharCursor2 secondMethodCursor = new CharCursor2("");
        int secondMethodLength = 0;
        while (secondMethodCursor.hasNext()) {
            int code = secondMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = secondMethodKey + secondMethodLength;
            secondMethodChars[secondMethodLength] = a_2.A(sum & offset, offset | sum, secondMethodStep, decoder);
            secondMethodLength = (secondMethodLength | 1) + (secondMethodLength & 1);
        }
        String secondMethodName = new String(secondMethodChars, 0, secondMethodLength);

        short sharedFileKey = (short) (ShiftProvider.shift() ^ 0x2900);
        int[] sharedFileChars = new int[19];
        CharCursor2 sharedFileCursor = new CharCursor2("");
        int sharedFileLength = 0;
        while (sharedFileCursor.hasNext()) {
            int code = sharedFileCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = sharedFileKey + sharedFileKey;
            int carry = sharedFileLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            sharedFileChars[sharedFileLength] = decoder.mapChar((sum & offset) + (offset | sum));
            sharedFileLength++;
        }
        String sharedFileName = new String(sharedFileChars, 0, sharedFileLength);

        int secondTypeSeed = PcgRandom.getInt();
        short secondTypeKey = (short) ((~secondTypeSeed | 0xffff8968) & (secondTypeSeed | 0x7697));
        int[] secondTypeChars = new int[27];
        CharCursor2 secondTypeCursor = new CharCursor2("");
        int secondTypeLength = 0;
        while (secondTypeCursor.hasNext()) {
            int code = secondTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = secondTypeKey + secondTypeKey;
            int carry = secondTypeKey;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int increment = 1;
            secondTypeChars[secondTypeLength] = a_2.w(sum, secondTypeLength, offset, decoder);
            while (increment != 0) {
                int next = secondTypeLength ^ increment;
                increment = (secondTypeLength & increment) << 1;
                secondTypeLength = next;
            }
        }
        Class secondType = a_2.g(secondTypeChars, 0, secondTypeLength);

        int secondClassParamSeed = SeedProvider.seed();
        short secondClassParamKey = (short) ((~secondClassParamSeed | 0xfffff0a5) & (secondClassParamSeed | 0xf5a));
        int[] secondClassParamChars = new int[16];
        CharCursor2 secondClassParamCursor = new CharCursor2("");
        int secondClassParamLength = 0;
        while (secondClassParamCursor.hasNext()) {
            int code = secondClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = secondClassParamKey + secondClassParamKey;
            int carry = secondClassParamLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            secondClassParamChars[secondClassParamLength] = decoder.mapChar(offset - sum);
            secondClassParamLength++;
        }
        Class secondClassParam = a_2.g(secondClassParamChars, 0, secondClassParamLength);

        short secondMethodParamKey = (short) (OffsetProvider.offset() ^ 0x1d51);
        int[] secondMethodParamChars = new int[16];
        CharCursor2 secondMethodParamCursor = new CharCursor2("");
        int secondMethodParamLength = 0;
        while (secondMethodParamCursor.hasNext()) {
            int code = secondMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            secondMethodParamChars[secondMethodParamLength] = PathIndexUtil.mixIndexed(secondMethodParamKey, secondMethodParamLength,
                    decoder.offsetOf(code), decoder);
            secondMethodParamLength++;
        }
        Class secondMethodParam = a_2.g(secondMethodParamChars, 0, secondMethodParamLength);

        short secondFileParamKey = (short) (SaltProvider.salt() ^ 0xffff8254);
        int secondFileParamSeed = SaltProvider.salt();
        short secondFileParamStep = (short) (~secondFileParamSeed & ~0x160b | 0x160b & secondFileParamSeed);
        int[] secondFileParamChars = new int[16];
        CharCursor2 secondFileParamCursor = new CharCursor2("");
        int secondFileParamLength = 0;
        while (secondFileParamCursor.hasNext()) {
            int code = secondFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int sum = decoder.offsetOf(code) - ((secondFileParamKey & secondFileParamLength) + (secondFileParamKey | secondFileParamLength));
            int carry = secondFileParamStep;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            secondFileParamChars[secondFileParamLength] = decoder.mapChar(sum);
            secondFileParamLength++;
        }
        Class[] secondParamTypes = {secondClassParam, secondMethodParam, a_2.g(secondFileParamChars, 0, secondFileParamLength), int.class};
        Object[] secondArgs = new Object[4];
        Integer secondLine = 2335;
        secondArgs[0] = sharedClassName;
        secondArgs[1] = secondMethodName;
        secondArgs[2] = sharedFileName;
        secondArgs[3] = secondLine;
        Constructor secondConstructor = secondType.getConstructor(secondParamTypes);
        Object secondInstance;
        try {
            secondConstructor.setAccessible(true);
            secondInstance = secondConstructor.newInstance(secondArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement secondFrame = (StackTraceElement) secondInstance;

        int thirdMethodSeed = MaskProvider.mask();
        short thirdMethodKey = (short) ((~thirdMethodSeed | 0x63c3) & (thirdMethodSeed | 0xffff9c3c));
        int[] thirdMethodChars = new int[20];
        CharCursor2 thirdMethodCursor = new CharCursor2("");
        int thirdMethodLength = 0;
        while (thirdMethodCursor.hasNext()) {
            int code = thirdMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int mixed = thirdMethodKey ^ thirdMethodLength;
            thirdMethodChars[thirdMethodLength] = decoder.mapChar((mixed & offset) + (offset | mixed));
            thirdMethodLength++;
        }
        String thirdMethodName = new String(thirdMethodChars, 0, thirdMethodLength);

        short thirdTypeKey = (short) (NonceProvider.nonce() ^ 0x4ef);
        int thirdTypeSeed = NonceProvider.nonce();
        short thirdTypeStep = (short) ((~thirdTypeSeed | 0xffff83ed) & (thirdTypeSeed | 0x7c12));
        int[] thirdTypeChars = new int[27];
        CharCursor2 thirdTypeCursor = new CharCursor2("");
        int thirdTypeLength = 0;
        while (thirdTypeCursor.hasNext()) {
            int code = thirdTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int sum = (thirdTypeKey & thirdTypeLength) + (thirdTypeKey | thirdTypeLength) + decoder.offsetOf(code);
            int carry = thirdTypeStep;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            thirdTypeChars[thirdTypeLength] = decoder.mapChar(sum);
            thirdTypeLength++;
        }
        Class thirdType = a_2.g(thirdTypeChars, 0, thirdTypeLength);

        int thirdClassParamSeed = SeedProvider.seed();
        short thirdClassParamKey = (short) (~thirdClassParamSeed & 0x706a | ~0x706a & thirdClassParamSeed);
        int[] thirdClassParamChars = new int[16];
        CharCursor2 thirdClassParamCursor = new CharCursor2("");
        int thirdClassParamLength = 0;
        while (thirdClassParamCursor.hasNext()) {
            int code = thirdClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int carry = thirdClassParamKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int increment = 1;
            int addend = thirdClassParamKey;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            int position = thirdClassParamLength;
            while (position != 0) {
                int next = sum ^ position;
                position = (position & sum) << 1;
                sum = next;
            }
            thirdClassParamChars[thirdClassParamLength] = decoder.mapChar(sum + offset);
            while (increment != 0) {
                int next = thirdClassParamLength ^ increment;
                increment = (thirdClassParamLength & increment) << 1;
                thirdClassParamLength = next;
            }
        }
        Class thirdClassParam = a_2.g(thirdClassParamChars, 0, thirdClassParamLength);

        short thirdMethodParamKey = (short) (PcgRandom.getInt() ^ 0x61a4);
        int thirdMethodParamSeed = PcgRandom.getInt();
        short thirdMethodParamStep = (short) (~thirdMethodParamSeed & 0x24ee | ~0x24ee & thirdMethodParamSeed);
        int[] thirdMethodParamChars = new int[16];
        CharCursor2 thirdMethodParamCursor = new CharCursor2("");
        int thirdMethodParamLength = 0;
        while (thirdMethodParamCursor.hasNext()) {
            int code = thirdMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[thirdMethodParamLength % table.length];
            int carry = thirdMethodParamKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int addend = thirdMethodParamLength * thirdMethodParamStep;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            int mixed = ~tableKey & sum | ~sum & tableKey;
            thirdMethodParamChars[thirdMethodParamLength] = decoder.mapChar((mixed & offset) + (mixed | offset));
            thirdMethodParamLength = (thirdMethodParamLength & 1) + (thirdMethodParamLength | 1);
        }
        Class thirdMethodParam = a_2.g(thirdMethodParamChars, 0, thirdMethodParamLength);

        int thirdFileParamSeed = OffsetProvider.offset();
        short thirdFileParamKey = (short) (~thirdFileParamSeed & 0xa8c | ~0xa8c & thirdFileParamSeed);
        int thirdFileParamStepSeed = OffsetProvider.offset();
        short thirdFileParamStep = (short) (~thirdFileParamStepSeed & 0x1639 | ~0x1639 & thirdFileParamStepSeed);
        int[] thirdFileParamChars = new int[16];
        CharCursor2 thirdFileParamCursor = new CharCursor2("");
        int thirdFileParamLength = 0;
        while (thirdFileParamCursor.hasNext()) {
            int code = thirdFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[thirdFileParamLength % table.length];
            int sum = thirdFileParamLength * thirdFileParamStep;
            int carry = thirdFileParamKey;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int increment = 1;
            thirdFileParamChars[thirdFileParamLength] = decoder.mapChar(offset - (tableKey ^ sum));
            while (increment != 0) {
                int next = thirdFileParamLength ^ increment;
                increment = (thirdFileParamLength & increment) << 1;
                thirdFileParamLength = next;
            }
        }
        Class[] thirdParamTypes = {thirdClassParam, thirdMethodParam, a_2.g(thirdFileParamChars, 0, thirdFileParamLength), int.class};
        Object[] thirdArgs = new Object[4];
        Integer thirdLine = 2494;
        thirdArgs[0] = sharedClassName;
        thirdArgs[1] = thirdMethodName;
        thirdArgs[2] = sharedFileName;
        thirdArgs[3] = thirdLine;
        Constructor thirdConstructor = thirdType.getConstructor(thirdParamTypes);
        Object thirdInstance;
        try {
            thirdConstructor.setAccessible(true);
            thirdInstance = thirdConstructor.newInstance(thirdArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement thirdFrame = (StackTraceElement) thirdInstance;

        int fourthMethodSeed = MaskProvider.mask();
        int fourthMethodStepSeed = MaskProvider.mask();
        String fourthMethodName = DualKeyDecoder.decode("", (short) (~fourthMethodSeed & ~0x411c | 0x411c & fourthMethodSeed),
                (short) ((~fourthMethodStepSeed | 0x1b64) & (fourthMethodStepSeed | 0xffffe49b)));

        int fourthTypeSeed = MaskProvider.mask();
        short fourthTypeKey = (short) (~fourthTypeSeed & ~0x1995 | 0x1995 & fourthTypeSeed);
        int[] fourthTypeChars = new int[27];
        CharCursor2 fourthTypeCursor = new CharCursor2("");
        int fourthTypeLength = 0;
        while (fourthTypeCursor.hasNext()) {
            int code = fourthTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[fourthTypeLength % table.length];
            int carry = fourthTypeKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int position = fourthTypeLength;
            while (position != 0) {
                int next = sum ^ position;
                position = (position & sum) << 1;
                sum = next;
            }
            int mixed = ~tableKey & sum | ~sum & tableKey;
            fourthTypeChars[fourthTypeLength] = decoder.mapChar((mixed & offset) + (offset | mixed));
            int increment = 1;
            while (increment != 0) {
                int next = fourthTypeLength ^ increment;
                increment = (fourthTypeLength & increment) << 1;
                fourthTypeLength = next;
            }
        }
        Class fourthType = a_2.g(fourthTypeChars, 0, fourthTypeLength);

        int fourthClassParamSeed = SeedProvider.seed();
        short fourthClassParamKey = (short) ((~fourthClassParamSeed | 0xffffffae) & (fourthClassParamSeed | 0x51));
        int[] fourthClassParamChars = new int[16];
        CharCursor2 fourthClassParamCursor = new CharCursor2("");
        int fourthClassParamLength = 0;
        while (fourthClassParamCursor.hasNext()) {
            int code = fourthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            fourthClassParamChars[fourthClassParamLength] = decoder.mapChar(decoder.offsetOf(code)
                    - (~fourthClassParamLength & fourthClassParamKey | ~fourthClassParamKey & fourthClassParamLength));
            fourthClassParamLength = (fourthClassParamLength | 1) + (fourthClassParamLength & 1);
        }
        Class fourthClassParam = a_2.g(fourthClassParamChars, 0, fourthClassParamLength);

        int fourthMethodParamSeed = NonceProvider.nonce();
        short fourthMethodParamKey = (short) (~fourthMethodParamSeed & 0x148d | ~0x148d & fourthMethodParamSeed);
        int fourthMethodParamStepSeed = NonceProvider.nonce();
        short fourthMethodParamStep = (short) ((~fourthMethodParamStepSeed | 0xffff9844) & (fourthMethodParamStepSeed | 0x67bb));
        int[] fourthMethodParamChars = new int[16];
        CharCursor2 fourthMethodParamCursor = new CharCursor2("");
        int fourthMethodParamLength = 0;
        while (fourthMethodParamCursor.hasNext()) {
            int code = fourthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int product = fourthMethodParamLength * fourthMethodParamStep;
            int sum = (product | fourthMethodParamKey) & (~fourthMethodParamKey | ~product);
            while (offset != 0) {
                int next = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = next;
            }
            fourthMethodParamChars[fourthMethodParamLength] = decoder.mapChar(sum);
            fourthMethodParamLength = (fourthMethodParamLength & 1) + (fourthMethodParamLength | 1);
        }
        Class fourthMethodParam = a_2.g(fourthMethodParamChars, 0, fourthMethodParamLength);

        short fourthFileParamKey = (short) (MaskProvider.mask() ^ 0xffffba23);
        int[] fourthFileParamChars = new int[16];
        CharCursor2 fourthFileParamCursor = new CharCursor2("");
        int fourthFileParamLength = 0;
        while (fourthFileParamCursor.hasNext()) {
            int code = fourthFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = fourthFileParamKey;
            int carry = fourthFileParamLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            fourthFileParamChars[fourthFileParamLength] = decoder.mapChar(offset - sum);
            fourthFileParamLength = (fourthFileParamLength | 1) + (fourthFileParamLength & 1);
        }
        Class[] fourthParamTypes = {fourthClassParam, fourthMethodParam, a_2.g(fourthFileParamChars, 0, fourthFileParamLength), int.class};
        Object[] fourthArgs = new Object[4];
        Integer fourthLine = 153;
        fourthArgs[0] = sharedClassName;
        fourthArgs[1] = fourthMethodName;
        fourthArgs[2] = sharedFileName;
        fourthArgs[3] = fourthLine;
        Constructor fourthConstructor = fourthType.getConstructor(fourthParamTypes);
        Object fourthInstance;
        try {
            fourthConstructor.setAccessible(true);
            fourthInstance = fourthConstructor.newInstance(fourthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement fourthFrame = (StackTraceElement) fourthInstance;

        short fifthMethodKey = (short) (PcgRandom.getInt() ^ 0x7670);
        int[] fifthMethodChars = new int[13];
        CharCursor2 fifthMethodCursor = new CharCursor2("");
        int fifthMethodLength = 0;
        while (fifthMethodCursor.hasNext()) {
            int code = fifthMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[fifthMethodLength % table.length];
            int sum = fifthMethodKey;
            int carry = fifthMethodLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            fifthMethodChars[fifthMethodLength] = decoder.mapChar(offset - (~tableKey & sum | ~sum & tableKey));
            int increment = 1;
            while (increment != 0) {
                int next = fifthMethodLength ^ increment;
                increment = (fifthMethodLength & increment) << 1;
                fifthMethodLength = next;
            }
        }
        String fifthMethodName = new String(fifthMethodChars, 0, fifthMethodLength);

        int fifthClassSeed = SecureRng.nextInt3();
        int fifthClassKey = (short) ((~fifthClassSeed | 0xffffdb8b) & (fifthClassSeed | 0x2474));
        int fifthClassStepSeed = SecureRng.nextInt3();
        short fifthClassStep = (short) (~fifthClassStepSeed & 0x37e2 | ~0x37e2 & fifthClassStepSeed);
        int[] fifthClassChars = new int[28];
        CharCursor2 fifthClassCursor = new CharCursor2("");
        int fifthClassLength = 0;
        while (fifthClassCursor.hasNext()) {
            int code = fifthClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int saved = fifthClassKey;
            int carry = fifthClassLength;
            while (carry != 0) {
                int next = fifthClassKey ^ carry;
                carry = (fifthClassKey & carry) << 1;
                fifthClassKey = next;
            }
            fifthClassChars[fifthClassLength] = a_2.d(offset, fifthClassKey, fifthClassStep, decoder);
            fifthClassLength = (fifthClassLength | 1) + (fifthClassLength & 1);
            fifthClassKey = saved;
        }
        String fifthClassName = new String(fifthClassChars, 0, fifthClassLength);

        int fifthTypeSeed = MaskProvider.mask();
        short fifthTypeKey = (short) (~fifthTypeSeed & ~0x5614 | 0x5614 & fifthTypeSeed);
        int fifthTypeStepSeed = MaskProvider.mask();
        short fifthTypeStep = (short) ((~fifthTypeStepSeed | 0x45b4) & (fifthTypeStepSeed | 0xffffba4b));
        int[] fifthTypeChars = new int[27];
        CharCursor2 fifthTypeCursor = new CharCursor2("");
        int fifthTypeLength = 0;
        while (fifthTypeCursor.hasNext()) {
            int code = fifthTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = fifthTypeKey + fifthTypeLength;
            while (offset != 0) {
                int next = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = next;
            }
            fifthTypeChars[fifthTypeLength] = decoder.mapChar(sum - fifthTypeStep);
            fifthTypeLength++;
        }
        Class fifthType = a_2.g(fifthTypeChars, 0, fifthTypeLength);

        short fifthClassParamKey = (short) (MaskProvider.mask() ^ 0xffffe8ab);
        int[] fifthClassParamChars = new int[16];
        CharCursor2 fifthClassParamCursor = new CharCursor2("");
        int fifthClassParamLength = 0;
        while (fifthClassParamCursor.hasNext()) {
            int code = fifthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int carry = fifthClassParamKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int position = fifthClassParamLength;
            while (position != 0) {
                int next = sum ^ position;
                position = (sum & position) << 1;
                sum = next;
            }
            fifthClassParamChars[fifthClassParamLength] = decoder.mapChar(sum + offset);
            fifthClassParamLength++;
        }
        Class fifthClassParam = a_2.g(fifthClassParamChars, 0, fifthClassParamLength);

        int fifthMethodParamSeed = OffsetProvider.offset();
        short fifthMethodParamKey = (short) ((~fifthMethodParamSeed | 0xfffff9a2) & (fifthMethodParamSeed | 0x65d));
        int[] fifthMethodParamChars = new int[16];
        CharCursor2 fifthMethodParamCursor = new CharCursor2("");
        int fifthMethodParamLength = 0;
        while (fifthMethodParamCursor.hasNext()) {
            int code = fifthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int carry = fifthMethodParamKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            fifthMethodParamChars[fifthMethodParamLength] = a_2.v(sum & fifthMethodParamKey, sum | fifthMethodParamKey,
                    fifthMethodParamLength, offset, decoder);
            fifthMethodParamLength++;
        }
        Class[] fifthParamTypes = new Class[4];
        fifthParamTypes[0] = fifthClassParam;
        fifthParamTypes[1] = a_2.g(fifthMethodParamChars, 0, fifthMethodParamLength);
        int fifthFileParamSeed = SecureRng.nextInt3();
        fifthParamTypes[2] = Class.forName(SingleKeyUnmasker.unmask("",
                (short) ((~fifthFileParamSeed | 0xffffb98c) & (fifthFileParamSeed | 0x4673))));
        fifthParamTypes[3] = int.class;
        Object[] fifthArgs = {fifthClassName, fifthMethodName, sharedFileName, 1347};
        Constructor fifthConstructor = fifthType.getConstructor(fifthParamTypes);
        Object fifthInstance;
        try {
            fifthConstructor.setAccessible(true);
            fifthInstance = fifthConstructor.newInstance(fifthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement fifthFrame = (StackTraceElement) fifthInstance;

        String sixthFileName = SingleKeyDecoder.decode("", (short) (ShiftProvider.shift() ^ 0xff9));
        short sixthClassKey = (short) (SecureRng.nextInt3() ^ 0x72f);
        int sixthClassSeed = SecureRng.nextInt3();
        short sixthClassStep = (short) ((~sixthClassSeed | 0xffffd1ee) & (sixthClassSeed | 0x2e11));
        int[] sixthClassChars = new int[18];
        CharCursor2 sixthClassCursor = new CharCursor2("");
        int sixthClassLength = 0;
        while (sixthClassCursor.hasNext()) {
            int code = sixthClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            sixthClassChars[sixthClassLength] = PathIndexUtil.mixMasked(sixthClassKey & sixthClassLength, sixthClassKey | sixthClassLength,
                    decoder.offsetOf(code), sixthClassStep, decoder);
            sixthClassLength++;
        }
        String sixthClassName = new String(sixthClassChars, 0, sixthClassLength);

        int sixthMethodSeed = SecureRng.nextInt3();
        short sixthMethodKey = (short) ((~sixthMethodSeed | 0xffff9330) & (sixthMethodSeed | 0x6ccf));
        int[] sixthMethodChars = new int[15];
        CharCursor2 sixthMethodCursor = new CharCursor2("");
        int sixthMethodLength = 0;
        while (sixthMethodCursor.hasNext()) {
            int code = sixthMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = (~sixthMethodLength | ~sixthMethodKey) & (sixthMethodKey | sixthMethodLength);
            while (offset != 0) {
                int next = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = next;
            }
            int increment = 1;
            sixthMethodChars[sixthMethodLength] = decoder.mapChar(sum);
            while (increment != 0) {
                int next = sixthMethodLength ^ increment;
                increment = (increment & sixthMethodLength) << 1;
                sixthMethodLength = next;
            }
        }
        String sixthMethodName = new String(sixthMethodChars, 0, sixthMethodLength);
        Class<?> sixthType = Class.forName(DualKeyUnmasker.unmask("", (short) (ShiftProvider.shift() ^ 0x52aa),
                (short) (ShiftProvider.shift() ^ 0x1405)));

        int sixthClassParamSeed = PcgRandom.getInt();
        short sixthClassParamKey = (short) (~sixthClassParamSeed & 0x55eb | ~0x55eb & sixthClassParamSeed);
        int[] sixthClassParamChars = new int[16];
        CharCursor2 sixthClassParamCursor = new CharCursor2("");
        int sixthClassParamLength = 0;
        while (sixthClassParamCursor.hasNext()) {
            int code = sixthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = sixthClassParamKey + sixthClassParamKey + sixthClassParamKey;
            int carry = sixthClassParamLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int increment = 1;
            sixthClassParamChars[sixthClassParamLength] = decoder.mapChar(sum + offset);
            while (increment != 0) {
                int next = sixthClassParamLength ^ increment;
                increment = (sixthClassParamLength & increment) << 1;
                sixthClassParamLength = next;
            }
        }
        Class sixthClassParam = a_2.g(sixthClassParamChars, 0, sixthClassParamLength);

        int sixthMethodParamSeed = OffsetProvider.offset();
        short sixthMethodParamKey = (short) (~sixthMethodParamSeed & 0x2485 | ~0x2485 & sixthMethodParamSeed);
        int sixthMethodParamStepSeed = OffsetProvider.offset();
        short sixthMethodParamStep = (short) (~sixthMethodParamStepSeed & 0x7a8d | ~0x7a8d & sixthMethodParamStepSeed);
        int[] sixthMethodParamChars = new int[16];
        CharCursor2 sixthMethodParamCursor = new CharCursor2("");
        int sixthMethodParamLength = 0;
        while (sixthMethodParamCursor.hasNext()) {
            int code = sixthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[sixthMethodParamLength % table.length];
            int sum = sixthMethodParamKey + sixthMethodParamKey;
            int addend = sixthMethodParamLength * sixthMethodParamStep;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = next;
            }
            int mixed = (tableKey | sum) & (~tableKey | ~sum);
            while (offset != 0) {
                int next = mixed ^ offset;
                offset = (mixed & offset) << 1;
                mixed = next;
            }
            sixthMethodParamChars[sixthMethodParamLength] = decoder.mapChar(mixed);
            sixthMethodParamLength++;
        }
        Class sixthMethodParam = a_2.g(sixthMethodParamChars, 0, sixthMethodParamLength);

        int sixthFileParamSeed = SaltProvider.salt();
        short sixthFileParamKey = (short) ((~sixthFileParamSeed | 0x465a) & (sixthFileParamSeed | 0xffffb9a5));
        short sixthFileParamStep = (short) (SaltProvider.salt() ^ 0xffffa786);
        int[] sixthFileParamChars = new int[16];
        CharCursor2 sixthFileParamCursor = new CharCursor2("");
        int sixthFileParamLength = 0;
        while (sixthFileParamCursor.hasNext()) {
            int code = sixthFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[sixthFileParamLength % table.length];
            int product = sixthFileParamLength * sixthFileParamStep;
            int mixed = (product & sixthFileParamKey) + (product | sixthFileParamKey);
            sixthFileParamChars[sixthFileParamLength] = decoder.mapChar(offset - (~tableKey & mixed | ~mixed & tableKey));
            sixthFileParamLength++;
        }
        Class[] sixthParamTypes = {sixthClassParam, sixthMethodParam, a_2.g(sixthFileParamChars, 0, sixthFileParamLength), int.class};
        Object[] sixthArgs = new Object[4];
        sixthArgs[0] = sixthClassName;
        sixthArgs[1] = sixthMethodName;
        Integer sixthLine = 102;
        sixthArgs[2] = sixthFileName;
        sixthArgs[3] = sixthLine;
        Constructor<?> sixthConstructor = sixthType.getConstructor(sixthParamTypes);
        Object sixthInstance;
        try {
            sixthConstructor.setAccessible(true);
            sixthInstance = sixthConstructor.newInstance(sixthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement sixthFrame = (StackTraceElement) sixthInstance;

        String seventhFileName = DualKeyDecoder.decode("", (short) (NonceProvider.nonce() ^ 0x6cb),
                (short) (NonceProvider.nonce() ^ 0x7067));
        int seventhClassSeed = NonceProvider.nonce();
        short seventhClassKey = (short) ((~seventhClassSeed | 0xffffa6f7) & (seventhClassSeed | 0x5908));
        int[] seventhClassChars = new int[17];
        CharCursor2 seventhClassCursor = new CharCursor2("");
        int seventhClassLength = 0;
        while (seventhClassCursor.hasNext()) {
            int code = seventhClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[seventhClassLength % table.length];
            int sum = seventhClassKey + seventhClassKey;
            int mixed = (sum & seventhClassLength) + (sum | seventhClassLength);
            seventhClassChars[seventhClassLength] = decoder.mapChar(((~tableKey | ~mixed) & (tableKey | mixed)) + offset);
            seventhClassLength = (seventhClassLength | 1) + (seventhClassLength & 1);
        }
        String seventhClassName = new String(seventhClassChars, 0, seventhClassLength);

        short seventhMethodKey = (short) (OffsetProvider.offset() ^ 0x141e);
        int[] seventhMethodChars = new int[4];
        CharCursor2 seventhMethodCursor = new CharCursor2("");
        int seventhMethodLength = 0;
        while (seventhMethodCursor.hasNext()) {
            int code = seventhMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            seventhMethodChars[seventhMethodLength] = decoder.mapChar(decoder.offsetOf(code) - (seventhMethodKey ^ seventhMethodLength));
            seventhMethodLength = (seventhMethodLength | 1) + (seventhMethodLength & 1);
        }
        String seventhMethodName = new String(seventhMethodChars, 0, seventhMethodLength);

        int seventhTypeSeed = SeedProvider.seed();
        short seventhTypeKey = (short) ((~seventhTypeSeed | 0xffffac0e) & (seventhTypeSeed | 0x53f1));
        int seventhTypeStepSeed = SeedProvider.seed();
        short seventhTypeStep = (short) (~seventhTypeStepSeed & 0x2246 | ~0x2246 & seventhTypeStepSeed);
        int[] seventhTypeChars = new int[27];
        CharCursor2 seventhTypeCursor = new CharCursor2("");
        int seventhTypeLength = 0;
        while (seventhTypeCursor.hasNext()) {
            int code = seventhTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int product = seventhTypeLength * seventhTypeStep;
            int sum = (~seventhTypeKey | ~product) & (product | seventhTypeKey);
            while (offset != 0) {
                int next = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = next;
            }
            seventhTypeChars[seventhTypeLength] = decoder.mapChar(sum);
            seventhTypeLength++;
        }
        Class seventhType = a_2.g(seventhTypeChars, 0, seventhTypeLength);

        short seventhClassParamKey = (short) (MaskProvider.mask() ^ 0xfffffc03);
        int[] seventhClassParamChars = new int[16];
        CharCursor2 seventhClassParamCursor = new CharCursor2("");
        int seventhClassParamLength = 0;
        while (seventhClassParamCursor.hasNext()) {
            int code = seventhClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            seventhClassParamChars[seventhClassParamLength] = a_2.w(seventhClassParamKey & seventhClassParamLength,
                    seventhClassParamKey | seventhClassParamLength, decoder.offsetOf(code), decoder);
            int increment = 1;
            while (increment != 0) {
                int next = seventhClassParamLength ^ increment;
                increment = (seventhClassParamLength & increment) << 1;
                seventhClassParamLength = next;
            }
        }
        Class seventhClassParam = a_2.g(seventhClassParamChars, 0, seventhClassParamLength);

        int seventhMethodParamSeed = OffsetProvider.offset();
        short seventhMethodParamKey = (short) ((~seventhMethodParamSeed | 0xffffacbb) & (seventhMethodParamSeed | 0x5344));
        int[] seventhMethodParamChars = new int[16];
        CharCursor2 seventhMethodParamCursor = new CharCursor2("");
        int seventhMethodParamLength = 0;
        while (seventhMethodParamCursor.hasNext()) {
            int code = seventhMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            seventhMethodParamChars[seventhMethodParamLength] = decoder.mapChar(offset - (table[seventhMethodParamLength % table.length]
                    ^ (seventhMethodParamKey & seventhMethodParamLength) + (seventhMethodParamKey | seventhMethodParamLength)));
            seventhMethodParamLength = (seventhMethodParamLength | 1) + (seventhMethodParamLength & 1);
        }
        Class seventhMethodParam = a_2.g(seventhMethodParamChars, 0, seventhMethodParamLength);

        int seventhFileParamSeed = SaltProvider.salt();
        short seventhFileParamKey = (short) ((~seventhFileParamSeed | 0x972) & (seventhFileParamSeed | 0xfffff68d));
        int seventhFileParamStepSeed = SaltProvider.salt();
        short seventhFileParamStep = (short) ((~seventhFileParamStepSeed | 0x49e2) & (seventhFileParamStepSeed | 0xffffb61d));
        int[] seventhFileParamChars = new int[16];
        CharCursor2 seventhFileParamCursor = new CharCursor2("");
        int seventhFileParamLength = 0;
        while (seventhFileParamCursor.hasNext()) {
            int code = seventhFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            seventhFileParamChars[seventhFileParamLength] = a_2.y(seventhFileParamKey & seventhFileParamLength,
                    seventhFileParamKey | seventhFileParamLength, decoder.offsetOf(code), seventhFileParamStep, decoder);
            seventhFileParamLength++;
        }
        Class[] seventhParamTypes = {seventhClassParam, seventhMethodParam, a_2.g(seventhFileParamChars, 0, seventhFileParamLength), int.class};
        Object[] seventhArgs = {seventhClassName, seventhMethodName, seventhFileName, 148};
        Constructor seventhConstructor = seventhType.getConstructor(seventhParamTypes);
        Object seventhInstance;
        try {
            seventhConstructor.setAccessible(true);
            seventhInstance = seventhConstructor.newInstance(seventhArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement seventhFrame = (StackTraceElement) seventhInstance;

        int eighthMethodSeed = PcgRandom.getInt();
        short eighthMethodKey = (short) (~eighthMethodSeed & 0x510 | ~0x510 & eighthMethodSeed);
        int eighthMethodStepSeed = PcgRandom.getInt();
        short eighthMethodStep = (short) (~eighthMethodStepSeed & 0x32b7 | ~0x32b7 & eighthMethodStepSeed);
        int[] eighthMethodChars = new int[4];
        CharCursor2 eighthMethodCursor = new CharCursor2("");
        int eighthMethodLength = 0;
        while (eighthMethodCursor.hasNext()) {
            int code = eighthMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = eighthMethodKey;
            int carry = eighthMethodLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            eighthMethodChars[eighthMethodLength] = a_2.A(sum & offset, offset | sum, eighthMethodStep, decoder);
            eighthMethodLength = (eighthMethodLength | 1) + (eighthMethodLength & 1);
        }
        String eighthMethodName = new String(eighthMethodChars, 0, eighthMethodLength);

        int eighthTypeSeed = MaskProvider.mask();
        short eighthTypeKey = (short) (~eighthTypeSeed & ~0x6d79 | 0x6d79 & eighthTypeSeed);
        int[] eighthTypeChars = new int[27];
        CharCursor2 eighthTypeCursor = new CharCursor2("");
        int eighthTypeLength = 0;
        while (eighthTypeCursor.hasNext()) {
            int code = eighthTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int carry = eighthTypeKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            eighthTypeChars[eighthTypeLength] = PathIndexUtil.mixIndexed(sum, eighthTypeLength, offset, decoder);
            eighthTypeLength++;
        }
        Class eighthType = a_2.g(eighthTypeChars, 0, eighthTypeLength);

        int eighthClassParamSeed = SaltProvider.salt();
        short eighthClassParamKey = (short) ((~eighthClassParamSeed | 0x1ac2) & (eighthClassParamSeed | 0xffffe53d));
        int[] eighthClassParamChars = new int[16];
        CharCursor2 eighthClassParamCursor = new CharCursor2("");
        int eighthClassParamLength = 0;
        while (eighthClassParamCursor.hasNext()) {
            int code = eighthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int carry = eighthClassParamKey;
            int sum = carry;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            int increment = 1;
            int addend = eighthClassParamKey;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            int position = eighthClassParamLength;
            while (position != 0) {
                int next = sum ^ position;
                position = (position & sum) << 1;
                sum = next;
            }
            eighthClassParamChars[eighthClassParamLength] = decoder.mapChar(offset - sum);
            while (increment != 0) {
                int next = eighthClassParamLength ^ increment;
                increment = (eighthClassParamLength & increment) << 1;
                eighthClassParamLength = next;
            }
        }
        Class eighthClassParam = a_2.g(eighthClassParamChars, 0, eighthClassParamLength);

        short eighthMethodParamKey = (short) (SeedProvider.seed() ^ 0x1353);
        int[] eighthMethodParamChars = new int[16];
        CharCursor2 eighthMethodParamCursor = new CharCursor2("");
        int eighthMethodParamLength = 0;
        while (eighthMethodParamCursor.hasNext()) {
            int code = eighthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = eighthMethodParamKey + eighthMethodParamKey;
            int carry = eighthMethodParamLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            eighthMethodParamChars[eighthMethodParamLength] = decoder.mapChar(offset - sum);
            eighthMethodParamLength++;
        }
        Class eighthMethodParam = a_2.g(eighthMethodParamChars, 0, eighthMethodParamLength);

        int eighthFileParamSeed = MaskProvider.mask();
        short eighthFileParamKey = (short) ((~eighthFileParamSeed | 0x6ee3) & (eighthFileParamSeed | 0xffff911c));
        int[] eighthFileParamChars = new int[16];
        CharCursor2 eighthFileParamCursor = new CharCursor2("");
        int eighthFileParamLength = 0;
        while (eighthFileParamCursor.hasNext()) {
            int code = eighthFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            eighthFileParamChars[eighthFileParamLength] = PathIndexUtil.mixIndexed(eighthFileParamKey, eighthFileParamLength,
                    decoder.offsetOf(code), decoder);
            int increment = 1;
            while (increment != 0) {
                int next = eighthFileParamLength ^ increment;
                increment = (eighthFileParamLength & increment) << 1;
                eighthFileParamLength = next;
            }
        }
        Class[] eighthParamTypes = {eighthClassParam, eighthMethodParam, a_2.g(eighthFileParamChars, 0, eighthFileParamLength), int.class};
        Object[] eighthArgs = new Object[4];
        Integer eighthLine = 5451;
        eighthArgs[0] = sharedClassName;
        eighthArgs[1] = eighthMethodName;
        eighthArgs[2] = sharedFileName;
        eighthArgs[3] = eighthLine;
        Constructor eighthConstructor = eighthType.getConstructor(eighthParamTypes);
        Object eighthInstance;
        try {
            eighthConstructor.setAccessible(true);
            eighthInstance = eighthConstructor.newInstance(eighthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement eighthFrame = (StackTraceElement) eighthInstance;

        short ninthClassKey = (short) (NonceProvider.nonce() ^ 0x10e2);
        int ninthClassSeed = NonceProvider.nonce();
        short ninthClassStep = (short) (~ninthClassSeed & 0x64e8 | ~0x64e8 & ninthClassSeed);
        int[] ninthClassChars = new int[54];
        CharCursor2 ninthClassCursor = new CharCursor2("");
        int ninthClassLength = 0;
        while (ninthClassCursor.hasNext()) {
            int code = ninthClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = ninthClassKey;
            int carry = ninthClassLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            ninthClassChars[ninthClassLength] = a_2.z(offset, sum, ninthClassStep, decoder);
            ninthClassLength = (ninthClassLength | 1) + (ninthClassLength & 1);
        }
        String ninthClassName = new String(ninthClassChars, 0, ninthClassLength);

        int ninthMethodSeed = PcgRandom.getInt();
        short ninthMethodKey = (short) ((~ninthMethodSeed | 0xffffff60) & (ninthMethodSeed | 0x9f));
        int[] ninthMethodChars = new int[3];
        CharCursor2 ninthMethodCursor = new CharCursor2("");
        int ninthMethodLength = 0;
        while (ninthMethodCursor.hasNext()) {
            int code = ninthMethodCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int mixed = ninthMethodKey ^ ninthMethodLength;
            ninthMethodChars[ninthMethodLength] = decoder.mapChar((mixed & offset) + (offset | mixed));
            ninthMethodLength = (ninthMethodLength | 1) + (ninthMethodLength & 1);
        }
        String ninthMethodName = new String(ninthMethodChars, 0, ninthMethodLength);

        int ninthFileSeed = SaltProvider.salt();
        short ninthFileKey = (short) (~ninthFileSeed & ~0x70ed | 0x70ed & ninthFileSeed);
        short ninthFileStep = (short) (SaltProvider.salt() ^ 0xffffc46f);
        int[] ninthFileChars = new int[15];
        CharCursor2 ninthFileCursor = new CharCursor2("");
        int ninthFileLength = 0;
        while (ninthFileCursor.hasNext()) {
            int code = ninthFileCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int sum = (ninthFileKey & ninthFileLength) + (ninthFileKey | ninthFileLength) + decoder.offsetOf(code);
            int carry = ninthFileStep;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
            }
            ninthFileChars[ninthFileLength] = decoder.mapChar(sum);
            ninthFileLength++;
        }
        String ninthFileName = new String(ninthFileChars, 0, ninthFileLength);

        int ninthTypeSeed = MaskProvider.mask();
        short ninthTypeKey = (short) ((~ninthTypeSeed | 0x73be) & (ninthTypeSeed | 0xffff8c41));
        int[] ninthTypeChars = new int[27];
        CharCursor2 ninthTypeCursor = new CharCursor2("");
        int ninthTypeLength = 0;
        while (ninthTypeCursor.hasNext()) {
            int code = ninthTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int sum = ninthTypeKey + ninthTypeKey;
            int carry = ninthTypeKey;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            ninthTypeChars[ninthTypeLength] = PathIndexUtil.mixIndexed(sum & ninthTypeLength, sum | ninthTypeLength, offset, decoder);
            ninthTypeLength = (ninthTypeLength | 1) + (ninthTypeLength & 1);
        }
        Class ninthType = a_2.g(ninthTypeChars, 0, ninthTypeLength);

        int ninthClassParamSeed = ShiftProvider.shift();
        short ninthClassParamKey = (short) ((~ninthClassParamSeed | 0xffffed11) & (ninthClassParamSeed | 0x12ee));
        int ninthClassParamStepSeed = ShiftProvider.shift();
        short ninthClassParamStep = (short) ((~ninthClassParamStepSeed | 0xffffa5e3) & (ninthClassParamStepSeed | 0x5a1c));
        int[] ninthClassParamChars = new int[16];
        CharCursor2 ninthClassParamCursor = new CharCursor2("");
        int ninthClassParamLength = 0;
        while (ninthClassParamCursor.hasNext()) {
            int code = ninthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[ninthClassParamLength % table.length];
            int sum = ninthClassParamKey + ninthClassParamKey;
            int addend = ninthClassParamLength * ninthClassParamStep;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = next;
            }
            int mixed = ~sum & tableKey | ~tableKey & sum;
            ninthClassParamChars[ninthClassParamLength] = decoder.mapChar((mixed & offset) + (mixed | offset));
            ninthClassParamLength = (ninthClassParamLength | 1) + (ninthClassParamLength & 1);
        }
        Class ninthClassParam = a_2.g(ninthClassParamChars, 0, ninthClassParamLength);

        int ninthMethodParamSeed = ShiftProvider.shift();
        short ninthMethodParamKey = (short) (~ninthMethodParamSeed & 0x9e7 | ~0x9e7 & ninthMethodParamSeed);
        int ninthMethodParamStepSeed = ShiftProvider.shift();
        short ninthMethodParamStep = (short) ((~ninthMethodParamStepSeed | 0xfffff779) & (ninthMethodParamStepSeed | 0x886));
        int[] ninthMethodParamChars = new int[16];
        CharCursor2 ninthMethodParamCursor = new CharCursor2("");
        int ninthMethodParamLength = 0;
        while (ninthMethodParamCursor.hasNext()) {
            int code = ninthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[ninthMethodParamLength % table.length];
            int product = ninthMethodParamLength * ninthMethodParamStep;
            int mixed = (product & ninthMethodParamKey) + (product | ninthMethodParamKey);
            ninthMethodParamChars[ninthMethodParamLength] = decoder.mapChar(offset - ((tableKey | mixed) & (~tableKey | ~mixed)));
            int increment = 1;
            while (increment != 0) {
                int next = ninthMethodParamLength ^ increment;
                increment = (increment & ninthMethodParamLength) << 1;
                ninthMethodParamLength = next;
            }
        }
        Class[] ninthParamTypes = new Class[4];
        ninthParamTypes[0] = ninthClassParam;
        ninthParamTypes[1] = a_2.g(ninthMethodParamChars, 0, ninthMethodParamLength);
        int ninthFileParamSeed = ShiftProvider.shift();
        ninthParamTypes[2] = Class.forName(DualKeyDecoder.decode("", (short) (~ninthFileParamSeed & 0x6634 | ~0x6634 & ninthFileParamSeed),
                (short) (ShiftProvider.shift() ^ 0x318e)));
        ninthParamTypes[3] = int.class;
        Object[] ninthArgs = {ninthClassName, ninthMethodName, ninthFileName, 726};
        Constructor ninthConstructor = ninthType.getConstructor(ninthParamTypes);
        Object ninthInstance;
        try {
            ninthConstructor.setAccessible(true);
            ninthInstance = ninthConstructor.newInstance(ninthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement ninthFrame = (StackTraceElement) ninthInstance;

        int tenthClassSeed = SecureRng.nextInt3();
        short tenthClassKey = (short) ((~tenthClassSeed | 0xffffca8c) & (tenthClassSeed | 0x3573));
        int[] tenthClassChars = new int[34];
        CharCursor2 tenthClassCursor = new CharCursor2("");
        int tenthClassLength = 0;
        while (tenthClassCursor.hasNext()) {
            int code = tenthClassCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[tenthClassLength % table.length];
            int sum = tenthClassKey + tenthClassKey;
            int carry = tenthClassLength;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int increment = 1;
            int mixed = ~tableKey & sum | ~sum & tableKey;
            while (offset != 0) {
                int next = mixed ^ offset;
                offset = (offset & mixed) << 1;
                mixed = next;
            }
            tenthClassChars[tenthClassLength] = decoder.mapChar(mixed);
            while (increment != 0) {
                int next = tenthClassLength ^ increment;
                increment = (tenthClassLength & increment) << 1;
                tenthClassLength = next;
            }
        }
        String tenthClassName = new String(tenthClassChars, 0, tenthClassLength);

        short tenthTypeKey = (short) (ShiftProvider.shift() ^ 0x4ca4);
        int[] tenthTypeChars = new int[27];
        CharCursor2 tenthTypeCursor = new CharCursor2("");
        int tenthTypeLength = 0;
        while (tenthTypeCursor.hasNext()) {
            int code = tenthTypeCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            tenthTypeChars[tenthTypeLength] = decoder.mapChar(decoder.offsetOf(code)
                    - (~tenthTypeLength & tenthTypeKey | ~tenthTypeKey & tenthTypeLength));
            tenthTypeLength++;
        }
        Class tenthType = a_2.g(tenthTypeChars, 0, tenthTypeLength);

        int tenthClassParamSeed = NonceProvider.nonce();
        short tenthClassParamKey = (short) (~tenthClassParamSeed & 0x3e3d | ~0x3e3d & tenthClassParamSeed);
        short tenthClassParamStep = (short) (NonceProvider.nonce() ^ 0x1a1a);
        int[] tenthClassParamChars = new int[16];
        CharCursor2 tenthClassParamCursor = new CharCursor2("");
        int tenthClassParamLength = 0;
        while (tenthClassParamCursor.hasNext()) {
            int code = tenthClassParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            int product = tenthClassParamLength * tenthClassParamStep;
            tenthClassParamChars[tenthClassParamLength] = decoder.mapChar(((~tenthClassParamKey | ~product) & (product | tenthClassParamKey)) + offset);
            tenthClassParamLength++;
        }
        Class tenthClassParam = a_2.g(tenthClassParamChars, 0, tenthClassParamLength);

        int tenthMethodParamSeed = SaltProvider.salt();
        short tenthMethodParamKey = (short) (~tenthMethodParamSeed & ~0x7377 | 0x7377 & tenthMethodParamSeed);
        int[] tenthMethodParamChars = new int[16];
        CharCursor2 tenthMethodParamCursor = new CharCursor2("");
        int tenthMethodParamLength = 0;
        while (tenthMethodParamCursor.hasNext()) {
            int code = tenthMethodParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            tenthMethodParamChars[tenthMethodParamLength] = a_2.w(tenthMethodParamKey, tenthMethodParamLength, decoder.offsetOf(code), decoder);
            int increment = 1;
            while (increment != 0) {
                int next = tenthMethodParamLength ^ increment;
                increment = (tenthMethodParamLength & increment) << 1;
                tenthMethodParamLength = next;
            }
        }
        Class tenthMethodParam = a_2.g(tenthMethodParamChars, 0, tenthMethodParamLength);

        short tenthFileParamKey = (short) (OffsetProvider.offset() ^ 0x3d8f);
        int[] tenthFileParamChars = new int[16];
        CharCursor2 tenthFileParamCursor = new CharCursor2("");
        int tenthFileParamLength = 0;
        while (tenthFileParamCursor.hasNext()) {
            int code = tenthFileParamCursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int offset = decoder.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            short tableKey = table[tenthFileParamLength % table.length];
            int carry = tenthFileParamLength;
            int sum = tenthFileParamKey;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            tenthFileParamChars[tenthFileParamLength] = decoder.mapChar(offset - ((~tableKey | ~sum) & (tableKey | sum)));
            tenthFileParamLength = (tenthFileParamLength & 1) + (tenthFileParamLength | 1);
        }
        StackTraceElement[] frames = new StackTraceElement[10];
        Class[] tenthParamTypes = {tenthClassParam, tenthMethodParam, a_2.g(tenthFileParamChars, 0, tenthFileParamLength), int.class};
        Object[] tenthArgs = {tenthClassName, eighthMethodName, ninthFileName, 616};
        Constructor tenthConstructor = tenthType.getConstructor(tenthParamTypes);
        Object tenthInstance;
        try {
            tenthConstructor.setAccessible(true);
            tenthInstance = tenthConstructor.newInstance(tenthArgs);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement tenthFrame = (StackTraceElement) tenthInstance;
        frames[0] = firstFrame;
        frames[1] = secondFrame;
        frames[2] = thirdFrame;
        frames[3] = fourthFrame;
        frames[4] = fifthFrame;
        frames[5] = sixthFrame;
        frames[6] = seventhFrame;
        frames[7] = eighthFrame;
        frames[8] = ninthFrame;
        frames[9] = tenthFrame;
        exception.setStackTrace(frames);
        return exception;
    }
}
