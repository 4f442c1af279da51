/*
 * Coroutine body that reports an aborted transaction to the controller's paymentScreen as a
 * PendingPayment. It pairs the aborted transaction's id with details from whichever operation the
 * controller holds, preferring a pending payment over a refund for the type, amount and session
 * id. When neither operation is present, all three of these values are null.
 */
package app.dorvatia;

import app.config.ConfigUpdateManager;

import app.model.TransactionType2;

import app.payment.DorvaTia;
import app.payment.DorvaTiaCancelData;

import app.dorvatia.state.TransactionMessage;

import eu.sydania.lite.common.core.PendingPayment;
import eu.sydania.lite.home.screens.wta_payment.remote.model.AbortTransaction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitAbortAction extends SuspendLambda implements Function2 {
    public final DorvaTiaController owner;
    public final TransactionMessage request;

    public SubmitAbortAction(DorvaTiaController toClone, TransactionMessage transactionPayload, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
        this.request = transactionPayload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create carries both the owner and the request into the new instance.
        return new SubmitAbortAction(this.owner, this.request, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitAbortAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DorvaTiaController controller = this.owner;
        ConfigUpdateManager callback = controller.paymentScreen;
        // The request must be an AbortTransaction; any other TransactionMessage throws
        // ClassCastException.
        AbortTransaction response = (AbortTransaction) this.request;
        String payload = response.transaction.id;

        DorvaTia dorvaTia = controller.pendingPayment;
        TransactionType2 type;
        // For example, with no pending payment but a refund of 500 cents, the type is Refund and
        // the amount is 500.
        if (dorvaTia != null) {
            type = TransactionType2.Charge;
        } else {
            type = controller.refundTransaction != null ? TransactionType2.Refund : null;
        }
        Long amount;
        if (dorvaTia != null) {
            amount = dorvaTia.amountCents;
        } else {
            DorvaTiaCancelData refund = controller.refundTransaction;
            amount = refund != null ? refund.amountCents : null;
        }
        DorvaTia payment = controller.pendingPayment;
        String originalSessionId = null;
        String str;
        // The session id falls back to the refund on its own, so a pending payment with a null
        // session id still takes the refund's id while the type stays Charge.
        if (payment != null && (str = payment.internalSessionId) != null) {
            originalSessionId = str;
        } else {
            DorvaTiaCancelData refund = controller.refundTransaction;
            if (refund != null) {
                originalSessionId = refund.internalSessionId;
            }
        }
        callback.onTransactionEvent(
                new PendingPayment(
                        payload,
                        type,
                        amount,
                        originalSessionId
                )
        );
        return Unit.INSTANCE;
    }
}
