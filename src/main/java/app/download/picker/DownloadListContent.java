/*
 * Fills a lazy column in a fixed order. It adds an optional fastest-source card, then the download
 * comparison item, then a header and that group's locations for each map entry. An empty-state
 * item is added when the map has no entries. Location items are drawn by LocationItems in its
 * single-selection card variant, whose click passes the whole location to onLocationClick.
 */
package app.download.picker;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dns.filter.ConnectionResult;

import app.download.comparison.ComparisonItem;

import app.ui.protection.HeaderLambda;
import app.ui.list.LocationStatusCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/** Builds the LazyColumn of the download list: fastest source, comparison, grouped locations. */
public final class DownloadListContent implements Function1 {
    /**
     * When null, the fastest card is left out entirely.
     */
    public final ConnectionResult fastestSource;
    /**
     * Maps a group name to its list of locations; the map's iteration order is the order of the
     * sections on screen.
     */
    public final Map groups;
    public final ArrayList items;
    public final Function0 onTryRegular;
    public final Function0 onViewHistory;
    public final Function0 onViewDownloaded;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final Function2 content;
    public final Function1 onLocationClick;
    /**
     * Forwarded to every location item as its selection.
     */
    public final String selectedId;

    public DownloadListContent(ConnectionResult fastestSource, Map groups, ArrayList items, Function0 onTryRegular, Function0 onViewHistory,
            Function0 onViewDownloaded, Function1 onSelect, Function0 onRetry, Function2 content, Function1 onLocationClick, String selectedId) {
        this.fastestSource = fastestSource;
        this.groups = groups;
        this.items = items;
        this.onTryRegular = onTryRegular;
        this.onViewHistory = onViewHistory;
        this.onViewDownloaded = onViewDownloaded;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.content = content;
        this.onLocationClick = onLocationClick;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object o1) {
        LazyListScope listScope = (LazyListScope) o1;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        ConnectionResult fastestSource = this.fastestSource;
        if (fastestSource != null) {
            FastestCardContent fastestCard = new FastestCardContent(fastestSource, items, onTryRegular, onViewHistory, onViewDownloaded, onSelect, this.onRetry);
            listScope.item("fastest", null, (Function3) ComposableLambdaKt.composableLambdaInstance(96966153, true, fastestCard));
        }
        ComparisonItem comparisonItem = new ComparisonItem(5, content);
        listScope.item("download_comparison", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2046204732, true, comparisonItem));
        Map groups = this.groups;
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // Lazy list keys must be unique across the whole list. Group "Europe" becomes
            // "header-Europe", which keeps headers apart from the fixed "fastest" and
            // "download_comparison" keys.
            String headerKey = "header-" + key;
            HeaderLambda header = new HeaderLambda(3, key);
            listScope.item(headerKey, null, (Function3) ComposableLambdaKt.composableLambdaInstance(571588041, true, header));
            LocationIdGetter idGetter = LocationIdGetter.ID_GETTER;
            int size = value.size();
            LocationStatusCache keyFactory = new LocationStatusCache(3, value);
            LocationStatusCache typeFactory = new LocationStatusCache(value, 4, false);
            LocationItems itemContent = new LocationItems(value, onLocationClick, selectedId);
            ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent);
            // keyFactory and typeFactory are passed as the key and content-type functions for size
            // items. The item content reads its location by index from the same list.
            listScope.items(size, keyFactory, typeFactory, (Function4) itemLambda);
        }
        // Checked after the loop, so with no groups only the optional fastest card, the comparison
        // item and this keyless empty item appear.
        if (groups.isEmpty()) {
            listScope.item(null, null, (Function3) LocationScreens.emptyItem);
        }
        return Unit.INSTANCE;
    }
}
