/*
 * Exposes PaymentProcessor's constants as a static EnumEntries list, built once when the class
 * loads.
 */
package eu.sydania.lite.common.core;

import kotlin.enums.EnumEntriesKt;
import eu.sydania.lite.common.data.domain.PaymentProcessor;
import kotlin.enums.EnumEntries;

public abstract class PaymentProcessorCatalog {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(PaymentProcessor.values());
}
