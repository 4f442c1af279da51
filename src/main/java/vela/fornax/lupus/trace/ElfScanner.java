package vela.fornax.lupus.trace;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.TreeMap;

public class ElfScanner {

    private boolean is64Bit;
    private boolean bigEndian;
    private RandomAccessFile file;

    private short readHalf() throws IOException {
        short s = file.readShort();
        return !bigEndian ? swapShort(s) : s;
    }



    private long swapLong(long l) {
        long out = (long)swapInt((int)l) << 32;
        long hi = (long)swapInt((int)(l >>> 32));
        return (long)(-1 - (-1 - hi & -1 - out));
    }
    private long readAddress() throws IOException {
        return is64Bit ? readLong() : readInt();
    }

    private long readLong() throws IOException {
        long l = file.readLong();
        return !bigEndian ? swapLong(l) : l;
    }
    private short swapShort(short s) {

        int swapped = s << 8;
        int temp = s >>> 8;
        int lowByte = temp + 255 - (temp | 0xff);

        return (short)(swapped + lowByte - (swapped & lowByte));
    }
    private byte[] readBytes(int count) throws IOException {
        byte[] buf = new byte[count];
        file.read(buf);
        return buf;
    }

    private int readInt() throws IOException {
        int i = file.readInt();
        return !bigEndian ? swapInt(i) : i;
    }

    private int swapInt(int n) {
        int hiBase = swapShort((short)n);
        int hiShifted = hiBase << 16;
        int loRaw = swapShort((short)(n >>> 16));
        int loMask = LazyRandomSource.nextInt();
        int loEnc  = (~loMask & 0x99983c5a) | (0x6667c3a5 & loMask);
        return hiShifted | (loEnc & loRaw);
    }

    // ── header check ─────────────────────────────────────────────────────

    private boolean isElfHeader() throws IOException {
        byte[] buf = new byte[4];
        int n = file.read(buf);
        if (n != 4 || buf[0] != 0x7f) return false;
        int mask = MersenneRandom.nextInt();
        int h = (~mask & 0xfd16bdd7) | (0x2e94228 & mask);
        return buf[1] == h && buf[2] == 'L' && buf[3] == 'F';
    }

    // ── public entry point ──────────────────────────────────────────────

    /**
     * Scans every string-table section of {@code elfFile} except the section-name table.
     *
     * @param elfFile    the ELF file to scan
     * @param signatures patterns to search for
     * @return index of the first matching signature found in those sections,
     *         or {@code -1} if no match found or parsing fails
     */
    public int findSignature(File elfFile, ByteArrayKey[] signatures) {
        try (BufferedFile bf = new BufferedFile(elfFile)) {
            this.file = bf;
            if (!isElfHeader()) return -1;

            // ── parse ELF header ─────────────────────────────────────────
            this.is64Bit = file.read() == 2;     // EI_CLASS: 1=32-bit, 2=64-bit
            this.bigEndian = file.read() == 2;   // EI_DATA:  1=LE,     2=BE
            int version1 = file.read();              // EI_VERSION
            if (version1 != 1) return -1;
            file.read();                          // EI_OSABI
            readBytes(8);                      // EI_ABIVERSION + padding
            readHalf();                        // e_type
            readHalf();                        // e_machine
            readBytes(4);                      // e_version
            readAddress();                    // e_entry
            readAddress();                    // e_phoff  (phdr offset, not needed)
            long phdrOff   = readAddress();                    // e_shoff
            readInt();                         // e_flags
            readHalf();                        // e_ehsize
            readHalf();                        // e_phentsize
            readHalf();                        // e_phnum (not needed)
            readHalf();                        // e_shentsize
            short eShnum = readHalf();                 // e_shnum
            short eShstrndx = readHalf();              // e_shstrndx — section header string table index

            file.seek(phdrOff);

            // (offset -> size), sorted by offset
            TreeMap<Long, Long> loadSegments = new TreeMap<>();
            for (int i = 0; i < eShnum; i=(i|1)+(i&1)) {
                int shNameRef       = readInt();
                int shType          = readInt();
                readAddress();  // sh_flags
                readAddress();   // sh_addr
                long   shOff          = readAddress();
                long   shSize         = readAddress();
                readInt();         // sh_link
                readInt();            // sh_info
                readAddress();     // sh_addralign

                readAddress();     // sh_entsize

                // SHT_STRTAB sections other than the section-name table
                if (shType == 0x3 && i != eShstrndx ) {
                    loadSegments.put(shOff, shSize);
                }
            }

            int[][] failureTables = PatternSearchKt.buildFailureTables(signatures);


            for (var seg : loadSegments.entrySet()) {
                long off = file.getFilePointer();
                file.seek(seg.getKey());
                int r = PatternSearchKt.searchFile(
                        file, signatures, failureTables,
                        seg.getValue()
                );
                if (r != -1) {
                    return r;
                }
                file.seek(off);
            }

        } catch (Throwable ignored) {
        }finally {file=null;}
        return -1;
    }
}
