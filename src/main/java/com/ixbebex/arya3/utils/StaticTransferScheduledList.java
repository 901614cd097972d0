/*
 * One process-wide, mutable scheduled-transfer list shared through a static field and not
 * synchronized.
 */
package com.ixbebex.arya3.utils;

import com.ixbebex.arya3.dto.AccountTransferScheduledData;

import java.util.ArrayList;
import java.util.List;

public class StaticTransferScheduledList {

    public static List<AccountTransferScheduledData> accountTransferScheduledData = new ArrayList<>();

}
