/*
 * Works out once, at construction, whether data collection is on for the given app name, reading a
 * per-app preference first and the manifest meta-data second.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {
   /**
    * Fixed at construction, so a later change to the stored preference is not seen by an existing
    * instance.
    */
   public final boolean dataCollectionEnabled;

   public DataCollectionConfig(Context context, String app) {
      // The device-protected storage context lets this run before the user unlocks the device;
      // both the preferences and the package lookup use it.
      Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);

      // One file per app name, e.g. app "main" reads "com.google.firebase.common.prefs:main".
      SharedPreferences preferences = storageContext
         .getSharedPreferences("com.google.firebase.common.prefs:" + app, Context.MODE_PRIVATE);

      // A stored preference wins over the manifest meta-data; both default to enabled
      boolean defaultCollection = true;
      if (preferences.contains("firebase_data_collection_default_enabled")) {
         defaultCollection = preferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         try {
            PackageManager packageManager = storageContext.getPackageManager();
            if (packageManager != null) {
               // Flag 128 asks the package manager to fill in metaData; without it metaData is
               // null and the default stays true.
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
               if (applicationInfo != null) {
                  BaseBundle metaData = applicationInfo.metaData;
                  if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                     defaultCollection = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      this.dataCollectionEnabled = defaultCollection;
   }
}
