/*
 * Reads multi-byte values out of a byte array by copying four bytes into a scratch array and
 * passing it to NativeBridge.readLongAt with a byte-order flag, then reshaping the bits that come
 * back. It also checks for a two-byte marker, tests whether a local port can be bound, and writes
 * the shared Bootstrap.divisor.
 */
package vela.fornax.lupus.trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ByteCodec {

    public static boolean matches(int value) { return false; }

    public static boolean isMarkerAt(byte[] data, int off) {
        if (data[off] == -33) {
            boolean result = true;
            int carry = 1;
            // This ripple-carry loop adds 1 to off, so the second check reads data[off + 1]. If
            // off is the last index, that read throws ArrayIndexOutOfBoundsException.
            while (carry != 0) {
                int sum = off ^ carry;
                carry = (off & carry) << 1;
                off = sum;
            }
            if (data[off] == (PcgRandom.nextInt() ^ 0xef3bb98f)) {
                return result;
            }
        }
        return false;
    }

    public static long readLong(byte[] data, int off, boolean be) {
        byte b0 = data[off];
        byte b1 = data[off + 1];
        byte b2 = data[off + 2];
        byte b3 = data[off + 3];

        byte[] tmp = new byte[AbiType.callKind() ^ 0xfd16bd96];
        tmp[0] = b0;
        tmp[1] = b1;
        tmp[2] = b2;
        int secureSeed = SeededRandom2.secureInt();
        tmp[(~secureSeed | 0xf5f94ef5) & (0xa06b10a | secureSeed)] = b3;

        // Since -1 - x equals ~x, the next lines mask the complement again. high keeps bits 29-30
        // of the value read back, moved down to bits 0-1. middle keeps bits 5-23, moved down to
        // bits 2-20.
        int inverted = -1 - (int) NativeBridge.readLongAt(tmp, 0, ValueKinds.longKind, be);
        int high = -1 - (0x9fffffff | inverted) >>> 29;
        int middle = -1 - (inverted | 0xff00001f) >>> 3;
        // middle + high - (middle & high) equals middle | high. The long shift by 12 places the
        // fields at bits 12-32. For example, a read value with only bit 23 set gives res = 1L <<
        // 32.
        long res = (long) (middle + high - (middle & high)) << 12;

        if ((res >>> 32) != 0L) {
            long seed = MersenneRandom.nextLong();
            long bits = (~seed | 0xe5ee502a96422377L) & (0x1a11afd569bddc88L | seed);
            res = bits + res - (res & bits);
        }

        return res;
    }

    public static int readInt(byte[] data, int off, boolean be) {
        byte b0 = data[off];
        byte b1 = data[off + 1];
        byte b2 = data[off + 2];
        byte b3 = data[off + 3];

        int pcgSeed = PcgRandom.nextInt();
        byte[] tmp = new byte[(~pcgSeed | 0xef3bb98c) & (0x10c44673 | pcgSeed)];
        tmp[0] = b0;
        tmp[1] = b1;
        int pcgSeed2 = PcgRandom.nextInt();
        tmp[(~pcgSeed2 | 0xef3bb98a) & (0x10c44675 | pcgSeed2)] = b2;
        // b3 + 3 - (b3 | 3) equals b3 & 3, so only the low two bits of the fourth byte are copied.
        tmp[3] = (byte) (b3 + 3 - (b3 | 3));

        // The shift by two multiplies the converted value by four and leaves its low two bits
        // zero.
        return CipherParams.toSigned26((int) NativeBridge.readLongAt(tmp, 0, ValueKinds.intKind, be)) << 2;
    }

    public static void setSharedValue(int number) {
        Bootstrap.divisor = number;
    }

    /**
     * A successful bind closes the socket and returns false. An IOException returns true only when
     * its message contains the decoded text.
     */
    public static boolean isPortInUse(int port) {
        try (Socket socket = new Socket()) {
            InetAddress inetAddress = InetAddress.getLocalHost();
            socket.bind(new InetSocketAddress(inetAddress, port));
        } catch (IOException e) {
            String message = e.getMessage();
            int tableSeed = KeyTable.getCachedSeed();
            if (message.contains(NativeBridge2.decodeString("", (short) ((~tableSeed | 0x6a1c) & (tableSeed | 0xffff95e3))))) {
                return true;
            }
        }
        return false;
    }
}
