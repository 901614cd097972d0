package com.ixbebex.arya3.screens.cms.ach;

/**
 * Callback that reports recipient selection/deselection events one by one to the implementing class
 *
 * @value boolean :- true when some recipient has been selected or deselected
 * @value int     :- position of the recipient in the list
 */

public interface RecipientSelection {
    /**
     * Called once per selection change; selectedPosition is the recipient's index in the list.
     */
    void recipientSelected(boolean enablebutton, int selectedPosition);
}
