// Stand-in for the SDK's card-reading host over the native L2 contactless kernel (KernelBridge loads
// that library under a hidden name, and the NFC card is hardware). It lets the project's code run:
// it reads no card and reports no card present; a started transaction ends in the kernel's timeout.
package orion.acquila.libra.core;

import android.app.Activity;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.constants.TransactionType;
import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.kernel.L2KernelNative2Java;
import com.pelriren.pelnelin.results.CardInfo;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.util.List;

public class CardKernelHost {

    /** The NFC field of the device: no card is ever in it. */
    public static class CardReader {
        public boolean isCardRemoved() {
            return true;
        }
    }

    private final CardReader cardReader = new CardReader();
    private final L2KernelNative2Java kernelBridge = new L2KernelNative2Java();
    private Activity activity;
    private volatile boolean aborted;
    private volatile boolean inProgress;
    private volatile boolean transactionActive;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isInitialized() {
        return true;
    }

    public boolean isBusy() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setTransactionActive(boolean active) {
        this.transactionActive = active;
    }

    /** Starts card detection; with no card in the field the kernel reports its timeout. */
    public void beginTransaction(long timeout, TransactionType type, int mode, L2KernelListener listener) {
        aborted = false;
        inProgress = true;
        new Thread(() -> {
            inProgress = false;
            if (!aborted && listener != null) {
                listener.onTimeout();
            }
        }).start();
    }

    public boolean isCardDetected() {
        return false;
    }

    public CardReader getCardReader() {
        return cardReader;
    }

    public L2KernelNative2Java getKernelBridge() {
        return kernelBridge;
    }

    public void cancel() {
        aborted = true;
        inProgress = false;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void stopKernel() {
        inProgress = false;
        transactionActive = false;
    }

    public void prepareKernel() {
        aborted = false;
    }

    public void restartDetection() {
    }

    public void prepareSecondTap() {
    }

    public boolean isPinAlreadyEntered() {
        return false;
    }

    public void reloadConfig() {
    }

    public void reinitKernel() {
    }

    public void loadKeys(DataBlock keys, boolean reload) {
    }

    public void applyCardApps(List<FlagEntity> apps) {
    }

    public boolean applyConfiguration(CardType cardType, ConfigType configType, byte[] data, String a, String b,
                                      String c, String d, String trnxType) {
        return true;
    }

    public void setExtraKernelData(byte[] data) {
    }

    /** The kernel's data objects of the card read: none without a card. */
    public byte[] readKernelData(byte[] tags) {
        return new byte[0];
    }

    public byte[] readTag(byte[] tag) {
        return new byte[0];
    }

    public CardInfo parseCardInfo(byte[] cardData, boolean active) {
        return new CardInfo();
    }

    public CurrencyCode getCurrencyCode(byte[] terminalData) {
        return PelneLinInfo.getCurrency();
    }

    /** The host's answer for the card in the field (none here). */
    public void sendRequest(byte[] hostResponse) {
    }

    public void handlePayload(byte[] payload) {
    }
}
