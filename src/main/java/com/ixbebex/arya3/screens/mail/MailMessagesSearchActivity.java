/*
 * Search screen over mail that filters a snapshot of either the inbox list or the trash list as
 * the user types. onCreate copies the chosen static list into sourceList, and each text change
 * runs filter. Filter builds a new match list, hands it to MailSearchAdapter and toggles between
 * the list and a no-results message. Tapping a result opens the matching inbox conversation only
 * in inbox mode, and this screen closes when that conversation reports it was removed.
 */
package com.ixbebex.arya3.screens.mail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.MailInboxData;
import com.ixbebex.arya3.serverobjects.mailInboxResponse.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MailMessagesSearchActivity extends AppCompatActivity {

    private static final String TAG = MailMessagesSearchActivity.class.getSimpleName();
    private ImageButton imgActionBarBack;
    private TextView txtTitle, textViewNoMailsFound;
    private EditText editTextSearchMail;
    private Button buttonCancelMailSearch;
    private RecyclerView recyclerViewMailSearch;
    private boolean fromMailMessagesFragment;
    /**
     * Snapshot copied once in onCreate; later changes to the static inbox or trash lists are not
     * reflected here.
     */
    private List<MailInboxData> sourceList = new ArrayList<>();
    /**
     * Replaced with a new list on every filter call, so the adapter must be given each new
     * reference.
     */
    private List<MailInboxData> searchList = new ArrayList<>();
    private MailSearchAdapter mailSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_messages_search);
        initViews();
        fromMailMessagesFragment = getIntent().getBooleanExtra("fromMailMessagesFragment", false);
        if (fromMailMessagesFragment) {
            // Inbox mode copies MailMessagesFragment.inboxList without a null check; only the
            // trash list is guarded.
            sourceList.addAll(MailMessagesFragment.inboxList);
            txtTitle.setText("SEARCH MESSAGES");
        } else {
            if (MailTrashFragment.trashMailList != null)
                sourceList.addAll(MailTrashFragment.trashMailList);
            txtTitle.setText("SEARCH TRASH");
        }
        imgActionBarBack.setOnClickListener(v -> finish());
        buttonCancelMailSearch.setOnClickListener(v -> {
            buttonCancelMailSearch.setVisibility(View.GONE);
            // Clearing the text fires the watcher, so filter runs with an empty query and the full
            // list returns.
            editTextSearchMail.setText(null);
            CommonUtil.hideKeyboard(this);
        });

        mailSearchAdapter = new MailSearchAdapter(searchList, this::openConversation);
        recyclerViewMailSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMailSearch.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMailSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewMailSearch.setAdapter(mailSearchAdapter);
        // The empty query matches every item, so the screen opens with the whole snapshot or the
        // empty-state message.
        filter("");

        editTextSearchMail.requestFocus();
        editTextSearchMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before any edit, including deletions, so the cancel button appears as soon
                // as the text is touched.
                buttonCancelMailSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        editTextSearchMail = findViewById(R.id.editTextSearchMail);
        buttonCancelMailSearch = findViewById(R.id.buttonCancelMailSearch);
        recyclerViewMailSearch = findViewById(R.id.recyclerViewMailSearch);
        textViewNoMailsFound = findViewById(R.id.textViewNoMailsFound);
    }

    private void filter(String constraint) {
        // Trimming and upper-casing make the match case-insensitive and ignore surrounding spaces;
        // " inv " becomes INV and matches a hint such as Invoice ready.
        String query = constraint.trim().toUpperCase();
        searchList = new ArrayList<>();
        for (MailInboxData data : sourceList) {
            // An item matches if the query occurs in its hint, message, sender or received-on
            // text; an empty query keeps every item.
            if (query.isEmpty() || contains(data.getInboxHint(), query) || contains(data.getMsg(), query)
                    || contains(data.getFrom(), query) || contains(data.getRecieveOn(), query)) {
                searchList.add(data);
            }
        }
        if (searchList.isEmpty()) {
            recyclerViewMailSearch.setVisibility(View.GONE);
            textViewNoMailsFound.setVisibility(View.VISIBLE);
            // Tells an empty snapshot apart from a query with no hits.
            textViewNoMailsFound.setText(sourceList.isEmpty() ? "You have no messages" : "No matches found");
        } else {
            textViewNoMailsFound.setVisibility(View.GONE);
            recyclerViewMailSearch.setVisibility(View.VISIBLE);
        }
        mailSearchAdapter.setSearchList(searchList);
        // setSearchList only swaps the reference, so a full refresh is triggered here.
        mailSearchAdapter.notifyDataSetChanged();
    }

    private boolean contains(String value, String query) {
        // Null fields never match any query.
        return value != null && value.toUpperCase().contains(query);
    }

    private void openConversation(MailInboxData data) {
        // Opens conversations only in inbox mode, only when MailUtil.VIEW_UNREAD_OR_ALL equals
        // MailUtil.ALL, and only once the inbox response is loaded; otherwise a tap does nothing.
        if (!fromMailMessagesFragment || MailUtil.VIEW_UNREAD_OR_ALL != MailUtil.ALL
                || MailMessagesFragment.mailInboxResponse == null) {
            return;
        }
        ResponseData[] responseData = MailMessagesFragment.mailInboxResponse.getResponseData();
        for (int i = 0; i < responseData.length; i++) {
            // Finds the item's index in the server response by message id, because the
            // conversation screen takes that index, not the item.
            if (responseData[i].getMessageId() != null && responseData[i].getMessageId().equals(data.getMsgID())) {
                Intent intent = new Intent(this, MailConversationActivity.class);
                intent.putExtra("mailInboxPosition", i);
                startActivityForResult(intent, MailInBoxAdapter.VIEW_CONVERSATION_REQUEST);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A removed conversation would leave a stale entry in the snapshot, so the search screen
        // closes instead of refreshing.
        if (requestCode == MailInBoxAdapter.VIEW_CONVERSATION_REQUEST && resultCode == MailConversationActivity.CONVERSATION_REMOVED) {
            finish();
        }
    }
}
