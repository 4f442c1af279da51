package app.payment

/** The languages the app and its tipping screens can be shown in. */
enum class AppLanguage {
    English,
    Dutch,
    German,
    Italian,
    French,
    ;

    companion object
}

typealias LanguageCodeCollection = AppLanguage.Companion
