/*
 * A zero-argument function whose constructor integer picks what invoke builds:
 * kotlinx.serialization serializers for registration request and response types, two ViewModel
 * factories, or PaymentProcessor2.Yazara for any unmatched value. Each call builds a fresh object,
 * so a caller that needs one shared instance must keep the result. The file-level suppression lets
 * the code reach createAnnotatedEnumSerializer, which the serialization library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.cart.ScreenLambdas
import app.model.PaymentProcessor2
import app.action.RegistrationEmailViewModel
import changename.ChangeNameViewModel
import eu.sydania.lite.registration.remote.CreateBusinessRequestOnboardingFlag
import eu.sydania.lite.registration.remote.FullBusinessDataPersonDto
import eu.sydania.lite.registration.remote.FullBusinessDataSbiCode
import eu.sydania.lite.registration.remote.CheckIbanAccountStatus
import eu.sydania.lite.registration.remote.CheckIbanAccountResult
import eu.sydania.lite.registration.remote.CheckIbanAccountTypeResult
import eu.sydania.lite.registration.remote.CheckIbanNameMatchResult
import eu.sydania.lite.registration.remote.RegistrationStatus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal class FactoryProvider(
    private val magic: Int,
) : () -> Any {
    override fun invoke(): Any = when (magic) {
        0 -> CheckIbanAccountStatus.serializer()
        1 -> CheckIbanAccountResult.serializer()
        2 -> CheckIbanAccountTypeResult.serializer()
        // Serial names are paired with values() by position, so both arrays must match the enum's
        // constant count and declaration order; reordering the enum without updating this list
        // would encode constants under the wrong names.
        3 -> createAnnotatedEnumSerializer(
            "eu.sydania.lite.registration.remote.CheckIbanAccountTypeResult",
            CheckIbanAccountTypeResult.values(),
            arrayOf<String?>("NP", "ORG", "UNKNOWN"),
            arrayOf<Array<Annotation>?>(null, null, null),
            null,
        )
        4 -> createAnnotatedEnumSerializer(
            "eu.sydania.lite.registration.remote.CheckIbanNameMatchResult",
            CheckIbanNameMatchResult.values(),
            arrayOf<String?>("MATCH", "NO_MATCH", "CLOSE_MATCH", "COULD_NOT_MATCH", "NAME_TOO_SHORT"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null),
            null,
        )
        // Keys 5, 8, 10 and 12 all yield a list-of-String serializer, and keys 7 and 11 both yield
        // a list of FullBusinessDataPersonDto.
        5 -> ListSerializer(String.serializer())
        6 -> CheckIbanNameMatchResult.serializer()
        7 -> ListSerializer(FullBusinessDataPersonDto.serializer())
        8 -> ListSerializer(String.serializer())
        9 -> ListSerializer(CreateBusinessRequestOnboardingFlag.serializer())
        10 -> ListSerializer(String.serializer())
        11 -> ListSerializer(FullBusinessDataPersonDto.serializer())
        12 -> ListSerializer(String.serializer())
        13 -> ListSerializer(FullBusinessDataSbiCode.serializer())
        14 -> RegistrationStatus.serializer()
        // Builds a factory that creates ChangeNameViewModel from the CreationExtras given at
        // creation time, via ScreenLambdas(25); key 16 does the same for
        // RegistrationEmailViewModel with ScreenLambdas(26).
        15 -> InitializerViewModelFactoryBuilder().apply {
            addInitializer(ChangeNameViewModel::class, ScreenLambdas(25) as CreationExtras.() -> ChangeNameViewModel)
        }.build()
        16 -> InitializerViewModelFactoryBuilder().apply {
            addInitializer(RegistrationEmailViewModel::class, ScreenLambdas(26) as CreationExtras.() -> RegistrationEmailViewModel)
        }.build()
        else -> PaymentProcessor2.Yazara
    }
}
