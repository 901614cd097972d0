/*
 * Shows a RecyclerView list that mixes section headers and account cards, both built from one list
 * of AccountsReorderData whose type field (0 header, 1 account) picks the view holder. Binding
 * sets each card's balance label and colour, masked number, favourite heart and options row from
 * the account's type code and the logged-in user's geo value; hidden entries collapse to GONE.
 * Tapping a card's balance row posts an encoded account inquiry, stores the parsed reply in the
 * static accountInquiry field and opens AccountTransactionsActivity with the details as extras.
 * The options button refills the shared buttonList from the login privileges and flips the card
 * face with the two shared animators.
 */
package com.ixbebex.arya3.screens.accounts;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry.AccountInquiry;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared with the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder work
 * on plain ViewHolders and cast them according to getItemViewType.
 */
public class AccountsAdapter extends RecyclerView.Adapter
{
    private static final String TAG = "AccountsReorderAdapter";

    /**
     * Backing list for every position. The constructor and setAccList replace this empty default,
     * and getItemCount, getItemViewType and both binding paths read it by position.
     */
    private List<AccountsReorderData> mData = new ArrayList<>();
    private final Context mContext;
    /**
     * The in and out animators are loaded once and shared by every card. Each options or back
     * click retargets them to that card's two faces before starting them.
     */
    final private AnimatorSet animatorSetIn;
    final private AnimatorSet animatorSetOut;

    /**
     * Labels for the options grid. Each options click clears this list and refills it from the
     * privileges that apply to the tapped account, and it is passed to each new
     * AccountsButtonAdapter.
     */
    private ArrayList<String> buttonList;
    /**
     * Static, so the latest inquiry reply from any card replaces the previous one and stays
     * readable through the class after the adapter is gone. It is null until the first reply is
     * parsed.
     */
    public static AccountInquiry accountInquiry;

