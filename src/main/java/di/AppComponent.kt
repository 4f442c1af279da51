package di

import android.content.Context
import app.main.AppContainer
import eu.sydania.lite.SydaniaApplication

/** The container of the application that [context] belongs to. */
fun appComponent(context: Context): AppContainer = (context.applicationContext as SydaniaApplication).appContainer
