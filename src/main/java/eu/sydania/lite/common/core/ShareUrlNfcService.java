/*
 * Acts as a host card emulation service that lets an NFC reader read the URL passed in the start
 * intent. onStartCommand stores the url extra in a static field and onDestroy clears it.
 * processCommandApdu parses each command, serves SELECT and READ BINARY through a lazily built
 * NfcFileHandler, and answers anything else with the function-not-supported status. While no url
 * is stored, every command gets that status.
 */
package eu.sydania.lite.common.core;

import android.util.Log;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.deferred.ByteUtils;
import app.receipt.ErrorType;

import checks.AnalyticsUtils;
import checks.AppLogger;

import java.util.Arrays;

import kotlin.Lazy;

@StabilityInferred(
        parameters = 0
)
public final class ShareUrlNfcService extends HostApduService {
    public static final PaymentData Companion = new PaymentData();
    /**
     * Built on the first command and then reused, so handler state such as the current file
     * carries over between APDUs.
     */
    public final Lazy fileHandler = kotlin.LazyKt.lazy(new ProviderFactory(this, 7));
    /**
     * Static, so every instance shares it until onDestroy sets it to null.
     */
    public static String url;

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLogger.log(null, Log.DEBUG, "onCreate", null);
    }

    @Override
    public final void onDestroy() {
        AppLogger.log(null, Log.DEBUG, "onDestroy", null);
        url = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.log(null, Log.DEBUG, "onStartCommand", null);
        url = intent != null ? intent.getStringExtra("url") : null;
        AnalyticsUtils.logValue("url = ", url, 3, null, null);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDeactivated(int reason) {
        AppLogger.log(null, Log.DEBUG, "Deactivated", null);
    }

    @Override
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        NfcFileHandler handler = (NfcFileHandler) this.fileHandler.getValue();
        String currentUrl = url;
        // This default reply stays when the APDU or url is null, when the command is not
        // recognised, or when parsing throws.
        byte[] response = NfcFileHandler.functionNotSupportedResponse;
        if (commandApdu != null) {
            AppLogger.log(null, Log.DEBUG,
                    androidx.activity.compose.b_2.o("CommandApdu Request: [ ", android.support.v4.media.a_2.z(commandApdu),
                    " ]"), null);
            if (currentUrl != null) {
                // An APDU shorter than five bytes throws when indexed here, and the catch keeps
                // the default reply.
                try {
                    byte instruction = commandApdu[1];
                    byte p1 = commandApdu[2];
                    byte p2 = commandApdu[3];
                    byte lengthByte = commandApdu[4];
                    // Masked to an unsigned value, so 0xFF gives 255, not -1.
                    int length = lengthByte & 0xff;
                    // Forms a big-endian offset from P1 and P2: P1 0x01 and P2 0x10 give 256 + 16
                    // = 272.
                    int offset = ((p1 & 0xff) << 8) + (p2 & 0xff);
                    byte[] success = NfcFileHandler.successResponse;
                    // INS 0xA4: SELECT
                    if (instruction == -92) {
                        AppLogger.log(null, Log.DEBUG, "cmdP1: " + (int) p1, null);
                        // P1 4 selects by name and succeeds only if the whole APDU equals
                        // selectAidCommand byte for byte. P1 0 selects by file id through the
                        // handler.
                        if (p1 == 4) {
                            AppLogger.log(null, Log.DEBUG, "Select file by name", null);
                            if (Arrays.equals(NfcFileHandler.selectAidCommand, commandApdu)) {
                                response = success;
                            }
                        } else if (p1 == 0) {
                            response = handler.selectFile(commandApdu, p2, lengthByte);
                        }
                    // INS 0xB0: READ BINARY
                    } else if (instruction == -80) {
                        int fileId = handler.getCurrentFile().getId();
                        if (fileId == 2) {
                            // Offsets up to 128 pass, and 129 or more returns end of file.
                            if (offset > 128) {
                                AppLogger.log(null, Log.DEBUG, "Reading CC file - fail length", null);
                                response = NfcFileHandler.endOfFileResponse;
                            } else {
                                AppLogger.log(null, Log.DEBUG, "Reading CC file - success", null);
                                // Returns bytes offset to offset+length of the CC content,
                                // followed by the success status.
                                response = ByteUtils.concat(ByteUtils.copyRange(offset, length + offset, NfcFileHandler.ccFileContent), success);
                            }
                        } else if (fileId == 3) {
                            // This file is read through the handler, which is given the current
                            // url. Any other file id keeps the default reply.
                            response = handler.readNdefFile(offset, length, currentUrl);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        AppLogger.log(null, Log.DEBUG,
                androidx.activity.compose.b_2.o("CommandApdu Response: [ ", android.support.v4.media.a_2.z(response), " ]"),
                null);
        return response;
    }
}
