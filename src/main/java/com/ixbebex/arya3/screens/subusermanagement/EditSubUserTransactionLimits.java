/*
 * Lets a user enter per-day and per-transaction amount limits for account transfers, positive pay,
 * wire and ACH, and checks each one against a maximum held in the static SubUserUtil state.
 * onCreate binds the views and then calls loadData, which picks a flow from the "from" intent
 * extra. A value of 0 reads maxima from SubUserUtil.subUserAccessDetailsResponse and prefills
 * fields from SubUserUtil.subUserLimitsCreate; any other value reads maxima from the selected
 * entry of SubUserUtil.subUserListResponseData. Text watchers keep each transfer field in a
 * two-decimal amount form while typing. TransactionLimitEdit writes the entries back into
 * SubUserUtil only when no filled field exceeds its maximum, then finishes with result 4000 or
 * 1000.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil;
import com.ixbebex.arya3.serverobjects.subuser.CreateSubUser;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AchLimits;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.FundsLimits;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.WireLimits;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * All screen state lives in instance fields filled by initViews and loadData during onCreate.
 * TransactionLimitEdit reads those same fields, so it depends on onCreate having run to completion
 * first.
 */
public class EditSubUserTransactionLimits extends AppCompatActivity
{
    /**
     * Receives the screen heading, which onCreate sets from a string resource after the views are
     * bound.
     */
    private TextView txtTitle;
    private static final String TAG=EditSubUserTransactionLimits.class.getSimpleName();
    private ImageButton imgActionBarBack;
    /**
     * Read-only labels that show the maximum allowed for each limit, formatted through
     * convertAmountToDecimal. The user never edits them; they only tell the user the ceiling that
     * TransactionLimitEdit enforces.
     */
    private TextView tvaccountTransferPerDayLimit,tvaccountTransferPerTransactionLimit,tvwireTransferPerDayLimit,tvwireTransferPerTransactionLimit,tvwireTransferRecurringPerDayLimit,
            tvachPerDayCreditLimit,tvachPerTransactionCreditLimit,tvachPerDayDebitLimit,tvachPerTransactionDebitLimit,tvachFileImportPerDayLimit;
    /**
     * Created in initViews. loadData uses it to format every maximum label, so initViews has to
     * run before loadData or the first formatAmount call would hit a null reference.
     */
    private ConvertAmountToDecimal convertAmountToDecimal;
    /**
     * Ten editable limit fields, each given its own reformatting TextWatcher in onCreate. Their
     * text is later parsed with Double, which works because the watchers strip the "$" and
     * grouping commas.
     */
    private EditText editTextaccountTransferPerDayLimit,editTextaccountTransferPerTransactionLimit,editTextwireTransferPerDayLimit,editTextwireTransferPerTransactionLimit,
            editTextwireTransferRecurringPerDayLimit,editTextachPerDayCreditLimit,editTextachPerTransactionCreditLimit,editTextachPerDayDebitLimit,editTextachPerTransactionDebitLimit
            ,editTextachFileImportPerDayLimit;
    /**
     * Section containers. In the create flow loadData hides a section when the matching
     * page-access flag is false, and the section's visibility then decides whether its maximum
     * labels get filled.
     */
    private RelativeLayout layoutEditSubUserWireTransferLimits,layoutEditSubUserAccTransfer,layoutEditSubUserACHTransferLimits;
    /**
     * The three *_create fields are assigned only when from is 0 and stay null otherwise. That is
     * why every read of them in TransactionLimitEdit sits behind a from == 0 test.
     */
    private FundsLimits fundsLimits_create;
    private WireLimits wireLimits_create;
    private AchLimits achLimits_create;
    /**
     * The three SubUserListResponse limit groups are assigned only in the edit flow (from != 0).
     * They supply both the maxima used for checks and the fallback values used by textOrCurrent.
     */
    private SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserFundsLimits fundsLimits;
    private SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserWireLimits wireLimits;
    private SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserACHLimits achLimits;

