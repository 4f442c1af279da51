/*
 * Builds one value on demand per kind. The values are kotlinx.serialization serializers for
 * transfer types and enums, androidx view model factories that each register a single initializer,
 * DecimalFormatSymbols or Unit. Nothing here caches a result, so each factory and symbols object
 * is new on every invoke, and a caller that needs one shared instance must keep it. The file-level
 * opt-in and suppressions allow calls to the library's internal serializer constructors and the
 * casts of initializer lambdas to receiver function types.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.realtime

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

import eu.sydania.lite.home.common.remote.TransactionDto
import eu.sydania.lite.home.screens.wta_payment.remote.model.BaseModel
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import eu.sydania.lite.registration.remote.BusinessAutoCompleteResponse

import app.calculator.CalculatorViewModel
import cart.CartViewModel
import app.checkout.CheckoutViewModel
import app.devicecheck.CheckDeviceViewModel
import factory.InitializerLambda
import app.realtime.TerminalInfo
import app.main.HomeViewModel
import payment.PaymentStatus
import eu.sydania.lite.registration.remote.AccountStatus
import eu.sydania.lite.registration.remote.Au10tixTicketStatus
import eu.sydania.lite.registration.remote.CheckIbanAccountNumberStatusResult
import eu.sydania.lite.registration.remote.CheckIbanAccountNumberValidationResult
import transactionslist.TransactionsListViewModel
import app.dorvatia.DorvaTiaViewModel

import java.text.DecimalFormatSymbols

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Lazily provided serializers, view model factories and formatting symbols; [kind] selects which one is built.
 */
