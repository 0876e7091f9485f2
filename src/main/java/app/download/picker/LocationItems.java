/*
 * Supplies the per-index content of lazy location lists in three forms chosen by kind. Kind 0
 * draws a rounded card around a LocationRow whose colour marks the selected id. Kind 1 draws a
 * tagged card whose click passes the location on. Any other kind draws a rotation card checked
 * against a set of ids. Each form reads items.get(index), so the index must lie within the list
 * captured at construction. Click actions live in the composer's remembered slot and are rebuilt
 * only when their inputs change.
 */
package app.download.picker;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import graphics.x_2;

import app.dns.filter.VpnLocation;

import app.ui.protection.ProtectionComposables;

import theme.ColorTokens;
import theme.Dimens;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import app.sheet.p5_2;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

/** Lazy list item content for the location lists; {@code kind} selects the list variant. */
public final class LocationItems extends Lambda implements Function4 {
    public final int kind;
    /**
     * List the lazy list indexes into; its size must match the count given to items.
     */
    public final List items;
    /**
     * A selected id String for kinds 0 and 1, or a Set of ids for any other kind; each branch
     * casts it and fails if the type does not match.
     */
    public final Object selection;
    public final Function1 onClick;

    public LocationItems(List items, Object selection, Function1 onClick, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.selection = selection;
        this.onClick = onClick;
    }

    /**
     * Used by DownloadListContent: kind 1, with the chosen id as the selection.
     */
    public LocationItems(List items, Function1 onClick, String selectedId) {
        super(4);
        kind = 1;
        this.items = items;
        this.onClick = onClick;
        selection = selectedId;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o5) {
        switch (kind) {
            case 0:
                {
                    LazyItemScope itemScope = (LazyItemScope) o1;
                    int index = ((Number) o2).intValue();
                    Composer composer = (Composer) o3;
                    int changed = ((Number) o5).intValue();
                    int dirty;
                    // If the caller left the scope's bits unset, the composer is asked: 4 means
                    // changed, 2 means the same.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Skips only when the scope bit 2, the index bit 16 and bit 128 are all set
                    // and bit 1 is clear. changed = 128 with an unchanged scope and index gives
                    // 128|2|16 = 146, so the item is skipped; changed = 0 gives 18, so it
                    // composes.
                    if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        VpnLocation location = (VpnLocation) items.get(index);
                        composer.startReplaceGroup(1546827846);
                        // Null-safe equality: a null selection matches no location that has a
                        // non-null id.
                        boolean selected = Intrinsics.areEqual(location.id, (String) this.selection);
                        RoundedCornerShape shape = w.e_2.a(ColorTokens.cardCorner);
                        long background;
                        // Each branch sits in its own replace group under its own key, so the
                        // composer keeps their slots apart when the selection flips.
                        if (selected) {
                            composer.startReplaceGroup(742639614);
                            // A selected card's colour comes from x_2.b with 0.12 and the scheme's
                            // primary colour; other cards use surfaceVariant.
                            background = x_2.b(0.12F, e0.k0_2.getPrimary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(742642234);
                            background = e0.k0_2.getSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            composer.endReplaceGroup();
                        }
                        // The card colour and the LocationRow's radio state both come from the
                        // same selected flag, so the two always agree.
                        p5_2.a(null, shape, background, 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(-1477756857, true, new LocationRow(selected, this.onClick, location), composer, 54),
                                composer, 12582912, 121);
                        composer.endReplaceGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope itemScope = (LazyItemScope) o1;
                    int index = ((Number) o2).intValue();
                    Composer composer = (Composer) o3;
                    int changed = ((Number) o5).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        VpnLocation location = (VpnLocation) items.get(index);
                        composer.startReplaceGroup(-1329117789);
                        // The test tag is "location_" plus the id, so id "fr2" gives
                        // "location_fr2".
                        Modifier modifier = TestTagKt.testTag(androidx.compose.foundation.layout.b_2.h(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                                0.0F, 0.0F, 0.0F, Dimens.itemSpacing, 7), "location_" + location.id);
                        boolean locationChanged = composer.changedInstance(location);
                        Function1 onClick = this.onClick;
                        // The click action is rebuilt when the location instance or onClick
                        // changes, or on first composition when the slot is empty; otherwise the
                        // stored action is reused.
                        boolean invalid = locationChanged | composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // Kind 1 of Http2ReaderTask passes the whole location to onClick and
                            // does nothing for UNAVAILABLE locations.
                            remembered = new Http2ReaderTask(1, location, onClick);
                            composer.updateRememberedValue(remembered);
                        }
                        ProtectionComposables.showCardSurface(modifier, (Function0) remembered, ComposableLambdaKt.rememberComposableLambda(-596651009, true, new LocationCardContent(location, (String) this.selection), composer, 54), composer, 384, 0);
                        composer.endReplaceGroup();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScope itemScope = (LazyItemScope) o1;
                    int index = ((Number) o2).intValue();
                    Composer composer = (Composer) o3;
                    int changed = ((Number) o5).intValue();
                    // The cast runs before the skip check, so a selection that is not a Set fails
                    // even when the item would be skipped.
                    Set selection = (Set) this.selection;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        VpnLocation location = (VpnLocation) items.get(index);
                        composer.startReplaceGroup(-156792981);
                        // Recomputed on every composition, so a change in membership reaches the
                        // toggle and the content through contains.
                        boolean contains = selection.contains(location.id);
                        Modifier modifier = TestTagKt.testTag(androidx.compose.foundation.layout.b_2.h(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                                0.0F, 0.0F, 0.0F, Dimens.itemSpacing, 7), "rotation_location_" + location.id);
                        // Rebuilt when the location, its membership, the set instance or onClick
                        // changes. A set mutated in place keeps its instance, so in that case only
                        // a change in contains triggers the rebuild.
                        boolean inputsChanged = composer.changedInstance(location) | composer.changed(contains) | composer.changedInstance(selection);
                        Function1 onClick = this.onClick;
                        boolean invalid = inputsChanged | composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new RotationLocationToggle(selection, location, onClick, contains);
                            composer.updateRememberedValue(remembered);
                        }
                        ProtectionComposables.showCardSurface(modifier, (Function0) remembered, ComposableLambdaKt.rememberComposableLambda(-969396749, true, new RotatingLocationContent(selection, location, onClick, contains), composer, 54), composer, 384, 0);
                        composer.endReplaceGroup();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
