/*
 * Fills a LazyColumn for the app exclusion screen: first a header item from ExclusionListContent
 * in its header mode, then a fixed item only when the app list is empty, then one row per app
 * drawn by AppExceptionRow. The key and content-type functions come from LocationStatusCache over
 * the same list as the rows, so an index given to any of them refers to the same app.
 */
package app.vpn.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.lazy.LazyListScope;


import java.util.List;



import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.ui.list.LocationStatusCache;

import app.dns.filter.AppSettings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LazyListBuilder implements Function1 {
    public final List apps;
    public final AppSettings settings;
    public final Function1 onToggle;
    public final MutableState searchText;
    public final MutableState showSystem;
    public final MutableState exceptions;
    public final Function1 onRemove;
    public final List exceptionList;

    public LazyListBuilder(List list, AppSettings appSettings, Function1 callback1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Function1 callback12, List list2) {
        this.apps = list;
        this.settings = appSettings;
        this.onToggle = callback1;
        this.searchText = mutableState;
        this.showSystem = mutableState2;
        this.exceptions = mutableState3;
        this.onRemove = callback12;
        this.exceptionList = list2;
    }

    @Override
    public final Object invoke(Object ox) {
        LazyListScope lazyListScope = (LazyListScope) ox;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // The five-argument constructor selects the header mode, which receives the settings, the
        // toggle callback and the three states.
        ExclusionListContent header = new ExclusionListContent(settings, onToggle, searchText, showSystem, exceptions);
        // Added first, with no key or content type, so the header always occupies index 0.
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1744345038, true, header));
        List list = this.apps;
        // An empty list adds the placeholder item, and items below still runs with size 0, adding
        // no rows.
        if (list.isEmpty()) {
            lazyListScope.item(null, null, (Function3) SettingsScreensKt.lambda$m1521387337);
        }
        PackageNameProperty packageNameProperty = PackageNameProperty.INSTANCE;
        // One row per element; e.g. 5 apps give 5 rows after the header, while 0 apps leave only
        // the header and the placeholder.
        int size = list.size();
        LocationStatusCache keysLambda = new LocationStatusCache(7, list);
        LocationStatusCache contentTypeLambda = new LocationStatusCache(list, 8, false);
        // Each row receives the full list, the settings, onRemove and the exception list, and
        // picks its own app by index.
        AppExceptionRow row = new AppExceptionRow(list, settings, onRemove, exceptionList);
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-632812321, true, row);
        lazyListScope.items(size, keysLambda, contentTypeLambda, (Function4) itemContent);
        return Unit.INSTANCE;
    }
}
