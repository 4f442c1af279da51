package app.receipt

import android.graphics.Bitmap
import app.R
import app.callbacks.TransactionStatus
import app.callbacks.TrxFlow
import app.checkout2.CheckoutItem
import app.home.transactions.FilePathSuccess
import app.home.transactions.ReceiptLineItem
import app.model.CalculatedLine
import app.model.CartItemCustom
import app.model.CartItemFromCatalog
import app.model.CatalogItem
import app.model.ErrorInfo
import app.model.PaymentTransaction
import app.model.TransactionType2
import app.payment.PaymentMode2
import app.payment.PaymentRequest2
import app.payment.PaymentSessionParcelable
import app.payment.SuccessfulTransaction
import app.payment.TipRecord
import app.settings.UserDetailsHelpers
import app.transactionresult.TransactionResultViewState
import app.util2.AppUtils
import c2.e_2
import c2.n_2
import dates.DateFormats
import deeplink.DeeplinkUriFactory
import e7.d
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.data.domain.ReceiptSettings
import eu.sydania.lite.common.data.domain.UserDetails
import formatting.toDisplayString
import http.AddKey
import http.DecimalKey
import io.ktor.utils.io.F_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.UUID
import kotlin.random.Random
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime
import mapping.toTransactionType
import printing.PrintLine
import request.RequestBuilder
import session.asPaymentSource
import session.getContentLength
import session.getFirstOffset
import session.getOffsetValue
import session.getTotalSize
import session.isAuthorization

/**
 * Width in pixels of the blank bitmaps built by addImageSpace.
 */
internal val paperWidth = 400

// region Common receipt helpers

private fun printDashedLine(builder: DeeplinkUriFactory) {
    // Produces 30 dashes separated by 29 single spaces (59 characters), with no trailing space.
    val line = buildString {
        repeat(30) { index ->
            append("-")
            if (index < 29) append(" ")
        }
    }
    builder.document().addText(24, 2, line)
}

// endregion Common receipt helpers

// region Transaction receipt helpers

internal fun getReceiptData(state: TransactionResultViewState): TrxFlow? {
    // Each step is a safe call, so the result is null if the wrapper yields no payment source, the
    // source has no transaction, or the transaction has no flow.
    val paymentRequest = state.transactionWrapper.asPaymentSource()
    val transaction = paymentRequest?.transaction
    return transaction?.trxFlow
}

// endregion Transaction receipt helpers

internal fun createBuffer(): AddKey = AddKey(8)

// region builder helpers

internal fun DecimalKey.addOptionalField(key: String, value: Any?) {
    // Null values are skipped, so the key is left out instead of getting the text "null"; any
    // other value is stored through toString().
    if (value != null) parameters.append(key, value.toString())
}

internal fun RequestBuilder.addOptionalExtra(key: String, value: Any?) {
    // Same rule as addOptionalField, but writes into the parameters of the wrapped request.
    if (value != null) request.parameters.append(key, value.toString())
}

// endregion builder helpers

