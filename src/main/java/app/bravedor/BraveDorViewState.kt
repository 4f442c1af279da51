/*
 * Six nullable display fields for the details sheet; the screen renders null as empty text.
 */
package app.bravedor

import app.base.ViewState

internal data class BraveDorViewState(
    val portalUrl: String?,
    val terminalId: String?,
    val contractNumber: String?,
    val acquirerCountry: String?,
    val acquirerFiscalCode: String?,
    val acquirerLegalName: String?,
) : ViewState
