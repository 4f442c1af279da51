/*
 * Runs one of several background jobs chosen by providerID. The jobs are: collecting memory,
 * process, disk and app-state metrics for the crash reporter; applying a tip view model; recording
 * the first activity name; snapshotting telephony state; posting state changes; and fanning an
 * event out to a provider's receivers. Each constructor fixes providerID, and the casts of state
 * and parted in each case must match what the submitter passed. ProviderBase.post queues case 7,
 * which queues one case-6 task per receiver, and case 6 delivers the event. Because this is a
 * SafeRunnable, an exception inside doRun is logged and reported and does not escape.
 */
package app.analytics;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import app.core.AppContext;
import app.deeplink.DeeplinkUriFactory;
import app.enums.ScaleMode;
import app.events.StateChange;
import app.permissions.Permissions;
import app.utils.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CollectTask extends SafeRunnable {
   /**
    * Holds the Throwable in case 0, the view model in cases 1 and 5, the event in cases 2, 4 and
    * 7, the signal reading in case 3, and the receiver in cases 6 and 8.
    */
   public final Object parted;
   public final int providerID;
   public final Object state;

   /**
    * Builds a providerID 8 task, which falls to the default case and passes appState straight to
    * the receiver.
    */
   public CollectTask(Receiver receiver, AppState appState) {
      this.providerID = 8;
      this.parted = receiver;
      this.state = appState;
   }

   public CollectTask(int providerID, Object state, Object parted) {
      this.providerID = providerID;
      this.state = state;
      this.parted = parted;
   }

   /**
    * Only error and extras are stored; case 0 sends extras along with the collected metrics.
    */
   public CollectTask(String name, long time, String message, Throwable error, HashMap extras) {
      this.providerID = 0;
      this.parted = error;
      this.state = extras;
   }

   @Override
   public final void doRun() {
      switch(this.providerID) {
      case 0: {
         HashMap<String, String> metrics = new HashMap<>();
         try {
            metrics.put("mem.java.max", Long.toString(Runtime.getRuntime().maxMemory()));
         } catch (RuntimeException e) {
            Log.getStackTraceString(e);
         }

         try {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            Debug.getMemoryInfo(info);
            // getTotalPss reports kilobytes, so the product is bytes; for example 51200 kB gives
            // 52428800.
            metrics.put("mem.pss", Long.toString(info.getTotalPss() * 1024L));
         } catch (RuntimeException e) {
            Log.getStackTraceString(e);
         }

         AppState appState = (AppState) ((AppStateProvider) Providers.getInstance().appStateProvider).lastState;
         int status;
         // No recorded app state counts as status 1, which reports -1.
         if (appState == null) {
            status = 1;
         } else {
            status = appState.status;
         }

         int stateCode;
         // Status 1 gives -1, 2 gives 0 and 3 gives 2; any other status throws a
         // NullPointerException, which SafeRunnable catches, so nothing is posted.
         switch(status) {
         case 1:
            stateCode = -1;
            break;
         case 2:
            stateCode = 0;
            break;
         case 3:
            stateCode = 2;
            break;
         default:
            throw null;
         }

         metrics.put("application.state", Integer.toString(stateCode));
         metrics.put("net.status", Integer.toString(ScaleMode.ordinalOf(NetworkProvider.currentNetworkType())));
         metrics.put("orientation", Integer.toString(((OrientationProvider) Providers.getInstance().orientationProvider).orientation));

         // Reads the VmRSS, VmSize and VmPeak lines of /proc/<pid>/status.
         Pattern pattern = Pattern.compile("^Vm(RSS|Size|Peak):\\s+(\\d+)\\s+kB$");
         // A matching line such as "VmRSS:   123456 kB" stores "123456" under mem.rss; these
         // values stay in kilobytes, unlike mem.pss.
         String procPath = "/proc/" + Integer.toString(android.os.Process.myPid());
         File procDir = new File(procPath);
         File statusFile = new File(procDir, "status");
         FileInputStream stream = null;
         BufferedReader reader = null;
         try {
            stream = new FileInputStream(statusFile);
            reader = new BufferedReader(new InputStreamReader(stream));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
               Matcher matcher = pattern.matcher(line);
               if (matcher.find()) {
                  String kind = matcher.group(1);
                  String value = matcher.group(2);
                  if (!TextUtils.isEmpty(kind) && !TextUtils.isEmpty(value)) {
                     switch(kind) {
                     case "RSS":
                        metrics.put("mem.rss", value);
                        break;
                     case "Size":
                        metrics.put("mem.virt", value);
                        break;
                     case "Peak":
                        metrics.put("mem.virt.max", value);
                        break;
                     default:
                        break;
                     }
                  }
               }
            }
         } catch (IOException e) {
            Log.getStackTraceString(e);
         } finally {
            // Both close calls run even when opening or reading failed, covering whichever streams
            // were created.
            AppUtils.closeQuietly(stream);
            AppUtils.closeQuietly(reader);
         }

         String dataPath = Environment.getDataDirectory().getPath();
         StatFs freeFs = new StatFs(dataPath);
         long freeBlockSize = freeFs.getBlockSizeLong();
         // Free bytes are available blocks times block size; for example 1000 blocks of 4096 bytes
         // give 4096000.
         metrics.put("disk.size.free", Long.toString(freeFs.getAvailableBlocksLong() * freeBlockSize));
         String totalPath = Environment.getDataDirectory().getPath();
         StatFs totalFs = new StatFs(totalPath);
         long totalBlockSize = totalFs.getBlockSizeLong();
         // Total bytes use the full block count of the same data directory.
         metrics.put("disk.size.total", Long.toString(totalFs.getBlockCountLong() * totalBlockSize));

         ProviderBase reporter = (CrashReporter) Providers.getInstance().crashReporter;
         Map extras = (Map) this.state;
         List list = Collections.emptyList();
         // The crash reporter fans this event out to its receivers through a case-7 task.
         reporter.post(new DeeplinkUriFactory(metrics, extras, list, 12));
         if (((Map) this.state).isEmpty()) {
            int level = ErrorReporter.level;
            synchronized(ErrorReporter.class) {
            }
         } else {
            int level = ErrorReporter.level;
            synchronized(ErrorReporter.class) {
            }
         }

         return;
      }
      case 1: {
         // ActionCallback queues this case with state set to itself and parted set to the view
         // model.
         CustomTipViewModel viewModel = (CustomTipViewModel) this.parted;
         boolean enabled = viewModel.enabled;
         ActionCallback callback = (ActionCallback) this.state;
         LocaleLazyInit owner = callback.owner;
         owner.tipViewModel = viewModel;
         LocaleLazyInit.refresh(owner);
         LocaleLazyInit current = callback.owner;
         ActivityProvider activityProvider = current.activityProvider;
         ActionCallback listener = current.callback;
         // ListenerChange action 1 removes the owner's callback from the activity provider's
         // receiver set.
         activityProvider.submit(new ListenerChange(activityProvider, listener, 1));
         return;
      }
      case 2: {
         ActivityListener listener = (ActivityListener) this.state;
         // Only the first matching event sets the name; once the provider holds a name, later
         // events are ignored.
         if (((ActivityProvider) listener.owner).activityName == null) {
            ActivityEvent event = (ActivityEvent) this.parted;
            if (ScaleMode.matches(event.type, 1)) {
               String activityName = event.extras.getString("activity_name");
               ActivityProvider provider = (ActivityProvider) listener.owner;
               provider.activityName = activityName;
               ActivityProvider.notifyChanged(provider);
               OrientationProvider orientationProvider = provider.orientationProvider;
               ActivityListener activityListener = provider.listener;
               // After the name is recorded, the provider's listener is removed from the
               // orientation provider's receivers.
               orientationProvider.submit(new ListenerChange(orientationProvider, activityListener, 1));
            }
         }

         return;
      }
      case 3: {
         NetworkProvider provider = (NetworkProvider) this.state;
         // "phone" is the telephony service name, which returns the TelephonyManager.
         TelephonyManager telephony = (TelephonyManager) AppContext.context.getSystemService("phone");
         String operatorName = telephony.getNetworkOperatorName();
         String operator = telephony.getNetworkOperator();
         String simOperator = telephony.getSimOperator();
         String simOperatorName = telephony.getSimOperatorName();
         String carrierName = "";
         try {
            // On platforms without getSimCarrierIdName the call throws NoSuchMethodError, and the
            // carrier name stays empty.
            CharSequence carrierIdName = telephony.getSimCarrierIdName();
            if (carrierIdName != null) {
               carrierName = carrierIdName.toString();
            }
         } catch (NoSuchMethodError e) {
         }

         int networkType = 0;
         try {
            int sdk = Build.VERSION.SDK_INT;
            // With READ_PHONE_STATE the data network type is read; without it getNetworkType is
            // tried only below API 30, and a SecurityException leaves the type at 0.
            if (Permissions.isGranted("android.permission.READ_PHONE_STATE")) {
               networkType = telephony.getDataNetworkType();
            } else if (sdk < 30) {
               networkType = telephony.getNetworkType();
            }
         } catch (SecurityException e) {
         }

         String networkTypeText = Integer.toString(networkType);
         SignalStrength signal = (SignalStrength) this.parted;
         int fallbackDbm = -1;
         int dbm;
         // Without a new SignalStrength the cached dBm is kept.
         if (signal == null) {
            dbm = provider.signalDbm;
         } else {
            dbm = Integer.MAX_VALUE;
            boolean found = false;
            // On API 29 and later the first cell reading that is not Integer.MAX_VALUE wins; if
            // every reading is MAX_VALUE, found stays false and the reflective path runs.
            if (Build.VERSION.SDK_INT >= 29) {
               try {
                  for (CellSignalStrength cell : signal.getCellSignalStrengths()) {
                     dbm = cell.getDbm();
                     if (dbm != Integer.MAX_VALUE) {
                        found = true;
                        break;
                     }
                  }
               } catch (NoSuchMethodError e) {
               }
            }

            if (!found) {
               try {
                  // If the reflective getDbm call fails, the code falls back to reading each radio
                  // technology in turn.
                  dbm = (Integer) signal.getClass().getMethod("getDbm").invoke(signal);
               } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                  if (signal.isGsm()) {
                     // GSM readings are tried in order: LTE, then TD-SCDMA, then WCDMA, then the
                     // GSM signal level.
                     dbm = NetworkProvider.readDbm(signal, "getLteDbm", "rsrp", 9);
                     if (dbm == Integer.MAX_VALUE) {
                        dbm = NetworkProvider.readDbm(signal, "getTdScdmaDbm", "mTdscdma", 14);
                        // The condition reduces to a TD-SCDMA reading above -25, below -110, or
                        // unavailable; for example -80 is kept and -115 moves on to WCDMA.
                        if (dbm > -25 || dbm == Integer.MAX_VALUE
                              || dbm < -49 && (dbm < -73 && (dbm < -97 && dbm < -110))) {
                           dbm = NetworkProvider.readDbm(signal, "getWcdmaDbm", "mWcdma", 17);
                           if (dbm == Integer.MAX_VALUE) {
                              int gsmSignalStrength = signal.getGsmSignalStrength();
                              // A level of 99 is treated like -1 and leaves -1; otherwise dBm is 2
                              // times the level minus 113, so 20 gives -73.
                              if ((gsmSignalStrength == 99 ? -1 : gsmSignalStrength) != -1) {
                                 fallbackDbm = gsmSignalStrength * 2 - 113;
                              }

                              dbm = fallbackDbm;
                           }
                        }
                     }
                  } else {
                     fallbackDbm = signal.getCdmaDbm();
                     int evdoDbm = signal.getEvdoDbm();
                     // The lower of the CDMA and EVDO readings is kept, with -120 treated as
                     // absent. CDMA -90 and EVDO -100 give -100, CDMA -120 and EVDO -95 give -95,
                     // and EVDO -120 keeps the CDMA value.
                     if (evdoDbm != -120 && (fallbackDbm == -120 || fallbackDbm >= evdoDbm)) {
                        fallbackDbm = evdoDbm;
                     }

                     dbm = fallbackDbm;
                  }
               }
            }
         }

         // All cached fields are replaced together, and changed is set only when at least one
         // differs; nothing here clears changed.
         if (!TextUtils.equals(provider.operatorName, operatorName) || !TextUtils.equals(provider.operator, operator)
               || !TextUtils.equals(provider.simOperator, simOperator) || !TextUtils.equals(provider.simCarrierName, carrierName)
               || !TextUtils.equals(provider.simOperatorName, simOperatorName) || !TextUtils.equals(provider.networkType, networkTypeText)
               || provider.signalDbm != dbm) {
            provider.changed = true;
            provider.operatorName = operatorName;
            provider.operator = operator;
            provider.simOperator = simOperator;
            provider.simCarrierName = carrierName;
            provider.simOperatorName = simOperatorName;
            provider.networkType = networkTypeText;
            provider.signalDbm = dbm;
         }

         // A NetworkUpdate is queued whether or not anything changed.
         provider.submit(new NetworkUpdate(provider, 3));
         return;
      }
      case 4: {
         boolean active = ScaleMode.matches(((ConnectivityEvent) this.parted).type, 1);
         AppStateListener listener = (AppStateListener) this.state;
         StateChange change;
         if (active) {
            Object lastState = listener.provider.lastState;
            change = new StateChange();
         } else {
            Object lastState = listener.provider.lastState;
            change = new StateChange();
         }

         ProviderBase provider = listener.provider;
         int counter = AppStateProvider.counter;
         // post queues a case-7 fan-out of the change on the provider's queue.
         provider.post(change);
         return;
      }
      // Case 5 stores the view model as the provider's lastState.
      case 5:
         ((AppStateListener) this.state).provider.lastState = (CustomTipViewModel) this.parted;
         return;
      // state is the case-7 task that queued this one, so its parted field holds the event, and
      // every receiver gets the same event object.
      case 6: {
         Object payload = ((CollectTask) this.state).parted;
         ((Receiver) this.parted).accept(payload);
         return;
      }
      case 7: {
         ProviderBase provider = (ProviderBase) this.state;
         // Each delivery is a separate task on the provider's queue, so an exception in one
         // receiver is caught on its own and does not stop the others.
         for (Receiver receiver : (HashSet<Receiver>) provider.owner) {
            provider.submit(new CollectTask(6, this, receiver));
         }

         return;
      }
      // Only the providerID 8 constructor reaches this case.
      default:
         ((Receiver) this.parted).accept((AppState) this.state);
      }
   }
}
