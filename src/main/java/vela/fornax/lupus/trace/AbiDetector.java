package vela.fornax.lupus.trace;

import android.os.Build;

import com.pelriren.pelnelin.PathIndexUtil;

/**
 * Detects the ABI family of the current device.
 */

public class AbiDetector
{
  private AbiDetector()
	{
	}

  /**
   * Detects the ABI family from the device's primary supported ABI and whether the process is 64-bit.
   *
   * @return The detected ABI.
   */
  public static AbiType detectAbi()
  {
    boolean is64bit=is64Bit();
    String[] abis=Build.SUPPORTED_ABIS;
    int abi=0;
    String primaryAbi=abis[0];
    switch (primaryAbi.hashCode())
		{
      case -806050265:
			{
				int eta = EtaKey.value();
				short key = (short) ((~eta | 0x43f3) & (eta | 0xffffbc0c));
				int[] chars = new int[6];
				CodePointIterator iterator = new CodePointIterator("");
				int length = 0;
				while (iterator.hasNext())
				{
					int codePoint = iterator.next();
					CharCodec charCodec = CharCodec.forCodePoint(codePoint);
					int decoded = charCodec.decode(codePoint);
					short[] table = KeyTable.entries;
					short tableKey = table[length % table.length];
					int shift = tableKey ^ (key + key + length);
					chars[length] = charCodec.encode(shift + decoded);
					length++;
				}
				if (primaryAbi.equals(new String(chars, 0, length)))
				{
					abi=1;
					break;
				}
				abi=-1;
				break;
			}
      case 117110:
			{
				int beta = BetaKey.value();
				int mask = ThetaKey.value() ^ 0xef3b84f4;
				if(
				primaryAbi.equals(
					NativeBridge.decodeString("",
						(short) ((~beta | 0xfd16afca) & (0x2e95035 | beta) ^ ZetaKey.value()),
						(short) (mask ^ ZetaKey.value())))
				)
				{
					break;
				}
				abi=-1;
				break;
			}
      case 145444210:
			{
				int epsilon = EpsilonKey.value();
				short key = (short) (~epsilon & 0x2f6 | ~0x2f6 & epsilon);
				int[] chars = new int[11];
				CodePointIterator iterator = new CodePointIterator("");
				int length = 0;
				while (iterator.hasNext())
				{
					int codePoint = iterator.next();
					CharCodec charCodec = CharCodec.forCodePoint(codePoint);
					chars[length] = PathIndexUtil.encodeSum(key & length, key | length, charCodec.decode(codePoint), charCodec);
					length++;
				}
				if (primaryAbi.equals(new String(chars, 0, length)))
				{
					abi=2;
					break;
				}
				abi=-1;
				break;
			}
	    case 1431565292:
			{
				int delta = DeltaKey.value();
				int stepMask = ~delta & 0xf5f941b4 | 0xa06be4b & delta;
				int gamma = GammaKey.value();
				short base = (short) ((~gamma | 0x6a3d) & (gamma | 0xffff95c2));
				int gamma1 = GammaKey.value();
				short step = (short) (stepMask & ~gamma1 | ~stepMask & gamma1);
				int[] chars = new int[9];
				CodePointIterator iterator = new CodePointIterator("");
				int length = 0;
				while (iterator.hasNext())
				{
					int codePoint = iterator.next();
					CharCodec charCodec = CharCodec.forCodePoint(codePoint);
					int decoded = charCodec.decode(codePoint);
					int shift = length * step ^ base;
					chars[length] = charCodec.encode(shift + decoded);
					length++;
				}
				if (primaryAbi.equals(new String(chars, 0, length)))
				{
					abi=3;
					break;
				}
				abi=-1;
				break;
			}
	    default:
				abi=-1;
				break;
    }

    switch (abi)
		{
      case 0:
			case 1:
				return is64bit? AbiType.PRIMARY_64: AbiType.PRIMARY_32;

      case 2:
			case 3:
				return is64bit? AbiType.SECONDARY_64: AbiType.SECONDARY_32;

      default:
				return AbiType.OTHER;
    }
  }

  /**
   * Indicates whether the current process runs in 64-bit mode.
   *
   * @return True if the current process is 64-bit; otherwise, false.
   */
  public static boolean is64Bit()
  {
		return android.os.Process.is64Bit();
  }
}
