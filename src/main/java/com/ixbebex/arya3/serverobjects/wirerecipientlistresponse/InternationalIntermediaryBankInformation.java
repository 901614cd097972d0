/*
 * Empty type with no fields or methods beyond those inherited from Object.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

public class InternationalIntermediaryBankInformation {
}
