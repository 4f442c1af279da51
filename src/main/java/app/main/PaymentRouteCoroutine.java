/*
 * Opens the login screen that matches a payment flow: the event given at construction is read as
 * an AuthUsingPassword, its payment auth data's flow type picks a LoginAction, and the view
 * model's navigator moves to a LoginKey for it.
 */
package app.main;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.callbacks.TrxFlow;
import app.login.LoginKey;
import app.login.events.LoginAction;
import app.main.state.AuthUsingPassword;
import app.main.state.MainEvent;

import textformat.IllegalBranchException;

public final class PaymentRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final MainEvent state;
	public final HomeViewModel viewModel;

	public PaymentRouteCoroutine(Continuation continuation, HomeViewModel viewModel, MainEvent state)
	{
		super(2, continuation);
		this.state = state;
		this.viewModel = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		MainEvent state = this.state;
		// The coroutine scope argument is ignored; the copy keeps the same event and view model.
		return new PaymentRouteCoroutine(continuation, this.viewModel, state);
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		PaymentRouteCoroutine coroutine = (PaymentRouteCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		// The state must be an AuthUsingPassword or the cast throws. Each payment flow opens the login of its own kind.
		TrxFlow flow = ((AuthUsingPassword) this.state).getPaymentAuthData().getFlowType();
		HomeViewModel viewModel = this.viewModel;
		// A null flow type makes this enum switch throw a NullPointerException.
		switch (flow)
		{
		case AppToApp:
			{
				// AppToApp opens DeeplinkPayment login, WebToApp opens DorvaTia, Direct opens
				// DirectPayment; each navigates once and then leaves the switch.
				viewModel.navigator.navigate(new LoginKey(LoginAction.DeeplinkPayment));
				break;
			}
		case WebToApp:
			{
				viewModel.navigator.navigate(new LoginKey(LoginAction.DorvaTia));
				break;
			}
		case Direct:
			{
				viewModel.navigator.navigate(new LoginKey(LoginAction.DirectPayment));
				break;
			}
		// An ECR payment opens no screen.
		case Ecr17:
			{
				break;
			}
		// A new flow throws until it has its own case.
		default:
			throw new IllegalBranchException(0);
		}
		return Unit.INSTANCE;
	}
}
