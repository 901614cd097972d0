package com.ixbebex.arya3.utils;

import com.ixbebex.arya3.screens.accounts.AccountsReorderAdapter;

/**
 * Receives the drag events that ItemMoveCallback reports. onRowMoved always precedes onItemMove
 * for the same move, and onItemMove's return value tells ItemTouchHelper whether the move
 * happened.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onRowMoved(int fromPosition, int toPosition);

    void onRowSelected(AccountsReorderAdapter.ListItemTypeHolder listItemTypeHolder);

    void onRowClear(AccountsReorderAdapter.ListItemTypeHolder listItemTypeHolder);
}
