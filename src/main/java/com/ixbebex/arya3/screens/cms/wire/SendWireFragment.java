/*
 * Builds the screen for setting up a wire transfer, domestic or international: the user picks a
 * source account, a saved or newly added recipient, a frequency, an amount, dates and a currency.
 * The server is then asked about the wire limit before a review screen opens. onCreateView reads
 * the entry extras and attaches the listeners, while onResume and setUserVisibleHint load the
 * beneficiary list; that response fills the recipient and account spinners and then calls the
 * available-limit service. The current mode is kept in the string pair domestic/international,
 * which domesticFields and internationalFields switch and which the recipient listener, the
 * add-recipient button and the review intent all read. State also passes through static fields
 * here and on WiresActivity, AddNewRecipientActivity and AddNewRecipientInternationalActivity, so
 * an edit started by editWire or editRecipientWire is applied on the next onResume.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.BeneficiaryModel;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.BeneficiaryResponseData;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.AddRecipient;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireLimitValidationResponce.LimitValidationModelClass;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each spinner's position 0 is treated as "nothing chosen" by the checks below, so the listeners
 * index data lists either with position - 1 or with lists that carry their own placeholder at
 * index 0.
 */
public class SendWireFragment extends Fragment {
    /**
     * Beneficiaries whose flag is false, kept in server order, so recipient spinner position i
     * maps to element i - 1 while the domestic adapter is attached; rebuilt by
     * domesticRecipientNamesList.
     */
    private List<BeneficiaryResponseData> domesticList;
    /**
     * Beneficiaries whose flag is not false, filled only by domesticRecipientNamesList; the
     * recipient listener reads element i - 1 from it in international mode.
     */
    private List<BeneficiaryResponseData> internationalList;
    /**
     * Mode flags compared with the literal text "null", not Java null: domestic mode is
     * domestic="domestic" with international="null", and international mode is the reverse. Both
     * start as Java null, so onCreateView assigns them before any listener compares them.
     */
    public String international = null, domestic = null;
    private Spinner spinnerRecipientName, spinnerFromAccountNo, spinnerFrequency,
            spinnerInternationalCurrency_sendwire, spinnerDomesticCurrency_sendwire;
    private LinearLayout linearLayoutInternationalCurrency_sendwire;
    LinearLayout linearLayoutDomesticCurrency_sendwire, linearLayoutAvailableBalance_sendwire;
    private ArrayAdapter<String> recipientNameAdapter, fromAccountNumbersAdapter;
    /**
     * frequencyTypeList holds the display labels (keys of AccountTransferUtil.frequencies) and
     * frequencyTypeIds the values in the same iteration order, so an index found in either one
     * selects the same spinner row.
     */
    private ArrayList domesticCurrencyList, frequencyTypeList, frequencyTypeIds;
    private ArrayList internationalCurrencyList;
    private ArrayAdapter<String> selectFrequencyAdapter, selectDomesticCurrencyAdapter, selectInternationalCurrencyAdapter;

    /**
     * accountNoList holds the masked labels shown in the from-account spinner, while
     * customerAccountNoList and customerAccountTypeList hold the raw number and type at the same
     * positions; each starts with a placeholder at index 0, so a spinner position indexes all
     * three directly.
     */
    private ArrayList<String> recipientNamesList, internationalRecipientNamesList, accountNumberList, bankNameList,
            bankNumberList, accountNoList, customerAccountNoList, customerAccountTypeList, recipientIdList;
    private TextView addNewRecipientTextviewSendwire, textViewReviewAndSubmitSendwire, textViewFrequency_sendwire,
            textviewDomestic_sendwire, textViewInternational_sendwire, textViewCurrency_sendwire, textViewTorecipError_Sendwire
            , textViewFromAccError_sendwire, textViewFreqError_sendwire, textViewCurrencyError_Sendwire,
            textViewAvailableBalance_sendwire;
    TextInputLayout textInputLayoutExpirationDate_sendwire, textInputLayoutTransactionDate_Sendwire;
    private TextInputLayout textInputLayoutAmount_sendwire;
    /**
     * transactionDate and the expiration field are filled only by the date pickers or by
     * editWireActivities; enteredAmount is rewritten by the watcher in initViews on every change.
     */
    private EditText editTextExpirationDateSendwire, transactionDate, enteredAmount;
    private LinearLayout linearLayoutExpirationDateSendwire, wireRecipientAccountDetails;
    private TextView textBankName, textBankNumber, textAccNumber;
    /**
     * Date the next picker opens on; it starts as now and is overwritten by either date listener,
     * even when the picked day is then refused as blocked.
     */
    private Date theDate;
    private Calendar calendar, transactionCalendar;
    /**
     * Last amount the watcher accepted, or empty when the field is empty or the value is zero or
     * less.
     */
    private String sAmount;
    /**
     * Starts true and is only ever set back to true at the end of afterTextChanged, so the
     * formatting branch of the watcher runs on every edit.
     */
    private Boolean transferAmountError = true;
    private TextView txtSaveRecipientYes, txtSaveRecipientNo, txtDeleteRecipient, txtEditRecipient, txtNewRecipientName;
    int frequencyAccountSelectedItem = -1;
    /**
     * 1 after "Yes", 0 after "No" or by default; passed to the review screen as the
     * "saveRecipient" extra.
     */
    private int saveRecipient = 0;
    private LinearLayout wireRecipientEditDelete;
    /**
     * editAddRecipient is sent as "fromSendWire" and is set true only by the edit-recipient
     * button. fromWireActivities is set by editWire and cleared once a review screen starts.
     * fromWireRecipents is set by editRecipientWire and cleared after editWireRecipient has run.
     */
    private boolean editAddRecipient = false, fromWireActivities, fromWireRecipents;
    /**
     * Holds the "FromWireRecipientDetailsEdit" extra, or the literal text "null" when the extra is
     * absent; later code compares it by text.
     */
    String value = "null";
    private int selectedWireListItemPosition = 0;
    /**
     * Read from the "getFlat" extra; "true" opens the international add-recipient screen on entry
     * and "false" the domestic one.
     */
    String getFlag = "null";
    private String available_balancelimitError = "";
    /**
     * Played on the failing field together with a 50 ms vibration whenever a check below fails.
     */
    private Animation shake;
    private Vibrator vibe;
    AddRecipient addRecipient;
    /**
     * Static handoffs, filled from WiresActivity in onCreateView or by editWire and
     * editRecipientWire, and read in onResume; wireData is set back to null after a review screen
     * is started.
     */
    public static WireActivitiesResponseData wireData;
    public static WireRecipientResponseData wireRecipientData;
    private LimitValidationModelClass limitValidationModelClass;

    private String position = "";
    Activity mcontext;
    /**
     * Static, so it outlives this fragment instance; it holds the last beneficiary list response
     * and is read by both recipient list builders.
     */
    public static BeneficiaryModel beneficiaryModel;
    /**
     * Beneficiary name to beneficiary id. A duplicate name keeps only the id of the last
     * beneficiary with that name, and entries from earlier loads are never removed.
     */
    private HashMap<String, String> recipientsMap = new HashMap<>();

