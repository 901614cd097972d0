/*
 * Describes one added beneficiary by id, name, recipient bank account and account type, all
 * Strings. ResponseData in the same package holds it as a nested object.
 */
package com.ixbebex.arya3.serverobjects.thirdpartybeneficiaryaddsuccess;

public class Response
{
    private String thirdPartyBeneficiaryId;

    private String beneficiaryName;

    /**
     * Account values are text, so any leading zeros stay exactly as they were set.
     */
    private String recipientBankAcc;

    private String accountType;

    public String getThirdPartyBeneficiaryId ()
    {
        return thirdPartyBeneficiaryId;
    }

    public void setThirdPartyBeneficiaryId (String thirdPartyBeneficiaryId)
    {
        this.thirdPartyBeneficiaryId = thirdPartyBeneficiaryId;
    }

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

    @Override
    public String toString()
    {
        // Prints all four fields in full under the ClassPojo label, including the account value.
        return "ClassPojo [thirdPartyBeneficiaryId = "+thirdPartyBeneficiaryId+", beneficiaryName = "+beneficiaryName+", recipientBankAcc = "+recipientBankAcc+", accountType = "+accountType+"]";
    }
}
