/*
 * Builds the account-management tab: a vertical RecyclerView over the shared
 * StaticVariableAcccountsList.accountList, with drag gestures routed to the adapter through an
 * ItemTouchHelper, plus an information label that only US users can tap for an explanatory dialog.
 * Everything is wired in onCreateView. The list field ends up referring to the same list object
 * that is handed to the adapter, so the adapter and this fragment see one shared list rather than
 * separate copies.
 */
package com.ixbebex.arya3.screens.accountmanagementandwidgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.ItemMoveCallback;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;

import java.util.ArrayList;
import java.util.List;

public class AccountManagementFragment extends Fragment {

    private RecyclerView recyclerViewAccountManagement;
    /**
     * Starts as an empty list but is replaced in onCreateView by the shared static list, so this
     * initial instance is never shown.
     */
    private List<AccountsReorderData> accountManagementAccList=new ArrayList<>();
    private static final String TAG = "AccountManagementFragment";
    private TextView textViewInformationAccountManagementFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.account_management_fragment,container,false);
        textViewInformationAccountManagementFragment=view.findViewById(R.id.textViewInformationAccountManagementFragment);

        // Reads the region from the static login response, so LoginActivity.loginResponse must
        // already hold response data when this view is built; the match ignores case, so "us" and
        // "Us" also count as US.
        if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US"))
        {
            textViewInformationAccountManagementFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlert();
                }
            });
        }else
        {
            // Outside the US the label is removed from layout entirely (GONE, not just invisible),
            // so it takes no space and cannot be tapped.
            textViewInformationAccountManagementFragment.setVisibility(View.GONE);
        }

        //setting adapter
        recyclerViewAccountManagement=view.findViewById(R.id.recyclerViewAccountsManagementFragment);
        // Tells the RecyclerView its own size does not depend on adapter contents, letting it skip
        // relayout of itself when items change.
        recyclerViewAccountManagement.setHasFixedSize(true);
        recyclerViewAccountManagement.setLayoutManager(new LinearLayoutManager(getContext()));
        // Takes a reference to the shared list rather than a copy, so the adapter works on the
        // same object the rest of the app reads.
        accountManagementAccList=StaticVariableAcccountsList.accountList;
        for (int i=0;i<accountManagementAccList.size();i++)
        {
        }

        AccountManagementAdapter accountManagementAdapter=new AccountManagementAdapter(getContext(),accountManagementAccList);
        recyclerViewAccountManagement.setAdapter(accountManagementAdapter);
        // ItemMoveCallback receives the adapter so that drag gestures detected by ItemTouchHelper
        // on this RecyclerView are passed through to it.
        new ItemTouchHelper(new ItemMoveCallback(accountManagementAdapter)).attachToRecyclerView(recyclerViewAccountManagement);


        return view;

    }

    //customDialog
    private void showAlert()
    {

        // Builds a dialog around a centred black TextView; because it is not cancelable, back
        // presses and outside taps are ignored and only the CLOSE button dismisses it.
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        TextView tv=new TextView(getContext());
        tv.setText(" When you hide an account, it wont be displayed in your list of accounts.The " +
                "account will still be available to transact with, assign nicknames or setup alerts.\n" +
                "To completely exclude an account please contact customer support");
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 30, 20, 10);
        tv.setTextColor(getResources().getColor(R.color.black));
        builder.setView(tv);
        builder.setCancelable(false);
        builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

            }
        });
        builder.show();
    }

}
