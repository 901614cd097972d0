/*
 * One-method callback interface; implementers supply what alertOk does.
 */
package com.ixbebex.arya3.utils;

public interface CommonAlert {
    void alertOk();
}
