package eu.sydania.lite.common.core;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ApkDownloader.downloadFile (internal: downloadFile$app to Java). file keeps the target file across suspension
 * points.
 */
public final class FileContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public final ApkDownloader downloader;

    public FileContinuation(ApkDownloader downloader, Continuation completion) {
        super(completion);
        this.downloader = downloader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so downloadFile continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.downloadFile$app(null, null, null, this);
    }
}
