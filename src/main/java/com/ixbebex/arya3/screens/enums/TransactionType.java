/*
 * Three constants in mixed case, so name() returns Basic, Standard, Detailed.
 */
package com.ixbebex.arya3.screens.enums;

public enum TransactionType {
    Basic, Standard, Detailed
}
