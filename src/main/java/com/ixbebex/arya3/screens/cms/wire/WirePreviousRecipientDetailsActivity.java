/*
 * Shows the stored details of one earlier version of a wire recipient. onCreate looks up the
 * views, reads a parcelable recipient record from the intent, and copies its name, address,
 * special instruction, bank details, private flag, editor and update time into text views.
 * getConvertedtime reformats the update time and uses getDateSuffix to add an ordinal suffix to
 * the day.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WirePreviousRecipientDetailsActivity extends AppCompatActivity {

    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private LinearLayout linearLayoutPreviousEditHistory;
    /**
     * Recipient record taken from the intent; every detail text view is filled from it.
     */
    private WireRecipientResponseData wireRecipientListData;
    private TextView txtViewFullNameRecipientDetailsWire,txtViewAddressRecipientDetailsWire,
            txtViewCityRecipientDetailsWire,txtViewStateRecipientDetailsWire,txtViewZipRecipientDetailsWire
    ,txtViewSpecialInstrRecipientDetailsWire;
    private TextView txtViewAccountNumberRecipientBankDetailsWire,txtViewBankNumberRecipientBankDetailsWire;
    private TextView txtViewBankNameRecipientBankDetailsWire,txtViewPrivateRecipientBankDetailsWire;

    private TextView textViewOnDatePrevRecipDetailsWire, textViewEditedByPrevRecipDetailsWire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_previous_recipient_details);
        initViews();
        // Must run after initViews and before the setters below, which read this record and its
        // nested special-instruction and bank-info objects, so callers must supply the extra.
        getIntentData();
        txtViewFullNameRecipientDetailsWire.setText(wireRecipientListData.getBeneficiaryName());
        txtViewAddressRecipientDetailsWire.setText(wireRecipientListData.getAddressLine1());
        txtViewCityRecipientDetailsWire.setText(wireRecipientListData.getCity());
        txtViewStateRecipientDetailsWire.setText(wireRecipientListData.getState());
        txtViewZipRecipientDetailsWire.setText(wireRecipientListData.getZip());
        txtViewSpecialInstrRecipientDetailsWire.setText(wireRecipientListData.getSpecialInstruction().getInstruction1());
        txtViewAccountNumberRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getAccountNo());
        txtViewBankNumberRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getBankRoutingNo());
        txtViewBankNameRecipientBankDetailsWire.setText(wireRecipientListData.getRecipientBankInfo().getBankName());
        txtViewPrivateRecipientBankDetailsWire.setText(wireRecipientListData.getSetAsPrivate());
        textViewOnDatePrevRecipDetailsWire.setText(getConvertedtime(wireRecipientListData.getUpdatedOn()));
        textViewEditedByPrevRecipDetailsWire.setText(wireRecipientListData.getUserName());

        imgActionBarBack.setOnClickListener(view -> {
            setResult(15000);
            finish();
        });


        txtTitle.setText(getResources().getString(R.string.previousrecipientdetails_title));


    }

    /**
     * Assigns the record only when the intent carries the "wireRecipientHistoryData" extra;
     * otherwise the field keeps its current value.
     */
    private void getIntentData(){
        if (getIntent().hasExtra("wireRecipientHistoryData")) {
           wireRecipientListData = getIntent().getExtras().getParcelable("wireRecipientHistoryData");
        }
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        linearLayoutPreviousEditHistory = findViewById(R.id.linearLayoutPreviousEditRecipientDetailsWire);
        txtViewFullNameRecipientDetailsWire = findViewById(R.id.txtViewFullNamePrevRecipDetailsWire);
        txtViewAddressRecipientDetailsWire = findViewById(R.id.txtViewAddressPrevRecipDetailsWire);
        txtViewCityRecipientDetailsWire = findViewById(R.id.txtViewCityPrevRecipDetailsWire);
        txtViewStateRecipientDetailsWire = findViewById(R.id.txtViewStatePrevRecipDetailsWire);
        txtViewZipRecipientDetailsWire = findViewById(R.id.txtViewZipPrevRecipDetailsWire);
        txtViewSpecialInstrRecipientDetailsWire = findViewById(R.id.txtViewSpecialInstrPrevRecipDetailsWire);
        txtViewAccountNumberRecipientBankDetailsWire = findViewById(R.id.txtViewAccountNumberPrevRecipDetailsWire);
        txtViewBankNumberRecipientBankDetailsWire = findViewById(R.id.txtViewBankNumberPrevRecipDetailsWire);
        txtViewBankNameRecipientBankDetailsWire = findViewById(R.id.txtViewBankNamePrevRecipDetailsWire);
        txtViewPrivateRecipientBankDetailsWire = findViewById(R.id.txtViewPrivatePrevRecipDetailsWire);
        textViewOnDatePrevRecipDetailsWire = findViewById(R.id.textViewOnDatePrevRecipDetailsWire);
        textViewEditedByPrevRecipDetailsWire = findViewById(R.id.textViewEditedByPrevRecipDetailsWire);
    }

    /**
     * Parses a timestamp with milliseconds and formats it as day, short month, year and 12-hour
     * time, then inserts the day's suffix after the first two characters. For example, a time on
     * day 21 at 09:05 formats to "21 ... @ 09:05 AM" and becomes "21st ...". If parsing fails, the
     * input string is returned unchanged.
     */
    private String getConvertedtime(String time) {

        /* output like "06th Jun, 2017 @ 12:19 PM" */
        DateFormat outdate = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        Date dateObj = null;

        // Neither formatter sets a time zone or locale, so the input is read and printed in the
        // device's default zone, which keeps its clock time, and month names and AM/PM follow the
        // default locale.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        try {
            dateObj = sdf.parse(time);

        } catch (ParseException e) {

            e.printStackTrace();
        }
        if (dateObj != null) {
            String outdateString = outdate.format(dateObj);
            // The day pattern is zero-padded, so the first two characters are the day; for example
            // "03 ..." becomes "03rd ...".
            return outdateString.substring(0, 2) + getDateSuffix(outdateString.substring(0, 2)) + outdateString.substring(2);
        } else {
            return time;
        }

    }
    /**
     * Maps a two-digit day to its English ordinal suffix; 11, 12 and 13 fall to the default "th"
     * because only 01, 02, 03, 21, 22, 23 and 31 are listed.
     */
    private String getDateSuffix(String day) {
        switch (day) {
            case "01":
            case "21":
            case "31":
                return "st";
            case "02":
            case "22":
                return "nd";
            case "03":
            case "23":
                return "rd";
            default:
                return "th";
        }
    }
}
