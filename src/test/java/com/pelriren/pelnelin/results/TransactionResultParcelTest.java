package com.pelriren.pelnelin.results;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.pelriren.pelnelin.kernel.KernelResultType;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A TransactionResult sent through an intent or bundle comes back with what it carried. */
@RunWith(RobolectricTestRunner.class)
public class TransactionResultParcelTest {

    @Test
    public void parcelKeepsErrorKernelResultPinResultAndCustomMessage() {
        TransactionResult result = new TransactionResult();
        result.setTransactionError(new PelneLinError(InternalErrorCodes.E104));
        result.setKernelResult(KernelResultType.EMV_OFFLINE_DECLINE);
        result.setPinResult(new PinResult(false, true, new PelneLinError(InternalErrorCodes.E101)));
        result.setCustomMessage(Collections.singletonMap("rc", "05"));
        result.setTransactionId("t-1");

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TransactionResult copy = TransactionResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(104, copy.getTransactionError().getErrorCode());
        assertEquals(KernelResultType.EMV_OFFLINE_DECLINE, copy.getKernelResult());
        assertEquals(true, copy.getPinResult().isPinAppTimeoutOrCancelled());
        assertEquals(101, copy.getPinResult().getPinError().getErrorCode());
        assertEquals(Collections.singletonMap("rc", "05"), copy.getCustomMessage());
        assertEquals("t-1", copy.getTransactionId());
    }
}
