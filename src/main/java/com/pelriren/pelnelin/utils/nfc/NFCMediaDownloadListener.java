package com.pelriren.pelnelin.utils.nfc;

import java.io.File;

public interface NFCMediaDownloadListener {
    void onReady(File file, boolean isCacheable);

    void onFail();
}
