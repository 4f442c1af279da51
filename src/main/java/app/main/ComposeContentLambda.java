/*
 * Draws MainActivity's Compose content in two nested levels chosen by id: any non-zero id applies
 * AppTheme around a remembered lambda of id 0, and id 0 draws the HomeLanguageSelector for the
 * current app language.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.home.transactions.ThemeKt;
import app.payment.AppLanguage;
import app.settings.AppSettingsRepository;
import app.ui.compose.HomeLanguageSelectorKt;

import eu.sydania.lite.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2
{
	public final int id;
	public final MainActivity activity;

	public ComposeContentLambda(MainActivity activity, int id)
	{
		this.id = id;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		Unit unit = Unit.INSTANCE;
		MainActivity activity = this.activity;
		int id = this.id;
		Composer composer = (Composer) obj;
		int flags = (Integer) obj2;
		switch (id)
		{
		case 0:
			{
				MainActivity.Companion.getClass();
				// When the low two flag bits equal 2 and the composer is skipping, nothing this
				// body reads has changed, so recomposition jumps past the group.
				if ((flags & 3) == 2 && composer.getSkipping())
				{
					composer.skipToGroupEnd();
				}
				else
				{
					if (ComposerKt.isTraceInProgress())
					{
						ComposerKt.traceEventStart(-1092724436, flags, -1, "eu.sydania.lite.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:416)");
					}
					AppLanguage currentAppLanguage = ((AppSettingsRepository) activity.getConfigDependency().getValue()).currentSettings().getLanguage();
					// The callback is rebuilt only when the activity instance changes or nothing
					// has been remembered yet, so recompositions pass the same callback object.
					boolean changedInstance = composer.changedInstance(activity);
					Object value = composer.rememberedValue();
					if (changedInstance || value == Composer.Companion.getEmpty())
					{
						value = new MainActivityCallback(activity, 5);
						composer.updateRememberedValue(value);
					}
					HomeLanguageSelectorKt.HomeLanguageSelector(currentAppLanguage, (Function1) value, composer, 0);
					if (ComposerKt.isTraceInProgress())
					{
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
		default:
			{
				MainActivity.Companion.getClass();
				if ((flags & 3) == 2 && composer.getSkipping())
				{
					composer.skipToGroupEnd();
				}
				else
				{
					if (ComposerKt.isTraceInProgress())
					{
						ComposerKt.traceEventStart(2010120023, flags, -1, "eu.sydania.lite.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:415)");
					}
					// The key -1092724436 passed here is the same one case 0 uses for its trace
					// event.
					ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1092724436, true, new ComposeContentLambda(activity, 0), composer, 54), composer, 48);
					if (ComposerKt.isTraceInProgress())
					{
						ComposerKt.traceEventEnd();
					}
				}
				return unit;
			}
		}

	}
}
