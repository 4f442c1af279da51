package host

/** The activity that shows the app's dialogs (MainActivity). */
interface DialogHost
