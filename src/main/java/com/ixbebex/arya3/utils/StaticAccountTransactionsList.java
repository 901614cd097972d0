/*
 * One process-wide, mutable transaction list shared through a static field and not synchronized.
 */
package com.ixbebex.arya3.utils;

import com.ixbebex.arya3.dto.AccountTransactionData;

import java.util.ArrayList;
import java.util.List;

public class StaticAccountTransactionsList {

    public static List<AccountTransactionData> accountTransactionData = new ArrayList<>();

}
