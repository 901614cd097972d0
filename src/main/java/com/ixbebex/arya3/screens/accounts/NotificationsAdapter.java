/*
 * Fills a list of notification rows, each with the notification's message as text and a color
 * chosen by its type; getItem always returns null and getItemId always returns 0, so callers
 * cannot read the data back through this adapter.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbebex.arya3.R;

import java.util.ArrayList;

public class NotificationsAdapter extends BaseAdapter {
    Context context;
    ArrayList<NotificationsData> notifList;

    LayoutInflater inflter;
    public NotificationsAdapter(Context applicationContext,ArrayList<NotificationsData> notificationlist) {
        this.context = applicationContext;
        this.notifList = notificationlist;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return notifList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        view = inflter.inflate(R.layout.notif_list_item, null);
        TextView text1 = (TextView) view.findViewById(R.id.text1);


        text1.setText(notifList.get(i).getMessage());
        // FD, OverDue and LN each get their own color and are matched case-sensitively; any other
        // type keeps the layout's color, and a null type throws here.
        if(notifList.get(i).getNotifType().equals("FD")){
            text1.setTextColor(Color.parseColor("#3ab795"));
        }else if(notifList.get(i).getNotifType().equals("OverDue")){
            text1.setTextColor(Color.parseColor("#ff2600"));
        }else if(notifList.get(i).getNotifType().equals("LN")){
            text1.setTextColor(Color.parseColor("#ff669900"));
        }

        return view;
    }



}
