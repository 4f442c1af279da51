/*
 * Sends SDK log records, transaction results and payloads to Amazon CloudWatch Logs through one
 * shared instance. Static calls go through dispatch and instance calls go through execute. Each
 * takes an integer code and reduces it modulo ConstantPool.getKey() ^ 0x1b01ea8, and the remainder
 * selects the case to run. The instance, the CloudWatch client and the log stream name are static
 * and shared; the instance also holds a bit mask level that gates each log case. Setup builds the
 * stream name, loads the level and, if there is no client, builds one and waits on a lock until a
 * background LogStreamTask sets a ready flag. Each send then builds a PutLogEventsRequest holding
 * one event on the shared stream and ignores any exception from putLogEvents.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;


import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClientBuilder;
import software.amazon.awssdk.services.cloudwatchlogs.model.InputLogEvent;
import software.amazon.awssdk.services.cloudwatchlogs.model.PutLogEventsRequest;

public class ResultBus {
   /**
    * The shared instance, created or replaced only inside dispatch while the class monitor is
    * held.
    */
   private static ResultBus instance;
   /**
    * Used by every send path and set either during setup or by the client-replacing dispatch case.
    * If it is null when a send runs, putLogEvents throws a NullPointerException, and the catch
    * around the call swallows it.
    */
   private static CloudWatchLogsClient client;
   /**
    * Rebuilt on each setup run that gets past the disabled check. Every send afterwards writes to
    * this stream until setup runs again.
    */
   private static String logStreamName;
   /**
    * Filled once in the static block below, from the code points of a reader, with a per-position
    * key offset.
    */
   private static final String LONG_TEXT;
   private static final String MEDIUM_TEXT;
   private static final String SHORT_TEXT;
   /**
    * Bit mask of enabled categories, starting at 0 so nothing is logged until the level is loaded
    * or set. Example: level 3 and a category mask of 4 give 3 & 4 = 0, so the call is dropped,
    * while level 255 passes any mask within the low eight bits.
    */
   private int logLevel = 0;

   static {
      // Decodes the constant texts at class load
      short longKey = (short) (MersenneTwister.nextInt() ^ 0x2790);
      // The array length caps the decoded length. A reader that yields more than 40 code points
      // would throw ArrayIndexOutOfBoundsException inside the static initialiser, which would make
      // the class fail to load.
      int[] longCodes = new int[40];
      CodePointReader longReader = new CodePointReader("");
      int longCount = 0;
      while (longReader.hasNext()) {
         int codePoint = longReader.next();
         // The mapper chosen for each code point converts it to a value and back, so the key
         // offset is applied in that mapper's value space rather than to the raw code point.
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int value = mapper.toValue(codePoint);
         // The offset subtracted here is the key twice plus the position. With key k, position 3
         // subtracts 2k + 3.
         longCodes[longCount] = mapper.fromValue(value - (longKey + longKey + longCount));
         longCount++;
      }
      // Only the first longCount slots become text, so unused array entries never appear in the
      // string.
      LONG_TEXT = new String(longCodes, 0, longCount);

      int mediumSeed = PcgRandom.getInt();
      short mediumKey = (short) (mediumSeed ^ 0x3edf);
      int[] mediumCodes = new int[22];
      CodePointReader mediumReader = new CodePointReader("");
      int mediumCount = 0;
      while (mediumReader.hasNext()) {
         int codePoint = mediumReader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         int value = mapper.toValue(codePoint);
         // Unlike the first text, the offset is added here and uses the key once plus the
         // position.
         mediumCodes[mediumCount] = mapper.fromValue(value + (mediumKey + mediumCount));
         mediumCount++;
      }
      MEDIUM_TEXT = new String(mediumCodes, 0, mediumCount);

      int shortSeed = ConstantPool.getKey();
      short shortKey = (short) (shortSeed ^ 0x51ed);
      int shortSeed2 = ConstantPool.getKey();
      short shortKey2 = (short) (shortSeed2 ^ 0x6da);
      int[] shortCodes = new int[20];
      CodePointReader shortReader = new CodePointReader("");
      int shortCount = 0;
      while (shortReader.hasNext()) {
         int codePoint = shortReader.next();
         CharMapper mapper = CharMapper.forCodePoint(codePoint);
         // PathIndexUtil.decodeCode receives both keys, the position, the mapped value and the
         // mapper, and returns the finished code point.
         shortCodes[shortCount] = PathIndexUtil.decodeCode(shortKey, shortCount, mapper.toValue(codePoint), shortKey2, mapper);
         shortCount++;
      }
      SHORT_TEXT = new String(shortCodes, 0, shortCount);
   }

   /**
    * Serves the static state: reading the stream name, reading the client, replacing the client,
    * or returning the shared instance. Any remainder not listed returns null. Java's % keeps the
    * sign of the dividend, so a negative code gives a remainder of zero or below, which no case
    * matches. A divisor of zero would throw ArithmeticException.
    */
   public static Object dispatch(int code, Object... args) {
      Object result;
      switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 8:
         result = logStreamName;
         break;
      case 9:
         result = client;
         break;
      case 10: {
         // args[0] must be a CloudWatchLogsClient; any other type throws ClassCastException.
         CloudWatchLogsClient newClient = (CloudWatchLogsClient) args[0];
         result = newClient;
         // A null argument clears the client. With logging enabled, the next instance request then
         // builds a new instance and runs setup again.
         client = newClient;
         break;
      }
      case 12:
         // Holding the class monitor lets only one caller create and initialise an instance at a
         // time. getInstance is static synchronized on the same class, so taking the monitor again
         // here is reentrant.
         synchronized (ResultBus.class) {
            // Because && binds tighter than ||, this is true when there is no instance, or when
            // logging is enabled and no client exists. In the second case the old instance and its
            // level are replaced, and setup runs in full.
            if (instance == null || !PelneLinInfo.LogApiDisable && client == null) {
               (instance = new ResultBus()).init();
            }
            result = instance;
            break;
         }
      default:
         return null;
      }
      return result;
   }

   /**
    * Passes newClient as the sole dispatch argument and returns the dispatcher's result, cast to
    * the client type.
    */
   public static CloudWatchLogsClient setClient(CloudWatchLogsClient newClient) {
      return (CloudWatchLogsClient) dispatch(82219, newClient);
   }

   public static CloudWatchLogsClient getClient() {
      return (CloudWatchLogsClient) dispatch(116574);
   }

   /**
    * Runs the setup case while holding this instance's monitor. The setup case locks this again,
    * which is reentrant.
    */
   private synchronized void init() {
      this.execute(56455);
   }

   /**
    * Handles instance work: an asynchronous tagged log, a transaction result, a three-field event,
    * setting the level, a payload, loading the level, and setup. Remainders with no case return
    * null.
    */
   private Object execute(int code, Object... args) {
      switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 1: {
         // Arguments must be an Integer followed by two Strings. A wrong type throws
         // ClassCastException, and a null category throws NullPointerException when it is unboxed.
         int category = (Integer) args[0];
         String tag = (String) args[1];
         String message = (String) args[2];
         if (!PelneLinInfo.LogApiDisable) {
            int level = this.logLevel;
            // The category number is turned into a flag name by StringDecoder3 and looked up, and
            // the call goes ahead only if that flag's mask shares a bit with the current level.
            if ((FlagLookup.find(StringDecoder3.decodeString(category)).getMask() & level) != 0) {
               String check = CheckDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffff87fa));
               if (check.equalsIgnoreCase(check)) {
                  // Each call starts its own thread with this instance, the tag and the message,
                  // so the caller never waits on the network and separate calls run in no fixed
                  // order.
                  CloudWatchLogTask task = new CloudWatchLogTask(this, tag, message);
                  new Thread(task).start();
               }
            }
         }
         break;
      }
      case 2: {
         TransactionResult result = (TransactionResult) args[0];
         if (!PelneLinInfo.LogApiDisable) {
            int level = this.logLevel;
            // The category is fixed at 2 here rather than taken from an argument, so transaction
            // results, events and payloads share one level gate.
            if ((FlagLookup.find(StringDecoder3.decodeString(2)).getMask() & level) != 0) {
               short checkKey = (short) (KeyTable.getKeyInt() ^ 0x5c1d);
               short checkStep = (short) (KeyTable.getKeyInt() ^ 0x6c9);
               int[] checkCodes = new int[4];
               CodePointReader checkReader = new CodePointReader("");
               int checkCount = 0;
               while (checkReader.hasNext()) {
                  int codePoint = checkReader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  int value = mapper.toValue(codePoint);
                  checkCodes[checkCount] = mapper.fromValue(value + (checkCount * checkStep ^ checkKey));
                  checkCount++;
               }
               String check = new String(checkCodes, 0, checkCount);
               if (check.equalsIgnoreCase(check)) {
                  try {
                     new HashMap<>();
                     // A fresh Moshi instance and adapter are built on every call, and the whole
                     // TransactionResult is serialised to JSON after a decoded prefix.
                     JsonAdapter<TransactionResult> adapter = new Moshi.Builder().build().adapter(TransactionResult.class);
                     InputLogEvent.Builder eventBuilder = InputLogEvent.builder();
                     StringBuilder messageBuilder = new StringBuilder();
                     int prefixSeed = SeedTable.getSeed();
                     short prefixKey = (short) (prefixSeed ^ 0x3e83);
                     int[] prefixCodes = new int[14];
                     CodePointReader prefixReader = new CodePointReader("");
                     int prefixCount = 0;
                     while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        prefixCodes[prefixCount] = mapper.fromValue(value - (prefixKey + prefixCount));
                        prefixCount++;
                     }
                     String prefix = new String(prefixCodes, 0, prefixCount);
                     // The event time is the wall-clock time in milliseconds at the moment the
                     // event is built, not the time of the transaction.
                     InputLogEvent event = eventBuilder.message(messageBuilder.append(prefix)
                           .append(adapter.toJson(result)).toString())
                           .timestamp(System.currentTimeMillis()).build();
                     PutLogEventsRequest.Builder requestBuilder = PutLogEventsRequest.builder();
                     String groupName = GroupNameDecoder.decode("", (short) (KeyTable.getKeyInt() ^ 0x1a2c));
                     // Each request carries exactly one event on the shared stream name, under a
                     // group name decoded on each call.
                     PutLogEventsRequest request = requestBuilder.logGroupName(groupName).logStreamName(logStreamName)
                           .logEvents(Collections.singletonList(event)).build();
                     try {
                        // Send errors are discarded, so the caller cannot tell whether the record
                        // arrived. Failures while building the request are caught by the outer
                        // handler instead.
                        client.putLogEvents(request);
                     } catch (Exception ignored) {
                     }
                  } catch (Exception e) {
                     // the decoded message is not used
                     int failSeed = SeedTable.getSeed();
                     short failKey = (short) (failSeed ^ 0x2500);
                     int failSeed2 = SeedTable.getSeed();
                     short failKey2 = (short) (failSeed2 ^ 0x6051);
                     int[] failCodes = new int[16];
                     CodePointReader failReader = new CodePointReader("");
                     int failCount = 0;
                     while (failReader.hasNext()) {
                        int codePoint = failReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        failCodes[failCount] = androidx.compose.ui.focus.a_2.y(failKey & failCount, failKey | failCount, mapper.toValue(codePoint), failKey2, mapper);
                        failCount++;
                     }
                     new String(failCodes, 0, failCount);
                  }
               }
            }
         }
         break;
      }
      case 3: {
         // Arguments must be two Integers and a String. A null Integer throws NullPointerException
         // when it is unboxed.
         int first = (Integer) args[0];
         int second = (Integer) args[1];
         String detail = (String) args[2];
         if (!PelneLinInfo.LogApiDisable) {
            int level = this.logLevel;
            int mask = FlagLookup.find(StringDecoder3.decodeString(2)).getMask();
            if ((level & mask) != 0) {
               int checkSeed = RandomSource.nextInt();
               String check = LiteralDecoder.decode("",
                     (short) ~(checkSeed ^ 0x537b), (short) (RandomSource.nextInt() ^ 0xffffabfd));
               if (check.equalsIgnoreCase(check)) {
                  try {
                     // Keys are decoded field names, and values are the two ints as text plus the
                     // detail.
                     HashMap<String, String> map = new HashMap<>();
                     String firstKey = FieldNameDecoder.decode("", (short) (ValueCache.getCachedValue() ^ 0xfffff2cb));
                     map.put(firstKey, String.valueOf(first));
                     int secondSeed = SeedTable.getSeed();
                     short secondKey = (short) (secondSeed ^ 0x50c0);
                     int[] secondCodes = new int[12];
                     CodePointReader secondReader = new CodePointReader("");
                     int secondCount = 0;
                     while (secondReader.hasNext()) {
                        int codePoint = secondReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        secondCodes[secondCount] = mapper.fromValue(value - (secondKey + secondKey + secondKey + secondCount));
                        secondCount++;
                     }
                     String secondName = new String(secondCodes, 0, secondCount);
                     // If two decoded names were equal, this put would overwrite the earlier value
                     // and the map would hold fewer than three entries.
                     map.put(secondName, String.valueOf(second));
                     String detailKey = LabelDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffdf7c));
                     map.put(detailKey, detail);
                     InputLogEvent.Builder eventBuilder = InputLogEvent.builder();
                     StringBuilder messageBuilder = new StringBuilder();
                     short prefixKey = (short) (PcgRandom.getInt() ^ 0xe0);
                     int[] prefixCodes = new int[9];
                     CodePointReader prefixReader = new CodePointReader("");
                     int prefixCount = 0;
                     while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        prefixCodes[prefixCount] = mapper.fromValue(value + (prefixKey + prefixCount));
                        prefixCount++;
                     }
                     String prefix = new String(prefixCodes, 0, prefixCount);
                     // The message is the prefix followed by HashMap.toString(). With keys x, y, z
                     // and values 5, 7 and "text", it reads like {x=5, y=7, z=text}, but HashMap
                     // gives no key order, so the order can differ.
                     InputLogEvent event = eventBuilder.message(messageBuilder.append(prefix).append(map)
                           .toString()).timestamp(System.currentTimeMillis()).build();
                     PutLogEventsRequest.Builder requestBuilder = PutLogEventsRequest.builder();
                     int groupSeed = ConstantPool.getKey();
                     short groupKey = (short) (groupSeed ^ 0x3df2);
                     int groupSeed2 = ConstantPool.getKey();
                     short groupKey2 = (short) (groupSeed2 ^ 0x1877);
                     int[] groupCodes = new int[22];
                     CodePointReader groupReader = new CodePointReader("");
                     int groupCount = 0;
                     while (groupReader.hasNext()) {
                        int codePoint = groupReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        // Each position subtracts the first key plus the index and then adds the
                        // second key.
                        groupCodes[groupCount] = mapper.fromValue(value - (groupKey + groupCount) + groupKey2);
                        groupCount++;
                     }
                     String groupName = new String(groupCodes, 0, groupCount);
                     PutLogEventsRequest request = requestBuilder.logGroupName(groupName)
                           .logStreamName(logStreamName).logEvents(Collections.singletonList(event))
                           .build();
                     try {
                        // As with transaction results, send failures, including a null client, are
                        // ignored here.
                        client.putLogEvents(request);
                     } catch (Exception ignored) {
                     }
                  } catch (Exception e) {
                     short tagKey = (short) (MersenneTwister.nextInt() ^ 0x2192);
                     int[] tagCodes = new int[20];
                     CodePointReader tagReader = new CodePointReader("");
                     int tagCount = 0;
                     while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        tagCodes[tagCount] = mapper.fromValue(value + (tagKey ^ tagCount));
                        tagCount++;
                     }
                     // Build failures are reported to PelneLinLogger under a decoded tag.
                     // e.getMessage() can be null for exceptions that carry no message.
                     PelneLinLogger.e(new String(tagCodes, 0, tagCount), e.getMessage());
                  }
               }
            }
         }
         break;
      }
      case 4:
         // Replaces the whole mask. A negative value sets the high bits, and a null argument
         // throws NullPointerException when it is unboxed.
         this.logLevel = (Integer) args[0];
         break;
      case 5: {
         // args[0] must be a ScaPayload. The gate uses the same fixed category as transaction
         // results.
         ScaPayload patchMath = (ScaPayload) args[0];
         if (!PelneLinInfo.LogApiDisable) {
            int level = this.logLevel;
            if ((FlagLookup.find(StringDecoder3.decodeString(2)).getMask() & level) != 0) {
               short checkKey = (short) (ValueCache.getCachedValue() ^ 0xfffff4e9);
               int checkSeed = ValueCache.getCachedValue();
               short checkKey2 = (short) ~(checkSeed ^ 0x3c52);
               int[] checkCodes = new int[4];
               CodePointReader checkReader = new CodePointReader("");
               int checkCount = 0;
               while (checkReader.hasNext()) {
                  int codePoint = checkReader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  checkCodes[checkCount] = PathIndexUtil.decodeSymbol(checkKey, checkCount, mapper.toValue(codePoint), checkKey2, mapper);
                  checkCount++;
               }
               String check = new String(checkCodes, 0, checkCount);
               if (check.equalsIgnoreCase(check)) {
                  try {
                     HashMap<String, Object> map = new HashMap<>();
                     JsonAdapter<ScaPayload> adapter = new Moshi.Builder().build().adapter(ScaPayload.class);
                     int keySeed = KeyTable.getKeyInt();
                     String mapKey = TextDecoder.decode("", (short) (keySeed ^ 0x52f0));
                     map.put(mapKey, adapter.toJson(patchMath));
                     InputLogEvent.Builder eventBuilder = InputLogEvent.builder();
                     StringBuilder messageBuilder = new StringBuilder();
                     short prefixKey = (short) (MersenneTwister.nextInt() ^ 0x6e46);
                     short prefixStep = (short) (MersenneTwister.nextInt() ^ 0x445b);
                     int[] prefixCodes = new int[13];
                     CodePointReader prefixReader = new CodePointReader("");
                     int prefixCount = 0;
                     while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] keys = CipherTable.keys;
                        short tableKey = keys[prefixCount % keys.length];
                        // The table key cycles by position modulo the table length. With a 4-entry
                        // table, position 5 uses entry 1. An empty table would make the modulo
                        // throw ArithmeticException.
                        prefixCodes[prefixCount] = mapper.fromValue((tableKey ^ (prefixKey + prefixKey + prefixCount * prefixStep)) + value);
                        prefixCount++;
                     }
                     String prefix = new String(prefixCodes, 0, prefixCount);
                     // The payload is serialised to JSON with Moshi and appended directly after
                     // the prefix.
                     InputLogEvent event = eventBuilder.message(messageBuilder.append(prefix)
                           .append(adapter.toJson(patchMath)).toString())
                           .timestamp(System.currentTimeMillis()).build();
                     PutLogEventsRequest.Builder requestBuilder = PutLogEventsRequest.builder();
                     int groupSeed = PcgRandom.getInt();
                     short groupKey = (short) (groupSeed ^ 0x214);
                     int groupSeed2 = PcgRandom.getInt();
                     short groupStep = (short) (groupSeed2 ^ 0x45b8);
                     int[] groupCodes = new int[22];
                     CodePointReader groupReader = new CodePointReader("");
                     int groupCount = 0;
                     while (groupReader.hasNext()) {
                        int codePoint = groupReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] keys = CipherTable.keys;
                        short tableKey = keys[groupCount % keys.length];
                        // This reverses the step used for the prefix: it subtracts the table key
                        // XOR (position times step plus key) rather than adding it.
                        groupCodes[groupCount] = mapper.fromValue(value - (tableKey ^ (groupCount * groupStep + groupKey)));
                        groupCount++;
                     }
                     String groupName = new String(groupCodes, 0, groupCount);
                     PutLogEventsRequest request = requestBuilder.logGroupName(groupName)
                           .logStreamName(logStreamName)
                           .logEvents(Collections.singletonList(event)).build();
                     try {
                        // Send failures for payloads are discarded in the same way as for the
                        // other log cases.
                        client.putLogEvents(request);
                     } catch (Exception ignored) {
                     }
                  } catch (Exception e) {
                     // the decoded message is not used
                     short failKey = (short) (MersenneTwister.nextInt() ^ 0x1a3a);
                     int failSeed = MersenneTwister.nextInt();
                     short failStep = (short) (failSeed ^ 0x3b8f);
                     int[] failCodes = new int[16];
                     CodePointReader failReader = new CodePointReader("");
                     int failCount = 0;
                     while (failReader.hasNext()) {
                        int codePoint = failReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        failCodes[failCount] = mapper.fromValue(value - (failCount * failStep ^ failKey));
                        failCount++;
                     }
                     new String(failCodes, 0, failCount);
                  }
               }
            }
         }
         break;
      }
      case 11: {
         int checkSeed = SecureRng.nextInt();
         short checkKey = (short) (checkSeed ^ 0x2baf);
         int[] checkCodes = new int[4];
         CodePointReader checkReader = new CodePointReader("");
         int checkCount = 0;
         while (checkReader.hasNext()) {
            int codePoint = checkReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            checkCodes[checkCount] = mapper.fromValue(value + (checkKey ^ checkCount));
            checkCount++;
         }
         String check = new String(checkCodes, 0, checkCount);
         // With no session data, the level becomes 255, enabling every category mask in the low
         // eight bits. With session data, the session's retry count is used as the mask; for
         // example, 2 enables only masks that have bit 1 set.
         if (check.equalsIgnoreCase(check) && HostManager.getSessionData() == null) {
            this.logLevel = 255;
         } else if (HostManager.getSessionData() != null) {
            // getSessionData is called again here rather than reused from the test above.
            this.logLevel = HostManager.getSessionData().getRetryCount();
         } else {
            this.logLevel = 0;
         }
         break;
      }
      case 13:
         synchronized (this) {
            // When logging is disabled, setup returns at once, leaving the client and the stream
            // name as they were.
            if (PelneLinInfo.LogApiDisable) {
               return null;
            }
            // the decoded text also serves as the monitor for the setup task
            int lockSeed = RandomSource.nextInt();
            short lockKey = (short) ~(lockSeed ^ 0x1c43);
            short lockShift = (short) (RandomSource.nextInt() ^ 0xffffb03d);
            int[] lockCodes = new int[10];
            CodePointReader lockReader = new CodePointReader("");
            int lockCount = 0;
            while (lockReader.hasNext()) {
               int codePoint = lockReader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               lockCodes[lockCount] = mapper.fromValue(lockKey + lockCount + mapper.toValue(codePoint) + lockShift);
               lockCount++;
            }
            String lock = new String(lockCodes, 0, lockCount);
            // The stream name is the acquirer ID, a separator, the device serial number, a suffix,
            // and the current time formatted with a decoded pattern, so each setup run can produce
            // a new name.
            StringBuilder nameBuilder = new StringBuilder()
                  .append(PelneLinInfo.getAcquirerId());
            int separatorSeed = PcgRandom.getInt();
            short separatorKey = (short) (separatorSeed ^ 0x4678);
            int[] separatorCodes = new int[1];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
               int codePoint = separatorReader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               int value = mapper.toValue(codePoint);
               separatorCodes[separatorCount] = mapper.fromValue(PathIndexUtil.sumFive(separatorKey, separatorKey, separatorKey, separatorCount, value));
               separatorCount++;
            }
            nameBuilder.append(new String(separatorCodes, 0, separatorCount))
                  .append(DeviceState.getInstance().getSerialNumber());
            short suffixKey = (short) (KeyTable.getKeyInt() ^ 0x52a2);
            short suffixStep = (short) (KeyTable.getKeyInt() ^ 0x37ac);
            int[] suffixCodes = new int[1];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixCount = 0;
            while (suffixReader.hasNext()) {
               int codePoint = suffixReader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               int value = mapper.toValue(codePoint);
               short[] keys = CipherTable.keys;
               short tableKey = keys[suffixCount % keys.length];
               suffixCodes[suffixCount] = mapper.fromValue(value + (tableKey ^ (suffixCount * suffixStep + suffixKey + suffixKey)));
               suffixCount++;
            }
            nameBuilder.append(new String(suffixCodes, 0, suffixCount));
            short patternKey = (short) (SecureRng.nextInt() ^ 0x817);
            short patternStep = (short) (SecureRng.nextInt() ^ 0x19bf);
            int[] patternCodes = new int[8];
            CodePointReader patternReader = new CodePointReader("");
            int patternCount = 0;
            while (patternReader.hasNext()) {
               int codePoint = patternReader.next();
               CharMapper mapper = CharMapper.forCodePoint(codePoint);
               int value = mapper.toValue(codePoint);
               short[] keys = CipherTable.keys;
               short tableKey = keys[patternCount % keys.length];
               patternCodes[patternCount] = mapper.fromValue(value - (tableKey ^ (patternCount * patternStep + patternKey)));
               patternCount++;
            }
            String datePattern = new String(patternCodes, 0, patternCount);
            // SimpleDateFormat uses the default locale and time zone. An invalid pattern throws
            // IllegalArgumentException, which leaves setup uncaught, before the level is loaded or
            // a client is built.
            logStreamName = nameBuilder.append(new SimpleDateFormat(datePattern)
                  .format(Calendar.getInstance().getTime())).toString();
            // Loads the level before any client is built. It calls execute again on this thread,
            // which works because the monitor on this is reentrant.
            this.loadLevel();
            // A one-element array lets another thread flip the flag. It starts true, so when a
            // client already exists there is nothing to wait for.
            boolean[] ready = {true};
            if (client == null) {
               // The region is fixed, and requests go through the URLConnection-based HTTP client.
               Region region = Region.EU_CENTRAL_1;
               CloudWatchLogsClientBuilder clientBuilder = CloudWatchLogsClient.builder()
                     .httpClient(UrlConnectionHttpClient.create())
                     .region(region);
               int accessSeed = KeyTable.getKeyInt();
               short accessKey = (short) (accessSeed ^ 0x7685);
               short accessStep = (short) (KeyTable.getKeyInt() ^ 0x7c77);
               int[] accessCodes = new int[20];
               CodePointReader accessReader = new CodePointReader("");
               int accessCount = 0;
               while (accessReader.hasNext()) {
                  int codePoint = accessReader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  int value = mapper.toValue(codePoint);
                  accessCodes[accessCount] = mapper.fromValue(value - (accessCount * accessStep ^ accessKey));
                  accessCount++;
               }
               String accessKeyId = new String(accessCodes, 0, accessCount);
               int secretSeed = KeyTable.getKeyInt();
               short secretKey = (short) (secretSeed ^ 0x6381);
               int[] secretCodes = new int[40];
               CodePointReader secretReader = new CodePointReader("");
               int secretCount = 0;
               while (secretReader.hasNext()) {
                  int codePoint = secretReader.next();
                  CharMapper mapper = CharMapper.forCodePoint(codePoint);
                  int value = mapper.toValue(codePoint);
                  short[] keys = CipherTable.keys;
                  short tableKey = keys[secretCount % keys.length];
                  secretCodes[secretCount] = mapper.fromValue(value + (tableKey ^ (secretKey + secretKey + secretCount)));
                  secretCount++;
               }
               client = clientBuilder.credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create(accessKeyId,
                     new String(secretCodes, 0, secretCount)))).build();
               // The flag is cleared only after the client is stored. The task receives the same
               // lock object and flag array, and the wait below ends only when the flag becomes
               // true.
               ready[0] = false;
               LogStreamTask task = new LogStreamTask(this, lock, ready);
               new Thread(task).start();
            }

            // waits until the setup task reports completion
            synchronized (lock) {
               // The loop rechecks the flag after each wake-up, so spurious wake-ups and the 3000
               // ms timeout only trigger another check and do not end the wait. Calling wait
               // requires holding the lock's monitor, which this synchronized block provides;
               // without it, wait would throw IllegalMonitorStateException.
               while (!ready[0]) {
                  try {
                     lock.wait(3000L);
                  } catch (InterruptedException e) {
                     // Interruption is turned into an unchecked exception. Catching
                     // InterruptedException has already cleared the thread's interrupt status.
                     throw new RuntimeException(e);
                  }
               }
            }
            return null;
         }
      default:
         return null;
      }
      return null;
   }

   /**
    * Creation, including setup and its wait on the background task, runs while the class monitor
    * is held, so other callers of static synchronized methods wait until it finishes.
    */
   public static synchronized ResultBus getInstance() {
      return (ResultBus) dispatch(114123);
   }

   /**
    * Returns the stream name currently in use, or null until a setup run has built one.
    */
   public static String getLogStreamName() {
      return (String) dispatch(110438);
   }

   /**
    * Called from within setup to refresh the level from the session data.
    */
   private void loadLevel() {
      this.execute(23324);
   }

   /**
    * Passes the payload as the only argument; nothing is sent unless logging is enabled and the
    * level includes the shared category.
    */
   public void logPayload(ScaPayload patchMath) {
      this.execute(40496, patchMath);
   }

   /**
    * Passes the result as the only argument; the work is done on the calling thread, including
    * serialisation and the network call.
    */
   public void logTransactionResult(TransactionResult result) {
      this.execute(76076, result);
   }

   /**
    * The level is boxed here and unboxed by execute; it replaces the whole mask rather than adding
    * bits to it.
    */
   public void setLevel(int level) {
      this.execute(98164, level);
   }

   /**
    * Returns as soon as the send thread has started, or at once when the call is filtered out.
    */
   public void logAsync(int category, String tag, String message) {
      this.execute(25768, category, tag, message);
   }

   /**
    * Forwards any code and arguments unchanged, so a caller can reach any case, including setup
    * and the level setters.
    */
   public Object invoke(int code, Object... args) {
      return this.execute(code, args);
   }

   /**
    * Sends on the calling thread. A build failure is reported through PelneLinLogger instead of
    * being thrown.
    */
   public void logEvent(int first, int second, String detail) {
      this.execute(13500, first, second, detail);
   }

   // The forms in which the SDK's callers reach this CloudWatch logger.
   public void logTransaction(TransactionResult result) {
      // Delegates unchanged, so it follows the same gate and error handling as
      // logTransactionResult.
      logTransactionResult(result);
   }

   public void logError(int category, String tag, String message) {
      // Sends asynchronously through logAsync, so errors in the send are not seen by the caller.
      logAsync(category, tag, message);
   }

   public void logCode(int level) {
      // Despite its name, this replaces the level mask rather than logging anything.
      setLevel(level);
   }

   public void reportError(int first, int second, String detail) {
      // Builds the same three-field map event as logEvent.
      logEvent(first, second, detail);
   }
}
