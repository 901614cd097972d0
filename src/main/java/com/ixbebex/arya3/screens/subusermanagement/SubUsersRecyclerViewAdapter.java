/*
 * Shows each sub-user's user name on a card in a list. Tapping a card records its position in
 * SubUserUtil.selectedSubUser and opens EditSubUserActivity for a result with request code 200.
 * The adapter reads from an array that the constructor sets and setTransactionsAccList replaces.
 * getItemCount reads that array's length, so the array must not be null.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;

import java.util.List;

public class SubUsersRecyclerViewAdapter extends RecyclerView.Adapter<SubUsersRecyclerViewAdapter.SubUsersViewHolder> {
    private static final String TAG = SubUsersRecyclerViewAdapter.class.getSimpleName();

    private SubUserListResponse.SubUserListResponseData[] subUsersList ;
    private Activity mContext;

    public SubUsersRecyclerViewAdapter(Activity mContext, SubUserListResponse.SubUserListResponseData[] subUsersList) {
        this.mContext = mContext;
        this.subUsersList = subUsersList;
    }

    @NonNull
    @Override
    public SubUsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.recyclerviewcard_subusers, parent, false);
        SubUsersViewHolder subUsersViewHolder = new SubUsersViewHolder(view);
        return subUsersViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubUsersViewHolder holder, final int position) {

        // The listener captures this bind-time position. The index written to SubUserUtil is
        // therefore the one from the latest bind of this holder.
        holder.textViewSubUsersCard.setText(subUsersList[position].getUserName());
        holder.subUsersListRecyclerviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubUserUtil.selectedSubUser = position;

                Intent intent2 = new Intent(mContext, EditSubUserActivity.class);

                // Request code 200 lets the hosting activity pick out this result in
                // onActivityResult.
                mContext.startActivityForResult(intent2, 200);


            }
        });
    }

    @Override
    public int getItemCount() {
        return subUsersList.length;
    }

    public void setTransactionsAccList(List<SubUserListResponse.SubUserListResponseData > transactionsAccList) {
        // Copies the list into a new array of exactly its size. Nothing here calls
        // notifyDataSetChanged, so the caller has to refresh the view after swapping the data.
        this.subUsersList = transactionsAccList.toArray(new SubUserListResponse.SubUserListResponseData[transactionsAccList.size()]);
    }


    public class SubUsersViewHolder extends RecyclerView.ViewHolder{
        final TextView textViewSubUsersCard;
        final RelativeLayout subUsersListRecyclerviewCard;

        public SubUsersViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the views once per holder so that binding only sets text and a listener.
            textViewSubUsersCard = (TextView) itemView.findViewById(R.id.textViewSubUsersCard);
            subUsersListRecyclerviewCard = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutSubUsersListRecyclerviewCard);


        }
    }
}
