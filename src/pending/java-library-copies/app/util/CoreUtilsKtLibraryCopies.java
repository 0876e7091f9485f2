/*
 * Helpers built on Compose internals: awaitLayout asks the nearest bring-into-view parent to
 * scroll a rectangle of a node into view and passes suspension back to its caller; toExtractedText
 * turns a text field value into Android's ExtractedText for an input method; renderSurface lays
 * out a box with optional context-menu gestures, draws the caller's content and then calls
 * drawStatefulContent, which shows the popup only while the menu state is Open. findIndexOfKey
 * binary-searches intervals by start index, and forEachVisibleSegment walks the paragraphs that
 * overlap a selection. renderSurface passes drawStatefulContent a change mask rebuilt from its
 * own, so the two share the same change-bit layout.
 */
package app.util;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.relocation.BringIntoViewParent;
import androidx.compose.foundation.relocation.BringIntoViewResponder_androidKt$defaultBringIntoViewParent$1;
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt$contextMenuGestures$1;
import android.view.inputmethod.ExtractedText;
import androidx.compose.foundation.relocation.ScrollIntoView__ScrollIntoViewRequesterKt$scrollIntoView$2;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.TraversableNodeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.runtime.collection.MutableVector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt$ContextMenu$1;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt$ContextMenu$2;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt$ContextMenuArea$2;
import androidx.compose.foundation.contextmenu.ContextMenuKey;
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.ui.unit.IntOffsetKt;

// Parts of CoreUtilsKt that copy library internals nothing in the app calls; they can't compile against the public API and wait here, out of the build.
final class CoreUtilsKtLibraryCopies {

