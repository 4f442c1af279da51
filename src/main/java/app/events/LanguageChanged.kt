package app.events

import app.main.state.MainEvent
import app.payment.AppLanguage

/** The user picked [language] in the main screen's language selector. */
data class LanguageChanged(val language: AppLanguage) : MainEvent()
