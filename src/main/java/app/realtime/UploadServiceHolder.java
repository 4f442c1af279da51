/*
 * Mutable holder of one FileUploadService, which stays null until assigned.
 */
package app.realtime;

import eu.sydania.lite.home.common.remote.FileUploadService;

public final class UploadServiceHolder {
    public FileUploadService uploadService;
}
