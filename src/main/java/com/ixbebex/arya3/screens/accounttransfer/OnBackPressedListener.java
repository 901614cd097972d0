/*
 * Callback contract with one method for handling a back press.
 */
package com.ixbebex.arya3.screens.accounttransfer;

public interface OnBackPressedListener {
    void onBackPressed();
}
