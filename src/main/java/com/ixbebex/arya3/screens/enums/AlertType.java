/*
 * Three plain constants, SUCCESS, ERROR and WARNING, without extra behaviour.
 */
package com.ixbebex.arya3.screens.enums;

public enum AlertType {
    SUCCESS, ERROR, WARNING
}
