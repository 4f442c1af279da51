/*
 * Builds a table from CardType ordinals to the numbers 1 to 5 for Visa, MasterCard, Pure, Amex and
 * Pagobancomat; every other ordinal stays 0.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CardType;

class CardTypeSwitchMap {

    static final int[] $SwitchMap$com$pelriren$pelnelin$constants$CardType = new int[CardType.values().length];

    static {
        // Each store has its own try, so a constant absent from CardType at run time raises
        // NoSuchFieldError that leaves only its own slot at 0 while the rest are still filled.
        try {
            $SwitchMap$com$pelriren$pelnelin$constants$CardType[CardType.Visa.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pelriren$pelnelin$constants$CardType[CardType.MasterCard.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$pelriren$pelnelin$constants$CardType[CardType.Pure.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$pelriren$pelnelin$constants$CardType[CardType.Amex.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$pelriren$pelnelin$constants$CardType[CardType.Pagobancomat.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
    }

    CardTypeSwitchMap() {
    }
}