    /**
     * Keeps the caller's list and button list references as they are and inflates both animators
     * from the given context. That context is also used for colours, dialogs, preferences and
     * starting the transactions screen.
     */
    public AccountsAdapter( Context mContext, List<AccountsReorderData> mData,
                           ArrayList<String> buttonList)
    {
        this.mContext = mContext;
        this.mData = mData;
        this.buttonList = buttonList;
        animatorSetIn = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.anim.in_animatiom);
        animatorSetOut = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.anim.out_animation);
    }




    /**
     * View type 0 inflates the header layout and 1 the account card. Any other type, which
     * getItemViewType reports as -1, produces no holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Log.d(TAG,"onCreateViewHolder invoked");

        final RecyclerView.ViewHolder returnViewHolder;
        switch ( viewType )
        {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_reorder_header, parent, false);
                returnViewHolder = new HeaderTypeViewHolder( itemView );
                break;
            case 1:
                View accCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountscard, parent, false);
                returnViewHolder = new ListItemTypeHolder( accCardView );
                break;

            default:
                returnViewHolder = null;
                break;
        }
        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        Log.d(TAG, "OnBindViewHolder invoked");

        // mData.get throws if position is outside the list. A null entry binds nothing, and the
        // recycled view keeps whatever it showed before.
        AccountsReorderData accountsReorderData = mData.get(position);

        if(accountsReorderData != null)
        {
            // The holder's type comes from getItemViewType for the same position, so the casts
            // below match the entry's type field: 0 is bound as a header and 1 as an account card.
            int dataType = accountsReorderData.type;
            switch (dataType)
            {
                case 0:
                    AccountsReorderData ard = mData.get(position);
                    Log.i("AccountsAdapter","Header and Hide status: ============= "+ard.getText()+" "+ard.isAccHidden());
                    // A hidden header is collapsed with GONE rather than removed, so adapter
                    // positions stay aligned with mData.
                    if (!ard.isAccHidden())
                    {
                        final HeaderTypeViewHolder headerTypeViewHolder = (HeaderTypeViewHolder) holder;
                        headerTypeViewHolder.txtAccountsReorderHeader.setVisibility(View.VISIBLE);
                        headerTypeViewHolder.txtAccountsReorderHeader.setText(ard.getText());
                    }
                    else
                    {
                        final HeaderTypeViewHolder headerTypeViewHolder = (HeaderTypeViewHolder) holder;
                        headerTypeViewHolder.txtAccountsReorderHeader.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    AccountsReorderData accounts = mData.get(position);
                    // The balance label and colour depend on the type code, compared
                    // case-insensitively. LN and OD show an outstanding balance, SB and CR an
                    // available balance, and every other code a current balance in green.
                    if(accounts.getAccType().equalsIgnoreCase("LN" )|| accounts.getAccType().equalsIgnoreCase("OD" ))
                    {
                        final ListItemTypeHolder listItemTypeHolder = (ListItemTypeHolder) holder;
                        listItemTypeHolder.txtAccCardBalance.setText("Outstanding Balance");
                        try
                        {
                            // For LN and OD a creditOrDebit of 0 is green and 1 is red, the
                            // reverse of SB and CR below. Any other value leaves the colour the
                            // recycled view already had.
                            if(accounts.getCreditOrDebit() == 0)
                            {
                                listItemTypeHolder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.green));
                            }
                            else if(accounts.getCreditOrDebit() == 1)
                            {
                                listItemTypeHolder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.red));
                            }
                        }
                        catch (Exception e){}
                    }
                    else if(accounts.getAccType().equalsIgnoreCase("SB")|| accounts.getAccType().equalsIgnoreCase("CR"))
                    {
                        // For SB and CR accounts a creditOrDebit of 1 means green and 0 means red;
                        // for example, an entry with value 0 is drawn in red.
                        final ListItemTypeHolder listItemTypeHolder = (ListItemTypeHolder) holder;
                        listItemTypeHolder.txtAccCardBalance.setText("Available Balance");
                        try
                        {
                            if(mData.get(position).getCreditOrDebit() == 1)
                            {
                                listItemTypeHolder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.green));
                            }
                            else if(mData.get(position).getCreditOrDebit() == 0)
                            {
                                listItemTypeHolder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.red));
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        final ListItemTypeHolder listItemTypeHolder = (ListItemTypeHolder) holder;
                        listItemTypeHolder.txtAccCardBalance.setText("Current Balance");
                        try
                        {
                            listItemTypeHolder.txtViewBalance.setTextColor(mContext.getResources().getColor(R.color.green));
                        }
                        catch (ArrayIndexOutOfBoundsException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Hidden accounts only get their card set to GONE. The name, number, balance,
                    // heart and click listeners below are bound just for visible ones.
                    if(mData.get(position).isAccHidden())
                    {
                        final ListItemTypeHolder listItemTypeHolder = (ListItemTypeHolder) holder;
                        listItemTypeHolder.card_view.setVisibility(View.GONE);
                    }
                    else {
                        final ListItemTypeHolder listItemTypeHolder = (ListItemTypeHolder) holder;
                        listItemTypeHolder.card_view.setVisibility(View.VISIBLE);
                        listItemTypeHolder.txtViewAccountName.setText(mData.get(position).getAccName());
                        listItemTypeHolder.txtViewAccountNumber.setText(CommonUtil.maskAccNo(mData.get(position).getAccNo()));
                        // Every '-' is removed from the formatted amount. A negative balance is
                        // therefore shown without a sign, and only the colour chosen above tells
                        // it apart.
                        String availbalance = new ConvertAmountToDecimal().formatAmount(accounts.getAvailBalance()).replace("-","");
                        listItemTypeHolder.txtViewBalance.setText(availbalance);


                        // The geo value comes from the static login response, so a login must have
                        // completed before any card is bound. In US the heart is shown, with the
                        // filled icon, only for favourites, and the options row's visibility is
                        // left as it was.
                        if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US"))
                        {
                            if(accounts.getIsFav())
                            {
                                listItemTypeHolder.imgbtnUnfilledHeart.setVisibility(View.VISIBLE);
                                listItemTypeHolder.imgbtnUnfilledHeart.setBackgroundResource(R.drawable.ic_favorite_heart_button_filled);
                            }
                            else
                                listItemTypeHolder.imgbtnUnfilledHeart.setVisibility(View.GONE);
                        }
                        else
                        {
                            listItemTypeHolder.imgbtnUnfilledHeart.setVisibility(View.GONE);

                            // Outside US the heart is always hidden, and the options row appears
                            // only for SB and CR accounts, matched case-insensitively.
                            if (accounts.getAccType().equalsIgnoreCase("SB") || accounts.getAccType().equalsIgnoreCase("CR"))
                            {
                                listItemTypeHolder.optionsLinearLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                listItemTypeHolder.optionsLinearLayout.setVisibility(View.GONE);
                            }

                        }

                        // Whole-card and heart taps get listeners whose bodies are empty, so
                        // tapping there has no effect.
                        listItemTypeHolder.itemView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                            }
                        });

                        listItemTypeHolder.imgbtnUnfilledHeart.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                            }
                        });
                        // Only the balance row opens the transactions screen. The click uses the
                        // position the card was bound at, not the holder's current adapter
                        // position.
                        listItemTypeHolder.savingsHorizontalLinearLayout.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // The dialog cannot be cancelled by the user, so it stays up until
                                // onError or onResponse dismisses it.
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Fetching Transactions, Please Wait...");
                                progressDialog.show();
                                final AccountsReorderData account = mData.get(position);

                                // The customer id is read from default shared preferences under
                                // CUSTOMERID. If it was never stored, null is put into the
                                // request.
                                SharedPreferences def_pref = PreferenceManager.getDefaultSharedPreferences(mContext);
                                String customerId = def_pref.getString("CUSTOMERID", null);

                                String url = mContext.getResources().getString(R.string.BASE_URL) + "account/inquiry" ;
                                JSONObject parent = new JSONObject();

                                try
                                {
                                    // accumulate on fresh keys just sets each value. accountType
                                    // and accountCategory are the same fixed strings for every
                                    // account, whatever its own type code.
                                    parent.accumulate("accountNo",account.getAccNo());
                                    parent.accumulate("customerId",customerId);
                                    parent.accumulate("accountType","CHECKING");
                                    parent.accumulate("accountCategory","DEPOSIT");
                                    parent.accumulate("isEncrypted",true);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                // The inquiry JSON is passed through JwtSecurity.encodeJSON with
                                // CommonUtil.encryptionKey. The SHA256 result of that key travels
                                // alongside as data2, together with the data3 string resource.
                                String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,parent);
                                String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
                                JSONObject params = new JSONObject();
                                try
                                {
                                    params.accumulate("data",data);
                                    params.accumulate("data2",data2);
                                    params.accumulate("data3",mContext.getResources().getString(R.string.data3));

                                }
                                catch (JSONException e)
                                {

                                }

                                // The POST is asynchronous, so both callbacks run later and use
                                // the position, account and progress dialog captured here.
                                VolleyUtils.requestPostJSON(mContext, url, params, new VolleyResponseListener()
                                {
                                    @Override
                                    public void onError(String message)
                                    {
                                        // Both branches show the raw error message in an OK alert,
                                        // so the parsed ResponseFailed does not change what the
                                        // user sees.
                                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message,ResponseFailed.class);
                                        if(responseFailed == null)
                                        {
                                            CommonUtil.okAlert(mContext,message, () -> {});
                                        }
                                        else
                                        {
                                            CommonUtil.okAlert(mContext,message, () -> {});
                                        }

                                        // The progress dialog is dismissed after the alert is
                                        // requested, whichever branch ran.
                                        progressDialog.dismiss();

                                    }

                                    @Override
                                    public void onResponse(Object response)
                                    {
                                        // The reply is decoded by JwtSecurity.decodeToJSON, and
                                        // the result is parsed with Gson into the static
                                        // accountInquiry.
                                        String data = JwtSecurity.decodeToJSON("",response.toString());
                                        accountInquiry = VolleyUtils.parseGsonResponse(data, AccountInquiry.class);
                                        progressDialog.dismiss();
                                        // These three null checks guard every later call on the
                                        // summary data. If any link is missing, the user gets an
                                        // alert and no screen is opened.
                                        if(accountInquiry == null || accountInquiry.getResponseData() == null
                                                || accountInquiry.getResponseData().getAccountSummaryData() == null)
                                        {
                                            showAlert("Unable to fetch account details, Please try again.");
                                            return;
                                        }

                                        // Extras carry the account number, the account name under
                                        // the key accCategory, and whichever summary fields the
                                        // reply contains.
                                        Intent intent = new Intent(mContext, AccountTransactionsActivity.class);
                                        intent.putExtra("accNo",account.getAccNo());
                                        intent.putExtra("accCategory",account.getAccName());

                                        /* Owner name is the organization name for commercial customers,
                                         * otherwise the full name
                                         */

                                        if(accountInquiry.getResponseData().getAccountSummaryData().getPrimaryOwnerData() != null)
                                        {
                                            // The customer type is matched exactly, with case,
                                            // against Commercial. A customer object inside the
                                            // owner data is expected whenever the owner data
                                            // itself is present.
                                            if(accountInquiry.getResponseData().getAccountSummaryData().getPrimaryOwnerData().getCustomer().getCustomerType().equals("Commercial"))
                                            {
                                                intent.putExtra("ownerName",accountInquiry.getResponseData().getAccountSummaryData().getPrimaryOwnerData().getCustomer().getOrganizationName());
                                            }
                                            else
                                            {
                                                intent.putExtra("ownerName",accountInquiry.getResponseData().getAccountSummaryData().getPrimaryOwnerData().getCustomer().getFullName());
                                            }
                                        }
                                        // Each optional amount or date is added only when its
                                        // wrapper object is present, so the receiving screen must
                                        // cope with absent extras.
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getPrincipleBalance() !=null)
                                        {
                                            intent.putExtra("depositAmount",accountInquiry.getResponseData().getAccountSummaryData().getPrincipleBalance().getAmount());
                                        }
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getAmountPayoff() !=null)
                                        {
                                            intent.putExtra("maturityAmount",accountInquiry.getResponseData().getAccountSummaryData().getAmountPayoff().getAmount());
                                        }
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getMaturityDate() !=null)
                                        {
                                            intent.putExtra("maturityDate",accountInquiry.getResponseData().getAccountSummaryData().getMaturityDate().getDate());
                                        }
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount() !=null)
                                        {
                                            intent.putExtra("loanAmount",accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount().getAmount());
                                        }
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getAmountNextPayment() !=null)
                                        {
                                            intent.putExtra("amountNextPayment",accountInquiry.getResponseData().getAccountSummaryData().getAmountNextPayment().getAmount());
                                        }
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getDateNextPayment() !=null)
                                        {
                                            intent.putExtra("dateNextPayment",accountInquiry.getResponseData().getAccountSummaryData().getDateNextPayment().getDate());
                                        }
                                        // term and productName are put without checks, so they may
                                        // arrive as null extras.
                                        intent.putExtra("term",accountInquiry.getResponseData().getAccountSummaryData().getTerm());
                                        // Both branches put the same available balance, taken from
                                        // the list entry rather than from the inquiry reply.
                                        if(accounts.getAccType().equalsIgnoreCase("OD") || accounts.getAccType().equalsIgnoreCase("LN"))
                                        {
                                            intent.putExtra("availableBalance",accounts.getAvailBalance());
                                        }
                                        else
                                            intent.putExtra("availableBalance",accounts.getAvailBalance());

                                        intent.putExtra("productName",accountInquiry.getResponseData().getAccountSummaryData().getProductTypeName());
                                        if(accountInquiry.getResponseData().getAccountSummaryData().getStatementDate() !=null)
                                        {
                                            intent.putExtra("lastPaymentDate",accountInquiry.getResponseData().getAccountSummaryData().getStatementDate().getDate());
                                        }
                                        // The interest rate is passed only when it is non-null,
                                        // not the text null, not empty, and parses to more than
                                        // zero. For example, 2.5 is passed and 0 is left out. A
                                        // value that is not numeric makes parseDouble throw.
                                        final String interestRate = accountInquiry.getResponseData().getAccountSummaryData().getInterestRate();
                                        if (interestRate != null && !interestRate.equalsIgnoreCase("null") && !interestRate.equalsIgnoreCase(""))
                                        {
                                            if(Double.parseDouble(interestRate)>0.00f)
                                                intent.putExtra("interestRate",accountInquiry.getResponseData().getAccountSummaryData().getInterestRate());
                                        }
                                        // position is the bound index in mData, and accType is the
                                        // list entry's own type code, not the fixed CHECKING sent
                                        // in the request.
                                        intent.putExtra("position", position);
                                        intent.putExtra("accType", accounts.getAccType());

                                        mContext.startActivity(intent);
                                    }
                                });

                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Maps the entry's type field to a view type: 0 and 1 pass through, and anything else becomes
     * -1.
     */
    @Override
    public int getItemViewType (int position)
    {
        switch ( mData.get(position).type )
        {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * One row per entry in mData, with headers and hidden entries included.
     */
    @Override
    public int getItemCount ()
    {
        return mData.size ();
    }

    /**
     * Holds the single header text view, looked up once when the holder is created.
     */
    public class HeaderTypeViewHolder extends RecyclerView.ViewHolder
    {
       final TextView txtAccountsReorderHeader;

        public HeaderTypeViewHolder( View itemView )
        {
            super( itemView );

            txtAccountsReorderHeader = itemView.findViewById(R.id.txtAccountsReorderHeader);

        }

    }

    /**
     * Holds the views of one account card, which has two faces: the savings layout with the
     * balance, and the button layout with the options grid. Both click listeners are wired once
     * here and read the row through getAdapterPosition at click time.
     */
    public class ListItemTypeHolder extends RecyclerView.ViewHolder 
    {

        final ImageButton imgbtnUnfilledHeart;
        final CardView card_view;
        public final TextView txtViewAccountName;
        public final TextView txtViewBalance;
        public final TextView txtViewAccountNumber;
        public final Button  depositChecksButton;
        public final TextView optionsButton;
        public final TextView backButton;
        public final LinearLayout  savingsLayoutView;
        public final LinearLayout  depositButtonsView;
        public final LinearLayout  savingsHorizontalLinearLayout;
        public final TextView txtAccCardBalance;
        public  Button  accountTransferButton;
        public  Button  stopPaymentsButton;
        public  Button  alertsButton;
        public  LinearLayout  depositCheckButtonsLinearLayout;
        public final LinearLayout optionsLinearLayout;
        /**
         * Nested grid that lists the option buttons. It gets a new adapter and layout manager on
         * every options click.
         */
        final  RecyclerView recyclerViewAccountsButtonCard;

        public ListItemTypeHolder( View itemView )
        {
            super( itemView );

            card_view = itemView.findViewById(R.id.card_view);
            txtViewAccountName = itemView.findViewById(R.id.txtViewAccountName );
            txtViewBalance = itemView.findViewById(R.id.txtAcctBalance);
            txtViewAccountNumber = itemView.findViewById(R.id.txtViewAccountNumber );
            optionsButton = itemView.findViewById(R.id.options);
            backButton = itemView.findViewById(R.id.backButton);
            savingsLayoutView = itemView.findViewById(R.id.savings_linearLayout);
            depositButtonsView = itemView.findViewById(R.id.deposit_buttonsLayout);
            savingsHorizontalLinearLayout = itemView.findViewById(R.id.savingsHorizontalLinearLayout);
            optionsLinearLayout = itemView.findViewById(R.id.optionsLinearLayout);
            depositChecksButton = itemView.findViewById(R.id.depositChecksButton);
            imgbtnUnfilledHeart = itemView.findViewById(R.id.imgbtnUnfilledHeart);
            txtAccCardBalance =itemView.findViewById(R.id.txtAccCardBalance);


            recyclerViewAccountsButtonCard = itemView.findViewById(R.id.recyclerViewAccountsButtonCard);

            // An options click builds a two-column grid adapter for the tapped account, rebuilds
            // buttonList from the login privileges, and then flips the card to its other face.
            optionsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // getAdapterPosition is read at click time, so the account number comes from
                    // the row's current position in mData.
                    final AccountsButtonAdapter accountsButtonAdapter = new AccountsButtonAdapter(mContext,
                            buttonList, mData.get(getAdapterPosition()).getAccNo());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
                    recyclerViewAccountsButtonCard.setNestedScrollingEnabled(false);
                    recyclerViewAccountsButtonCard.setLayoutManager(gridLayoutManager);
                    recyclerViewAccountsButtonCard.setAdapter(accountsButtonAdapter);


                    // The list is emptied after the adapter is attached and then refilled below,
                    // so its final contents depend only on the tapped account's name and the
                    // privileges.
                    buttonList.clear();

                    final AccountsReorderData accountDG = mData.get(getAdapterPosition());

                    // Account names are compared exactly. The five loan names, then CD, each get
                    // their own button set, and every other name falls to the last branch.
                    if(accountDG.getAccName().equals("REAL_ESTATE_LOAN") || accountDG.getAccName().equals("INSTALLMENT_LOAN") ||
                            accountDG.getAccName().equals("COMMERCIAL_LOAN") || accountDG.getAccName().equals("CONSTRUCTION_LOAN") ||
                            accountDG.getAccName().equals("USER_DEFINED_LOAN") )
                    {
                        // The list was just cleared, so the contains checks find nothing. A loan
                        // therefore ends with Deposit Checks and Alerts when those privileges are
                        // set, and never with Stop Payment or Account Transfer.
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getCheckDeposit().getDepositCheck())
                        {
                            if (!buttonList.contains("Deposit Checks"))
                            {
                                buttonList.add("Deposit Checks");
                            }
                            else
                            {
                                buttonList.remove("Deposit Checks");
                            }
                        }
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getAlerts())
                        {

                            if (!buttonList.contains("Alerts"))
                            {
                                buttonList.add("Alerts");
                            }
                            else
                            {
                                buttonList.remove("Älerts");
                            }
                        }
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getStopPayments())
                        {
                            buttonList.remove("Stop Payment");
                        }
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getPayments().getFundsTransfer())
                        {
                            if(buttonList.contains("Account Transfer"))
                            {
                                buttonList.remove("Account Transfer");
                            }
                            else
                            {
                                buttonList.remove("Account Transfer");
                            }
                        }
                        // Loan cards also have their balance label replaced with the
                        // balance_accountscard string resource.
                        txtAccCardBalance.setText(mContext.getResources().getString(R.string.balance_accountscard));

                    }
                    else if(accountDG.getAccName().equals("CD") )
                    {
                        // For CD the list stays empty except for Alerts, which is added when the
                        // alerts privilege is set.
                        if (!buttonList.contains("Account Transfer"))
                        {
                            buttonList.remove("Account Transfer");
                        }
                        if (!buttonList.contains("Stop Payment"))
                        {
                            buttonList.remove("Stop Payment");
                        }
                        if (!buttonList.contains("Deposit Checks"))
                        {
                            buttonList.remove("Deposit Checks");
                        }
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getAlerts())
                        {

                            if (!buttonList.contains("Alerts"))
                            {
                                buttonList.add("Alerts");
                            }
                            else
                            {
                                buttonList.remove("Älerts");
                            }
                        }
                    }
                    else
                    {

                        // Every other account gets one button per granted privilege, appended in
                        // this order: Account Transfer, Stop Payment, Deposit Checks, Alerts. For
                        // example, transfer and alerts privileges alone give Account Transfer,
                        // Alerts.
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getPayments().getFundsTransfer())
                        {
                            buttonList.add("Account Transfer");
                        }
                        else
                            buttonList.remove("Account Transfer");

                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getStopPayments())
                        {
                            buttonList.add("Stop Payment");
                        }
                        else
                        {
                            buttonList.remove("Stop Payment");
                        }
                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getCheckDeposit().getDepositCheck())
                        {
                            buttonList.add("Deposit Checks");
                        }

                        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getOtherServices().getAlerts())
                        {
                            buttonList.add("Alerts");
                        }
                        else
                        {
                            buttonList.remove("Alerts");
                        }

                    }


                    // The savings face is taken as showing when it is visible, and the button face
                    // otherwise. The in animator runs on the face being shown and the out animator
                    // on the one being hidden, and then the visibilities are swapped.
                    if (savingsLayoutView.getVisibility() == View.VISIBLE)
                    {
                        animatorSetIn.setTarget(depositButtonsView);
                        animatorSetOut.setTarget(savingsLayoutView);
                        animatorSetIn.start();
                        animatorSetOut.start();
                        savingsLayoutView.setVisibility(View.GONE);
                        depositButtonsView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        animatorSetOut.setTarget(depositButtonsView);
                        animatorSetIn.setTarget(savingsLayoutView);

                        animatorSetOut.start();
                        animatorSetIn.start();
                        depositButtonsView.setVisibility(View.GONE);
                        savingsLayoutView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Back mirrors the options toggle without touching buttonList or the grid: whichever
            // face is showing is animated out and the other one in.
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (depositButtonsView.getVisibility() == View.VISIBLE)
                    {
                        animatorSetIn.setTarget(savingsLayoutView);
                        animatorSetOut.setTarget(depositButtonsView);
                        animatorSetIn.start();
                        animatorSetOut.start();
                        depositButtonsView.setVisibility(View.GONE);
                        savingsLayoutView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        animatorSetOut.setTarget(savingsLayoutView);
                        animatorSetIn.setTarget(depositButtonsView);
                        animatorSetOut.start();
                        animatorSetIn.start();
                        depositButtonsView.setVisibility(View.VISIBLE);
                        savingsLayoutView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * Returns the backing list reference itself, so changes a caller makes to it change what the
     * adapter shows.
     */
    public List<AccountsReorderData> getAccList ()
    {
        return mData;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView. The caller has to call a notify
     * method for the rows to redraw.
     */
    public void setAccList ( List<AccountsReorderData> mData )
    {

        this.mData = mData;
    }
    /**
     * Used by the inquiry callback when the reply lacks summary data. The dialog cannot be
     * cancelled and closes only through its Ok button.
     */
    private void showAlert(String message)
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
        builder1.setMessage(message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });
        builder1.show();
    }
}
