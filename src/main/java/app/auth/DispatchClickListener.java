/*
 * Runs the click behaviour of several screens from one listener, choosing by action code and
 * casting target to the matching screen. Codes 0 and 2 close a details or web view activity, and 1
 * submits a four-part OTP. Code 3 validates the manual invoice fields and queues a check request,
 * and 4 applies the invoice list filters. Code 5 starts a QR scan, and any other code dismisses a
 * delete-user dialog. Each cast is unchecked, so the target's type must match the code or a
 * ClassCastException is thrown. Cases 1, 3 and 4 read inputs from the target's view binding and
 * write parsed values back into its fields before a request or load starts.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiFactory;
import app.invoice.InvoicesFragment;
import app.invoice.InvoiceCallback;
import app.invoice.ManualInvoiceFragment;
import app.invoice.QrScanFragment;
import model.OtpRequest;
import model.PfrRequest;
import app.ui.widgets.DeleteUserDialog;
import ui.ErrorDialog;
import util.AppUtils;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;
import rs.purs.uzmiracun.activity.OTPEntryActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;

// Handles clicks for several screens; the action selects the screen and what happens.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Set once at construction; it decides both the cast applied to target and the behaviour that
     * runs.
     */
    public final int action;
    /**
     * The screen or dialog that the chosen case acts on; its runtime type must match action.
     */
    public final Object target;

    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((InvoiceDetailsActivity) target).finish();
                break;
            case 1:
                OTPEntryActivity otpEntryActivity = (OTPEntryActivity) target;
                boolean valid = true;
                // The error text is hidden on every attempt, so a message from an earlier failed
                // try does not remain after a valid submit.
                otpEntryActivity.binding.errorText.setVisibility(View.INVISIBLE);

                // Each box contributes its text or stays empty; a null Editable counts as empty.
                String codePart1 = "";
                if (otpEntryActivity.binding.codeInput1.getText() != null && !otpEntryActivity.binding.codeInput1.getText().toString().equals(""))
                    codePart1 = otpEntryActivity.binding.codeInput1.getText().toString();

                String codePart2 = "";
                if (otpEntryActivity.binding.codeInput2.getText() != null && !otpEntryActivity.binding.codeInput2.getText().toString().equals(""))
                    codePart2 = otpEntryActivity.binding.codeInput2.getText().toString();

                String codePart3 = "";
                if (otpEntryActivity.binding.codeInput3.getText() != null && !otpEntryActivity.binding.codeInput3.getText().toString().equals(""))
                    codePart3 = otpEntryActivity.binding.codeInput3.getText().toString();

                String codePart4 = "";
                if (otpEntryActivity.binding.codeInput4.getText() != null && !otpEntryActivity.binding.codeInput4.getText().toString().equals(""))
                    codePart4 = otpEntryActivity.binding.codeInput4.getText().toString();

                // A single empty box marks the whole code invalid, and then no request is sent.
                if (codePart1.equals("") || codePart2.equals("") || codePart3.equals("") || codePart4.equals("")) {
                    valid = false;
                }

                if (valid) {
                    // The parts are joined in box order, so "4", "7", "1" and "9" give "4719".
                    String code = codePart1 + codePart2 + codePart3 + codePart4;

                    // The request carries the activity's phone number, the joined code and the
                    // device id. OtpEntryCallback handles the reply.
                    otpEntryActivity.apiService.verifyOtp(new OtpRequest(otpEntryActivity.phoneNumber, code, AppUtils.getDeviceId(otpEntryActivity))).enqueue(new OtpEntryCallback(otpEntryActivity));
                }
                else {
                    otpEntryActivity.binding.errorText.setVisibility(View.VISIBLE);
                    // This message is shown only when at least one box is empty.
                    otpEntryActivity.binding.errorText.setText("Морате попунити сва поља");
                }
                break;
            case 2:
                ((WebViewActivity) target).finish();
                break;
            case 3:
                // Fields are checked in order: first code, second code, counter, hours, minutes,
                // then seconds. The first failure shows a toast and focuses that field. Later
                // fields are not read, so their fragment values keep whatever they held before.
                ManualInvoiceFragment pfrFragment = (ManualInvoiceFragment) target;
                boolean flag = true;
                pfrFragment.firstCode = (pfrFragment.binding.numberPart1.getText() != null ? pfrFragment.binding.numberPart1.getText().toString() : "");

                // The first code must be exactly eight characters long; its content is not
                // checked.
                if (pfrFragment.firstCode.length() != 8) {
                    flag = false;
                    Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                    pfrFragment.binding.numberPart1.requestFocus();
                }
                else {
                    pfrFragment.secondCode = (pfrFragment.binding.numberPart2.getText() != null ? pfrFragment.binding.numberPart2.getText().toString() : "");
                    if (pfrFragment.secondCode.length() != 8) {
                        flag = false;
                        Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                        pfrFragment.binding.numberPart2.requestFocus();
                    } else {
                        // The counter is read only after both codes pass. For example "0042"
                        // passes the check below, while "0" and "000" fail.
                        pfrFragment.counter = (pfrFragment.binding.numberPart3.getText() != null ? pfrFragment.binding.numberPart3.getText().toString() : "");
                        // The counter must be a non-zero whole number, of any length.
                        if (pfrFragment.counter.isEmpty() || !pfrFragment.counter.matches("0*[1-9][0-9]*")) {
                            flag = false;
                            Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                            pfrFragment.binding.numberPart3.requestFocus();
                        } else {
                            pfrFragment.hours = (pfrFragment.binding.timePart1.getText() != null ? pfrFragment.binding.timePart1.getText().toString() : "");

                            // The padding keeps the last two characters of "00" plus the input. So
                            // "7" becomes "07", an empty field becomes "00" and "123" becomes
                            // "23".
                            pfrFragment.hours = ("00" + pfrFragment.hours).substring(pfrFragment.hours.length());
                            // Hours above 23 are rejected.
                            if (pfrFragment.hours.isEmpty() || Integer.parseInt(pfrFragment.hours) > 23) {
                                flag = false;
                                Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                pfrFragment.binding.timePart1.requestFocus();
                            } else {
                                pfrFragment.minutes = (pfrFragment.binding.timePart2.getText() != null ? pfrFragment.binding.timePart2.getText().toString() : "");

                                // Minutes are padded the same way and must be at most 59.
                                pfrFragment.minutes = ("00" + pfrFragment.minutes).substring(pfrFragment.minutes.length());
                                if (pfrFragment.minutes.isEmpty() || Integer.parseInt(pfrFragment.minutes) > 59) {
                                    flag = false;
                                    Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                    pfrFragment.binding.timePart2.requestFocus();
                                } else {
                                    pfrFragment.seconds = (pfrFragment.binding.timePart3.getText() != null ? pfrFragment.binding.timePart3.getText().toString() : "");

                                    // Seconds follow the same padding and the same 59 limit.
                                    pfrFragment.seconds = ("00" + pfrFragment.seconds).substring(pfrFragment.seconds.length());
                                    if (pfrFragment.seconds.isEmpty() || Integer.parseInt(pfrFragment.seconds) > 59) {
                                        flag = false;
                                        Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                        pfrFragment.binding.timePart3.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                }

                if (flag) {
                    // The button is disabled before the request is queued, and this listener never
                    // re-enables it.
                    pfrFragment.binding.sendButton.setEnabled(false);

                    // The builder copies the validated, padded values from the fragment, so the
                    // request sends hours as "07" rather than "7".
                    PfrRequest.Builder pfrDetails = new PfrRequest.Builder();
                    pfrDetails.firstCode = pfrFragment.firstCode;
                    pfrDetails.secondCode = pfrFragment.secondCode;
                    pfrDetails.counter = pfrFragment.counter;
                    pfrDetails.hours = pfrFragment.hours;
                    pfrDetails.minutes = pfrFragment.minutes;
                    pfrDetails.seconds = pfrFragment.seconds;
                    PfrRequest pfrObject = new PfrRequest(pfrDetails);

                    // The client is built with the stored token obtained through the fragment's
                    // host. InvoiceCallback receives the reply.
                    ApiFactory.getClient(AppUtils.getToken(pfrFragment.J())).getService().checkInvoice(pfrObject).enqueue(new InvoiceCallback(pfrFragment));
                }
                break;
            case 4:
                InvoicesFragment invoicesFragment = (InvoicesFragment) target;
                // An empty string means no error. Later checks overwrite it, so when several
                // checks fail only the last message is shown: the code check wins over the
                // future-date check, which wins over the range check.
                String errorFilter = "";
                // A disabled date bound is stored as null, which skips the date checks below.
                if (invoicesFragment.dateFromEnabled) {
                    invoicesFragment.filterDateFrom = invoicesFragment.binding.kalendarOdTv.getText().toString();
                } else invoicesFragment.filterDateFrom = null;

                // Day and month are zero-padded to two digits, and one is added to the month, so
                // day 5 and month 2 give "05" and "03". These strings are used only to rebuild the
                // end date below.
                String dayStr = String.format("%02d", invoicesFragment.day);
                String monthStr = String.format("%02d", invoicesFragment.month + 1);

                if (invoicesFragment.dateToEnabled) {
                    invoicesFragment.filterDateTo = invoicesFragment.binding.kalendarDoTv.getText().toString();
                } else invoicesFragment.filterDateTo = null;
                if (invoicesFragment.filterDateFrom != null && invoicesFragment.filterDateTo != null) {
                    // Both dates use the dd.MM.yyyy pattern. A value that cannot be parsed leaves
                    // its date null and skips the range check.
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Date date1 = null, date2 = null;
                    try {
                        date1 = formatter.parse(invoicesFragment.filterDateFrom);
                        date2 = formatter.parse(invoicesFragment.filterDateTo);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // An end date before the start date is an error; equal dates pass.
                    if (date1 != null && date2 != null && date2.before(date1)) {
                        errorFilter = "Датум од не може бити већи од датума до";
                    }
                }
                if (invoicesFragment.filterDateTo != null) {
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Date date = null;
                    try {
                        date = formatter.parse(invoicesFragment.filterDateTo);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // A future end date is reset to the stored date
                    if (date != null && date.compareTo(new Date()) > 0) {
                        // The field is rewritten as the stored day and month followed by the year,
                        // for example "05.03." plus the year. filterDateTo still keeps the future
                        // value read earlier.
                        invoicesFragment.binding.kalendarDoTv.setText(dayStr + "." + monthStr + "." + invoicesFragment.year);
                        errorFilter = "Датум до не може бити већи од тренутног датума";
                    }
                }
                // An empty text field becomes null, so the checks below can tell "not set" apart
                // from set.
                if (!invoicesFragment.binding.unesiteJkRacunaEt.getText().toString().isEmpty()) {
                    invoicesFragment.filterLabel = invoicesFragment.binding.unesiteJkRacunaEt.getText().toString();
                } else invoicesFragment.filterLabel = null;
                if (!invoicesFragment.binding.unesiteSlovnuOznakuEt.getText().toString().isEmpty()) {
                    invoicesFragment.codePrefix = invoicesFragment.binding.unesiteSlovnuOznakuEt.getText().toString();
                } else invoicesFragment.codePrefix = null;
                // The prefix and the label are joined with the prefix first, so "AB" and "1234"
                // give "AB1234". With only a prefix, the label becomes the prefix itself.
                StringBuilder stringBuilder = new StringBuilder("");
                if (invoicesFragment.codePrefix != null) {
                    stringBuilder.append(invoicesFragment.codePrefix);
                }
                if (invoicesFragment.filterLabel != null) {
                    stringBuilder.append(invoicesFragment.filterLabel);
                }
                if (!stringBuilder.toString().equals(""))
                    invoicesFragment.filterLabel = stringBuilder.toString();
                // A label typed without the prefix is rejected.
                if (invoicesFragment.filterLabel != null && !invoicesFragment.filterLabel.equals("") && invoicesFragment.codePrefix == null) {
                    errorFilter = "Неисправан унос. За претрагу је потребно унети прва два карактера јединственог кода.";
                }

                // The paging state is reset so the next load starts from the first page.
                invoicesFragment.scrollListener.pageCount = invoicesFragment.scrollListener.previousTotal = 0;
                invoicesFragment.scrollListener.loading = true;
                // The keyboard is hidden through the window token of the focused view; when
                // nothing has focus, this step is skipped.
                View view2 = invoicesFragment.J().getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager) invoicesFragment.J().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                // When no label or date is set, neither a load nor an error dialog follows,
                // although paging has already been reset.
                if (invoicesFragment.filterLabel != null && !invoicesFragment.filterLabel.isEmpty()
                        || invoicesFragment.filterDateFrom != null && !invoicesFragment.filterDateFrom.isEmpty()
                        || invoicesFragment.filterDateTo != null && !invoicesFragment.filterDateTo.isEmpty()) {
                    if (errorFilter.equals("")) {
                        invoicesFragment.binding.ocistiFilterDugme.setVisibility(View.VISIBLE);
                        SharedPreferences sp = AppUtils.preferences;
                        // With no error the list reloads from page 1, and reloadPending is set
                        // after that call returns.
                        invoicesFragment.loadInvoices(1);
                        invoicesFragment.reloadPending = true;
                    } else {
                        // The clear-filter button is shown in both branches. On error, the
                        // ErrorDialog appears under the tag "ErrorFilter" and no load happens.
                        invoicesFragment.binding.ocistiFilterDugme.setVisibility(View.VISIBLE);
                        (new ErrorDialog(1, errorFilter)).T(invoicesFragment.f(), "ErrorFilter");
                    }
                }
                break;
            case 5:
                QrScanFragment scanFragment = (QrScanFragment) target;
                // Code 5 only starts the scan on the fragment.
                scanFragment.startScan();
                break;
            default:
                // Any remaining code treats target as a DeleteUserDialog and dismisses it.
                androidx.fragment.app.DialogFragment dialog = (DeleteUserDialog) target;
                dialog.dismissInternal(false, false);
                break;
        }
    }
}
