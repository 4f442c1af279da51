/*
 * Reacts to a failure by dismissing the held dialog; the throwable is ignored, and both branches
 * of id do the same thing, so every id behaves alike.
 */
package app.main;

import ui.BottomSheetDialogBase;

import app.ui.fragment.ComposeHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissOnError implements Function1<Throwable, Unit>
{
	public final int id;
	public final BottomSheetDialogBase dialog;

	public DismissOnError(ComposeHostFragment dialog, int id)
	{
		this.id = id;
		this.dialog = dialog;
	}

	@Override
	public final Unit invoke(Throwable obj)
	{
		switch (this.id)
		{
		case 0:
			{
				Throwable error = (Throwable) obj;
				this.dialog.dismiss();
				return Unit.INSTANCE;
			}
		default:
			{
				Throwable error = (Throwable) obj;
				this.dialog.dismiss();
				return Unit.INSTANCE;
			}
		}

	}
}
