package app.settings

/** The signed-in business as the start screen needs it: its id and its catalog's root menu. */
data class BusinessDetails(val businessId: String, val catalogRootMenuId: String?)
