/*
 * Drives a remote check-deposit screen: the user picks a destination account, types an amount,
 * photographs both sides of the check and submits. onCreate fills four index-aligned account lists
 * from the cached inquiry and login responses and binds them to a spinner. Choosing an account
 * posts a start-transaction request, whose session id later requests reuse. Captures go through a
 * camera permission check to DepositCheckCaptureActivity, and the images come back through static
 * bitmaps on CheckCaptureResponse. depositCheck validates the form, processCheck uploads amount
 * and images, and a zero error code leads to acknowledgement, which opens the success screen and
 * resets the form.
 */
package com.ixbebex.arya3.screens.depositchecks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.CheckCaptureData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.AcknowledgementResponse;
import com.ixbebex.arya3.serverobjects.CheckCaptureResponse;
import com.ixbebex.arya3.serverobjects.StartTransactionResponseData;
import com.ixbebex.arya3.serverobjects.depositchecksuserthresholds.UserReviewThresholdsData;
import com.ixbebex.arya3.serverobjects.processcheckresponsedata.ProcessCheckResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainDepositChecksActivity extends NavigationActivity {
    private PopupWindow popupWindow;
    private LinearLayout linearLayoutPopUpWindow;
    private ImageButton imageButtonCross;
    private RelativeLayout relativeLayoutFrontOfCheck, relativeLayoutBackOfCheck, relativeLayout_entireDepositChecks;
    private LinearLayout linearLayoutImageViewFront, linearLayoutImageViewBack;
    private RelativeLayout relativeLayoutFront, relativeLayoutBack;
    private ImageView imageViewCheckFront, imageViewCheckBack, imageViewPreview;
    private Button btnFrontOfCheck, btnBackOfCheck;
    /**
     * Raw account numbers shown in the spinner. It is index-aligned with accStringList,
     * maskedSpinnerAccList and accCategory, so spinner position i picks entry i from each; index 0
     * is the placeholder.
     */
    private ArrayList acclist = new ArrayList();
    private EditText editTextAmountDepositChecks;
    private Spinner spinnerDepositCheckToAcc;
    private TextInputLayout textInputLayoutAmountDepositChecks;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * CAPTUREFRONT and CAPTUREBACK each serve three roles: permission request code, activity
     * request code and IMAGE_TYPE extra. That lets the permission and activity callbacks tell
     * which side of the check to handle.
     */
    private int CAPTUREFRONT = 0;
    private int CAPTUREBACK = 1;
    /**
     * Spinner labels in the form "type - masked number", or "nickname - masked number" for savings
     * and loan accounts.
     */
    private ArrayList accStringList = new ArrayList();
    private ArrayList maskedSpinnerAccList = new ArrayList();
    /**
     * Value sent as accountType when a session starts: the account type for CD and checking
     * accounts, the nickname for savings and loan accounts.
     */
    private ArrayList accCategory = new ArrayList();
    /**
     * Set to true once a discard is confirmed. From then on, emptying the amount field clears its
     * error instead of showing "Amount should not be blank".
     */
    private Boolean checkDiscard = false;
    /**
     * Gate read by afterTextChanged before it reformats or validates the amount; the watcher sets
     * it back to true after every change.
     */
    private Boolean amountDepositChecksError = true;
    private TextView txtViewDepositDepositChecks, txtViewAvailableBalanceDepositChecks;
    private String sAmount, sMessage;
    /**
     * Last spinner position reported by the listener, used only to highlight that row in the
     * drop-down; -1 means nothing has been selected yet, so no row is highlighted.
     */
    private int toAccountSelectedItem = -1;
    private static final String TAG = MainDepositChecksActivity.class.getSimpleName();
    private TextView textViewToAccountDepositChecks, txtViewDailyDepositAmount, txtViewMaxCheckNum;
    private static Bitmap frontBitMap;
    private static Bitmap backBitMap;
    /**
     * Spinner position chosen at start-up: the position of the account passed in by the caller, or
     * 0 for the placeholder.
     */
    private int index = 0;
    /**
     * Filled from the start-transaction response; processCheck and acknowledgement both read the
     * session id from it, so a deposit can only be sent after that response has arrived.
     */
    private StartTransactionResponseData startTransactionResponseData;
    private String selectedaccNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen's layout is inflated by hand and inserted at position 0 of activityContainer,
        // which the navigation base class provides, so findViewById in initViews can only resolve
        // views after this insertion.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater != null ? inflater.inflate(R.layout.activity_main_deposit_checks, null, false) : null;
        activityContainer.addView(contentView, 0);
        initViews();
        // The thresholds request runs in the background while the account lists are built below;
        // its response fills the limit labels later.
        userReviewThresholds();
        int length = AccountsActivity.customerInquiry.getResponseData().getCustomerTransferAccounts().length;
        // Each of the four lists starts with a placeholder entry so that spinner positions match
        // list indexes directly.
        acclist.add(0, "Select Account");
        maskedSpinnerAccList.add(0, "Select Account");
        accStringList.add(0, "Select Account");
        accCategory.add(0, "");
        // Each account whose type is enabled by the matching check-capture flag in the login
        // configuration adds one entry to all four lists, keeping them aligned. Example: with
        // checking and savings enabled and accounts [CHECKING, CD, SAVINGS], positions 1 and 2
        // become the checking and savings accounts and the CD account is skipped.
        for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckCapture().getShowCDAcc() && AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CD")) {
                // For CD and checking accounts, number and type are read from the login response's
                // accounts-access array at the same index i. That array is expected to be in the
                // same order as the customer accounts and at least as long.
                String fatchaccno = LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess().getAccountsAccess()[i].getAccountNo();
                String accountType = LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess().getAccountsAccess()[i].getAccountType();
                String maskedAccNo = CommonUtil.maskAccNo(fatchaccno);
                maskedSpinnerAccList.add(maskedAccNo);
                acclist.add(fatchaccno);
                accStringList.add(accountType + " - " + maskedAccNo);
                accCategory.add(accountType);
            }
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckCapture().getShowCheckingsAcc() && AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CHECKING")) {
                String fatchaccno = LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess().getAccountsAccess()[i].getAccountNo();
                String accountType = LoginActivity.loginResponse.getResponseData().getPrivileges().getAccess().getAccountsAccess()[i].getAccountType();
                String maskedAccNo = CommonUtil.maskAccNo(fatchaccno);
                maskedSpinnerAccList.add(maskedAccNo);
                acclist.add(fatchaccno);
                accStringList.add(accountType + " - " + maskedAccNo);
                accCategory.add(accountType);
            }
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckCapture().getShowSavingsAcc() && AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SAVINGS")) {
                // For savings accounts the number comes from the customer account itself, and the
                // nickname from CommonUtil.fetchNickName is used both in the label and as the
                // category sent to the server.
                String fatchaccno = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                String nickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                String maskedAccNo = CommonUtil.maskAccNo(fatchaccno);
                maskedSpinnerAccList.add(maskedAccNo);
                acclist.add(fatchaccno);
                accStringList.add(nickName + " - " + maskedAccNo);
                accCategory.add(nickName);
            }
            // Any of the five loan types qualifies. The entry is built as for savings, and
            // although the append order differs, each list still gains exactly one entry.
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckCapture().getShowLoanAcc() && (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("REAL_ESTATE_LOAN") ||
                    AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("INSTALLMENT_LOAN") ||
                    AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("COMMERCIAL_LOAN") ||
                    AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CONSTRUCTION_LOAN") ||
                    AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("USER_DEFINED_LOAN"))) {
                String fatchaccno = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                String nickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                String maskedAccNo = CommonUtil.maskAccNo(fatchaccno);
                acclist.add(fatchaccno);
                accStringList.add(nickName + " - " + maskedAccNo);
                maskedSpinnerAccList.add(maskedAccNo);
                accCategory.add(nickName);
            }
        }
        // Adapter over the label list; only drop-down rendering is overridden, to color the
        // selected row.
        ArrayAdapter<String> toAccountAdapter = new ArrayAdapter<String>(MainDepositChecksActivity.this, android.R.layout.simple_spinner_dropdown_item, accStringList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View convertView1 = super.getDropDownView(position, convertView, parent);
                TextView _view = (TextView) super.getView(position, convertView, parent);
                // Highlight the currently selected account, except the placeholder row
                if (position == toAccountSelectedItem) {
                    if (position != 0) {
                        convertView1.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        _view.setTextColor(getResources().getColor(R.color.white));
                    }

                }
                return convertView1;
            }

        };
        toAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDepositCheckToAcc.setAdapter(toAccountAdapter);
        // The extra must be a raw account number, because it is matched against acclist rather
        // than the masked labels.
        if (getIntent().hasExtra("clicked_accountnumber")) {
            index = acclist.indexOf(getIntent().getExtras().getString("clicked_accountnumber"));
        } else
            index = 0;
        spinnerDepositCheckToAcc.setSelection(index);
        spinnerDepositCheckToAcc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored before anything else so the next drop-down rendering highlights this row.
                toAccountSelectedItem = i;
                if (i != 0) {
                    textViewToAccountDepositChecks.setVisibility(View.VISIBLE);
                    // Every real selection starts a new server session for that account, so
                    // switching accounts replaces startTransactionResponseData when the new
                    // response arrives.
                    selectedaccNo = (String) acclist.get(i);
                    String accType = (String) accCategory.get(i);
                    startDepositTrans(selectedaccNo,accType);
                    txtViewAvailableBalanceDepositChecks.setVisibility(View.VISIBLE);
                    // The balance is looked up in customerInquiry by a case-insensitive number
                    // match and shown with two decimals; for example, an amount of "1234.5" is
                    // shown as "Available Balance 1234.50".
                    for (int j = 0; j < AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts().length; j++) {
                        if (AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[j].getAccountNo().equalsIgnoreCase(selectedaccNo)) {
                            float balanceavailableamt = Float.parseFloat(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[j].getAvailableBalance().getAmount());
                            txtViewAvailableBalanceDepositChecks.setText("Available Balance " + String.format("%.2f", balanceavailableamt));
                        }
                    }
                } else {
                    textViewToAccountDepositChecks.setVisibility(View.GONE);
                    txtViewAvailableBalanceDepositChecks.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Reformats the amount as the user types; see MyTextWatcher.
        editTextAmountDepositChecks.addTextChangedListener(new MyTextWatcher(editTextAmountDepositChecks));

        // Without camera permission, this requests it with CAPTUREFRONT as the request code, and
        // onRequestPermissionsResult then starts the capture. With permission, it starts the
        // capture screen for a result, unless the image_processor resource equals "CheckReco"
        // (ignoring case), in which case nothing is started here.
        btnFrontOfCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Button Clicked");
                Log.i(TAG, "Permission of camers: " + checkSelfPermission(Manifest.permission.CAMERA));
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREFRONT);
                else {
                    if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                        Intent intent = new Intent(MainDepositChecksActivity.this, DepositCheckCaptureActivity.class);
                        intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREFRONT);
                        startActivityForResult(intent, CAPTUREFRONT);
                    }
                }
            }
        });

        // Same flow as the front button, using CAPTUREBACK so the result is applied to the back
        // image.
        btnBackOfCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREBACK);
                else {
                    if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                        Intent intent = new Intent(MainDepositChecksActivity.this, DepositCheckCaptureActivity.class);
                        intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREBACK);
                        startActivityForResult(intent, CAPTUREBACK);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds every view field; it must run after the layout is added to activityContainer and
     * before any listener or click handler touches these fields.
     */
    private void initViews() {
        txtViewDailyDepositAmount = findViewById(R.id.txtViewDailyDepositAmount);
        txtViewMaxCheckNum = findViewById(R.id.txtViewMaxCheckNum);
        spinnerDepositCheckToAcc = findViewById(R.id.spinnerDepositCheckToAcc);
        txtViewAvailableBalanceDepositChecks = findViewById(R.id.txtViewAvailableBalanceDepositChecks);
        editTextAmountDepositChecks = findViewById(R.id.editTextAmountDepositChecks);
        imageViewCheckFront = findViewById(R.id.imageViewCheckFront);
        imageViewCheckBack = findViewById(R.id.imageViewCheckBack);
        btnFrontOfCheck = findViewById(R.id.btn_frontOfCheck);
        btnBackOfCheck = findViewById(R.id.btn_backOfCheck);
        linearLayoutPopUpWindow = (LinearLayout) findViewById(R.id.linearLayout_popUpWindow);
        imageButtonCross = (ImageButton) findViewById(R.id.imageButton_cross);
        relativeLayoutFrontOfCheck = (RelativeLayout) findViewById(R.id.relativeLayout_frontOfCheck);
        relativeLayoutBackOfCheck = (RelativeLayout) findViewById(R.id.relativeLayout_backOfCheck);
        linearLayoutImageViewFront = (LinearLayout) findViewById(R.id.linearLayoutImageViewFront);
        linearLayoutImageViewBack = (LinearLayout) findViewById(R.id.linearLayoutImageViewBack);
        relativeLayoutFront = (RelativeLayout) findViewById(R.id.relativeLayout_front);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeLayout_back);
        relativeLayout_entireDepositChecks = findViewById(R.id.relativeLayout_entireDepositChecks);
        txtViewDepositDepositChecks = findViewById(R.id.txtViewDepositDepositChecks);
        textInputLayoutAmountDepositChecks = findViewById(R.id.txtInputLayoutAmountDepositChecks);
        textViewToAccountDepositChecks = findViewById(R.id.textViewToAccountDepositChecks);
    }

    /**
     * The request code says which side asked for the camera, and only the first result is checked
     * because each request asks for the camera alone. On a grant, the matching capture starts,
     * with the same image_processor check as the buttons.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAPTUREFRONT) {
                if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                    Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                    intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREFRONT);
                    startActivityForResult(intent, CAPTUREFRONT);
                }
            } else if (requestCode == CAPTUREBACK) {
                if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                    Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                    intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREBACK);
                    startActivityForResult(intent, CAPTUREBACK);
                }
            }
        } else {
            // When the system says no rationale should be shown after a denial, the user is
            // pointed to the app's settings instead of being asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraAlert("Unable to Access Camera", "To enable go to Settings - Arya - Camera");
            }
        }
    }

    /**
     * Shows a non-cancelable alert whose only button just dismisses it, leaving the user on this
     * screen.
     */
    private void showCameraAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainDepositChecksActivity.this);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * A successful capture swaps the side's placeholder for its thumbnail and uses the bitmap the
     * capture screen left in CheckCaptureResponse as the background. That visibility change is
     * what depositCheck and discard later test to decide whether a side has been captured.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTUREFRONT) {
                relativeLayoutFront.setVisibility(View.GONE);
                linearLayoutImageViewFront.setVisibility(View.VISIBLE);
                Log.i(TAG,"frontbitmap not null"+(CheckCaptureResponse.frontBitmap!=null));
                BitmapDrawable ob = new BitmapDrawable(CheckCaptureResponse.frontBitmap);
                imageViewCheckFront.setBackground(ob);
            }
            if (requestCode == CAPTUREBACK) {
                relativeLayoutBack.setVisibility(View.GONE);
                linearLayoutImageViewBack.setVisibility(View.VISIBLE);
                Log.i(TAG,"rarebitmap not null"+(CheckCaptureResponse.rareBitmap!=null));
                BitmapDrawable ob = new BitmapDrawable(CheckCaptureResponse.rareBitmap);
                imageViewCheckBack.setBackground(ob);
            }
        }

        // A result code of 100 from any screen started here, checked whatever the request code,
        // fetches the deposit limits again.
        if (resultCode == 100) {
            userReviewThresholds();
        }
    }

    /**
     * Once a front image exists, it is shown full screen in a popup built from
     * CheckCaptureResponse.frontBitmap. Otherwise the permission-then-capture flow runs, here
     * without the image_processor check.
     */
    public void enlargeImageCheckFront(View view) {
        if (imageViewCheckFront.getBackground() != null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = null;
            if (layoutInflater != null) {
                customView = layoutInflater.inflate(R.layout.depositcheck_previewslideup, null);
            }
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A focusable popup takes key input, so the back key can close it as well as the cross
            // button.
            popupWindow.setFocusable(true);

            //set animation style for going upwards
            popupWindow.setAnimationStyle(R.anim.slide_up_account_transactions);

            if (customView != null) {
                imageViewPreview = customView.findViewById(R.id.imageView_preview);
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            imageViewPreview.setBackground(new BitmapDrawable(getResources(), CheckCaptureResponse.frontBitmap));
            popupWindow.update();
            // The root layout is used only as the window anchor; the popup fills the screen and is
            // centered with zero offsets.
            popupWindow.showAtLocation(relativeLayout_entireDepositChecks, Gravity.CENTER, 0, 0);
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREFRONT);
            else {
                Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREFRONT);
                startActivityForResult(intent, CAPTUREFRONT);
            }
        }
    }

    /**
     * Starts a new front capture even if one exists; the new result replaces the thumbnail in
     * onActivityResult.
     */
    public void retakeImageCheckFront(View view) {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREFRONT);
        else {
            if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREFRONT);
                startActivityForResult(intent, CAPTUREFRONT);
            }
        }
    }

    /**
     * Opens the back preview only when a back thumbnail exists, reusing the thumbnail's drawable
     * rather than the static bitmap.
     */
    public void enlargeImageCheckBack(View view) {
        if (imageViewCheckBack.getBackground() != null) {
            if (imageViewCheckBack.getBackground() != null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = null;
                if (layoutInflater != null) {
                    customView = layoutInflater.inflate(R.layout.depositcheck_previewslideup, null);
                }
                popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);

                //set animation style for going upwards
                popupWindow.setAnimationStyle(R.anim.slide_up_account_transactions);

                if (customView != null) {
                    imageViewPreview = customView.findViewById(R.id.imageView_preview);
                }
                imageViewPreview.setBackground(imageViewCheckBack.getBackground());
                popupWindow.update();
                popupWindow.showAtLocation(relativeLayout_entireDepositChecks, Gravity.CENTER, 0, 0);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREBACK);
                else {
                    Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                    intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREBACK);
                    startActivityForResult(intent, CAPTUREBACK);
                }
            }
        }
    }

    public void retakeImageCheckBack(View view) {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREBACK);
        else {
            if (!(getResources().getString(R.string.image_processor).equalsIgnoreCase("CheckReco"))) {
                Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREBACK);
                startActivityForResult(intent, CAPTUREBACK);
            }
        }
    }

    /**
     * Closes the preview; a preview method must have created popupWindow before this handler runs.
     */
    public void imageButtonCross(View view) {
        popupWindow.setAnimationStyle(R.anim.slide_down_account_transactions);
        popupWindow.dismiss();
    }

    /**
     * Same as enlargeImageCheckFront except that the preview reuses the thumbnail's drawable
     * rather than the static bitmap.
     */
    public void imageViewCheckFront(View view) {
        if (imageViewCheckFront.getBackground() != null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = null;
            if (layoutInflater != null) {
                customView = layoutInflater.inflate(R.layout.depositcheck_previewslideup, null);
            }
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);

            //set animation style for going upwards
            popupWindow.setAnimationStyle(R.anim.slide_up_account_transactions);

            if (customView != null) {
                imageViewPreview = customView.findViewById(R.id.imageView_preview);
            }
            imageViewPreview.setBackground(imageViewCheckFront.getBackground());
            popupWindow.update();
            popupWindow.showAtLocation(relativeLayout_entireDepositChecks, Gravity.CENTER, 0, 0);
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREFRONT);
            else {
                Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREFRONT);
                startActivityForResult(intent, CAPTUREFRONT);
            }
        }
    }

    /**
     * Opens the back preview when a back thumbnail exists; otherwise starts a back capture after
     * the permission check.
     */
    public void imageViewCheckBack(View view) {
        if (imageViewCheckBack.getBackground() != null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = null;
            if (layoutInflater != null) {
                customView = layoutInflater.inflate(R.layout.depositcheck_previewslideup, null);
            }
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);

            //set animation style for going upwards
            popupWindow.setAnimationStyle(R.anim.slide_up_account_transactions);

            if (customView != null) {
                imageViewPreview = customView.findViewById(R.id.imageView_preview);
            }
            imageViewPreview.setBackground(imageViewCheckBack.getBackground());
            popupWindow.update();
            popupWindow.showAtLocation(relativeLayout_entireDepositChecks, Gravity.CENTER, 0, 0);
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTUREBACK);
            else {
                Intent intent = new Intent(this, DepositCheckCaptureActivity.class);
                intent.putExtra(CheckCaptureData.IMAGE_TYPE, CAPTUREBACK);
                startActivityForResult(intent, CAPTUREBACK);
            }
        }
    }

    /**
     * Prompts only if there is something to lose: an amount, a chosen account, or either side
     * captured (its placeholder hidden). With a blank form, the call does nothing.
     */
    public void discard(View view) {
        if (!(editTextAmountDepositChecks.getText().toString().isEmpty()) ||
                spinnerDepositCheckToAcc.getSelectedItemPosition() > 0 ||
                relativeLayoutFront.getVisibility() == View.GONE || relativeLayoutBack.getVisibility() == View.GONE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainDepositChecksActivity.this);
            builder.setMessage("Are you sure you want to discard?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before the amount is cleared, because setText("") runs the watcher,
                    // which then clears the error instead of reporting a blank amount.
                    checkDiscard = true;
                    imageViewCheckFront.setBackground(null);
                    imageViewCheckBack.setBackground(null);
                    linearLayoutImageViewFront.setVisibility(View.GONE);
                    linearLayoutImageViewBack.setVisibility(View.GONE);
                    relativeLayoutFront.setVisibility(View.VISIBLE);
                    relativeLayoutBack.setVisibility(View.VISIBLE);
                    editTextAmountDepositChecks.setText("");
                    // Moving the spinner to the placeholder hides the account label and balance
                    // through the selection listener.
                    spinnerDepositCheckToAcc.setSelection(0);
                    editTextAmountDepositChecks.setHint("Amount");
                    editTextAmountDepositChecks.setHintTextColor(Color.GRAY);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * A tap outside the focused text field clears its focus and hides the keyboard. The event is
     * still passed on, so the tapped view receives it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                // The tap is tested with raw screen coordinates against the field's visible
                // rectangle.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : 1234546789");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Watches one view and compares its id in each callback, so all the work below runs only for
     * the amount field.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            Log.i(TAG, "beforeTextChanged() invoked.");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "onTextChanged() invoked.");
            if (view.getId() == R.id.editTextAmountDepositChecks) {
                editTextAmountDepositChecks.setTextColor(getResources().getColor(R.color.lightnavy));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "afterTextChanged() invoked.");
            if (view.getId() == R.id.editTextAmountDepositChecks) {
                if (amountDepositChecksError) {
                    if (!(editTextAmountDepositChecks.getText().toString().isEmpty())) {
                        // Reformat the typed digits as an amount with two decimals
                        editTextAmountDepositChecks.removeTextChangedListener(this);
                        // Every keystroke rebuilds the value from its digits alone, filling from
                        // the cents upward. Example: typing 5 after "12.34" gives "12.345", which
                        // becomes "12345", then 123.45 after dividing by 100, then "$123.45", then
                        // "123.45". Only digits may remain after stripping, or the BigDecimal
                        // constructor throws NumberFormatException.
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        // setScale(2) followed by divide with the dividend's scale keeps exactly
                        // two decimals, so "5" becomes 0.05.
                        BigDecimal parsed = new BigDecimal(cleanString)
                                .setScale(2, BigDecimal.ROUND_FLOOR)
                                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                        // The formatter adds a dollar sign and thousands commas, which are removed
                        // so the field holds a plain number such as "1234.56".
                        formatted = formatted.replaceAll("[$,]", "");
                        // setText runs while this watcher is removed, so the reformatting does not
                        // re-enter afterTextChanged; the cursor is then moved to the end so the
                        // next digit appends.
                        editTextAmountDepositChecks.setText(formatted);
                        editTextAmountDepositChecks.setSelection(formatted.length());
                        editTextAmountDepositChecks.addTextChangedListener(this);
                        // A value that parses to zero or less, such as "0.00", leaves sAmount
                        // empty.
                        if (Double.parseDouble(editTextAmountDepositChecks.getText().toString()) <= 0) {
                            sAmount = "";
                        } else {
                            sAmount = editTextAmountDepositChecks.getText().toString();
                        }
                        textInputLayoutAmountDepositChecks.setErrorEnabled(false);
                    } else if (checkDiscard) {
                        textInputLayoutAmountDepositChecks.setErrorEnabled(false);
                        sAmount = "";
                    } else {
                        // A blank amount with no discard pending shows an inline error on the text
                        // input layout.
                        sMessage = sMessage + "Amount should not be blank";
                        textInputLayoutAmountDepositChecks.setError("Amount should not be blank");
                        sAmount = "";
                    }
                }
                amountDepositChecksError = true;
            }
        }
    }

    /**
     * Opens a deposit session for the chosen account while a non-cancelable progress dialog blocks
     * the screen. On failure, the alert's OK button finishes this activity.
     */
    private void startDepositTrans(String accNo,String acctype) {
        final ProgressDialog mDialog = new ProgressDialog(MainDepositChecksActivity.this);
        mDialog.setCancelable(false);
        mDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
        mDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "rdc/deposit/startTransaction";
        JSONObject mJsonObj = new JSONObject();
        try {
            mJsonObj.accumulate("accountNumber", accNo);
            mJsonObj.accumulate("accountType", acctype);
            // deviceMake is the manufacturer alone, deviceVersion is manufacturer plus model, and
            // the OS version is the SDK level as text, for example "33".
            mJsonObj.accumulate("deviceMake", getManufacturer());
            mJsonObj.accumulate("deviceVersion", getPlatform());
            mJsonObj.accumulate("operatingSystem", "ANDROID");
            mJsonObj.accumulate("operatingSystemVersion", getSystemVersion());
            mJsonObj.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Call Encryption code
        String encryptedJSONString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, mJsonObj);
        String sha256Key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject request = new JSONObject();
        try {
            request.accumulate("data", encryptedJSONString);
            request.accumulate("data2", sha256Key);
            request.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }

        VolleyUtils.requestPostJSON(MainDepositChecksActivity.this, url, request, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                mDialog.dismiss();
                showAlert("Error", message, "open");
            }

            @Override
            public void onResponse(Object response) {

                String decryptJSON = JwtSecurity.decodeToJSON("", response.toString());

                mDialog.dismiss();
                String amount = editTextAmountDepositChecks.getText().toString().trim();
                // Saved for processCheck and acknowledgement, which both need its session id.
                startTransactionResponseData = VolleyUtils.parseGsonResponse(decryptJSON, StartTransactionResponseData.class);
            }
        });
    }


    /**
     * The local position is read fresh from the spinner. A submit needs a real account, a
     * non-empty amount and visible thumbnails for both sides; otherwise each missing item is
     * reported separately, so several toasts can appear at once.
     */
    public void depositCheck(View view) {
        int toAccountSelectedItem = spinnerDepositCheckToAcc.getSelectedItemPosition();
        if (toAccountSelectedItem != 0 && !(editTextAmountDepositChecks.getText().toString().isEmpty())
                && linearLayoutImageViewFront.getVisibility() != View.GONE && linearLayoutImageViewBack.getVisibility() != View.GONE) {
            processCheck();
        } else {
            if (editTextAmountDepositChecks.getText().toString().isEmpty()) {
                textInputLayoutAmountDepositChecks.setError("Amount should not be blank");
            }
            if (toAccountSelectedItem == 0)
                Toast.makeText(MainDepositChecksActivity.this, "Select Account", Toast.LENGTH_SHORT).show();
            if (linearLayoutImageViewFront.getVisibility() == View.GONE)
                Toast.makeText(MainDepositChecksActivity.this, "Capture Front of Check", Toast.LENGTH_SHORT).show();
            if (linearLayoutImageViewBack.getVisibility() == View.GONE)
                Toast.makeText(MainDepositChecksActivity.this, "Capture Back of Check", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the deposit in the session opened by startDepositTrans, so the start-transaction
     * response must have arrived or reading the session id fails.
     */
    private void processCheck() {

        final ProgressDialog mDialog = new ProgressDialog(MainDepositChecksActivity.this);
        mDialog.setCancelable(false);
        mDialog.setMessage(getResources().getString(R.string.processing_check));
        mDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "rdc/deposit/processCheck";
        JSONObject mJsonObj = new JSONObject();
        try {

            mJsonObj.accumulate("sessionId",startTransactionResponseData.getResponseData().getSessionId());
            // The amount goes as the field's formatted text, for example "123.45", not as sAmount.
            mJsonObj.accumulate("amount",editTextAmountDepositChecks.getText().toString());
            // Both sides are sent as Base64 JPEG text built from the static bitmaps the capture
            // screen filled.
            mJsonObj.accumulate("frontImage",convertBitmapToString(CheckCaptureResponse.frontBitmap));
            mJsonObj.accumulate("rearImage",convertBitmapToString(CheckCaptureResponse.rareBitmap));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Call Encryption code
        String encryptedJSONString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, mJsonObj);
        String sha256Key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject request = new JSONObject();
        try {
            request.accumulate("data", encryptedJSONString);
            request.accumulate("data2", sha256Key);
            request.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }

        VolleyUtils.requestPostJSON(MainDepositChecksActivity.this, url, request, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                mDialog.dismiss();
                showAlert("Error", message, "open");

            }

            @Override
            public void onResponse(Object response) {

                String decryptJSON = JwtSecurity.decodeToJSON("", response.toString());

                mDialog.dismiss();
                ProcessCheckResponseData processCheckResponseData = VolleyUtils.parseGsonResponse(decryptJSON, ProcessCheckResponseData.class);
                if (processCheckResponseData != null){

                    // Error code "0" moves on to the acknowledgement step; any other code shows
                    // the server's description, and its OK button finishes this activity.
                    if (processCheckResponseData.getResponseData().getErrorCode().equalsIgnoreCase("0")){
                        acknowledgement();
                    }else
                        showAlert("Error", processCheckResponseData.getResponseData().getErrorDesc(), "open");
                }
            }
        });
    }

    /**
     * Confirms the processed deposit for the same session and receives the confirmation id shown
     * on the success screen.
     */
    private void acknowledgement(){
        final ProgressDialog mDialog = new ProgressDialog(MainDepositChecksActivity.this);
        mDialog.setCancelable(false);
        mDialog.setMessage("Please wait...");
        mDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "rdc/deposit/acknowledgeDeposit";
        JSONObject mJsonObj = new JSONObject();
        try {

            mJsonObj.accumulate("sessionId", startTransactionResponseData.getResponseData().getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Call Encryption code
        String encryptedJSONString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, mJsonObj);
        String sha256Key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject request = new JSONObject();
        try {
            request.accumulate("data", encryptedJSONString);
            request.accumulate("data2", sha256Key);
            request.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }

        VolleyUtils.requestPostJSON(MainDepositChecksActivity.this, url, request, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                mDialog.dismiss();
                showAlert("Error", message, "open");
            }

            @Override
            public void onResponse(Object response) {

                String decryptJSON = JwtSecurity.decodeToJSON("", response.toString());

                mDialog.dismiss();
                AcknowledgementResponse acknowledgementResponse = VolleyUtils.parseGsonResponse(decryptJSON, AcknowledgementResponse.class);

                // The account number and amount are read from the spinner and field before the
                // reset below clears them; moving that reset above these lines would pass the
                // placeholder and an empty amount.
                Intent intent = new Intent(MainDepositChecksActivity.this, CheckDepositSuccessfulActivity.class);
                intent.putExtra("confirmationID", acknowledgementResponse.getResponseData().getConfirmationId());
                intent.putExtra("accountNo", acclist.get(spinnerDepositCheckToAcc.getSelectedItemPosition())+"");
                intent.putExtra("amount", editTextAmountDepositChecks.getText().toString().trim());
                // Request code 0 equals CAPTUREFRONT, so whatever the success screen returns is
                // handled by the same onActivityResult branches as a front capture.
                startActivityForResult(intent, 0);


                // Returns the form to its start state, as a confirmed discard does, so another
                // check can be deposited.
                imageViewCheckFront.setBackground(null);
                imageViewCheckBack.setBackground(null);
                linearLayoutImageViewFront.setVisibility(View.GONE);
                linearLayoutImageViewBack.setVisibility(View.GONE);
                relativeLayoutFront.setVisibility(View.VISIBLE);
                relativeLayoutBack.setVisibility(View.VISIBLE);
                editTextAmountDepositChecks.setText("");
                spinnerDepositCheckToAcc.setSelection(0);
                editTextAmountDepositChecks.setHint("Amount");
                editTextAmountDepositChecks.setHintTextColor(Color.GRAY);
            }
        });
    }

    private void showDiscardAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainDepositChecksActivity.this);
        builder.setMessage("Are you sure you want to discard this deposit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Shows a transparent-background success dialog and closes it after 2250 ms using a Handler on
     * the calling thread's looper. The isShowing check skips dismissing a dialog that is already
     * closed.
     */
    private void showAlert() {
        final AlertDialog al = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_stoppayment_successful, null);

        TextView textView = (TextView) dialogView.findViewById(R.id.txtSuccessMsg);

        textView.setText("Deposit has been successfully processed");
        al.setView(dialogView);
        al.setCancelable(false);
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        al.show();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (al.isShowing()) {
                    al.dismiss();
                }
            }
        }, 2250);
    }

    /**
     * Compresses the bitmap to JPEG at the quality given by the compression_ratio integer resource
     * (0 to 100 for Bitmap.compress) and Base64-encodes the bytes. A null bitmap returns null.
     */
    private String convertBitmapToString(Bitmap image) {
        String res = null;
        if (image != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, this.getResources().getInteger(R.integer.compression_ratio), stream);
            byte[] imageBytes = stream.toByteArray();
            // Base64.DEFAULT splits the output into lines with newline characters.
            res = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            try {
                stream.close();
            } catch (IOException e) {
                Log.v(TAG, "unable to convert to base64", e);
            }

        }
        return res;
    }

    /**
     * Fetches per-check and daily deposit limits with an empty encoded payload, using the same
     * wrapper as the other requests. Both onCreate and a result code of 100 call this, so the
     * labels are refreshed each time.
     */
    private void userReviewThresholds() {
        final ProgressDialog progressDialog = new ProgressDialog(MainDepositChecksActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching details please wait...");
        progressDialog.show();
        String serverUrl = getResources().getString(R.string.BASE_URL) + "rdc/deposit/userReviewThresholds";
        JSONObject jsonObject = new JSONObject();
        String encryptionJSONString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String sha256key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject data = new JSONObject();
        try {
            data.accumulate("data", encryptionJSONString);
            data.accumulate("data2", sha256key);
            data.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
        }
        VolleyUtils.requestPostJSON(MainDepositChecksActivity.this, serverUrl, data, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An unreachable network closes every activity in the task when OK is pressed; any
                // other error closes only this screen.
                if (message.equalsIgnoreCase("Network not reachable"))
                    showAlert("", message, "close");
                else
                    showAlert("", message, "open");
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String responseData = JwtSecurity.decodeToJSON("", response.toString());
                UserReviewThresholdsData thresholdsData = VolleyUtils.parseGsonResponse(responseData, UserReviewThresholdsData.class);
                if (thresholdsData != null) {
                    // The raw per-check value is set first, so a value matching neither test
                    // below, such as "1,000", still appears unchanged.
                    txtViewMaxCheckNum.setText(thresholdsData.getResponseData().getPerCheckLimit());
                    char[] chars = thresholdsData.getResponseData().getDailyAvailableLimit().toCharArray();
                    // A value containing "&" is shown as the infinity sign. Only digits are
                    // accepted for the per-check limit, while the daily limit also allows a dot,
                    // so "2500.00" is shown as is.
                    if (thresholdsData.getResponseData().getPerCheckLimit().contains("&")) {
                        txtViewMaxCheckNum.setText("\u221E");
                    } else if (thresholdsData.getResponseData().getPerCheckLimit().matches("[0-9]+")) {
                        txtViewMaxCheckNum.setText(thresholdsData.getResponseData().getPerCheckLimit());
                    }
                    if (thresholdsData.getResponseData().getDailyAvailableLimit().contains("&")) {
                        txtViewDailyDepositAmount.setText("\u221E");
                    } else if (thresholdsData.getResponseData().getDailyAvailableLimit().matches("[0-9.]+")) {
                        txtViewDailyDepositAmount.setText(thresholdsData.getResponseData().getDailyAvailableLimit());
                    }
                }
            }
        });
    }

    /**
     * Every caller's alert ends the screen when OK is pressed: type "close" calls finishAffinity,
     * and any other type calls finish.
     */
    private void showAlert(String title, String message, String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainDepositChecksActivity.this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                (dialog, which) -> {
                    if (type.equals("close")) {
                        finishAffinity();
                    } else {
                        finish();
                    }
                });

        builder.show();
        Log.d("in show alert", "completed");
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Gives manufacturer and model joined by a space; startDepositTrans sends it as deviceVersion.
     */
    private String getPlatform() {
        return android.os.Build.MANUFACTURER
                + " "
                + android.os.Build.MODEL;
    }

    /**
     * Returns the numeric API level rather than the release name.
     */
    private String getSystemVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }
}