internal fun buildReceipt(
    session: PaymentSessionParcelable, settings: ReceiptSettings, headerLogo: Bitmap, authCodeLabel: String, userDetails: UserDetails,
    currencyFormatter: CurrencyFormatter, splitMode: Boolean, defaultItemName: String, genericItemName: String
): FilePathSuccess {
    // These vals are declared without values and assigned once in each branch of the when below,
    // so both session kinds must set every one before they are read.
    val transactionError: ErrorInfo
    val date: LocalDateTime
    val cardHolderName: String
    val cardScheme: String
    var cardPan: String
    val transactionType: TransactionType2

    when (session) {
        is PaymentRequest2 -> {
            val transaction = session.transaction
            transactionError = transaction.error
            date = transaction.date
            cardHolderName = transaction.authCode
            cardScheme = AppUtils.formatFieldValue(transaction) ?: transaction.id.toDisplayString(debug = false)
            cardPan = transaction.pan ?: ""
            transactionType = transaction.type.toTransactionType()
        }
        is TipRecord -> {
            val transaction = session.transaction
            transactionError = transaction.error
            date = transaction.date
            cardHolderName = transaction.authCode ?: ""
            cardScheme = transaction.transactionId
            cardPan = transaction.pan ?: ""
            transactionType = transaction.transactionType
        }
    }

    // Masks the card number as twelve asterisks plus at most the last four characters; for example
    // "4111111111111111" becomes "************1111", and a missing pan becomes twelve asterisks
    // alone.
    cardPan = buildString {
        repeat(12) {
            append("*")
        }
        append(cardPan.takeLast(4))
    }

    // A null content length leaves the amount as an empty string rather than a formatted zero.
    val amount: String = session.getContentLength()?.let {
        currencyFormatter.format(it.toLong()).toString()
    } ?: ""

    // Tip, cashback and first-offset amounts are printed only when positive; zero or negative
    // values give an empty string.
    val tipAmount = if (session.getTotalSize() > 0) {
        currencyFormatter.format(session.getTotalSize()).toString()
    } else ""

    val cashbackAmount = if (session.getOffsetValue() > 0) {
        // Cashback is negated before formatting, so a cashback of 500 is shown as the formatted
        // value of -500.
        currencyFormatter.format(-session.getOffsetValue()).toString()
    } else ""

    val firstOffsetAmount = if (session.getFirstOffset() > 0) {
        currencyFormatter.format(session.getFirstOffset()).toString()
    } else ""

    // Any session that is not an authorization is reported as failed.
    val transactionStatus = if (session.isAuthorization()) TransactionStatus.Success else TransactionStatus.Failed

    val transItems = when (session) {
        is PaymentRequest2 -> ((session.transaction as? SuccessfulTransaction)?.items ?: emptyList()).map {
            when (it) {
                is CartItemFromCatalog -> {
                    ReceiptLineItem(
                        name = it.catalogItem.name,
                        quantity = it.quantity,
                        totalFormatted = currencyFormatter.format(it.total).toString()
                    )
                }

                is CartItemCustom -> {
                    ReceiptLineItem(
                        name = (it.name?.takeIf { name -> name.isNotBlank() }) ?: defaultItemName,
                        quantity = it.quantity,
                        totalFormatted = currencyFormatter.format(it.total).toString()
                    )
                }
            }
        }

        is TipRecord -> ((session.transaction as? PaymentTransaction)?.items ?: emptyList()).map {
            ReceiptLineItem(
                name = it.name.takeIf { name -> name.isNotBlank() && name != genericItemName } ?: defaultItemName,
                quantity = it.quantity,
                totalFormatted = currencyFormatter.format(it.total).toString()
            )
        }
    }

    val formattedDate = date.toJavaLocalDateTime().format(DateFormats.defaultFormatter)
    // Italian businesses (country code "IT") show their VAT number under the VAT label; every
    // other country shows the business registration number under the business-id label.
    val userPlaceIdentifier =
        if (userDetails.twoLetterCountryCode == "IT") userDetails.getVatNumber() else userDetails.getBusinessRegistrationNumber()

    // long identifiers are shortened to their last ten characters
    val transactionId = if (cardScheme.length > 10) "*".repeat(8) + cardScheme.takeLast(10) else cardScheme
    return FilePathSuccess(
        headerLogo = headerLogo,
        date = formattedDate,
        businessId = UserDetailsHelpers.displayName(userDetails),
        businessAddress = userDetails.businessAddress,
        error = transactionError,
        transactionId = transactionId,
        userPlaceValue = userPlaceIdentifier,
        userPlaceLabel = if (userDetails.twoLetterCountryCode == "IT") R.string.receipt_vat_number else R.string.receipt_business_id,
        amount = amount,
        authCode = cardHolderName,
        authCodeLabel = authCodeLabel,
        pan = cardPan,
        qrCode = settings.getQrCode(),
        receiptFooter = settings.getText(),
        showFooterLogo = settings.getShowAddress(),
        transactionType = transactionType,
        status = transactionStatus,
        tipAmount = tipAmount,
        cashbackAmount = cashbackAmount,
        firstOffsetAmount = firstOffsetAmount,
        splitMode = splitMode,
        items = transItems
    )
}

/**
 * Alternates characters starting with string1, so "abc" and "xy" give "axbyc" and "ab" and "cd"
 * give "acbd".
 */
private fun interleave(string1: String, string2: String): String {
    // the first string may be at most one character longer than the second
    if (string1.length - string2.length !in 0..1) throw IllegalArgumentException("Invalid input received")

    val str = CharArray(size = string1.length + string2.length)
    // When string1 is one longer, its last character lands in the final slot and the odd-index
    // write is skipped for that index.
    string1.indices.forEach { index ->
        str[index * 2] = string1[index]
        if (string2.length > index) str[index * 2 + 1] = string2[index]
    }
    return String(str)
}

/**
 * Creates a sample array
 */
internal fun createSampleItems() = ArrayList<CheckoutItem>(3).also { array ->
    repeat(3) {
        val item: CalculatedLine
        if (Random.nextBoolean()) {
            item = CartItemFromCatalog(
                catalogItem = CatalogItem(
                    uuid = UUID.randomUUID().toString(),
                    name = "Test",
                    price = 50L,
                    priceLabel = Random.nextInt(1000).toLong().toString() + "$",
                    serviceFeePercentage = 0.21,
                    images = null,
                    depositPrice = 12L
                ),
                quantity = 0,
                serviceFeeAmount = 0,
            )

        } else {
            item = CartItemCustom(
                price = Random.nextInt(1000).toLong(),
                quantity = 0,
                id = UUID.randomUUID().toString(),
                name = null,
                0.0
            )
        }
        array.add(CheckoutItem(item, false))
    }
}

/**
 * Adds blank space across the full paper width to the receipt.
 * @param height The height of the blank space.
 */
private fun DeeplinkUriFactory.addImageSpace(height: Int) {
    val document = document()
    // A freshly created ARGB_8888 bitmap has all pixels zero, that is fully transparent, so this
    // line prints as empty space of the given height.
    val emptyBitmap = Bitmap.createBitmap(paperWidth, height, Bitmap.Config.ARGB_8888)
    val line = PrintLine()
    line.bitmap = emptyBitmap
    line.text = ""
    line.alignment = 2
    // The line is appended straight to the document's lines, after anything already added.
    document.lines.add(line)
}

