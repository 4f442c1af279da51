/*
 * Wraps StorageManager.getPrimaryStorageVolume so FileLogger can reach the primary volume behind
 * its directory path.
 */
package com.pelriren.pelnelin.log;

import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

final class StorageVolumeHelper {
    private StorageVolumeHelper() {
    }

    public static StorageVolume primaryVolume(StorageManager storageManager) {
        return storageManager.getPrimaryStorageVolume();
    }
}
