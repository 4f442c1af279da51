package app.catalog

/** What the catalog menu asks its view model to do (see CatalogViewModel.dispatch). */
abstract class CatalogAction
