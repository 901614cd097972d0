/*
 * Two plain constants, US and IN, with no fields or methods.
 */
package com.ixbebex.arya3.screens.enums;

public enum Country {
    US, IN
}
