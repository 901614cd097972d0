/*
 * Two plain constants, MYACCOUNTS and SOMEONE_ELSE, with no fields.
 */
package com.ixbebex.arya3.screens.enums;

public enum AccountTransferType {
    MYACCOUNTS, SOMEONE_ELSE
}
