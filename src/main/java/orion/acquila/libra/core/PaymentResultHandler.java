package orion.acquila.libra.core;

import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;

import androidx.compose.ui.focus.a_2;


import com.pelriren.pelnelin.PelneLinService;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentResultHandler implements OperationListener {

  private Object dispatch(final int key, final Object... args) {
    switch (key % (RandomSource2.nextInt() ^ 0x1b01ea8)) {
      case 629: {
        Object response = args[0];

        // Decode the JSON key that holds the tag/value list.
        short listKeyMask = (short) (CharSeed.get() ^ 0xffffedaa);
        int[] listKeyChars = new int[11];
        CodePointReader listKeyReader = new CodePointReader("");
        int listKeyLength = 0;
        while (listKeyReader.hasNext()) {
          int codePoint = listKeyReader.next();
          CharCodec codec = CharCodec.forChar(codePoint);
          listKeyChars[listKeyLength] = codec.fromCode(codec.toCode(codePoint) - (listKeyMask ^ listKeyLength));
          listKeyLength++;
        }
        String listKey = new String(listKeyChars, 0, listKeyLength);

        short prefixXor = (short) (CharSeed.get() ^ 0xffffd4ef);
        short prefixStep = (short) (CharSeed.get() ^ 0xfffff6d5);
        int[] prefixChars = new int[18];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
          int codePoint = prefixReader.next();
          CharCodec codec = CharCodec.forChar(codePoint);
          prefixChars[prefixLength] = codec.fromCode((prefixLength * prefixStep ^ prefixXor) + codec.toCode(codePoint));
          prefixLength++;
        }
        PelneLinLogger.wtf(new String(prefixChars, 0, prefixLength) + response.toString());

        try {
          if (response.toString().equals("") || response.toString().trim().charAt(0) == '['
                  || !PelneLinService.isJSONValid(response.toString())) {
            return null;
          }
          JSONObject json = new JSONObject(response.toString());
          Moshi.Builder listBuilder = new Moshi.Builder();
          JsonAdapter listAdapter = listBuilder.build().adapter(Types.newParameterizedType(List.class, TagValue.class));
          if (!json.has(listKey)) {
            return null;
          }
          Iterator iterator = ((List) listAdapter.fromJson(json.get(listKey).toString())).iterator();

          // Find the entry whose tag matches and take its value as the transaction result JSON.
          String resultJson = null;
          while (iterator.hasNext()) {
            TagValue entry = (TagValue) iterator.next();
            String tag = entry.getTag();
            short tagSeed = (short) (TagSeed.get() ^ 0x446c);
            int[] tagChars = new int[4];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
              int codePoint = tagReader.next();
              CharCodec codec = CharCodec.forChar(codePoint);
              tagChars[tagLength] = a_2.w(tagSeed & tagLength, tagSeed | tagLength, codec.toCode(codePoint), codec);
              tagLength++;
            }
            if (tag.equalsIgnoreCase(new String(tagChars, 0, tagLength))) {
              resultJson = entry.getValue();
              break;
            }
          }

          if (resultJson == null || resultJson.equalsIgnoreCase("")) {
            return null;
          }
          Moshi.Builder builder = new Moshi.Builder();
          Moshi parser = builder.build();
          TransactionResult result = (TransactionResult) parser.adapter(TransactionResult.class).fromJson(resultJson);
          ApiResponse payload = (ApiResponse) parser.adapter(ApiResponse.class).fromJson((String) response);
          if (payload == null || result == null) {
            return null;
          }
          Map<String, String> customMessage = result.getCustomMessage();
          if (customMessage == null) {
            customMessage = new HashMap<>();
          }
          TaskOwner dataService = TaskOwner.getInstance();

          short firstSeed = (short) (KeySeed.get() ^ 0x6668);
          int[] firstChars = new int[4];
          CodePointReader firstReader = new CodePointReader("");
          int firstLength = 0;
          while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            short[] keys = KeyTable.keys;
            short tableKey = keys[firstLength % keys.length];
            firstChars[firstLength] = codec.fromCode(code - (tableKey ^ (firstSeed + firstLength)));
            firstLength++;
          }
          String firstMessage = customMessage.get(new String(firstChars, 0, firstLength));

          String secondKey = StringDecoder.decode("", (short) (CharSeed.get() ^ 0xffff8b7a),
                  (short) (CharSeed.get() ^ 0xffff8ddc));
          String secondMessage = customMessage.get(secondKey);

          short thirdSeed = (short) (MessageSeed.get() ^ 0x1585);
          short thirdShift = (short) (MessageSeed.get() ^ 0x29d8);
          int[] thirdChars = new int[10];
          CodePointReader thirdReader = new CodePointReader("");
          int thirdLength = 0;
          while (thirdReader.hasNext()) {
            int codePoint = thirdReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            int offset = thirdSeed + thirdLength;
            thirdChars[thirdLength] = a_2.A(offset & code, offset | code, thirdShift, codec);
            thirdLength++;
          }
          String thirdMessage = customMessage.get(new String(thirdChars, 0, thirdLength));

          short fourthSeed = (short) (CharSeed.get() ^ 0xffff8dfa);
          int[] fourthChars = new int[15];
          CodePointReader fourthReader = new CodePointReader("");
          int fourthLength = 0;
          while (fourthReader.hasNext()) {
            int codePoint = fourthReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            fourthChars[fourthLength] = codec.fromCode(fourthSeed + fourthSeed + fourthLength + code);
            fourthLength++;
          }
          String fourthMessage = customMessage.get(new String(fourthChars, 0, fourthLength));

          short fifthSeed = (short) (RandomSource2.nextInt() ^ 0x7082);
          int[] fifthChars = new int[15];
          CodePointReader fifthReader = new CodePointReader("");
          int fifthLength = 0;
          while (fifthReader.hasNext()) {
            int codePoint = fifthReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            int tripled = fifthSeed + fifthSeed + fifthSeed;
            fifthChars[fifthLength] = a_2.w(tripled & fifthLength, tripled | fifthLength, code, codec);
            fifthLength++;
          }
          String fifthMessage = customMessage.get(new String(fifthChars, 0, fifthLength));

          dataService.saveSettings(new SessionParams(firstMessage, secondMessage, thirdMessage, fourthMessage, fifthMessage));
          String refusalCode = result.getRefusalCode();

          short codeSeed = (short) (CodeSeed.get() ^ 0xffffd5ac);
          int[] codeChars = new int[2];
          CodePointReader codeReader = new CodePointReader("");
          int codeLength = 0;
          while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            int doubled = codeSeed + codeSeed;
            codeChars[codeLength] = a_2.w(doubled & codeLength, doubled | codeLength, code, codec);
            codeLength++;
          }

          // This refusal code is sent on to the server gateway; any other result completes the transaction.
          if (refusalCode.equalsIgnoreCase(new String(codeChars, 0, codeLength))) {
            this.host.sendBytes(
                TransactionController.getServerGateway(this.host).encode(payload),
                new RefusalCallback(this, result));
            TaskOwner.getInstance().clear();
            return null;
          }
          TransactionController.getTransactionListener(this.host).onCompleted(result);
          TaskOwner.getInstance().clear();
          return null;
        } catch (Exception e) {
          PelneLinLogger.logStackTrace(e, false);
          PelneLinError error = new PelneLinError();
          error.setErrorCode(InternalErrorCodes.E100);
          error.setInternalErrorMessage(e.getLocalizedMessage());
          TransactionResult result = new TransactionResult();
          result.setTransactionError(error);
          TransactionController.getTransactionListener(this.host).onCompleted(result);
          return null;
        }
      }
      case 861: {
        TransactionResult result = new TransactionResult();
        PelneLinError error = new PelneLinError();
        error.setErrorCode(ApiErrorMapper.mapErrorCode((Integer) args[0], (Integer) args[1]));
        error.setInternalErrorCode((Integer) args[0]);
        error.setInternalErrorSubCode((Integer) args[1]);
        error.setInternalErrorMessage((String) args[2]);
        result.setTransactionError(error);

        TransactionController.getTransactionListener(this.host).onCompleted(result);
        return null;
      }
      case 624: {
        TransactionResult result = new TransactionResult();
        PelneLinError error = new PelneLinError();
        error.setErrorCode((InternalErrorCodes) args[0]);
        error.setInternalErrorMessage((String) args[1]);
        result.setTransactionError(error);

        TransactionController.getTransactionListener(this.host).onCompleted(result);
        return null;
      }
      default: return null;
    }
  }

   final TransactionController host;


  public PaymentResultHandler(TransactionController host) {
      this.host = host;
  }


  public static int xor(int first, int second) {
    return (~first | ~second) & (first | second);
  }

  @Override
  public void onSuccess2(Object response) {
      this.dispatch(79157, response);
  }

  @Override
  public void onStatus(int code, int subCode, String message) {
      this.dispatch(861, code, subCode, message);
  }

  @Override
  public void onError(InternalErrorCodes code, String message) {
      this.dispatch(102465, code, message);
  }

  public Object invoke(int key, Object... args) {
      return this.dispatch(key, args);
  }
}
