/*
 * Adapts the three OperationListener callbacks of a custom request to a CustomRequestListener,
 * sending each one through a single dispatch method keyed by an integer id. Error and status
 * callbacks become PelneLinError reports. A success response that is a JSON object with a tag list
 * is searched for a data tag. For TransactionResult requests, the result is parsed, session
 * settings are saved from its custom message, and the controller either sends bytes, starts PIN
 * entry, or hands the result over with an SCA flag. Other responses are passed on as they are or
 * converted to the requested class, and an exception on that path becomes an E100 error.
 */
package com.pelriren.pelnelin;

import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;


import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.CardInfo;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import orion.acquila.libra.core.ApiErrorMapper;
import orion.acquila.libra.core.CharCodec;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.ApiResponse;
import orion.acquila.libra.core.CodecUtil;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.MersenneTwister;
import orion.acquila.libra.core.OperationListener;
import orion.acquila.libra.core.RandomSource;
import orion.acquila.libra.core.ScaPayload;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.SeedSource;
import orion.acquila.libra.core.SessionParams;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.StringDecoder;
import orion.acquila.libra.core.TagValue;
import orion.acquila.libra.core.TaskOwner;
import orion.acquila.libra.core.TransactionController;
import orion.acquila.libra.core.ValueCache;

/**
 * Callback object bound to one service, one requested response class and one listener. It keeps no
 * state beyond those three values, so each instance serves exactly one custom request.
 */
class PelneLinService$8 implements OperationListener {
   // $FF: synthetic field
   final Class val$responseClass;
   // $FF: synthetic field
   final CustomRequestListener val$listener;
   // $FF: synthetic field
   final PelneLinService this$0;

   /**
    * Stores the enclosing service, the class the caller wants the response parsed into (Void,
    * String, TransactionResult or another Moshi-readable class) and the listener that receives the
    * outcome.
    */
   public PelneLinService$8(final PelneLinService service, final Class responseClass, final CustomRequestListener listener) {
      this.this$0 = service;
      this.val$responseClass = responseClass;
      this.val$listener = listener;
   }

   /**
    * Forwards a failure code and message to dispatch with a fixed id; the branch that casts its
    * arguments to an InternalErrorCodes and a String handles it.
    */
   @Override
   public void onError(InternalErrorCodes code, String message) {
      this.dispatch(15348, code, message);
   }

   /**
    * Forwards the raw response to dispatch with a fixed id; the response parsing branch reads it
    * as args[0].
    */
   @Override
   public void onSuccess2(Object response) {
      this.dispatch(91427, response);
   }

   /**
    * Forwards a numeric status to dispatch with a fixed id; the branch that casts two Integers and
    * a String handles it.
    */
   @Override
   public void onStatus(int code, int subCode, String message) {
      this.dispatch(25401, code, subCode, message);
   }

   /**
    * Public entry to the same dispatch, so callers can pass any id with matching arguments; every
    * path that returns gives null.
    */
   public Object invoke(int methodId, Object... args) {
      return this.dispatch(methodId, args);
   }

