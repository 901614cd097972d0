/*
 * Callback that receives the Country behind a clicked list item.
 */
package com.ixbebex.arya3.screens.cms.countrysearchlib.listners;

import com.ixbebex.arya3.screens.cms.countrysearchlib.Country;

public interface OnItemClickListener {
    void onItemClicked(Country country);

}
