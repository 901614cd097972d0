/*
 * Declares an empty class with no fields or methods.
 */
package com.ixbebex.arya3.serverobjects.CustomerInquiry;

public class DriversLicenseData {
}
