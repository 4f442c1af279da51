package app.storage

/** The app's local store that the business catalog is written to. */
interface CatalogStore
