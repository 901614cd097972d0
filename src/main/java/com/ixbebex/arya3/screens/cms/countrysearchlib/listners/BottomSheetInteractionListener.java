/*
 * Contract for setting up a bottom-sheet picker: building its views, list, search field and style.
 */
package com.ixbebex.arya3.screens.cms.countrysearchlib.listners;

import android.view.View;

public interface BottomSheetInteractionListener {
    void initiateUi(View view);

    void setupRecyclerView(View view, int style);

    void setSearchEditText();

    void setCustomStyle(View view);

}
