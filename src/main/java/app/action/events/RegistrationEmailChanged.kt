package app.action.events

/** The registration e-mail field's new text (FieldTextWatcher kind 3), for RegistrationEmailViewModel.dispatch. */
class RegistrationEmailChanged(val text: String)
