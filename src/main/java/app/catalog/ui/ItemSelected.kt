package app.catalog.ui

/** A catalog item picked by its [id]; built by ActionDispatcher2 kind 2 for the catalog screen's callback. */
data class ItemSelected(val id: String)
