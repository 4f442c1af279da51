package vela.fornax.lupus.trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** RandomAccessFile that serves reads from an in-memory buffer.
 */
public class BufferedFile extends RandomAccessFile
{
	/** Read buffer; null once closed */
	private byte[]	buffer			;
	/** Amount of data currently in buffer */
	private int		bufferLength	= -1;
	/** Offset of buffer relative to the file */
	private long	bufferStart;
	/** Current offset inside the buffer */
	private long	bufferIndex;
	/** Current offset of this file */
	private long	position;
	/**
	 * Opens a file with the default buffer size.
	 *
	 * @param	src			Source file to open
	 */
	public BufferedFile(File src) throws FileNotFoundException
	{
		this(src,defaultBufferSize());
	}

	private static int defaultBufferSize()
	{
		int epsilon = EpsilonKey.value();
		return ~epsilon & 0x679273a6 | 0x986d8c59 & epsilon;
	}
	@Override
	public int read() throws IOException
	{
		int value;
		if(isBuffered())
		{
			if(bufferIndex<0 || bufferLength<=bufferIndex || position<bufferStart || position>=bufferStart+bufferLength)
			{
				fillBuffer();
			}
			if(bufferLength>0)
			{
				value=buffer[(int)bufferIndex] & 0xff;
				position++;
				bufferIndex++;
			}
			else
			{
				value=-1;
			}
			return value;
		}
		// reading after close
		int zeta = ZetaKey.value();
		int epsilon = EpsilonKey.value();
		short base = (short) ((~epsilon | 0xffffe362) & (epsilon | 0x1c9d));
		short offset = (short) ((~zeta | 0x1a8d65d0) & (0xe5729a2f | zeta) ^ EpsilonKey.value());
		int[] chars = new int[26];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext())
		{
			int codePoint = iterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			int decoded = charCodec.decode(codePoint);
			chars[length] = charCodec.encode(base + length + decoded - offset);
			length++;
		}
		throw new IOException(new String(chars, 0, length));
	}
	/**
	 * Opens a file with the given buffer size.
	 *
	 * @param	src			Source file to open
	 * @param	bufferSize	size of the read buffer in bytes
	 */
	public BufferedFile(File src,int bufferSize) throws FileNotFoundException
	{
		super(src,buildName());
		if(0<bufferSize)
		{
			buffer	= new byte[bufferSize];
		}
		else
		{
			int zeta = ZetaKey.value();
			int firstMask = ~zeta & 0x1a8d1706 | 0xe572e8f9 & zeta;
			int delta = DeltaKey.value();
			int secondMask = ~delta & 0xf5f92d1b | 0xa06d2e4 & delta;
			int delta1 = DeltaKey.value();
			int delta2 = DeltaKey.value();
			throw new IllegalArgumentException(MessageDecoder.decode("",
				(short) ((~firstMask | ~delta1) & (delta1 | firstMask)),
				(short) ((~secondMask | ~delta2) & (delta2 | secondMask))));
		}
	}
	/** Decodes the file open mode */
	private static String buildName()
	{
		int epsilon = EpsilonKey.value();
		short key = (short) ((~epsilon & 0x986db0ff | 0x67924f00 & epsilon) ^ DeltaKey.value());
		int[] chars = new int[1];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext())
		{
			int codePoint = iterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			int decoded = charCodec.decode(codePoint);
			chars[length] = charCodec.encode(key + key + length + decoded);
			length++;
		}
		return new String(chars, 0, length);
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b,0,b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if(isBuffered())
		{
			int eta = EtaKey.value();
			if(bufferLength==((~eta | 0x9998c3a5) & (0x66673c5a | eta)))
			{
				fillBuffer();
			}
			if(len>bufferLength)
			{
				seek(position);
				len=super.read(b,off,len);
				if(len>0)
				{
					position+=len;
				}
			}
			else
			{
				long curIndex=bufferIndex;
				if(curIndex>=0)
				{
					curIndex+=len;

					if(curIndex-1<bufferLength)
					{
						if(position<bufferStart||position+len-1>=bufferStart+bufferLength)
						{
							fillBuffer();
						}
					}
					else
					{
						fillBuffer();
					}
				}
				else
				{
					fillBuffer();
				}
				if(bufferLength>0)
				{
					len=(int)Math.min(len, bufferLength-bufferIndex);
					System.arraycopy(buffer, (int)bufferIndex, b, off, len);
					position+=len;
					bufferIndex+=len;
				}
				else
				{
					len=-1;
				}
			}
			return len;
		}
		else
		{
			// reading after close
			int beta = BetaKey.value();
			int mask = ~beta & 0x2e903fd | 0xfd16fc02 & beta;
			int alpha = AlphaKey.value();
			short key = (short) ((~mask | ~alpha) & (alpha | mask));
			int[] chars = new int[26];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext())
			{
				int codePoint = iterator.next();
				CharCodec charCodec = CharCodec.forCodePoint(codePoint);
				chars[length] = charCodec.encode((key ^ length) + charCodec.decode(codePoint));
				length++;
			}
			throw new IOException(new String(chars, 0, length));
		}
	}

	/**
	 * Fill the read buffer
	 * @throws IOException	Probably unable to read from file
	 */
	private void	fillBuffer() throws IOException
	{
		seek(position);
		bufferLength	= super.read(buffer,0,buffer.length);
		bufferStart		= position;
		bufferIndex		= 0;
	}

	/**
	 * Check if this file has buffered reads
	 * @return	true if buffered
	 */
	public boolean	isBuffered()
	{
		return null	!= buffer;
	}

	@Override
	public void close() throws IOException
	{
		super.close();
		buffer	= null;
	}

	@Override
	public long getFilePointer()
	{
		return position;
	}

	@Override
	public void seek(long position) throws IOException
	{
		super.seek(position);
		this.position		= position;
		bufferIndex			= position - bufferStart;
	}
}
