/*
 * Binds a flat list of account transaction records to a RecyclerView in which each record is
 * either a date heading or a single transaction. getItemViewType turns a record's item type into a
 * view type, onCreateViewHolder inflates the heading or transaction layout for that view type, and
 * onBindViewHolder fills the row from the same list position. Transaction rows are drawn in one of
 * three layouts chosen by the shared CommonUtil.transactionType value, and as debit or credit from
 * the record's transaction type string. Tapping a transaction row starts
 * TransactionDetailsActivity with the record's fields as intent extras.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountData;
import com.ixbebex.arya3.dto.AccountTransactionData;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;

import java.util.List;

/**
 * Adapter for account transactions
 */
public class AccountTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AccountTransactionsAdapter";
    /**
     * Backing list holding heading and transaction records in display order; it is read by
     * position in every bind, view type lookup and click, and may be null, in which case
     * getItemCount reports zero rows.
     */
    private List<AccountTransactionData> accList;
    AccountData accountData;
    List<AccountData> accountDataList;
    private final Context context;
    /**
     * Last record bound by onBindViewHolder; it is overwritten on each bind and read only within
     * that call, while the click handler takes its own local record from the clicked position.
     */
    private AccountTransactionData accTransData;
    private final String accountNumber;
    private final String accType;
    String selectedModal;
    /**
     * Only its first character, a minus sign, is used: each bound debit amount is compared against
     * it to decide whether the sign is stripped.
     */
    public String amount1 = "-10";
    /**
     * Holds the debit amount text to display; every debit bind assigns it before use, so its value
     * carries no meaning from one row to the next.
     */
    String amount2 = "";

    /**
     * Keeps the list by reference, so later changes the caller makes to that list appear on the
     * next bind; accountNumber and accType are passed unchanged to the details screen on every
     * click.
     */
    public AccountTransactionsAdapter(Context mcontext, List<AccountTransactionData> accList, String accountNumber, String accType) {
        this.context = mcontext;
        this.accList = accList;
        this.accountNumber = accountNumber;
        this.accType = accType;
    }

    /**
     * Holder for a transaction row; one inflated layout contains the basic, standard and detailed
     * sub-layouts, each with debit and credit parts, and binding shows one set and hides the
     * others.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout linearLayoutEntireItem,linearLayoutBasicView, layout_detailedView, layout_standardView;
        public final RelativeLayout layout_basicView;
        public final TextView txtViewDateOfTrans;
        public final LinearLayout layout_creditTransactionDetailedView;
        public final LinearLayout layout_debitTransactionDetailedView;
        public final LinearLayout layout_debitTransactionStandardView;
        public final LinearLayout layout_creditTransactionStandardView;
        public final TextView txt_transactionTitleBasicView;
        public final TextView txt_transactionDescriptionBasicView;
        public final TextView txt_transactionAmountBasicView;
        public final TextView txt_transactionBalanceBasicView;
        public final TextView txt_creditTransactionAmount;
        public final TextView txt_creditTransactionBalance;
        public final TextView txt_creditTransactionTitle;
        public final TextView txt_creditTransactionDescription;
        public final TextView txt_debitTransactionTitle;
        public final TextView txt_debitTransactionDescription;
        public final TextView txt_debitTransactionAmount;
        public final TextView txt_debitTransactionBalance;
        public final TextView txt_creditTransactionAmountStandardView;
        public final TextView txt_creditTransactionBalanceStandardView;
        public final TextView txt_creditTransactionTitleStandardView;
        public final TextView txt_debitTransactionTitleStandardView;
        public final TextView txt_debitTransactionAmountStandardView;
        public final TextView txt_debitTransactionBalanceStandardView;
        public TextView txtNoTransactionsFound;

        public MyViewHolder(View view) {
            super(view);

            // Every sub-view is looked up once per holder, so each ID must exist in the
            // detailedview_transactions layout; linearLayoutEntireItem is dereferenced right below
            // and the rest during binding.
            linearLayoutEntireItem = (LinearLayout) view.findViewById(R.id.linearLayoutEntireItem);
            linearLayoutBasicView = (LinearLayout) view.findViewById(R.id.linearLayoutBasicView);
            layout_detailedView = (LinearLayout) view.findViewById(R.id.layout_detailedTransactionModalView);
            layout_standardView = (LinearLayout) view.findViewById(R.id.layout_standardTransactionModalView);
            layout_basicView = (RelativeLayout) view.findViewById(R.id.layout_basicTransactionModalView);
            txtViewDateOfTrans = (TextView) view.findViewById(R.id.txtViewDateOfTrans);
            layout_creditTransactionDetailedView = (LinearLayout) view.findViewById(R.id.layout_creditTransactionDetailedView);
            layout_debitTransactionDetailedView = (LinearLayout) view.findViewById(R.id.layout_debitTransactionDetailedView);
            layout_debitTransactionStandardView = (LinearLayout) view.findViewById(R.id.layout_debitTransactionStandardView);
            layout_creditTransactionStandardView = (LinearLayout) view.findViewById(R.id.layout_creditTransactionStandardView);
            txt_transactionTitleBasicView = (TextView) view.findViewById(R.id.txt_transactionTitleBasicView);
            txt_transactionDescriptionBasicView = (TextView) view.findViewById(R.id.txt_TransactionDescriptionBasicView);
            txt_transactionAmountBasicView = (TextView) view.findViewById(R.id.txt_TransactionAmountBasicView);
            txt_transactionBalanceBasicView = (TextView) view.findViewById(R.id.txt_TransactionBalanceBasicView);
            txt_creditTransactionAmount = (TextView) view.findViewById(R.id.txt_creditTransactionAmountDetailedView);
            txt_creditTransactionBalance = (TextView) view.findViewById(R.id.txt_creditTransactionBalanceDetailedView);
            txt_creditTransactionTitle = (TextView) view.findViewById(R.id.txt_creditTransactionTitleDetailedView);
            txt_creditTransactionDescription = (TextView) view.findViewById(R.id.txt_creditTransactionDescriptionDetailedView);
            txt_debitTransactionTitle = (TextView) view.findViewById(R.id.txt_debitTransactionTitleDetailedView);
            txt_debitTransactionDescription = (TextView) view.findViewById(R.id.txt_debitTransactionDescriptionDetailedView);
            txt_debitTransactionAmount = (TextView) view.findViewById(R.id.txt_debitTransactionAmountDetailedView);
            txt_debitTransactionBalance = (TextView) view.findViewById(R.id.txt_debitTransactionBalanceDetailedView);
            txt_creditTransactionAmountStandardView = (TextView) view.findViewById(R.id.txt_creditTransactionAmountStandardView);
            txt_creditTransactionBalanceStandardView = (TextView) view.findViewById(R.id.txt_creditTransactionBalanceStandardView);
            txt_creditTransactionTitleStandardView = (TextView) view.findViewById(R.id.txt_creditTransactionTitleStandardView);
            txt_debitTransactionTitleStandardView = (TextView) view.findViewById(R.id.txt_debitTransactionTitleStandardView);
            txt_debitTransactionAmountStandardView = (TextView) view.findViewById(R.id.txt_debitTransactionAmountStandardView);
            txt_debitTransactionBalanceStandardView = (TextView) view.findViewById(R.id.txt_debitTransactionBalanceStandardView);
            // The whole row is the tap target. The record is looked up at click time from the
            // holder's current adapter position rather than captured at bind, so a recycled holder
            // opens the record it currently shows.
            linearLayoutEntireItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isChecked = false;
                    AccountTransactionData accTransData = accList.get(getAdapterPosition());
                    String dateOfTrans = accTransData.getDateOfTrans();
                    String transReference, description, amount;
                    ConvertAmountToDecimal convert = new ConvertAmountToDecimal();
                    // Only the exact string DEBIT selects the debit title, description and amount
                    // here; every other type value takes the credit fields.
                    if (accTransData.getTransactionType().equals("DEBIT")) {
                        transReference = accTransData.getTransactionDebitDescription();
                        description = accTransData.getTransactionDebitTitle();
                        amount = convert.formatAmount(accTransData.getTransactionDebitAmount());
                    } else {
                        transReference = accTransData.getTransactionCreditDescription();
                        description = accTransData.getTransactionCreditTitle();
                        amount = convert.formatAmount(accTransData.getTransactionCreditAmount());
                    }
                    // The remaining identifiers and dates are passed through as stored on the
                    // record, without formatting.
                    String sequence = accTransData.getSequenceNumber();
                    String transcode = accTransData.getTransCode();
                    String checknumber = accTransData.getCheckNumber();
                    String accnumber = accountNumber;
                    String entrydate = accTransData.getEntryDate();
                    String posteddate = accTransData.getPostedDate();
                    boolean ispaper = accTransData.getPaperItem();
                    Boolean v2 = accTransData.getV2();
                    // Started from the context given to the constructor; the amount is sent
                    // already formatted, so the details screen receives display text rather than
                    // the raw value.
                    Intent intent = new Intent(context, TransactionDetailsActivity.class);
                    // The description extra carries the record's title, and the transReference
                    // extra carries its description text.
                    intent.putExtra("description", description);
                    intent.putExtra("dateOfTrans", dateOfTrans);
                    intent.putExtra("transReference", transReference);
                    intent.putExtra("amount", amount);
                    intent.putExtra("sequence", sequence);
                    intent.putExtra("transcode", transcode);
                    intent.putExtra("checknumber", checknumber);
                    intent.putExtra("accountnumber", accnumber);
                    intent.putExtra("entrydate", entrydate);
                    intent.putExtra("posteddate", posteddate);
                    intent.putExtra("ispaperitem", ispaper);
                    intent.putExtra("v2", v2);
                    // accType is the constructor value, so it is the same for every row in this
                    // adapter.
                    intent.putExtra("accType", accType);
                    intent.putExtra("principal", accTransData.getPrincipal());
                    intent.putExtra("interest", accTransData.getInterest());
                    // True for DEBIT or the code 0, the same test onBindViewHolder uses to pick
                    // debit rows.
                    intent.putExtra("debit", accTransData.getTransactionType().equals("DEBIT") || accTransData.getTransactionType().equals("0"));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for a date heading row; dateTextview shows the heading text and layoutDateOfTrans is
     * the container whose background is tinted in Basic mode.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateTextview;
        public final LinearLayout layoutDateOfTrans;

        public SectionViewHolder(View view) {
            super(view);

            // IDs are resolved against the transactions_history_date layout inflated for heading
            // rows.
            dateTextview = (TextView) view.findViewById(R.id.txtViewDateOfTransHistory);
            layoutDateOfTrans = (LinearLayout) view.findViewById(R.id.layoutDateOfTrans);
        }
    }

    /**
     * View type 0 inflates the transaction layout and any other value the heading layout; the
     * values come from getItemViewType, where the mapping is inverted relative to the record's
     * item type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.detailedview_transactions, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.transactions_history_date, parent, false);
            return new SectionViewHolder(itemView);
        }
    }

    /**
     * Fills the holder for one position. The cast to SectionViewHolder or MyViewHolder relies on
     * getItemViewType having produced the matching view type for the same record: record item type
     * 0 pairs with the heading holder and 1 with the transaction holder. An item type other than 0
     * or 1 leaves the holder untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {

        try {
            accTransData = accList.get(position);
            if (accTransData.getItemType() == 0) {
                SectionViewHolder holder = (SectionViewHolder) holder1;
                // US members with the CUMember role, both compared ignoring case, see the raw date
                // text even when it is empty; everyone else sees Pending for an empty date. This
                // reads the static login response, so it assumes login has stored one; a null
                // anywhere in the chain throws and is absorbed by the catch at the end.
                if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                    holder.dateTextview.setText(accTransData.getDate());
                } else {
                    if (accTransData.getDate().equals("")) {
                        holder.dateTextview.setText("Pending");
                    } else {
                        holder.dateTextview.setText(accTransData.getDate());
                    }
                }
                // Only Basic mode sets a background here; in the other modes the container keeps
                // the background from the layout or from a previous bind.
                if(CommonUtil.transactionType == TransactionType.Basic){
                    holder.layoutDateOfTrans.setBackgroundResource(R.color.ashgrey);
                }
            }
            else if(accTransData.getItemType() == 1) {
                // A fresh formatter is made per bind, and every amount and balance shown in the
                // row goes through its formatAmount.
                String amount3;
                ConvertAmountToDecimal ctd;
                ctd = new ConvertAmountToDecimal();
                MyViewHolder holder = (MyViewHolder) holder1;
                    // Each of the three mode branches sets all three top-level sub-layouts, so
                    // when the mode is one of these a recycled holder shows only one mode. Within
                    // each mode, debit means DEBIT or 0 and credit means CREDIT or 1; a record
                    // matching neither gets only the top-level visibility and keeps the previous
                    // row's text.
                    if (CommonUtil.transactionType == TransactionType.Detailed) {
                        holder.layout_basicView.setVisibility(View.GONE);
                        holder.layout_standardView.setVisibility(View.GONE);
                        holder.layout_detailedView.setVisibility(View.VISIBLE);
                        // The debit branch repeats the top-level visibility calls, then hides the
                        // credit part and its balance line so that a holder last used for a credit
                        // row shows only debit content.
                        if (accTransData.getTransactionType().equals("DEBIT") ||
                                accTransData.getTransactionType().equals("0")) {
                            holder.layout_standardView.setVisibility(View.GONE);
                            holder.layout_basicView.setVisibility(View.GONE);
                            holder.layout_debitTransactionDetailedView.setVisibility(View.VISIBLE);
                            holder.layout_creditTransactionDetailedView.setVisibility(View.GONE);
                            holder.txt_creditTransactionBalance.setVisibility(View.GONE);
                            holder.txt_debitTransactionBalance.setVisibility(View.VISIBLE);
                            holder.layout_detailedView.setVisibility(View.VISIBLE);
                            holder.txt_debitTransactionTitle.setText(accTransData.getTransactionDebitTitle());
                            holder.txt_debitTransactionDescription.setText(accTransData.getTransactionDebitDescription());
                            amount3 = ctd.formatAmount(accTransData.getTransactionDebitAmount());
                            // Strips the sign from debit amounts: if the formatted text starts
                            // with a minus, every minus is removed, so formatted text -25.00 is
                            // shown as 25.00 while 25.00 passes through unchanged. An empty
                            // formatted string makes charAt throw, which the catch below absorbs,
                            // leaving the rest of the row not updated.
                            if (amount3.charAt(0) == amount1.charAt(0)) {
                                amount2 = amount3.replace("-", "");
                            } else {
                                amount2 = amount3;
                            }
                            String balance = ctd.formatAmount(accTransData.getTransactionDebitBalance());
                            holder.txt_debitTransactionAmount.setText(amount2);
                            SpannableStringBuilder spanbuilder = new SpannableStringBuilder("Balance   "+balance);
                            // Bold starts at index 7, just after the word Balance, so the label
                            // stays regular and the three spaces plus the amount are bold; for a
                            // balance of 1,200.00 the text is 18 characters long and indices 7 to
                            // 17 are bold.
                            spanbuilder.setSpan(new StyleSpan(Typeface.BOLD), 7,spanbuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txt_debitTransactionBalance.setText(spanbuilder);

                        } else if (accTransData.getTransactionType().equals("CREDIT") ||
                                accTransData.getTransactionType().equals("1")) {
                            // Credit mirrors the debit branch with the parts swapped, but shows
                            // the formatted amount as it is, without checking for a minus sign.
                            holder.layout_standardView.setVisibility(View.GONE);
                            holder.layout_basicView.setVisibility(View.GONE);
                            holder.layout_debitTransactionDetailedView.setVisibility(View.GONE);
                            holder.layout_creditTransactionDetailedView.setVisibility(View.VISIBLE);
                            holder.txt_debitTransactionBalance.setVisibility(View.GONE);
                            holder.txt_creditTransactionBalance.setVisibility(View.VISIBLE);
                            String amount = ctd.formatAmount(accTransData.getTransactionCreditAmount());
                            String balance = ctd.formatAmount(accTransData.getTransactionCreditBalance());
                            holder.txt_creditTransactionAmount.setText("" + amount);
                            SpannableStringBuilder spanbuilder = new SpannableStringBuilder("Balance   "+balance);
                            spanbuilder.setSpan(new StyleSpan(Typeface.BOLD), 7,spanbuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txt_creditTransactionBalance.setText(spanbuilder);
                            holder.txt_creditTransactionTitle.setText(accTransData.getTransactionCreditTitle());
                            holder.txt_creditTransactionDescription.setText(accTransData.getTransactionCreditDescription());
                        }
                    } else if (CommonUtil.transactionType == TransactionType.Standard) {
                        // Standard mode shows title, amount and balance only, with no description
                        // field; the debit amount gets the same minus stripping and the balance
                        // the same bold label as in Detailed mode.
                        holder.layout_basicView.setVisibility(View.GONE);
                        holder.layout_standardView.setVisibility(View.VISIBLE);
                        holder.layout_detailedView.setVisibility(View.GONE);
                        if (accTransData.getTransactionType().equals("DEBIT") ||
                                accTransData.getTransactionType().equals("0")) {
                            holder.layout_standardView.setVisibility(View.VISIBLE);
                            holder.layout_basicView.setVisibility(View.GONE);
                            holder.layout_detailedView.setVisibility(View.GONE);
                            holder.layout_debitTransactionStandardView.setVisibility(View.VISIBLE);
                            holder.layout_creditTransactionStandardView.setVisibility(View.GONE);
                            amount3 = ctd.formatAmount(accTransData.getTransactionDebitAmount());
                            if (amount3.charAt(0) == amount1.charAt(0)) {
                                amount2 = amount3.replace("-", "");
                            } else {
                                amount2 = amount3;
                            }
                            String balance = ctd.formatAmount(accTransData.getTransactionDebitBalance());
                            SpannableStringBuilder spanbuilder = new SpannableStringBuilder("Balance   "+balance);
                            spanbuilder.setSpan(new StyleSpan(Typeface.BOLD), 7,spanbuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txt_debitTransactionAmountStandardView.setText("" + amount2);
                            holder.txt_debitTransactionBalanceStandardView.setText(spanbuilder);
                            holder.txt_debitTransactionTitleStandardView.setText(accTransData.getTransactionDebitTitle());

                        } else if (accTransData.getTransactionType().equals("CREDIT") ||
                                accTransData.getTransactionType().equals("1")) {
                            holder.layout_standardView.setVisibility(View.VISIBLE);
                            holder.layout_basicView.setVisibility(View.GONE);
                            holder.layout_detailedView.setVisibility(View.GONE);
                            holder.layout_debitTransactionStandardView.setVisibility(View.GONE);
                            holder.layout_creditTransactionStandardView.setVisibility(View.VISIBLE);
                            String amount = ctd.formatAmount(accTransData.getTransactionCreditAmount());
                            String balance = ctd.formatAmount(accTransData.getTransactionCreditBalance());
                            SpannableStringBuilder spanbuilder = new SpannableStringBuilder("Balance   "+balance);
                            spanbuilder.setSpan(new StyleSpan(Typeface.BOLD), 7,spanbuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txt_creditTransactionAmountStandardView.setText("" + amount);
                            holder.txt_creditTransactionBalanceStandardView.setText(spanbuilder);
                            holder.txt_creditTransactionTitleStandardView.setText(accTransData.getTransactionCreditTitle());
                        }
                    } else if (CommonUtil.transactionType == TransactionType.Basic) {
                        // Basic mode uses one shared set of text views for debit and credit, so
                        // the text colour set below is what tells the two apart; each bind sets it
                        // again, so a recycled row does not keep the other colour.
                        holder.layout_basicView.setVisibility(View.VISIBLE);
                        holder.layout_standardView.setVisibility(View.GONE);
                        holder.layout_detailedView.setVisibility(View.GONE);
                        if (accTransData.getTransactionType().equals("DEBIT") ||
                                accTransData.getTransactionType().equals("0")) {
                            holder.layout_standardView.setVisibility(View.GONE);
                            holder.layout_detailedView.setVisibility(View.GONE);
                            holder.layout_basicView.setVisibility(View.VISIBLE);
                            amount3 = ctd.formatAmount(accTransData.getTransactionDebitAmount());
                            if (amount3.charAt(0) == amount1.charAt(0)) {
                                amount2 = amount3.replace("-", "");
                            } else {
                                amount2 = amount3;
                            }
                            String balance = ctd.formatAmount(accTransData.getTransactionDebitBalance());
                            holder.txt_transactionAmountBasicView.setText("" + amount2);
                            // Debit amounts are shown in red and credit amounts in green; the
                            // balance here is plain text, without the bold label used by the other
                            // modes.
                            holder.txt_transactionAmountBasicView.setTextColor(context.getResources().getColor(R.color.holo_red));
                            holder.txt_transactionBalanceBasicView.setText("" + balance);
                            holder.txt_transactionTitleBasicView.setText(accTransData.getTransactionDebitTitle());
                            holder.txt_transactionDescriptionBasicView.setText(accTransData.getTransactionDebitDescription());
                        } else if (accTransData.getTransactionType().equals("CREDIT") ||
                                accTransData.getTransactionType().equals("1")) {
                            holder.layout_standardView.setVisibility(View.GONE);
                            holder.layout_detailedView.setVisibility(View.GONE);
                            holder.layout_basicView.setVisibility(View.VISIBLE);
                            String amount = ctd.formatAmount(accTransData.getTransactionCreditAmount());
                            String balance = ctd.formatAmount(accTransData.getTransactionCreditBalance());
                            holder.txt_transactionAmountBasicView.setText("" + amount);
                            holder.txt_transactionAmountBasicView.setTextColor(context.getResources().getColor(R.color.holo_green));
                            holder.txt_transactionBalanceBasicView.setText("" + balance);
                            holder.txt_transactionTitleBasicView.setText(accTransData.getTransactionCreditTitle());
                            holder.txt_transactionDescriptionBasicView.setText(accTransData.getTransactionCreditDescription());

                        }
                    }

            }}catch(Exception e){
                // Any exception while binding, such as a cast mismatch, a null in the login chain
                // or an empty formatted amount, is printed and swallowed; the row keeps whatever
                // was set before the failure.
                e.printStackTrace();
            }
        }

        /**
         * Maps a record's item type to the view type used by onCreateViewHolder: heading records
         * with item type 0 become view type 1, and every other record becomes view type 0, the
         * transaction layout. For example, a list of heading, debit, credit yields view types 1,
         * 0, 0.
         */
        @Override
        public int getItemViewType ( int position){
            super.getItemViewType(position);
            int viewtype;
            AccountTransactionData accTransactionData = accList.get(position);

            if (accTransactionData.getItemType() == 0) {
                viewtype = 1;
            } else {
                viewtype = 0;
            }
            return viewtype;

        }


        /**
         * Returns zero rather than failing when no list is set, so the RecyclerView shows an empty
         * list and does not call the position-based methods.
         */
        @Override
        public int getItemCount () {
            if (accList != null)
                return accList.size();
            else
                return 0;
        }


        /**
         * Swaps the backing list by reference without calling any notify method, so the visible
         * rows change only once a notify call or rebind follows; a null list is accepted and
         * counts as empty.
         */
        public void setTransactionsAccList (List < AccountTransactionData > accList) {
        this.accList = accList;
    }
}
