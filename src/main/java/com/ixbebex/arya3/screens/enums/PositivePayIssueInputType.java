/*
 * Four plain constants, ALL, MANUAL, SYSTEM and FILE, without behaviour.
 */
package com.ixbebex.arya3.screens.enums;

public enum PositivePayIssueInputType {
    ALL, MANUAL, SYSTEM, FILE
}
