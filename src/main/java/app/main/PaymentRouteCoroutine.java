package app.main;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.login.events.LoginAction;
import app.main.state.AuthUsingPassword;
import app.main.state.MainEvent;

import textformat.IllegalBranchException;

/**
 * Opens the login screen that matches the payment type of an AuthUsingPassword state.
 */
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
		return new PaymentRouteCoroutine(continuation, this.viewModel, state);
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		PaymentRouteCoroutine coroutine = (PaymentRouteCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		// The body never suspends, so invoke returns Unit rather than the body's result.
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		// The state must be an AuthUsingPassword or the cast throws. Cases follow the enum's
		// declaration order, so reordering its constants changes which screen opens.
		int ordinal = ((AuthUsingPassword) this.state).paymentAuthData.paymentType.ordinal();
		HomeViewModel viewModel = this.viewModel;
		switch (ordinal)
		{
		case 0:
			{
				viewModel.navigator.navigate(LoginAction.DeeplinkPayment);
				break;
			}
		case 1:
			{
				viewModel.navigator.navigate(LoginAction.DorvaTia);
				break;
			}
		case 2:
			{
				viewModel.navigator.navigate(LoginAction.DirectPayment);
				break;
			}
		// The fourth payment type opens no screen.
		case 3:
			{
				break;
			}
		// An ordinal above 3 throws, so a new constant needs its own case.
		default:
			throw new IllegalBranchException(0);
		}
		return Unit.INSTANCE;
	}
}
