/*
 * Holds one recipient's details as four strings: beneficiary name, bank account, account type and
 * customer id. Nothing is validated or formatted, so each value keeps whatever form the setter
 * received.
 */
package com.ixbebex.arya3.serverobjects.getrecipientlistresponse;

public class ResponseData
{
    private String beneficiaryName;

    private String recipientBankAcc;

    private String accountType;

    private String customerId;

    public String getBeneficiaryName ()
    {
        return beneficiaryName;
    }

    public void setBeneficiaryName (String beneficiaryName)
    {
        this.beneficiaryName = beneficiaryName;
    }

    public String getRecipientBankAcc ()
    {
        return recipientBankAcc;
    }

    public void setRecipientBankAcc (String recipientBankAcc)
    {
        this.recipientBankAcc = recipientBankAcc;
    }

    public String getAccountType ()
    {
        return accountType;
    }

    public void setAccountType (String accountType)
    {
        this.accountType = accountType;
    }

    public String getCustomerId ()
    {
        return customerId;
    }

    public void setCustomerId (String customerId)
    {
        this.customerId = customerId;
    }

    @Override
    public String toString()
    {
        // Concatenates all four fields, in declaration order, into one ClassPojo [...] line and
        // prints null for any field not yet set.
        return "ClassPojo [beneficiaryName = "+beneficiaryName+", recipientBankAcc = "+recipientBankAcc+", accountType = "+accountType+", customerId = "+customerId+"]";
    }
}
