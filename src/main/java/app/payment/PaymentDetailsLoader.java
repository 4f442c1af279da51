package app.payment;

import app.addtip.AddTipViewModel;
import app.addtip.AddTipViewState;
import app.customtip.CustomTipViewModel;
import app.deferred.CollectionUtils;
import app.deferred.ListSortUtils;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.main.CatalogItemEntity;
import app.main.CreateReportViewModel;
import app.model.CatalogItem;
import app.model.CatalogSubMenu;
import app.receipt.ErrorType;
import app.remoteconfig.RemoteConfig;
import app.settings.SortComparator;
import app.settings.UserDetailsHelpers;
import app.tipstate.CustomTipState;
import kotlin.coroutines.Continuation;
import coroutine.internal.SuspendLambdaImpl;
import eu.sydania.lite.common.core.CurrencyFormatter;
import eu.sydania.lite.common.data.domain.UserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the latest values of four sources; switchId selects which combination is built.
 */
public final class PaymentDetailsLoader extends SuspendLambdaImpl implements Function4 {
    /**
     * What these three fields hold depends on switchId. In case 1, userDetails holds a
     * CreateReportViewModel and the other two hold lists.
     */
    public Object userDetails;
    public Object paymentDetails;
    public Object merchantData;
    public final int switchId;
    public final Object owner;

    /**
     * The owner must match switchId. ReportViewModel is used for 0 and 1, AddTipViewModel for 2
     * and CustomTipViewModel otherwise, or the casts fail.
     */
    public PaymentDetailsLoader(Object owner, Continuation continuation, int switchId) {
        super(4, continuation);
        this.switchId = switchId;
        this.owner = owner;
    }

    /**
     * Each call builds a fresh loader, so emissions never share the mutable fields.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (switchId) {
            case 0: {
                PaymentDetailsLoader loader = new PaymentDetailsLoader((ReportViewModel) owner, (Continuation) p4, 0);
                loader.userDetails = (UserDetails) p1;
                loader.paymentDetails = (RemoteConfig) p2;
                loader.merchantData = (AppSettings) p3;
                return loader.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                PaymentDetailsLoader loader = new PaymentDetailsLoader((ReportViewModel) owner, (Continuation) p4, 1);
                loader.userDetails = (CreateReportViewModel) p1;
                loader.paymentDetails = (List) p2;
                loader.merchantData = (List) p3;
                return loader.invokeSuspend(Unit.INSTANCE);
            }
            // The argument order differs here: state, settings, then user.
            case 2: {
                PaymentDetailsLoader loader = new PaymentDetailsLoader((AddTipViewModel) owner, (Continuation) p4, 2);
                loader.paymentDetails = (AddTipViewState) p1;
                loader.merchantData = (AppSettings) p2;
                loader.userDetails = (UserDetails) p3;
                return loader.invokeSuspend(Unit.INSTANCE);
            }
            // The argument order differs here: state, user, then settings.
            default: {
                PaymentDetailsLoader loader = new PaymentDetailsLoader((CustomTipViewModel) owner, (Continuation) p4, 3);
                loader.paymentDetails = (CustomTipState) p1;
                loader.userDetails = (UserDetails) p2;
                loader.merchantData = (AppSettings) p3;
                return loader.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object owner = this.owner;
        switch (switchId) {
            case 0: {
                return ReportViewModel.combine(
                    (UserDetails) this.userDetails,
                    (RemoteConfig) this.paymentDetails,
                    (AppSettings) this.merchantData
                );
            }
            case 1: {
                // With no CreateReportViewModel, the result is null and the lists are not read.
                CreateReportViewModel reportSubMenu = (CreateReportViewModel) this.userDetails;
                List subMenus = (List) this.paymentDetails;
                List items = (List) this.merchantData;
                CatalogMenu menu;
                if (reportSubMenu != null) {
                    // Sub-menus and items are sorted with different comparators before being
                    // mapped.
                    Iterable sortedSubMenus = (Iterable) ListSortUtils.sorted((Iterable) subMenus, new SortComparator(9));
                    ArrayList subMenuList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sortedSubMenus, 10));
                    for (CreateReportViewModel subMenu : (Iterable<CreateReportViewModel>) sortedSubMenus) {
                        String id = subMenu.id;
                        String name = subMenu.name;
                        subMenuList.add(new CatalogSubMenu(id, name));
                    }
                    Iterable sortedItems = (Iterable) ListSortUtils.sorted((Iterable) items, new SortComparator(10));
                    ArrayList itemList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sortedItems, 10));
                    for (CatalogItemEntity item : (Iterable<CatalogItemEntity>) sortedItems) {
                        String id = item.id;
                        // The owner's formatter is read once per item, so a change to it during
                        // the loop affects only later items.
                        CurrencyFormatter formatter = (CurrencyFormatter) ((ReportViewModel) owner).currencyFormatter;
                        long priceCents = item.priceCents;
                        String formattedPrice = formatter.format(priceCents, false);
                        String label = item.label;
                        Long sortKey = item.sortKey;
                        String name = item.name;
                        double rate = item.rate;
                        itemList.add(new CatalogItem(id, name, priceCents, formattedPrice, rate, label, sortKey));
                    }
                    menu = new CatalogMenu(reportSubMenu.id, reportSubMenu.name, subMenuList, itemList);
                } else {
                    menu = null;
                }
                return menu;
            }
            // The error type is recomputed from the latest user details and the owner's device
            // info on every emission.
            case 2: {
                AddTipViewState currentState = (AddTipViewState) this.paymentDetails;
                AppSettings settings = (AppSettings) merchantData;
                UserDetails user = (UserDetails) userDetails;
                return AddTipViewState.copy(
                    currentState,
                    null,
                    0L,
                    0L,
                    null,
                    settings.tippingLanguage,
                    ErrorType.fromUserDetails(
                        user,
                        ((AddTipViewModel) owner).deviceInfoProvider
                    ),
                    31
                );
            }
            default: {
                return CustomTipState.copy(
                    (CustomTipState) this.paymentDetails,
                    UserDetailsHelpers.getDisplayName(
                        (UserDetails) userDetails
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    0,
                    ((AppSettings) merchantData).tippingLanguage,
                    ErrorType.fromUserDetails(
                        (UserDetails) userDetails,
                        ((CustomTipViewModel) owner).deviceInfoProvider
                    ),
                    126
                );
            }
        }
    }
}
