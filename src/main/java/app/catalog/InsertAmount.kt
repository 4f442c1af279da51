package app.catalog

/** The menu's "insert amount" item: opens the amount keypad. */
object InsertAmount : CatalogAction()
