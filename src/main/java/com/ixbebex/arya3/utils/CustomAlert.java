/*
 * One-method callback interface whose implementers supply what alertComplete does.
 */
package com.ixbebex.arya3.utils;

public interface CustomAlert {
    void alertComplete();
}