/**
 * Keeps only digit characters and then at most the first five, so "AB12-34 567" gives "12345".
 */
private fun String.extractDigits() = buildString {
    this@extractDigits.forEach {
        if (it.isDigit()) append(it)
    }
}.take(5)

/**
 * Uses Kotlin ==, which calls equals and treats two nulls as equal and one null as unequal.
 */
internal fun objectsEqual(a: Any?, b: Any?): Boolean = a == b


private fun String.toCharArray(): CharArray {
    // Copies the characters one by one into a new array of the same length.
    val chars = CharArray(length)
    for (i in 0 until length) chars[i] = this[i]
    return chars
}

internal fun checkSizeAndStep(size: Int, step: Int) {
    // require throws IllegalArgumentException when either value is zero or negative; the message
    // is built only then, e.g. size 0 and step 3 give the "Both" message, while size 0 and step 0
    // give the size-only message.
    require(size > 0 && step > 0) {
        if (size != step) {
            "Both size $size and step $step must be greater than zero."
        } else {
            "size $size must be greater than zero."
        }
    }
}

internal fun InputStream.copyStream(output: ByteArrayOutputStream) {
    // Reads until read() returns -1 at end of stream; a zero-byte read writes nothing and loops
    // again.
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytesRead = read(buffer)
    while (bytesRead >= 0) {
        output.write(buffer, 0, bytesRead)
        bytesRead = read(buffer)
    }
}

// rethrows a copy of the throwable when one can be created, else the throwable itself
internal fun throwUnchecked(throwable: Throwable): Nothing {
    val copy = try {
        F_2.b(throwable, throwable)
    } catch (e: Throwable) {
        null
    }
    throw copy ?: throwable
}

internal fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
    // self-suppression is skipped.
    if (throwable !== suppressed) {
        throwable.addSuppressed(suppressed)
    }
}

internal fun String.decodePath(): n_2 {
    val encodedPath = this
    val length = encodedPath.length
    // Every encoding ends with the two-character terminator, so a string shorter than two
    // characters cannot be a path.
    d.D(length >= 2, "Invalid path \"%s\"", encodedPath)
    val segments: List<String>
    if (length == 2) {
        d.D(
            encodedPath[0] == '\u0001'
                && encodedPath[1] == '\u0001',
            "Non-empty path \"%s\" had length 2", encodedPath
        )
        segments = emptyList()
    } else {
        // Escapes must start no later than the second-to-last index so that the character after
        // them can always be read.
        val lastAllowedEscape = encodedPath.length - 2
        val decodedPath = ArrayList<String>()
        segments = decodedPath
        val currentSegment = StringBuilder()
        var startIndex = 0
        while (startIndex < length) {
            // Each pass consumes text up to the next escape pair; text after the last pair with no
            // following escape fails here.
            val escapeIndex = encodedPath.indexOf('\u0001', startIndex)
            if (escapeIndex < 0 || escapeIndex > lastAllowedEscape) {
                throw IllegalArgumentException("Invalid encoded resource path: \"$encodedPath\"")
            }
            // \u0001\u0001 ends a segment, \u0001\u0010 stands for '\u0000', \u0001\u0011 for '\u0001'
            when (encodedPath[escapeIndex + 1]) {
                '\u0001' -> {
                    var segment = encodedPath.substring(startIndex, escapeIndex)
                    if (currentSegment.isNotEmpty()) {
                        currentSegment.append(segment)
                        segment = currentSegment.toString()
                        currentSegment.setLength(0)
                    }
                    decodedPath.add(segment)
                }

                '\u0010' -> {
                    currentSegment.append(encodedPath.substring(startIndex, escapeIndex))
                    currentSegment.append('\u0000')
                }

                '\u0011' -> {
                    currentSegment.append(encodedPath.substring(startIndex, escapeIndex + 1))
                }

                else -> throw IllegalArgumentException("Invalid encoded resource path: \"$encodedPath\"")
            }
            // Skips past both characters of the escape pair.
            startIndex = escapeIndex + 2
        }
    }
    // An empty segment list maps to n_2.b instead of a new n_2.
    return if (segments.isEmpty()) n_2.b else n_2(segments)
}

internal fun e_2.encodePath(): String {
    val encodedPathBuilder = StringBuilder()
    for (i in a.indices) {
        // The separator is written only once the builder already holds text, so none is placed
        // before the first segment.
        if (encodedPathBuilder.isNotEmpty()) {
            // segment separator
            encodedPathBuilder.append('\u0001').append('\u0001')
        }
        val segment = g(i)
        for (j in 0 until segment.length) {
            val c = segment[j]
            when (c) {
                '\u0000' -> encodedPathBuilder.append('\u0001').append('\u0010')
                '\u0001' -> encodedPathBuilder.append('\u0001').append('\u0011')
                else -> encodedPathBuilder.append(c)
            }
        }
    }
    // path terminator
    return encodedPathBuilder.append('\u0001').append('\u0001').toString()
}