    public SendWireFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the entry extras and the static handoff data, starts in domestic mode and attaches
     * every click, selection and date listener; loading from the network is left to onResume and
     * setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_send_wire, container, false);
        // Must run first: every listener attached below uses view fields that initViews binds.
        initViews(view);
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.buttonanimator);

        vibe = (Vibrator) requireActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        //Frequency List using for send wire Frequancey Serviceread
        frequencyTypeList = new ArrayList<>(AccountTransferUtil.frequencies.keySet());
        // Domestic wires offer a single currency entry.
        domesticCurrencyList = new ArrayList<>();
        domesticCurrencyList.add(0, "USD");

        // International currencies are the keys of AccountTransferUtil.internationalCurrency,
        // listed in that map's iteration order.
        internationalCurrencyList = new ArrayList<>(AccountTransferUtil.internationalCurrency.keySet());

        // Extras come from the host activity's intent, not from fragment arguments;
        // "selcted_position" gives 0 when absent.
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            value = b.getString("FromWireRecipientDetailsEdit", value);
            selectedWireListItemPosition = b.getInt("selcted_position");

        }

        Bundle c = getActivity().getIntent().getExtras();
        if (c != null) {
            getFlag = c.getString("getFlat");
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("fromRecipientList")) {
                getArguments().getBoolean("fromRecipientList");
            }
        }


        // One-shot handoff: data left in the WiresActivity statics is moved into this class's
        // statics and the source is cleared, so a later onCreateView does not pick it up a second
        // time.
        if (WiresActivity.editWireActivityData != null) {
            wireData = WiresActivity.editWireActivityData;
            WiresActivity.editWireActivityData = null;
        }

        if (WiresActivity.editWireRecipientData != null) {
            wireRecipientData = WiresActivity.editWireRecipientData;
            WiresActivity.editWireRecipientData = null;
        }


        calendar = Calendar.getInstance();
        theDate = calendar.getTime();

        // When the screen is opened to edit a recipient from its detail screen, the matching
        // add-recipient screen starts at once. The request goes through the activity, so its
        // result reaches the host activity's onActivityResult and not this fragment; the same
        // holds for every startActivityForResult call here.
        if (getFlag != null && getFlag.equalsIgnoreCase("true")) {
            if (value.equalsIgnoreCase("FromWireRecipientDetailsEdit")) {

                Intent intent = new Intent(getContext(), AddNewRecipientInternationalActivity.class);
                intent.putExtra("fromSendWire", editAddRecipient);
                intent.putExtra("FromWireRecipientDetailsEdit", value);
                intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                requireActivity().startActivityForResult(intent, 1100);

            }
        } else if (getFlag != null && getFlag.equalsIgnoreCase("false")) {
            if (value.equalsIgnoreCase("FromWireRecipientDetailsEdit")) {
                Intent intent = new Intent(getContext(), AddNewRecipientActivity.class);
                intent.putExtra("fromSendWire", editAddRecipient);
                intent.putExtra("FromWireRecipientDetailsEdit", value);
                intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                requireActivity().startActivityForResult(intent, 1100);
            }
        }

        // Every entry starts in domestic mode. The condition just set is always true, so
        // domesticFields runs and builds the recipient adapter from whatever beneficiaryModel is
        // already loaded.
        domestic = "domestic";
        if (domestic.equalsIgnoreCase("domestic")) {
            international = "null";
            domesticFields();
        }

        textviewDomestic_sendwire.setOnClickListener(view1 -> {

            // Switching back to domestic keeps the form values; domesticFields does not call
            // clearFields.
            domestic = "domestic";
            domesticFields();
        });

        // Switching to international clears the form, once inside internationalFields and once
        // more here.
        textViewInternational_sendwire.setOnClickListener(view12 -> {
            internationalFields();
            clearFields();
        });

        // Opens the add-recipient screen for the current mode, with extras that tell it where the
        // user came from. Domestic mode is tested first, so the international screen opens only
        // when domestic is not "domestic" and international is not "null".
        addNewRecipientTextviewSendwire.setOnClickListener(view13 -> {
            editAddRecipient = false;

            if (domestic.equalsIgnoreCase("domestic") || international.equalsIgnoreCase("null")) {
                // The extras name the source: an edit from recipient details, an existing wire
                // being edited, or a plain new entry when value is still "null".
                if (value.equalsIgnoreCase("FromWireRecipientDetailsEdit")) {
                    Intent intent = new Intent(getContext(), AddNewRecipientActivity.class);
                    intent.putExtra("fromSendWire", editAddRecipient);
                    intent.putExtra("FromWireRecipientDetailsEdit", value);
                    intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                }
                if (fromWireActivities) {
                    Intent intent = new Intent(getContext(), AddNewRecipientActivity.class);
                    intent.putExtra("fromSendWire", fromWireActivities);
                    intent.putExtra("FromWireActivitiesEdit", "FromWireActivitiesEdit");
                    intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                } else if (value.equalsIgnoreCase("null")) {
                    Intent intent = new Intent(getContext(), AddNewRecipientActivity.class);
                    intent.putExtra("fromSendWire", editAddRecipient);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                }

            } else if (international.equalsIgnoreCase("international") || domestic.equalsIgnoreCase("null")) {

                // In international mode the checks form one if/else-if chain: detail edit first,
                // then wire edit, then a plain new entry.
                if (value.equalsIgnoreCase("FromWireRecipientDetailsEdit")) {
                    Intent intent = new Intent(getContext(), AddNewRecipientInternationalActivity.class);
                    intent.putExtra("fromSendWire", editAddRecipient);
                    intent.putExtra("FromWireRecipientDetailsEdit", value);
                    intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                } else if (fromWireActivities) {
                    Intent intent = new Intent(getContext(), AddNewRecipientInternationalActivity.class);
                    intent.putExtra("fromSendWire", fromWireActivities);
                    intent.putExtra("FromWireActivitiesEdit", "FromWireActivitiesEdit");
                    intent.putExtra("Selected_Pos", selectedWireListItemPosition);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                } else if (value.equalsIgnoreCase("null")) {
                    Intent intent = new Intent(getContext(), AddNewRecipientInternationalActivity.class);
                    intent.putExtra("fromSendWire", editAddRecipient);
                    intent.putExtra("FromSendWireFragment", "FromSendWireFragment");
                    requireActivity().startActivityForResult(intent, 1100);
                }

            }
        });


        // The first branch runs when a from account, a recipient (spinner choice or a newly added
        // name), a frequency, a non-zero amount and a transaction date are all present. Otherwise
        // the else branch marks each missing field.
        textViewReviewAndSubmitSendwire.setOnClickListener(view14 -> {

            if (spinnerFromAccountNo.getSelectedItemPosition() != 0 && (spinnerRecipientName.getSelectedItemPosition() != 0 ||
                    txtNewRecipientName.getText().length() != 0) && spinnerFrequency.getSelectedItemPosition() != 0 &&
                    enteredAmount.getText().toString().trim().length() != 0 && enteredAmount != null && !enteredAmount.getText().toString().trim().equalsIgnoreCase("0.00")
                    && transactionDate.getText().toString().trim().length() != 0) {

                // Per-transaction limit from the login response. A null limit, or an amount above
                // the limit, puts an error on the amount field: amount "500.00" with limit "400"
                // fails because 500.0 <= 400.0 is false. These three limit checks only set
                // messages; only the balance and currency flags below decide whether the request
                // is sent.
                if (LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerTranc() == null
                        || !(Double.parseDouble(enteredAmount.getText().toString().trim()) <= Double.parseDouble(LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerTranc()))) {
                    String limitError = getResources().getString(R.string.amountexceedstransaclimit) + " " + enteredAmount.getText().toString().trim();
                    textInputLayoutAmount_sendwire.setError(limitError);
                    textInputLayoutAmount_sendwire.startAnimation(shake);
                    vibe.vibrate(50);
                }

                // Same test against the one-time daily limit; its message replaces any
                // per-transaction message already shown.
                if (LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerDayOneTime() == null
                        || !(Double.parseDouble(enteredAmount.getText().toString().trim()) <= Double.parseDouble(LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerDayOneTime()))) {
                    String dailyLimitError = getResources().getString(R.string.amountexceedsdailylimit) + " " + enteredAmount.getText().toString().trim() + " " +
                            getResources().getString(R.string.dailylimit_foronetime);
                    textInputLayoutAmount_sendwire.setError(dailyLimitError);
                    textInputLayoutAmount_sendwire.startAnimation(shake);
                    vibe.vibrate(50);
                }

                // Same test against the recurring daily limit, applied whatever frequency is
                // chosen. As the last of the three limit checks, its message is the one left
                // showing when several fail.
                if (LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerDayRecurring() == null
                        || !(Double.parseDouble(enteredAmount.getText().toString().trim()) <= Double.parseDouble(LoginActivity.loginResponse.getResponseData().getPrivileges().getLimits().getWireLimits().getWireLimitPerDayRecurring()))) {

                    String dailyLimitError = getResources().getString(R.string.amountexceedsdailylimit) + " " + enteredAmount.getText().toString().trim() + " " +
                            getResources().getString(R.string.dailylimit_forrecurring);
                    textInputLayoutAmount_sendwire.setError(dailyLimitError);
                    textInputLayoutAmount_sendwire.startAnimation(shake);
                    vibe.vibrate(50);
                }

                boolean available_balance_amount;
                // Commas are stripped from the displayed balance before parsing, so "1,250.50"
                // reads as 1250.5. An amount of 1300.00 then fails and blocks the request.
                if (!(Double.parseDouble(enteredAmount.getText().toString().trim()) <= Double.parseDouble(textViewAvailableBalance_sendwire.getText().toString().replace(",", "")))) {
                    available_balancelimitError = getResources().getString(R.string.amountexceedsavailablebalance_sendwire);
                    textInputLayoutAmount_sendwire.setError(available_balancelimitError);
                    textInputLayoutAmount_sendwire.startAnimation(shake);
                    vibe.vibrate(50);
                    available_balance_amount = false;
                } else {
                    available_balance_amount = true;
                }


                // True when the expiration date is filled (if its row is shown) and an
                // international currency past the placeholder is chosen (if that row is shown).
                // Together with the balance flag, it is the only gate on limitValidation.
                boolean international_currency_type;
                // The expiration row is visible only for frequencies other than "One Time", as set
                // by the frequency listener.
                if (linearLayoutExpirationDateSendwire.getVisibility() == View.VISIBLE) {
                    // This test fails only when the expiration text is completely empty.
                    if (!(editTextExpirationDateSendwire.getText().toString().trim().length() == 0 && editTextExpirationDateSendwire.getText().toString().equals(""))) {
                        if (linearLayoutInternationalCurrency_sendwire.getVisibility() == View.VISIBLE) {
                            if (spinnerInternationalCurrency_sendwire.getSelectedItemPosition() > 0) {
                                international_currency_type = true;
                            } else {
                                textViewCurrencyError_Sendwire.setVisibility(View.VISIBLE);
                                textViewCurrencyError_Sendwire.startAnimation(shake);
                                vibe.vibrate(50);
                                international_currency_type = false;
                            }
                        } else {
                            international_currency_type = true;
                        }


                    } else {
                        textInputLayoutExpirationDate_sendwire.startAnimation(shake);
                        textInputLayoutExpirationDate_sendwire.setError(getResources().getString(R.string.please_select_expirationdate));
                        vibe.vibrate(50);
                        international_currency_type = false;
                    }
                } else {
                    if (linearLayoutInternationalCurrency_sendwire.getVisibility() == View.VISIBLE) {
                        if (spinnerInternationalCurrency_sendwire.getSelectedItemPosition() > 0) {
                            international_currency_type = true;

                        } else {
                            textViewCurrencyError_Sendwire.setVisibility(View.VISIBLE);
                            textViewCurrencyError_Sendwire.startAnimation(shake);
                            vibe.vibrate(50);
                            international_currency_type = false;
                        }

                    } else {

                        international_currency_type = true;
                    }
                }

                // Both flags must hold; the server limit check then decides whether the review
                // screen opens.
                if (international_currency_type && available_balance_amount) {
                    limitValidation();
                }

            } else {

                // Each check below either clears or shows its own error, so a single tap flags
                // every missing field at once.
                if (spinnerFrequency.getSelectedItemPosition() != 0) {
                    textViewFreqError_sendwire.setVisibility(View.GONE);
                } else {
                    textViewFreqError_sendwire.setVisibility(View.VISIBLE);
                    textViewFreqError_sendwire.startAnimation(shake);
                    vibe.vibrate(50);

                }

                // The expiration date is required only while its row is visible.
                if (linearLayoutExpirationDateSendwire.getVisibility() == View.VISIBLE) {
                    if (editTextExpirationDateSendwire.getText().toString().trim().length() != 0 && !editTextExpirationDateSendwire.getText().toString().trim().equals("")) {

                        textInputLayoutExpirationDate_sendwire.setErrorEnabled(false);

                    } else {
                        textInputLayoutExpirationDate_sendwire.startAnimation(shake);
                        textInputLayoutExpirationDate_sendwire.setError(getResources().getString(R.string.please_select_expirationdate));
                        vibe.vibrate(50);

                    }
                }

                // An empty transaction date gets the select-date error; a filled one clears any
                // earlier error.
                if (transactionDate.getText().toString().trim().equals("")) {
                    textInputLayoutTransactionDate_Sendwire.startAnimation(shake);
                    textInputLayoutTransactionDate_Sendwire.setError(getResources().getString(R.string.please_select_transactiondate));
                    vibe.vibrate(50);
                } else {
                    textInputLayoutTransactionDate_Sendwire.setErrorEnabled(false);

                }

                // An amount of exactly "0.00" counts as missing, the same rule as the first
                // branch.
                if (enteredAmount.getText().toString().trim().length() != 0 && !enteredAmount.equals(null) && !enteredAmount.getText().toString().trim().equalsIgnoreCase("0.00")) {
                    textInputLayoutAmount_sendwire.setErrorEnabled(false);
                } else {
                    textInputLayoutAmount_sendwire.startAnimation(shake);
                    textInputLayoutAmount_sendwire.setError(getResources().getString(R.string.please_enter_amount));
                    vibe.vibrate(50);
                }

                // The currency error applies only while the international currency row is shown.
                if (linearLayoutInternationalCurrency_sendwire.getVisibility() == View.VISIBLE) {
                    if (spinnerInternationalCurrency_sendwire.getSelectedItemPosition() != 0) {
                        textViewCurrencyError_Sendwire.setVisibility(View.GONE);
                    } else {
                        textViewCurrencyError_Sendwire.setVisibility(View.VISIBLE);
                        textViewCurrencyError_Sendwire.startAnimation(shake);
                        vibe.vibrate(50);
                    }
                }

                if (spinnerRecipientName.getSelectedItemPosition() != 0) {
                    textViewTorecipError_Sendwire.setVisibility(View.GONE);
                } else {
                    textViewTorecipError_Sendwire.setVisibility(View.VISIBLE);
                    textViewTorecipError_Sendwire.startAnimation(shake);
                    vibe.vibrate(50);

                }

                if (spinnerFromAccountNo.getSelectedItemPosition() != 0) {
                    textViewFromAccError_sendwire.setVisibility(View.GONE);
                } else {
                    textViewFromAccError_sendwire.startAnimation(shake);
                    textViewFromAccError_sendwire.setVisibility(View.VISIBLE);
                    vibe.vibrate(50);

                }

                AddNewRecipientActivity.addRecipient.getFromRecipient();

            }
        });

        // Choosing account i (i > 0) shows its available balance, read from
        // AccountsActivity.customerInquiry at index i - 1 because position 0 is "Select Account".
        // That balance text is what the submit check later parses.
        spinnerFromAccountNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    textViewFromAccError_sendwire.setVisibility(View.GONE);
                    linearLayoutAvailableBalance_sendwire.setVisibility(View.VISIBLE);

                    if (AccountsActivity.customerInquiry.getResponseData() != null) {
                        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
                        // Formatted by ConvertAmountToDecimal. The submit check removes only
                        // commas from this text, so the format has to parse as a plain double once
                        // the commas are gone.
                        String limitedAmount = convertAmountToDecimal.formatAmount(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[i - 1].getAvailableBalance().getAmount());
                        textViewAvailableBalance_sendwire.setText(limitedAmount);
                    }
                } else {
                    // The placeholder hides the balance row; clearFields relies on this when it
                    // resets the spinner.
                    linearLayoutAvailableBalance_sendwire.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Shows the bank name, routing number and account number of recipient i, read at index i -
        // 1 from domesticList or internationalList depending on the mode. These text views feed
        // the review extras for a saved recipient.
        spinnerRecipientName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                    textViewTorecipError_Sendwire.setVisibility(View.GONE);
                    wireRecipientAccountDetails.setVisibility(View.VISIBLE);
                    // Any mode pair other than domestic mode reads internationalList, whose order
                    // follows the flag-true beneficiaries in the beneficiary response.
                    if (domestic.equalsIgnoreCase("domestic") || international.equalsIgnoreCase("null")) {

                        textBankName.setText(domesticList.get(i - 1).getRecipientBankInfo().getBankName());
                        textBankNumber.setText(domesticList.get(i - 1).getRecipientBankInfo().getBankRoutingNo());
                        textAccNumber.setText(domesticList.get(i - 1).getRecipientBankInfo().getAccountNo());


                    } else {
                        textBankName.setText(internationalList.get(i - 1).getRecipientBankInfo().getBankName());
                        textBankNumber.setText(internationalList.get(i - 1).getRecipientBankInfo().getBankRoutingNo());
                        textAccNumber.setText(internationalList.get(i - 1).getRecipientBankInfo().getAccountNo());

                    }
                } else {
                    wireRecipientAccountDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                wireRecipientAccountDetails.setVisibility(View.GONE);
            }
        });

        // Any label other than "One Time" shows the expiration row. "One Time" hides it, and the
        // placeholder hides both that row and the frequency label.
        spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!spinnerFrequency.getSelectedItem().equals("One Time") && spinnerFrequency.getSelectedItemPosition() > 0) {
                    linearLayoutExpirationDateSendwire.setVisibility(View.VISIBLE);
                    textViewFrequency_sendwire.setVisibility(View.VISIBLE);
                    textViewFreqError_sendwire.setVisibility(View.GONE);

                } else if (spinnerFrequency.getSelectedItemPosition() > 0 && spinnerFrequency.getSelectedItem().equals("One Time")) {
                    textViewFreqError_sendwire.setVisibility(View.GONE);
                    textViewFrequency_sendwire.setVisibility(View.VISIBLE);
                    linearLayoutExpirationDateSendwire.setVisibility(View.GONE);
                } else {
                    linearLayoutExpirationDateSendwire.setVisibility(View.GONE);
                    textViewFrequency_sendwire.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerInternationalCurrency_sendwire.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a real currency clears its error; going back to the placeholder does not
                // show the error again until the next submit.
                if (i > 0) {
                    textViewCurrencyError_Sendwire.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Handles the picked transaction date. The day is checked against the holiday list and
        // weekends before it is accepted. The holiday lookup key is month/day/year without
        // padding, so month index 2 and day 5 give "3/5/" followed by the year. Calendar.SUNDAY is
        // 1 and Calendar.SATURDAY is 7, so weekends are refused.
        final DatePickerDialog.OnDateSetListener transactionDateListener = (datePicker, year, i2, i3) -> {

            try {
                transactionCalendar = Calendar.getInstance();
                transactionCalendar.set(Calendar.YEAR, year);
                transactionCalendar.set(Calendar.MONTH, i2);
                transactionCalendar.set(Calendar.DATE, i3);

                int dayOfWeek = transactionCalendar.get(Calendar.DAY_OF_WEEK);
                // The shared date is updated before the blocked-day check, so the next picker
                // opens on the refused day as well.
                theDate = transactionCalendar.getTime();
                String date = (i2 + 1) + "/" + i3 + "/" + year;
                List<String> list = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());
                if (list.contains(date) || dayOfWeek == 7 || dayOfWeek == 1) {

                    String alert_message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
                    CommonUtil.okAlert(getContext(), alert_message, () -> {
                    });
                } else {
                    // An accepted day is parsed as dd/MM/yyyy and shown as MM/dd/yyyy, which adds
                    // zero padding: day 5 of month index 2 shows as "03/05/" followed by the year.
                    String currentDateTimeString = i3 + "/" + (i2 + 1) + "/" + year;
                    Date theDate = new SimpleDateFormat("dd/MM/yyyy").parse(currentDateTimeString);
                    String s = new SimpleDateFormat("dd/MM/yyyy").format(theDate);
                    SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy");
                    transactionDate.setText(sf.format(theDate));
                    textInputLayoutTransactionDate_Sendwire.setErrorEnabled(false);
                }
            } catch (Exception ex) {
                // A parse failure leaves the field unchanged and is only printed.
                ex.printStackTrace();

            }
        };

        // Same blocked-day check for the expiration date, but the accepted text is written without
        // padding, for example "3/5/" followed by the year, unlike the transaction field.
        final DatePickerDialog.OnDateSetListener expirationDateListener = (datePicker, year, i2, i3) -> {
            transactionCalendar = Calendar.getInstance();
            transactionCalendar.set(Calendar.YEAR, year);
            transactionCalendar.set(Calendar.MONTH, i2);
            transactionCalendar.set(Calendar.DATE, i3);

            int dayOfWeek = transactionCalendar.get(Calendar.DAY_OF_WEEK);
            theDate = transactionCalendar.getTime();

            String date = (i2 + 1) + "/" + i3 + "/" + year;
            List<String> list = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());
            if (list.contains(date) || dayOfWeek == 7 || dayOfWeek == 1) {

                String alert_message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
                CommonUtil.okAlert(getContext(), alert_message, () -> {
                });
            } else {
                editTextExpirationDateSendwire.setText((i2 + 1) + "/" + i3 + "/" + year);
                textInputLayoutExpirationDate_sendwire.setErrorEnabled(false);

            }
        };

        // Fires as the user moves between days in either picker and warns at once on a blocked
        // day. It does not stop the selection; the set listeners check the day again.
        final DatePicker.OnDateChangedListener calendarListener = (datePicker, year, i2, i3) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, i2);
            calendar.set(Calendar.DATE, i3);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String date = (i2 + 1) + "/" + i3 + "/" + year;
            List<String> list = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());

            if (list.contains(date) || dayOfWeek == 7 || dayOfWeek == 1) {
                String alert_message = getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment);
                CommonUtil.okAlert(getContext(), alert_message, () -> {
                });
            }
        };

        // Opens the picker on theDate, allowing days from today up to today plus the configured
        // number of future days. The calendar field is reset to now here and then advanced by
        // maxDays, so afterwards it holds the maximum date.
        transactionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                // Year, month and day of theDate are read back as numbers. The month here is
                // 1-based, hence mM - 1 for the picker's 0-based months.
                String yearval = (String) DateFormat.format("yyyy", theDate);
                int mY = Integer.valueOf(yearval);
                String monthval = (String) DateFormat.format("MM", theDate);
                int mM = Integer.valueOf(monthval);
                String dayval = (String) DateFormat.format("dd", theDate);
                int mD = Integer.valueOf(dayval);
                // The today date given to the constructor is replaced by init below, which also
                // attaches calendarListener.
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(requireContext(),
                        transactionDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDatePickerDialog.getDatePicker().init(mY, mM - 1, mD, calendarListener);
                mDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());         // Set Present day as minimum date
                // Read as a string from the login configuration and parsed; a value of "30" lets
                // the user pick up to 30 days after today.
                int maxDays = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
                calendar.add(Calendar.DAY_OF_MONTH, maxDays);
                mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                mDatePickerDialog.show();

            }
        });
        // Same start date and range as the transaction picker, but the chosen day goes to the
        // expiration listener.
        editTextExpirationDateSendwire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                String yearval = (String) DateFormat.format("yyyy", theDate);
                int mY = Integer.valueOf(yearval);
                String monthval = (String) DateFormat.format("MM", theDate);
                int mM = Integer.valueOf(monthval);
                String dayval = (String) DateFormat.format("dd", theDate);
                int mD = Integer.valueOf(dayval);
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(requireContext(),
                        expirationDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDatePickerDialog.getDatePicker().init(mY, mM - 1, mD, calendarListener);
                mDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());         // Set Present day as minimum date
                int maxDays = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
                calendar.add(Calendar.DAY_OF_MONTH, maxDays);
                mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                mDatePickerDialog.show();
            }
        });

        // Edit reopens the domestic add-recipient screen with "fromSendWire" set to true; this
        // button has no international variant.
        txtEditRecipient.setOnClickListener((view15) -> {
            editAddRecipient = true;
            Intent intent = new Intent(getContext(), AddNewRecipientActivity.class);
            intent.putExtra("fromSendWire", editAddRecipient);
            requireActivity().startActivityForResult(intent, 1100);
        });


        // Remove drops the newly added recipient. The panel is hidden, the spinner comes back,
        // each spinner gets its adapter again (resetting its selection), the amount is cleared,
        // and the shared addRecipient is marked as not from a recipient, so the review intent
        // reads the bank details from the text views.
        txtDeleteRecipient.setOnClickListener(view16 -> {
            wireRecipientEditDelete.setVisibility(View.GONE);
            spinnerRecipientName.setVisibility(View.VISIBLE);
            spinnerRecipientName.setAdapter(recipientNameAdapter);
            spinnerFromAccountNo.setAdapter(fromAccountNumbersAdapter);
            spinnerFrequency.setAdapter(selectFrequencyAdapter);
            spinnerInternationalCurrency_sendwire.setAdapter(selectInternationalCurrencyAdapter);
            spinnerDomesticCurrency_sendwire.setAdapter(selectDomesticCurrencyAdapter);
            enteredAmount.setText("");
            txtNewRecipientName.setVisibility(View.GONE);
            txtNewRecipientName.setText("");

            AddNewRecipientActivity.addRecipient.setFromRecipient(false);
            wireRecipientAccountDetails.setVisibility(View.GONE);

        });

        // Yes and No swap the two drawables and text colours between them; only saveRecipient
        // reaches the review screen.
        txtSaveRecipientYes.setOnClickListener(view17 -> {
            txtSaveRecipientNo.setBackground(getResources().getDrawable(R.drawable.roundedgrey_witheightdpradius));
            txtSaveRecipientYes.setBackground(getResources().getDrawable(R.drawable.myaccounts_button));
            txtSaveRecipientYes.setTextColor(-1);
            txtSaveRecipientNo.setTextColor(-16777216);
            saveRecipient = 1;


        });

        txtSaveRecipientNo.setOnClickListener(view18 -> {

            txtSaveRecipientNo.setBackground(getResources().getDrawable(R.drawable.myaccounts_button));
            txtSaveRecipientYes.setBackground(getResources().getDrawable(R.drawable.roundedgrey_witheightdpradius));
            txtSaveRecipientNo.setTextColor(-1);
            txtSaveRecipientYes.setTextColor(-16777216);

            saveRecipient = 0;
        });

        return view;
    }

    /**
     * Resets the spinners to their placeholders and empties the text fields; it does not touch the
     * recipient edit/delete panel or the new-recipient name.
     */
    private void clearFields() {
        spinnerFromAccountNo.setSelection(0);
        spinnerRecipientName.setSelection(0);
        linearLayoutAvailableBalance_sendwire.setVisibility(View.GONE);
        spinnerInternationalCurrency_sendwire.setSelection(0);
        spinnerDomesticCurrency_sendwire.setSelection(0);
        enteredAmount.setText("");
        transactionDate.setText("");
        spinnerFrequency.setSelection(0);
        editTextExpirationDateSendwire.setText("");
    }

    /**
     * Runs on entry and after returning from the add-recipient or review screens. It resets the
     * form, reloads the lists when this page is visible, restores the mode, then applies the
     * shared addRecipient state and any pending edit.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearFields();
        frequencyTypeList = new ArrayList<>(AccountTransferUtil.frequencies.keySet());
        frequencyTypeIds = new ArrayList<>(AccountTransferUtil.frequencies.values());
        domesticCurrencyList = new ArrayList<>();
        spinnerDomesticCurrency_sendwire.setSelection(0);
        // getUserVisibleHint is the pager visibility flag. Together with setUserVisibleHint this
        // loads data at whichever of "resumed" and "visible" comes last, and skips it while an
        // existing wire is being edited.
        if (getUserVisibleHint() && !fromWireActivities) {
            recipientNameListCall();

            frequencySetAdapter();
            internationalCurrencySetAdapter();
            domesticCurrencySetAdapter();
        }

        if (international.equalsIgnoreCase("null") && domestic.equalsIgnoreCase("domestic")) {
            domesticFields();
        }
        if (international.equalsIgnoreCase("international") && domestic.equalsIgnoreCase("null")) {
            internationalFields();
        }

        AddNewRecipientActivity.addRecipient.getAddressLine1();

        // The shared domestic addRecipient tells whether a recipient was just added, and of which
        // kind. The name shown then comes from the static addRecipient of the matching screen; any
        // other value hides the panel.
        if (AddNewRecipientActivity.addRecipient.getFromRecipientInternational().equals("Domestic")) {
            wireRecipientEditDelete.setVisibility(View.VISIBLE);
            spinnerRecipientName.setVisibility(View.GONE);
            txtNewRecipientName.setVisibility(View.VISIBLE);
            txtNewRecipientName.setText(AddNewRecipientActivity.addRecipient.getBeneficiaryName());

        } else if (AddNewRecipientActivity.addRecipient.getFromRecipientInternational().equals("International")) {

            wireRecipientEditDelete.setVisibility(View.VISIBLE);
            spinnerRecipientName.setVisibility(View.GONE);
            txtNewRecipientName.setVisibility(View.VISIBLE);
            txtNewRecipientName.setText(AddNewRecipientInternationalActivity.addRecipient.getBeneficiaryName());

        } else {
            wireRecipientEditDelete.setVisibility(View.GONE);
        }

        // Pending edits are applied last, so clearFields above does not undo their selections.
        if (fromWireActivities) {
            editWireActivities(wireData);
        }

        if (fromWireRecipents) {
            editWireRecipient(wireRecipientData);
        }
    }

    /**
     * Pager callback: reloads the lists when the page becomes visible after it is already resumed,
     * matching the check in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !fromWireActivities) {
            recipientNameListCall();
            frequencySetAdapter();
            internationalCurrencySetAdapter();
            domesticCurrencySetAdapter();
        }
    }

    /**
     * Asks the server whether the amount fits the remaining wire limit for the chosen frequency.
     * The body is encoded by JwtSecurity.encodeJSON with CommonUtil.encryptionKey and sent as
     * "data", next to the JwtSecurity.SHA256 value of that key as "data2" and a resource string as
     * "data3". The other service calls here use the same envelope.
     */
    private void limitValidation() {
        ProgressDialog loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Sending Request Please Wait...");
        loading.show();

        String url = getResources().getString(R.string.BASE_URL).concat("user/day/limits/validation");

        JSONObject data = new JSONObject();
        try {
            data.accumulate("transactionType", "WIRE");
            data.accumulate("amount", enteredAmount.getText().toString().trim());
            // transferType is the map value for the selected frequency label, the same value later
            // sent as the "frequency" extra.
            data.accumulate("transferType", AccountTransferUtil.frequencies.get(spinnerFrequency.getSelectedItem().toString()));
            data.accumulate("wireTransferId", null);
            data.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String encryptdHash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryptedData);
            jsonObject.accumulate("data2", encryptdHash);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is not cancelable, so input stays blocked until one of the callbacks below
        // dismisses it.
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Shows the server's message when the error body parses as ResponseFailed,
                // otherwise the raw message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                loading.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                loading.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                if (!response.equals(null)) {
                    String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
                    limitValidationModelClass = VolleyUtils.parseGsonResponse(decryptedResponse, LimitValidationModelClass.class);

                    // When limitAvailable is false the form stays as it is and a toast shows the
                    // remaining limit.
                    if (limitValidationModelClass.responseData.limitAvailable) {

                        Intent intent = new Intent(getActivity(), SendWireReviewActivity.class);
                        // The three branches depend on where the recipient came from: "Domestic"
                        // means one just added on the domestic screen, "International" one added
                        // on the international screen, and anything else a saved recipient picked
                        // in the spinner. They differ in the isAddRecipient extra (absent in the
                        // last branch) and in whether the account number and bank name come from a
                        // static addRecipient or from the detail text views.
                        if (AddNewRecipientActivity.addRecipient.getFromRecipientInternational().equals("Domestic")) {

                            String scheduledDate = String.valueOf(transactionDate.getText().toString().trim());
                            intent.putExtra("saveRecipient", saveRecipient);
                            // isAddRecipient follows the edit/delete panel, which onResume shows
                            // while a newly added recipient is pending.
                            if (wireRecipientEditDelete.getVisibility() == View.VISIBLE) {
                                intent.putExtra("isAddRecipient", true);
                            } else {
                                intent.putExtra("isAddRecipient", false);
                            }

                            intent.putExtra("scheduledDate", scheduledDate);
                            // scheduledType is "OneTime" only for the "One Time" label; every
                            // other frequency is sent as "Recurring".
                            if (!spinnerFrequency.getSelectedItem().equals("One Time")) {
                                intent.putExtra("scheduledType", "Recurring");
                            } else {
                                intent.putExtra("scheduledType", "OneTime");
                            }
                            intent.putExtra("frequency", AccountTransferUtil.frequencies.get(spinnerFrequency.getSelectedItem().toString()));
                            intent.putExtra("frequencyValues", spinnerFrequency.getSelectedItem().toString());
                            String expiryDate = String.valueOf(editTextExpirationDateSendwire.getText().toString().trim());
                            // An empty expiry date is sent as "" rather than left out.
                            if (editTextExpirationDateSendwire.getText().toString().trim().length() == 0) {
                                intent.putExtra("expiryDate", "");
                            } else {
                                intent.putExtra("expiryDate", expiryDate);
                            }

                            // customerAccountNoList has its own placeholder at index 0, so the
                            // spinner position indexes it directly: position 1 is the first
                            // customer account.
                            if (spinnerFromAccountNo.getSelectedItemPosition() > 0) {
                                int fromPosition = spinnerFromAccountNo.getSelectedItemPosition();
                                intent.putExtra("fromAccount", customerAccountNoList.get(fromPosition));
                                intent.putExtra("fromAccountType", customerAccountTypeList.get(fromPosition));

                            } else {
                                intent.putExtra("fromAccount", "");
                                intent.putExtra("fromAccountType", "");
                            }
                            intent.putExtra("amount", String.valueOf(enteredAmount.getText().toString().trim()));

                            // beneficiaryId is looked up in recipientsMap by name, so two saved
                            // recipients with the same name resolve to the same id.
                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                int toRecipientPos = spinnerRecipientName.getSelectedItemPosition();
                                intent.putExtra("beneficiaryId", recipientsMap.get(spinnerRecipientName.getSelectedItem().toString()));
                            } else {
                                intent.putExtra("beneficiaryId", "");
                            }

                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                intent.putExtra("recipientName", spinnerRecipientName.getSelectedItem().toString());
                                Log.i(NavigationActivity.TAG, "spinnerRecipientName.getSelectedItem().toString(): " + spinnerRecipientName.getSelectedItem().toString());
                            } else {
                                intent.putExtra("recipientName", "");
                            }

                            // For a recipient added on the domestic screen, the bank details come
                            // from that screen's addRecipient; otherwise they come from the text
                            // views filled by the recipient listener.
                            if (AddNewRecipientActivity.addRecipient.getFromRecipient()) {
                                intent.putExtra("recipientAccountNo", AddNewRecipientActivity.addRecipient.getRecipientBankInfo().getAccountNo());
                            } else {
                                intent.putExtra("recipientAccountNo", textAccNumber.getText().toString().trim());
                            }

                            if (AddNewRecipientActivity.addRecipient.getFromRecipient()) {
                                intent.putExtra("bankName", AddNewRecipientActivity.addRecipient.getRecipientBankInfo().getBankName());
                            } else {
                                intent.putExtra("bankName", textBankName.getText().toString().trim());
                            }

                            // wireType is "International" only in international mode; every other
                            // mode pair sends "domestic".
                            if (domestic.equals("null") && international.equals("international")) {
                                intent.putExtra("wireType", "International");
                            } else {
                                intent.putExtra("wireType", "domestic");
                            }

                            // When an existing wire is being edited, its wireTransferId is passed
                            // along with the flag.
                            if (fromWireActivities) {
                                intent.putExtra("fromWireActivities", fromWireActivities);
                                intent.putExtra("wireTransferId", wireData.getWireTransferId());
                            }

                            requireActivity().startActivityForResult(intent, 1100);
                        } else if (AddNewRecipientActivity.addRecipient.getFromRecipientInternational().equals("International")) {

                            String scheduledDate = String.valueOf(transactionDate.getText().toString().trim());
                            intent.putExtra("saveRecipient", saveRecipient);
                            if (wireRecipientEditDelete.getVisibility() == View.VISIBLE) {
                                intent.putExtra("isAddRecipient", true);
                            } else {
                                intent.putExtra("isAddRecipient", false);
                            }

                            intent.putExtra("scheduledDate", scheduledDate);
                            if (!spinnerFrequency.getSelectedItem().equals("One Time")) {
                                intent.putExtra("scheduledType", "Recurring");
                            } else {
                                intent.putExtra("scheduledType", "OneTime");
                            }
                            intent.putExtra("frequency", AccountTransferUtil.frequencies.get(spinnerFrequency.getSelectedItem().toString()));
                            intent.putExtra("frequencyValues", spinnerFrequency.getSelectedItem().toString());
                            String expiryDate = String.valueOf(editTextExpirationDateSendwire.getText().toString().trim());
                            if (editTextExpirationDateSendwire.getText().toString().trim().length() == 0) {
                                intent.putExtra("expiryDate", "");
                            } else {
                                intent.putExtra("expiryDate", expiryDate);
                            }

                            if (spinnerFromAccountNo.getSelectedItemPosition() > 0) {
                                int fromPosition = spinnerFromAccountNo.getSelectedItemPosition();
                                intent.putExtra("fromAccount", customerAccountNoList.get(fromPosition));
                                intent.putExtra("fromAccountType", customerAccountTypeList.get(fromPosition));
                            } else {
                                intent.putExtra("fromAccount", "");
                                intent.putExtra("fromAccountType", "");
                            }
                            intent.putExtra("amount", String.valueOf(enteredAmount.getText().toString().trim()));

                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                int toRecipientPos = spinnerRecipientName.getSelectedItemPosition();
                                intent.putExtra("beneficiaryId", recipientsMap.get(spinnerRecipientName.getSelectedItem().toString()));
                            } else {
                                intent.putExtra("beneficiaryId", "");
                            }

                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                intent.putExtra("recipientName", spinnerRecipientName.getSelectedItem().toString());
                                Log.i(NavigationActivity.TAG, "recipientName: " + spinnerRecipientName.getSelectedItem().toString());
                            }


                            intent.putExtra("recipientAccountNo", AddNewRecipientInternationalActivity.addRecipient.getRecipientBankInfo().getAccountNo());

                            intent.putExtra("bankName", AddNewRecipientInternationalActivity.addRecipient.getRecipientBankInfo().getBankName());

                            if (domestic.equals("null") && international.equals("international")) {
                                intent.putExtra("wireType", "International");
                            } else {
                                intent.putExtra("wireType", "domestic");
                            }

                            if (fromWireActivities) {
                                intent.putExtra("fromWireActivities", fromWireActivities);
                                intent.putExtra("wireTransferId", wireData.getWireTransferId());
                            }

                            requireActivity().startActivityForResult(intent, 1100);
                        } else {

                            String scheduledDate = String.valueOf(transactionDate.getText().toString().trim());
                            intent.putExtra("saveRecipient", saveRecipient);

                            intent.putExtra("scheduledDate", scheduledDate);
                            if (!spinnerFrequency.getSelectedItem().equals("One Time")) {
                                intent.putExtra("scheduledType", "Recurring");
                            } else {
                                intent.putExtra("scheduledType", "OneTime");
                            }
                            intent.putExtra("frequency", AccountTransferUtil.frequencies.get(spinnerFrequency.getSelectedItem().toString()));
                            intent.putExtra("frequencyValues", spinnerFrequency.getSelectedItem().toString());
                            String expiryDate = String.valueOf(editTextExpirationDateSendwire.getText().toString().trim());
                            if (editTextExpirationDateSendwire.getText().toString().trim().length() == 0) {
                                intent.putExtra("expiryDate", "");
                            } else {
                                intent.putExtra("expiryDate", expiryDate);
                            }

                            if (spinnerFromAccountNo.getSelectedItemPosition() > 0) {
                                int fromPosition = spinnerFromAccountNo.getSelectedItemPosition();
                                intent.putExtra("fromAccount", customerAccountNoList.get(fromPosition));
                                intent.putExtra("fromAccountType", customerAccountTypeList.get(fromPosition));
                            } else {
                                intent.putExtra("fromAccount", "");
                                intent.putExtra("fromAccountType", "");
                            }
                            intent.putExtra("amount", String.valueOf(enteredAmount.getText().toString().trim()));


                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                int toRecipientPos = spinnerRecipientName.getSelectedItemPosition();
                                intent.putExtra("beneficiaryId", recipientsMap.get(spinnerRecipientName.getSelectedItem().toString()));
                            } else {
                                intent.putExtra("beneficiaryId", "");
                            }

                            if (spinnerRecipientName.getSelectedItemPosition() > 0) {
                                intent.putExtra("recipientName", spinnerRecipientName.getSelectedItem().toString());
                                Log.i(NavigationActivity.TAG, "recipientName: " + spinnerRecipientName.getSelectedItem().toString());
                            } else {
                                intent.putExtra("recipientName", "");
                            }

                            intent.putExtra("recipientAccountNo", textAccNumber.getText().toString().trim());

                            intent.putExtra("bankName", textBankName.getText().toString().trim());

                            if (domestic.equals("null") && international.equals("international")) {
                                intent.putExtra("wireType", "International");
                            } else {
                                intent.putExtra("wireType", "domestic");
                            }

                            if (fromWireActivities) {
                                intent.putExtra("fromWireActivities", fromWireActivities);
                                intent.putExtra("wireTransferId", wireData.getWireTransferId());
                            }

                            requireActivity().startActivityForResult(intent, 1100);
                        }
                        // The edit handoff is used up once a review screen starts, so returning to
                        // this page does not refill the old wire.
                        wireData = null;
                        fromWireActivities = false;

                    } else {
                        // remainingLimit comes from the same response model as limitAvailable.
                        Toast.makeText(getActivity(), "Limit Crossed " + limitValidationModelClass.responseData.remainingLimit, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Went Something Wrong...", Toast.LENGTH_SHORT).show();

                }
                loading.dismiss();
            }

        });
    }

    /**
     * Frequency adapter: labels from frequencyTypeList are shown in black, with drop-down rows
     * centred vertically. The currency and account adapters below follow the same pattern.
     */
    private void frequencySetAdapter() {

        selectFrequencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, frequencyTypeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                return v;


            }
        };
        spinnerFrequency.setAdapter(selectFrequencyAdapter);
    }

    /**
     * Built over internationalCurrencyList, whose order gives the indexes that editWireActivities
     * selects by.
     */
    private void internationalCurrencySetAdapter() {
        selectInternationalCurrencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, internationalCurrencyList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                return v;
            }
        };
        spinnerInternationalCurrency_sendwire.setAdapter(selectInternationalCurrencyAdapter);
    }

    /**
     * Built over whatever domesticCurrencyList holds at the time of the call.
     */
    private void domesticCurrencySetAdapter() {

        selectDomesticCurrencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, domesticCurrencyList) {
            @Override
            @SuppressLint("NewApi")
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(
                        getResources().getColorStateList(R.color.black));
                return v;
            }

            @SuppressLint("NewApi")
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                return v;
            }
        };
        spinnerDomesticCurrency_sendwire.setAdapter(selectDomesticCurrencyAdapter);
    }

    //GetWire Available Limit Service
    private void sendWireLimitCall() {
        // Posts to user/available/day/limits with the standard envelope after each beneficiary
        // load; the response is used only to close the dialog.
        ProgressDialog loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Sending Request Please Wait...");
        loading.show();

        String url = getResources().getString(R.string.BASE_URL) + "user/available/day/limits";
        JSONObject data = new JSONObject();
        try {
            data.accumulate("transactionType", "WIRE");
            data.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String encryptdHash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryptedData);
            jsonObject.accumulate("data2", encryptdHash);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                loading.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                loading.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                loading.dismiss();
            }
        });

    }

    //    --------------------------------------Start RecipientList Service---------------------------------------------------...............
    private void recipientNameListCall() {
        // Loads the saved beneficiaries, then fills the recipient spinner for the current mode and
        // the from-account spinner from AccountsActivity.customerInquiry, and finally calls
        // sendWireLimitCall, whose own dialog opens as soon as this one closes.
        ProgressDialog loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Sending Request Please Wait...");
        loading.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/beneficiary";
        JSONObject data = new JSONObject();
        try {
            data.accumulate("isSubUser", false);
            data.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String encryptdHash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryptedData);
            jsonObject.accumulate("data2", encryptdHash);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                loading.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                loading.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
                // beneficiaryModel is static, so the recipient builders read this response on
                // later entries too, until the next load replaces it.
                beneficiaryModel = VolleyUtils.parseGsonResponse(decryptedResponse, BeneficiaryModel.class);
                recipientIdList = new ArrayList<>();

                accountNumberList.add(0, "Select Recipient");
                bankNameList.add(0, "Select Recipient");
                bankNumberList.add(0, "Select Recipient");

                // The mode refresh inside this loop runs once per beneficiary and rebuilds the
                // recipient adapter each time. With no beneficiaries it does not run here at all,
                // and in international mode each pass also clears the form.
                for (int i = 0; i < beneficiaryModel.getResponseData().length; i++) {
                    recipientIdList.add(beneficiaryModel.getResponseData()[i].getBeneficiaryId());
                    recipientsMap.put(beneficiaryModel.getResponseData()[i].getBeneficiaryName(), beneficiaryModel.getResponseData()[i].getBeneficiaryId());
                    if (international.equalsIgnoreCase("null") && domestic.equalsIgnoreCase("domestic")) {
                        domesticFields();
                    }
                    if (international.equalsIgnoreCase("international") && domestic.equalsIgnoreCase("null")) {
                        internationalFields();
                        clearFields();
                    }
                    accountNumberList.add(beneficiaryModel.getResponseData()[i].getRecipientBankInfo().getAccountNo());
                    bankNameList.add(beneficiaryModel.getResponseData()[i].getRecipientBankInfo().getBankName());
                    bankNumberList.add(beneficiaryModel.getResponseData()[i].getRecipientBankInfo().getBankRoutingNo());

                }
                // The account lists are rebuilt on each load, each starting with "Select Account",
                // so spinner positions line up with list indexes.
                accountNoList = new ArrayList<>();
                customerAccountNoList = new ArrayList<>();
                customerAccountTypeList = new ArrayList<>();
                accountNoList.add(0, "Select Account");
                customerAccountNoList.add(0, "Select Account");
                customerAccountTypeList.add(0, "Select Account");

                for (int i = 0; i < AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts().length; i++) {
                    customerAccountNoList.add(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                    customerAccountTypeList.add(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                    // The spinner label is the account type, a dash and the number masked by
                    // CommonUtil.maskAccNo; editWireActivities looks entries up by a label it
                    // builds for the same purpose.
                    accountNoList.add(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType() + "-" + CommonUtil.maskAccNo(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo()));
                }

                // from account spinner set adapter
                fromAccountNumbersAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, accountNoList) {
                    @Override
                    @SuppressLint("NewApi")
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTextColor(
                                getResources().getColorStateList(R.color.black));
                        return v;

                    }

                    @SuppressLint("NewApi")
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                        ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                        return v;
                    }
                };
                // Left alone while an existing wire is being edited, so the from-account choice
                // made for that wire stays.
                if (!fromWireActivities) {
                    spinnerFromAccountNo.setAdapter(fromAccountNumbersAdapter);
                }
                loading.dismiss();
                sendWireLimitCall();
            }
        });
    }

    /**
     * Splits the beneficiaries by flag: false goes to the domestic names and domesticList,
     * anything else to internationalList, then the domestic names are attached. With
     * beneficiaryModel null the spinner shows only the placeholder.
     */
    private void domesticRecipientNamesList() {
        recipientNamesList = new ArrayList<>();
        domesticList = new ArrayList<>();
        internationalList = new ArrayList<>();
        recipientNamesList.add("Select Recipient");
        recipientNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, recipientNamesList);

        if (beneficiaryModel != null) {
            for (int i = 0; i < beneficiaryModel.getResponseData().length; i++) {
                if (beneficiaryModel.getResponseData()[i].getFlag().equals(false)) {
                    recipientNamesList.add(beneficiaryModel.getResponseData()[i].getBeneficiaryName());
                    domesticList.add(beneficiaryModel.getResponseData()[i]);
                    // A new adapter is built for each matching beneficiary; only the last one,
                    // which holds the full name list, is attached below.
                    recipientNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, recipientNamesList) {
                        @Override
                        @SuppressLint("NewApi")
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setTextColor(
                                    getResources().getColorStateList(R.color.black));
                            return v;
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                            ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                            return v;
                        }
                    };
                } else {
                    internationalList.add(beneficiaryModel.getResponseData()[i]);

                }
            }
        }
        spinnerRecipientName.setAdapter(recipientNameAdapter);
    }

    /**
     * Lists flag-true beneficiaries by name only. The objects used for the detail views come from
     * internationalList, which this method does not fill.
     */
    private void internationalRecipientNamesList() {
        internationalRecipientNamesList = new ArrayList<>();
        internationalRecipientNamesList.add(0, "Select Recipient");
        recipientNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, internationalRecipientNamesList);
        if (beneficiaryModel != null) {
            for (int i = 0; i < beneficiaryModel.getResponseData().length; i++) {
                if (beneficiaryModel.getResponseData()[i].getFlag().equals(true)) {

                    internationalRecipientNamesList.add(beneficiaryModel.getResponseData()[i].getBeneficiaryName());
                    recipientNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.wire_spinner_text_view, internationalRecipientNamesList) {
                        @Override
                        @SuppressLint("NewApi")
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setTextColor(
                                    getResources().getColorStateList(R.color.black));
                            return v;
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                            ((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
                            return v;
                        }
                    };
                }
            }
        }
        spinnerRecipientName.setAdapter(recipientNameAdapter);
    }
