/*
 * Flattens header fields into a byte array that alternates name and value. Values whose name
 * matches TransportUtils.marker are decoded with Codec.DEFAULT. When a matching value contains a
 * comma, the array is rebuilt from that header onward, and each matching value is split into one
 * name/value pair per comma-separated part. The static block only obtains a logger.
 */
package net.lorralin;

import common.TransportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public abstract class CookieHeaders {
    static {
        Logger.getLogger(CookieHeaders.class.getName());
    }

    public static byte[][] splitCookieHeaders(ArrayList arrayList) {
        int i = 0;
        // Two slots per header: even indexes hold names and odd indexes hold the values that
        // follow them.
        byte[][] bArr = new byte[arrayList.size() * 2][];
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            frames.HeaderField cVar = (frames.HeaderField) it.next();
            int i3 = i + 1;
            bArr[i] = cVar.name.toByteArray();
            i = i3 + 1;
            bArr[i3] = cVar.value.toByteArray();
        }
        Logger logger = TransportUtils.logger;
        int length = bArr.length;
        int i4 = 0;
        while (i4 < length) {
            byte[] bArr2 = bArr[i4];
            int i5 = i4 + 1;
            byte[] bArr3 = bArr[i5];
            // Only headers whose name equals the marker are decoded; all others keep their raw
            // bytes.
            if (TransportUtils.matches(bArr2, TransportUtils.marker)) {
                int i6 = 0;
                while (true) {
                    if (i6 < bArr3.length) {
                        if (bArr3[i6] == 44) {
                            // A comma-separated value: every matching header from here on is split into one entry per part.
                            ArrayList arrayList2 = new ArrayList(bArr.length + 10);
                            // Earlier pairs are already final, since matching ones were decoded in
                            // place, so they are copied unchanged.
                            for (int i7 = 0; i7 < i4; i7++) {
                                arrayList2.add(bArr[i7]);
                            }
                            while (i4 < length) {
                                byte[] bArr4 = bArr[i4];
                                i4 += 2;
                                byte[] bArr5 = bArr[i4 - 1];
                                if (!TransportUtils.matches(bArr4, TransportUtils.marker)) {
                                    arrayList2.add(bArr4);
                                    arrayList2.add(bArr5);
                                } else {
                                    int i8 = 0;
                                    int i9 = 0;
                                    // The loop runs up to i9 == length so the part after the last
                                    // comma is emitted too; for example, "a,b" becomes two pairs,
                                    // each with the same name bytes and one decoded part.
                                    while (i9 <= bArr5.length) {
                                        if (i9 == bArr5.length || bArr5[i9] == 44) {
                                            String str = new String(bArr5, i8, i9 - i8, text.Charsets.DEFAULT);
                                            byte[] bytes = encoding.Codec.DEFAULT.decode(str);
                                            i8 = i9 + 1;
                                            arrayList2.add(bArr4);
                                            arrayList2.add(bytes);
                                        }
                                        i9++;
                                    }
                                }
                            }
                            return (byte[][]) arrayList2.toArray(new byte[0][]);
                        }
                        i6++;
                    } else {
                        // No comma was found, so the whole value is decoded in place and the scan
                        // moves to the next pair.
                        String str2 = new String(bArr3, text.Charsets.DEFAULT);
                        bArr[i5] = encoding.Codec.DEFAULT.decode(str2);
                        break;
                    }
                }
            }
            i4 += 2;
        }
        // Reached only when no matching value contained a comma, so the array keeps one pair per
        // input header.
        return bArr;
    }
}
