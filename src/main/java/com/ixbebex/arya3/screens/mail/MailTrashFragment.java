/*
 * Shows the mail trash folder: when the page becomes visible it posts an encoded request to the
 * server's mail/trash endpoint, fills the shared static trashMailList from the reply and shows it
 * through a MailTrashAdapter. Selection is kept both as a flag on each MailInboxData and as
 * positions inside the adapter, and the buttons select, clear, reverse and delete rows. Server
 * deletion collects message ids into a JSON array, sends it to delete/trash in the same
 * data/data2/data3 envelope used for fetching, and on success reloads the list by calling
 * getTrashData again.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailTrashFragment extends Fragment {
    /**
     * Static and public, so other classes can read the same rows; getTrashData clears it and
     * updateData refills it, and the adapter is built on this same reference, so additions appear
     * once notifyDataSetChanged is called.
     */
    public static List<MailInboxData> trashMailList;
    private static final String TAG = "MailTrashFragment";
    private View view;
    private RecyclerView recyclerViewMailTrash;
    private MailTrashAdapter mailTrashAdapter;
    private CheckBox chBoxSelectAllMails;
    /**
     * Created empty in onCreateView; getSelectedRemovableItems reports its keys.
     */
    private SparseBooleanArray removableItems;
    private RelativeLayout selectedMailPreview;
    private TextView txtViewSelectedMailCount, txtViewNoMessagesLabel;
    /**
     * Flipped after every sort tap and passed to sortData.
     */
    private boolean dateAscending = true;
    private ImageView imgDeleteSeleted;
    private TextView txtViewSort;
    private Button btnClearSelectedMail, btnSearchTrashMails, btnDeleteSelectedMails, btnEmptyTrash;
    /**
     * Modes for deleteSelectedMail: 0 sends only the ids at the adapter's selected positions, 1
     * sends the id of every row in trashMailList.
     */
    private final int SELECTED_ITEM = 0, ALL_ITEMS = 1;
    private boolean selectAll = false;
    private List<MailInboxData> copyTrashList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list per fragment instance; because the field is static this also replaces
        // whatever an earlier instance left there.
        trashMailList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mail_trash_fragment, container, false);
        removableItems = new SparseBooleanArray();
        initViews(view);
        MailUtil.fileUploadResponseList.clear();

        // The confirmation dialog is not cancelable, so it closes only through PROCEED, which
        // sends the selected rows to the server, or CANCEL.
        btnDeleteSelectedMails.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage("Do you want to delete the selected messages?");
            builder.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteSelectedMail(SELECTED_ITEM);
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();
        });

        // Does nothing on an empty list. Otherwise every row is marked selected before asking, so
        // the list and the banner show what will go, e.g. 5 rows give "5 Selected"; CANCEL clears
        // the flags and hides the banner again.
        btnEmptyTrash.setOnClickListener(v -> {
            if (trashMailList.size() > 0) {
                for (int i = 0; i < trashMailList.size(); i++) {
                    trashMailList.get(i).setSelected(true);
                }
                mailTrashAdapter.notifyDataSetChanged();
                mailTrashAdapter.setSelected();
                List<Integer> selectedItems = mailTrashAdapter.getSelectedItems();
                selectedMailPreview.setVisibility(View.VISIBLE);
                // The count comes from the adapter's selected positions, read after setSelected
                // has run.
                txtViewSelectedMailCount.setText(selectedItems.size() + " Selected");
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage("Do you want to delete all the trash messages?");
                builder.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteSelectedMail(ALL_ITEMS);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i1 = 0; i1 < trashMailList.size(); i1++) {
                            trashMailList.get(i1).setSelected(false);
                        }
                        selectedMailPreview.setVisibility(View.GONE);
                        mailTrashAdapter.notifyDataSetChanged();
                        mailTrashAdapter.setSelected();
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });

        // Clears both the per-row flags and the adapter's own selection, then hides the selection
        // banner.
        btnClearSelectedMail.setOnClickListener(v -> {
            for (int i = 0; i < trashMailList.size(); i++) {
                trashMailList.get(i).setSelected(false);
            }
            mailTrashAdapter.resetSelected();
            mailTrashAdapter.notifyDataSetChanged();
            selectedMailPreview.setVisibility(View.GONE);
        });

        txtViewSort.setOnClickListener(v -> {
            // sortData reverses the list in place, so two taps bring back the original order.
            sortData(dateAscending);
            dateAscending = !dateAscending;
        });

        // Applies the checkbox state to every row flag, then tells the adapter to select or reset;
        // on an empty list only the final adapter call runs.
        chBoxSelectAllMails.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < trashMailList.size(); i++) {
                trashMailList.get(i).setSelected(isChecked);
                mailTrashAdapter.notifyDataSetChanged();
                mailTrashAdapter.setSelected();
            }
            if (isChecked) {
                mailTrashAdapter.setSelected();
            } else {
                mailTrashAdapter.resetSelected();
            }
        });

        // The adapter is built on a worker thread and attached through runOnUiThread because views
        // may only be touched on the main thread. Until this runs mailTrashAdapter is null, and
        // the click handlers and updateData below all read it.
        new Thread(() -> {
            mailTrashAdapter = new MailTrashAdapter(requireContext(), trashMailList, new MailTrashAdapter.CheckListener() {
                @Override
                public void onChecked(View view, int n1, MailTrashAdapter.MyViewHolder viewHolder) {
                    // Shows the banner whenever at least one row is selected and hides it at zero;
                    // with 3 rows checked it reads "3 Selected".
                    List<Integer> selectedItems = mailTrashAdapter.getSelectedItems();
                    if (selectedItems.size() > 0) {
                        selectedMailPreview.setVisibility(View.VISIBLE);
                        txtViewSelectedMailCount.setText(selectedItems.size() + " Selected");
                    } else {
                        selectedMailPreview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onUnChecked(View view, int args) {

                }
            });
            requireActivity().runOnUiThread(() -> recyclerViewMailTrash.setAdapter(mailTrashAdapter));

        }).start();

        LinearLayoutManager llm = new LinearLayoutManager(requireContext());
        recyclerViewMailTrash.setLayoutManager(llm);
        recyclerViewMailTrash.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMailTrash.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // Stops the RecyclerView from passing nested scroll events to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerViewMailTrash, false);
        imgDeleteSeleted.setOnClickListener(new View.OnClickListener() {
            // Removes the selected rows locally only, without a server call. Positions are walked
            // from the end of the list: with selected [1, 3], row 3 goes first and row 1 stays
            // valid, whereas removing row 1 first would shift old row 3 to position 2 when
            // positions are ascending.
            @Override
            public void onClick(View v) {
                List<Integer> selectedItems = mailTrashAdapter.getSelectedItems();
                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    mailTrashAdapter.removeData(selectedItems.get(i));
                }
                mailTrashAdapter.notifyDataSetChanged();
                // Once nothing remains the empty label replaces the list.
                if (trashMailList.size() == 0) {
                    txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
                    recyclerViewMailTrash.setVisibility(View.GONE);
                }
            }
        });

        btnSearchTrashMails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen opens only when the trash holds at least one mail.
                if (trashMailList.size() > 0) {
                    Intent openMailSearchActivity = new Intent(requireContext(), MailMessagesSearchActivity.class);
                    startActivity(openMailSearchActivity);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the shared upload responses in MailUtil are cleared
        // unless MailUtil.PRESENT_FRAGMENT is 0.
        if (MailUtil.PRESENT_FRAGMENT != 0) {
            MailUtil.fileUploadResponseList.clear();
        }
    }

    private void initViews(View view) {
        txtViewNoMessagesLabel = view.findViewById(R.id.txtViewNoMessagesLabel);
        selectedMailPreview = view.findViewById(R.id.selectedTrashMailPreview);
        recyclerViewMailTrash = view.findViewById(R.id.recyclerViewTrash);
        imgDeleteSeleted = view.findViewById(R.id.imgTrashDelete);
        chBoxSelectAllMails = view.findViewById(R.id.chBoxSelectAllTrashMails);
        txtViewSort = view.findViewById(R.id.textViewTrashSort);
        txtViewSelectedMailCount = view.findViewById(R.id.txtViewSelectedTrashMailCount);
        btnSearchTrashMails = view.findViewById(R.id.btnSearchTrashMails);
        btnClearSelectedMail = view.findViewById(R.id.btnClearSelectedTrashMail);
        Button btnRestoreSelectedMail = view.findViewById(R.id.btnRestoreSelectedTrashMail);
        btnDeleteSelectedMails = view.findViewById(R.id.btnDeleteSelectedTrashMails);
        btnEmptyTrash = view.findViewById(R.id.btnEmptyTrash);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Reloads the trash every time the page becomes visible, but only while resumed, since the
        // load and the keyboard call both need getView and the attached activity.
        if (visible && isResumed()) {
            getTrashData(getView());
            //To Close the keyboard.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the fragment view's window token to hide the soft keyboard left open by another
            // page.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void sortData(boolean dateAscending) {
        // The shared list is reversed in place, and a new adapter over that same list replaces the
        // current one.
        Collections.reverse(trashMailList);
        mailTrashAdapter = new MailTrashAdapter(requireContext(), trashMailList);
        recyclerViewMailTrash.setAdapter(mailTrashAdapter);
    }

    public List<Integer> getSelectedRemovableItems() {
        // Keys are returned in the SparseBooleanArray's ascending key order, whatever boolean each
        // key maps to.
        List<Integer> items = new ArrayList<>(removableItems.size());
        for (int i = 0; i < removableItems.size(); i++) {
            items.add(removableItems.keyAt(i));
        }
        return items;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getTrashData(View view) {
        // The list is emptied before the request, so the rows stay blank until updateData runs.
        trashMailList.clear();
        txtViewNoMessagesLabel.setVisibility(View.GONE);
        long startTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching data please wait...");
        progressDialog.show();
        // The endpoint is the BASE_URL string resource plus "mail/trash".
        String url = getResources().getString(R.string.BASE_URL) + "mail/trash";
        JSONObject payloadJson = new JSONObject();

        try {
            payloadJson.accumulate("isSubUser", false);
            payloadJson.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is encoded with CommonUtil.encryptionKey, data2 is the SHA256 of that same
        // key, and data3 comes from a string resource; the delete request builds the same
        // envelope.
        String payloadString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, payloadJson);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestBodyJson = new JSONObject();
        try {
            requestBodyJson.accumulate("data", payloadString);
            requestBodyJson.accumulate("data2", data2);
            requestBodyJson.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), url, requestBodyJson, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                long endTime = System.currentTimeMillis();
                // Keeps the progress dialog up for a while on fast replies: a reply at 700 ms
                // starts a 2000 ms timer, so the dialog closes at about 2700 ms, because the timer
                // counts from the reply, not from the start.
                if ((endTime >= (startTime + 2000))) {
                    progressDialog.dismiss();
                } else {
                    new CountDownTimer(2000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    }.start();
                }
                // Hides the list on any error; both branches show the same alert with the server
                // or network message.
                recyclerViewMailTrash.setVisibility(View.GONE);
                if (message.equalsIgnoreCase("Network not reachable")) {
                    CommonUtil.okAlert(requireContext(), message, () -> {

                    });
                } else {
                    CommonUtil.okAlert(requireContext(), message, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                long endTime = System.currentTimeMillis();
                // On a fast reply the list is filled only when the timer finishes, together with
                // the dismissal.
                if ((endTime >= (startTime + 2000))) {
                    progressDialog.dismiss();
                    updateData(response.toString());
                } else {
                    Log.i(TAG, "USING COUNT DOWN TIMER TO CLOSE DIALOGUE");
                    new CountDownTimer(2000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            updateData(response.toString());
                        }
                    }.start();
                }
            }
        });
    }

    private void updateData(String response) {
        // The reply is decoded by JwtSecurity and then parsed by Gson into a MailInboxResponse
        // whose responseData array drives the loop.
        response = JwtSecurity.decodeToJSON("", response);
        MailInboxResponse mailInboxResponse = VolleyUtils.parseGsonResponse(response, MailInboxResponse.class);
        for (int i = 0; i < mailInboxResponse.getResponseData().length; i++) {
            MailInboxData mailInboxData = new MailInboxData();
            mailInboxData.setFrom(mailInboxResponse.getResponseData()[i].getSendFrom());
            mailInboxData.setInboxHint(mailInboxResponse.getResponseData()[i].getSubject());
            mailInboxData.setMsg(mailInboxResponse.getResponseData()[i].getMessage());
            mailInboxData.setRecieveOn(getConvertedtime(mailInboxResponse.getResponseData()[i].getUpdatedOn()));
            mailInboxData.setMsgID(mailInboxResponse.getResponseData()[i].getMessageId());
            // Boolean.parseBoolean yields true only for "true" in any case; any other text or null
            // counts as unread.
            mailInboxData.setRead(Boolean.parseBoolean(mailInboxResponse.getResponseData()[i].getIsUserRead()));
            trashMailList.add(mailInboxData);
        }
        // The adapter already holds trashMailList, so one notify shows every added row.
        mailTrashAdapter.notifyDataSetChanged();

        // With no rows the empty label shows and the selection banner and list are hidden;
        // otherwise the list is shown again after an earlier error or empty result.
        if (trashMailList.size() == 0) {
            txtViewNoMessagesLabel.setVisibility(View.VISIBLE);
            selectedMailPreview.setVisibility(View.GONE);
            recyclerViewMailTrash.setVisibility(View.GONE);
        } else {
            recyclerViewMailTrash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "open" status only closes the dialog; any other status closes the whole activity; a null
     * status throws on equals.
     */
    private void showAlert(String message, String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(message);
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (status.equals("open")) {
                    dialogInterface.dismiss();
                } else {
                    requireActivity().finish();
                }
            }
        });
        builder.show();
    }

    private String getConvertedtime(String dtStart) {
        // Turns the server time into display text such as "21st MMM, yyyy @ hh:mm a" style, using
        // the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date date = null;
        try {
            // A string that does not match the input pattern leaves date null, and the raw text is
            // returned unchanged.
            date = format.parse(dtStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateString = date == null ? dtStart : simpleDateFormat.format(date);
        if (date != null) {
            // The output pattern starts with "dd", so the first two characters are always the
            // zero-padded day, and the suffix goes right after them.
            String dayNumberSuffix = getDateSuffix(dateString.substring(0, 2));
            dateString = dateString.substring(0, 2) + dayNumberSuffix + dateString.substring(2);
        }
        return dateString;
    }

    private String getDateSuffix(final String day) {
        // Takes the two-digit day: "01", "21", "31" get "st", "02", "22" get "nd", "03", "23" get
        // "rd", and every other day, including "11", "12" and "13", gets "th".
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

    private void deleteSelectedMail(int selectedOrAll) {
        // Blocks the screen with a non-cancelable dialog until the server replies.
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
        progressDialog.show();
        String deleteURL = getResources().getString(R.string.BASE_URL) + "delete/trash";
        // Selected positions are captured now; they index into trashMailList, so the list must not
        // change order between confirmation and this call.
        List<Integer> currentSelectedItems = mailTrashAdapter.getSelectedItems();
        JSONObject messageIDObject;
        JSONArray deleteMessageArray = new JSONArray();
        // Each message becomes its own object {"messageId": id} inside the array.
        if (selectedOrAll == SELECTED_ITEM) {
            for (int i = 0; i < currentSelectedItems.size(); i++) {
                messageIDObject = new JSONObject();
                try {
                    messageIDObject.accumulate("messageId", trashMailList.get(currentSelectedItems.get(i)).getMsgID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deleteMessageArray.put(messageIDObject);
            }
        } else if (selectedOrAll == ALL_ITEMS) {
            for (int i = 0; i < trashMailList.size(); i++) {
                messageIDObject = new JSONObject();
                try {
                    messageIDObject.accumulate("messageId", trashMailList.get(i).getMsgID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deleteMessageArray.put(messageIDObject);
            }
        }

        JSONObject dataObject = new JSONObject();
        try {
            // isEncrypted is sent alongside the id array in the payload that gets encoded.
            dataObject.accumulate("deleteMessage", deleteMessageArray);
            dataObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        String data3 = getResources().getString(R.string.data3);
        JSONObject requestBodyJson = new JSONObject();
        try {
            requestBodyJson.accumulate("data", data);
            requestBodyJson.accumulate("data2", data2);
            requestBodyJson.accumulate("data3", data3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), deleteURL, requestBodyJson, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Both branches show the same alert, and the dialog is closed after it in either
                // case.
                if (message.equalsIgnoreCase("Network not reachable")) {
                    CommonUtil.okAlert(requireContext(), message, () -> {

                    });
                } else {
                    CommonUtil.okAlert(requireContext(), message, () -> {

                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The dialog is closed before the isAdded check so it never stays open; a detached
                // fragment then stops here because requireContext and requireActivity would throw.
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "deleteMessagesResponse: " + decodedResponse);
                DeleteMailResponse deleteMailResponse = VolleyUtils.parseGsonResponse(decodedResponse, DeleteMailResponse.class);
                // If parsing fails nothing changes and no reload happens. Only a selected-rows
                // delete shows the server message as a toast; both modes then clear the list and
                // the captured positions and fetch the trash again from the server.
                if (deleteMailResponse != null) {
                    if (selectedOrAll == SELECTED_ITEM) {
                        String message = deleteMailResponse.getResponseData().getMessage();
                        Toast.makeText(MailTrashFragment.this.requireActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    trashMailList.clear();
                    currentSelectedItems.clear();
                    getTrashData(null);
                    selectedMailPreview.setVisibility(View.GONE);
                }
            }
        });
    }
}
