/*
 * Lets the user reorder accounts by dragging rows. It reads three section sizes from intent
 * extras, shows the account list held in StaticVariableAcccountsList.accountList, and attaches an
 * ItemTouchHelper whose ItemMoveCallback wraps the same adapter, so drag events reach that
 * adapter. A custom action bar shows the title "FAVORITES" and a back button that closes the
 * screen.
 */
package com.ixbebex.arya3.screens.accounts;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.utils.ItemMoveCallback;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;

import java.util.ArrayList;
import java.util.List;

public class AccountsReorderActivity extends AppCompatActivity {
    private static final String TAG = "AccountsReorderActivity";
    private RecyclerView recyclerViewAccountsReorder;
    private ImageButton imgActionBarBack, btnAddFavorite;

    /**
     * The empty initial list is replaced in onCreate by the static list object itself; no copy is
     * made.
     */
    private List<AccountsReorderData> reorderAccList = new ArrayList<>();

    /**
     * Each size stays 0 when its extra is missing, and getIntExtra also defaults to 0.
     */
    private int favListSize, depListSize, loanListSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_reorder);
        // setDisplayOptions replaces all display flags with only the custom-view flag, which hides
        // the default title and home button.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        if (getIntent().hasExtra("favListSize")) {
            favListSize = getIntent().getIntExtra("favListSize", 0);
        }

        if (getIntent().hasExtra("depListSize")) {
            depListSize = getIntent().getIntExtra("depListSize", 0);
        }

        if (getIntent().hasExtra("loanListSize")) {
            loanListSize = getIntent().getIntExtra("loanListSize", 0);
        }

        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#06436f"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        View view = this.getSupportActionBar().getCustomView();

        imgActionBarBack = (ImageButton) view.findViewById(R.id.imgActionBarBack);

        // Back simply finishes the activity; no result is set for the caller.
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText("FAVORITES");

        recyclerViewAccountsReorder = (RecyclerView) findViewById(R.id.recyclerViewReorderAccounts);
        btnAddFavorite = (ImageButton) findViewById(R.id.btnAddFavoriteAccountsReorder);

        recyclerViewAccountsReorder.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewAccountsReorder.setLayoutManager(mLayoutManager);

        // From here on, this field and the static field refer to the same list, so the adapter
        // works directly on the shared list.
        reorderAccList = StaticVariableAcccountsList.accountList;

        AccountsReorderAdapter accountsReorderAdapter = new AccountsReorderAdapter(this, reorderAccList, favListSize, depListSize, loanListSize);
        recyclerViewAccountsReorder.setAdapter(accountsReorderAdapter);
        // The helper is tied to this RecyclerView, and the callback forwards moves to
        // accountsReorderAdapter, so the callback and the list must use that same adapter
        // instance.
        new ItemTouchHelper(new ItemMoveCallback(accountsReorderAdapter)).attachToRecyclerView(recyclerViewAccountsReorder);
    }
}
