// Parts of DispatchLambda that copy library internals nothing in the app calls; they can't compile against the public API and wait here, out of the build.
package app.vpn;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import commands.KeyCommandRunner;
import focus.FocusInterop;
import androidx.compose.ui.focus.FocusInteropUtils_androidKt;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import kotlin.collections.CollectionsKt;
import keyinput.CloseHelper;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.TextPreparedSelectionState;
import androidx.compose.foundation.text.DeadKeyCombiner;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.UndoManager;
import androidx.compose.ui.text.input.CommitTextCommand;
import textinput.DnsProfileRequest;
import androidx.compose.ui.text.AnnotatedString;
import textmodel.TextOffsets;
import vectors.ListenerVector;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Each method takes the argument of one DispatchLambda case and casts the shared receiver to the
 * type that case expects. It returns a boxed result: Unit, or a Boolean telling whether focus
 * moved or the key was handled.
 */
final class DispatchLambdaLibraryCopies {
    /**
     * kind10 and kind11 cast this to AndroidComposeView and kindDefault casts it to
     * TextFieldKeyInput, so a receiver of another type makes the cast throw ClassCastException.
     */
    private Object receiver;

    // body of DispatchLambda.invoke() case 10
    Object kind10(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
                Function0 callback0 = (Function0) obj;
                ListenerVector listeners = ((AndroidComposeView) target).endApplyListeners;
                // Checking first keeps each callback in the list once, so registering the same
                // Function0 twice adds it only once.
                if (!listeners.contains(callback0)) {
                    listeners.add(callback0);
                }
                return unit;
    }

    // body of DispatchLambda.invoke() case 11
    Object kind11(Object obj) {
        Object target = this.receiver;
                int direction = ((FocusDirection) obj).value;
                AndroidComposeView hostView = (AndroidComposeView) target;
                hostView.getClass();
                // Stays false for the enter and exit directions, when FocusFinder finds no next
                // view, or when that view does not take focus.
                boolean moved = false;
                Rect rect = null;
                // Directions 7 and 8 (enter/exit) are not moved between Android views.
                if (direction != 7 && direction != 8) {
                    // A direction with no Android counterpart maps to null and throws below
                    // instead of returning false.
                    Number androidDirection = FocusInterop.toAndroidDirection(direction);
                    if (androidDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int intValue = androidDirection.intValue();
                    // When Compose reports a focused rectangle, the search starts from its Android
                    // Rect, and that same rect is handed to requestInteropFocus; otherwise rect
                    // stays null.
                    androidx.compose.ui.geometry.Rect focusedRect = hostView.focusedRect();
                    if (focusedRect != null) {
                        rect = RectHelper_androidKt.toAndroidRect(focusedRect);
                    }
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View nextView;
                    // Without a rectangle, the search starts from the Android view currently
                    // focused inside hostView.
                    if (rect == null) {
                        nextView = focusFinder.findNextFocus(hostView, hostView.findFocus(), intValue);
                    } else {
                        nextView = focusFinder.findNextFocusFromRect(hostView, rect, intValue);
                    }
                    if (nextView != null) {
                        moved = FocusInteropUtils_androidKt.requestInteropFocus(nextView, intValue, rect);
                    }
                }
                return Boolean.valueOf(moved);
    }

    // body of DispatchLambda.invoke() default case
    Object kindDefault(Object obj) {
        Object target = this.receiver;
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                TextFieldKeyInput handler = (TextFieldKeyInput) target;
                // Shared with the command path: typing text clears its cachedX, and the prepared
                // selection built for a command receives it.
                TextPreparedSelectionState selectionState = handler.preparedSelectionState;
                boolean editable = handler.editable;
                // Starts true, and each branch that cannot act sets it false, so the returned
                // Boolean tells the caller whether the key was consumed.
                boolean handled = true;
                CommitTextCommand commitText;
                // Only key-down events (action 0) carrying a printable character can type text.
                // Keys with no character report unicodeChar 0, which isISOControl rejects, so they
                // go on to the command path.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner combiner = handler.deadKeyCombiner;
                    combiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The high bit marks a dead key: remember it and combine it with the next character.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // For example, pressing a dead acute key stores the accent with the high
                        // bit masked off and yields no code point, so that press commits nothing.
                        combiner.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pendingDeadChar = combiner.pendingDeadChar;
                        if (pendingDeadChar != null) {
                            // A pending accent is consumed by the very next character, whether or
                            // not the two combine.
                            combiner.pendingDeadChar = null;
                            // With a pending acute accent and 'e' (0x65), getDeadChar gives 'é'
                            // (0xE9). A pair with no combination gives 0, and then the plain
                            // character is typed alone without the accent.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        // appendCodePoint writes a character above U+FFFF as a surrogate pair, so
                        // typed may hold two chars.
                        String typed = new StringBuilder().appendCodePoint(intValue).toString();
                        // A new cursor position of 1 puts the caret just after the inserted text.
                        commitText = new CommitTextCommand(typed, 1);
                    } else {
                        commitText = null;
                    }
                } else {
                    commitText = null;
                }
                if (commitText != null) {
                    // A read-only field inserts nothing and reports the key unhandled, so the
                    // event can be handled elsewhere.
                    if (editable) {
                        handler.applyCommands(CollectionsKt.listOf(commitText));
                        selectionState.cachedX = null;
                    } else {
                        handled = false;
                    }
                } else if (CloseHelper.eventType(keyEvent) == 2) {
                    // map returns 0 when the event matches no command, and only events that
                    // CloseHelper classes as type 2 get this far.
                    int command = handler.keyMapping.map(keyEvent);
                    if (command != 0) {
                        // 0: command only moves or reads the selection, 1: command edits the text.
                        int commandKind;
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                commandKind = 0;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                commandKind = 1;
                                break;
                            default:
                                // Any command number outside 1 to 48 throws a NullPointerException
                                // here rather than being ignored.
                                throw null;
                        }
                        // Selection commands run even in a read-only field, while editing commands
                        // need editable.
                        if (commandKind == 0 || editable) {
                            // The runner may set this to false to report that the command did not
                            // consume the key; it starts true.
                            Ref.BooleanRef consumed = new Ref.BooleanRef();
                            consumed.element = true;
                            KeyCommandRunner commandRunner = new KeyCommandRunner(command, handler, consumed);
                            DnsProfileRequest currentValue = handler.value;
                            // The runner applies the command to this prepared selection, built
                            // from the current value, the offset mapping, the layout result and
                            // the shared selection state. handler.value itself changes only
                            // through onValueChange below.
                            TextFieldPreparedSelection preparedSelection = new TextFieldPreparedSelection(currentValue, handler.offsetMapping, handler.textState.layoutResult(), selectionState);
                            commandRunner.invoke(preparedSelection);
                            boolean sameSelection = TextOffsets.equalRanges(preparedSelection.selection, currentValue.selection);
                            AnnotatedString newText = preparedSelection.text;
                            // onValueChange fires only when the selection range or the text
                            // differs from the current value, so a command that changes nothing
                            // sends no update.
                            if (!sameSelection || !Intrinsics.areEqual(newText, currentValue.text)) {
                                handler.onValueChange.invoke(DnsProfileRequest.copyWith(currentValue, newText, preparedSelection.selection, 4));
                            }
                            UndoManager undoTracker = handler.undoTracker;
                            if (undoTracker != null) {
                                // Set after every command that runs, even one that left the value
                                // unchanged.
                                undoTracker.forceNextSnapshot = true;
                            }
                            // The key counts as handled unless the runner cleared the flag.
                            handled = consumed.element;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
    }
}
