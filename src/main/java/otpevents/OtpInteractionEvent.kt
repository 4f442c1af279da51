package otpevents

/** What the one-time-code screen asks OtpViewModel.onEvent to do. */
abstract class OtpInteractionEvent
