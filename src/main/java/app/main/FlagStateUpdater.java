/*
 * Writes a received boolean into the view model's MainViewState: create unboxes it into flag,
 * invoke runs the body at once, and invokeSuspend replaces the state with a copy that carries the
 * new value.
 */
package app.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.main.state.MainViewState;

public final class FlagStateUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
	public boolean flag;
	public final HomeViewModel viewModel;

	public FlagStateUpdater(HomeViewModel viewModel, Continuation continuation)
	{
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		FlagStateUpdater coroutine = new FlagStateUpdater(this.viewModel, continuation);
		coroutine.flag = ((Boolean) obj).booleanValue();
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		boolean booleanValue = ((Boolean) obj).booleanValue();
		// The boolean is unboxed and boxed again, so a non-Boolean argument fails here with a
		// ClassCastException.
		FlagStateUpdater coroutine = (FlagStateUpdater) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		boolean booleanValue = this.flag;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		MutableStateFlow<MainViewState> mutableStateFlow = this.viewModel.uiState;
		// Compare-and-set retry: if another writer changed uiState between getValue and
		// compareAndSet, the copy is rebuilt from the newer state, so no update is lost.
		while (true)
		{
			Object value = mutableStateFlow.getValue();
			MainViewState viewState = (MainViewState) value;
			// -262145 is ~(1 << 18), every bit set but bit 18, and bit 18 lines up with the
			// nineteenth argument after viewState, booleanValue; the other arguments here are
			// null, false or zero.
			MainViewState copy = MainViewState.copy(viewState, null, null, null, null, false, false, false, null, null, null, null, null, null, null, null, null, null, false, booleanValue, null, null, null, null, false, null, null, null, 0L, 0, 0.0, 0L, false, false, false, false, null, false, null, false, false, -262145, 255);
			boolean compareAndSet = mutableStateFlow.compareAndSet(value, copy);
			if (compareAndSet)
			{
				return Unit.INSTANCE;
			}
		}

	}
}
