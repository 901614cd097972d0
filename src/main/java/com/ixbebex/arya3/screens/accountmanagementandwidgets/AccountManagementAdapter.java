/*
 * Shows an account-management list of header rows (type 0) and account rows (type 1), and lets the
 * user hide or unhide accounts, add, edit or remove nicknames, and drag rows to reorder them.
 * Binding sets each account row's labels from its AccountsReorderData and attaches click
 * listeners; those listeners open dialogs or call updateHideShowStatus and updateNickname. Both
 * update methods wrap their JSON through JwtSecurity into data, data2 and data3 fields and post
 * with VolleyUtils. On success they change the item in mData, and also the static
 * StaticVariableAcccountsList.accountList or AccountsActivity.customerInquiryCopy. The progress
 * dialog and the current dialog's input views live in shared fields that each new dialog or
 * request overwrites.
 */
package com.ixbebex.arya3.screens.accountmanagementandwidgets;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.AccountsReorderAdapter;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.Nicknameresponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ItemTouchHelperAdapter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so every holder is cast by row type to
 * HeaderTypeViewHolder or ListTypeViewHolder; the annotation silences unchecked warnings.
 */
@SuppressWarnings(value = { "unchecked" })
public class AccountManagementAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {


    private static final String TAG = AccountManagementAdapter.class.getSimpleName();
    // The watcher class declares its own field with this name, and that inner field is the one its
    // validation reads.
    Boolean nickNameError = true;
    private final Context mcontext;
    // The constructor replaces this empty list with the caller's list reference, so swaps in
    // onItemMove and setter calls on its items change that same list.
    private List<AccountsReorderData> mData = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    // One field serves both request methods: each call creates a new dialog here, and each
    // callback dismisses whatever dialog the field holds when it runs.
    private ProgressDialog progressDialog;
    // Reassigned on every bind to the row being bound; later checks in the same bind read it.
    private AccountsReorderData object;
    // Overwritten each time the add dialog opens; that dialog's Add button reads the field, so it
    // sees the most recently opened dialog's input.
    private EditText editTextNickname;
    // Grows by string concatenation from its null default each time a blank nickname is rejected.
    private String sMessage;
    // Overwritten by both the add and the edit dialog; the watcher receives it as an argument
    // instead of reading the field.
    private TextInputLayout textInputLayoutNickname;

