/*
 * Represents a tag-length-value node holding either a byte value (primitive) or a child list
 * (constructed); each constructor sets one field and leaves the other null. Nearly every accessor
 * passes a fixed selector to handle. handle reduces the selector modulo a value derived from
 * BuilderFactory.nativeSessionMixt() and branches to an operation. The operations search the tree
 * by tag, read the value as bytes, text or an unsigned integer, or compare, hash and print the
 * node. Several value and child operations throw IllegalStateException with a rebuilt message when
 * called on the wrong kind of node. A charset built once in the static initializer is the default
 * for text decoding.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;


import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TlvNode {
    /**
     * Resolved once at class load; an unsupported name makes Charset.forName throw, which fails
     * class initialization.
     */
    private static final Charset defaultCharset;

    static {
        // Both keys are the low 16 bits of the cached value XORed with a constant.
        short base = (short) (ValueCache.getCachedValue() ^ 0xffffe3d9);
        short step = (short) (ValueCache.getCachedValue() ^ 0xfffff6e4);
        int[] codes = new int[8];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is transformed by PathIndexUtil using base, step and its own index.
            codes[i] = PathIndexUtil.decodeCodePoint(base, i, mapper.decode(codePoint), step, mapper);
            i++;
        }
        defaultCharset = Charset.forName(new String(codes, 0, i));
    }

    private final ByteBlob tag;
    private final byte[] value;
    /**
     * Null for a primitive node, just as value is null for a constructed one.
     */
    protected final List<TlvNode> children;

    public TlvNode(ByteBlob tag, List<TlvNode> children) {
        this.tag = tag;
        this.children = children;
        this.value = null;
    }

    public TlvNode(ByteBlob tag, byte[] value) {
        this.tag = tag;
        this.value = value;
        this.children = null;
    }

    /** The value of a primitive object as upper-case hexadecimal ("" for a constructed one). */
    public String getValueHex() {
        // Negative bytes print unsigned, so {0x0A, -1} yields "0AFF".
        StringBuilder hex = new StringBuilder();
        if (value != null) {
            for (byte b : value) {
                hex.append(String.format("%02X", b));
            }
        }
        return hex.toString();
    }

    public ByteBlob getTag() {
        return (ByteBlob) handle(6141);
    }

    public String decodeString(Charset charset) {
        return (String) handle(2462, charset);
    }

    @SuppressWarnings("unchecked")
    public List<TlvNode> getChildren() {
        return (List<TlvNode>) handle(69948);
    }

    @SuppressWarnings("unchecked")
    public List<TlvNode> findAllByTag(ByteBlob targetTag) {
        return (List<TlvNode>) handle(40493, targetTag);
    }

    public boolean isConstructed() {
        return (Boolean) handle(60133);
    }

    @Override
    public boolean equals(Object o) {
        return (Boolean) handle(71454, o);
    }

    @Override
    public int hashCode() {
        return (Integer) handle(39797);
    }

    public int getIntValue() {
        return (Integer) handle(69944);
    }

    public String getTagName() {
        return (String) handle(57673);
    }

    @Override
    public String toString() {
        return (String) handle(41627);
    }

    public boolean hasTag(ByteBlob tag) {
        return (Boolean) handle(19644, tag);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    public String getStringValue() {
        return (String) handle(119026);
    }

    public boolean isLegacy() {
        return (Boolean) handle(78539);
    }

    public TlvNode findChild(ByteBlob targetTag) {
        return (TlvNode) handle(57670, targetTag);
    }

    public byte[] getRawValue() {
        return (byte[]) handle(116568);
    }

    // Every public accessor routes through here; the selector picks the operation.
    private Object handle(int selector, Object... args) {
        // Three operation values are handled before the switch, then cases 1 to 12; any other
        // value returns null.
        int operation = selector % (BuilderFactory.nativeSessionMixt() ^ 0x1b01ea8);
        // Defaults to true, so comparing a node with itself falls through to a true result.
        boolean same = true;
        // Also serves as the zero hash contribution of null children in the hashCode branch.
        int index = 0;
        Object result;
        if (operation != 288) {
            if (operation != 533) {
                if (operation != 1136) {
                    // list stays null except in case 2, and result takes it after the switch, so
                    // any case that breaks out returns null.
                    ArrayList<TlvNode> list = null;
                    cases:
                    switch (operation) {
                        case 1: {
                            ByteBlob target = (ByteBlob) args[0];
                            // Pre-order search: this node first, then each child subtree in order,
                            // returning the first match; a null target throws
                            // NullPointerException.
                            if (target.equals(getTag())) {
                                return this;
                            }
                            // Only constructed nodes have children to descend into; for a
                            // primitive node the search ends with null.
                            if (isConstructed()) {
                                Iterator<TlvNode> iterator = children.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        // No child matched, so leaving the switch returns list,
                                        // which is still null here.
                                        break cases;
                                    }
                                    result = iterator.next().findChild(target);
                                } while (result == null);
                                return result;
                            }
                            break;
                        }
                        case 2: {
                            ByteBlob target = (ByteBlob) args[0];
                            list = new ArrayList<>();
                            // A matching node is returned alone, and its own subtree is not
                            // searched for further matches.
                            if (target.equals(getTag())) {
                                list.add(this);
                                break;
                            }
                            if (isConstructed()) {
                                // Results are appended child by child, so the list keeps the
                                // tree's pre-order.
                                for (TlvNode child : children) {
                                    list.addAll(child.findAllByTag(target));
                                }
                            }
                            break;
                        }
                        case 3: {
                            if (!isConstructed()) {
                                // The stored array itself is returned, so the caller shares it
                                // with the node.
                                return this.value;
                            }
                            StringBuilder builder = new StringBuilder();
                            int shiftKey = BuilderFactory.nativeSessionMixt();
                            short shift = (short) (~shiftKey & 0x4dc0 | ~0x4dc0 & shiftKey);
                            int[] codes = new int[5];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                int decoded = mapper.decode(codePoint);
                                // (a | b) & (~a | ~b) is a XOR b, so each code starts from shift ^
                                // index before decoded is added.
                                int sum = (shift | count) & (~shift | ~count);
                                while (decoded != 0) {
                                    int partial = sum ^ decoded;
                                    decoded = (decoded & sum) << 1;
                                    sum = partial;
                                }
                                codes[count] = mapper.encode(sum);
                                // Increments count by one through carry propagation.
                                int carry = 1;
                                while (carry != 0) {
                                    int next = count ^ carry;
                                    carry = (count & carry) << 1;
                                    count = next;
                                }
                            }
                            a_2.s(codes, 0, count, builder);
                            StringBuilder withTag = builder.append(this.tag);
                            short base = (short) (SaltProvider.value() ^ 0xce2);
                            int offsetKey = SaltProvider.value();
                            // 0xffffbcf4 is the 32-bit complement of 0x430b, so offset equals
                            // offsetKey ^ 0x430b.
                            short offset = (short) ((~offsetKey | 0xffffbcf4) & (offsetKey | 0x430b));
                            int[] suffixCodes = new int[15];
                            CodePointReader suffixReader = new CodePointReader("");
                            int suffixLength = 0;
                            while (suffixReader.hasNext()) {
                                int codePoint = suffixReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                // The carry loop then adds offset, so each code is base + index +
                                // decoded + offset.
                                int sum = base + suffixLength + mapper.decode(codePoint);
                                int carry = offset;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                suffixCodes[suffixLength] = mapper.encode(sum);
                                suffixLength++;
                            }
                            String message = StringAppender.appendAndBuild(suffixCodes, 0, suffixLength, withTag);
                            // A constructed node has no byte value, so this operation fails with a
                            // message that includes its tag.
                            throw new IllegalStateException(message);
                        }
                        case 4: {
                            if (!isConstructed()) {
                                // Primitive values go through CharStringDecoder.format; a
                                // constructed node throws, with its tag bytes appended to the
                                // message.
                                return CharStringDecoder.format(this.value);
                            }
                            StringBuilder builder = new StringBuilder();
                            int shiftKey = RandomSource.nextInt2();
                            // This equals ~(shiftKey ^ 0x3673) as a short.
                            short shift = (short) (~shiftKey & ~0x3673 | 0x3673 & shiftKey);
                            int[] codes = new int[19];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                int decoded = mapper.decode(codePoint);
                                int tripled = shift + shift + shift;
                                // (a & b) + (a | b) is a + b, so each code is decoded + 3*shift +
                                // index.
                                int offset = (tripled & count) + (tripled | count);
                                codes[count] = mapper.encode((offset & decoded) + (decoded | offset));
                                count = (count | 1) + (count & 1);
                            }
                            a_2.s(codes, 0, count, builder);
                            String message = builder.append(CharStringDecoder.format(this.tag.data)).toString();
                            throw new IllegalStateException(message);
                        }
                        case 5: {
                            // Big-endian unsigned value of the bytes
                            int total = 0;
                            // A constructed node has a null value and throws NullPointerException
                            // at bytes.length; more than four bytes overflow int.
                            while (true) {
                                byte[] bytes = this.value;
                                // The loop ends once every byte is folded in, so an empty value
                                // returns 0.
                                if (index >= bytes.length) {
                                    return total;
                                }
                                int current = bytes[index];
                                int shifted = total * 256;
                                // Negative bytes get 256 added, so -1 becomes 255, and bytes
                                // {0x01, -1} give 1*256 + 255 = 511.
                                if (current < 0) {
                                    int carry = 256;
                                    while (carry != 0) {
                                        int partial = current ^ carry;
                                        carry = (current & carry) << 1;
                                        current = partial;
                                    }
                                }
                                total = shifted + current;
                                int carry = 1;
                                while (carry != 0) {
                                    int next = index ^ carry;
                                    carry = (carry & index) << 1;
                                    index = next;
                                }
                            }
                        }
                        case 6:
                            return this.tag;
                        case 7:
                            return decodeString(defaultCharset);
                        case 8: {
                            Charset charset = (Charset) args[0];
                            if (!isConstructed()) {
                                byte[] bytes = this.value;
                                // Primitive bytes are decoded with the given charset; a
                                // constructed node throws instead.
                                return new String(bytes, charset);
                            }
                            int baseKey = ConstantPool.getKey();
                            short base = (short) (~baseKey & 0x7ac9 | ~0x7ac9 & baseKey);
                            int stepKey = ConstantPool.getKey();
                            short step = (short) (~stepKey & 0x24a4 | ~0x24a4 & stepKey);
                            int[] codes = new int[18];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                int decoded = mapper.decode(codePoint);
                                short[] keys = KeyTable.keys;
                                short mask = keys[count % keys.length];
                                // sum becomes 2*base + index*step; it is then XORed with the
                                // cycled key and added to decoded.
                                int sum = base + base;
                                int carry = count * step;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                int mixed = ~mask & sum | ~sum & mask;
                                codes[count] = mapper.encode((mixed & decoded) + (decoded | mixed));
                                count = (count | 1) + (count & 1);
                            }
                            String message = new String(codes, 0, count);
                            throw new IllegalStateException(message);
                        }
                        case 9: {
                            // Children are returned only when isLegacy is false; the list is the
                            // node's own and is null for a primitive node.
                            if (!isLegacy()) {
                                return children;
                            }
                            int baseKey = BuilderFactory.nativeSessionMixt();
                            short base = (short) (~baseKey & 0x1c4d | ~0x1c4d & baseKey);
                            int stepKey = BuilderFactory.nativeSessionMixt();
                            // 0xffffb281 is the complement of 0x4d7e, so step equals stepKey ^
                            // 0x4d7e.
                            short step = (short) ((~stepKey | 0xffffb281) & (stepKey | 0x4d7e));
                            int[] codes = new int[16];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                int decoded = mapper.decode(codePoint);
                                short[] keys = KeyTable.keys;
                                short mask = keys[count % keys.length];
                                int scaled = count * step;
                                // + binds tighter than ^, so the code is decoded - (key ^
                                // (index*step + base)).
                                codes[count] = mapper.encode(decoded - (mask ^ (scaled & base) + (scaled | base)));
                                int carry = 1;
                                while (carry != 0) {
                                    int next = count ^ carry;
                                    carry = (count & carry) << 1;
                                    count = next;
                                }
                            }
                            String message = new String(codes, 0, count);
                            throw new IllegalStateException(message);
                        }
                        case 10:
                            // Operations 10 and 11 return the tag's isModern() result and its
                            // negation.
                            return this.tag.isModern();
                        case 11:
                            return !this.tag.isModern();
                        case 12: {
                            ByteBlob otherTag = (ByteBlob) args[0];
                            // Only tags are compared; value and children are ignored.
                            return this.tag.equals(otherTag);
                        }
                        default:
                            return null;
                    }
                    result = list;
                } else {
                    // The text is built from a prefix, the tag, a label, Arrays.toString(value),
                    // another label, the children list and a closing brace.
                    StringBuilder builder = new StringBuilder();
                    int baseKey = MaskProvider.value();
                    short base = (short) (~baseKey & 0x4800 | ~0x4800 & baseKey);
                    short step = (short) (MaskProvider.value() ^ 0x2227);
                    int[] codes = new int[14];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int decoded = mapper.decode(codePoint);
                        int scaled = count * step;
                        // The ~/& form is XOR, so each code is decoded - ((index*step) ^ base).
                        codes[count] = mapper.encode(decoded - (~scaled & base | ~base & scaled));
                        count++;
                    }
                    a_2.s(codes, 0, count, builder);
                    StringBuilder withTag = builder.append(this.tag);
                    // 0xffffef07 is the complement of 0x10f8, so the key passed on is
                    // ~(valueLabelKey ^ 0x10f8).
                    int valueLabelKey = RandomSource.nextInt2();
                    StringBuilder withValue = withTag.append(TextDecoder.decode("",
                            (short) ((~valueLabelKey | 0x10f8) & (valueLabelKey | 0xffffef07)))).append(Arrays.toString(this.value));
                    int childrenLabelKey = MaskProvider.value();
                    result = withValue.append(LabelDecoder.decode("", (short) (~childrenLabelKey & 0x7eb2 | ~0x7eb2 & childrenLabelKey)))
                            .append(children).append('}').toString();
                }
            } else {
                ByteBlob tag = this.tag;
                // 31-multiplier hash: 31*(31*tagHash + Arrays.hashCode(value)) + childrenHash,
                // where each null part contributes 0.
                int tagHash = (tag != null ? tag.hashCode() : 0) * 31;
                int valueHash = (Arrays.hashCode(this.value) + tagHash) * 31;
                List<TlvNode> list = children;
                result = valueHash + (list != null ? list.hashCode() : index);
            }
        } else {
            Object o = args[0];
            if (this != o) {
                // An exact class match is required, so a subclass instance never equals a TlvNode.
                if (o != null && getClass() == o.getClass()) {
                    TlvNode tlvNode = (TlvNode) o;
                    ByteBlob tag = this.tag;
                    // Tags compare null-safely, values by content through Arrays.equals, and
                    // children through List.equals, where null equals only null.
                    if ((tag != null ? tag.equals(tlvNode.tag) : tlvNode.tag == null) && Arrays.equals(this.value, tlvNode.value)) {
                        List<TlvNode> list = children;
                        if (list != null) {
                            same = list.equals(tlvNode.children);
                        } else if (tlvNode.children != null) {
                            same = false;
                        }
                    } else {
                        same = false;
                    }
                } else {
                    same = false;
                }
            }
            result = same;
        }
        return result;
    }
}
