package app.bravedor

/** What the POS RT details sheet asks BraveDorViewModel.handleAction to do: the sheet only shows the details, so it sends none. */
internal sealed interface BraveDorAction
