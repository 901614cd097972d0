/*
 * Displays the user's mail inbox as a selectable list, loads its messages from the server and
 * moves selected messages to trash. onResume (when MailUtil.PRESENT_FRAGMENT is 1) and
 * onActivityResult call getInboxData. Its POST response is decoded by updateInboxMessagesonUI into
 * MailInboxData rows, which are appended to the static inboxList that MailInBoxAdapter displays.
 * Selection is held both in each item's selected flag and in the adapter, so the button handlers
 * update the two together and show or hide the selection preview bar. deleteSelectedMail uses the
 * adapter's selected positions as indices into inboxList, posts their message ids, and on success
 * clears everything and fetches again.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailInboxData;
import com.ixbebex.arya3.serverobjects.deleteMailResponse.DeleteMailResponse;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.MailInboxResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps view references filled in by initViews, a per-instance sort flag, and two static fields
 * (inboxList and mailInboxResponse) that hold the rows and the raw response of the most recent
 * fetch.
 */
public class MailMessagesFragment extends Fragment {
    private static final String TAG = "MailMessagesFragment";
    private TextView txtViewNoMessagesLabel;
    private TextView txtViewSelectedMailCount, txtViewSort;
    private CheckBox chBoxSelectAllMails;
    private RelativeLayout selectedMailPreview;
    private Button btnViewAll, btnSelectAll, btnDeleteSelectedMails, btnClearSelectedMail, btnSearchTrashMails;
    /**
     * Starts true and is inverted on every tap of the sort label.
     */
    private boolean dateAscending = true;
    private ImageView imgDeleteSeleted;
    private RecyclerView recyclerViewMailInbox;

