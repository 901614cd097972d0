/*
 * An empty class with no fields and no methods of its own.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class CheckfreeBillPay {
}
