/*
 * Static helpers for the Android screens: dialogs that report back through listener interfaces,
 * lookups over account and recipient data held in static fields of other screens, amount and date
 * string formatting, and small system-service wrappers. Many helpers read
 * LoginActivity.loginResponse, SplashScreenActivity.initResponse or AccountsActivity data
 * directly, so they work only after those are filled in. Each date helper builds its own
 * SimpleDateFormat per call, so no formatter instance is shared.
 */
package com.ixbebex.arya3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.enums.CUSortByType;
import com.ixbebex.arya3.screens.enums.Country;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.screens.user.LoginActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"StaticFieldMayBeFinal", "ResultOfMethodCallIgnored"})
public class CommonUtil {
    public static LayoutInflater Inflater(Context context) {
        return (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public static String encryptionKey = "";

    // These static strings and flags are plain mutable globals: any class can overwrite them, and
    // they keep their values until the process ends.
    public static String cookieString = "";
    public static String customerAccounts = "";

    public static String USERID = "userId";
    public static boolean MPIN;
    public static String TOUCHFACTOR = "touchIdfactor";
    // Its current value is the SharedPreferences key read by getMPinFactor, so reassigning this
    // field changes which preference is looked up.
    public static String mPinValidationFactor = "mPinValidationFactor";
    public static boolean billPayStatus;
    public static boolean LOGIN_WITH_DIFFERENT_USER = false;
    public static boolean totalBalances;
    public static TransactionType transactionType;
    public static String username = "";
    public static CUSortByType sortByType = CUSortByType.BALANCE;
    public static String deviceID = "";
    public static String DIFFERENT_USER = "differentUser";
    public static String fromLogin = "fromLogin";
    public static String XFACTOR = "x-factor";

    // Shows an untitled dialog with one Ok button. A message equal, ignoring case, to the
    // session-expiry text opens LoginActivity with a session extra instead of dismissing.
    // commonAlert.alertOk() runs in both branches, so it must be non-null, and the context must be
    // an Activity because it is cast.
    public static void okAlert(final Context context, final String message, final CommonAlert commonAlert) {
        AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (message.equalsIgnoreCase("Session has been expired. Please Login again")) {
                    Intent i = new Intent(((Activity) context), LoginActivity.class);
                    i.putExtra("session", "session");
                    context.startActivity(i);
                } else {
                    dialog.dismiss();
                }
                commonAlert.alertOk();

            }
        });
        alertDialog.show();
    }

    // Null button labels fall back to Yes and No; each button dismisses the dialog before calling
    // actionYes or actionNo on the listener.
    public static void alertWithActions(final Context context, final String message, String okText, String cancelText, CommonAlertWithActions commonAlertWithActions) {

        AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        if (cancelText == null) {
            cancelText = "No";
        }
        if (okText == null) {
            okText = "Yes";
        }
        alertDialog.setPositiveButton(okText, (dialog, id) -> {
            dialog.dismiss();
            commonAlertWithActions.actionYes();
        });
        String finalCancelText = cancelText;
        alertDialog.setNegativeButton(finalCancelText, (dialog, which) -> {
            dialog.dismiss();
            commonAlertWithActions.actionNo();
        });
        alertDialog.show();

    }

    public static void showCustomAlert(Context context, String message, AlertType alertType,
                                       CustomAlert customAlert) {
        // create() gives a dialog reference whose view and window are set before show() and which
        // the delayed Runnable later checks and dismisses.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_alert, null);

        LinearLayout llLayout = layout.findViewById(R.id.customAlert_layout);
        ImageView imageView = layout.findViewById(R.id.customAlert_imageView);
        TextView textMessage = layout.findViewById(R.id.customAlert_message_textView);

        // Clearing first means a type other than SUCCESS or ERROR shows only the message, with no
        // image or background drawable.
        llLayout.setBackground(null);
        imageView.setBackgroundResource(0);

        if (alertType == AlertType.SUCCESS) {
            llLayout.setBackground(context.getResources().getDrawable(R.drawable.custom_alert_background));
            imageView.setBackground(null);
            imageView.setBackgroundResource(R.drawable.success);
        } else if (alertType == AlertType.ERROR) {
            llLayout.setBackground(context.getResources().getDrawable(R.drawable.custom_alert_error_background));
            imageView.setBackgroundResource(R.drawable.errorx);
        }

        textMessage.setText(message);
        alertDialog.setView(layout);
        alertDialog.setCancelable(false);
        // A transparent window lets only the inflated layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. If the dialog was already dismissed when the delay ends, alertComplete() is
        // skipped.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    customAlert.alertComplete();
                }
            }
        }, alertTime(alertType));
    }

    // Converts the configured seconds for the type to milliseconds, e.g. 3 becomes 3000. Any type
    // other than SUCCESS or ERROR, null included, uses the warning time; initResponse must already
    // be loaded.
    private static long alertTime(AlertType alertType) {
        long alertMS;
        if (alertType == AlertType.SUCCESS) {
            alertMS = TimeUnit.SECONDS.toMillis(SplashScreenActivity.initResponse.getNotyTickerTime().getSuccessMsg());
        } else if (alertType == AlertType.ERROR) {
            alertMS = TimeUnit.SECONDS.toMillis(SplashScreenActivity.initResponse.getNotyTickerTime().getErrorMsg());
        } else {
            alertMS = TimeUnit.SECONDS.toMillis(SplashScreenActivity.initResponse.getNotyTickerTime().getWarningMsg());
        }
        return alertMS;
    }

    // Returns the nickname of the first account in customerInquiryCopy whose number matches
    // ignoring case, or its account type when the nickname is null or empty. With no match it
    // returns an empty string; fromAccountNumber must be non-null.
    public static String fetchNickName(String fromAccountNumber) {
        String nickName = "";
        for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
            if (fromAccountNumber.equalsIgnoreCase(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo())) {
                if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getNickName() == null || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getNickName().equals("")) {
                    nickName = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType();
                } else {
                    nickName = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getNickName();
                }
                break;
            }
        }
        return nickName;
    }

    // Returns the name of the first saved recipient whose account number matches ignoring case, or
    // an empty string when the static list is null or has no match; the result is logged either
    // way.
    public static String fetchRecipientName(String toAccountNumber) {
        String returnString = "";
        if (StaticAccountRecipientsList.accountTransferRecipientsData != null) {
            for (AccountTransferRecipientsData s : StaticAccountRecipientsList.accountTransferRecipientsData) {
                if (toAccountNumber.equalsIgnoreCase(s.getBeneficiaryAccNo())) {
                    returnString = s.getBeneficiaryName();
                    break;
                }
            }
        }
        Log.i("CommonUtil", "fetchRecipientName: " + returnString);
        return returnString;
    }


    // String.valueOf turns null into the text null, which fails to parse, so null or unparseable
    // input returns an empty string. Parsing reads the leading number and stops at other text: 12
    // and 12abc become 12.00, while 12.5 stays 12.5 because only values without a point get .00.
    public static String recognizedAmount(String amount) {
        String amountText = String.valueOf(amount);
        String addedZeroAmount = "";
        if (amountText != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            try {
                Object number = df.parse(String.valueOf(amount));
                addedZeroAmount = String.valueOf(number);
                if (!addedZeroAmount.contains(".")) {
                    addedZeroAmount = addedZeroAmount + ".00";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return addedZeroAmount;

    }

    // When login says accounts are masked, keeps the last four characters after one asterisk:
    // 12345678 becomes *5678, and 12 becomes *12. Otherwise the input is returned as is; accNo
    // must be non-null when masking applies.
    public static String maskAccNo(String accNo) {
        String showAccounts = accNo;
        if (LoginActivity.loginResponse.getResponseData().getIsAccountMasked()) {
            if (accNo.length() >= 4) {
                showAccounts = "*" + accNo.substring(accNo.length() - 4);
            } else {
                showAccounts = "*" + accNo;
            }
        }
        return showAccounts;
    }

    // The login short-date pattern is used only for its separator: a slash, or no dash at all,
    // gives dd/MM/yyyy; otherwise the result is dd-MM-yyyy. Input must be MM/dd/yyyy, and
    // unparseable input comes back unchanged.
    public static String formatUStoIndiaDate(String stringDate) {
        String format = LoginActivity.loginResponse.getResponseData().getDateTimeFormats().getShortDate();
        if (format.contains("/") || !format.contains("-")) {
            format = "dd/MM/yyyy";
        } else {
            format = "dd-MM-yyyy";
        }
        SimpleDateFormat dateFormatTo = new SimpleDateFormat(format);
        SimpleDateFormat dateFormatFrom = new SimpleDateFormat("MM/dd/yyyy");
        Date convertedDate = null;
        try {
            convertedDate = dateFormatFrom.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate == null ? stringDate : dateFormatTo.format(convertedDate);
    }

    // Same separator rule, with input in yyyy-MM-dd'T'HH:mm:ss.SSS form; the time is dropped. The
    // pattern has no zone, so the device's default zone applies, and parse reads from the start,
    // so trailing text such as a Z is ignored.
    public static String formatIndianDate(String stringDate) {
        String format = LoginActivity.loginResponse.getResponseData().getDateTimeFormats().getShortDate();
        if (format.contains("/") || !format.contains("-")) {
            format = "dd/MM/yyyy";
        } else {
            format = "dd-MM-yyyy";
        }
        SimpleDateFormat dateFormatTo = new SimpleDateFormat(format);
        SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date convertedDate = null;
        try {
            convertedDate = dateFormatFrom.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate == null ? stringDate : dateFormatTo.format(convertedDate);
    }

    // Month-first counterpart of formatIndianDate: same input, MM/dd/yyyy or MM-dd-yyyy output by
    // the same separator rule, and unparseable input returned unchanged.
    public static String formattedDate(String stringDate) {
        String format = LoginActivity.loginResponse.getResponseData().getDateTimeFormats().getShortDate();
        if (format.contains("/") || !format.contains("-")) {
            format = "MM/dd/yyyy";
        } else {
            format = "MM-dd-yyyy";
        }
        DateFormat dateFormatTo = new SimpleDateFormat(format);
        DateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date convertedDate = null;
        try {
            convertedDate = dateFormatFrom.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate == null ? stringDate : dateFormatTo.format(convertedDate);
    }

    // Left-pads with zeros to the configured check number length: with a length of 6, 123 becomes
    // 000123. Input of that length or longer is returned unchanged, never cut.
    public static String checkNumberPadding(String input) {
        StringBuilder paddingValue = new StringBuilder();
        int checkNoLength = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().getCheckNoLength();
        if (input.length() < checkNoLength) {
            for (int i = 0; i < checkNoLength - input.length(); i++) {
                paddingValue.append("0");
            }
            paddingValue.append(input);
        } else {
            paddingValue.append(input);
        }
        return paddingValue.toString();
    }

    // The context must be an Activity with a focused view. A missing focus makes requireNonNull
    // throw, and that, like a failed cast, is caught and printed, leaving the keyboard as it was.
    public static void hideKeyboard(Context c) {
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Objects.requireNonNull(((Activity) c).getWindow().getCurrentFocus()).getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The lenient Calendar carries a negative month into earlier years: from month index 1 with
    // monthBack 3 the field becomes -2, which resolves to November of the previous year. The day
    // of month is kept, so in a shorter target month the extra days roll into the next month.
    public static String fetchDate(int monthBack) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - monthBack);
        return sdf.format(cal.getTime());
    }

    public static Animation shake(Context c) {
        return AnimationUtils.loadAnimation(c, R.anim.buttonanimator);

    }

    public static Vibrator vibrate(Context c) {
        return (Vibrator) Objects.requireNonNull(c).getSystemService(Context.VIBRATOR_SERVICE);
    }

    // Reads customerInquiry, not the customerInquiryCopy used by fetchNickName, and returns a new
    // list of wire account numbers in array order.
    public static ArrayList<String> fetchWireAccounts() {
        ArrayList<String> da = new ArrayList<>();
        for (int i = 0; i < AccountsActivity.customerInquiry.getResponseData().getCustomerWireAccounts().length; i++) {
            da.add(AccountsActivity.customerInquiry.getResponseData().getCustomerWireAccounts()[i].getAccountNo());
        }
        return da;
    }

    public static String getMPinFactor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(mPinValidationFactor, null);
    }

    // Only a geo value equal to US, ignoring case, gives Country.US; any other value gives IN.
    public static Country getCountry() {
        Country country;
        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
            country = Country.US;
        } else {
            country = Country.IN;
        }
        return country;
    }

    // formatIndianDate runs first, then its result is parsed with the matching day-first pattern
    // and moved one day forward by Calendar.add, which rolls month and year as needed, e.g. day 31
    // of a 31-day month becomes day 01 of the next. If that parse fails, the first formatted value
    // is returned.
    public static String convertTransactionDate(String transDate) {
        String convertedDate = "", format = "";
        transDate = formatIndianDate(transDate);
        convertedDate = transDate;
        Log.e("date", "transaction date =" + transDate);
        // The pattern follows the separator used in the already formatted date
        format = transDate;
        if (format.contains("/") || !format.contains("-")) {
            format = "dd/MM/yyyy";
        } else {
            format = "dd-MM-yyyy";
        }
        DateFormat formatter = new SimpleDateFormat(format);

        try {
            Date date = (Date) formatter.parse(transDate);
            Log.e("date", "transaction parse date =" + transDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            convertedDate = formatter.format(c.getTime());
            Log.e("date", "transaction after converted dated =" + convertedDate);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }


}
