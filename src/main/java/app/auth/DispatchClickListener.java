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

import api.ApiClient;
import api.ApiService;
import app.invoice.InvoicesFragment;
import fragment.PfrCallback;
import fragment.PfrFragment;
import fragment.ScanFragment;
import model.OtpRequest;
import model.PfrRequest;
import ui.ConfirmDialog;
import ui.ErrorDialog;
import util.AppUtils;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;
import rs.purs.uzmiracun.activity.OTPEntryActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;

// Handles clicks for several screens; the action selects the screen and what happens.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the runtime type target must have; a mismatched
     * pair throws ClassCastException.
     */
    public final int action;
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
                // All four code boxes must be filled; their text is joined in order into one code.
                OTPEntryActivity otpEntryActivity = (OTPEntryActivity) target;
                boolean valid = true;
                otpEntryActivity.binding.errorText.setVisibility(View.INVISIBLE);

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

                if (codePart1.equals("") || codePart2.equals("") || codePart3.equals("") || codePart4.equals("")) {
                    valid = false;
                }

                if (valid) {
                    String code = codePart1 + codePart2 + codePart3 + codePart4;

                    // The request carries the phone number, the joined code and the device id.
                    otpEntryActivity.apiService.verifyOtp(new OtpRequest(otpEntryActivity.phoneNumber, code, AppUtils.getDeviceId(otpEntryActivity))).q(new OtpEntryCallback(otpEntryActivity));
                }
                else {
                    otpEntryActivity.binding.errorText.setVisibility(View.VISIBLE);
                    otpEntryActivity.binding.errorText.setText("Морате попунити сва поља");
                }
                break;
            case 2:
                ((WebViewActivity) target).finish();
                break;
            case 3:
                PfrFragment pfrFragment = (PfrFragment) target;
                boolean flag = true;
                // Each field is checked in order and stops at the first failure, focusing that
                // input; later fields are not read then.
                pfrFragment.firstCode = (pfrFragment.binding.firstCodeInput.getText() != null ? pfrFragment.binding.firstCodeInput.getText().toString() : "");

                if (pfrFragment.firstCode.length() != 8) {
                    flag = false;
                    Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                    pfrFragment.binding.firstCodeInput.requestFocus();
                }
                else {
                    pfrFragment.secondCode = (pfrFragment.binding.secondCodeInput.getText() != null ? pfrFragment.binding.secondCodeInput.getText().toString() : "");
                    if (pfrFragment.secondCode.length() != 8) {
                        flag = false;
                        Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                        pfrFragment.binding.secondCodeInput.requestFocus();
                    } else {
                        pfrFragment.counter = (pfrFragment.binding.counterInput.getText() != null ? pfrFragment.binding.counterInput.getText().toString() : "");
                        // The counter must be non-zero; non-numeric text makes parseInt throw out
                        // of the click.
                        if (pfrFragment.counter.isEmpty() || Math.abs(Integer.parseInt(pfrFragment.counter)) <= 0) {
                            flag = false;
                            Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_number, Toast.LENGTH_SHORT).show();
                            pfrFragment.binding.counterInput.requestFocus();
                        } else {
                            pfrFragment.hours = (pfrFragment.binding.hoursInput.getText() != null ? pfrFragment.binding.hoursInput.getText().toString() : "");

                            // Left-pads to two digits when the text is at most two chars, e.g. "7"
                            // becomes "07"; longer input throws in substring.
                            pfrFragment.hours = ("00" + pfrFragment.hours).substring(pfrFragment.hours.length());
                            // Math.abs is never negative, so this range test never fails; only
                            // empty input is rejected.
                            if (pfrFragment.hours.isEmpty() || Math.abs(Integer.parseInt(pfrFragment.hours) - 23) < 0) {
                                flag = false;
                                Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                pfrFragment.binding.hoursInput.requestFocus();
                            } else {
                                pfrFragment.minutes = (pfrFragment.binding.minutesInput.getText() != null ? pfrFragment.binding.minutesInput.getText().toString() : "");

                                // Same two-digit padding as the hours, e.g. "5" becomes "05".
                                pfrFragment.minutes = ("00" + pfrFragment.minutes).substring(pfrFragment.minutes.length());
                                if (pfrFragment.minutes.isEmpty() || Math.abs(Integer.parseInt(pfrFragment.minutes) - 59) < 0) {
                                    flag = false;
                                    Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                    pfrFragment.binding.minutesInput.requestFocus();
                                } else {
                                    pfrFragment.seconds = (pfrFragment.binding.secondsInput.getText() != null ? pfrFragment.binding.secondsInput.getText().toString() : "");

                                    // Same two-digit padding as the hours and minutes.
                                    pfrFragment.seconds = ("00" + pfrFragment.seconds).substring(pfrFragment.seconds.length());
                                    if (pfrFragment.seconds.isEmpty() || Math.abs(Integer.parseInt(pfrFragment.seconds) - 59) < 0) {
                                        flag = false;
                                        Toast.makeText(pfrFragment.g(), R.string.msg_validation_pfr_date, Toast.LENGTH_SHORT).show();
                                        pfrFragment.binding.secondsInput.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                }

                if (flag) {
                    // The button is disabled before sending so a second tap cannot send a
                    // duplicate request.
                    pfrFragment.binding.submitButton.setEnabled(false);

                    PfrRequest.Builder pfrDetails = new PfrRequest.Builder();
                    pfrDetails.firstCode = pfrFragment.firstCode;
                    pfrDetails.secondCode = pfrFragment.secondCode;
                    pfrDetails.counter = pfrFragment.counter;
                    pfrDetails.hours = pfrFragment.hours;
                    pfrDetails.minutes = pfrFragment.minutes;
                    pfrDetails.seconds = pfrFragment.seconds;
                    PfrRequest pfrObject = new PfrRequest(pfrDetails);

                    ((ApiService) ApiClient.getClient(AppUtils.getToken(pfrFragment.J())).b()).checkInvoice(pfrObject).q(new PfrCallback(pfrFragment));
                }
                break;
            case 4:
                InvoicesFragment invoicesFragment = (InvoicesFragment) target;
                String errorFilter = "";
                // A disabled date bound is stored as null, not as an empty string.
                if (invoicesFragment.dateFromEnabled) {
                    invoicesFragment.dateFrom = invoicesFragment.binding.dateFromInput.getText().toString();
                } else invoicesFragment.dateFrom = null;

                String dayStr = String.format("%02d", invoicesFragment.day);
                // The month field is zero-based, hence +1; e.g. month 0 prints "01".
                String monthStr = String.format("%02d", invoicesFragment.month + 1);

                if (invoicesFragment.dateToEnabled) {
                    invoicesFragment.dateTo = invoicesFragment.binding.dateToInput.getText().toString();
                } else invoicesFragment.dateTo = null;
                if (invoicesFragment.dateFrom != null && invoicesFragment.dateTo != null) {
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Date date1 = null, date2 = null;
                    try {
                        // An unparsable date leaves its value null, which silently skips the order
                        // check.
                        date1 = formatter.parse(invoicesFragment.dateFrom);
                        date2 = formatter.parse(invoicesFragment.dateTo);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // A later error check overwrites this message, so only the last one is shown.
                    if (date1 != null && date2 != null && date2.before(date1)) {
                        errorFilter = "Датум од не може бити већи од датума до";
                    }
                }
                if (invoicesFragment.dateTo != null) {
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Date date = null;
                    try {
                        date = formatter.parse(invoicesFragment.dateTo);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // A future end date is reset to the stored date
                    if (date != null && date.compareTo(new Date()) > 0) {
                        // The input is reset to the stored day, month and year, e.g. 05.03.2024.
                        invoicesFragment.binding.dateToInput.setText(dayStr + "." + monthStr + "." + invoicesFragment.year);
                        errorFilter = "Датум до не може бити већи од тренутног датума";
                    }
                }
                if (!invoicesFragment.binding.codeInput.getText().toString().isEmpty()) {
                    invoicesFragment.code = invoicesFragment.binding.codeInput.getText().toString();
                } else invoicesFragment.code = null;
                if (!invoicesFragment.binding.codePrefixInput.getText().toString().isEmpty()) {
                    invoicesFragment.codePrefix = invoicesFragment.binding.codePrefixInput.getText().toString();
                } else invoicesFragment.codePrefix = null;
                StringBuilder stringBuilder = new StringBuilder("");
                if (invoicesFragment.codePrefix != null) {
                    stringBuilder.append(invoicesFragment.codePrefix);
                }
                if (invoicesFragment.code != null) {
                    stringBuilder.append(invoicesFragment.code);
                }
                // The prefix and code are joined, e.g. prefix "AB" and code "123" give "AB123".
                if (!stringBuilder.toString().equals(""))
                    invoicesFragment.code = stringBuilder.toString();
                // A code typed without its prefix is rejected.
                if (invoicesFragment.code != null && !invoicesFragment.code.equals("") && invoicesFragment.codePrefix == null) {
                    errorFilter = "Неисправан унос. За претрагу је потребно унети прва два карактера јединственог кода.";
                }

                // Paging restarts from the beginning before any new search.
                invoicesFragment.scrollListener.page = invoicesFragment.scrollListener.previousTotal = 0;
                invoicesFragment.scrollListener.loading = true;
                View view2 = invoicesFragment.J().getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager) invoicesFragment.J().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                // With no code and no dates nothing loads, but the paging reset above still
                // applies.
                if (invoicesFragment.code != null && !invoicesFragment.code.isEmpty()
                        || invoicesFragment.dateFrom != null && !invoicesFragment.dateFrom.isEmpty()
                        || invoicesFragment.dateTo != null && !invoicesFragment.dateTo.isEmpty()) {
                    if (errorFilter.equals("")) {
                        invoicesFragment.binding.filterIndicator.setVisibility(View.VISIBLE);
                        SharedPreferences sp = AppUtils.preferences;
                        invoicesFragment.loadPage(1);
                        invoicesFragment.filterApplied = true;
                    } else {
                        // The indicator is shown even when the filter is rejected.
                        invoicesFragment.binding.filterIndicator.setVisibility(View.VISIBLE);
                        (new ErrorDialog(1, errorFilter)).T(invoicesFragment.f(), "ErrorFilter");
                    }
                }
                break;
            case 5:
                ScanFragment scanFragment = (ScanFragment) target;
                scanFragment.onActionClick();
                break;
            default:
                androidx.fragment.app.m dialog = (ConfirmDialog) target;
                // Dismisses the confirm dialog.
                dialog.Q(false, false);
                break;
        }
    }
}