//    --------------------------------------End RecipientList Service---------------------------------------------------

    private void initViews(View view) {

        // Binds every view by id from the inflated layout; the ids have to exist in
        // fragment_send_wire or the fields stay null.
        txtNewRecipientName = view.findViewById(R.id.newRecipientName);
        txtSaveRecipientYes = view.findViewById(R.id.myAccountsTextview);
        txtSaveRecipientNo = view.findViewById(R.id.someoneelseTextview);
        txtDeleteRecipient = view.findViewById(R.id.textViewRemoveRecipientSendwire);
        txtEditRecipient = view.findViewById(R.id.textViewEditSendwire);
        wireRecipientEditDelete = view.findViewById(R.id.wire_recipient_edit_delete);


        editTextExpirationDateSendwire = view.findViewById(R.id.editTextExpirationDateSendwire);
        transactionDate = view.findViewById(R.id.editTextTransactionDateSendwire);
        enteredAmount = view.findViewById(R.id.editTextAmountSendwire);
        linearLayoutExpirationDateSendwire = view.findViewById(R.id.linearLayoutExpirationDateSendwire);
        wireRecipientAccountDetails = view.findViewById(R.id.wire_recipient_account_details);
        textBankName = view.findViewById(R.id.textViewBankNameValueSendwire);
        textBankNumber = view.findViewById(R.id.textViewBankNumberValueSendwire);
        textAccNumber = view.findViewById(R.id.textViewAccNumberValueSendWire);

        spinnerFrequency = view.findViewById(R.id.spinnerfrequencySendwire);
        spinnerFromAccountNo = view.findViewById(R.id.spinnerFromAccountSendWire);
        spinnerRecipientName = view.findViewById(R.id.spinnerToRecipientSendwire);
        addNewRecipientTextviewSendwire = view.findViewById(R.id.addNewRecipientTextviewSendwire);
        textViewReviewAndSubmitSendwire = view.findViewById(R.id.textViewReviewAndSubmitSendwire);
        textViewFrequency_sendwire = view.findViewById(R.id.textViewFrequency_sendwire);
        textviewDomestic_sendwire = view.findViewById(R.id.textviewDomestic_sendwire);
        textViewInternational_sendwire = view.findViewById(R.id.textViewInternational_sendwire);
        textViewCurrency_sendwire = view.findViewById(R.id.textViewCurrency_sendwire);
        linearLayoutInternationalCurrency_sendwire = view.findViewById(R.id.linearLayoutInternationalCurrency_sendwire);
        linearLayoutDomesticCurrency_sendwire = view.findViewById(R.id.linearLayoutDomesticCurrency_sendwire);
        spinnerInternationalCurrency_sendwire = view.findViewById(R.id.spinnerInternationalCurrency_sendwire);
        spinnerDomesticCurrency_sendwire = view.findViewById(R.id.spinnerDomesticCurrency_sendwire);

        textInputLayoutExpirationDate_sendwire = view.findViewById(R.id.textInputLayoutExpirationDate_sendwire);
        textViewFromAccError_sendwire = view.findViewById(R.id.textViewFromAccError_sendwire);
        textViewTorecipError_Sendwire = view.findViewById(R.id.textViewTorecipError_Sendwire);
        textViewCurrencyError_Sendwire = view.findViewById(R.id.textViewCurrencyError_Sendwire);
        textInputLayoutTransactionDate_Sendwire = view.findViewById(R.id.textInputLayoutTransactionDate_Sendwire);
        textViewFreqError_sendwire = view.findViewById(R.id.textViewFreqError_sendwire);
        textViewAvailableBalance_sendwire = view.findViewById(R.id.textViewAvailableBalance_sendwire);
        linearLayoutAvailableBalance_sendwire = view.findViewById(R.id.linearLayoutAvailableBalance_sendwire);


        // Start empty so the edit helpers and the loader can call contains, indexOf or add before
        // any data has arrived.
        recipientNamesList = new ArrayList<>();
        internationalRecipientNamesList = new ArrayList<>();
        accountNumberList = new ArrayList<>();
        bankNameList = new ArrayList<>();
        bankNumberList = new ArrayList<>();
        recipientIdList = new ArrayList<>();

        textInputLayoutAmount_sendwire = view.findViewById(R.id.textInputLayoutAmount_sendwire);
        // Reformats the input as a two-decimal amount on each change: every "$", "," and "." is
        // stripped, the digits are read as cents, and the result is written back. Typing 5 after
        // "12.34" gives "12.345", which becomes "12345" and then "123.45".
        enteredAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (view.getId()) {
                    case R.id.editTextTransferAmount:
                        enteredAmount.setTextColor(getResources().getColor(R.color.lightnavy));

                    case R.id.editTextAmountSendwire:
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (transferAmountError) {
                    if (!enteredAmount.getText().toString().trim().isEmpty()) {

                        // The watcher detaches itself before setText and reattaches afterwards;
                        // otherwise setText would call afterTextChanged again from inside itself.
                        enteredAmount.removeTextChangedListener(this);
                        String userInput = editable.toString().replaceAll("[$,.]", "");
                        Log.d("clean string: ", userInput);

                        // setScale(2) and then division by 100 with floor rounding, keeping scale
                        // 2: "12345" becomes 12345.00 and then 123.45.
                        BigDecimal parsed = new BigDecimal(userInput)
                                .setScale(2, BigDecimal.ROUND_FLOOR)
                                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);

                        // The US currency format adds "$" and grouping commas, as in "$12,345.67".
                        // Both are stripped next, so the field holds "12345.67", which
                        // Double.parseDouble accepts.
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US"))
                                .format(parsed);

                        String cleanString = formatted.replaceAll("[$,]", "");

                        enteredAmount.setText(cleanString);
                        enteredAmount.setSelection(cleanString.length());
                        enteredAmount.addTextChangedListener(this);

                        // Typing "0" yields "0.00", which sets sAmount to "" here and triggers the
                        // valid-amount error below.
                        if (Double.parseDouble(enteredAmount.getText().toString().trim()) <= 0.00) {
                            sAmount = "";
                        } else {
                            sAmount = enteredAmount.getText().toString().trim();
                        }

                        textInputLayoutAmount_sendwire.setErrorEnabled(false);

                    } else {
                        sAmount = "";
                    }
                }

                transferAmountError = true;

                // An amount of exactly "0.00" keeps its error; any other value clears the error,
                // including ones set by the submit limit checks.
                if (enteredAmount.getText().toString().trim().equalsIgnoreCase("0.00")) {
                    textInputLayoutAmount_sendwire.setError(getResources().getString(R.string.please_enter_validamount));
                } else {
                    textInputLayoutAmount_sendwire.setErrorEnabled(false);
                }

            }
        });
        // onCreateView sets the real click listener for this view after initViews returns, and
        // that one replaces this empty listener.
        textViewInternational_sendwire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Hides the error text of each field that now has a choice past the placeholder; it never
     * shows an error.
     */
    private void dismissOrShow() {
        if (spinnerFromAccountNo.getSelectedItemPosition() > 0) {
            textViewFromAccError_sendwire.setVisibility(View.GONE);

        }

        if (spinnerRecipientName.getSelectedItemPosition() > 0) {
            textViewTorecipError_Sendwire.setVisibility(View.GONE);

        }

        if (spinnerFrequency.getSelectedItemPosition() > 0) {
            textViewFreqError_sendwire.setVisibility(View.GONE);

        }
        if (linearLayoutInternationalCurrency_sendwire.getVisibility() == View.VISIBLE) {
            if (spinnerInternationalCurrency_sendwire.getSelectedItemPosition() > 0) {
                textViewCurrencyError_Sendwire.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Called from outside to start editing an existing wire. It stores the wire in the static
     * field, rebuilds the frequency lists and picks international mode when the beneficiary has a
     * non-empty country; editWireActivities fills the form on the next onResume.
     */
    public void editWire(WireActivitiesResponseData wireData, int pos) {
        Log.i(NavigationActivity.TAG, "editWire: invoked ");
        fromWireActivities = true;
        this.wireData = wireData;
        frequencyTypeList = new ArrayList<>(AccountTransferUtil.frequencies.keySet());
        frequencyTypeIds = new ArrayList<>(AccountTransferUtil.frequencies.values());
        domesticCurrencyList = new ArrayList<>();

        if (this.wireData.getBeneficiary().getCountry() != null && !this.wireData.getBeneficiary().getCountry().equals("")) {
            international = "international";
            domestic = "null";
        } else {
            domestic = "domestic";
            international = "null";
        }
    }

    /**
     * Called from outside to edit a saved recipient: marks the edit as pending and picks the mode
     * by country; editWireRecipient applies it on the next onResume.
     */
    public void editRecipientWire(WireRecipientResponseData wireRecipientData) {
        fromWireRecipents = true;
        this.wireRecipientData = wireRecipientData;
        if (this.wireRecipientData.getCountry() != null && !this.wireRecipientData.getCountry().equals("")) {
            international = "international";
            domestic = "null";
        } else {
            domestic = "domestic";
            international = "null";
        }
    }

    /**
     * Selects the recipient by name in the domestic names list, whose indexes match the spinner
     * only while the domestic adapter is attached; an unknown name leaves the selection unchanged.
     * It then shows the edit/delete panel and keeps the name in the hidden new-name field.
     */
    public void editWireRecipient(WireRecipientResponseData currentRecipient) {
        if (recipientNamesList.contains(currentRecipient.getBeneficiaryName())) {
            int from = recipientNamesList.indexOf(currentRecipient.getBeneficiaryName());
            spinnerRecipientName.setSelection(from);
        }
        wireRecipientEditDelete.setVisibility(View.VISIBLE);
        spinnerRecipientName.setVisibility(View.VISIBLE);
        txtNewRecipientName.setVisibility(View.GONE);
        txtNewRecipientName.setText(currentRecipient.getBeneficiaryName());


        if (currentRecipient.getCountry() != null && !currentRecipient.getCountry().equals("")) {
            currentRecipient.getCountry().equals("");
        }

        // Cleared so the edit is applied only once.
        fromWireRecipents = false;
    }

    /**
     * Fills the form from an existing wire. Each lookup selects a value only when it is found, and
     * any exception stops the remaining steps and is only printed.
     */
    public void editWireActivities(WireActivitiesResponseData wireData) {
        Log.i(NavigationActivity.TAG, "editWireActivitiesactivated: ");
        String from = "";
        try {
            String amount = enteredAmount.getText().toString();
            double sAmount = Double.parseDouble(wireData.getAmount());
            // "1500" becomes "1500.00" here; the amount watcher then strips the decimal mark,
            // whatever the locale, and writes back "1500.00".
            enteredAmount.setText(String.format("%.2f", sAmount));

            // The label is the type, "-", "*" and the last four digits taken by StringUtils.right,
            // so type "Checking" with a number ending 6789 gives "Checking-*6789". It selects an
            // account only if it equals a label built with CommonUtil.maskAccNo.
            from = wireData.getFromAccountType() + "-" + "*" + StringUtils.right(wireData.getFromAccount(), 4);
            if (accountNoList.contains(from)) {
                spinnerFromAccountNo.setSelection(accountNoList.indexOf(from));
            }
            // Here the mode follows the beneficiary flag, not the country that editWire used; a
            // flag that is neither value leaves the mode as it is.
            if (wireData.getBeneficiary().getFlag().toString().equalsIgnoreCase("false")) {
                domesticFields();
            }
            if (wireData.getBeneficiary().getFlag().toString().equalsIgnoreCase("true")) {
                internationalFields();
            }
            // Each name list is searched only for its own flag, so the index matches the adapter
            // the mode switch above just attached.
            if (recipientNamesList.contains(wireData.getBeneficiary().getBeneficiaryName()) && wireData.getBeneficiary().getFlag().toString().equalsIgnoreCase("false")) {
                spinnerRecipientName.setSelection(recipientNamesList.indexOf(wireData.getBeneficiary().getBeneficiaryName()));
            }
            if (internationalRecipientNamesList.contains(wireData.getBeneficiary().getBeneficiaryName()) && wireData.getBeneficiary().getFlag().toString().equalsIgnoreCase("true")) {
                spinnerRecipientName.setSelection(internationalRecipientNamesList.indexOf(wireData.getBeneficiary().getBeneficiaryName()));
            }
            // The frequency is matched first as an id, then as a label; both lists share the map's
            // order, so either index is the spinner position.
            if (frequencyTypeIds.contains(wireData.getScheduledInfo().getFrequency())) {
                spinnerFrequency.setSelection(frequencyTypeIds.indexOf(wireData.getScheduledInfo().getFrequency()));
            }
            if (frequencyTypeList.contains(wireData.getScheduledInfo().getFrequency())) {
                spinnerFrequency.setSelection(frequencyTypeList.indexOf(wireData.getScheduledInfo().getFrequency()));
            }
            // The currency is looked up in both lists; only a spinner whose list contains it
            // changes.
            if (domesticCurrencyList.contains(wireData.getCurrency())) {
                spinnerDomesticCurrency_sendwire.setSelection(domesticCurrencyList.indexOf(wireData.getCurrency()));
            }
            if (internationalCurrencyList.contains(wireData.getCurrency())) {
                spinnerInternationalCurrency_sendwire.setSelection(internationalCurrencyList.indexOf(wireData.getCurrency()));
            }
            // Dates are copied as the server sends them, without the padding or holiday check that
            // the pickers apply.
            transactionDate.setText(wireData.getScheduledInfo().getScheduledDate());
            editTextExpirationDateSendwire.setText(wireData.getScheduledInfo().getExpiryDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to domestic mode: highlights the domestic tab, rebuilds the recipient spinner from
     * flag-false beneficiaries and shows the domestic currency row. Unlike internationalFields, it
     * keeps the current form values.
     */
    private void domesticFields() {
        textviewDomestic_sendwire.setBackground(getResources().getDrawable(R.drawable.myaccounts_button));
        textViewInternational_sendwire.setBackground(getResources().getDrawable(R.drawable.roundedgrey_witheightdpradius));
        spinnerDomesticCurrency_sendwire.setSelection(0);
        domesticRecipientNamesList();
        textviewDomestic_sendwire.setTextColor(-1);
        textViewInternational_sendwire.setTextColor(-16777216);
        linearLayoutInternationalCurrency_sendwire.setVisibility(View.GONE);
        linearLayoutDomesticCurrency_sendwire.setVisibility(View.VISIBLE);
        domestic = "domestic";
        international = "null";
    }

    /**
     * Switches to international mode: highlights the international tab, rebuilds the recipient
     * spinner from flag-true beneficiaries, shows the international currency row and clears the
     * form.
     */
    private void internationalFields() {
        textviewDomestic_sendwire.setBackground(getResources().getDrawable(R.drawable.roundedgrey_witheightdpradius));
        textViewInternational_sendwire.setBackground(getResources().getDrawable(R.drawable.myaccounts_button));
        textViewInternational_sendwire.setTextColor(getResources().getColor(R.color.white));
        internationalRecipientNamesList();
        textviewDomestic_sendwire.setTextColor(-16777216);
        linearLayoutInternationalCurrency_sendwire.setVisibility(View.VISIBLE);
        linearLayoutDomesticCurrency_sendwire.setVisibility(View.GONE);
        international = "international";
        domestic = "null";
        clearFields();
    }


}
