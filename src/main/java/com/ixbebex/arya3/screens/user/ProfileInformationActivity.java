/*
 * Shows the signed-in customer's personal details (user name, email, mobile number and postal
 * address) from data that earlier screens left in static fields. onCreate binds the views and
 * shows or hides the bank-mail link by privilege. It then picks one of two data sources.
 * Credit-union members in the US get fields from CUAccountOverView's inquiry response, each
 * filtered by its own display flag. Everyone else gets every field from AccountsActivity's inquiry
 * response, and the saved "custName" preference supplies the user name in both paths.
 */
package com.ixbebex.arya3.screens.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.screens.mail.MainMailActivity;
import com.ixbebex.arya3.serverobjects.loginresponse.LoginResponse;

import java.util.Locale;

public class ProfileInformationActivity extends AppCompatActivity {

    private ImageButton imgActionBarBack;
    private String TAG ="ProfileInformationActivity";
    private TextView txtViewBarTitle,txtUserIDProfileInfo,txtEmailIDProfileInfo,txtMobileNumProfileInfo,tvPhysicalAddress,
            txtPhysicalAddrProfileInfo,txtMailSupport,tvUserId,tvMobileNumber,tvEmailAddress;
    private LoginResponse loginResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_information);

        // The user name comes from default shared preferences, not the login response; a missing
        // "custName" key yields null, which setText shows as empty text.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String name = prefs.getString("custName", null);

        // Must run before any view field is used below, because every TextView and the back button
        // stay null until initViews looks them up.
        initViews();

        txtViewBarTitle.setText("PERSONAL INFORMATION");

        // LoginActivity.loginResponse is read with no null checks, so this screen must only open
        // after login has filled the whole chain down to the bank-mail flag.
        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getBankMail() == false){

            txtMailSupport.setVisibility(View.GONE);
        }else{

            txtMailSupport.setVisibility(View.VISIBLE);
        }

        imgActionBarBack.setOnClickListener(view -> ProfileInformationActivity.this.finish());

        txtMailSupport.setOnClickListener(view -> {

            Intent intent = new Intent(ProfileInformationActivity.this, MainMailActivity.class);
            intent.putExtra("PROFILEACTIVITY",true);
            startActivity(intent);
            // Finishing here removes this screen from the back stack, so leaving the mail screen
            // does not return to it.
            finish();

        });

        StringBuilder sbPhysicalAddress;

        loginResponse = LoginActivity.loginResponse;

        // Both comparisons ignore case, so "cumember" with "us" also takes this filtered branch;
        // any other role or region falls to the else branch and its own data source.
        if(loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && loginResponse.getResponseData().getGeo()
                .equalsIgnoreCase("US")){

            // This branch reads CUAccountOverView.customerInquiryCIFresponse directly, so it must
            // already hold a response when this screen opens.
            String strCellNumber = CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCellPhoneNumberData().getPhoneNumber();

            // The number is formatted twice: once here with the platform's default formatting,
            // then again below with the device locale's country code, and that second result is
            // what appears on screen.
            String cellNumberCU = PhoneNumberUtils.formatNumber(strCellNumber);

            // Each viewPersonalInfo flag gates one field; when a flag is off, both the caption
            // view and the value view are hidden so no empty row remains.
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isUserName()) {

                txtUserIDProfileInfo.setText(name);
            } else {
                tvUserId.setVisibility(View.GONE);
                txtUserIDProfileInfo.setVisibility(View.GONE);
            }

            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isCellPhone()) {
                txtMobileNumProfileInfo.setText(PhoneNumberUtils.formatNumber(cellNumberCU, Locale.getDefault().getCountry()));
            } else {
                tvMobileNumber.setVisibility(View.GONE);
                txtMobileNumProfileInfo.setVisibility(View.GONE);
            }

            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isEmailId()) {
                txtEmailIDProfileInfo.setText(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getEmailAddress());
            } else {
                tvEmailAddress.setVisibility(View.GONE);
                txtEmailIDProfileInfo.setVisibility(View.GONE);
            }
            sbPhysicalAddress = new StringBuilder();

            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isAddressLine1()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getAddressLine1());
            }
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isAddressLine2()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getAddressLine2());
            }
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isCity()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getCity());
            }
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isState()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getState());
            }
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isZip()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getZip());
            }
            if (loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getViewPersonalInfo().isCountry()) {
                sbPhysicalAddress.append(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getDefaultAddress().getCountryCode());
            }
            txtPhysicalAddrProfileInfo.setText(sbPhysicalAddress.toString());

        }else {

            // Everyone outside the US credit-union case reads AccountsActivity.customerInquiry
            // instead, and no display flags are checked, so all four values are shown.
            String strCellNumber = AccountsActivity.customerInquiry.getResponseData().getCellPhoneNumberData().getPhoneNumber();

            String cellNumber = PhoneNumberUtils.formatNumber(strCellNumber);

            txtUserIDProfileInfo.setText(name);

            txtEmailIDProfileInfo.setText(AccountsActivity.customerInquiry.getResponseData().getEmailAddress());

            txtMobileNumProfileInfo.setText(PhoneNumberUtils.formatNumber(cellNumber, Locale.getDefault().getCountry()));

            txtPhysicalAddrProfileInfo.setText(AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine1() +
                    AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine2() +
                    AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getState() +
                    AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getZip());
        }

    }

    /**
     * Binds each view field by id from activity_profile_information, so it has to run after
     * setContentView; findViewById only finds views in the inflated layout.
     */
    private void initViews() {

        imgActionBarBack = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        txtViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);
        txtUserIDProfileInfo = (TextView) findViewById(R.id.txtUserIDProfileInfo);
        txtEmailIDProfileInfo = (TextView) findViewById(R.id.txtEmailIDProfileInfo);
        txtMobileNumProfileInfo = (TextView) findViewById(R.id.txtMobileNumProfileInfo);
        txtPhysicalAddrProfileInfo = (TextView) findViewById(R.id.txtPhysicalAddrProfileInfo);
        txtMailSupport = (TextView) findViewById(R.id.txtMailSupport);

        tvUserId = (TextView) findViewById(R.id.textViewuserID);
        tvEmailAddress = (TextView) findViewById(R.id.textViewEmailAddress);
        tvMobileNumber = (TextView) findViewById(R.id.textViewMobileNumber);
        tvPhysicalAddress = (TextView) findViewById(R.id.textViewPhysicalAddress);



    }
}
