package app.fonts

/** The container's font provider; the fonts themselves (res/font) are registered by BaseApplication in TypefaceRegistry. */
class FontProvider
