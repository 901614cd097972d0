/*
 * Describes one list entry by account number, customer name and product name, all Strings with no
 * checks. ResponseData in the same package holds these entries in an array.
 */
package com.ixbebex.arya3.serverobjects.surity;

public class LoansurityList
{
    private String accountNumber;

    private String customerName;

    private String productName;

    public String getAccountNumber ()
    {
        return accountNumber;
    }

    public void setAccountNumber (String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getCustomerName ()
    {
        return customerName;
    }

    public void setCustomerName (String customerName)
    {
        this.customerName = customerName;
    }

    public String getProductName ()
    {
        return productName;
    }

    public void setProductName (String productName)
    {
        this.productName = productName;
    }

    @Override
    public String toString()
    {
        // Prints every field under the fixed ClassPojo label, and a null field prints as null.
        return "ClassPojo [accountNumber = "+accountNumber+", customerName = "+customerName+", productName = "+productName+"]";
    }
}
