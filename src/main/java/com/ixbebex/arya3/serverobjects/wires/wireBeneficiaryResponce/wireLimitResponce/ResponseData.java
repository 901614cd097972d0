/*
 * Empty type with no fields or methods of its own.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireLimitResponce;

public class ResponseData {
}
