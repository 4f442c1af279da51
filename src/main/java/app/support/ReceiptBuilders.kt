package app.support

import app.analytics.StringsProvider
import app.common.util.languageCode
import app.deferred.CollectionUtils
import app.deferred.ListSortUtils
import app.deferred.MapCapacityUtils
import app.model.CalculatedLine
import app.model.CartItemCustom
import app.model.CartItemFromCatalog
import app.model.VatDetails
import app.model.VatItem
import app.payment.ParcelablePaymentRequest
import app.payment.TransactionTagItem
import app.retry.CalendarHolder
import app.settings.AppSettingsRepository
import app.settings.SortComparator
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.domain.ReceiptItem
import eu.sydania.lite.common.domain.ReceiptTag
import eu.sydania.lite.common.domain.VatHolder
import textformat.IllegalBranchException
import java.util.Locale
import kotlin.math.roundToLong

/**
 * The receipt builders of a synced sale (its VAT summary, item lines and tags), moved out of the AppUtils hub, which
 * waits on unserved library internals.
 */
object ReceiptBuilders {

    @JvmStatic
    fun ParcelablePaymentRequest.buildVatSummary(
        calculatedLines: List<CalculatedLine>?,
        userDetails: UserDetails,
    ): VatDetails {
        val vatItems: List<VatItem>
        if (calculatedLines != null && calculatedLines.isNotEmpty()) {
            val result =
                CollectionUtils.collectionSizeOrDefault(calculatedLines, 10)
            val vatHolderList = ArrayList<VatItem>(result)
            val iterator: Iterator<*> = calculatedLines.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next() as CalculatedLine
                val vatHolder: VatItem
                when (it) {
                    is CartItemFromCatalog -> {
                        val amount = (it.catalogItem.price.toDouble() * it.quantity) / 100
                        val vat = it.catalogItem.vat
                        vatHolder = VatItem(
                            vat,
                            amount - amount / (1 + (vat / 100))
                        )
                    }

                    is CartItemCustom -> {
                        val amount = (it.price.toDouble() * it.quantity) / 100
                        val vat = it.vat
                        vatHolder = VatItem(
                            vat,
                            amount - amount / (1 + (vat / 100))
                        )
                    }

                    else -> {
                        // Only catalog and custom lines are priced here. Any other CalculatedLine
                        // subtype throws.
                        throw IllegalBranchException(0)
                    }
                }

                vatHolderList.add(vatHolder)
            }

            vatItems = vatHolderList
        } else {
            val vat = userDetails.businessDefaultVat
            val amount = (this.totalAmount() - this.excludedAmount()).toDouble() / 100
            vatItems = listOf(
                VatItem(
                    vat,
                    amount - amount / (1 + (userDetails.businessDefaultVat / 100))
                )
            )
        }


        var tipsProportion: Double

        // totalAmount does not include tips, so the share of tips is tips / (tips + total). For
        // example, tips 100 and total 900 give 0.1, and every VAT amount is then scaled by 0.9.
        val totalWithTips = this.tipsAmount() + this.totalAmount()
        // This avoids 0/0, which would be NaN for doubles and would spread into every VAT figure.
        if (totalWithTips == 0L) tipsProportion = 0.0
        else tipsProportion =
            this.tipsAmount().toDouble() / totalWithTips

        // A LinkedHashMap keeps the rates in first-seen order until the sort below. Lines with the
        // same rate are summed into one entry.
        val VatGroupMap = LinkedHashMap<Double, ArrayList<VatItem>>()

        for (it in vatItems) {
            var key = it.vatPercentage
            var list = VatGroupMap.getOrPut(key) { ArrayList() }
            list.add(it)
        }

        val hs = MapCapacityUtils.mapCapacity(VatGroupMap.size)
        val resultVATES = LinkedHashMap<Double, Double>(hs)

        val entryIterator = VatGroupMap.entries.iterator()

        while (entryIterator.hasNext()) {
            val (key, value) = entryIterator.next()
            val sum = key
            var sum1 = 0.0

            for (element in value) {
                sum1 += (1.0 - tipsProportion) * element.amount
            }
            resultVATES[sum] = sum1
        }

