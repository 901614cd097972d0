/*
 * Binds each wire recipient to a row showing the beneficiary name, with a globe icon after the
 * name when the recipient's flag reads "true". Tapping a row opens the recipient details screen
 * for a result. The adapter holds the list reference it is given, so changes to that list show
 * only after the caller notifies the adapter.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;

import java.util.List;

public class WireRecipientAdapter extends RecyclerView.Adapter<WireRecipientAdapter.MyViewHolder>{

    /**
     * This must be an Activity because rows call startActivityForResult on it, so results go to
     * that activity rather than to the fragment.
     */
    private Activity mcontext;
    private List<WireRecipientResponseData> wireRecipientList;
    private String TAG="WireRecipientAdapter";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewRecipientName;
        final RelativeLayout relativeLayoutRecipientWireItem;
        final ImageView imageViewRightArrowRecipientWireItem;
        public MyViewHolder(View view) {
            super(view);
            relativeLayoutRecipientWireItem=(RelativeLayout)view.findViewById(R.id.relativeLayoutRecipientWireItem);
            textViewRecipientName=(TextView)view.findViewById(R.id.textViewRecipientName);
            imageViewRightArrowRecipientWireItem=(ImageView)view.findViewById(R.id.imageViewRightArrowRecipientWireItem);

        }
    }

    public WireRecipientAdapter(Activity mcontext, List<WireRecipientResponseData> wireRecipientList) {
        this.mcontext = mcontext;
        this.wireRecipientList = wireRecipientList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_recipientswire, parent, false);

        return new MyViewHolder(viewItem);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textViewRecipientName.setText(wireRecipientList.get(position).getBeneficiaryName());

        // The comparison ignores case, so "TRUE" also shows the icon.
        if(wireRecipientList.get(position).getFlag().equalsIgnoreCase("true")){
            holder.textViewRecipientName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.international_recipient_globalsymbol,0);

        } else {
            // The icon is cleared explicitly because a recycled holder may still carry it from an
            // earlier row.
            holder.textViewRecipientName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }


        // position is captured at bind time, and the click reads the list at that index when it
        // happens.
        holder.relativeLayoutRecipientWireItem.setOnClickListener(view -> {
            Intent intent=new Intent(mcontext,WireRecipientDetailsActivity.class);
            String get_flag=wireRecipientList.get(position).getFlag();
            // The item must be Serializable or Parcelable to go in as an extra.
            intent.putExtra("wireRecipientListData", wireRecipientList.get(position));
            intent.putExtra("wireRecipientListPosition", position);
            Log.i(TAG, "wireRecipientListPosition: "+position);
            intent.putExtra("get_Flag",get_flag);
            intent.putExtra("from",1500);
            // The index is sent under two keys, wireRecipientListPosition and position. The value
            // 1500 is sent both as the from extra and as the request code.
            intent.putExtra("position",position);

            mcontext.startActivityForResult(intent,1500);

        });

    }


    @Override
    public int getItemCount() {
        return wireRecipientList.size();
    }

    /**
     * Replaces the list without notifying, so the caller must call a notify method afterwards for
     * the rows to change.
     */
    public void setRecipientsAccList(List<WireRecipientResponseData> wireRecipientList){
        this.wireRecipientList=wireRecipientList;
    }


}
