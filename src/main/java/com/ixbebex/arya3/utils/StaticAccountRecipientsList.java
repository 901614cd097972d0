/*
 * One process-wide, mutable recipients list shared by every caller; nothing synchronizes access.
 */
package com.ixbebex.arya3.utils;

import com.ixbebex.arya3.dto.AccountTransferRecipientsData;

import java.util.ArrayList;

public class StaticAccountRecipientsList {

    public static ArrayList<AccountTransferRecipientsData> accountTransferRecipientsData = new ArrayList<>();

}
