/*
 * Receives the PIN SDK's success and error callbacks and turns them into calls on the owning
 * PinRequestTask's callback. onSuccess and onError each box their arguments and hand them, with a
 * selector, to one private dispatcher, which can also be reached through dispatch. The selector
 * modulo a runtime key picks the branch. The success branch reads byte arrays from the SDK's
 * result map, hex-encodes them and checks a response code, then fills a PinRequestData for the
 * task callback and an EncryptedPayload for a reflectively obtained DeviceReporter, logging each
 * step. The error branch logs the code and message and reports a status to both the task callback
 * and the ResultBus. The only shared state is the task given to the constructor.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;
import com.pelnelin.pin.sdk.IPinSdkReceiver;

import app.support.helpers.Shims;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Adapter handed to the PIN SDK for a single PinRequestTask; it keeps no state of its own beyond
 * that task, so every callback it receives is reported to that same task.
 */
class PinCallbackReceiver
  implements IPinSdkReceiver
{
  /**
   * The owning task. Its callback receives every outcome, and its service is passed to
   * PinAppController when the dummy PAN index is chosen. It is set once in the constructor and
   * never reassigned.
   */
  final PinRequestTask context;
  
  public PinCallbackReceiver(PinRequestTask task)
  {
    this.context = task;
  }
  
  // Map keys and log labels are decoded at runtime from encoded character tables.
  private Object Acquila(int selector, Object... args)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    // Both branch bodies run inside this try, so exceptions from casts, map reads and reflection
    // all reach the single catch at the end.
    try
    {
      // The branch is the selector modulo a value computed from ConstantPool's key, so the numbers
      // that onError and onSuccess pass reach a branch only through that runtime value. Case 1
      // expects an Integer and a String, matching onError's arguments; case 2 expects a Map,
      // matching onSuccess. In Java a negative selector gives a remainder of zero or less, which
      // lands in default.
      switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8))
      {
      // A selector matching neither case does nothing and returns null; no callback on the task is
      // invoked.
      default: 
        return null;
      case 2: 
        // Success branch. The map comes straight from onSuccess, and every field below is read
        // from it by a key computed just before the read.
        Map result = (Map)args[0];
        int responseNameBase = KeyTable.getKeyInt();
        // (~x | ~k) & (x | k) is x XOR k. Here 0xFFFFADA5 is the complement of 0x525A, so the seed
        // is the low 16 bits of the key XOR 0x525A. The same identity, with other constants,
        // derives most seeds and steps in this method.
        short responseNameSeed = (short)((~responseNameBase | 0xFFFFADA5) & (responseNameBase | 0x525A));
        // Fixed-size buffer for the key's code points. A cursor yielding more than nine would
        // throw ArrayIndexOutOfBoundsException, which the outer catch rethrows.
        int[] responseNameChars = new int[9];
        StringCursor responseNameCursor = new StringCursor("");
        int responseNameLength = 0;
        while (responseNameCursor.hasNext())
        {
          int code = responseNameCursor.readChar();
          Strategy strategy = Strategy.forCode(code);
          int offset = strategy.offsetOf(code);
          // The index wraps with the table length, so a key longer than the table reuses it
          // cyclically. For example, position 5 with a table of length 4 reads entry 1. A
          // zero-length table would make the remainder throw ArithmeticException.
          short tableEntry = ReceiverRegistrar.keyTable[(responseNameLength % ReceiverRegistrar.keyTable.length)];
          int doubled = responseNameSeed + responseNameSeed;
          // Addition binds tighter than XOR, and (a & b) + (a | b) equals a + b, so this is
          // tableEntry XOR (2 * seed + position).
          int shift = tableEntry ^ (doubled & responseNameLength) + (doubled | responseNameLength);
          // This carry loop adds offset to shift without the + operator: each pass keeps the
          // carry-free sum and shifts the carries left. For shift 3 and offset 5 the passes give
          // (6,2), (4,4), (0,8) and (8,0), leaving 8.
          while (offset != 0)
          {
            int partial = shift ^ offset;
            offset = (offset & shift) << 1;
            shift = partial;
          }
          responseNameChars[responseNameLength] = strategy.mapChar(shift);
          // Same carry loop with an addend of 1, so the length simply advances by one per code
          // point.
          int increment = 1;
          while (increment != 0)
          {
            int next = responseNameLength ^ increment;
            increment = (responseNameLength & increment) << 1;
            responseNameLength = next;
          }
        }
        // The code-point buffer, its length and the result map go to Shims.getByCodePoints. Its
        // return is cast to byte[] and hex-encoded, so a non-null value of another type fails with
        // ClassCastException.
        String responseCode = CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(responseNameChars, 0, responseNameLength, result));
        StringBuilder responseLog = new StringBuilder();
        int responseLabelBase = NcgRandomHelper.getInt();
        // ~b & ~k | k & b keeps each bit where b and k agree, which is the complement of b XOR
        // 0x24AF.
        short responseLabelSeed = (short)(~responseLabelBase & ~0x24AF | 0x24AF & responseLabelBase);
        int[] responseLabelChars = new int[17];
        StringCursor responseLabelCursor = new StringCursor("");
        int responseLabelLength = 0;
        while (responseLabelCursor.hasNext())
        {
          int code = responseLabelCursor.readChar();
          Strategy strategy = Strategy.forCode(code);
          // Each label character is its strategy offset minus (seed XOR position).
          responseLabelChars[responseLabelLength] = strategy.mapChar(strategy.offsetOf(code) - (responseLabelSeed ^ responseLabelLength));
          responseLabelLength++;
        }
        // The hex response code is logged before it is checked, so a rejected response still
        // appears in the debug log.
        PelneLinLogger.d(responseLog.append(new String(responseLabelChars, 0, responseLabelLength)).append(responseCode).toString());
        short successCodeSeed = (short)(ValueCache.getCachedValue() ^ 0xFFFFB28D);
        int successCodeBase = ValueCache.getCachedValue();
        short successCodeStep = (short)((~successCodeBase | 0x24E4) & (successCodeBase | 0xFFFFDB1B));
        int[] successCodeChars = new int[2];
        StringCursor successCodeCursor = new StringCursor("");
        int successCodeLength = 0;
        while (successCodeCursor.hasNext())
        {
          int code = successCodeCursor.readChar();
          Strategy strategy = Strategy.forCode(code);
          int offset = strategy.offsetOf(code);
          // Seed and step both come from ValueCache. ~seed & scaled | ~scaled & seed is seed XOR
          // (position * step), and the carry loop then adds the offset to it.
          int scaled = successCodeLength * successCodeStep;
          int shift = ~successCodeSeed & scaled | ~scaled & successCodeSeed;
          while (offset != 0)
          {
            int partial = shift ^ offset;
            offset = (shift & offset) << 1;
            shift = partial;
          }
          successCodeChars[successCodeLength] = strategy.mapChar(shift);
          // (n | 1) + (n & 1) equals n + 1: for n = 2 it is 3 + 0, and for n = 3 it is 3 + 1.
          successCodeLength = (successCodeLength | 1) + (successCodeLength & 1);
        }
        // The boolean from this check against the computed two-character code decides the whole
        // branch. True builds and delivers the PIN data; false only reports E123 to the task
        // callback.
        if (androidx.compose.ui.focus.a_2.t(0, successCodeLength, responseCode, successCodeChars))
        {
          StringBuilder detailLog = new StringBuilder();
          int detailLabelBase = KeyTable.getKeyInt();
          // The label seed uses the XOR identity with 0x2DD3, whose complement is 0xFFFFD22C.
          StringBuilder detailLogWithLabel = detailLog.append(LocationTask.decodeStringAlt("", (short)((~detailLabelBase | 0xFFFFD22C) & (detailLabelBase | 0x2DD3))));
          int detailNameBase = RandomSource3.nextInt();
          short detailNameSeed = (short)(~detailNameBase & 0x6B0B | ~0x6B0B & detailNameBase);
          int[] detailNameChars = new int[6];
          StringCursor detailNameCursor = new StringCursor("");
          int detailNameLength = 0;
          while (detailNameCursor.hasNext())
          {
            int code = detailNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short tableEntry = ReceiverRegistrar.keyTable[(detailNameLength % ReceiverRegistrar.keyTable.length)];
            int sum = (detailNameSeed & detailNameLength) + (detailNameSeed | detailNameLength);
            // ~sum & t | ~t & sum is sum XOR t, so each character is offset minus ((seed +
            // position) XOR table entry).
            detailNameChars[detailNameLength] = strategy.mapChar(offset - (~sum & tableEntry | ~tableEntry & sum));
            detailNameLength++;
          }
          // A second map value is logged in hex. It comes from its own lookup, not from
          // responseCode.
          PelneLinLogger.d(detailLogWithLabel.append(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(detailNameChars, 0, detailNameLength, result))).toString());
          // Collects the values handed to the task callback on success. The setters below fill it
          // in a fixed order, and it is delivered only after the reporter call returns.
          PinRequestData pinData = new PinRequestData();
          int pinMacNameBase = NcgRandomHelper.getInt();
          short pinMacNameSeed = (short)(~pinMacNameBase & ~0x3A11 | 0x3A11 & pinMacNameBase);
          short pinMacNameStep = (short)(NcgRandomHelper.getInt() ^ 0xFFFFAEEC);
          int[] pinMacNameChars = new int[8];
          StringCursor pinMacNameCursor = new StringCursor("");
          int pinMacNameLength = 0;
          while (pinMacNameCursor.hasNext())
          {
            int code = pinMacNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // The AND and OR parts of seed and position, the offset, the step and the strategy all
            // go to a_2.y, and its result is stored as the character.
            pinMacNameChars[pinMacNameLength] = androidx.compose.ui.focus.a_2.y(pinMacNameSeed & pinMacNameLength, pinMacNameSeed | pinMacNameLength, strategy.offsetOf(code), pinMacNameStep, strategy);
            pinMacNameLength++;
          }
          // The hex of this map value becomes the PIN MAC.
          pinData.setPinMac(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(pinMacNameChars, 0, pinMacNameLength, result)));
          StringBuilder pinMacLog = new StringBuilder();
          int pinMacLabelBase = RandomSource3.nextInt();
          short pinMacLabelSeed = (short)(~pinMacLabelBase & 0x24AF | ~0x24AF & pinMacLabelBase);
          int pinMacLabelStepBase = RandomSource3.nextInt();
          short pinMacLabelStep = (short)(~pinMacLabelStepBase & 0x5572 | ~0x5572 & pinMacLabelStepBase);
          int[] pinMacLabelChars = new int[12];
          StringCursor pinMacLabelCursor = new StringCursor("");
          int pinMacLabelLength = 0;
          while (pinMacLabelCursor.hasNext())
          {
            int code = pinMacLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // shift starts at the seed and the carry loop adds the position, giving seed +
            // position for a_2.A.
            int shift = pinMacLabelSeed;
            int addend = pinMacLabelLength;
            while (addend != 0)
            {
              int partial = shift ^ addend;
              addend = (addend & shift) << 1;
              shift = partial;
            }
            pinMacLabelChars[pinMacLabelLength] = androidx.compose.ui.focus.a_2.A(shift, offset, pinMacLabelStep, strategy);
            pinMacLabelLength = (pinMacLabelLength | 1) + (pinMacLabelLength & 1);
          }
          // Logs the label alone; the PIN MAC value is not appended.
          PelneLinLogger.d(pinMacLog.append(new String(pinMacLabelChars, 0, pinMacLabelLength)).toString());
          int ipekMacKsnNameBase = RandomSource3.nextInt();
          // Unlike the other fields, this one is read with Map.get and a key string built by
          // DecodeHelper. A missing key makes the map return null.
          pinData.setIpekMacKsn(CodecUtil.bytesToHex((byte[])result.get(DecodeHelper.decodeLiteralKey("", (short)(~ipekMacKsnNameBase & 0x7379 | ~0x7379 & ipekMacKsnNameBase)))));
          StringBuilder ipekMacKsnLog = new StringBuilder();
          int ipekMacKsnLabelBase = SecureRng.nextInt3();
          short ipekMacKsnLabelSeed = (short)((~ipekMacKsnLabelBase | 0xFFFFD413) & (ipekMacKsnLabelBase | 0x2BEC));
          int[] ipekMacKsnLabelChars = new int[19];
          StringCursor ipekMacKsnLabelCursor = new StringCursor("");
          int ipekMacKsnLabelLength = 0;
          while (ipekMacKsnLabelCursor.hasNext())
          {
            int code = ipekMacKsnLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // addend and shift both start at the seed, so the carry loop leaves 2 * seed. For a
            // seed of 3 the passes give (0,6) and then (6,0).
            int addend = ipekMacKsnLabelSeed;
            int shift = addend;
            while (addend != 0)
            {
              int partial = shift ^ addend;
              addend = (addend & shift) << 1;
              shift = partial;
            }
            ipekMacKsnLabelChars[ipekMacKsnLabelLength] = androidx.compose.ui.focus.a_2.v(shift, ipekMacKsnLabelSeed, ipekMacKsnLabelLength, offset, strategy);
            ipekMacKsnLabelLength++;
          }
          PelneLinLogger.d(ipekMacKsnLog.append(new String(ipekMacKsnLabelChars, 0, ipekMacKsnLabelLength)).toString());
          int pinBlockNameBase = SecureRng.nextInt3();
          short pinBlockNameSeed = (short)((~pinBlockNameBase | 0xFFFFB432) & (pinBlockNameBase | 0x4BCD));
          int[] pinBlockNameChars = new int[6];
          StringCursor pinBlockNameCursor = new StringCursor("");
          int pinBlockNameLength = 0;
          while (pinBlockNameCursor.hasNext())
          {
            int code = pinBlockNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // The AND and OR parts of 2 * seed and position go to a_2.w as separate arguments.
            int doubled = pinBlockNameSeed + pinBlockNameSeed;
            pinBlockNameChars[pinBlockNameLength] = androidx.compose.ui.focus.a_2.w(doubled & pinBlockNameLength, doubled | pinBlockNameLength, offset, strategy);
            int increment = 1;
            while (increment != 0)
            {
              int next = pinBlockNameLength ^ increment;
              increment = (pinBlockNameLength & increment) << 1;
              pinBlockNameLength = next;
            }
          }
          // The hex of this map value becomes the PIN block.
          pinData.setPinBlock(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(pinBlockNameChars, 0, pinBlockNameLength, result)));
          int pinBlockLabelBase = KeyTable.getKeyInt();
          // Only a label is logged here, without the PIN block value.
          PelneLinLogger.d(ErrorReporter3.decodeLiteral("", (short)((~pinBlockLabelBase | 0xFFFFA0F8) & (pinBlockLabelBase | 0x5F07))));
          short additionalNameSeed = (short)(PcgRandom.getInt() ^ 0x958);
          int additionalNameStepBase = PcgRandom.getInt();
          short additionalNameStep = (short)(~additionalNameStepBase & 0x27F8 | ~0x27F8 & additionalNameStepBase);
          int[] additionalNameChars = new int[13];
          StringCursor additionalNameCursor = new StringCursor("");
          int additionalNameLength = 0;
          while (additionalNameCursor.hasNext())
          {
            int code = additionalNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // As above, the carry loop yields seed + position, which a_2.z receives with the
            // offset and step.
            int shift = additionalNameSeed;
            int addend = additionalNameLength;
            while (addend != 0)
            {
              int partial = shift ^ addend;
              addend = (addend & shift) << 1;
              shift = partial;
            }
            additionalNameChars[additionalNameLength] = androidx.compose.ui.focus.a_2.z(offset, shift, additionalNameStep, strategy);
            int increment = 1;
            while (increment != 0)
            {
              int next = additionalNameLength ^ increment;
              increment = (additionalNameLength & increment) << 1;
              additionalNameLength = next;
            }
          }
          // The hex of this map value becomes the additional value. The log line that follows
          // reads it back through the getter.
          pinData.setAdditionalValue(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(additionalNameChars, 0, additionalNameLength, result)));
          int additionalLabelBase = RandomSource3.nextInt();
          PelneLinLogger.d(StringDecoder2.decode("", (short)((~additionalLabelBase | 0xFFFFD50F) & (additionalLabelBase | 0x2AF0))) + pinData.getAdditionalValue());
          // The dummy PAN index comes from PinAppController for the task's service rather than
          // from the SDK map, and it is logged with its label right after.
          pinData.setDummyPanIndex(PinAppController.getRandomValue(this.context.service));
          StringBuilder dummyPanLog = new StringBuilder();
          short dummyPanLabelSeed = (short)(PcgRandom.getInt() ^ 0x3513);
          short dummyPanLabelStep = (short)(PcgRandom.getInt() ^ 0x7AEF);
          int[] dummyPanLabelChars = new int[22];
          StringCursor dummyPanLabelCursor = new StringCursor("");
          int dummyPanLabelLength = 0;
          while (dummyPanLabelCursor.hasNext())
          {
            int code = dummyPanLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // sum is seed + position + offset, and the stored character adds the step to it, using
            // (a & b) + (a | b) = a + b twice.
            int sum = (dummyPanLabelSeed & dummyPanLabelLength) + (dummyPanLabelSeed | dummyPanLabelLength) + strategy.offsetOf(code);
            dummyPanLabelChars[dummyPanLabelLength] = strategy.mapChar((sum & dummyPanLabelStep) + (sum | dummyPanLabelStep));
            dummyPanLabelLength = (dummyPanLabelLength | 1) + (dummyPanLabelLength & 1);
          }
          PelneLinLogger.d(dummyPanLog.append(new String(dummyPanLabelChars, 0, dummyPanLabelLength)).append(pinData.getDummyPanIndex()).toString());
          short ipekKsnNameSeed = (short)(ConstantPool.getKey() ^ 0x5413);
          int[] ipekKsnNameChars = new int[15];
          StringCursor ipekKsnNameCursor = new StringCursor("");
          int ipekKsnNameLength = 0;
          while (ipekKsnNameCursor.hasNext())
          {
            int code = ipekKsnNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int doubled = ipekKsnNameSeed + ipekKsnNameSeed;
            // tripled is 2 * seed + seed, and shift adds the position, so each character maps from
            // 3 * seed + position + offset. With seed 2, position 1 and offset 4 that is 11.
            int tripled = (doubled & ipekKsnNameSeed) + (doubled | ipekKsnNameSeed);
            int shift = (tripled & ipekKsnNameLength) + (tripled | ipekKsnNameLength);
            ipekKsnNameChars[ipekKsnNameLength] = strategy.mapChar((shift & offset) + (offset | shift));
            ipekKsnNameLength++;
          }
          // The hex of this map value becomes the IPEK KSN of the PIN data.
          pinData.setIpekKsn(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(ipekKsnNameChars, 0, ipekKsnNameLength, result)));
          StringBuilder ipekKsnLog = new StringBuilder();
          int ipekKsnLabelBase = MersenneTwister.nextInt();
          short ipekKsnLabelSeed = (short)((~ipekKsnLabelBase | 0xFFFFD58C) & (ipekKsnLabelBase | 0x2A73));
          int ipekKsnLabelStepBase = MersenneTwister.nextInt();
          short ipekKsnLabelStep = (short)((~ipekKsnLabelStepBase | 0xFFFFE7C2) & (ipekKsnLabelStepBase | 0x183D));
          int[] ipekKsnLabelChars = new int[23];
          StringCursor ipekKsnLabelCursor = new StringCursor("");
          int ipekKsnLabelLength = 0;
          while (ipekKsnLabelCursor.hasNext())
          {
            int code = ipekKsnLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short tableEntry = ReceiverRegistrar.keyTable[(ipekKsnLabelLength % ReceiverRegistrar.keyTable.length)];
            int shift = ipekKsnLabelSeed + ipekKsnLabelSeed;
            // The loop adds position * step to 2 * seed. Each character is the table entry XOR
            // that sum, plus the offset.
            int addend = ipekKsnLabelLength * ipekKsnLabelStep;
            while (addend != 0)
            {
              int partial = shift ^ addend;
              addend = (shift & addend) << 1;
              shift = partial;
            }
            ipekKsnLabelChars[ipekKsnLabelLength] = strategy.mapChar((tableEntry ^ shift) + offset);
            int increment = 1;
            while (increment != 0)
            {
              int next = ipekKsnLabelLength ^ increment;
              increment = (increment & ipekKsnLabelLength) << 1;
              ipekKsnLabelLength = next;
            }
          }
          // Logs only the label, not the IPEK KSN value.
          PelneLinLogger.d(ipekKsnLog.append(new String(ipekKsnLabelChars, 0, ipekKsnLabelLength)).toString());
          // Second container, filled from the map and from PelneLinInfo. It goes to the reporter,
          // not to the task callback.
          EncryptedPayload payload = new EncryptedPayload();
          short ksnNameSeed = (short)(RandomSource3.nextInt() ^ 0x6164);
          int ksnNameStepBase = RandomSource3.nextInt();
          short ksnNameStep = (short)(~ksnNameStepBase & 0x200D | ~0x200D & ksnNameStepBase);
          int[] ksnNameChars = new int[19];
          StringCursor ksnNameCursor = new StringCursor("");
          int ksnNameLength = 0;
          while (ksnNameCursor.hasNext())
          {
            int code = ksnNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short tableEntry = ReceiverRegistrar.keyTable[(ksnNameLength % ReceiverRegistrar.keyTable.length)];
            int scaled = ksnNameLength * ksnNameStep;
            int sum = (scaled & ksnNameSeed) + (scaled | ksnNameSeed);
            // (~t | ~sum) & (t | sum) is t XOR sum, where sum = position * step + seed.
            ksnNameChars[ksnNameLength] = strategy.mapChar(offset - ((~tableEntry | ~sum) & (tableEntry | sum)));
            ksnNameLength++;
          }
          payload.setKsn(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(ksnNameChars, 0, ksnNameLength, result)));
          StringBuilder ksnLog = new StringBuilder();
          short ksnLabelSeed = (short)(NcgRandomHelper.getInt() ^ 0xFFFFEFE0);
          int ksnLabelStepBase = NcgRandomHelper.getInt();
          short ksnLabelStep = (short)(~ksnLabelStepBase & ~0x2F1B | 0x2F1B & ksnLabelStepBase);
          int[] ksnLabelChars = new int[28];
          StringCursor ksnLabelCursor = new StringCursor("");
          int ksnLabelLength = 0;
          while (ksnLabelCursor.hasNext())
          {
            int code = ksnLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // Multiplication binds tighter than XOR, so the amount subtracted is (position * step)
            // XOR seed.
            ksnLabelChars[ksnLabelLength] = strategy.mapChar(strategy.offsetOf(code) - (ksnLabelLength * ksnLabelStep ^ ksnLabelSeed));
            ksnLabelLength = (ksnLabelLength | 1) + (ksnLabelLength & 1);
          }
          PelneLinLogger.d(ksnLog.append(new String(ksnLabelChars, 0, ksnLabelLength)).toString());
          int encKeyNameBase = MersenneTwister.nextInt();
          short encKeyNameSeed = (short)(~encKeyNameBase & 0x78EE | ~0x78EE & encKeyNameBase);
          int[] encKeyNameChars = new int[13];
          StringCursor encKeyNameCursor = new StringCursor("");
          int encKeyNameLength = 0;
          while (encKeyNameCursor.hasNext())
          {
            int code = encKeyNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short tableEntry = ReceiverRegistrar.keyTable[(encKeyNameLength % ReceiverRegistrar.keyTable.length)];
            int addend = encKeyNameSeed;
            // The loop doubles the seed. The position is added, the result is XORed with the table
            // entry, and that mask plus the offset gives the character.
            int shift = addend;
            while (addend != 0)
            {
              int partial = shift ^ addend;
              addend = (addend & shift) << 1;
              shift = partial;
            }
            int sum = shift + encKeyNameLength;
            int mask = (~tableEntry | ~sum) & (tableEntry | sum);
            encKeyNameChars[encKeyNameLength] = strategy.mapChar((mask & offset) + (offset | mask));
            encKeyNameLength = (encKeyNameLength | 1) + (encKeyNameLength & 1);
          }
          payload.setEncKey(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(encKeyNameChars, 0, encKeyNameLength, result)));
          StringBuilder encKeyLog = new StringBuilder();
          int encKeyLabelBase = ValueCache.getCachedValue();
          // 0xFFFFF322 is the complement of 0xCDD, so (~b | k) & (b | ~k) keeps the bits where b
          // and k agree, which is the complement of b XOR 0xCDD.
          short encKeyLabelSeed = (short)((~encKeyLabelBase | 0xCDD) & (encKeyLabelBase | 0xFFFFF322));
          int[] encKeyLabelChars = new int[22];
          StringCursor encKeyLabelCursor = new StringCursor("");
          int encKeyLabelLength = 0;
          while (encKeyLabelCursor.hasNext())
          {
            int code = encKeyLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            encKeyLabelChars[encKeyLabelLength] = strategy.mapChar(strategy.offsetOf(code) - (~encKeyLabelLength & encKeyLabelSeed | ~encKeyLabelSeed & encKeyLabelLength));
            encKeyLabelLength++;
          }
          PelneLinLogger.d(encKeyLog.append(new String(encKeyLabelChars, 0, encKeyLabelLength)).toString());
          int attestMacNameBase = PcgRandom.getInt();
          short attestMacNameSeed = (short)((~attestMacNameBase | 0xFFFFADA1) & (attestMacNameBase | 0x525E));
          int attestMacNameStepBase = PcgRandom.getInt();
          short attestMacNameStep = (short)(~attestMacNameStepBase & 0x153A | ~0x153A & attestMacNameStepBase);
          int[] attestMacNameChars = new int[9];
          StringCursor attestMacNameCursor = new StringCursor("");
          int attestMacNameLength = 0;
          while (attestMacNameCursor.hasNext())
          {
            int code = attestMacNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int scaled = attestMacNameLength * attestMacNameStep;
            // (~s | ~seed) & (s | seed) is s XOR seed, so each character maps from ((position *
            // step) XOR seed) + offset.
            attestMacNameChars[attestMacNameLength] = strategy.mapChar(((~scaled | ~attestMacNameSeed) & (scaled | attestMacNameSeed)) + offset);
            attestMacNameLength = (attestMacNameLength | 1) + (attestMacNameLength & 1);
          }
          payload.setAttestMac(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(attestMacNameChars, 0, attestMacNameLength, result)));
          StringBuilder attestMacLog = new StringBuilder();
          int attestMacLabelBase = ValueCache.getCachedValue();
          short attestMacLabelSeed = (short)(~attestMacLabelBase & ~0x4D75 | 0x4D75 & attestMacLabelBase);
          int[] attestMacLabelChars = new int[17];
          StringCursor attestMacLabelCursor = new StringCursor("");
          int attestMacLabelLength = 0;
          while (attestMacLabelCursor.hasNext())
          {
            int code = attestMacLabelCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            attestMacLabelChars[attestMacLabelLength] = androidx.compose.ui.focus.a_2.w(attestMacLabelSeed & attestMacLabelLength, attestMacLabelSeed | attestMacLabelLength, strategy.offsetOf(code), strategy);
            attestMacLabelLength = (attestMacLabelLength | 1) + (attestMacLabelLength & 1);
          }
          // The attest MAC hex is read back from the payload for the log.
          PelneLinLogger.d(attestMacLog.append(new String(attestMacLabelChars, 0, attestMacLabelLength)).append(payload.getAttestMac()).toString());
          int sdkVersionNameBase = ConstantPool.getKey();
          short sdkVersionNameSeed = (short)((~sdkVersionNameBase | 0xFFFFBE3C) & (sdkVersionNameBase | 0x41C3));
          int[] sdkVersionNameChars = new int[16];
          StringCursor sdkVersionNameCursor = new StringCursor("");
          int sdkVersionNameLength = 0;
          while (sdkVersionNameCursor.hasNext())
          {
            int code = sdkVersionNameCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Addition binds tighter than XOR, so the offset loses tableEntry XOR (seed +
            // position).
            sdkVersionNameChars[sdkVersionNameLength] = strategy.mapChar(offset - (ReceiverRegistrar.keyTable[(sdkVersionNameLength % ReceiverRegistrar.keyTable.length)] ^ (sdkVersionNameSeed & sdkVersionNameLength) + (sdkVersionNameSeed | sdkVersionNameLength)));
            int increment = 1;
            while (increment != 0)
            {
              int next = sdkVersionNameLength ^ increment;
              increment = (sdkVersionNameLength & increment) << 1;
              sdkVersionNameLength = next;
            }
          }
          payload.setSdkVersion(CodecUtil.bytesToHex((byte[])Shims.getByCodePoints(sdkVersionNameChars, 0, sdkVersionNameLength, result)));
          int sdkVersionLabelBase = SecureRng.nextInt3();
          int sdkVersionLabelStepBase = SecureRng.nextInt3();
          PelneLinLogger.d(StringDecoder.decodeSplit("", (short)(~sdkVersionLabelBase & 0x635F | ~0x635F & sdkVersionLabelBase), (short)((~sdkVersionLabelStepBase | 0xFFFFBB60) & (sdkVersionLabelStepBase | 0x449F))) + payload.getSdkVersion());
          // The acquirer id is the only payload field not taken from the SDK map.
          payload.setAcquirerId(PelneLinInfo.getAcquirerId());
          int reporterClassBase = ValueCache.getCachedValue();
          int reporterClassStepBase = ValueCache.getCachedValue();
          // The reporter class is found by name at runtime. A wrong name fails with
          // ClassNotFoundException, and a missing accessor with NoSuchMethodException; the method
          // declares both.
          Class<?> reporterClass = Class.forName(ErrorReporter3.decodeWithOffset("", (short)(~reporterClassBase & ~0x6655 | 0x6655 & reporterClassBase), (short)(~reporterClassStepBase & ~0x5E98 | 0x5E98 & reporterClassStepBase)));
          int reporterMethodBase = RandomSource3.nextInt();
          // Passing null as the parameter-type array asks for a method with no parameters.
          Method reporterAccessor = reporterClass.getDeclaredMethod(DecodeHelper.decodeLiteralKey("", (short)((~reporterMethodBase | 0xFFFFB4BD) & (reporterMethodBase | 0x4B42))), null);
          Object reporter;
          try
          {
            // setAccessible allows a non-public accessor to be called. invoke with a null receiver
            // needs a static method, and the null argument array means no arguments.
            reporterAccessor.setAccessible(true);
            reporter = reporterAccessor.invoke(null, null);
          }
          catch (InvocationTargetException invocationFailure)
          {
            // Throws the accessor's own exception instead of the reflective wrapper, so callers
            // see the original failure; the outer catch passes it on unchanged.
            throw invocationFailure.getCause();
          }
          ((DeviceReporter)reporter).handleEvent(payload);
          // The reporter's result must be a DeviceReporter or the cast throws. This line runs only
          // after handleEvent returns normally, so if the cast or the reporter fails, the task
          // never receives the PIN data.
          this.context.callback.onSuccess2(pinData);
        }
        else
        {
          // A response rejected by the check goes only to onError with E123. Nothing else is
          // logged beyond the response code logged earlier.
          this.context.callback.onError(InternalErrorCodes.E123, "");
        }
        break;
      case 1: 
        // Error branch. The arguments follow onError's order, an Integer code and then a String
        // message. Unboxing a null code through dispatch would throw NullPointerException.
        int errorCode = ((Integer)args[0]).intValue();
        String message = (String)args[1];
        // The log tag is the simple name of the runtime class.
        String tag = getClass().getSimpleName();
        StringBuilder errorLog = new StringBuilder();
        int errorLabelBase = KeyTable.getKeyInt();
        short errorLabelSeed = (short)((~errorLabelBase | 0xFFFFC08E) & (errorLabelBase | 0x3F71));
        int errorLabelStepBase = KeyTable.getKeyInt();
        short errorLabelStep = (short)(~errorLabelStepBase & 0x5FA3 | ~0x5FA3 & errorLabelStepBase);
        int[] errorLabelChars = new int[28];
        StringCursor errorLabelCursor = new StringCursor("");
        int errorLabelLength = 0;
        while (errorLabelCursor.hasNext())
        {
          int code = errorLabelCursor.readChar();
          Strategy strategy = Strategy.forCode(code);
          int offset = strategy.offsetOf(code);
          short tableEntry = ReceiverRegistrar.keyTable[(errorLabelLength % ReceiverRegistrar.keyTable.length)];
          // Each label character is offset minus ((position * step + seed) XOR table entry). The
          // table index wraps as in the success branch.
          int sum = errorLabelLength * errorLabelStep + errorLabelSeed;
          errorLabelChars[errorLabelLength] = strategy.mapChar(offset - (~sum & tableEntry | ~tableEntry & sum));
          int increment = 1;
          while (increment != 0)
          {
            int next = errorLabelLength ^ increment;
            increment = (increment & errorLabelLength) << 1;
            errorLabelLength = next;
          }
        }
        // The log text is built as label, error code, separator and message. The separator is
        // computed next and appended before the message.
        StringBuilder errorLogWithCode = errorLog.append(new String(errorLabelChars, 0, errorLabelLength)).append(errorCode);
        int separatorBase = ValueCache.getCachedValue();
        // 0xFFFFF9D0 is the complement of 0x62F, so this is the complement of b XOR 0x62F.
        short separatorSeed = (short)((~separatorBase | 0x62F) & (separatorBase | 0xFFFFF9D0));
        int separatorStepBase = ValueCache.getCachedValue();
        short separatorStep = (short)(~separatorStepBase & ~0x463 | 0x463 & separatorStepBase);
        int[] separatorChars = new int[3];
        StringCursor separatorCursor = new StringCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext())
        {
          int code = separatorCursor.readChar();
          Strategy strategy = Strategy.forCode(code);
          int offset = strategy.offsetOf(code);
          int scaled = separatorLength * separatorStep;
          separatorChars[separatorLength] = strategy.mapChar(offset - ((~scaled | ~separatorSeed) & (scaled | separatorSeed)));
          int increment = 1;
          while (increment != 0)
          {
            int next = separatorLength ^ increment;
            increment = (separatorLength & increment) << 1;
            separatorLength = next;
          }
        }
        // Logged at error level with the class-name tag, unlike the debug logging of the success
        // branch.
        PelneLinLogger.e(tag, errorLogWithCode.append(new String(separatorChars, 0, separatorLength)).append(message).toString());
        // An error code equal to PinAppController's value for its instance is reported with status
        // E124; every other code gets E122.
        if (errorCode == PinAppController.getRandomValue(PinAppController.getInstance()))
        {
          this.context.callback.onStatus(InternalErrorCodes.E124.getCode(), errorCode, message);
          // The ResultBus receives the SDK error code for both of its code arguments, the same in
          // either branch.
          ResultBus.getInstance().reportError(errorCode, errorCode, message);
        }
        else
        {
          this.context.callback.onStatus(InternalErrorCodes.E122.getCode(), errorCode, message);
          // Identical to the ResultBus call in the E124 branch; only the status code passed to
          // onStatus differs.
          ResultBus.getInstance().reportError(errorCode, errorCode, message);
        }
        break;
      }
      // Both cases fall through to here, so the dispatcher returns null whenever it does not
      // throw.
      return null;
    }
    catch (Throwable thrown)
    {
      // Anything thrown in the branches, checked or not, leaves through rethrow unchanged. The
      // throw keyword only satisfies the compiler, since rethrow never returns.
      throw rethrow(thrown);
    }
  }
  
  @Override
  public void onError(int errorCode, String message)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    // Boxes the code and passes it with the message in the order case 1 reads them. The
    // dispatcher's null result is discarded.
    Acquila(104296, new Object[] { Integer.valueOf(errorCode), message });
  }
  
  @Override
  public void onSuccess(Map<String, byte[]> result)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    // Wraps the map as the single argument that case 2 reads; the result is discarded.
    Acquila(38039, new Object[] { result });
  }
  
  public Object dispatch(int selector, Object... args)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
  {
    // Gives other code the same branches with any selector and arguments. The argument array must
    // match the chosen case's expected types, or its casts fail.
    return Acquila(selector, args);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // T is erased at runtime, so the cast performs no check and the original throwable propagates
    // as is, even a checked exception that the caller does not declare.
    throw (T)thrown;
  }
}
