/*
 * One Function1 that acts as one of three lambdas, chosen by switching_field. Mode 0 is an update
 * function on AppSettings, mode 1 fills a LazyColumn with a flat location list, and any other
 * value fills it with grouped sections. Each mode reuses the three constructor arguments as
 * different types and casts them on invoke. If a mode is paired with the wrong arguments, the cast
 * fails with ClassCastException.
 */
package app.account.sync;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.LazyListScope;

import app.dns.filter.AppSettings;
import app.download.picker.LocationIdAccessor;
import app.download.picker.LocationItems;
import app.download.picker.LocationIdGetter;
import app.ui.list.LocationStatusCache;
import app.ui.protection.HeaderLambda;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LazyListBuilder implements Function1 {
  public final Object $locations;
  public final Object $onSelect;
  public final Object $selectedId;
  /**
   * Only 0 and 1 are matched explicitly; every other value falls to the grouped-list branch.
   */
  public final int switching_field;

  public LazyListBuilder(Object obj, Object obj2, Object obj3, int i) {
    this.switching_field = i;
    this.$locations = obj;
    this.$selectedId = obj2;
    this.$onSelect = obj3;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.switching_field) {
      case 0:
        {
          AppSettings previous = (AppSettings) this.$locations;
          Set set = (Set) this.$selectedId;
          ObjectRef objectRef = (ObjectRef) this.$onSelect;
          AppSettings appSettings = (AppSettings) obj;
          Intrinsics.checkNotNullParameter(appSettings, "current");
          // The copy is made only while both filter sets still match the captured snapshot. If
          // either has changed since then, current is returned unchanged, so the newer value is
          // not overwritten.
          if (Intrinsics.areEqual(appSettings.desiredDnsFilters, previous.desiredDnsFilters)
              && Intrinsics.areEqual(appSettings.dirtyDnsFilters, set)) {
            // The set is read from objectRef.element when invoke runs, so an assignment made to
            // the ref after construction is what gets written.
            appSettings = AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, (Set) objectRef.element, EmptySet.INSTANCE, null, 851967);
          }
          return appSettings;
        }
      case 1:
        {
          List list = (List) this.$locations;
          String selectedId = (String) this.$selectedId;
          Function1 onSelect = (Function1) this.$onSelect;
          LazyListScope lazyListScope = (LazyListScope) obj;
          Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
          LocationIdAccessor keyAccessor = LocationIdAccessor.ID_ACCESSOR;
          // Rows are the list's elements in index order. Each row's content gets the same single
          // selected id and onSelect callback.
          int size = list.size();
          LocationStatusCache lambda0 = new LocationStatusCache(1, list);
          LocationStatusCache lambda1 = new LocationStatusCache(list, 2, false);
          ComposableLambdaImpl lambda = new ComposableLambdaImpl(-632812321, true, new LocationItems(list, selectedId, onSelect, 0));
          lazyListScope.items(size, lambda0, lambda1, (Function4) lambda);
          return Unit.INSTANCE;
        }
      default:
        {
          Map map = (Map) this.$locations;
          Set selectedIds = (Set) this.$selectedId;
          Function1 onSelect = (Function1) this.$onSelect;
          LazyListScope lazyListScope = (LazyListScope) obj;
          Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
          // Each map entry becomes a section: a header item followed by its rows, in the map's
          // iteration order. An entry with an empty list still gets a header.
          for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(633176041, true, new HeaderLambda(4, key));
            // Lazy list keys must be unique across the whole list. Map keys are distinct, so the
            // prefixed header keys are distinct from one another.
            lazyListScope.item("country-" + key, null, (Function3) lambda2);
            LocationIdGetter keyAccessor = LocationIdGetter.ID_GETTER;
            int size = value.size();
            LocationStatusCache lambda0 = new LocationStatusCache(5, value);
            LocationStatusCache lambda1 = new LocationStatusCache(value, 6, false);
            // Unlike the flat mode, the rows here receive the whole set of selected ids rather
            // than one id.
            ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(-632812321, true, new LocationItems(value, selectedIds, onSelect, 2));
            lazyListScope.items(size, lambda0, lambda1, (Function4) lambda3);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
