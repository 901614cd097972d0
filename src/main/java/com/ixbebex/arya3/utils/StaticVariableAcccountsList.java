/*
 * Five process-wide static lists: one reorder list and four AccountData lists. Any code can read,
 * replace or change them; none is synchronized, and all start empty.
 */
package com.ixbebex.arya3.utils;

import com.ixbebex.arya3.dto.AccountData;
import com.ixbebex.arya3.dto.AccountsReorderData;

import java.util.ArrayList;
import java.util.List;

public class StaticVariableAcccountsList {
    public static List<AccountsReorderData> accountList = new ArrayList<>();
    public static List<AccountData> dataFavAcctList = new ArrayList<>();
    public static List<AccountData> dataDepositAcctList = new ArrayList<>();
    public static List<AccountData> dataLoanAccList = new ArrayList<>();
    public static List<AccountData> dataShareAccList = new ArrayList<>();
}