   /**
    * Chooses a branch from methodId and casts args to the types that branch expects, so a wrong
    * argument count or type throws before the listener is told anything.
    */
   private Object dispatch(int methodId, Object... args) {
      // Index into the log prefix being built; it is declared here but only used in the success
      // branch and starts at 0.
      int prefixLength = 0;
      // The divisor comes from ConstantPool.getKey(), so the id-to-branch mapping depends on that
      // key. Java's % keeps the sign of methodId, so a negative id gives a selector of zero or
      // below, matches no branch, and returns null.
      int selector = methodId % (ConstantPool.getKey() ^ 0x1b01ea8);
      // Three remainders are recognised; any other value falls to the return of null without
      // touching the listener.
      if (selector != 624) {
         if (selector != 629) {
            if (selector != 861) {
               return null;
            }
            // Status branch: a code, a subcode and a message, in the order onStatus passes them.
            int errorCode = (Integer) args[0];
            int errorSubCode = (Integer) args[1];
            String message = (String) args[2];
            PelneLinError error = new PelneLinError();
            // The public error code is derived from both numbers by ApiErrorMapper, while the raw
            // pair and message are kept as internal details for the listener.
            error.setErrorCode(ApiErrorMapper.mapErrorCode(errorCode, errorSubCode));
            error.setInternalErrorCode(errorCode);
            error.setInternalErrorSubCode(errorSubCode);
            error.setInternalErrorMessage(message);
            this.val$listener.onCustomRequestError(error);
         } else {
            // Success branch: the response is used through toString() for checks and logging, and
            // is cast to String where Moshi reads it, so a non-String response ends in the E100
            // report.
            Object response = args[0];
            // Decode the key under which the tag list is stored.
            int listSeed = SecureRng.seed();
            // The two constants are bitwise complements in their low 16 bits, so this expression
            // equals listSeed XOR the second constant, cut to a short; the same pattern recurs in
            // the other key blocks.
            short listBase = (short) ((~listSeed | 0xffff89b5) & (listSeed | 0x764a));
            int listStepSeed = SecureRng.seed();
            short listStep = (short) ((~listStepSeed | 0xffffef19) & (listStepSeed | 0x10e6));
            int[] codes = new int[11];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
               int codePoint = cursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               int charValue = codec.toValue(codePoint);
               short[] keys = KeyTable.keys;
               short mask = keys[length % keys.length];
               // Offset grows by listStep per index and starts at twice listBase; for example,
               // listStep 3, listBase 10 and index 2 give 6 + 20 = 26.
               int offset = length * listStep + (listBase + listBase);
               // (mask | offset) & (~mask | ~offset) is mask XOR offset, and that value is added
               // to the character's value before it is turned back into a code point.
               codes[length] = codec.fromValue(((mask | offset) & (~mask | ~offset)) + charValue);
               // (n | 1) + (n & 1) equals n + 1: n = 4 gives 5 + 0 and n = 5 gives 5 + 1, so this
               // is a plain increment.
               length = (length | 1) + (length & 1);
            }
            // Only the filled part of the array is used, so the key has exactly as many characters
            // as the cursor produced.
            String listKey = new String(codes, 0, length);
            StringBuilder builder = new StringBuilder();
            // Decode the log prefix for the raw response.
            int prefixSeed = RandomSource.seed();
            short prefixBase = (short) (~prefixSeed & 0x42c | ~0x42c & prefixSeed);
            int prefixStepSeed = RandomSource.seed();
            short prefixStep = (short) (~prefixStepSeed & 0x2fa9 | ~0x2fa9 & prefixStepSeed);
            int[] prefixCodes = new int[18];
            StringCursor prefixCursor = new StringCursor("");
            while (prefixCursor.hasNext()) {
               int codePoint = prefixCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               int charValue = codec.toValue(codePoint);
               short[] keys = KeyTable.keys;
               short mask = keys[prefixLength % keys.length];
               int offset = prefixLength * prefixStep;
               int carry = prefixBase;
               // Adds prefixBase to offset using only XOR and AND. For example, offset 6 and carry
               // 3 step to (5, 4), then (1, 8), then (9, 0), giving 9 = 6 + 3.
               while (carry != 0) {
                  int sum = offset ^ carry;
                  carry = (offset & carry) << 1;
                  offset = sum;
               }
               // Here the mask XOR offset value is subtracted rather than added, the reverse of
               // the list-key block.
               prefixCodes[prefixLength] = codec.fromValue(charValue - (~mask & offset | ~offset & mask));
               prefixLength = (prefixLength & 1) + (prefixLength | 1);
            }
            // Logs the decoded prefix followed by the full raw response at the wtf level. This
            // line sits before any try, so a null response throws out of dispatch instead of
            // reaching the listener.
            PelneLinLogger.wtf(builder.append(new String(prefixCodes, 0, prefixLength)).append(response.toString()).toString());
            Throwable failure;
            failed: {
               plain: {
                  List tags;
                  Iterator iterator;
                  try {
                     // Empty text, text whose first non-blank character is '[', or invalid JSON
                     // skips tag parsing and goes to the plain handling below. A response of only
                     // whitespace makes charAt(0) throw, which lands in the E100 report.
                     if (response.toString().equals("") || response.toString().trim().charAt(0) == '['
                           || !PelneLinService.isJSONValid(response.toString())) {
                        break plain;
                     }
                     String json = response.toString();
                     JSONObject object = new JSONObject(json);
                     Moshi.Builder config = new Moshi.Builder();
                     // The adapter reads a JSON array into a List of TagValue; the array is
                     // fetched from the object and written back to text at the read below.
                     JsonAdapter listAdapter = config.build().adapter(Types.newParameterizedType(List.class, TagValue.class));
                     // A valid JSON object without the tag list is also treated as a plain
                     // response.
                     if (!object.has(listKey)) {
                        break plain;
                     }
                     tags = (List) listAdapter.fromJson(object.get(listKey).toString());
                     iterator = tags.iterator();
                  } catch (Exception e) {
                     failure = e;
                     break failed;
                  }
                  // Walks the tags in order until the first tag whose name matches the data tag
                  // ignoring case; value stays null if none matches.
                  while (true) {
                     String value;
                     found: {
                        TagValue tag;
                        String tagName;
                        try {
                           if (!iterator.hasNext()) {
                              value = null;
                              break found;
                           }
                           tag = (TagValue) iterator.next();
                           tagName = tag.getTag();
                        } catch (Exception e) {
                           failure = e;
                           break failed;
                        }
                        // Decode the tag that carries the response data.
                        int dataSeed = ConstantPool.seed();
                        // XOR of the seed with a constant, cut to a short; dataStep below is a
                        // direct XOR as well.
                        short dataBase = (short) (~dataSeed & 0x3f56 | ~0x3f56 & dataSeed);
                        short dataStep = (short) (ConstantPool.seed() ^ 0x7038);
                        int[] dataCodes = new int[4];
                        StringCursor dataCursor = new StringCursor("");
                        int dataLength = 0;
                        while (dataCursor.hasNext()) {
                           int codePoint = dataCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           int charValue = codec.toValue(codePoint);
                           int offset = dataLength * dataStep;
                           // Subtracts dataBase XOR (index times dataStep); for example, index 0
                           // gives an offset of 0, so the first character is shifted by dataBase
                           // alone.
                           dataCodes[dataLength] = codec.fromValue(charValue - (~dataBase & offset | ~offset & dataBase));
                           int carry = 1;
                           // Carry loop that adds 1 to dataLength, moving to the next output slot.
                           while (carry != 0) {
                              int sum = dataLength ^ carry;
                              carry = (carry & dataLength) << 1;
                              dataLength = sum;
                           }
                        }
                        String dataTag = new String(dataCodes, 0, dataLength);
                        try {
                           // The continue leaves the labelled block and goes to the next iteration
                           // of the tag loop.
                           if (!tagName.equalsIgnoreCase(dataTag)) {
                              continue;
                           }
                           value = tag.getValue();
                        } catch (Exception e) {
                           failure = e;
                           break failed;
                        }
                     }
                     Object parsed;
                     ApiResponse elements;
                     TransactionResult result;
                     Map<String, String> customMessage;
                     TaskOwner owner;
                     parsedBlock: {
                        TransactionResult fallbackResult;
                        Iterator fallbackIterator;
                        try {
                           // An empty value is handled the same way as a missing data tag.
                           if (value != null && !value.equalsIgnoreCase("")) {
                              Moshi.Builder config = new Moshi.Builder();
                              Moshi adapters = config.build();
                              // For TransactionResult, only the data tag's value is parsed; for
                              // any other class, the whole response is parsed. The ApiResponse on
                              // the next line is always read from the whole response.
                              parsed = adapters.adapter(this.val$responseClass).fromJson(this.val$responseClass != TransactionResult.class ? (String) response : value);
                              elements = (ApiResponse) adapters.adapter(ApiResponse.class).fromJson((String) response);
                              // result is non-null only when the requested class is
                              // TransactionResult, which is what allows the later cast of parsed
                              // to TransactionResult.
                              if (this.val$responseClass == TransactionResult.class) {
                                 result = (TransactionResult) parsed;
                              } else {
                                 result = null;
                              }
                              // Both a non-TransactionResult request and an ApiResponse that
                              // parses to null end here with an E100 error and no further
                              // processing.
                              if (elements != null && result != null) {
                                 customMessage = result.getCustomMessage();
                                 // Replacing a missing custom message with an empty map keeps the
                                 // key lookups below from failing; absent keys then yield null
                                 // values.
                                 if (customMessage == null) {
                                    customMessage = new HashMap<>();
                                 }
                                 owner = TaskOwner.getInstance();
                                 break parsedBlock;
                              }
                              this.val$listener.onCustomRequestError(new PelneLinError(InternalErrorCodes.E100));
                              return null;
                           }
                           // This unlabelled break exits the tag loop, not the labelled block, so
                           // control reaches the plain handling, which delivers or converts the
                           // whole response.
                           if (this.val$responseClass != TransactionResult.class) {
                              break;
                           }
                           // The fallback result starts empty and is filled by scanning the same
                           // tag list again from the beginning.
                           fallbackResult = new TransactionResult();
                           fallbackIterator = tags.iterator();
                        } catch (Exception e) {
                           failure = e;
                           break failed;
                        }
                        // Without a data tag, build the result from the individual tags.
                        while (true) {
                           TagValue entry;
                           String entryTag;
                           try {
                              // Once every tag has been scanned, the fallback result is delivered.
                              // No settings are saved, no SCA is resolved and no bytes are sent on
                              // this path.
                              if (!fallbackIterator.hasNext()) {
                                 this.val$listener.onGetCustomResponse(fallbackResult);
                                 return null;
                              }
                              entry = (TagValue) fallbackIterator.next();
                              entryTag = entry.getTag();
                           } catch (Exception e) {
                              failure = e;
                              // Breaking this loop leads to the break of the failed block after
                              // it, so the caught exception is reported as E100.
                              break;
                           }
                           int refusalSeed = SeedSource.seed();
                           short refusalKey = (short) ((~refusalSeed | 0xfffffb7c) & (refusalSeed | 0x483));
                           int[] refusalCodes = new int[3];
                           StringCursor refusalCursor = new StringCursor("");
                           int refusalLength = 0;
                           while (refusalCursor.hasNext()) {
                              int codePoint = refusalCursor.next();
                              CharCodec codec = CharCodec.forCodePoint(codePoint);
                              refusalCodes[refusalLength] = DecodeMath.decode(refusalKey & refusalLength, refusalKey | refusalLength, codec.toValue(codePoint), codec);
                              // Same (n | 1) + (n & 1) increment as above.
                              refusalLength = (refusalLength | 1) + (refusalLength & 1);
                           }
                           String refusalTag = new String(refusalCodes, 0, refusalLength);
                           String messageTag;
                           try {
                              // The refusal tag's value is hex text converted by
                              // CodecUtil.hexToText. The continue skips the custom message check
                              // for that tag.
                              if (entryTag.equalsIgnoreCase(refusalTag)) {
                                 fallbackResult.setRefusalCode(CodecUtil.hexToText(entry.getValue()));
                                 continue;
                              }
                              messageTag = entry.getTag();
                           } catch (Exception e) {
                              failure = e;
                              break;
                           }
                           int customSeed = RandomSource.seed();
                           short customBase = (short) (~customSeed & 0x5e8a | ~0x5e8a & customSeed);
                           int customStepSeed = RandomSource.seed();
                           short customStep = (short) ((~customStepSeed | 0xffffe6b6) & (customStepSeed | 0x1949));
                           int[] customCodes = new int[4];
                           StringCursor customCursor = new StringCursor("");
                           int customLength = 0;
                           while (customCursor.hasNext()) {
                              int codePoint = customCursor.next();
                              CharCodec codec = CharCodec.forCodePoint(codePoint);
                              // customLength rises by one per character, so each output slot is
                              // filled in order.
                              customCodes[customLength] = a_2.e(customBase & customLength, customBase | customLength, codec.toValue(codePoint), customStep, codec);
                              customLength++;
                           }
                           String customTag = new String(customCodes, 0, customLength);
                           try {
                              // The value must be a JSON object with string values; if several
                              // tags match, the last one overwrites the earlier map.
                              if (messageTag.equalsIgnoreCase(customTag)) {
                                 Moshi.Builder config = new Moshi.Builder();
                                 fallbackResult.setCustomMessage((Map) config.build()
                                       .adapter(Types.newParameterizedType(Map.class, String.class, String.class))
                                       .fromJson(entry.getValue()));
                              }
                           } catch (Exception e) {
                              failure = e;
                              break;
                           }
                        }
                        // Reached only when a fallback step broke out with failure set, so the
                        // error report below runs.
                        break failed;
                     }
                     // Decode the five custom message keys for the session parameters.
                     int firstSeed = ConstantPool.seed();
                     // The key comes from StringDecoder with a seed-derived short, unlike the
                     // inline decoding used for the other four keys.
                     String firstKey = StringDecoder.decode("", (short) ((~firstSeed | 0xffff8e04) & (firstSeed | 0x71fb)));
                     String firstValue;
                     try {
                        // customMessage is never null here, because of the empty-map substitution
                        // above.
                        firstValue = customMessage.get(firstKey);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     short secondMask = (short) (ValueCache.seed() ^ 0xffff8043);
                     int[] secondCodes = new int[10];
                     StringCursor secondCursor = new StringCursor("");
                     int secondLength = 0;
                     while (secondCursor.hasNext()) {
                        int codePoint = secondCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // (~i | ~m) & (m | i) is i XOR m, so each character is shifted down by its
                        // index XOR secondMask.
                        secondCodes[secondLength] = codec.fromValue(codec.toValue(codePoint) - ((~secondLength | ~secondMask) & (secondMask | secondLength)));
                        int carry = 1;
                        // Carry loop that adds 1 to secondLength.
                        while (carry != 0) {
                           int sum = secondLength ^ carry;
                           carry = (carry & secondLength) << 1;
                           secondLength = sum;
                        }
                     }
                     String secondKey = new String(secondCodes, 0, secondLength);
                     String secondValue;
                     try {
                        secondValue = customMessage.get(secondKey);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     short thirdBase = (short) (ValueCache.seed() ^ 0xffffe726);
                     short thirdStep = (short) (ValueCache.seed() ^ 0xffffcb56);
                     int[] thirdCodes = new int[10];
                     StringCursor thirdCursor = new StringCursor("");
                     int thirdLength = 0;
                     while (thirdCursor.hasNext()) {
                        int codePoint = thirdCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        int offset = thirdLength * thirdStep;
                        // mixed is thirdBase XOR (index times thirdStep).
                        int mixed = ~thirdBase & offset | ~offset & thirdBase;
                        // (a & b) + (a | b) equals a + b; for example, 5 and 3 give 1 + 7 = 8, so
                        // mixed is added to the character value.
                        thirdCodes[thirdLength] = codec.fromValue((mixed & charValue) + (mixed | charValue));
                        thirdLength = (thirdLength | 1) + (thirdLength & 1);
                     }
                     String thirdKey = new String(thirdCodes, 0, thirdLength);
                     String thirdValue;
                     try {
                        thirdValue = customMessage.get(thirdKey);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     int fourthSeed = ConstantPool.seed();
                     short fourthBase = (short) ((~fourthSeed | 0xffffbb17) & (fourthSeed | 0x44e8));
                     int[] fourthCodes = new int[15];
                     StringCursor fourthCursor = new StringCursor("");
                     int fourthLength = 0;
                     while (fourthCursor.hasNext()) {
                        int codePoint = fourthCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        int offset = fourthBase;
                        int carry = fourthLength;
                        // Adds the index to fourthBase, so each character is shifted down by
                        // fourthBase + index; for example, base 10 at index 3 gives 13.
                        while (carry != 0) {
                           int sum = offset ^ carry;
                           carry = (offset & carry) << 1;
                           offset = sum;
                        }
                        fourthCodes[fourthLength] = codec.fromValue(charValue - offset);
                        fourthLength = (fourthLength | 1) + (fourthLength & 1);
                     }
                     String fourthKey = new String(fourthCodes, 0, fourthLength);
                     String fourthValue;
                     try {
                        fourthValue = customMessage.get(fourthKey);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     int fifthSeed = MersenneTwister.readInt();
                     short fifthBase = (short) ((~fifthSeed | 0xffffe152) & (fifthSeed | 0x1ead));
                     int[] fifthCodes = new int[15];
                     StringCursor fifthCursor = new StringCursor("");
                     int fifthLength = 0;
                     while (fifthCursor.hasNext()) {
                        int codePoint = fifthCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        short[] keys = KeyTable.keys;
                        short mask = keys[fifthLength % keys.length];
                        // (b & i) + (b | i) is b + i, and the mask XOR that sum is then
                        // subtracted.
                        int offset = (fifthBase & fifthLength) + (fifthBase | fifthLength);
                        fifthCodes[fifthLength] = codec.fromValue(charValue - ((mask | offset) & (~mask | ~offset)));
                        fifthLength++;
                     }
                     String fifthKey = new String(fifthCodes, 0, fifthLength);
                     String refusalCode;
                     try {
                        String fifthValue = customMessage.get(fifthKey);
                        // The five values are passed in lookup order, and any key that was absent
                        // contributes a null.
                        owner.saveSettings(new SessionParams(firstValue, secondValue, thirdValue, fourthValue, fifthValue));
                        // The refusal code comes from the parsed result. A null code makes the
                        // equalsIgnoreCase call below throw, which ends in the E100 report.
                        refusalCode = result.getRefusalCode();
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     // Decode the refusal code that triggers sending the valid bytes.
                     int validSeed = SecureRng.seed();
                     short validBase = (short) (~validSeed & 0x113f | ~0x113f & validSeed);
                     int validStepSeed = SecureRng.seed();
                     short validStep = (short) ((~validStepSeed | 0xfffff64a) & (validStepSeed | 0x9b5));
                     int[] validCodes = new int[2];
                     StringCursor validCursor = new StringCursor("");
                     int validLength = 0;
                     while (validCursor.hasNext()) {
                        int codePoint = validCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        validCodes[validLength] = androidx.compose.ui.focus.a_2.y(validBase, validLength, codec.toValue(codePoint), validStep, codec);
                        validLength = (validLength | 1) + (validLength & 1);
                     }
                     String validBytesCode = new String(validCodes, 0, validLength);
                     SCAType scaType;
                     TransactionController session;
                     try {
                        // A matching refusal code skips SCA handling entirely. The ApiResponse is
                        // encoded and sent through the controller, with a CustomCallbackListener
                        // holding the listener and the parsed result.
                        if (refusalCode.equalsIgnoreCase(validBytesCode)) {
                           PelneLinService.access$200(this.this$0)
                                 .sendBytes(PelneLinService.access$600(this.this$0).encode(elements),
                                 new CustomCallbackListener(this.val$listener, parsed));
                           TaskOwner.getInstance().isReady();
                           return null;
                        }
                        // The default is no SCA; a resolved type is used only when the result
                        // names a card type.
                        scaType = SCAType.noSCA;
                        if (result.getCardType() != null) {
                           CardInfo info = new CardInfo();
                           info.setCardType(result.getCardType());
                           // The SCA type is resolved from the card type together with the full
                           // ApiResponse.
                           scaType = PelneLinService.access$600(this.this$0).resolveScaType(info, elements);
                        }
                        // The controller is given the SCA type before the transaction data is set
                        // on it below.
                        PelneLinService.access$200(this.this$0).setScaType(scaType);
                        session = PelneLinService.access$200(this.this$0);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     int numberSeed = ConstantPool.seed();
                     short numberBase = (short) ((~numberSeed | 0xfffff4e6) & (numberSeed | 0xb19));
                     int numberStepSeed = ConstantPool.seed();
                     short numberStep = (short) (~numberStepSeed & 0x46b5 | ~0x46b5 & numberStepSeed);
                     int[] numberCodes = new int[6];
                     StringCursor numberCursor = new StringCursor("");
                     int numberLength = 0;
                     while (numberCursor.hasNext()) {
                        int codePoint = numberCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        // The carry loop leaves offset equal to numberBase + index.
                        int offset = numberBase;
                        int carry = numberLength;
                        while (carry != 0) {
                           int sum = offset ^ carry;
                           carry = (carry & offset) << 1;
                           offset = sum;
                        }
                        numberCodes[numberLength] = androidx.compose.ui.focus.a_2.A(offset & charValue, charValue | offset, numberStep, codec);
                        numberLength = (numberLength | 1) + (numberLength & 1);
                     }
                     String numberKey = new String(numberCodes, 0, numberLength);
                     long numberValue;
                     try {
                        String numberText = customMessage.get(numberKey);
                        // A missing key throws here and a non-numeric value throws in parseLong;
                        // both cases end in the E100 report.
                        Objects.requireNonNull(numberText);
                        numberValue = Long.parseLong(numberText);
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     int textSeed = MersenneTwister.readInt();
                     short textBase = (short) ((~textSeed | 0xffffb8af) & (textSeed | 0x4750));
                     int[] textCodes = new int[3];
                     StringCursor textCursor = new StringCursor("");
                     int textLength = 0;
                     while (textCursor.hasNext()) {
                        int codePoint = textCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        // Adding textBase to itself doubles it, and the next loop adds the index;
                        // for example, base 7 at index 2 gives 16, which is added to the character
                        // value.
                        int carry = textBase;
                        int offset = carry;
                        while (carry != 0) {
                           int sum = offset ^ carry;
                           carry = (carry & offset) << 1;
                           offset = sum;
                        }
                        int indexCarry = textLength;
                        while (indexCarry != 0) {
                           int sum = offset ^ indexCarry;
                           indexCarry = (indexCarry & offset) << 1;
                           offset = sum;
                        }
                        textCodes[textLength] = codec.fromValue((offset & charValue) + (charValue | offset));
                        textLength++;
                     }
                     String textKey = new String(textCodes, 0, textLength);
                     StringBuilder scaLog;
                     try {
                        String textValue = customMessage.get(textKey);
                        byte[] data = new byte[0];
                        // The payload carries the parsed number, the text value, the whole custom
                        // message, an empty byte array and false.
                        session.setTransactionDataValue(new ScaPayload(numberValue, textValue, customMessage, data, false));
                        // The service component reached through access$000 is reset after the
                        // transaction data is stored.
                        PelneLinService.access$000(this.this$0).reset();
                        scaLog = new StringBuilder();
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     short nameBase = (short) (ConstantPool.seed() ^ 0x1721);
                     int[] nameCodes = new int[11];
                     StringCursor nameCursor = new StringCursor("");
                     int nameLength = 0;
                     while (nameCursor.hasNext()) {
                        int codePoint = nameCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        // offset starts at twice nameBase and the loop adds nameBase once more, so
                        // it ends at three times nameBase; for example, 5 gives 15.
                        int offset = nameBase + nameBase;
                        int carry = nameBase;
                        while (carry != 0) {
                           int sum = offset ^ carry;
                           carry = (offset & carry) << 1;
                           offset = sum;
                        }
                        nameCodes[nameLength] = androidx.compose.ui.focus.a_2.w(offset, nameLength, charValue, codec);
                        nameLength = (nameLength | 1) + (nameLength & 1);
                     }
                     String namePrefix = new String(nameCodes, 0, nameLength);
                     StringBuilder scaLogWithName;
                     try {
                        // Builds the log line as the decoded name prefix followed by the SCA
                        // type's name; the ordinal part is appended below.
                        scaLogWithName = scaLog.append(namePrefix).append(scaType.name());
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                     int ordinalSeed = ValueCache.seed();
                     // Same complement-mask XOR pattern, with the constants in the other order.
                     short ordinalBase = (short) ((~ordinalSeed | 0x355c) & (ordinalSeed | 0xffffcaa3));
                     int[] ordinalCodes = new int[3];
                     StringCursor ordinalCursor = new StringCursor("");
                     int ordinalLength = 0;
                     while (ordinalCursor.hasNext()) {
                        int codePoint = ordinalCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int charValue = codec.toValue(codePoint);
                        // offset starts equal to carry, so the loop doubles ordinalBase.
                        int carry = ordinalBase;
                        int offset = carry;
                        while (carry != 0) {
                           int sum = offset ^ carry;
                           carry = (carry & offset) << 1;
                           offset = sum;
                        }
                        ordinalCodes[ordinalLength] = androidx.compose.ui.focus.a_2.w(offset, ordinalLength, charValue, codec);
                        ordinalLength++;
                     }
                     String ordinalPrefix = new String(ordinalCodes, 0, ordinalLength);
                     try {
                        // Logs the SCA type's name and ordinal at info level.
                        PelneLinLogger.i(scaLogWithName.append(ordinalPrefix).append(scaType.ordinal()).toString());
                        boolean scaNeeded;
                        // Both reTAP and PIN count as needing SCA, and the controller's retry flag
                        // follows that value.
                        if (scaType != SCAType.reTAP && scaType != SCAType.PIN) {
                           scaNeeded = false;
                        } else {
                           scaNeeded = true;
                        }
                        PelneLinService.access$200(this.this$0).setRetryFlag(scaNeeded);
                        // For PIN, a CustomTransactionListener wrapping the listener is installed
                        // before PIN entry starts, and this method returns without calling
                        // onGetCustomResponse.
                        if (scaType == SCAType.PIN) {
                           PelneLinService.access$200(this.this$0).setTransactionListener(new CustomTransactionListener(this.val$listener));
                           PelneLinService.access$200(this.this$0).startPin();
                           return null;
                        }
                        ((TransactionResult) parsed).setSCANeeded(scaNeeded);
                        // For the other SCA types, the parsed result carries the flag, is
                        // delivered, and TaskOwner is told it is ready.
                        this.val$listener.onGetCustomResponse(parsed);
                        TaskOwner.getInstance().isReady();
                        return null;
                     } catch (Exception e) {
                        failure = e;
                        break failed;
                     }
                  }
               }
               // Plain response: hand it over as it is or converted to the requested class.
               try {
                  // The plain path is chosen by the requested class: Void delivers null, String
                  // delivers the raw response, and any other class is parsed from the response
                  // text with Moshi.
                  Class responseClass = this.val$responseClass;
                  if (responseClass == Void.class) {
                     this.val$listener.onGetCustomResponse(null);
                     return null;
                  }
                  if (responseClass != String.class) {
                     Moshi.Builder config = new Moshi.Builder();
                     // Empty or non-object text that Moshi cannot read for this class throws, and
                     // the exception becomes the E100 report below.
                     Object converted = config.build().adapter(this.val$responseClass).fromJson((String) response);
                     this.val$listener.onGetCustomResponse(converted);
                     return null;
                  }
                  this.val$listener.onGetCustomResponse(response);
                  return null;
               } catch (Exception e) {
                  failure = e;
               }
            }
            // Every caught failure in the success branch is logged with its stack trace and
            // reported as E100, with the exception's localized message as the internal detail.
            PelneLinLogger.logStackTrace(failure, false);
            PelneLinError error = new PelneLinError();
            error.setErrorCode(InternalErrorCodes.E100);
            error.setInternalErrorMessage(failure.getLocalizedMessage());
            this.val$listener.onCustomRequestError(error);
         }
      } else {
         // Error branch: the InternalErrorCodes value is passed on as the public code unchanged,
         // together with the message.
         InternalErrorCodes code = (InternalErrorCodes) args[0];
         String message = (String) args[1];
         PelneLinError error = new PelneLinError();
         error.setErrorCode(code);
         error.setInternalErrorMessage(message);
         this.val$listener.onCustomRequestError(error);
      }
      return null;
   }
}
