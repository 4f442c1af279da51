package app.forceupdate

/** What the forced-update screen asks for (see [DownloadClicked]). */
abstract class SettingsContinuation
