// The serializer factories used below are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui.lambdas

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.flow.FlowViewModel
import app.panel.PanelViewModel
import app.payment.StatusKind
import app.payment.UserRole
import app.payment3.PaymentModeViewModel
import app.bravedor.BraveDorViewModel
import kotlin.Unit
import app.shifts.api.BusinessStatus2
import app.shifts.api.CustomTipButtonType
import app.ui.discount.ViewModelFactories
import eu.sydania.lite.common.domain.SelectionTransactionTag
import eu.sydania.lite.common.domain.ReceiptItem
import eu.sydania.lite.common.domain.ReceiptTag
import eu.sydania.lite.common.domain.SelectionTransactionTagOption
import eu.sydania.lite.common.domain.VatHolder
import eu.sydania.lite.common.remote.BusinessCatalogItemDto
import eu.sydania.lite.common.remote.BusinessCatalogMenuDto
import eu.sydania.lite.common.remote.BusinessDataWrapperDto
import eu.sydania.lite.common.remote.BusinessDeviceDto
import eu.sydania.lite.common.remote.YazaraTerminal
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import listening.ListeningViewModel

/**
 * Lazily supplies view-model factories and serializers, chosen by [selector].
 */
class FactoryProvider(@JvmField val selector: Int) : () -> Any? {
  /**
   * Each call builds a fresh object for the current selector and returns it as Any?, so the caller
   * must cast the result to the factory or serializer type it expects. Any selector outside 0..28,
   * negatives included, falls through to the PaymentModeViewModel factory.
   */
  override fun invoke(): Any? {
    return when(selector) {
      0 -> with(EasyLoginViewModel.Companion) {
        viewModelFactory {
          // The initializer block runs only when a ViewModelProvider asks this factory for
          // EasyLoginViewModel, with the request's CreationExtras as this. The cast throws
          // ClassCastException if DispatchLambda(1) returns any other type.
          initializer {
            DispatchLambda(1)(this) as EasyLoginViewModel
          }
        }
      }

      1 -> run {
        // The serial name comes from the string, not from StatusKind. The names array is matched
        // by position to StatusKind.values(), so both must keep the same length and order: the
        // first constant encodes as "SERVICE_ACCOUNT" and the second as "USER".
        createAnnotatedEnumSerializer("eu.sydania.lite.common.domain.AccountTypeDto", StatusKind.values(), arrayOf("SERVICE_ACCOUNT", "USER"), arrayOf(null, null), null)
      }

      2 -> {
        // Decodes into a LinkedHashMap, so a JSON object's key order is kept when it is read back.
        LinkedHashMapSerializer(StringSerializer, StringSerializer)
      }

      3 -> {
        ArrayListSerializer(VatHolder.serializer())
      }

      4 -> {
        ArrayListSerializer(ReceiptItem.serializer())
      }

      5 -> {
        ArrayListSerializer(ReceiptTag.serializer())
      }

      6 -> {
        ArrayListSerializer(SelectionTransactionTagOption.serializer())
      }

      7 -> run {
        // The six names pair by index with UserRole.values(), so reordering the enum changes which
        // constant each name maps to. For example, values()[0] is written as "CUSTOMER_SERVICE".
        createAnnotatedEnumSerializer("eu.sydania.lite.common.domain.UserRole", UserRole.values(), arrayOf("CUSTOMER_SERVICE", "FINANCE", "OPERATION", "USER", "ADMIN", "ROOT"), arrayOf(null, null, null, null, null, null), null)
      }

      8 -> with(ListeningViewModel.Companion) {
        viewModelFactory {
          initializer {
            // The extras are passed to DispatchLambda(2), and the result must be a
            // ListeningViewModel or the cast fails.
            DispatchLambda(2)(this) as ListeningViewModel
          }
        }
      }

      9 -> with(FlowViewModel.Companion) {
        viewModelFactory {
          initializer {
            FlowViewModel()
          }
        }
      }

      // Returns Unit rather than null, so a null check on the result does not catch this selector.
      10 -> Unit
      11 -> {
        ArrayListSerializer(BusinessCatalogMenuDto.serializer())
      }

      12 -> {
        ArrayListSerializer(BusinessCatalogItemDto.serializer())
      }

      13 -> {
        BusinessStatus2.serializer()
      }

      14 -> {
        ArrayListSerializer(SelectionTransactionTag.serializer())
      }

      15 -> {
        ArrayListSerializer(YazaraTerminal.serializer())
      }

      16 -> {
        ArrayListSerializer(BusinessDeviceDto.serializer())
      }

      17 -> run {
        UserRole.serializer()
      }

      18 -> run {
        // The names use camelCase, so the JSON text differs from the Kotlin constant names, mapped
        // by position.
        createAnnotatedEnumSerializer("eu.sydania.lite.common.remote.CustomTipButtonTypeDto", CustomTipButtonType.values(), arrayOf("customTip", "roundUp"), arrayOf(null, null), null)
      }

      19 -> run {
        // Four names, one for each BusinessStatus2 constant in declaration order.
        createAnnotatedEnumSerializer("eu.sydania.lite.common.remote.BusinessStatusDto", BusinessStatus2.values(), arrayOf("pendingAction", "pendingVerification", "verified", "unverified"), arrayOf(null, null, null, null), null)
      }

      20 -> {
        ArrayListSerializer(BusinessDataWrapperDto.serializer())
      }

      21 -> run {
        StatusKind.serializer()
      }

      22 -> {
        // Selectors 22, 23 and 27 all make the same call, so each returns an equivalent factory.
        ViewModelFactories.createFactory()
      }

      23 -> {
        ViewModelFactories.createFactory()
      }

      24 -> with(PanelViewModel.Companion) {
        viewModelFactory {
          initializer {
            PanelViewModel()
          }
        }
      }

      25 -> {
        // Builds the same kind of serializer as selector 5, and selector 26 matches selector 4.
        ArrayListSerializer(ReceiptTag.serializer())
      }

      26 -> {
        ArrayListSerializer(ReceiptItem.serializer())
      }

      27 -> {
        ViewModelFactories.createFactory()
      }

      28 -> with(BraveDorViewModel.Companion) {
        viewModelFactory {
          initializer {
            // The selector passed to DispatchLambda here is 21, not the case number 28.
            DispatchLambda(21)(this) as BraveDorViewModel
          }
        }
      }

      else -> with(PaymentModeViewModel.Companion) {
        // Default branch: it handles every selector from 29 upward as well as all negative values.
        viewModelFactory {
          initializer {
            DispatchLambda(24)(this) as PaymentModeViewModel
          }
        }
      }
    }
  }
}
