package eu.sydania.lite.common.core

/** How an admin-code check ended, as PasswordCheckCallback and ProviderFactory report it. */
enum class StringUnpacker {
    CorrectCode,
    WrongCode,
    Cancelled,
    UserPreferPassword,
}
