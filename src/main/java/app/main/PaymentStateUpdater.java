/*
 * Puts each BeepEvent it receives into the view model's MainViewState: create stores the event in
 * value, invoke runs the body at once, and invokeSuspend swaps in a copy of the state that carries
 * the event.
 */
package app.main;

import app.base.BeepEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.main.state.MainViewState;

public final class PaymentStateUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object value;
	public final HomeViewModel viewModel;

	public PaymentStateUpdater(HomeViewModel viewModel, Continuation continuation)
	{
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		PaymentStateUpdater coroutine = new PaymentStateUpdater(this.viewModel, continuation);
		coroutine.value = obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		PaymentStateUpdater coroutine = (PaymentStateUpdater) create((BeepEvent) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		BeepEvent beepEvent = (BeepEvent) this.value;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		MutableStateFlow<MainViewState> mutableStateFlow = this.viewModel.uiState;
		// If uiState changes between getValue and compareAndSet, the swap fails and the copy is
		// rebuilt from the newer state, so concurrent updates are not lost.
		while (true)
		{
			Object value = mutableStateFlow.getValue();
			MainViewState viewState = (MainViewState) value;
			// -4194305 is ~(1 << 22), clearing only bit 22, which lines up with the twenty-third
			// argument after viewState, beepEvent; all other arguments here are null, false or
			// zero.
			MainViewState copy = MainViewState.copy(viewState, null, null, null, null, false, false, false, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, beepEvent, false, null, null, null, 0L, 0, 0.0, 0L, false, false, false, false, null, false, null, false, false, -4194305, 255);
			boolean compareAndSet = mutableStateFlow.compareAndSet(value, copy);
			if (compareAndSet)
			{
				return Unit.INSTANCE;
			}
		}

	}
}
