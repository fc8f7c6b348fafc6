/*
 * Click listener that dismisses its MessageDialog by calling dismissInternal with both flags
 * false.
 */
package app.ui.widgets;

import android.view.View;

import ui.MessageDialog;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final MessageDialog owner;

    @Override
    public final void onClick(View v) {
        // Action 0 and every other value lead to the same dismiss call.
        switch (action) {
            case 0:
                owner.dismissInternal(false, false);
                return;
            default:
                owner.dismissInternal(false, false);
                return;
        }
    }

    public ClickListener(MessageDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
