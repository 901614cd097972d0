/*
 * A fragment subclass with no behaviour beyond its empty public constructor.
 */
package com.ixbebex.arya3.screens.cms.wire;

import androidx.fragment.app.Fragment;

public class WireHistoryFragment extends Fragment {

    public WireHistoryFragment() {
        // Required empty public constructor
    }
}
