package app.common.util

import app.payment.AppLanguage
import app.payment.LanguageCodeCollection

fun LanguageCodeCollection.findLanguageByCode(code: String): AppLanguage =
    AppLanguage.entries.first { code == it.languageCode() }

fun AppLanguage.languageCode(): String =
    when (this) {
        AppLanguage.English -> "en"
        AppLanguage.Dutch -> "nl"
        AppLanguage.German -> "de"
        AppLanguage.Italian -> "it"
        AppLanguage.French -> "fr"
    }
