/*
 * Two-branch callback; implementers supply both the actionYes and actionNo handlers.
 */
package com.ixbebex.arya3.utils;

public interface CommonAlertWithActions {
    void actionYes();

    void actionNo();
}
