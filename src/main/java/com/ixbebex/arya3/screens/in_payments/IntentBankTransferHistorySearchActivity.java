/*
 * Lets the user search the transfer history held statically by InterBankTransferHistoryFragment.
 * onCreate takes that list as the search source and binds it to an
 * InterBankTransferNEFTHistoryAdapter. Every text change runs a new Filter that matches the query
 * against bank, amount, name and date. publishResults then either hands the matches to the adapter
 * through searchHistory or shows a no-match message. The cancel button clears the query, which
 * restores the full list, and the back button closes the screen with result code 102.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.intentBankTransferHistoryResponse.ResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.util.ArrayList;
import java.util.List;

public class IntentBankTransferHistorySearchActivity extends AppCompatActivity {

    private TextView textViewNoHistoryFoundHistorySearch, textViewBarTitle;
    private EditText editTextHistorySearch;
    private RecyclerView recyclerViewHistorySearch;
    /**
     * Starts as the shared history list and is replaced with each non-empty filter result in
     * publishResults.
     */
    private List<ResponseData> responseData;
    private Button buttonCancelHistorySearch;
    private LinearLayout linearLayoutHistorySearch;
    private InterBankTransferNEFTHistoryAdapter transferNEFTHistoryAdapter;
    /**
     * The list every search runs against. It is the same object as the fragment's static field,
     * not a duplicate, so a search sees whatever that list holds when filtering runs.
     */
    private List<ResponseData> copyResponseData;
    private ImageView imgBtnBackAddRecipients;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_bank_transfer_history_search);
        initView();
        textViewBarTitle.setText(R.string.neft_history_search);
        // The fragment's static list must already be filled when this screen opens, since both the
        // search source and the adapter read it.
        responseData = InterBankTransferHistoryFragment.interBankTransferHistoryResponseList;
        copyResponseData = responseData;
        getData();
        setAdapter();

        // Clearing the text fires onTextChanged with an empty string, which makes the filter
        // return the whole source list again.
        buttonCancelHistorySearch.setOnClickListener(v -> editTextHistorySearch.setText(""));

        imgBtnBackAddRecipients.setOnClickListener(v -> {
            // Result code 102 is handed back to the launching screen before this one closes.
            setResult(102);
            finish();
        });

        editTextHistorySearch.requestFocus();

        editTextHistorySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke builds a fresh Filter and filters the current text. Filter runs
                // performFiltering off the main thread and publishResults back on it.
                getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewHistorySearch.setLayoutManager(layoutManager);
        recyclerViewHistorySearch.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHistorySearch.setNestedScrollingEnabled(false);
        // The adapter starts with the full static history list; later searches swap in filtered
        // lists through searchHistory.
        transferNEFTHistoryAdapter = new InterBankTransferNEFTHistoryAdapter(this, InterBankTransferHistoryFragment.interBankTransferHistoryResponseList);
        recyclerViewHistorySearch.setAdapter(transferNEFTHistoryAdapter);
        transferNEFTHistoryAdapter.notifyDataSetChanged();
    }

    private void getData() {
    }

    private void initView() {
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        linearLayoutHistorySearch = findViewById(R.id.linearLayoutHistorySearch);
        recyclerViewHistorySearch = findViewById(R.id.recyclerViewHistorySearch);
        textViewNoHistoryFoundHistorySearch = findViewById(R.id.textViewNoHistoryFoundHistorySearch);
        editTextHistorySearch = findViewById(R.id.editTextHistorySearch);
        buttonCancelHistorySearch = findViewById(R.id.buttonCancelHistorySearch);
    }

    public Filter getFilter() {
        return (new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A non-empty query keeps the rows where it appears, ignoring case, in the
                // recipient bank, the formatted amount, the recipient name or the formatted date.
                // For example, typing "sbi" keeps a row whose bank is "SBI Mumbai". An empty query
                // returns the whole source list.
                if (!TextUtils.isEmpty(charSequence)) {
                    List<ResponseData> filteredList = new ArrayList<>();

                    if (copyResponseData != null) {
                        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
                        for (int i = 0; i < copyResponseData.size(); i++) {
                            // Date and amount are matched in the form produced by
                            // convertTransactionDate and formatAmount, not as the raw fields.
                            String date = CommonUtil.convertTransactionDate(copyResponseData.get(i).getTransactionDate());
                            String amount = convertAmountToDecimal.formatAmount(copyResponseData.get(i).getAmount());
                            if (copyResponseData.get(i).getRecipientBank().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || amount.toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || copyResponseData.get(i).getRecipientName().toUpperCase().contains(charSequence.toString().toUpperCase())
                                    || date.toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                filteredList.add(copyResponseData.get(i));
                            }
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    results.count = copyResponseData.size();
                    results.values = copyResponseData;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // A zero count leaves responseData as this fresh empty list, which sends control
                // to the no-match branch below.
                responseData = new ArrayList<>();
                if (filterResults.count > 0) {
                    responseData = (ArrayList<ResponseData>) filterResults.values;
                }
                // On no match the list is hidden and the adapter is not updated, so it keeps its
                // previous rows until a later search finds results.
                if (responseData.size() < 1) {
                    recyclerViewHistorySearch.setVisibility(View.GONE);
                    textViewNoHistoryFoundHistorySearch.setVisibility(View.VISIBLE);
                    textViewNoHistoryFoundHistorySearch.setText("No matches found");
                } else {
                    recyclerViewHistorySearch.setVisibility(View.VISIBLE);
                    textViewNoHistoryFoundHistorySearch.setVisibility(View.GONE);
                    transferNEFTHistoryAdapter.searchHistory(responseData);
                    transferNEFTHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
