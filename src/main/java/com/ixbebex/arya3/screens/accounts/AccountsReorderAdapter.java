/*
 * Shows a RecyclerView list that mixes header rows and account rows, lets rows be dragged into a
 * new order through the ItemTouchHelperAdapter callbacks, and toggles an account's favourite
 * status with a POST request. getItemViewType and onCreateViewHolder map each entry's type field
 * to a layout, and onBindViewHolder fills in the text and the heart icon. Tapping a heart calls
 * addOrDeleteFavorite with the holder's current adapter position. That method saves the account's
 * fields, shows a blocking progress dialog and posts an encoded account number. On a response it
 * rebuilds entries in the shared StaticVariableAcccountsList.accountList, adjusts the Favorites
 * header and redraws the list; on an error it shows an alert.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ItemTouchHelperAdapter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row kinds follow AccountsReorderData.type: 0 is a header row and 1 is an account row.
 */
public class AccountsReorderAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private final Context mContext;
    private static final String TAG = AccountsReorderAdapter.class.getSimpleName();
    private List<AccountsReorderData> mData;
    private final int favlistSize;
    private final int depListSize;
    private final int loanListSize;
    /**
     * The fields from here to isHidden hold the clicked account's values. They are copied in
     * addOrDeleteFavorite so the asynchronous response handler can build a replacement entry after
     * the request returns, and each click overwrites them.
     */
    private String accountNumber = null;
    private String accName;
    private String accType;
    private String accNickName;
    private String availBal;
    private Boolean headerType;
    private Boolean isHidden;
    /**
     * A new dialog is created on each favourite click and is dismissed by whichever request
     * callback runs.
     */
    private ProgressDialog progressDialog;

    int favCount = 0;
    private int depCount = 0;
    int loanCount = 0;


    /**
     * The given list is stored by reference, so the swaps done in onItemMove change the caller's
     * list as well. The three section sizes are kept for later use.
     */
    public AccountsReorderAdapter(Context context, List<AccountsReorderData> list, int favlistsize, int deplistsize, int loanlistsize) {
        this.mData = new ArrayList<>();
        mContext = context;
        mData = list;
        this.favlistSize=favlistsize;
        this.depListSize=deplistsize;
        this.loanListSize=loanlistsize;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 inflates the header layout and 1 the account card; these values come from
        // getItemViewType.
        switch (viewType) {
            case 0:
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.accounts_reorder_header, parent, false);
                return new HeaderTypeViewHolder(view);

            case 1:
                final LayoutInflater inflat = LayoutInflater.from(parent.getContext());
                View singleRow = inflat.inflate(R.layout.accountsreordercard, parent, false);
                return new ListItemTypeHolder((singleRow));

        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AccountsReorderData object = mData.get(position);
        if (object != null) {
            // The holder is cast by the entry's type, which works because getItemViewType returned
            // that same type when the holder was created.
            switch (object.type) {
                case 0:
                    AccountsReorderData headerObject = mData.get(position);
                    ((HeaderTypeViewHolder) holder).txtAccountsReorderHeader.setText(headerObject.getText());
                    break;
                case 1:
                    AccountsReorderData accountsReorderData = mData.get(position);
                    ((ListItemTypeHolder) holder).txtReorderAccountName.setText(accountsReorderData.getAccName());
                    ((ListItemTypeHolder) holder).txtReorderAccountNumber.setText(accountsReorderData.getAccNo());
                    // Both branches set a drawable because holders are recycled, so a reused row
                    // must never keep the previous account's heart.
                    if(accountsReorderData.getIsFav()){
                        ((ListItemTypeHolder) holder).favImage.setBackgroundResource(R.drawable.ic_favorite_heart_button_filled);
                    }
                    else{
                        ((ListItemTypeHolder) holder).favImage.setBackgroundResource(R.drawable.ic_heart_empty);
                    }
                    break;
            }

        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Types 0 and 1 are passed through unchanged, and any other type gives -1.
        switch (mData.get(position).type) {
            case 0:
                return 0;

            case 1:
                return 1;

        }
        return -1;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The move is done with adjacent swaps, so every entry between the two positions shifts by
        // one instead of the two endpoints trading places. For example, moving from 1 to 3 in
        // [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B]. This matches the single
        // notifyItemMoved animation. Entry types are not checked, so a row can pass a header.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        // Returning true reports the move as accepted.
        return true;
    }

    /**
     * Dismissal, row movement, selection and clearing callbacks do nothing here.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onRowClear(ListItemTypeHolder listItemTypeHolder) {

    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onRowSelected(ListItemTypeHolder listItemTypeHolder) {

    }

    public class HeaderTypeViewHolder extends RecyclerView.ViewHolder{
        final TextView txtAccountsReorderHeader;

        public HeaderTypeViewHolder(View itemView) {
            super(itemView);
            txtAccountsReorderHeader = itemView.findViewById(R.id.txtAccountsReorderHeader);

        }


    }

    public class ListItemTypeHolder extends RecyclerView.ViewHolder {

        final TextView txtReorderAccountName;
        final TextView txtReorderAccountNumber;
        final ImageView favImage;

        public ListItemTypeHolder(View itemView) {
            super(itemView);
            txtReorderAccountName = itemView.findViewById(R.id.txtReorderAccountName);
            txtReorderAccountNumber = itemView.findViewById(R.id.txtReorderAccountNumber);
            favImage= itemView.findViewById(R.id.btnAddFavoriteAccountsReorder);

            // The position is read when the click happens rather than at bind time, so it reflects
            // any drags made since the row was bound.
            favImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOrDeleteFavorite(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Account fields are copied only for type-1 entries, and they feed both the request body and
     * the entries rebuilt in the response handler.
     */
    private void addOrDeleteFavorite(int pos){
        AccountsReorderData accountsReorderData = mData.get(pos);
        if (accountsReorderData != null) {
            switch (accountsReorderData.type) {
                case 1:
                    accountNumber=accountsReorderData.getAccNo();
                    accName=accountsReorderData.getAccName();
                    accType=accountsReorderData.getAccType();
                    headerType=accountsReorderData.isHeader();
                    accNickName=accountsReorderData.getNickName();
                    availBal=accountsReorderData.getAvailBalance();
                    isHidden=accountsReorderData.isAccHidden();
                    break;
            }

        }


        // The dialog cannot be cancelled, which blocks further taps until one of the request
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getResources().getString(R.string.addingtofavorites_accountsreorderadapter));
        progressDialog.show();

        String url = "";
        // The entry's current favourite flag chooses the endpoint: delete when it is already a
        // favourite, add otherwise. The same flag later decides how the list is rebuilt.
        if(accountsReorderData.getIsFav()){
             url = mContext.getResources().getString(R.string.BASE_URL)+ "account/favourite/delete";
        }
        else{
             url =mContext.getResources().getString(R.string.BASE_URL)+"account/favourite/add";
        }


        // The payload holds only the account number. It is encoded with CommonUtil.encryptionKey
        // and sent as "data", alongside a SHA256 of that key as "data2" and a string resource as
        // "data3".
        JSONObject sendingData = new JSONObject();
        try {
            sendingData.accumulate("accountNo", accountNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "Enquiry API  call begin");
        String data1 = "";

        data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, sendingData);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data",data1);
            jsonObject.accumulate("data2",data2);
            jsonObject.accumulate("data3",mContext.getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(mContext, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The "Network not reachable" message passes status "close", so pressing Ok
                // finishes the activity's whole affinity. Any other error only closes the alert.
                if (message.equalsIgnoreCase("Network not reachable")){
                    showAlert(message, "close");
                }else {
                    showAlert(message, "open");
                }

                    progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The decoded body must contain responseData.message. The message is only logged,
                // and a missing key ends in the JSONException handler without changing the list.
                String data = JwtSecurity.decodeToJSON("", response.toString());

                Log.i(TAG, "data : " + data);


                try {
                    JSONObject obj = new JSONObject(data);
                    JSONObject jsonObj = obj.getJSONObject("responseData");
                    String message = jsonObj.getString("message");
                    Log.i(TAG,"response: "+message);
                    boolean isFav=false;
                    boolean isDep=false;
                    // This loop detects whether Favorites and Deposit header entries already exist
                    // in mData, matching their text case-insensitively.
                    for(AccountsReorderData accountsReorderData1:mData){
                        if(accountsReorderData1.getText().equalsIgnoreCase("Favorites")){
                            isFav=true;
                        }
                        else if(accountsReorderData1.getText().equalsIgnoreCase("Deposit")){
                            isDep=true;
                        }

                        }
                    // When adding a favourite, the entry at pos is removed from the static list. A
                    // Favorites header goes in at index 0 if none was found, and a rebuilt copy of
                    // the account goes in at index 1. Example: [Deposit, X, Y] with Y clicked at 2
                    // becomes [Deposit, X], then [Favorites, Deposit, X], then [Favorites, Y',
                    // Deposit, X].
                    if(!accountsReorderData.getIsFav()){
                        if(!isFav){
                            accountsReorderData.setFav(true);
                            StaticVariableAcccountsList.accountList.remove(pos);
                            StaticVariableAcccountsList.accountList.add(0,new AccountsReorderData(0,"Favorites","","","", 2,false,null,null,true,false));
                            StaticVariableAcccountsList.accountList.add(1,new AccountsReorderData(1, "", accountNumber,accName ,accType, 2, true, accNickName,availBal,headerType,isHidden));
                        }
                       else if(isFav){
                            accountsReorderData.setFav(true);
                            StaticVariableAcccountsList.accountList.remove(pos);
                            StaticVariableAcccountsList.accountList.add(1,new AccountsReorderData(1, "", accountNumber,accName ,accType, 2, true, accNickName,availBal,headerType,isHidden));
                        }

                    }
                    else{
                        // When removing a favourite, the entry at pos is taken out and a rebuilt
                        // copy is appended at the end of the list, after a newly appended Deposit
                        // header if none was found.
                        if(!isDep){
                            accountsReorderData.setFav(false);
                            StaticVariableAcccountsList.accountList.remove(pos);
                            StaticVariableAcccountsList.accountList.add(new AccountsReorderData(0,"Deposit","","","", 2,false,null,null,true,false));
                            StaticVariableAcccountsList.accountList.add(new AccountsReorderData(1, "", accountNumber,accName ,accType, 2, false, accNickName,availBal,headerType,isHidden));
                        }
                        else if(isDep){
                            accountsReorderData.setFav(false);
                            StaticVariableAcccountsList.accountList.remove(pos);
                            StaticVariableAcccountsList.accountList.add(new AccountsReorderData(1, "", accountNumber,accName ,accType, 2, false, accNickName,availBal,headerType,isHidden));
                        }
                    }

                    // Hide the Favorites header when all hidden accounts are favorites, drop it when no favorites remain
                    boolean isFavPresent =false;
                    // hiddencount counts hidden entries, and favhiddencount counts every entry
                    // marked favourite, hidden or not. If the counts match, a Favorites header at
                    // index 0 is hidden; otherwise it is shown. For example, 2 hidden entries and
                    // 2 favourites hide the header.
                    int hiddencount=0;
                    int favhiddencount=0;
                    for(AccountsReorderData accountsReorderData1:StaticVariableAcccountsList.accountList){
                        if(accountsReorderData1.isAccHidden()){
                            hiddencount+=1;

                        }
                        if(accountsReorderData1.isFav){
                            favhiddencount+=1;
                            isFavPresent =true;
                        }
                    }
                    if(hiddencount==favhiddencount){
                        if(StaticVariableAcccountsList.accountList.get(0).getText().equalsIgnoreCase("Favorites")){
                            StaticVariableAcccountsList.accountList.get(0).setAccHidden(true);
                        }
                    }
                    else{
                        if(StaticVariableAcccountsList.accountList.get(0).getText().equalsIgnoreCase("Favorites")){
                            StaticVariableAcccountsList.accountList.get(0).setAccHidden(false);
                        }
                    }
                    // A Favorites header at index 0 is dropped once no entry in the list is marked
                    // favourite.
                    if(StaticVariableAcccountsList.accountList.get(0).getText().equalsIgnoreCase("Favorites")&& !isFavPresent){
                        StaticVariableAcccountsList.accountList.remove(0);
                    }
                    // depCount is reset before notifyDataSetChanged rebinds every row from mData.
                    depCount=depListSize;
                    notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismissing after the try block closes the dialog on a JSON parse failure too;
                // the error path dismisses it in onError.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Builds a non-cancellable alert with a single Ok button. A status of "close" casts mContext
     * to Activity and finishes all activities in its affinity, so only an Activity context can
     * take that path.
     */
    private void showAlert(String message, final String status){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (status.equals("close") ) {
                    dialog.dismiss();
                    ((Activity) mContext).finishAffinity();
                }else {
                    dialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

}
