/*
 * Handles a click by first dismissing the given dialog and then running the supplied primary
 * action, so the action always runs after the dismiss call.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

import com.velnovel.sornvpn.MainActivity;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final Function0 $onPrimaryAction;

    public DialogDismissListener(AlertDialog alertDialog, Function0 callback0) {
        this.$dialog = alertDialog;
        this.$onPrimaryAction = callback0;
    }

    @Override
    public final void onClick(View v) {
        int token = MainActivity.initToken;
        this.$dialog.dismiss();
        this.$onPrimaryAction.invoke();
    }
}
