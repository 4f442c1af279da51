package actions

/** An action that a screen hands to its view model (the forgot-password email field sends EmailTextChanged). */
abstract class ActionReceiver
