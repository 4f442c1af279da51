/*
 * Suspend lambdas for a two-stage discount and for turning cart lines into priced lines, with mode
 * choosing the job. Modes 0 and 1 take lines and two optional discounts: the first is taken off
 * the subtotal, the second off what remains. Mode 0 returns the second discount's cents, and mode
 * 1 returns a Pair of totals. Mode 2 maps a list of BillableLine to CalculatedLine using a product
 * map and user details. invoke copies its arguments into a new instance of the same mode and runs
 * invokeSuspend at once.
 */
package app.model;

import textformat.IllegalBranchException;
import kotlin.math.MathKt;
import eu.sydania.lite.common.data.domain.UserDetails;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

// In mode 2, fixedDiscount holds the product map and percentDiscount the user details
public final class DiscountTotals extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Holds CalculatedLine elements in modes 0 and 1, and BillableLine elements in mode 2.
     */
    public List lines;
    /**
     * Modes 0 and 1 treat it as the first discount, which may be Amount, Percent or null.
     */
    public Object fixedDiscount;
    /**
     * Modes 0 and 1 treat it as the second discount, applied to the subtotal left after the first.
     */
    public Object percentDiscount;
    /**
     * 0 and 1 select those modes, and any other value runs mode 2.
     */
    public final int mode;

    /**
     * i is the arity for SuspendLambda, and invoke always passes 4.
     */
    public DiscountTotals(int i, int mode, Continuation continuation) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0: {
                List list = (List) obj;
                Discount discount = (Discount) obj2;
                Discount discount2 = (Discount) obj3;
                Continuation continuation = (Continuation) obj4;
                DiscountTotals discountTotals = new DiscountTotals(4, 0, continuation);
                discountTotals.lines = list;
                discountTotals.fixedDiscount = discount;
                discountTotals.percentDiscount = discount2;
                return discountTotals.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                List list = (List) obj;
                Discount discount = (Discount) obj2;
                Discount discount2 = (Discount) obj3;
                Continuation continuation = (Continuation) obj4;
                DiscountTotals discountTotals = new DiscountTotals(4, 1, continuation);
                discountTotals.lines = list;
                discountTotals.fixedDiscount = discount;
                discountTotals.percentDiscount = discount2;
                return discountTotals.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Mode 2 takes its arguments in a different order: map, then list, then user
                // details.
                Map map = (Map) obj;
                List list = (List) obj2;
                UserDetails details = (UserDetails) obj3;
                Continuation continuation = (Continuation) obj4;
                DiscountTotals discountTotals = new DiscountTotals(4, 2, continuation);
                discountTotals.fixedDiscount = map;
                discountTotals.lines = list;
                discountTotals.percentDiscount = details;
                return discountTotals.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j = 0L;
        switch (this.mode) {
            case 0: {
                List list = this.lines;
                Discount discount = (Discount) this.fixedDiscount;
                Discount discount2 = (Discount) this.percentDiscount;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                android.support.v4.media.a_2.E(obj);
                // j2 is the subtotal of every line's total.
                long j2 = 0;
                for (CalculatedLine total : (List<CalculatedLine>) list) {
                    j2 += total.total();
                }
                long j3;
                if (discount instanceof Amount) {
                    j3 = ((Amount) discount).fixedAmountCents;
                } else if (discount instanceof Percent) {
                    // A Percent as the first discount applies to the full subtotal.
                    j3 = MathKt.roundToLong((((double) ((Percent) discount).percent) / ((double) 100)) * ((double) j2));
                } else {
                    if (discount != null) {
                        // Any Discount subclass other than Amount or Percent throws.
                        throw new IllegalBranchException(0);
                    }
                    j3 = 0;
                }
                if (discount2 instanceof Amount) {
                    j = ((Amount) discount2).fixedAmountCents;
                } else if (discount2 instanceof Percent) {
                    // Example: subtotal 10000, first Amount(1000), second Percent(10) gives 10% of
                    // 9000, which is 900.
                    j = MathKt.roundToLong((((double) ((Percent) discount2).percent) / ((double) 100)) * ((double) (j2 - j3)));
                } else if (discount2 != null) {
                    throw new IllegalBranchException(0);
                }
                // A null second discount returns 0, and an Amount returns its fixed cents whatever
                // the remainder.
                return new Long(j);
            }
            case 1: {
                List list = this.lines;
                Discount discount = (Discount) this.fixedDiscount;
                Discount discount2 = (Discount) this.percentDiscount;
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
                    j3 = MathKt.roundToLong((((double) ((Percent) discount).percent) / ((double) 100)) * ((double) j2));
                } else {
                    if (discount != null) {
                        throw new IllegalBranchException(0);
                    }
                    j3 = 0;
                }
                long j4;
                if (discount2 instanceof Amount) {
                    j4 = ((Amount) discount2).fixedAmountCents;
                } else if (discount2 instanceof Percent) {
                    // The second percent is taken of the subtotal minus the first discount, as in
                    // mode 0.
                    j4 = MathKt.roundToLong((((double) ((Percent) discount2).percent) / ((double) 100)) * ((double) (j2 - j3)));
                } else {
                    if (discount2 != null) {
                        throw new IllegalBranchException(0);
                    }
                    j4 = 0;
                }
                // j, still 0 here, is reused to sum the subtotal a second time.
                for (CalculatedLine total : (List<CalculatedLine>) list) {
                    j += total.total();
                }
                // j5 is the subtotal plus the second discount, and the Pair is (j5 minus the first
                // discount, j5). Example: subtotal 10000, Amount(1000), Percent(10) gives j3 1000
                // and j4 900, so j5 is 10900 and the Pair is (9900, 10900).
                long j5 = j + j4;
                return new Pair(new Long(j5 - j3), new Long(j5));
            }
            default: {
                Map products = (Map) this.fixedDiscount;
                List list = this.lines;
                UserDetails userDetails = (UserDetails) this.percentDiscount;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                android.support.v4.media.a_2.E(obj);
                // Lines that produce no CalculatedLine are skipped, so the result can be shorter
                // than the input.
                ArrayList result = new ArrayList<>();
                for (BillableLine line : (List<BillableLine>) list) {
                    CalculatedLine calculated;
                    if (line instanceof CartItem) {
                        CartItem productLine = (CartItem) line;
                        // A CartItem whose itemId has no entry in products yields null and is
                        // dropped.
                        CatalogItem product = (CatalogItem) products.get(productLine.getItemId());
                        if (product != null) {
                            int quantity = productLine.getQuantity();
                            int subQuantity = productLine.getDepositQuantity();
                            // The deposit quantity is capped at the line's quantity: 5 deposits on
                            // a quantity of 3 becomes 3.
                            if (subQuantity > quantity) {
                                subQuantity = quantity;
                            }
                            calculated = new CartItemFromCatalog(product, quantity, subQuantity);
                        } else {
                            calculated = null;
                        }
                    } else {
                        // Any BillableLine other than CartItem or CustomItem throws
                        // IllegalBranchException.
                        if (!(line instanceof CustomItem)) {
                            throw new IllegalBranchException(0);
                        }
                        CustomItem customLine = (CustomItem) line;
                        long price = customLine.getPrice();
                        // Only custom lines take the business default VAT from userDetails;
                        // catalog lines are built without it.
                        double businessDefaultVat = userDetails.getBusinessDefaultVat();
                        int quantity = customLine.getQuantity();
                        String name = customLine.getId();
                        String description = customLine.getDescription();
                        // Arguments go in the order price, quantity, id, description, VAT.
                        calculated = new CartItemCustom(price, quantity, name, description, businessDefaultVat);
                    }
                    if (calculated != null) {
                        result.add(calculated);
                    }
                }
                // The list keeps the input order of the lines that were kept.
                return result;
            }
        }
    }
}
