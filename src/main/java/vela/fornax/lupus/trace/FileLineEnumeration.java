package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class FileLineEnumeration implements Enumeration {

    public HashSet<String> entries;
    public Iterator<String> iterator;

    public FileLineEnumeration() {
        short key = (short)(SeededRandom2.secureInt() ^ 0xFFFFAB81);
        int ln = 13;
        int[] buf = new int[ln];
        int i = 0;
        CharCursor cur = new CharCursor("");
        while (cur.hasMore()) {
            int ch = cur.nextChar();
            Codec codec = Codec.forValue(ch);
            int packed = codec.scramble(ch);
            short sk = StringDecoder.keys[i % StringDecoder.keys.length];
            int token = (key + i);
            int masked = ~sk & token | ~token & sk;
            buf[i] = codec.reduce(packed - masked);
            i = (i + 1);
        }

        final String path = new String(buf, 0, i);
        loadLines(path);
    }

    public FileLineEnumeration( String path ) {
        loadLines( path );
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    public void loadLines( String path ) {
        entries = new HashSet<>();
        try ( BufferedReader br = new BufferedReader( new FileReader( new File( path ) ) ) ) {
            String line;
            while ( ( line = br.readLine() ) != null ) {
                final short tokBits = (short)(PcgRandom.nextInt() ^ 0x56BE);
                int tokLen = 3;
                int tokIdx = 0;
                int[] tokBuf = new int[tokLen];
                CharCursor tokCur = new CharCursor("");
                while (tokCur.hasMore()) {
                    int ch = tokCur.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int packed = codec.scramble(ch);
                    tokBuf[tokIdx] = PathIndexUtil.ujAtSubFirstPair(tokBits, tokIdx, packed, codec);
                    tokIdx = (tokIdx + 1);
                }

                String[] parts = line.split(new String(tokBuf, 0, tokIdx));
                if ( parts.length < 8 ) continue;
                short prefBits = (short)(MersenneRandom.nextInt() ^ 0x91CE);
                int prefLen = 1;
                int prefIdx = 0;
                int[] prefBuf = new int[prefLen];
                CharCursor prefCur = new CharCursor("");
                while (prefCur.hasMore()) {
                    int pc = prefCur.nextChar();
                    Codec prefCodec = Codec.forValue(pc);
                    int packed = prefCodec.scramble(pc);
                    int tempLen = prefIdx;
                    int psum = prefBits + prefBits;
                    while (tempLen != 0) {
                        int carry = (psum & tempLen) << 1;
                        psum = psum ^ tempLen;
                        tempLen = carry;
                    }
                    prefBuf[prefIdx] = prefCodec.reduce(packed - psum);
                    prefIdx = (prefIdx + 1);
                }
                String gate = new String(prefBuf, 0, prefIdx);
                if ( !parts[7].startsWith( gate ) ) continue;
                entries.add( parts[7].substring( 1 ) );
            }
        } catch ( Throwable ex ) {
            // read errors are ignored; entries keeps what was read so far
        }
        iterator = entries.iterator();
    }

    @Override
    public String nextElement() {
        return iterator.next();
    }
}
