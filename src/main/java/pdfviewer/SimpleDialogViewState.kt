/*
 * Immutable view state that pairs the app language with the account type.
 */
package pdfviewer

import app.payment.AppLanguage
import eu.sydania.lite.common.data.domain.AccountType
import app.base.ViewState

data class SimpleDialogViewState(val language: AppLanguage, val accountType: AccountType) : ViewState
