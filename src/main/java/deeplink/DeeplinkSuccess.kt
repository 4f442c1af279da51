package deeplink

import events.ActivityEvent

/** A deep link that the activity took in successfully: the start routes to the deep-link screen first. */
object DeeplinkSuccess : ActivityEvent
