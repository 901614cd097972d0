/*
 * Implements ItemTouchHelper.Callback over an ItemTouchHelperAdapter. getMovementFlags picks the
 * rows that can be dragged, and onMove checks the span and then reports the move twice.
 * onSelectedChanged and clearView report drag start and drag end for ListItemTypeHolder rows.
 */
package com.ixbebex.arya3.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsReorderAdapter;

/** Lets the account rows (not the headers) be dragged up and down, and hands each move to the adapter. */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter adapter;

    public ItemMoveCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Type 1 rows get up and down drag and no swipe directions; every other type gets 0, so
        // ItemTouchHelper never drags it, and onSwiped is never reached.
        return viewHolder.getItemViewType() == 1 ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Checks every position from the lower to the higher index, inclusive. For a drag from 2
        // to 5 with a type 0 row at 4, the loop returns false and the adapter hears nothing.
        for (int i = Math.min(source.getAdapterPosition(), target.getAdapterPosition()); i <= Math.max(source.getAdapterPosition(), target.getAdapterPosition()); i++) {
            if (recyclerView.getAdapter().getItemViewType(i) == 0) {
                return false;
            }
        }
        // onRowMoved runs first; onItemMove's result tells ItemTouchHelper whether the move
        // happened.
        adapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof AccountsReorderAdapter.ListItemTypeHolder) {
            adapter.onRowSelected((AccountsReorderAdapter.ListItemTypeHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof AccountsReorderAdapter.ListItemTypeHolder) {
            adapter.onRowClear((AccountsReorderAdapter.ListItemTypeHolder) viewHolder);
        }
    }
}
