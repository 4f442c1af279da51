package vela.fornax.lupus.trace;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.pelnelin.pin.ui.MainActivity;

public final class NfcTagListener implements NfcAdapter.ReaderCallback {

    @Override
    public final void onTagDiscovered(final Tag tag) {
        MainActivity.onTagDiscovered(tag);
    }
}
