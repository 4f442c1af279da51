/*
 * Adds the same language menu to either the tip-choice or the custom-tip screen and passes the
 * chosen language to that screen's view model. The id picks the branch in both methods. Id 0 sends
 * ChangeLanguage to NorvaNixViewModel.onAction, and any other id sends StoreChanged to the
 * custom-tip view model's handleAction. Each of the five language items returns true after it is
 * dispatched.
 */
package app.norvanix

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.customtip.CustomTipFragment
import app.base.MviFragment
import app.payment.AppLanguage
import app.customtip.contract.StoreChanged
import eu.sydania.lite.R

/**
 * Id 0 expects a NorvaNixFragment and any other id a CustomTipFragment. If they don't match, the
 * cast fails on the first item selection, not at construction.
 */
class TipMenuProvider(private val fragment: MviFragment<*, *>, private val id: Int) : MenuProvider {
  public override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    // Both branches inflate the same menu resource, so the id has no effect here.
    when (id) {
      0 -> {
      menuInflater.inflate(R.menu.manual_payment_settings_menu, menu)
    }
      else -> menuInflater.inflate(R.menu.manual_payment_settings_menu, menu)
    }
  }

  /**
   * Returning false leaves the item unconsumed, so the host can pass it to other handlers.
   */
  public override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    when (id) {
      0 -> {
      // Items are matched by id in a fixed order: English, Dutch, German, Italian, French.
      val itemId: Int = menuItem.itemId
      val norvaNixFragment: NorvaNixFragment = fragment as NorvaNixFragment
      if (itemId == R.id.language_english) {
        // NorvaNixViewModel ignores this if English is already the tipping language.
        norvaNixFragment.viewModel.onAction(ChangeLanguage(AppLanguage.English))
        return true
      } else {
        if (itemId == R.id.language_dutch) {
          norvaNixFragment.viewModel.onAction(ChangeLanguage(AppLanguage.Dutch))
          return true
        } else {
          if (itemId == R.id.language_german) {
            norvaNixFragment.viewModel.onAction(ChangeLanguage(AppLanguage.German))
            return true
          } else {
            if (itemId == R.id.language_italian) {
              norvaNixFragment.viewModel.onAction(ChangeLanguage(AppLanguage.Italian))
              return true
            } else {
              if (itemId == R.id.language_french) {
                norvaNixFragment.viewModel.onAction(ChangeLanguage(AppLanguage.French))
                return true
              } else {
                return false
              }
            }
          }
        }
      }
    }
      else -> {
      val itemId: Int = menuItem.itemId
      // Uses the same item ids as the id-0 branch, but the language goes to the custom-tip view
      // model as StoreChanged.
      val customTipFragment: CustomTipFragment = fragment as CustomTipFragment
      if (itemId == R.id.language_english) {
        customTipFragment.viewModel.handleAction(StoreChanged(AppLanguage.English))
        return true
      } else {
        if (itemId == R.id.language_dutch) {
          customTipFragment.viewModel.handleAction(StoreChanged(AppLanguage.Dutch))
          return true
        } else {
          if (itemId == R.id.language_german) {
            customTipFragment.viewModel.handleAction(StoreChanged(AppLanguage.German))
            return true
          } else {
            if (itemId == R.id.language_italian) {
              customTipFragment.viewModel.handleAction(StoreChanged(AppLanguage.Italian))
              return true
            } else {
              if (itemId == R.id.language_french) {
                customTipFragment.viewModel.handleAction(StoreChanged(AppLanguage.French))
                return true
              } else {
                return false
              }
            }
          }
        }
      }
    }
    }
  }
}
