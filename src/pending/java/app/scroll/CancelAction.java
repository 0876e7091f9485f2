package app.scroll;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;


import kotlinx.coroutines.Job;

import androidx.compose.foundation.text.LegacyTextFieldState;

/**
 * kind 0 treats target as Job and calls cancel(null). Any other kind treats it as TextFieldSelectionManager, and a null
 * target is ignored.
 */
public final class CancelAction implements CancellationSignal.OnCancelListener {
  public final int kind;
  public final Object target;

  public CancelAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCancel() {
    switch (kind) {
      case 0:
        ((Job) target).cancel((java.util.concurrent.CancellationException) null);
        return;
      default:
        TextFieldSelectionManager state = (TextFieldSelectionManager) target;
        if (state != null) {
          LegacyTextFieldState composeState = state.getState$foundation_release();
          if (composeState != null) composeState.setDeletionPreviewHighlightRange(androidx.compose.ui.text.TextRange.Zero);
          // state is read again, so if the field is null after setDeletionPreviewHighlightRange(...), setSelectionPreviewHighlightRange(...) is skipped.
          LegacyTextFieldState composeState1 = state.getState$foundation_release();
          if (composeState1 != null) composeState1.setSelectionPreviewHighlightRange(androidx.compose.ui.text.TextRange.Zero);
        }
        return;
    }
  }
}
