/*
 * Lets RecyclerView rows be swiped left or right but never dragged to reorder. A swipe only logs
 * its direction and leaves the list unchanged.
 */
package com.ixbebex.arya3;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeController extends ItemTouchHelper.Callback
{
        public SwipeController() {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
        {
                // Drag flags of 0 block reordering, while the swipe flags allow both horizontal
                // directions.
                return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // direction is the ItemTouchHelper.LEFT or RIGHT flag value.
                Log.i("SwipeController","direction is : "+direction);
        }

}
