package app.format

import eu.sydania.lite.common.core.CurrencyFormatter

/** An amount in cents as text, in euros in the device's locale (the web-to-app refund and void reports); [withCurrency] adds the € sign. */
fun formatCents(amountCents: Long, withCurrency: Boolean): String = CurrencyFormatter().format(amountCents, withCurrency)