        val transformedVATES = ArrayList<VatHolder>(resultVATES.size)

        for (entry in resultVATES) {
            val vatWithoutTips = entry.value
            val vatPercentage = entry.key.toString()

            // Each rate's sum is rounded to cents once, here. Because vat_total is built from
            // per-line rounded values, it can differ by a cent from the sum of these entries.
            val roundedPrice = (vatWithoutTips * 100.0).roundToLong() / 100.0


            transformedVATES.add(VatHolder(vatPercentage, roundedPrice.toString()))
        }


        val sortedVATEU = ListSortUtils.sortedWith(transformedVATES, SortComparator(11))


        var finalTotalVatweTips: Double = 0.0




        // Each line is rounded to cents before summing, then the sum is rounded again
        for (it in vatItems) {
            finalTotalVatweTips += ((1 - tipsProportion) * it.amount * 100.0).roundToLong() / 100.0

        }
        // Rounding again clears the floating-point residue left by adding many two-decimal values.
        finalTotalVatweTips = (finalTotalVatweTips * 100.0).roundToLong() / 100.0


        val Summary = VatDetails(
            vat_summary = sortedVATEU, vat_total = finalTotalVatweTips
        )

        return Summary

    }

    /**
     * Converts cent prices to whole units. Catalog lines total unit price times quantity and carry
     * deposit fields. Custom lines use the id "-1", take their total from it.total, use the
     * business default VAT, and leave deposit fields null.
     */
    @JvmStatic
    fun List<CalculatedLine>.toReceiptItems(
        userDetails: UserDetails,
        stringsProvider: StringsProvider
    ): ArrayList<ReceiptItem> {
        val capacity = CollectionUtils.collectionSizeOrDefault(this, 10)
        val receiptItems = ArrayList<ReceiptItem>(capacity)

        for (it in this) {
            val receiptItem = when (it) {
                is CartItemFromCatalog -> {
                    val unitPrice = it.catalogItem
                        .price.toDouble() / 100.0
                    val depositUnitPrice = it.depositPrice.toDouble() / 100.0
                    val quantity = it.quantity
                    val depositTotal =
                        it.depositQuantity.toDouble() * depositUnitPrice
                    val id = it.id
                    val name = it.catalogItem.name
                    val vat = it.catalogItem.vat
                    ReceiptItem(
                        id,
                        name,
                        unitPrice,
                        vat,
                        quantity,
                        unitPrice * quantity.toDouble(),
                        depositUnitPrice,
                        depositTotal,
                        it.depositQuantity
                    )
                }

                is CartItemCustom -> {
                    val description = it.description
                    val itemName: String
                    if (description != null && !description.isEmpty()) {
                        itemName = description
                    } else {
                        // A custom line without a description gets a fixed string resource,
                        // localized to the language in the current app settings rather than the
                        // device locale.
                        val languageCode = (
                            (stringsProvider.settings as AppSettingsRepository).currentSettings().language
                        ).languageCode()
                        val locale = Locale(languageCode)
                        val context = CalendarHolder.localizedContext(stringsProvider.context, locale)
                        itemName = context.getString(2131951958)
                    }

                    val unitPrice = it.price
                    val unitPriceValue = (unitPrice.toDouble() / 100.0)
                    val defaultVat = userDetails.businessDefaultVat
                    val total = it.total.toDouble()
                    val quantity = it.quantity
                    ReceiptItem(
                        "-1",
                        itemName,
                        unitPriceValue,
                        defaultVat,
                        quantity,
                        total / 100.0,
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    throw IllegalBranchException(0)
                }
            }

            receiptItems.add(receiptItem)
        }

        return receiptItems
    }

    @JvmStatic
    fun List<TransactionTagItem>.toReceiptTags(): ArrayList<ReceiptTag> {
        val capacity = CollectionUtils.collectionSizeOrDefault(this, 10)

        val tags = ArrayList<ReceiptTag>(capacity)


        for (it in this) {
            val tagId = it.tagId
            // Throws NullPointerException if any tag has a null value. No partial list is
            // returned.
            val value = it.value!!
            val tagName = it.tagName
            tags.add(ReceiptTag(tagId = tagId, tagName = tagName, value = value))
        }


        return tags
    }
}