    private List<MailInboxData> copyinboxList;
    /**
     * Public and static, so the list outlives a single fragment instance. It is the same list
     * object passed to every MailInBoxAdapter created here, so clearing or refilling it changes
     * what the adapter shows once the adapter is notified.
     */
    public static List<MailInboxData> inboxList = new ArrayList<>();
    /**
     * Last parsed inbox response; sortData reverses its array together with inboxList so the two
     * stay in the same order.
     */
    public static MailInboxResponse mailInboxResponse;
    private MailInBoxAdapter mailInBoxAdapter;
    private MailInBoxAdapter.CheckListener checkListener;
    /**
     * Created empty in onCreateView; getSelectedRemovableItems turns its keys into a list.
     */
    private SparseBooleanArray removableItems;
    private TextView txtUnreadCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_messages_fragment, container, false);
        removableItems = new SparseBooleanArray();
        // The static list may still hold rows from an earlier instance, so it is emptied before
        // the adapter is built on it.
        inboxList.clear();
        initViews(view);
        // Asks for confirmation first; deleteSelectedMail runs only on PROCEED.
        btnDeleteSelectedMails.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage("Do you want to delete the selected messages?");
            builder.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("btn Delete Selected", "called");
                    deleteSelectedMail();
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // With cancel disabled, a back press or outside tap does not close the dialog, so only
            // PROCEED or CANCEL ends it.
            builder.setCancelable(false);
            builder.show();
        });
        btnSelectAll.setOnClickListener(v -> {
            Log.d("BtnSelectAll", "invoked");
            // The button works as a toggle driven by its own label: the "SELECT ALL" label selects
            // everything and relabels the button, and any other label clears the selection.
            if (btnSelectAll.getText().toString().trim().equals("SELECT ALL")) {
                Log.d("BtnSelectAll", "invoked>>SelectAll" + inboxList.size());
                for (int i = 0; i < inboxList.size(); i++) {
                    inboxList.get(i).setSelected(true);
                }
                // Each item's selected flag is set before the adapter is refreshed and told to
                // select, so the selected-items list read next reflects the whole list.
                mailInBoxAdapter.notifyDataSetChanged();
                mailInBoxAdapter.setSelected();
                List<Integer> selectedItems = mailInBoxAdapter.getSelectedItems();
                selectedMailPreview.setVisibility(View.VISIBLE);
                // For example, with 7 rows in inboxList and all of them selected, the preview
                // reads "7 Selected".
                txtViewSelectedMailCount.setText(selectedItems.size() + " Selected");
                btnSelectAll.setText("UNSELECT ALL");
            } else {
                // Clears both the adapter's selection and every item's flag, and hides the preview
                // so no stale count stays on screen.
                btnSelectAll.setText("SELECT ALL");
                mailInBoxAdapter.resetSelected();
                mailInBoxAdapter.notifyDataSetChanged();
                selectedMailPreview.setVisibility(View.GONE);
                for (int i = 0; i < inboxList.size(); i++) {
                    inboxList.get(i).setSelected(false);
                }
                mailInBoxAdapter.notifyDataSetChanged();
                mailInBoxAdapter.resetSelected();
            }
        });
        // Clears every selection and resets the select-all label, so the next tap on that button
        // selects everything again.
        btnClearSelectedMail.setOnClickListener(v -> {
            btnSelectAll.setText("SELECT ALL");
            for (int i = 0; i < inboxList.size(); i++) {
                inboxList.get(i).setSelected(false);
            }
            mailInBoxAdapter.resetSelected();
            mailInBoxAdapter.notifyDataSetChanged();
            selectedMailPreview.setVisibility(View.GONE);
        });
        // Any current selection is dropped first because switching between unread and all views
        // changes which rows are in play.
        btnViewAll.setOnClickListener(v -> {
            for (int i = 0; i < inboxList.size(); i++) {
                inboxList.get(i).setSelected(false);
            }
            mailInBoxAdapter.notifyDataSetChanged();
            mailInBoxAdapter.resetSelected();
            selectedMailPreview.setVisibility(View.GONE);
            btnSelectAll.setText("SELECT ALL");
            // Chooses the mode from the button's current label. This comparison ignores case,
            // while the "VIEW ALL" check below is case-sensitive.
            if (btnViewAll.getText().toString().equalsIgnoreCase("VIEW UNREAD")) {
                btnViewAll.setText(R.string.view_all);
                MailUtil.VIEW_UNREAD_OR_ALL = 1;
                // The unread total is recomputed from inboxList on every switch. A total of 0
                // shows the empty label in place of the list.
                MailUtil.UNREAD_COUNT = getUnreadCount();
                if (MailUtil.UNREAD_COUNT == 0) {
                    txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
                    txtViewNoMessagesLabel.setText("You have no unread messages");
                    recyclerViewMailInbox.setVisibility(View.GONE);
                } else {
                    txtUnreadCount.setVisibility(View.VISIBLE);
                    txtUnreadCount.setText(MailUtil.UNREAD_COUNT + " Unread Messages");
                    txtViewNoMessagesLabel.setVisibility(View.GONE);
                    recyclerViewMailInbox.setVisibility(View.VISIBLE);
                }
                mailInBoxAdapter.notifyDataSetChanged();
            } else if (btnViewAll.getText().equals("VIEW ALL")) {
                btnViewAll.setText(R.string.view_unread);
                txtUnreadCount.setVisibility(View.GONE);
                // 2 marks the all-messages mode in the shared MailUtil flag; the unread branch
                // above sets 1.
                MailUtil.VIEW_UNREAD_OR_ALL = 2;
                if (inboxList.size() == 0) {
                    txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
                    txtViewNoMessagesLabel.setText("You have no messages");
                    recyclerViewMailInbox.setVisibility(View.GONE);
                } else {
                    txtViewNoMessagesLabel.setVisibility(View.GONE);
                    recyclerViewMailInbox.setVisibility(View.VISIBLE);
                }
                mailInBoxAdapter.notifyDataSetChanged();
            }
        });
        // The adapter is built after the click handlers are attached. This works because those
        // handlers read the mailInBoxAdapter field only when clicked. The listener is also kept in
        // checkListener so sortData can pass it to a new adapter.
        mailInBoxAdapter = new MailInBoxAdapter(requireContext(), inboxList, checkListener = new MailInBoxAdapter.CheckListener() {
            @Override
            public void onChecked(View v, int adapterPosition) {
                // The count comes from the adapter each time, so the preview tracks the current
                // selection; if no items are left, the preview is hidden.
                List<Integer> selectedItems = mailInBoxAdapter.getSelectedItems();
                if (selectedItems.size() > 0) {
                    selectedMailPreview.setVisibility(View.VISIBLE);
                    txtViewSelectedMailCount.setText(selectedItems.size() + " Selected");
                } else {
                    selectedMailPreview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnChecked(View v, int adapterPosition) {
            }
        });

        txtViewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap reverses the current row order through sortData.
                sortData(dateAscending);
                dateAscending = !dateAscending;
            }
        });
        chBoxSelectAllMails.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checkbox value is copied to every item's flag. The adapter is then told to
                // select, and after that either to select again or to reset, depending on the new
                // checked state.
                for (int i = 0; i < inboxList.size(); i++) {
                    inboxList.get(i).setSelected(b);
                }
                mailInBoxAdapter.notifyDataSetChanged();
                mailInBoxAdapter.setSelected();
                if (b) {
                    mailInBoxAdapter.setSelected();
                } else {
                    mailInBoxAdapter.resetSelected();
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        recyclerViewMailInbox.setLayoutManager(mLayoutManager);
        recyclerViewMailInbox.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMailInbox.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        recyclerViewMailInbox.setAdapter(mailInBoxAdapter);
        // Nested scrolling is turned off for the list.
        ViewCompat.setNestedScrollingEnabled(recyclerViewMailInbox, false);
        imgDeleteSeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the selected positions from last to first and passes each to removeData.
                // If the positions ascend and removeData removes by index, removing from the end
                // leaves the lower positions still to be removed unchanged.
                List<Integer> selectedItemPositions = mailInBoxAdapter.getSelectedItems();
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mailInBoxAdapter.removeData(selectedItemPositions.get(i));
                }
                mailInBoxAdapter.notifyDataSetChanged();
            }
        });
        btnSearchTrashMails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), MailMessagesSearchActivity.class);
                // The boolean extra tells the search screen it was opened from this fragment.
                intent.putExtra("fromMailMessagesFragment", true);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inbox is reloaded on every resume, but only while MailUtil.PRESENT_FRAGMENT is 1.
        // The shared upload-response list is emptied first.
        if (MailUtil.PRESENT_FRAGMENT == 1) {
            MailUtil.fileUploadResponseList.clear();
            getInboxData(getView());
        }
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses this fragment's root view for the window token, so the keyboard is hidden whenever
        // the fragment resumes.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated invoked.");
    }

    /**
     * Posts a request for the inbox and passes the response to updateInboxMessagesonUI. The view
     * argument is not read.
     */
    private void getInboxData(View view) {
        txtUnreadCount.setVisibility(View.GONE);
        Log.i(TAG, "Fetching inbox messages");
        // Emptied before the request, so the rows parsed from the response replace the old ones.
        inboxList.clear();
        long startTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        // A non-cancelable dialog keeps the user from acting on the list while the request is in
        // flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending request please wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "v3/mail";
        JSONObject json = new JSONObject();
        try {
            json.accumulate("isSubUser", false);
            json.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request JSON is encoded with the shared CommonUtil key and sent under "data".
        // "data2" carries the SHA256 of that key, and "data3" a value from string resources.
        String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, json);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data1);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog stays visible for at least one second
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                long currentTime = System.currentTimeMillis();
                // If at least 1000 ms have passed since the request started, the dialog is
                // dismissed at once. Otherwise a full 1000 ms timer starts from the arrival of the
                // response; for example, a response after 300 ms closes the dialog at about 1300
                // ms.
                if(currentTime >= startTime + 1000){
                    progressDialog.dismiss();
                }
                else{
                    CountDownTimer countDownTimer = new CountDownTimer(1000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Fires every 500 ms while the timer runs and only logs.
                            Log.i(TAG,"Count down timer check");
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    }.start();
                }
                // The empty label is shown with whatever text it already had, and the list is
                // hidden.
                txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
                recyclerViewMailInbox.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Object response) {
                long currentTime = System.currentTimeMillis();
                if(currentTime >= startTime + 1000){
                    progressDialog.dismiss();
                    // The UI update waits for the dialog to close, so on a fast response the new
                    // rows appear only when the timer finishes.
                    updateInboxMessagesonUI(response.toString());
                }
                else{
                    CountDownTimer countDownTimer = new CountDownTimer(1000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.i(TAG,"Count Down Timer working");
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            updateInboxMessagesonUI(response.toString());
                        }
                    }.start();
                }
            }
        });
    }

    private void updateInboxMessagesonUI(String response){
        // The response can arrive after the fragment is detached, and getResources and
        // requireContext would then throw; returning early skips the update.
        if (!isAdded()) {
            return;
        }
        String plainString = JwtSecurity.decodeToJSON("", response.toString());
        // If parsing yields null, nothing below runs, so the list stays empty and the views keep
        // their previous state.
        mailInboxResponse = VolleyUtils.parseGsonResponse(plainString, MailInboxResponse.class);
        if (mailInboxResponse != null) {
            // Each response entry becomes one MailInboxData, in server order. It starts unselected
            // and its date is reformatted by getConvertedtime.
            for (int i = 0; i < mailInboxResponse.getResponseData().length; i++) {
                MailInboxData inboxData = new MailInboxData();
                inboxData.setFrom(mailInboxResponse.getResponseData()[i].getSenderName());
                inboxData.setInboxHint(mailInboxResponse.getResponseData()[i].getSubject());
                inboxData.setMsgID(mailInboxResponse.getResponseData()[i].getMessageId());
                inboxData.setRecieveOn(getConvertedtime(mailInboxResponse.getResponseData()[i].getUpdatedOn()));
                inboxData.setReply(mailInboxResponse.getResponseData()[i].getReply());
                inboxData.setSelected(false);
                inboxData.setMsg(mailInboxResponse.getResponseData()[i].getMessage());
                // Boolean.parseBoolean returns true only for "true" in any letter case, so null or
                // any other value marks the message unread.
                inboxData.setRead(Boolean.parseBoolean(mailInboxResponse.getResponseData()[i].getIsUserRead()));
                inboxData.setAttachments(mailInboxResponse.getResponseData()[i].getAttachments());
                inboxList.add(inboxData);
            }
            // No rows shows the no-messages label and hides the list and the selection preview.
            if (inboxList.size() == 0) {
                txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
                txtViewNoMessagesLabel.setText("You have no messages");
                recyclerViewMailInbox.setVisibility(View.GONE);
                selectedMailPreview.setVisibility(View.GONE);
            } else {
                txtViewNoMessagesLabel.setVisibility(View.GONE);
                recyclerViewMailInbox.setVisibility(View.VISIBLE);
            }
            // Each fetch returns the screen to the all-messages mode, so the toggle button offers
            // the unread view next.
            MailUtil.VIEW_UNREAD_OR_ALL = 2;
            btnViewAll.setText(getResources().getString(R.string.view_unread));
            mailInBoxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the selected messages to the trash endpoint. On success it shows the server message,
     * clears all local state and fetches the inbox again. On error it shows an alert whose OK
     * button ends the activity.
     */
    private void deleteSelectedMail() {
        Log.i(TAG, "Delete mail invoked.");
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending request please wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "trash/message";
        Log.i(TAG, "Delete mail api begin");
        // Adapter positions are used directly as indices into inboxList, so the two must be in the
        // same order. sortData keeps this by giving the adapter the same list.
        List<Integer> selectedItemPositions = mailInBoxAdapter.getSelectedItems();

        JSONArray postArray = new JSONArray();
        Log.i(TAG, "Selected mails for delete count: " + selectedItemPositions.size() + " Inbox msgs size: " + inboxList.size());
        // Builds one {"messageId": id} object per selected row. For example, positions 0 and 2
        // give a two-element array holding the ids of the first and third rows.
        for (int i = 0; i < selectedItemPositions.size(); i++) {
            Log.i(TAG, "Selected item position: " + selectedItemPositions.get(i));
            Log.i(TAG, "Message id is: " + inboxList.get(selectedItemPositions.get(i)).getMsgID());
            JSONObject postData = new JSONObject();
            try {
                postData.accumulate("messageId", inboxList.get(selectedItemPositions.get(i)).getMsgID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postArray.put(postData);
        }

        JSONObject mail = new JSONObject();
        try {
            mail.accumulate("trashMessage", postArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same envelope as the inbox fetch: encoded payload in "data", key hash in "data2",
        // resource value in "data3".
        String trashMailEncoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,mail);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", trashMailEncoded);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Log.d(TAG, "  Error : " + message);
                // The exact "Network not reachable" text (any case) gets status "close" and any
                // other message gets "open"; both are passed to the three-argument showAlert.
                if (message.equalsIgnoreCase("Network not reachable")) {
                    showAlert("", message, "close");
                } else {
                    showAlert("", message, "open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // Checked after the dialog is dismissed, so the dialog closes even when the
                // fragment is gone.
                if (!isAdded()) {
                    return;
                }
                final String plainString = JwtSecurity.decodeToJSON("",response.toString());
                DeleteMailResponse deleteMailResponse = VolleyUtils.parseGsonResponse(plainString, DeleteMailResponse.class);
                String message = deleteMailResponse.getResponseData().getMessage();
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                // Local rows, the selected positions and the adapter's data are cleared before
                // fetching again, so no removed message stays visible or selected.
                inboxList.clear();
                selectedItemPositions.clear();
                mailInBoxAdapter.clearData();
                getInboxData(null);
                selectedMailPreview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds the view fields from the inflated layout. It must run before any listener is attached
     * in onCreateView.
     */
    private void initViews(View view) {
        txtViewNoMessagesLabel = view.findViewById(R.id.txtViewNoMessagesLabel);
        selectedMailPreview = view.findViewById(R.id.selectedTrashMailPreview);
        btnViewAll = view.findViewById(R.id.btnViewAllTrash);
        txtUnreadCount = view.findViewById(R.id.txtUnreadCount);
        recyclerViewMailInbox = view.findViewById(R.id.recyclerViewTrash);
        imgDeleteSeleted = view.findViewById(R.id.imgTrashDelete);
        chBoxSelectAllMails = view.findViewById(R.id.chBoxSelectAllTrashMails);
        txtViewSort = view.findViewById(R.id.textViewTrashSort);
        txtViewSelectedMailCount = view.findViewById(R.id.txtViewSelectedTrashMailCount);
        btnClearSelectedMail = view.findViewById(R.id.btnRestoreSelectedTrashMail);
        btnDeleteSelectedMails = view.findViewById(R.id.btnDeleteSelectedTrashMails);
        btnSelectAll = view.findViewById(R.id.btnSelectAllTrash);
        btnSearchTrashMails = view.findViewById(R.id.btnSearchTrashMails);
        RelativeLayout parentLayout = view.findViewById(R.id.layoutParentMailMessagesFrag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "OnActivityResult invoked to fetch inbox data");
        // Fetches the inbox again after any returned activity, whatever the request or result
        // code.
        getInboxData(null);
    }

    private void sortData(boolean dateAscending) {
        // Reverses the shared list in place, so each call turns the current order around.
        Collections.reverse(inboxList);
        if (mailInboxResponse != null) {
            // Arrays.asList is backed by the response array, so reversing the view also reverses
            // the array itself.
            Collections.reverse(Arrays.asList(mailInboxResponse.getResponseData()));
        }
        // A new adapter with the same list and listener is set on the list, which rebinds every
        // row in the new order.
        mailInBoxAdapter = new MailInBoxAdapter(requireContext(), inboxList, checkListener);
        recyclerViewMailInbox.setAdapter(mailInBoxAdapter);
    }

    /**
     * Converts a server timestamp into a display string with a day suffix, or returns null when
     * the input cannot be parsed.
     */
    private String getConvertedtime(String date) {
        String dateformat = null;
        // Neither format sets a locale, so month names and AM/PM follow the device's default
        // locale.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        Date date2 = null;
        // Input is expected as a date, a 'T', 24-hour time and milliseconds. A ParseException is
        // logged and leaves date2 null.
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            date2 = dateFormat2.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date2 != null) {
            dateformat = dateFormat.format(date2);
            Log.d("Formatted Date", "" + dateformat);
            // The first two characters are always the zero-padded day. For example, "02 ..."
            // becomes "02nd ...", and "12 ..." takes the default "th".
            String day = dateformat.substring(0, 2);
            String suffix = getDateSuffix(day);
            dateformat = dateformat.substring(0, 2) + suffix + dateformat.substring(2);
            Log.d("Formatted Date", "after" + dateformat);
        }
        return dateformat;
    }

    /**
     * Maps a two-digit day to its English ordinal suffix. 11, 12 and 13 are not listed, so they
     * fall to "th".
     */
    private String getDateSuffix(String Date) {
        switch (Date) {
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

    /**
     * Counts the rows whose read flag is false; for example, 5 rows with 2 read give 3.
     */
    private int getUnreadCount() {
        int unreadCount = 0;
        for (int i = 0; i < inboxList.size(); i++) {
            if (inboxList.get(i).isRead() == false) {
                unreadCount++;
            }
        }
        Log.i(TAG, "Unread Count is: " + unreadCount);
        return unreadCount;
    }

    /**
     * Returns the keys of removableItems in ascending key order, whatever their stored booleans.
     * For example, keys 4 and 1 give [1, 4].
     */
    public List<Integer> getSelectedRemovableItems() {
        List<Integer> removeItems = new ArrayList<>(removableItems.size());
        for (int i = 0; i < removableItems.size(); i++) {
            removeItems.add(removableItems.keyAt(i));
        }
        return removeItems;
    }

    private void showAlert(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        alert.setMessage(msg);
        alert.setTitle(title);
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Shows a non-cancelable alert whose OK button ends the host activity; for either status
     * value, OK calls finish.
     */
    private void showAlert(String title, String msg, String status) {
        Log.d("in show alert", "entered");
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        alert.setMessage(msg);
        alert.setTitle(title);
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (status.equals("close")) {
                    requireActivity().finish();
                } else {
                    requireActivity().finish();
                }
            }
        });
        alert.show();
        Log.d("in show alert", "completed");
    }

}