    /**
     * Does nothing and returns Unit when the node's node.isAttached is false.
     */
    public static final Object awaitLayout(DelegatableNode node, Rect rect, ContinuationImpl continuation) {
        if (((Modifier.Node) node).node.isAttached) {
            // Layout coordinates are only read once the node is known to be attached.
            LayoutCoordinates coordinates = DelegatableNodeKt.requireLayoutCoordinates(node);
            BringIntoViewParent responder;
            if (!((Modifier.Node) node).node.isAttached) {
                responder = null;
            } else {
                // The nearest ancestor registered under BringIntoViewResponderNode.TraverseKey
                // handles the request; with no such ancestor, a default parent built from this
                // node is used.
                BringIntoViewParent found = (BringIntoViewParent) TraversableNodeKt.findNearestAncestor(node, BringIntoViewResponderNode.TraverseKey);
                responder = found == null ? new BringIntoViewResponder_androidKt$defaultBringIntoViewParent$1(node) : found;
            }
            if (responder != null) {
                // The request carries both the target rect and the coordinates it is expressed in,
                // and the continuation lets the parent suspend this call.
                Object result = responder.bringChildIntoView(coordinates, new ScrollIntoView__ScrollIntoViewRequesterKt$scrollIntoView$2(13, rect, coordinates), continuation);
                // COROUTINE_SUSPENDED must be passed back untouched so the caller suspends. Any
                // other outcome returns Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public static final ExtractedText toExtractedText(TextFieldValue textFieldCharSequence) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = textFieldCharSequence.getAnnotatedString().getText();
        // startOffset 0 with partialEndOffset equal to the length reports the whole text, so for
        // "abc" the end offset is 3 and flags is 1, while "ab\ncd" gives flags 0.
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = textFieldCharSequence.getAnnotatedString().getText().length();
        // -1 marks the whole text as replaced. The flags below set FLAG_SINGLE_LINE (1) only when
        // the text has no newline.
        extractedText.partialStartOffset = -1;
        long selection = textFieldCharSequence.selection;
        extractedText.selectionStart = TextRange.e(selection);
        extractedText.selectionEnd = TextRange.d(selection);
        extractedText.flags = !StringsKt.contains(textFieldCharSequence.getAnnotatedString().getText(), '\n', false) ? 1 : 0;
        return extractedText;
    }

    public static final void drawStatefulContent(ContextMenuState params, Function0 flags, Modifier modifier, Shape shape, Composer composer, int changed) {
        Modifier modifier2 = modifier;
        composer.startRestartGroup(645832757);
        int dirty;
        // Each parameter owns a three-bit slot in changed: params at mask 6, flags at 48, modifier
        // at 384 and shape at 3072; a slot is only checked against the composer when the caller
        // left it at zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(params) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The modifier slot is forced to 384 without a check, so the modifier never blocks
        // skipping.
        int dirty2 = ((changed & 48) == 0 ? dirty | (composer.changedInstance(flags) ? 32 : 16) : dirty) | 384;
        if ((changed & 3072) == 0) {
            dirty2 |= composer.changedInstance(shape) ? 2048 : 1024;
        }
        // Skipping needs every slot to read "unchanged" with bit 0 clear: params 2, flags 16,
        // modifier 384 and shape 1024 give 1426, and 1426 & 1171 is 1170.
        if ((dirty2 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ContextMenuState.Status state = (ContextMenuState.Status) params.status$delegate.getValue();
            // For any state other than ContextMenuState.Status.Open nothing is emitted, and only a restart block is
            // registered.
            if (!(state instanceof ContextMenuState.Status.Open)) {
                ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.updateScope(new ContextMenuArea_androidKt$ContextMenu$1(params, flags, shape, changed));
                    return;
                }
                return;
            }
            // Reading the remembered value right after changed(state) keeps this slot's position
            // the same in every composition.
            boolean stateChanged = composer.changed(state);
            Object remembered = composer.rememberedValue();
            // The derived ContextMenuPopupPositionProvider is rebuilt only when the state changes or on first composition.
            if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ContextMenuPopupPositionProvider(IntOffsetKt.round(((ContextMenuState.Status.Open) state).offset));
                composer.updateRememberedValue(remembered);
            }
            ContextMenuUi_androidKt.ContextMenuPopup((ContextMenuPopupPositionProvider) remembered, flags, shape, composer, dirty2 & 8176);
            // After the popup the restart block gets Modifier.Companion instead of the caller's
            // modifier.
            modifier2 = Modifier.Companion;
        }
        ScopeUpdateScope scopeUpdateScope2 = composer.endRestartGroup();
        if (scopeUpdateScope2 != null) {
            scopeUpdateScope2.updateScope(new ContextMenuArea_androidKt$ContextMenu$2(params, flags, modifier2, shape, changed));
        }
    }

    public static final void renderSurface(ContextMenuState params, Function0 flags, Shape shape, Modifier modifier, boolean enabled, ComposableLambda content, Composer composer, int changed) {
        Modifier modifier2;
        composer.startRestartGroup(-84584070);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(params) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slots here are params 6, flags 48, shape 384, modifier 3072 (forced), enabled 24576 and
        // content 196608.
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(flags) ? 32 : 16;
        }
        int dirty2 = ((changed & 384) == 0 ? dirty | (composer.changedInstance(shape) ? 256 : 128) : dirty) | 3072;
        if ((changed & 24576) == 0) {
            dirty2 |= composer.changed(enabled) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty2 |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // 74899 tests bit 0 and the low bit of all six slots; with every slot unchanged the masked
        // value is 74898 and the group is skipped.
        if ((dirty2 & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = Modifier.Companion;
            Modifier pointerModifier;
            // Pointer input is attached only when enabled.
            if (enabled) {
                // ContextMenuKey.INSTANCE is a single object, so the pointerInput key is the same
                // on every composition.
                ContextMenuGestures_androidKt$contextMenuGestures$1 gestureHandler = new ContextMenuGestures_androidKt$contextMenuGestures$1(params, null, 27);
                pointerModifier = SuspendingPointerInputFilterKt.pointerInput(modifier2, ContextMenuKey.INSTANCE, gestureHandler);
            } else {
                pointerModifier = modifier2;
            }
            // The box aligns its children at the top start.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionContext = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, pointerModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A fresh layout node is created while inserting; otherwise the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, currentCompositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written on insertion, or when the stored value differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash)); composer.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            h0.d_2.O(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            // Shifting by 15 moves the content slot from bits 16 to 18 down to bits 1 to 3; an
            // unchanged content (65536) becomes 2.
            content.invoke(composer, (dirty2 >> 15) & 14);
            // Bits 1 to 6 (params and flags) keep their positions, and shape's slot moves up three
            // bits to drawStatefulContent's shape slot, so a changed shape (256) becomes 2048; the
            // modifier goes in as null.
            drawStatefulContent(params, flags, null, shape, composer, (dirty2 & 126) | ((dirty2 << 3) & 7168));
            composer.endNode();
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new ContextMenuArea_androidKt$ContextMenuArea$2(params, flags, shape, modifier2, enabled, content, changed));
        }
    }

    /**
     * Binary search over the first getSize() items of getContent(), which must be sorted ascending by startIndex.
     * It returns the exact match, or an index whose key is below key while the next key is above
     * it. An empty vector yields 0.
     */
    public static final int findIndexOfKey(int key, MutableVector vector) {
        int low = 0;
        // With an empty vector high is -1, so the loop never runs.
        int high = vector.getSize() - 1;
        while (low < high) {
            // Adding half the span to low avoids the int overflow that low + high could reach.
            int mid = ((high - low) / 2) + low;
            Object[] items = vector.getContent();
            int midKey = ((IntervalList.Interval) items[mid]).startIndex;
            if (midKey == key) {
                return mid;
            }
            // Example with start indices 0, 5, 10 and key 7: mid 1 has 5 < 7, low becomes 2, and
            // 10 > 7 returns 1. With key 12 the loop ends at low 2 and returns 2; with key -3 high
            // drops to 0 and 0 is returned.
            if (midKey < key) {
                low = mid + 1;
                // low never exceeds high here, so items[low] stays within the first getSize() items.
                if (key < ((IntervalList.Interval) items[low]).startIndex) {
                    return mid;
                }
            } else {
                // A midpoint key above the search key moves the upper bound below the midpoint.
                high = mid - 1;
            }
        }
        return low;
    }

    /**
     * Starts at the paragraph containing the selection start and stops at the first one beginning
     * at or after the selection end. Paragraphs with startIndex == endIndex are skipped.
     */
    public static final void forEachVisibleSegment(ArrayList segments, long selection, Function1 action) {
        int startIndex = findSegmentIndex(TextRange.e(selection), segments);
        int size = segments.size();
        // The walk goes forward from the found paragraph and ends at the list end if no paragraph
        // reaches the selection end.
        while (startIndex < size) {
            ParagraphInfo segment = (ParagraphInfo) segments.get(startIndex);
            // Example with paragraphs [0,4), [4,4) and [4,9) and a selection from 2 to 5, if the
            // search gives 0: the first paragraph is visited, the empty one is skipped, and the
            // third is visited because 4 < 5.
            if (segment.startIndex >= TextRange.d(selection)) {
                break;
            }
            if (segment.startIndex != segment.endIndex) {
                action.invoke(segment);
            }
            startIndex++;
        }
    }
}
