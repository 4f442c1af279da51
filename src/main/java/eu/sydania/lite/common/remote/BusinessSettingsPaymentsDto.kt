/*
 * Holds a business's payment settings as a kotlinx.serialization data class, in which several
 * encoded keys, such as enableCashPayments, map to differently named properties through
 * @SerialName.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.shifts.api.CustomTipButtonType

/**
 * Properties with a default value may be absent from the input and then take that default.
 * forceShowResultScreen defaults to true, while the other optional flags default to false or null.
 * Non-null properties without a default, such as tipPercentagePresets and customTipButtonType,
 * must be present for decoding to succeed.
 */
@Serializable
data class BusinessSettingsPaymentsDto(
    @SerialName("enableCashPayments")
    val cashPaymentsEnabled: Boolean,
    @SerialName("enableDiscounts")
    val discountsEnabled: Boolean,
    @SerialName("enableTips")
    val tipsEnabled: Boolean,
    val optionalTipping: Boolean,
    val ataRawTransactionId: Boolean?,
    val tipPercentagePresets: BusinessSettingsTipsPercentagesDto,
    @SerialName("enableSkipTags")
    val skipTagsEnabled: Boolean,
    val decimalFirstAmountEntry: Boolean,
    val autoCloseTransactionResult: Boolean = false,
    val refundCode: String? = null,
    val adminCode: String? = null,
    val requireManagerCodeForLogout: Boolean? = null,
    val customTipButtonDisabled: Boolean,
    val customTipButtonType: CustomTipButtonType,
    val limitEmployeeTransactionView: Boolean = false,
    val isDepositEnabled: Boolean = false,
    @SerialName("enableSplitPaymentOnTerminal")
    val splitPaymentEnabled: Boolean = false,
    val enableTipsInPerson: Boolean? = null,
    val forceShowResultScreen: Boolean? = true,
    val isOnlinePaymentsFeatureEnabled: Boolean = false,
    val isPayByQRFeatureEnabled: Boolean = false,
)
