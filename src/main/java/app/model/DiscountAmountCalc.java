/*
 * Suspend lambdas that add up the totals of a list of CalculatedLine and apply one optional
 * Discount to that subtotal. invoke copies the list and discount into a new instance with the same
 * mode and runs invokeSuspend straight away. An Amount counts at its fixed cents, a Percent is
 * taken of the subtotal, and null means nothing off.
 */
package app.model;

import textformat.IllegalBranchException;
import kotlin.ranges.RangesKt;
import kotlin.math.MathKt;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Mode 0 yields the discount amount, any other mode the total left after the discount
public final class DiscountAmountCalc extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke before invokeSuspend runs, and read there as CalculatedLine elements.
     */
    public List lines;
    /**
     * May be null, which the body treats as no discount.
     */
    public Discount discount;
    /**
     * Fixed at construction: only 0 is special, and every other value takes the default branch.
     */
    public final int mode;

    /**
     * i is the arity passed to SuspendLambda, and invoke always passes 3.
     */
    public DiscountAmountCalc(int i, int mode, Continuation continuation) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        Discount discount2 = (Discount) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (this.mode) {
            case 0: {
                DiscountAmountCalc discountAmountCalc = new DiscountAmountCalc(3, 0, continuation);
                discountAmountCalc.lines = list;
                discountAmountCalc.discount = discount2;
                // The body never suspends, so its Long is returned directly as the call's result.
                return discountAmountCalc.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                DiscountAmountCalc discountAmountCalc = new DiscountAmountCalc(3, 1, continuation);
                discountAmountCalc.lines = list;
                discountAmountCalc.discount = discount2;
                return discountAmountCalc.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j = 0L;
        switch (this.mode) {
            case 0: {
                List list = this.lines;
                Discount discount = this.discount;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                android.support.v4.media.a_2.E(obj);
                long j2 = 0;
                for (CalculatedLine total : (List<CalculatedLine>) list) {
                    j2 += total.total();
                }
                // An Amount counts in full, even above the subtotal or for an empty list.
                // Percent(10) of 10000 gives 1000.0 before MathKt.roundToLong.
                if (discount instanceof Amount) {
                    j = ((Amount) discount).fixedAmountCents;
                } else if (discount instanceof Percent) {
                    j = MathKt.roundToLong((((double) ((Percent) discount).percent) / ((double) 100)) * ((double) j2));
                } else if (discount != null) {
                    // Any Discount subclass other than Amount or Percent throws here.
                    throw new IllegalBranchException(0);
                }
                // A null discount leaves j at 0.
                return new Long(j);
            }
            default: {
                List list = this.lines;
                Discount discount = this.discount;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                android.support.v4.media.a_2.E(obj);
                long j2 = 0;
                for (CalculatedLine total : (List<CalculatedLine>) list) {
                    j2 += total.total();
                }
                long j3;
                if (discount instanceof Amount) {
                    j3 = ((Amount) discount).fixedAmountCents;
                } else if (discount instanceof Percent) {
                    // As in mode 0, the percent is taken of the full subtotal j2.
                    j3 = MathKt.roundToLong((((double) ((Percent) discount).percent) / ((double) 100)) * ((double) j2));
                } else {
                    if (discount != null) {
                        throw new IllegalBranchException(0);
                    }
                    // With no discount, nothing is taken off and the full subtotal is returned.
                    j3 = 0;
                }
                long j4 = 0;
                // The subtotal is summed again into j4 rather than reusing j2.
                for (CalculatedLine total : (List<CalculatedLine>) list) {
                    j4 += total.total();
                }
                // Example: a subtotal of 500 with Amount(800) gives -300, which coerceAtLeast
                // raises to 0; Percent(10) of 10000 leaves 9000.
                return new Long(RangesKt.coerceAtLeast(j4 - j3, 0L));
            }
        }
    }
}