    /**
     * shake and vibe are loaded in onCreate and used only by the create-flow checks in
     * TransactionLimitEdit, which mark a field that is over its limit.
     */
    private Animation shake;
    private Vibrator vibe;
    /**
     * Error labels, one per transfer-limit field. Only the create-flow checks in
     * TransactionLimitEdit set them to VISIBLE.
     */
    private TextView tvperdaymaxlimiterror,tvpertransmaxlimiterror,tvperDayWiremaxlimiterror,tvperTransWiremaxlimiterror,tvperDayRecurringWiremaxlimiterror,tvperDayCreditACHmaxlimiterror,tvperTransCreditACHmaxlimiterror,tvperDayDebitACHmaxlimiterror,tvperTransDebitACHmaxlimiterror,tvperDayFileImportACHmaxlimiterror;
    /**
     * Any value other than 0 selects the edit flow. Because the default is 10, an intent without a
     * "from" extra also runs the edit flow.
     */
    private int from=10;
    /**
     * The two positive pay fields have no formatting watcher, unlike the others.
     * TransactionLimitEdit checks them against the funds per-day and per-transaction maxima.
     */
    private EditText editTextPerTransAmountPositivePayLimits;
    private EditText editTextAmountPerDayLimitPositivePay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Standard AppCompat setup. It must run before setContentView so the activity's theme and
        // delegate are in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_user_transaction_limits);
        // Runs before loadData because loadData reads the bound views and the converter that
        // initViews creates.
        initViews();
        // Runs before any watcher is attached. Text that loadData prefills from
        // subUserLimitsCreate is therefore shown exactly as stored and does not go through the
        // cents-shifting reformat below.
        loadData();
        // Loaded once here and reused for every failing field in TransactionLimitEdit; the same
        // Animation object can run on several views.
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        // Cast from the system service so TransactionLimitEdit can pulse 50 ms for each field over
        // its limit.
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        txtTitle.setText(getResources().getString(R.string.transactionlimits_edittransactionlimits));
        // The back arrow finishes without calling setResult, so the caller receives
        // Activity.RESULT_CANCELED and none of the entered limits are stored.
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each transfer field gets one of these watchers. After every edit it treats all digits in
        // the field as cents and rewrites the text as a plain two-decimal amount with the caret at
        // the end, so typing fills the amount from the right.
        editTextaccountTransferPerDayLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The guard catches a field cleared all at once, for example select-all then
                // delete. An empty string would reach new BigDecimal("") and throw
                // NumberFormatException.
                if(!editTextaccountTransferPerDayLimit.getText().toString().isEmpty()) {
                    // setText below fires afterTextChanged again. Detaching this watcher first
                    // stops the handler from calling itself without end; it is reattached once the
                    // new text is in place.
                    editTextaccountTransferPerDayLimit.removeTextChangedListener(this);

                    // Removes "$", grouping commas and the decimal point, leaving only the typed
                    // digits. For example, "12.345" becomes "12345".
                    String replace = s.toString().replaceAll("[$,.]", "");
                    // The digits are read as a whole number of cents: 12345 gets scale 2
                    // (12345.00) and is divided by 100 with floor rounding at scale 2, giving
                    // 123.45. No rounding ever happens, because dividing a whole number by 100
                    // leaves at most two decimals.
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    // The en-US currency instance always prints two fraction digits with a "$"
                    // prefix and comma grouping, which gives the fixed two-decimal shape; the next
                    // step strips the symbols again.
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    // Strips the currency symbol and grouping so the field holds text that
                    // Double.parseDouble accepts. For example, "$1,234,567.89" becomes
                    // "1234567.89".
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextaccountTransferPerDayLimit.setText(formatedText);
                    // Puts the caret at the end of the new text so the next typed digit is
                    // appended. The shift-by-one-digit behaviour depends on input always arriving
                    // at the end.
                    editTextaccountTransferPerDayLimit.setSelection(formatedText.length());
                    // Reattached only after setText and setSelection, so this watcher ignores its
                    // own rewrite but handles the user's next edit.
                    editTextaccountTransferPerDayLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the per-transaction account field. Backspace works in reverse:
        // "123.45" becomes "123.4", then digits "1234", giving 12.34.
        editTextaccountTransferPerTransactionLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a fully emptied field skips the reformat. A single backspace on "0.00"
                // leaves "0.0", which becomes digits "00" and is written back as "0.00", so
                // deleting one character at a time never empties the field.
                if(!editTextaccountTransferPerTransactionLimit.getText().toString().isEmpty()) {
                    editTextaccountTransferPerTransactionLimit.removeTextChangedListener(this);

                    // Every typed character other than "$", "," or "." is kept, so the remaining
                    // text must be digits for the BigDecimal parse to succeed.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    // Writing the text back replaces the whole Editable, so any caret position the
                    // user chose in the middle is lost and restored to the end on the next line.
                    editTextaccountTransferPerTransactionLimit.setText(formatedText);
                    editTextaccountTransferPerTransactionLimit.setSelection(formatedText.length());
                    editTextaccountTransferPerTransactionLimit.addTextChangedListener(this);
                }

            }
        });

        // Same reformatting for the one-time wire per-day field. Starting from "0.00" and typing 5
        // gives "0.005", which becomes digits "0005" and then 0.05.
        editTextwireTransferPerDayLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field is left empty. TransactionLimitEdit then treats it as within its
                // limit, and in the edit flow textOrCurrent falls back to the existing value.
                if(!editTextwireTransferPerDayLimit.getText().toString().isEmpty()) {
                    editTextwireTransferPerDayLimit.removeTextChangedListener(this);

                    String replace = s.toString().replaceAll("[$,.]", "");
                    // Leading zeros vanish in the BigDecimal parse, so "0005" and "5" both give
                    // 0.05.
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextwireTransferPerDayLimit.setText(formatedText);
                    editTextwireTransferPerDayLimit.setSelection(formatedText.length());
                    editTextwireTransferPerDayLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the wire per-transaction field. Pasted text is also read as cents:
        // pasting "1000" yields 10.00, while pasting "1000.00" yields 1000.00.
        editTextwireTransferPerTransactionLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextwireTransferPerTransactionLimit.getText().toString().isEmpty()) {
                    editTextwireTransferPerTransactionLimit.removeTextChangedListener(this);

                    // The pasted "1,000.00" loses its comma and point here as well, leaving
                    // "100000", which is 1000.00 after the shift by two places.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextwireTransferPerTransactionLimit.setText(formatedText);
                    editTextwireTransferPerTransactionLimit.setSelection(formatedText.length());
                    editTextwireTransferPerTransactionLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the recurring wire per-day field. Digits inserted mid-text are
        // still read in order: "12.34" with a 9 typed at the start becomes "91234", giving 912.34.
        editTextwireTransferRecurringPerDayLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextwireTransferRecurringPerDayLimit.getText().toString().isEmpty()) {
                    editTextwireTransferRecurringPerDayLimit.removeTextChangedListener(this);

                    // The digit string has no length cap here. Large amounts keep full precision
                    // in BigDecimal but are parsed as double when checked against their maximum.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextwireTransferRecurringPerDayLimit.setText(formatedText);
                    editTextwireTransferRecurringPerDayLimit.setSelection(formatedText.length());
                    editTextwireTransferRecurringPerDayLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the ACH per-day credit field. Grouping is added by the formatter
        // and removed again, so 123456789 typed digits show as "1234567.89".
        editTextachPerDayCreditLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextachPerDayCreditLimit.getText().toString().isEmpty()) {
                    editTextachPerDayCreditLimit.removeTextChangedListener(this);

                    String replace = s.toString().replaceAll("[$,.]", "");
                    // BigDecimal division with a given rounding mode keeps the scale of the
                    // dividend, which is 2 after setScale, so the quotient always has exactly two
                    // decimals.
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextachPerDayCreditLimit.setText(formatedText);
                    editTextachPerDayCreditLimit.setSelection(formatedText.length());
                    editTextachPerDayCreditLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the ACH per-transaction credit field. Its value is checked against
        // the credit recurring maximum, which loadData also shows in the matching label.
        editTextachPerTransactionCreditLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextachPerTransactionCreditLimit.getText().toString().isEmpty()) {
                    editTextachPerTransactionCreditLimit.removeTextChangedListener(this);

                    // Same digit extraction as the other fields. Every field repeats this logic,
                    // so a change to the amount format has to be made in each watcher.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextachPerTransactionCreditLimit.setText(formatedText);
                    editTextachPerTransactionCreditLimit.setSelection(formatedText.length());
                    editTextachPerTransactionCreditLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the ACH per-day debit field. Its value is checked against the ACH
        // debit per-day maximum.
        editTextachPerDayDebitLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextachPerDayDebitLimit.getText().toString().isEmpty()) {
                    editTextachPerDayDebitLimit.removeTextChangedListener(this);

                    // Because the point is stripped before parsing, "5.00" with a 0 appended
                    // ("5.000") becomes "5000", giving 50.00.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextachPerDayDebitLimit.setText(formatedText);
                    editTextachPerDayDebitLimit.setSelection(formatedText.length());
                    editTextachPerDayDebitLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the ACH per-transaction debit field. It is checked against the
        // debit recurring maximum.
        editTextachPerTransactionDebitLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextachPerTransactionDebitLimit.getText().toString().isEmpty()) {
                    editTextachPerTransactionDebitLimit.removeTextChangedListener(this);

                    // The same cents reading as the other watchers. With input "7" on an empty
                    // field, the digits "7" give 0.07.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextachPerTransactionDebitLimit.setText(formatedText);
                    editTextachPerTransactionDebitLimit.setSelection(formatedText.length());
                    editTextachPerTransactionDebitLimit.addTextChangedListener(this);

                }

            }
        });

        // Same reformatting for the ACH file-import per-day field. It is checked against the ACH
        // file per-day maximum.
        editTextachFileImportPerDayLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!editTextachFileImportPerDayLimit.getText().toString().isEmpty()) {
                    editTextachFileImportPerDayLimit.removeTextChangedListener(this);

                    // Digits only from here on. The field is then written back as a plain
                    // two-decimal amount that the Double parse in TransactionLimitEdit can read.
                    String replace = s.toString().replaceAll("[$,.]", "");
                    BigDecimal amountBuilt = new BigDecimal(replace).setScale(2, 3).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    NumberFormat decimalFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                    String formatedText = decimalFormat.format(amountBuilt);
                    formatedText = formatedText.replaceAll("[$,]", "");
                    editTextachFileImportPerDayLimit.setText(formatedText);
                    editTextachFileImportPerDayLimit.setSelection(formatedText.length());
                    editTextachFileImportPerDayLimit.addTextChangedListener(this);

                }

            }
        });

    }

    /**
     * Chooses the create or edit flow from the "from" extra. It fills the maximum labels and, in
     * the create flow, hides sections the sub user cannot access and prefills earlier entries.
     * Then it enables or disables each group of edit fields from the SubUserUtil access flags. It
     * runs once from onCreate, after initViews and before the watchers are attached.
     */
    private void loadData() {
        // Only overrides the default of 10 when the extra exists. The fallback 10 passed to
        // getIntExtra is never used, because the extra's presence is checked first.
        if(getIntent().hasExtra("from")){
            from = getIntent().getIntExtra("from",10);
        }
        // from == 0 is the create flow. Every other value, including the default 10, runs the else
        // branch.
        if(from == 0){
            // The maxima come from the access-details response stored in SubUserUtil, which must
            // already be populated before this screen opens.
            fundsLimits_create = SubUserUtil.subUserAccessDetailsResponse.getResponseData().getLimits().getFundsLimits();
            wireLimits_create = SubUserUtil.subUserAccessDetailsResponse.getResponseData().getLimits().getWireLimits();
            achLimits_create = SubUserUtil.subUserAccessDetailsResponse.getResponseData().getLimits().getAchLimits();

            // A section is hidden when the sub user lacks access to the matching page: wire
            // request, new ACH batch, or business funds transfer. The hidden fields still exist
            // and are still read by TransactionLimitEdit.
            if(!SubUserUtil.subUserAccessDetailsResponse.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferRequest()) {
                layoutEditSubUserWireTransferLimits.setVisibility(View.GONE);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse.getResponseData().getPageToAccess().getBusinessServicesACH().getCreateNewBatch()) {
                layoutEditSubUserACHTransferLimits.setVisibility(View.GONE);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse.getResponseData().getPageToAccess().getBusinessServices().getBusinessFundsTransfer()) {
                layoutEditSubUserAccTransfer.setVisibility(View.GONE);
            }

            // Visibility is tested after the hiding above, so only shown sections get their
            // maximum labels filled; hidden sections keep the layout's default text.
            if(layoutEditSubUserAccTransfer.getVisibility() == View.VISIBLE) {
                tvaccountTransferPerDayLimit.setText(convertAmountToDecimal.formatAmount(fundsLimits_create.getFundsLimitPerDay()));
                tvaccountTransferPerTransactionLimit.setText(convertAmountToDecimal.formatAmount(fundsLimits_create.getFundsLimitPerTranc()));
            }

            // Wire maxima for the one-time per-day, per-transaction and recurring labels, each
            // passed through formatAmount for display.
            if(layoutEditSubUserWireTransferLimits.getVisibility() == View.VISIBLE) {
                tvwireTransferPerDayLimit.setText(convertAmountToDecimal.formatAmount(wireLimits_create.getWireLimitPerDayOneTime()));
                tvwireTransferPerTransactionLimit.setText(convertAmountToDecimal.formatAmount(wireLimits_create.getWireLimitPerDayRecurring()));
                tvwireTransferRecurringPerDayLimit.setText(convertAmountToDecimal.formatAmount(wireLimits_create.getWireLimitPerDayRecurring()));
            }

            // ACH maxima for credit, debit and file-import labels, formatted the same way as the
            // other groups.
            if(layoutEditSubUserACHTransferLimits.getVisibility() == View.VISIBLE) {
                tvachPerDayCreditLimit.setText(convertAmountToDecimal.formatAmount(achLimits_create.getAchCreditLimitPerDay()));
                tvachPerTransactionCreditLimit.setText(convertAmountToDecimal.formatAmount(achLimits_create.getAchCreditLimitPerRecurring()));
                tvachPerDayDebitLimit.setText(convertAmountToDecimal.formatAmount(achLimits_create.getAchDebitLimitPerDay()));
                tvachPerTransactionDebitLimit.setText(convertAmountToDecimal.formatAmount(achLimits_create.getAchDebitLimitPerRecurring()));
                tvachFileImportPerDayLimit.setText(convertAmountToDecimal.formatAmount(achLimits_create.getACHFileLimitPerDay()));
            }

            // Restores values entered on an earlier visit in this create session. Each field is
            // null-checked on its own, so a partly stored set fills only the fields it has; fields
            // stored as empty strings are set to empty text.
            if(SubUserUtil.subUserLimitsCreate != null){
                if(SubUserUtil.subUserLimitsCreate.getFundsLimits() != null && SubUserUtil.subUserLimitsCreate.getFundsLimits().getFundsLimitPerDay() != null){
                    editTextaccountTransferPerDayLimit.setText(SubUserUtil.subUserLimitsCreate.getFundsLimits().getFundsLimitPerDay());
                }
                if(SubUserUtil.subUserLimitsCreate.getFundsLimits() != null && SubUserUtil.subUserLimitsCreate.getFundsLimits().getFundsLimitPerTranc() != null){
                    editTextaccountTransferPerTransactionLimit.setText(SubUserUtil.subUserLimitsCreate.getFundsLimits().getFundsLimitPerTranc());
                }
                if(SubUserUtil.subUserLimitsCreate.getWireLimits() != null && SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerDayOneTime() != null){
                    editTextwireTransferPerDayLimit.setText(SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerDayOneTime());
                }
                if(SubUserUtil.subUserLimitsCreate.getWireLimits() != null && SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerTranc() != null){
                    editTextwireTransferPerTransactionLimit.setText(SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerTranc());
                }
                if(SubUserUtil.subUserLimitsCreate.getWireLimits() != null && SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerDayRecurring() != null){
                    editTextwireTransferRecurringPerDayLimit.setText(SubUserUtil.subUserLimitsCreate.getWireLimits().getWireLimitPerDayRecurring());
                }
                if(SubUserUtil.subUserLimitsCreate.getAchLimits() != null && SubUserUtil.subUserLimitsCreate.getAchLimits().getAchCreditLimitPerDay() != null){
                    editTextachPerDayCreditLimit.setText(SubUserUtil.subUserLimitsCreate.getAchLimits().getAchCreditLimitPerDay());
                }
                if(SubUserUtil.subUserLimitsCreate.getAchLimits() != null && SubUserUtil.subUserLimitsCreate.getAchLimits().getAchCreditLimitPerRecurring() != null){
                    editTextachPerTransactionCreditLimit.setText(SubUserUtil.subUserLimitsCreate.getAchLimits().getAchCreditLimitPerRecurring());
                }
                if(SubUserUtil.subUserLimitsCreate.getAchLimits() != null && SubUserUtil.subUserLimitsCreate.getAchLimits().getAchDebitLimitPerDay() != null){
                    editTextachPerDayDebitLimit.setText(SubUserUtil.subUserLimitsCreate.getAchLimits().getAchDebitLimitPerDay());
                }
                if(SubUserUtil.subUserLimitsCreate.getAchLimits() != null && SubUserUtil.subUserLimitsCreate.getAchLimits().getAchDebitLimitPerRecurring() != null){
                    editTextachPerTransactionDebitLimit.setText(SubUserUtil.subUserLimitsCreate.getAchLimits().getAchDebitLimitPerRecurring());
                }
                if(SubUserUtil.subUserLimitsCreate.getAchLimits() != null && SubUserUtil.subUserLimitsCreate.getAchLimits().getACHFileLimitPerDay() != null){
                    editTextachFileImportPerDayLimit.setText(SubUserUtil.subUserLimitsCreate.getAchLimits().getACHFileLimitPerDay());
                }
            }

            // Enables the two account transfer fields only when SubUserUtil.accessToFundTransfer
            // is set, and swaps the background to match. This is independent of the section
            // visibility decided above.
            if(SubUserUtil.accessToFundTransfer){
                editTextaccountTransferPerDayLimit.setEnabled(true);
                editTextaccountTransferPerTransactionLimit.setEnabled(true);
                editTextaccountTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextaccountTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextaccountTransferPerDayLimit.setEnabled(false);
                editTextaccountTransferPerTransactionLimit.setEnabled(false);
                editTextaccountTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextaccountTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

            // The positive pay fields follow SubUserUtil.accessToPositivePay. No layout visibility
            // check applies to them here.
            if(SubUserUtil.accessToPositivePay){
                editTextAmountPerDayLimitPositivePay.setEnabled(true);
                editTextPerTransAmountPositivePayLimits.setEnabled(true);
                editTextAmountPerDayLimitPositivePay.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextPerTransAmountPositivePayLimits.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextAmountPerDayLimitPositivePay.setEnabled(false);
                editTextPerTransAmountPositivePayLimits.setEnabled(false);
                editTextAmountPerDayLimitPositivePay.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextPerTransAmountPositivePayLimits.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

            // All three wire fields are enabled or disabled together from
            // SubUserUtil.accessToWireTransfer.
            if(SubUserUtil.accessToWireTransfer){
                editTextwireTransferPerDayLimit.setEnabled(true);
                editTextwireTransferPerTransactionLimit.setEnabled(true);
                editTextwireTransferRecurringPerDayLimit.setEnabled(true);
                editTextwireTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextwireTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextwireTransferRecurringPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextwireTransferPerDayLimit.setEnabled(false);
                editTextwireTransferPerTransactionLimit.setEnabled(false);
                editTextwireTransferRecurringPerDayLimit.setEnabled(false);
                editTextwireTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextwireTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextwireTransferRecurringPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }


            // All five ACH fields follow SubUserUtil.accessToACHTransfer as a group, with the
            // editable or disabled background to match.
            if(SubUserUtil.accessToACHTransfer) {
                editTextachPerDayCreditLimit.setEnabled(true);
                editTextachPerTransactionCreditLimit.setEnabled(true);
                editTextachPerDayDebitLimit.setEnabled(true);
                editTextachPerTransactionDebitLimit.setEnabled(true);
                editTextachFileImportPerDayLimit.setEnabled(true);
                editTextachPerDayCreditLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerTransactionCreditLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerDayDebitLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerTransactionDebitLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachFileImportPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextachPerDayCreditLimit.setEnabled(false);
                editTextachPerTransactionCreditLimit.setEnabled(false);
                editTextachPerDayDebitLimit.setEnabled(false);
                editTextachPerTransactionDebitLimit.setEnabled(false);
                editTextachFileImportPerDayLimit.setEnabled(false);
                editTextachPerDayCreditLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerTransactionCreditLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerDayDebitLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerTransactionDebitLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachFileImportPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

        }else{
            // The edit flow indexes SubUserUtil.subUserListResponseData with selectedSubUser, so
            // both must be set to a valid entry before this screen opens. These three groups also
            // serve as fallbacks when saving.
            fundsLimits = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getFundsLimits();
            wireLimits = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getWireLimits();
            achLimits = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits();

            // Every maximum label is filled in the edit flow. No section is hidden here, and no
            // stored entries are prefilled into the edit fields.
            tvaccountTransferPerDayLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getFundsLimits().getFundsLimitPerDay()));
            tvaccountTransferPerTransactionLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getFundsLimits().getFundsLimitPerTranc()));
            tvwireTransferPerDayLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getWireLimits().getWireLimitPerDayOneTime()));
            tvwireTransferPerTransactionLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getWireLimits().getWireLimitPerDayRecurring()));
            tvwireTransferRecurringPerDayLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getWireLimits().getWireLimitPerDayRecurring()));
            tvachPerDayCreditLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerDay()));
            tvachPerTransactionCreditLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerRecurring()));
            tvachPerDayDebitLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerDay()));
            tvachPerTransactionDebitLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerRecurring()));
            tvachFileImportPerDayLimit.setText(convertAmountToDecimal.formatAmount(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits().getAchLimits().getACHFileLimitPerDay()));

            // The edit flow uses the *_edit access flags instead of the create-flow ones, but
            // applies them to the same field groups and backgrounds.
            if(SubUserUtil.accessToFundTransfer_edit){
                editTextaccountTransferPerDayLimit.setEnabled(true);
                editTextaccountTransferPerTransactionLimit.setEnabled(true);
                editTextaccountTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextaccountTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextaccountTransferPerDayLimit.setEnabled(false);
                editTextaccountTransferPerTransactionLimit.setEnabled(false);
                editTextaccountTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextaccountTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

            // Positive pay fields are enabled only when SubUserUtil.accessToPositivePay_edit is
            // true.
            if(SubUserUtil.accessToPositivePay_edit){
                editTextAmountPerDayLimitPositivePay.setEnabled(true);
                editTextPerTransAmountPositivePayLimits.setEnabled(true);
                editTextAmountPerDayLimitPositivePay.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextPerTransAmountPositivePayLimits.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextAmountPerDayLimitPositivePay.setEnabled(false);
                editTextPerTransAmountPositivePayLimits.setEnabled(false);
                editTextAmountPerDayLimitPositivePay.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextPerTransAmountPositivePayLimits.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

            // Wire fields are enabled only when SubUserUtil.accessToWireTransfer_edit is true.
            if(SubUserUtil.accessToWireTransfer_edit){
                editTextwireTransferPerDayLimit.setEnabled(true);
                editTextwireTransferPerTransactionLimit.setEnabled(true);
                editTextwireTransferRecurringPerDayLimit.setEnabled(true);
                editTextwireTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextwireTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextwireTransferRecurringPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextwireTransferPerDayLimit.setEnabled(false);
                editTextwireTransferPerTransactionLimit.setEnabled(false);
                editTextwireTransferRecurringPerDayLimit.setEnabled(false);
                editTextwireTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextwireTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextwireTransferRecurringPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

            // ACH fields are enabled only when SubUserUtil.accessToACHTransfer_edit is true.
            if(SubUserUtil.accessToACHTransfer_edit) {
                editTextachPerDayCreditLimit.setEnabled(true);
                editTextachPerTransactionCreditLimit.setEnabled(true);
                editTextachPerDayDebitLimit.setEnabled(true);
                editTextachPerTransactionDebitLimit.setEnabled(true);
                editTextachFileImportPerDayLimit.setEnabled(true);
                editTextachPerDayCreditLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerTransactionCreditLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerDayDebitLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachPerTransactionDebitLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
                editTextachFileImportPerDayLimit.setBackground(getResources().getDrawable(R.drawable.edittext_custom_bg_limits));
            }else {
                editTextachPerDayCreditLimit.setEnabled(false);
                editTextachPerTransactionCreditLimit.setEnabled(false);
                editTextachPerDayDebitLimit.setEnabled(false);
                editTextachPerTransactionDebitLimit.setEnabled(false);
                editTextachFileImportPerDayLimit.setEnabled(false);
                editTextachPerDayCreditLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerTransactionCreditLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerDayDebitLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachPerTransactionDebitLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
                editTextachFileImportPerDayLimit.setBackground(getResources().getDrawable(R.drawable.disbaled_bg_limits));
            }

        }
    }

    /**
     * Binds every view field and creates the amount converter. It must run before loadData and
     * before the watchers in onCreate, since both dereference these fields.
     */
    private void initViews() {
        txtTitle = findViewById(R.id.txtTitle);
        imgActionBarBack = findViewById(R.id.imgActionBarBack);
        // Created here rather than at its declaration, which is why initViews must run before
        // loadData's formatAmount calls.
        convertAmountToDecimal = new ConvertAmountToDecimal();
        tvaccountTransferPerDayLimit = findViewById(R.id.txtViewEditSubUserAccTransferMaxLimitPerDay);
        tvaccountTransferPerTransactionLimit = findViewById(R.id.txtViewEditSubUserAccTransferMaxLimitPerTrans);
        tvwireTransferPerDayLimit = findViewById(R.id.txtViewEditSubUserAccWireTransferMaxLimitPerDayOneTime);
        tvwireTransferPerTransactionLimit = findViewById(R.id.txtViewEditSubUserAccWireTransferMaxLimitPerTrans);
        tvwireTransferRecurringPerDayLimit = findViewById(R.id.txtViewEditSubUserAccWireTransferMaxLimitPerTransOneTime);
        tvachPerDayCreditLimit = findViewById(R.id.txtViewEditSubUserAccACHTransferMaxLimitPerDayCredit);
        tvachPerTransactionCreditLimit = findViewById(R.id.txtViewEditSubUserAccACHTransferMaxLimitPerTransCredit);
        tvachPerDayDebitLimit = findViewById(R.id.txtViewEditSubUserAccACHTransferMaxLimitPerDayDebit);
        tvachPerTransactionDebitLimit = findViewById(R.id.txtViewEditSubUserAccACHTransferMaxLimitPerTransDebit);
        tvachFileImportPerDayLimit = findViewById(R.id.txtViewEditSubUserAccACHTransferMaxLimitPerDayFileImport);

        editTextaccountTransferPerDayLimit = findViewById(R.id.editTextSubUserAmountAccTransferPerDayLimit);
        editTextaccountTransferPerTransactionLimit = findViewById(R.id.editTextSubUserAmountAccTransferPerTransLimit);

        // The positive pay fields are bound here but get no watcher in onCreate.
        editTextAmountPerDayLimitPositivePay = findViewById(R.id.editTextSubUserAmountPerDayLimitPositivePayLimits);
        editTextPerTransAmountPositivePayLimits = findViewById(R.id.editTextPerTransAmountPositivePayLimits);

        editTextwireTransferPerDayLimit = findViewById(R.id.editTextSubUserAmountAccWireTransferPerDayLimitOneTime);
        editTextwireTransferPerTransactionLimit = findViewById(R.id.editTextSubUserAmountAccWireTransferPerTransLimit);
        editTextwireTransferRecurringPerDayLimit = findViewById(R.id.editTextSubUserAmountAccWireTransferPerDayLimitRecurring);
        editTextachPerDayCreditLimit = findViewById(R.id.editTextSubUserAmountAccACHTransferPerDayLimitCredit);
        editTextachPerTransactionCreditLimit = findViewById(R.id.editTextSubUserAmountAccACHTransferPerTransLimitCredit);
        editTextachPerDayDebitLimit = findViewById(R.id.editTextSubUserAmountAccACHTransferPerDayLimitDebit);
        editTextachPerTransactionDebitLimit = findViewById(R.id.editTextSubUserAmountAccACHTransferPerTransLimitDebit);
        editTextachFileImportPerDayLimit = findViewById(R.id.editTextSubUserAmountAccACHTransferPerDayLimitFileImport);

        // These containers are what loadData hides in the create flow.
        layoutEditSubUserWireTransferLimits = findViewById(R.id.layoutEditSubUserWireTransferLimits);
        layoutEditSubUserAccTransfer = findViewById(R.id.layoutEditSubUserAccTransfer);
        layoutEditSubUserACHTransferLimits = findViewById(R.id.layoutEditSubUserACHTransferLimits);

        // One error label per transfer-limit field, shown by the create-flow checks in
        // TransactionLimitEdit.
        tvperdaymaxlimiterror = findViewById(R.id.tvperdaymaxlimiterror);
        tvpertransmaxlimiterror = findViewById(R.id.tvpertransmaxlimiterror);
        tvperDayWiremaxlimiterror = findViewById(R.id.tvperDayWiremaxlimiterror);
        tvperTransWiremaxlimiterror = findViewById(R.id.tvperTransWiremaxlimiterror);
        tvperDayRecurringWiremaxlimiterror = findViewById(R.id.tvperDayRecurringWiremaxlimiterror);
        tvperDayCreditACHmaxlimiterror = findViewById(R.id.tvperDayCreditACHmaxlimiterror);
        tvperTransCreditACHmaxlimiterror = findViewById(R.id.tvperTransCreditACHmaxlimiterror);
        tvperDayDebitACHmaxlimiterror = findViewById(R.id.tvperDayDebitACHmaxlimiterror);
        tvperTransDebitACHmaxlimiterror = findViewById(R.id.tvperTransDebitACHmaxlimiterror);
        tvperDayFileImportACHmaxlimiterror = findViewById(R.id.tvperDayFileImportACHmaxlimiterror);

    }

    /**
     * Validates the limit fields and, if none is over its maximum, saves them into SubUserUtil and
     * finishes. It is public and takes a View, the signature a layout android:onClick attribute
     * requires. In the create flow each failing field is marked on screen; in the edit flow a
     * failure just leaves the screen open with no change.
     */
    public void TransactionLimitEdit(View view) {

        // The *_create limits are only loaded when creating a sub user
        if(from == 0) {
            // An empty field is skipped. Otherwise the trimmed text and the maximum string are
            // both parsed as double; an equal value passes and only a strictly greater one fails.
            if(!editTextaccountTransferPerDayLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextaccountTransferPerDayLimit.getText().toString().trim()) > Double.parseDouble(fundsLimits_create.getFundsLimitPerDay()))
            {
                // Marks the failure: red background, focus, error label, shake on both views and a
                // 50 ms vibration. Every failing block requests focus, so when several fail, the
                // last failing field in this order ends up focused.
                editTextaccountTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextaccountTransferPerDayLimit.requestFocus();
                tvperdaymaxlimiterror.setVisibility(View.VISIBLE);
                editTextaccountTransferPerDayLimit.startAnimation(shake);
                tvperdaymaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            // The per-transaction account field is checked against the funds per-transaction
            // maximum in the same way.
            if(!editTextaccountTransferPerTransactionLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextaccountTransferPerTransactionLimit.getText().toString().trim()) > Double.parseDouble(fundsLimits_create.getFundsLimitPerTranc()))
            {
                editTextaccountTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextaccountTransferPerTransactionLimit.requestFocus();
                tvpertransmaxlimiterror.setVisibility(View.VISIBLE);
                editTextaccountTransferPerTransactionLimit.startAnimation(shake);
                tvpertransmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            // The one-time wire per-day field is checked against the one-time per-day maximum.
            if(!editTextwireTransferPerDayLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextwireTransferPerDayLimit.getText().toString().trim()) > Double.parseDouble(wireLimits_create.getWireLimitPerDayOneTime()))
            {
                editTextwireTransferPerDayLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextwireTransferPerDayLimit.requestFocus();
                tvperDayWiremaxlimiterror.setVisibility(View.VISIBLE);
                editTextwireTransferPerDayLimit.startAnimation(shake);
                tvperDayWiremaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            if(!editTextwireTransferPerTransactionLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextwireTransferPerTransactionLimit.getText().toString().trim()) > Double.parseDouble(wireLimits_create.getWireLimitPerDayRecurring()))
            {
                editTextwireTransferPerTransactionLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextwireTransferPerTransactionLimit.requestFocus();
                tvperTransWiremaxlimiterror.setVisibility(View.VISIBLE);
                editTextwireTransferPerTransactionLimit.startAnimation(shake);
                tvperTransWiremaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            // The recurring wire per-day field is checked against the recurring per-day maximum.
            if(!editTextwireTransferRecurringPerDayLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextwireTransferRecurringPerDayLimit.getText().toString().trim()) > Double.parseDouble(wireLimits_create.getWireLimitPerDayRecurring()))
            {
                editTextwireTransferRecurringPerDayLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextwireTransferRecurringPerDayLimit.requestFocus();
                tvperDayRecurringWiremaxlimiterror.setVisibility(View.VISIBLE);
                editTextwireTransferRecurringPerDayLimit.startAnimation(shake);
                tvperDayRecurringWiremaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            // From here the five ACH fields are checked against their credit, debit and
            // file-import maxima, each marking its own error label.
            if(!editTextachPerDayCreditLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextachPerDayCreditLimit.getText().toString().trim()) > Double.parseDouble(achLimits_create.getAchCreditLimitPerDay()))
            {
                editTextachPerDayCreditLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextachPerDayCreditLimit.requestFocus();
                tvperDayCreditACHmaxlimiterror.setVisibility(View.VISIBLE);
                editTextachPerDayCreditLimit.startAnimation(shake);
                tvperDayCreditACHmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            if(!editTextachPerTransactionCreditLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextachPerTransactionCreditLimit.getText().toString().trim()) > Double.parseDouble(achLimits_create.getAchCreditLimitPerRecurring()))
            {
                editTextachPerTransactionCreditLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextachPerTransactionCreditLimit.requestFocus();
                tvperTransCreditACHmaxlimiterror.setVisibility(View.VISIBLE);
                editTextachPerTransactionCreditLimit.startAnimation(shake);
                tvperTransCreditACHmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            if(!editTextachPerDayDebitLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextachPerDayDebitLimit.getText().toString().trim()) > Double.parseDouble(achLimits_create.getAchDebitLimitPerDay()))
            {
                editTextachPerDayDebitLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextachPerDayDebitLimit.requestFocus();
                tvperDayDebitACHmaxlimiterror.setVisibility(View.VISIBLE);
                editTextachPerDayDebitLimit.startAnimation(shake);
                tvperDayDebitACHmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            if(!editTextachPerTransactionDebitLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextachPerTransactionDebitLimit.getText().toString().trim()) > Double.parseDouble(achLimits_create.getAchDebitLimitPerRecurring()))
            {
                editTextachPerTransactionDebitLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextachPerTransactionDebitLimit.requestFocus();
                tvperTransDebitACHmaxlimiterror.setVisibility(View.VISIBLE);
                editTextachPerTransactionDebitLimit.startAnimation(shake);
                tvperTransDebitACHmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }

            // This is the last check, so if it fails, the file-import field takes focus over any
            // earlier failing field.
            if(!editTextachFileImportPerDayLimit.getText().toString().trim().isEmpty() && Double.parseDouble(editTextachFileImportPerDayLimit.getText().toString().trim()) > Double.parseDouble(achLimits_create.getACHFileLimitPerDay()))
            {
                editTextachFileImportPerDayLimit.setBackground(getResources().getDrawable(R.drawable.deletebutton_background));
                editTextachFileImportPerDayLimit.requestFocus();
                tvperDayFileImportACHmaxlimiterror.setVisibility(View.VISIBLE);
                editTextachFileImportPerDayLimit.startAnimation(shake);
                tvperDayFileImportACHmaxlimiterror.startAnimation(shake);
                vibe.vibrate(50);
            }
        }

        // Each flag stays nonzero only while every filled-in field is within its limit
        int flagAccountPerDay = editTextaccountTransferPerDayLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextaccountTransferPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(fundsLimits_create.getFundsLimitPerDay()).doubleValue()) : (Double.valueOf(editTextaccountTransferPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(fundsLimits.getFundsLimitPerDay()).doubleValue())) ? 0 : 1;
        // Chains from flagAccountPerDay: 0 if this field is over its maximum, otherwise the
        // previous flag. For example, a per-day entry of 600.00 against a maximum of 500 makes
        // flagAccountPerDay 0, and that 0 passes through every later flag even when all later
        // fields pass.
        int flagAccountPerTrans =  editTextaccountTransferPerTransactionLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextaccountTransferPerTransactionLimit.getText().toString()).doubleValue() > Double.valueOf(fundsLimits_create.getFundsLimitPerTranc()).doubleValue()) : (Double.valueOf(editTextaccountTransferPerTransactionLimit.getText().toString()).doubleValue() > Double.valueOf(fundsLimits.getFundsLimitPerTranc()).doubleValue()))  ? 0 : flagAccountPerDay;

        // Positive pay amounts are compared with the funds per-day and per-transaction maxima, in
        // both flows.
        int flagPositivePayPerDay =  editTextAmountPerDayLimitPositivePay.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextAmountPerDayLimitPositivePay.getText().toString()).doubleValue() > Double.valueOf(fundsLimits_create.getFundsLimitPerDay()).doubleValue()) : (Double.valueOf(editTextAmountPerDayLimitPositivePay.getText().toString()).doubleValue() > Double.valueOf(fundsLimits.getFundsLimitPerDay()).doubleValue())) ? 0 : flagAccountPerTrans;
        int flagPositivePayPerTrans =  editTextPerTransAmountPositivePayLimits.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextPerTransAmountPositivePayLimits.getText().toString()).doubleValue() > Double.valueOf(fundsLimits_create.getFundsLimitPerTranc()).doubleValue()) : (Double.valueOf(editTextPerTransAmountPositivePayLimits.getText().toString()).doubleValue() > Double.valueOf(fundsLimits.getFundsLimitPerTranc()).doubleValue()))  ? 0 : flagPositivePayPerDay;


        // Wire fields in the same chain. The per-transaction comparison here uses
        // getWireLimitPerTranc from whichever limits group the flow loaded.
        int flagWirePerDay =  editTextwireTransferPerDayLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextwireTransferPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits_create.getWireLimitPerDayOneTime()).doubleValue()) : (Double.valueOf(editTextwireTransferPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits.getWireLimitPerDayOneTime()).doubleValue())) ? 0 : flagPositivePayPerTrans;
        int flagWirePerTrans =  editTextwireTransferPerTransactionLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextwireTransferPerTransactionLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits_create.getWireLimitPerTranc()).doubleValue()) : (Double.valueOf(editTextwireTransferPerTransactionLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits.getWireLimitPerTranc()).doubleValue())) ? 0 : flagWirePerDay;
        int flagWireRecurring =  editTextwireTransferRecurringPerDayLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextwireTransferRecurringPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits_create.getWireLimitPerDayRecurring()).doubleValue()) : (Double.valueOf(editTextwireTransferRecurringPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(wireLimits.getWireLimitPerDayRecurring()).doubleValue())) ? 0 : flagWirePerTrans;
        // ACH credit and debit fields continue the chain. In the edit flow the maxima come from
        // achLimits, so no visual marking happens for a failure there.
        int flagAchCreditPerDay =  editTextachPerDayCreditLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextachPerDayCreditLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits_create.getAchCreditLimitPerDay()).doubleValue()) : (Double.valueOf(editTextachPerDayCreditLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits.getAchCreditLimitPerDay()).doubleValue())) ? 0 : flagWireRecurring;
        int flagAchCreditPerTrans =  editTextachPerTransactionCreditLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextachPerTransactionCreditLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits_create.getAchCreditLimitPerRecurring()).doubleValue()) : (Double.valueOf(editTextachPerTransactionCreditLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits.getAchCreditLimitPerRecurring()).doubleValue())) ? 0 : flagAchCreditPerDay;
        int flagAchDebitPerDay =  editTextachPerDayDebitLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextachPerDayDebitLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits_create.getAchDebitLimitPerDay()).doubleValue()) : (Double.valueOf(editTextachPerDayDebitLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits.getAchDebitLimitPerDay()).doubleValue())) ? 0 : flagAchCreditPerTrans;
        int flagAchDebitPerTrans =  editTextachPerTransactionDebitLimit.getText().toString().length() > 0 &&
                ((from == 0) ? (Double.valueOf(editTextachPerTransactionDebitLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits_create.getAchDebitLimitPerRecurring()).doubleValue()) : (Double.valueOf(editTextachPerTransactionDebitLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits.getAchDebitLimitPerRecurring()).doubleValue())) ? 0 : flagAchDebitPerDay;
        // Written the other way round but equivalent: an empty or within-limit field passes the
        // previous flag on, and an over-limit field gives 0. A 1 survives only if every filled
        // field from account per-day to file import passed.
        int flagAchFileImport =   editTextachFileImportPerDayLimit.getText().toString().length() <= 0 ||
                ((from == 0) ? !(Double.valueOf(editTextachFileImportPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits_create.getACHFileLimitPerDay()).doubleValue()) : !(Double.valueOf(editTextachFileImportPerDayLimit.getText().toString()).doubleValue() > Double.valueOf(achLimits.getACHFileLimitPerDay()).doubleValue())) ? flagAchDebitPerTrans : 0;

        // Nothing is saved and the activity stays open unless the chain ends nonzero. A failure in
        // the create flow is already visible from the checks above.
        if(flagAchFileImport != 0) {
            if(from == 0){
                // Fills plain limit objects from the trimmed field text first; empty fields are
                // stored as empty strings, not as the maxima.
                AchLimits achValues = new AchLimits();
                FundsLimits fundsValues = new FundsLimits();
                WireLimits wireValues = new WireLimits();

                achValues.setAchCreditLimitPerDay(editTextachPerDayCreditLimit.getText().toString().trim());
                achValues.setAchCreditLimitPerRecurring(editTextachPerTransactionCreditLimit.getText().toString().trim());
                achValues.setAchDebitLimitPerDay(editTextachPerDayDebitLimit.getText().toString().trim());
                achValues.setAchDebitLimitPerRecurring(editTextachPerTransactionDebitLimit.getText().toString().trim());
                achValues.setACHFileLimitPerDay(editTextachFileImportPerDayLimit.getText().toString().trim());

                fundsValues.setFundsLimitPerDay(editTextaccountTransferPerDayLimit.getText().toString().trim());
                fundsValues.setFundsLimitPerTranc(editTextaccountTransferPerTransactionLimit.getText().toString().trim());

                wireValues.setWireLimitPerDayOneTime(editTextwireTransferPerDayLimit.getText().toString().trim());
                wireValues.setWireLimitPerDayRecurring(editTextwireTransferRecurringPerDayLimit.getText().toString().trim());
                wireValues.setWireLimitPerTranc(editTextwireTransferPerTransactionLimit.getText().toString().trim());

                // Nested types declared without static need an enclosing instance, hence the
                // CreateSProfile and CreateSSubUserLimits objects used only with ".new".
                CreateSubUser CreateSProfile = new CreateSubUser();
                CreateSubUser.SubUserLimits CreateSSubUserLimits = CreateSProfile.new SubUserLimits();
                CreateSubUser.SubUserLimits.SubUserFundsLimits CreateSSubUserFundsLimits = CreateSSubUserLimits.new SubUserFundsLimits();
                // Copies each value from the intermediate objects into the CreateSubUser limit
                // groups; the values are the same strings read from the fields.
                CreateSSubUserFundsLimits.setFundsLimitPerDay(fundsValues.getFundsLimitPerDay());
                CreateSSubUserFundsLimits.setFundsLimitPerTranc(fundsValues.getFundsLimitPerTranc());

                CreateSubUser.SubUserLimits.SubUserACHLimits CreateSSubUserACHLimits = CreateSSubUserLimits.new SubUserACHLimits();
                CreateSSubUserACHLimits.setAchCreditLimitPerDay(achValues.getAchCreditLimitPerDay());
                CreateSSubUserACHLimits.setAchCreditLimitPerRecurring(achValues.getAchCreditLimitPerRecurring());
                CreateSSubUserACHLimits.setAchDebitLimitPerDay(achValues.getAchDebitLimitPerDay());
                CreateSSubUserACHLimits.setAchDebitLimitPerRecurring(achValues.getAchDebitLimitPerRecurring());
                CreateSSubUserACHLimits.setACHFileLimitPerDay(achValues.getACHFileLimitPerDay());

                CreateSubUser.SubUserLimits.SubUserWireLimits CreateSSubUserWireLimits = CreateSSubUserLimits.new SubUserWireLimits();
                CreateSSubUserWireLimits.setWireLimitPerDayOneTime(wireValues.getWireLimitPerDayOneTime());
                CreateSSubUserWireLimits.setWireLimitPerDayRecurring(wireValues.getWireLimitPerDayRecurring());
                CreateSSubUserWireLimits.setWireLimitPerTranc(wireValues.getWireLimitPerTranc());


                // Replaces the three groups on SubUserUtil.subUserLimitsCreate, which must already
                // be non-null here, unlike in loadData where it is null-checked. loadData prefills
                // from these values on the next visit.
                SubUserUtil.subUserLimitsCreate.setFundsLimits(CreateSSubUserFundsLimits);
                SubUserUtil.subUserLimitsCreate.setAchLimits(CreateSSubUserACHLimits);
                SubUserUtil.subUserLimitsCreate.setWireLimits(CreateSSubUserWireLimits);

            }else {
                // Again, the SubUserListResponse chain of outer objects exists only to create the
                // nested limit types, which need enclosing instances.
                SubUserListResponse gson = new SubUserListResponse();
                SubUserListResponse.SubUserListResponseData secondLevel = gson.new SubUserListResponseData();
                SubUserListResponse.SubUserListResponseData.SubUserPrivilege thirdLevel = secondLevel.new SubUserPrivilege();
                SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits fourthLevel = thirdLevel.new SubUserPrivilegeLimits();
                SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserACHLimits subUserACHLimitsLevel = fourthLevel.new SubUserACHLimits();
                SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserFundsLimits subUserFundsLimitsLevel = fourthLevel.new SubUserFundsLimits();
                SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits.SubUserWireLimits subUserWireLimitsLevel = fourthLevel.new SubUserWireLimits();


                // textOrCurrent keeps the sub user's existing value for any blank field. With the
                // per-day credit field empty and a current value of "2500.00", "2500.00" is sent
                // unchanged.
                subUserACHLimitsLevel.setAchCreditLimitPerDay(textOrCurrent(editTextachPerDayCreditLimit, achLimits.getAchCreditLimitPerDay()));
                subUserACHLimitsLevel.setAchCreditLimitPerRecurring(textOrCurrent(editTextachPerTransactionCreditLimit, achLimits.getAchCreditLimitPerRecurring()));
                subUserACHLimitsLevel.setAchDebitLimitPerDay(textOrCurrent(editTextachPerDayDebitLimit, achLimits.getAchDebitLimitPerDay()));
                subUserACHLimitsLevel.setAchDebitLimitPerRecurring(textOrCurrent(editTextachPerTransactionDebitLimit, achLimits.getAchDebitLimitPerRecurring()));
                subUserACHLimitsLevel.setACHFileLimitPerDay(textOrCurrent(editTextachFileImportPerDayLimit, achLimits.getACHFileLimitPerDay()));
                subUserFundsLimitsLevel.setFundsLimitPerDay(textOrCurrent(editTextaccountTransferPerDayLimit, fundsLimits.getFundsLimitPerDay()));
                subUserFundsLimitsLevel.setFundsLimitPerTranc(textOrCurrent(editTextaccountTransferPerTransactionLimit, fundsLimits.getFundsLimitPerTranc()));

                // The wire groups follow the same fallback, each taking its current value from
                // wireLimits.
                subUserWireLimitsLevel.setWireLimitPerDayOneTime(textOrCurrent(editTextwireTransferPerDayLimit, wireLimits.getWireLimitPerDayOneTime()));
                subUserWireLimitsLevel.setWireLimitPerDayRecurring(textOrCurrent(editTextwireTransferRecurringPerDayLimit, wireLimits.getWireLimitPerDayRecurring()));
                subUserWireLimitsLevel.setWireLimitPerTranc(textOrCurrent(editTextwireTransferPerTransactionLimit, wireLimits.getWireLimitPerTranc()));

                // Takes the limits object returned by selectedSubUserData and sets the three new
                // groups on it. The rest of the flow reads the result through
                // SubUserUtil.update_subUserPrivilegeLimits.
                SubUserUtil.update_subUserPrivilegeLimits = SubUserUtil.selectedSubUserData.getPrivilege().getLimits();
                SubUserUtil.update_subUserPrivilegeLimits.setAchLimits(subUserACHLimitsLevel);
                SubUserUtil.update_subUserPrivilegeLimits.setFundsLimits(subUserFundsLimitsLevel);
                SubUserUtil.update_subUserPrivilegeLimits.setWireLimits(subUserWireLimitsLevel);

            }
            // The result code tells the caller which flow saved: 4000 after create and 1000 after
            // edit. Cancelled exits never reach here.
            if(from == 0){
                setResult(4000);
                finish();
            }else {
                setResult(1000);
                finish();
            }

        }
    }

    /**
     * Returns the trimmed field text, or current when the trimmed text is empty. For example, "  "
     * gives current and " 250.00 " gives "250.00"; a null current is returned as is.
     */
    private String textOrCurrent(EditText editText, String current) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? current : text;
    }

    /**
     * Back navigation, like the toolbar arrow, never calls setResult, so the caller sees
     * Activity.RESULT_CANCELED and SubUserUtil is left unchanged.
     */
    @Override
    public void onBackPressed() {
        // The default handling finishes the activity; finish() then runs on an activity that is
        // already finishing.
        super.onBackPressed();
        finish();
    }
}
