package com.pelriren.pelnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The single outcome that PelneLinService.startTransaction hands to its callback: a result, or
 * the error that ended the transaction (a completed result with an error, a start error, a timeout).
 * Likewise every host answer to sendCustomRequest reaches its listener, as a response or an error.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTransactionListenerTest {

    private TransactionResult result;
    private PelneLinError error;

    private final CustomRequestListener<TransactionResult> requests = new CustomRequestListener<TransactionResult>() {
        @Override
        public void onCustomRequestError(PelneLinError e) {
            error = e;
        }

        @Override
        public void onGetCustomResponse(TransactionResult r) {
            result = r;
        }
    };

    private final CustomTransactionListener listener = new CustomTransactionListener(requests);

    @Test
    public void completedResultIsTheAnswerUnlessItCarriesAnError() {
        TransactionResult approved = new TransactionResult();
        listener.onCompleted(approved);
        assertSame(approved, result);
        assertNull(error);

        TransactionResult failed = new TransactionResult();
        PelneLinError hostError = new PelneLinError(InternalErrorCodes.E104);
        failed.setTransactionError(hostError);
        result = null;
        listener.onCompleted(failed);
        assertNull(result);
        assertSame(hostError, error);
        assertEquals(104, error.getErrorCode());
    }

    @Test
    public void timeoutEndsWithTheNetworkCode101() {
        listener.onTimeout();
        assertEquals(101, error.getErrorCode());
        assertNull(result);
    }

    @Test
    public void customRequestHostErrorReachesTheListener() {
        new PelneLinService$8(null, Object.class, requests).onError(InternalErrorCodes.E104, "declined");
        assertEquals(104, error.getErrorCode());
        assertEquals("declined", error.getInternalErrorMessage());
    }

    @Test
    public void customRequestDataTagAnswerForAnotherClassEndsInAnError() {
        new PelneLinService$8(null, Object.class, requests).onSuccess2("{\"\":[{\"tag\":\"\",\"value\":\"{}\"}]}");
        assertNull(result);
        assertEquals(100, error.getErrorCode());
    }
}
