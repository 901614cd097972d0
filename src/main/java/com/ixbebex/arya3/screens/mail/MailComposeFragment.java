/*
 * Lets the user write a mail subject and body, attach files through a separate activity, and post
 * the message to the server. Attachments live in the static list MailUtil.fileUploadResponseList,
 * which this fragment reads to show the attachment count and to build the payload, and clears when
 * the user confirms clearing or after a successful send. A Send tap checks the inputs and calls
 * sendMail, which wraps the JSON payload in a token envelope and posts it with VolleyUtils. A
 * failure opens a Resend/Discard dialog; a success shows a confirmation that closes itself,
 * empties the form and moves the host ViewPager to page 1.
 */
package com.ixbebex.arya3.screens.mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.FileUploadResponse;
import com.ixbebex.arya3.serverobjects.composeMailResponse.ComposeMailResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must pass the id of its ViewPager in the arguments under VIEWPAGERID so the fragment
 * can change pages after a send.
 */
public class MailComposeFragment extends Fragment {
    private EditText editTextMailSubject, editTextMailMessageBody;
    private TextView textViewSendcomposeMail, txtViewClearComposedMail, txtViewResponseTimeInfo, txtSuccessMsg, txtDone,
            textViewAttachmentsCount;
    private LinearLayout composeMailLinearlayout;
    private LinearLayout composeMailSuccessfulLinearlayout;
    /**
     * Looked up in the host activity, not in this fragment's view; it is null if the activity has
     * no view with that id, which the success handler checks before using it.
     */
    private ViewPager viewPager;
    private int viewPagerID;
    /**
     * Trimmed copies taken when Send is tapped; sendMail reads these fields rather than the
     * EditTexts, so Resend reuses the text captured at the first tap even after Discard has
     * emptied the inputs.
     */
    private String mailSubject, mailMessage;
    private ImageView imageViewAttachment;
    private static final String TAG = "MailComposeFragment";
    private LinearLayout linearLayoutNumberOfAttachments, linearLayoutEntireMailComposeFragment;
    private static final int FILE_SELECT_CODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_compose_fragment, container, false);
        // Binding must happen before any listener below is attached, since each listener is set on
        // a field that initViews assigns.
        initViews(view);
        // getArguments() must not be null here or this line throws; a missing key gives 0, and
        // findViewById(0) then returns null.
        viewPagerID = getArguments().getInt("VIEWPAGERID");
        viewPager = getActivity().findViewById(viewPagerID);

        // Subject and body are cleared at once, but attachments are only dropped after the YES
        // confirmation; NO keeps the list and the count badge.
        txtViewClearComposedMail.setOnClickListener(v -> {
            editTextMailMessageBody.setText("");
            editTextMailSubject.setText("");
            editTextMailSubject.requestFocus();
            // With no attachments the clear happens silently and no dialog is shown.
            if (MailUtil.fileUploadResponseList.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage("Are you sure you want to clear attached files?");
                builder.setPositiveButton("YES", (dialog, which) -> {
                    // The list is static in MailUtil, so clearing it here empties it for every
                    // reader, including sendMail.
                    MailUtil.fileUploadResponseList.clear();
                    linearLayoutNumberOfAttachments.setVisibility(View.GONE);
                });
                builder.setNegativeButton("NO", (dialog, which) -> {
                });
                builder.show();
            }
        });

        // The body is required; the subject is optional but an empty one needs explicit
        // confirmation.
        textViewSendcomposeMail.setOnClickListener(v -> {
            mailSubject = editTextMailSubject.getText().toString().trim();
            mailMessage = editTextMailMessageBody.getText().toString().trim();


            // Because of the trim, a body of only spaces becomes "" and counts as empty.
            if (!mailMessage.equals("")) {
                if (!mailSubject.equals("")) {//subject not empty
                    sendMail();
                } else {//subject is empty, ask before sending
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext());
                    // Not cancellable, so the user must pick Proceed or Cancel; a tap outside does
                    // nothing.
                    builder.setCancelable(false);
                    builder.setMessage("Do you want to send the mail without Subject?");
                    builder.setPositiveButton("Proceed without Subject!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendMail();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            } else {
                // The red hint is the only feedback for an empty body; sendMail is not called.
                editTextMailMessageBody.setHint("Message cannot be empty!");
                editTextMailMessageBody.setHintTextColor(Color.RED);

            }
        });


        // Opens the attachment picker with extra "from" = 400; when the user comes back, onResume
        // redraws the attachment count from the shared list.
        imageViewAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), MailAttachmentsActivity.class);
                intent.putExtra("from", 400);
                ((Activity) requireContext()).startActivityForResult(intent, 100);
            }
        });
        return view;
    }

    /**
     * Redraws the attachment badge only for request code 400 with result code 4000; other codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 400) {
            if (resultCode == 4000) {
                if (MailUtil.fileUploadResponseList.size() != 0) {
                    linearLayoutNumberOfAttachments.setVisibility(View.VISIBLE);
                    // The label is the resource string plus the count in brackets, e.g. three
                    // attachments give "<string> (3)".
                    textViewAttachmentsCount.setText(getResources().getString(R.string.attachmentscount_mailattachments)
                            + " " + "(" + MailUtil.fileUploadResponseList.size() + ")");
                } else {
                    linearLayoutNumberOfAttachments.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs every time the fragment becomes visible, so files added on the picker screen show
        // up on return.
        if (MailUtil.fileUploadResponseList.size() != 0) {
            linearLayoutNumberOfAttachments.setVisibility(View.VISIBLE);
            textViewAttachmentsCount.setText(getResources().getString(R.string.attachmentscount_mailattachments)
                    + " " + "(" + MailUtil.fileUploadResponseList.size() + ")");
        } else {
            linearLayoutNumberOfAttachments.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        linearLayoutEntireMailComposeFragment = (LinearLayout) view.findViewById(R.id.linearLayoutEntireMailComposeFragment);
        editTextMailSubject = view.findViewById(R.id.editTextMailSubject);
        editTextMailMessageBody = view.findViewById(R.id.editTextMailMessageBody);
        textViewSendcomposeMail = view.findViewById(R.id.txtViewSendComposedMail);
        txtViewClearComposedMail = view.findViewById(R.id.txtViewClearComposedMail);
        txtViewResponseTimeInfo = view.findViewById(R.id.txtViewResponseTimeInfo);
        composeMailLinearlayout = view.findViewById(R.id.composeMailFragLinearLayout);
        composeMailSuccessfulLinearlayout = view.findViewById(R.id.composeMailFragSuccessfulLinearlayout);
        txtSuccessMsg = view.findViewById(R.id.txtSuccessMsg);
        txtDone = view.findViewById(R.id.txtDone);
        imageViewAttachment = view.findViewById(R.id.imageViewAttachment);
        linearLayoutNumberOfAttachments = view.findViewById(R.id.linearLayoutNumberOfAttachments);
        textViewAttachmentsCount = view.findViewById(R.id.textviewAttachmentsCount);
    }

    private void sendMail() {
        // Not cancellable, so the user cannot leave the form mid-request; both network callbacks
        // dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("sending request please wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "send/mail";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonobjectAttachments = null;

        // Each uploaded file becomes an object with fileKey, fileName and fileSize; with no
        // attachments an empty array is still sent.
        for (int i = 0; i < MailUtil.fileUploadResponseList.size(); i++) {
            FileUploadResponse lFileUploadResponse = MailUtil.fileUploadResponseList.get(i);
            jsonobjectAttachments = new JSONObject();
            try {
                jsonobjectAttachments.accumulate("fileKey", lFileUploadResponse.getData().getFileKey());
                jsonobjectAttachments.accumulate("fileName", lFileUploadResponse.getData().getFileName());
                jsonobjectAttachments.accumulate("fileSize", lFileUploadResponse.getData().getFileSize());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonobjectAttachments);
            Log.i(TAG, "sendMail: ");

        }

        JSONObject data = new JSONObject();

        try {
            data.accumulate("message", mailMessage);
            data.accumulate("subject", mailSubject);
            data.accumulate("userType", "single");
            data.accumulate("attachments", jsonArray);
            // isEncrypted is sent as true on every request, and userType is always "single".
            data.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The mail payload is sent as a signed token together with the key hash
        String jwsToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        // The envelope carries the token as data, the SHA-256 hash of the shared key as data2, and
        // a fixed resource string as data3; the plain payload is not sent.
        String hashKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObjectSendChat = new JSONObject();

        try {
            jsonObjectSendChat.accumulate("data", jwsToken);
            jsonObjectSendChat.accumulate("data2", hashKey);
            jsonObjectSendChat.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // requireContext() throws if the fragment is no longer attached, for example when Resend
        // is tapped after leaving the screen.
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObjectSendChat, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Dismiss first so the Resend/Discard dialog is not hidden behind the spinner.
                progressDialog.dismiss();
                showAlert(message);
            }

            @Override
            public void onResponse(Object response) {
                // The reply is a token that is decoded back to JSON and then parsed with Gson into
                // ComposeMailResponse.
                String decodeResponsePayload = JwtSecurity.decodeToJSON("", response.toString());
                ComposeMailResponse composeMailResponse = VolleyUtils.parseGsonResponse(decodeResponsePayload, ComposeMailResponse.class);
                progressDialog.dismiss();

                // If parsing yields null, only the spinner closes: the form and the attachments
                // stay as they were, and no message is shown.
                if (composeMailResponse != null) {
                    String message = composeMailResponse.getResponseData().getMessage();
                    // Attachments are cleared only after a parsed reply, so a failed send keeps
                    // them for Resend.
                    MailUtil.fileUploadResponseList.clear();
                    MailUtil.PRESENT_FRAGMENT = 1;
                    linearLayoutNumberOfAttachments.setVisibility(View.GONE);
                    showCustomAlert(message);
                }
            }
        });
    }


    /**
     * Shown after a network error. Resend calls sendMail again with the captured subject and body
     * and the current attachment list; Discard empties both inputs but keeps the attachments.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setTitle("Compose Mail");
        builder.setCancelable(false);

        builder.setPositiveButton("Resend", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMail();
            }
        });

        builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                editTextMailMessageBody.setText("");
                editTextMailSubject.setText("");
            }
        });


        builder.show();

    }

    /**
     * Shows the server's success message in a custom layout, which closes itself after a delay.
     */
    private void showCustomAlert(String custom_message) {
        AlertDialog al = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_alert_recipientadded, null);
        dialogLayout.findViewById(R.id.txtViewSuccessMsg);
        TextView txtViewSuccessMsg = (TextView) dialogLayout.findViewById(R.id.txtViewSuccessMsg);
        al.setView(dialogLayout);
        txtViewSuccessMsg.setText(custom_message);
        al.setCancelable(false);
        // The window exists once create() has run, so the transparent background can be set before
        // show().
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        al.show();

        // Auto-dismiss the confirmation, reset the form and switch to the next page
        final android.os.Handler handler = new android.os.Handler();
        Runnable runnable = new Runnable() {
            public void run() {

                // If the dialog is no longer showing when the timer fires, the form is left
                // untouched and the page does not change.
                if (al.isShowing()) {
                    al.dismiss();
                    editTextMailSubject.setText("");
                    editTextMailMessageBody.setText("");
                    if (viewPager != null) {
                        // Page 1 of the host pager is shown after the send.
                        viewPager.setCurrentItem(1);

                    }


                }
            }
        };

        // The delay is 1000 * 2 + 800 = 2800 ms after the dialog appears.
        handler.postDelayed(runnable, 1000 * 2 + 800);
    }


}
