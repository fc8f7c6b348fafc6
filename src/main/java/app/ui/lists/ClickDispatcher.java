/*
 * Turns clicks from the profile list, invoice screens and a delete-user dialog into actions. The
 * actions are opening registration, finishing a screen, picking a date, or dismissing the dialog,
 * in one case also posting a request through the home activity.
 */
package app.ui.lists;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import app.invoice.InvoicesFragment;
import app.invoice.ManualInvoiceFragment;
import app.invoice.QrScanFragment;
import app.invoice.SecondDateSetListener;
import app.auth.ActionResultCallback;
import app.listeners.ListenerHolder;
import app.ui.widgets.DeleteUserDialog;

import org.json.JSONObject;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.HomeActivity;
import rs.purs.uzmiracun.activity.RegisterActivity;

/**
 * One listener for several buttons. type picks the action and the class target is cast to: 0
 * ProfileAdapter, 1 ManualInvoiceFragment, 2 InvoicesFragment, 3 QrScanFragment, 4
 * DeleteUserDialog, any other DeleteUserDialog. A mismatched target throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
              final  ProfileAdapter localAdapter = (ProfileAdapter) target;
                // Starts RegisterActivity from the adapter's activity. ProfileAdapter installs
                // this listener, with type 0, on its add-user row.
                localAdapter.activity.startActivity(new Intent(localAdapter.activity, RegisterActivity.class));
                break;
            }
            case 1: {
                final ManualInvoiceFragment localFragment = (ManualInvoiceFragment) target;
                // Cases 1 and 3 do the same thing, calling finish() on what J() returns, each for
                // its own fragment type.
                localFragment.J().finish();
                break;
            }
            case 2: {
                final InvoicesFragment localFragment = (InvoicesFragment)target;
                int day, month,year;
                // The field holds day.month.year text, for example day 5 and month field 3, which
                // becomes month index 2 because DatePickerDialog months start at 0.
                java.lang.String enteredDate = localFragment.binding.kalendarDoTv.getText().toString();
                // An empty field shows the placeholder, so fall back to the stored date.
                if(enteredDate.equals("ДД.ММ.ГГГГ")) {
                    // The stored month is zero-based, so 1 is added here and subtracted after
                    // parsing. %02d pads single digits, turning 4 into 04.
                    enteredDate = String.format("%02d", localFragment.day) + "." + String.format("%02d", localFragment.month + 1) + "." + localFragment.year;
                }
                // Text that is not three dot-separated integers throws NumberFormatException or
                // ArrayIndexOutOfBoundsException.
                final String[] dateArray = enteredDate.split("\\.");
                day = Integer.parseInt(dateArray[0]);
                month = Integer.parseInt(dateArray[1]) - 1;
                year = Integer.parseInt(dateArray[2]);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(localFragment.J(), R.style.DialogTheme, new SecondDateSetListener(localFragment), year, month, day);
                // The earliest selectable date is a fixed millisecond constant. The latest is the
                // current time, so no future date can be picked.
                datePickerDialog.getDatePicker().setMinDate(1635758558000L);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            }
            case 3: {
                final QrScanFragment localFragment = (QrScanFragment)target;
                localFragment.J().finish();
                break;
            }
            case 4:{
                final DeleteUserDialog deleteUserDialog = (DeleteUserDialog)target;
                // The dialog is dismissed before the request is sent. The request's result goes to
                // ActionResultCallback together with the home activity.
                deleteUserDialog.dismissInternal(false, false);
                // Assumes the dialog's listener is a ListenerHolder whose activity is a
                // HomeActivity, otherwise the casts throw ClassCastException.
                final HomeActivity homeActivity = (HomeActivity)((ListenerHolder)deleteUserDialog.listener).activity;

                homeActivity.apiService.post(new JSONObject()).enqueue(new ActionResultCallback(homeActivity));
                break;
            }
            default: {
                // Any type outside 0 to 4 only dismisses the dialog and sends nothing.
                final DeleteUserDialog localObject = (DeleteUserDialog)target;
                localObject.dismissInternal(false, false);
            }
        }
    }
}
