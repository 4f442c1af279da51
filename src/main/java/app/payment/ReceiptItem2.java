package app.payment;

import android.os.Parcelable;

import app.callbacks.TrxFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import textformat.IllegalBranchException;

/**
 * Parcelable payment request.
 * Possible item cases:
 * - DeeplinkPayment
 * - CalculatorTransaction
 * - DorvaTia
 * - CatalogPayment
 * - Ecr17Payment
 */
public abstract class ReceiptItem2 implements Parcelable {
    /**
     * Payment request. The concrete case decides the interaction flow.
     */
    public abstract ReceiptItem2 withSelectedTags(ArrayList selectedTags);

    public abstract String getDescription();

    public abstract boolean isOnlinePayment();

    public abstract long getDiscountCents();

    public abstract String getInternalSessionId();

    public String getSubtitle() {
        return null;
    }

    public Long getAmount() {
        return null;
    }

    public abstract long getTipCents();

    public abstract long getTotalCents();

    public abstract ReceiptItem2 withTipCents(long tipCents);

    public abstract List getSelectedTags();

    public abstract String getDeeplinkData();

    /**
     * CalculatorTransaction and CatalogPayment both map to Direct. A subclass outside the five
     * listed throws IllegalBranchException.
     */
    public final TrxFlow getInteractionType() {
        TrxFlow flow;
        if (this instanceof DeeplinkPayment) {
            flow = TrxFlow.AppToApp;
        } else if (this instanceof CalculatorTransaction) {
            flow = TrxFlow.Direct;
        } else if (this instanceof DorvaTia) {
            flow = TrxFlow.WebToApp;
        } else if (this instanceof CatalogPayment) {
            flow = TrxFlow.Direct;
        } else {
            if (!(this instanceof Ecr17Payment)) {
                throw new IllegalBranchException(0);
            }
            flow = TrxFlow.Ecr17;
        }
        return flow;
    }

    /**
     * Parses the deeplink data "key:value|key:value" into a map, skipping entries without a value.
     */
    public final LinkedHashMap parseExtras() {
        LinkedHashMap m;
        // No deeplink data gives null, not an empty map.
        String extras = getDeeplinkData();
        if (extras != null) {
            List parts = StringsKt.split(extras, new String[]{"|"}, false, 0);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                // Each "key:value" entry is split on ':', e.g. "a:1|b|c:2:3" gives [a,1], [b],
                // [c,2,3].
                arrayList.add(StringsKt.split((String) it.next(), new String[]{":"}, false, 0));
            }
            ArrayList list = new ArrayList();
            Iterator filterIt = arrayList.iterator();
            while (filterIt.hasNext()) {
                Object element = filterIt.next();
                // Entries with no value, like "b", are dropped.
                if (((List) element).size() > 1) {
                    list.add(element);
                }
            }
            int size = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            // The capacity never goes below 16.
            LinkedHashMap destination = new LinkedHashMap(size < 16 ? 16 : size);
            for (Object next : list) {
                List pair = (List) next;
                // Only the first two pieces are used, so "c:2:3" stores c→2. A repeated key
                // overwrites the earlier value and keeps its first position.
                destination.put(pair.get(0), pair.get(1));
            }
            m = destination;
        } else {
            m = null;
        }
        return m;
    }
}