class ModuleInitializers(val kind: Int) : () -> Any? {
    /**
     * Any kind outside 0 to 28, negative ones included, falls through to the else branch and
     * yields the CheckIbanAccountNumberValidationResult serializer instead of failing.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> TerminalInfo.serializer()
        // Serial names pair with TerminalInfo.values() by position: constant 0 is written as
        // "sale", 1 as "refund" and 2 as "void". Reordering the enum constants changes the string
        // each one uses. The all-null second array gives no constant extra annotations.
        1 -> createAnnotatedEnumSerializer("eu.sydania.lite.home.common.remote.TransactionTypeDto", TerminalInfo.values(), arrayOf("sale", "refund", "void"), arrayOf(null, null, null), null)
        2 -> ArrayListSerializer(TransactionDto.serializer())
        // Decoding into a LinkedHashMap keeps the keys in the order they were read.
        3 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
        4 -> {
            // addInitializer registers the lambda that creates that class from CreationExtras.
            // build() returns a factory that runs the lambda when that class is requested and
            // throws IllegalArgumentException for any unregistered class.
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(CalculatorViewModel::class, calculatorViewModelInitializer)
            builder.build()
        }
        // The separators come from the default FORMAT locale at the moment of this call, so a
        // later locale change does not alter a returned object.
        5 -> DecimalFormatSymbols()
        6 -> {
            val builder = InitializerViewModelFactoryBuilder()
            // The cast checks only that the lambda is a one-argument function. Its return type is
            // erased, so a lambda that builds another class fails later with ClassCastException
            // where the result is used.
            builder.addInitializer(TransactionsListViewModel::class, InstallLambda(11) as CreationExtras.() -> TransactionsListViewModel)
            builder.build()
        }
        7 -> {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(HomeViewModel::class, homeViewModelInitializer)
            builder.build()
        }
        8 -> DecimalFormatSymbols()
        9 -> {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(CheckDeviceViewModel::class, InitializerLambda(4) as CreationExtras.() -> CheckDeviceViewModel)
            builder.build()
        }
        10 -> {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(CheckoutViewModel::class, InitializerLambda(5) as CreationExtras.() -> CheckoutViewModel)
            builder.build()
        }
        11 -> {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(DorvaTiaViewModel::class, InitializerLambda(11) as CreationExtras.() -> DorvaTiaViewModel)
            builder.build()
        }
        // A simple enum serializer writes constant names unchanged, so renaming a PaymentStatus
        // constant changes the serialized value.
        12 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        13 -> TerminalInfo.serializer()
        14 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
        // Which BaseModel subclasses can be read or written depends on the SerializersModule of
        // the format using this serializer. JSON writes a type discriminator next to the fields.
        15 -> PolymorphicSerializer(BaseModel::class, emptyArray())
        16 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        17 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        18 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        // The subclass and serializer arrays pair by index, so both must list the same seven types
        // in the same order. The constructor throws on unequal lengths or on two subclasses
        // sharing a serial name, and each subclass's serial name becomes its discriminator value.
        19 -> SealedClassSerializer(
            "eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage",
            WtaSocketOutgoingMessage::class,
            arrayOf(
                WtaSocketOutgoingMessage.Ping::class,
                WtaSocketOutgoingMessage.UpdateAbortedPayment::class,
                WtaSocketOutgoingMessage.UpdateAbortingFailedPayment::class,
                WtaSocketOutgoingMessage.UpdateFailedPayment::class,
                WtaSocketOutgoingMessage.UpdateProcessingPayment::class,
                WtaSocketOutgoingMessage.UpdateSuccessfulRefundPayment::class,
                WtaSocketOutgoingMessage.UpdateSuccessfulSalePayment::class
            ),
            arrayOf<KSerializer<out WtaSocketOutgoingMessage>>(
                WtaSocketOutgoingMessage.Ping.serializer(),
                WtaSocketOutgoingMessage.UpdateAbortedPayment.serializer(),
                WtaSocketOutgoingMessage.UpdateAbortingFailedPayment.serializer(),
                WtaSocketOutgoingMessage.UpdateFailedPayment.serializer(),
                WtaSocketOutgoingMessage.UpdateProcessingPayment.serializer(),
                WtaSocketOutgoingMessage.UpdateSuccessfulRefundPayment.serializer(),
                WtaSocketOutgoingMessage.UpdateSuccessfulSalePayment.serializer()
            ),
            emptyArray()
        )
        20 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        21 -> createSimpleEnumSerializer("eu.sydania.lite.home.screens.wta_payment.remote.model.WtaPaymentStatus", PaymentStatus.values())
        22 -> Unit
        23 -> {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(CartViewModel::class, InitializerLambda(21) as CreationExtras.() -> CartViewModel)
            builder.build()
        }
        // AccountStatus constant 0 is written as "pending" and constant 1 as "created". Decoding
        // any other string fails with a SerializationException.
        24 -> createAnnotatedEnumSerializer("eu.sydania.lite.registration.remote.AccountStatus", AccountStatus.values(), arrayOf("pending", "created"), arrayOf(null, null), null)
        25 -> createAnnotatedEnumSerializer("eu.sydania.lite.registration.remote.Au10tixTicketStatus", Au10tixTicketStatus.values(), arrayOf("notFound", "approved", "declined"), arrayOf(null, null, null), null)
        // Unlike kind 25, this returns the class's own serializer, so its wire names are whatever
        // Au10tixTicketStatus declares, independent of the array given above.
        26 -> Au10tixTicketStatus.serializer()
        27 -> ArrayListSerializer(BusinessAutoCompleteResponse.serializer())
        // Matching is by exact name with default settings, so a lowercase "active" does not decode
        // to the first constant.
        28 -> createAnnotatedEnumSerializer("eu.sydania.lite.registration.remote.CheckIbanAccountNumberStatusResult", CheckIbanAccountNumberStatusResult.values(), arrayOf("ACTIVE", "INACTIVE", "NOT_SUPPORTED", "NOT_FOUND", "UNKNOWN"), arrayOf(null, null, null, null, null), null)
        else -> createAnnotatedEnumSerializer("eu.sydania.lite.registration.remote.CheckIbanAccountNumberValidationResult", CheckIbanAccountNumberValidationResult.values(), arrayOf("VALID", "NOT_VALID"), arrayOf(null, null), null)
    }
}