    public AccountManagementAdapter(Context context, List<AccountsReorderData> data) {
        mcontext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root;
        switch (viewType) {
            case 0: {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_reorder_header, parent, false);
                return new HeaderTypeViewHolder(root);
            }
            case 1: {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountscard_management, parent, false);
                return new ListTypeViewHolder(root);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        Log.d(TAG, "OnBindViewHolder invoked");

        object = mData.get(position);

        if (object != null) {
            switch (object.type) {
                case 0: {
                    AccountsReorderData header = mData.get(position);
                    ((HeaderTypeViewHolder) holder).txtAccountsReorderHeader.setText(header.getText());
                    break;
                }
                case 1: {
                    AccountsReorderData listItem = mData.get(position);
                    // The hide button shows only when the logged-in user's geo is "US" (any case);
                    // otherwise it is removed and the nickname button is centered.
                    // LoginActivity.loginResponse must already be set.
                    if (!LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US"))
                    {
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setVisibility(View.GONE);
                        ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setGravity(Gravity.CENTER);
                    }
                    else
                    {
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setVisibility(View.VISIBLE);
                    }
                    // The hidden flag picks the label: hidden accounts offer "UNHIDE" on the
                    // outlined background, visible ones offer "HIDE" in white on the filled
                    // background.
                    if (listItem.isAccHidden()) {
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setText("UNHIDE");
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setTextColor(R.color.colorPrimary);
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setBackgroundResource(R.drawable.myaccount_linearlayout);
                    } else {
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setText("HIDE");
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setTextColor(Color.WHITE);
                        ((ListTypeViewHolder) holder).textViewHideAccountManagement.setBackgroundResource(R.drawable.button_backgroud);
                    }
                    // A nickname counts as absent when it is null, the literal text "null" or
                    // empty; the row then shows the account type. For example, nickname "Savings"
                    // shows "Savings - " plus the account number masked by CommonUtil.maskAccNo,
                    // and the button switches to the edit label. The click listener later compares
                    // this label text to decide which dialog to open.
                    if (listItem.getNickName() == null || listItem.getNickName().equals("null") || listItem.getNickName().equals("")) {
                        ((ListTypeViewHolder) holder).textViewAccountNameAccountManagement.setText(listItem.getAccType() + " - " + CommonUtil.maskAccNo(listItem.getAccNo()));
                    } else {
                    ((ListTypeViewHolder) holder).textViewAccountNameAccountManagement.setText(listItem.getNickName() + " - " + CommonUtil.maskAccNo(listItem.getAccNo()));
                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setText(mcontext.getResources().getString(R.string.editnickname_accountmanagement));
                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setTextColor(mcontext.getResources().getColor(R.color.colorPrimary));
                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setBackground(mcontext.getResources().getDrawable(R.drawable.myaccount_linearlayout));
                }
                break;
                }
            }
        }

        if (object != null) {
            // Only account rows get listeners; each bind sets new listeners, replacing the ones
            // from the previous bind of this holder.
            if (object.type == 1) {
                ((ListTypeViewHolder) holder).textViewHideAccountManagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice follows the button's current text, not the data. The label
                        // flips at once, without waiting for the request's callback.
                        if (((ListTypeViewHolder) holder).textViewHideAccountManagement.getText().toString().equalsIgnoreCase("HIDE")) {
                            updateHideShowStatus(position, true);
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setText("UNHIDE");
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setTextColor(R.color.colorPrimary);
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setBackgroundResource(R.drawable.myaccount_linearlayout);
                        } else {
                            updateHideShowStatus(position, false);
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setText("HIDE");
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setTextColor(Color.WHITE);
                            ((ListTypeViewHolder) holder).textViewHideAccountManagement.setBackgroundResource(R.drawable.button_backgroud);
                        }
                    }
                });

                ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add label opens the dialog in add mode; the edit label, checked in
                        // the else-if below, opens it in edit mode.
                        if (((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.getText().toString().equalsIgnoreCase(mcontext.getResources().getString(R.string.addnickname_accountmanagement))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Add and edit share one layout; the visibility of its two
                            // RelativeLayout sections decides which buttons the user sees.
                            final View dialogView = inflater.inflate(R.layout.addnickname_customalertdialog, null);
                            final RelativeLayout relativeLayoutAddNicknameDialog = (RelativeLayout) dialogView.findViewById(R.id.relativeLayoutAddNicknameDialog);
                            final RelativeLayout relativeLayoutEditNickNameDialog = (RelativeLayout) dialogView.findViewById(R.id.relativeLayoutEditNickNameDialog);
                            final Button btnCancelAddNickNameCustomAlert = (Button) dialogView.findViewById(R.id.btnCancelAddNickNameCustomAlert);
                            final Button btnAddAddNickNameCustomAlert = (Button) dialogView.findViewById(R.id.btnAddAddNickNameCustomAlert);
                            editTextNickname = (EditText) dialogView.findViewById(R.id.editTextNicknameCustomAlert);
                            textInputLayoutNickname = (TextInputLayout) dialogView.findViewById(R.id.textInputLayoutNicknameCustomAlert);

                            relativeLayoutAddNicknameDialog.setVisibility(View.VISIBLE);
                            relativeLayoutEditNickNameDialog.setVisibility(View.GONE);

                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            // The transparent window background lets the layout's own shape show.
                            // Because the dialog is not cancelable, only its buttons close it.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            InputMethodManager mgr = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // SHOW_IMPLICIT only requests the soft keyboard; the system may
                            // decline to show it.
                            mgr.showSoftInput(editTextNickname, InputMethodManager.SHOW_IMPLICIT);


                            // The same EditText is passed as both the view and the field; its id
                            // selects the watcher's validation branch.
                            editTextNickname.addTextChangedListener(new NickNameTextWatcher(editTextNickname, editTextNickname, textInputLayoutNickname));
                            btnCancelAddNickNameCustomAlert.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i(TAG, "Cancel Button Invoked");
                                    alertDialog.dismiss();
                                }
                            });
                            btnAddAddNickNameCustomAlert.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The emptiness check uses the raw text, and the value is
                                    // trimmed only afterwards. For example, "  " passes the check,
                                    // trims to "", and updateNickname then takes its
                                    // empty-nickname branch.
                                    if (!editTextNickname.getText().toString().isEmpty()) {
                                        updateNickname(position, editTextNickname.getText().toString().trim());
                                        // The dialog closes as soon as the request starts; the
                                        // response arrives later through updateNickname's
                                        // callback.
                                        alertDialog.dismiss();
                                    } else if (editTextNickname.getText().toString().isEmpty()) {
                                        // On blank input the dialog stays open and the error shows
                                        // on the input layout.
                                        sMessage = sMessage + "NickName should not be blank..";
                                        textInputLayoutNickname.setError("Nickname should not be blank..");
                                    }
                                }
                            });
                        }
                        else if (((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.getText().toString().equalsIgnoreCase(mcontext.getResources().getString(R.string.editnickname_accountmanagement))) {
                            // Edit mode shows Cancel, Remove and Change instead of Add.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View dialogView = inflater.inflate(R.layout.addnickname_customalertdialog, null);
                            final RelativeLayout relativeLayoutAddNicknameDialog = (RelativeLayout) dialogView.findViewById(R.id.relativeLayoutAddNicknameDialog);
                            final RelativeLayout relativeLayoutEditNickNameDialog = (RelativeLayout) dialogView.findViewById(R.id.relativeLayoutEditNickNameDialog);


                            final Button btnCancelEditNickNameCustomAlert = (Button) dialogView.findViewById(R.id.btnCancelEditNickNameCustomAlert);
                            final Button btnRemoveNickname = (Button) dialogView.findViewById(R.id.btnRemoveNickname);
                            final Button btnChangeNicknamealert = (Button) dialogView.findViewById(R.id.btnChangeNicknamealert);
                            final EditText editTextNicknameCustomAlert = (EditText) dialogView.findViewById(R.id.editTextNicknameCustomAlert);
                            textInputLayoutNickname = (TextInputLayout) dialogView.findViewById(R.id.textInputLayoutNicknameCustomAlert);

                            relativeLayoutAddNicknameDialog.setVisibility(View.GONE);
                            relativeLayoutEditNickNameDialog.setVisibility(View.VISIBLE);

                            // The input is pre-filled with the row's current nickname, read from
                            // mData at the captured position.
                            editTextNicknameCustomAlert.setText(mData.get(position).getNickName());
                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.setCancelable(false);
                            // ADJUST_RESIZE lets the dialog window shrink when the keyboard opens,
                            // so its buttons stay visible.
                            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            alertDialog.show();
                            InputMethodManager mgr = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            mgr.showSoftInput(editTextNicknameCustomAlert, InputMethodManager.SHOW_IMPLICIT);

                            editTextNicknameCustomAlert.addTextChangedListener(new NickNameTextWatcher(editTextNicknameCustomAlert, editTextNicknameCustomAlert, textInputLayoutNickname));
                            btnCancelEditNickNameCustomAlert.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            btnRemoveNickname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removing sends an empty nickname. The button resets to the
                                    // add label and style right away, without waiting for the
                                    // server; the later notifyDataSetChanged rebinds from data.
                                    updateNickname(position, "");
                                    alertDialog.dismiss();
                                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setText(mcontext.getResources().getString(R.string.addnickname_accountmanagement));
                                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setTextColor(mcontext.getResources().getColor(R.color.white));
                                    ((ListTypeViewHolder) holder).textViewAddNicknameAccountManagement.setBackground(mcontext.getResources().getDrawable(R.drawable.myaccounts_button));

                                }
                            });
                            btnChangeNicknamealert.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i(TAG, "Change Button Invoked");
                                    // Like Add, this rejects only text that is fully empty before
                                    // trimming; the trimmed value is sent.
                                    if (!editTextNicknameCustomAlert.getText().toString().isEmpty()) {
                                        updateNickname(position, editTextNicknameCustomAlert.getText().toString().trim());
                                        alertDialog.dismiss();
                                    } else if (editTextNicknameCustomAlert.getText().toString().isEmpty()) {
                                        sMessage = sMessage + "NickName should not be blank..";
                                        textInputLayoutNickname.setError("Nickname should not be blank..");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    // Posts the hidden flag for the account at position. On success it stores the flag on the item
    // and updates the "Favorites" entry in the static account list.
    private void updateHideShowStatus(final int position, Boolean isHideStatus) {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.setMessage(mcontext.getResources().getString(R.string.loading_accountmanagementadapter));
        progressDialog.show();

        // The endpoint is built by appending to the BASE_URL string resource.
        String url = mcontext.getResources().getString(R.string.BASE_URL) + "account/updatehidestatus";

        final String accountNo;
        JSONObject jsonRequest = new JSONObject();
        final Boolean finalIsHideStatus = isHideStatus;
        final AccountsReorderData updatedAccountNickName;
        // Only an account row (type 1) supplies an account number and a target item; for any other
        // row both stay null.
        final AccountsReorderData positionItem = mData.get(position);
        if (positionItem != null) {
            if (positionItem.type == 1) {
                updatedAccountNickName = mData.get(position);
                accountNo = updatedAccountNickName.getAccNo();
            } else {
                accountNo = null;
                updatedAccountNickName = null;
            }
        } else {
            accountNo = null;
            updatedAccountNickName = null;
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
        JSONObject jsonParams = new JSONObject();
        try {

            jsonParams.accumulate("accountNo", accountNo);
            jsonParams.accumulate("isHideStatus", isHideStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameters are encoded with CommonUtil.encryptionKey into "data", and a SHA256 of
        // the same key goes into "data2"; "data3" comes from a string resource. Both request
        // methods build this same wrapper.
        String hashKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonParams); // Encrypted String
        String hashKey2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonRequest.accumulate("data", hashKey);
            jsonRequest.accumulate("data2", hashKey2);
            jsonRequest.accumulate("data3", mcontext.getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs asynchronously; exactly one of the two callbacks below finishes the
        // progress dialog.
        VolleyUtils.requestPostJSON(mcontext, url, jsonRequest, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // If the error body parses as ResponseFailed, the server's own message is shown;
                // otherwise the raw error text is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed == null) {
                    showAlert(message);
                } else {

                    showAlert(responseFailed.getResponseData().getMessage());
                }
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(Object response) {
                String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
                // The requested flag is stored on the mData item. The count below reads
                // StaticVariableAcccountsList.accountList, so the item is counted there only if
                // that list holds this same object.
                updatedAccountNickName.setAccHidden(finalIsHideStatus);

                int numberOfHideList = 0;

                // Every entry with the hidden flag set is counted, including the first entry
                // itself.
                for (AccountsReorderData listItem : StaticVariableAcccountsList.accountList) {
                    if (listItem.isAccHidden()) {
                        numberOfHideList++;
                    }
                }

                // Index 0 requires a non-empty list. Take [Favorites(hidden), A, B] and hide A:
                // the count is 2, so Favorites is set not hidden. Later unhide A: the count is 0,
                // so Favorites is set hidden again. The flag changes only when the first entry's
                // text is "Favorites" (any case).
                if (numberOfHideList == 0) {
                    if (StaticVariableAcccountsList.accountList.get(0).getText().equalsIgnoreCase("Favorites")) {
                        StaticVariableAcccountsList.accountList.get(0).setAccHidden(true);
                    }
                } else {
                    if (StaticVariableAcccountsList.accountList.get(0).getText().equalsIgnoreCase("Favorites")) {
                        StaticVariableAcccountsList.accountList.get(0).setAccHidden(false);
                    }
                }

                progressDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logged on every call; RecyclerView calls this often during layout.
        Log.i(TAG, "mData.size(): " + mData.size());
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row types other than 0 and 1 map to -1, which makes onCreateViewHolder return null.
        switch (mData.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap((mData), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap((mData), i, i - 1);
            }
        }
        // One move notification covers the whole run of swaps, and the method always returns true.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void onRowSelected(AccountsReorderAdapter.ListItemTypeHolder listItemTypeHolder) {
    }

    @Override
    public void onRowClear(AccountsReorderAdapter.ListItemTypeHolder listItemTypeHolder) {
    }

    // Validates the nickname input on every change, showing an error when it is empty and clearing
    // it otherwise. Its own flag is reset to true after each check and is never set false here, so
    // the check runs on every edit.
    class NickNameTextWatcher implements TextWatcher {
        Boolean nickNameError = true;
        private final View view;
        final EditText editTextNickname;
        final TextInputLayout textInputLayoutNickname;

        NickNameTextWatcher(View view, EditText editTextNickname, TextInputLayout textInputLayoutNickname) {
            this.view = view;
            this.editTextNickname = editTextNickname;
            this.textInputLayoutNickname = textInputLayoutNickname;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This branch only breaks, so per-character changes have no effect; validation waits
            // for afterTextChanged.
            switch (view.getId()) {
                case R.id.editTextNicknameCustomAlert:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both dialogs inflate the input with the editTextNicknameCustomAlert id, so this case
            // matches for either dialog.
            switch (view.getId()) {
                case R.id.editTextNicknameCustomAlert:
                    if (nickNameError) {
                        if (editTextNickname.getText().toString().isEmpty()) {
                            sMessage = sMessage + "NickName should not be blank..";
                            textInputLayoutNickname.setError("Nickname should not be blank..");
                        } else {
                            // Disabling the error removes the message and the space reserved for
                            // it under the input.
                            textInputLayoutNickname.setErrorEnabled(false);
                        }
                    }
                    nickNameError = true;
                    break;
            }
        }
    }

    // Shows a modal message with one Ok button; it is not cancelable, so only Ok dismisses it.
    private void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    // Posts the new nickname for the account at position; an empty string removes it. On status
    // 200 it shows the server's message and updates the item, the matching account in
    // AccountsActivity.customerInquiryCopy, and the displayed list.
    private void updateNickname(final int position, final String nickName) {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.setMessage(mcontext.getResources().getString(R.string.loading_accountmanagementadapter));
        progressDialog.show();

        // This endpoint sits under "user/", while the hide request goes to
        // "account/updatehidestatus".
        String url = mcontext.getResources().getString(R.string.BASE_URL) + "user/updatenickname";
        final AccountsReorderData updatedAccountNickName;
        final String accountNo;
        final AccountsReorderData positionItem = mData.get(position);
        if (positionItem != null) {
            if (positionItem.type == 1) {
                updatedAccountNickName = mData.get(position);
                accountNo = updatedAccountNickName.getAccNo();
            } else {
                accountNo = null;
                updatedAccountNickName = null;
            }
        } else {
            accountNo = null;
            updatedAccountNickName = null;
        }

        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonParams = new JSONObject();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
        try {
            // Besides the account number and nickname, this payload carries an isEncrypted flag
            // and CommonUtil.username.
            jsonParams.accumulate("isEncrypted", true);
            jsonParams.accumulate("userName", CommonUtil.username);
            jsonParams.accumulate("accountNo", accountNo);
            jsonParams.accumulate("nickName", nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hashKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonParams); // Encrypted String
        String hashKey2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonRequest.accumulate("data", hashKey);
            jsonRequest.accumulate("data2", hashKey2);
            jsonRequest.accumulate("data3", mcontext.getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(mcontext, url, jsonRequest, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed == null) {
                    showAlert(message);
                } else {

                    showAlert(responseFailed.getResponseData().getMessage());
                }
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(Object response) {
                String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
                // The decoded body is parsed as Nicknameresponse; only status 200 changes any
                // data.
                Nicknameresponse nicknameresponse = VolleyUtils.parseGsonResponse(decryptedResponse, Nicknameresponse.class);
                if (nicknameresponse.getStatus() == 200) {
                    showAlert(nicknameresponse.getResponseData().getMessage());

                    // An empty nickname makes the account name fall back to the account type;
                    // otherwise the nickname becomes both the nickname and the account name.
                    if (nickName.equals("") && nickName.length() == 0) {
                        updatedAccountNickName.setNickName(nickName);
                        updatedAccountNickName.setAccType(mData.get(position).getAccType());
                        updatedAccountNickName.setAccName(mData.get(position).getAccType());
                    } else {
                        if (updatedAccountNickName != null) {
                            updatedAccountNickName.setNickName(nickName);
                            updatedAccountNickName.setAccName(nickName);
                        }
                    }

                    // Finds the first account in AccountsActivity.customerInquiryCopy with the
                    // same number (any case) and sets its nickname, so that copy matches this
                    // screen.
                    for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
                        if (updatedAccountNickName.getAccNo().equalsIgnoreCase(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo())) {
                            AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].setNickName(nickName);
                            break;
                        }
                    }
                    // Rebinding every row re-runs the label logic in onBindViewHolder from the
                    // updated data.
                    notifyDataSetChanged();
                }

                // Dismissed for every parsed response, whether or not the status was 200.
                progressDialog.dismiss();
            }

        });
    }

    // Holds the account card's three text views: the name with masked number, the hide toggle and
    // the nickname button.
    class ListTypeViewHolder extends RecyclerView.ViewHolder {

        final TextView textViewAccountNameAccountManagement;
        final TextView textViewHideAccountManagement;
        final TextView textViewAddNicknameAccountManagement;

        ListTypeViewHolder(View itemView) {
            super(itemView);
            textViewAccountNameAccountManagement = itemView.findViewById(R.id.txtViewAccountNameAccountManagement);
            textViewAddNicknameAccountManagement = itemView.findViewById(R.id.txtViewAddNicknameAccountManagement);
            textViewHideAccountManagement = itemView.findViewById(R.id.txtViewHideAccountManagement);


        }
    }

    // Holds the single text view that shows a header row's text.
    class HeaderTypeViewHolder extends RecyclerView.ViewHolder {

        final TextView txtAccountsReorderHeader;

        HeaderTypeViewHolder(View headerTypeView) {
            super(headerTypeView);
            txtAccountsReorderHeader = headerTypeView.findViewById(R.id.txtAccountsReorderHeader);
        }
    }
}
