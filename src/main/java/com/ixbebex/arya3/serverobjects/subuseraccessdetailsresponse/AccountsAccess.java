/*
 * Describes one account's entitlements as identifying text (bank, account number, type, branch)
 * plus two sets of flags. The first set uses primitive booleans, which read false until set. The
 * second set uses Boolean objects, which stay null until set, so a caller can tell a value that
 * was never supplied from false. Getters and setters store and return values exactly as given,
 * with no validation.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class AccountsAccess
{

    /**
     * bankId, accountNo, accountType and branchName are plain Strings with no format enforced, so
     * accountNo keeps any leading zeros exactly as supplied.
     */
    private String bankId;

    private boolean positivePay;

    private boolean eStatements;

    private String accountNo;

    private String accountType;

    private boolean wireTransfer;

    private String branchName;

    private boolean fundTransfer;

    private boolean ACHTransfer;
    
    /**
     * From here down the fields are Boolean objects. Unboxing an unset one, as in if
     * (getAccountAccess()), throws NullPointerException, so check for null first.
     */
    private Boolean accountAccess;
    
    private Boolean fundenable;
    
    private Boolean wireenable;
    
    private Boolean achenable;
    
    private Boolean positivepayenable;
    
    private Boolean estatementsenable;
    
    /**
     * Read and written through getSelect and setSelect, not through accessors named after the
     * field.
     */
    private Boolean isSelect;

	public Boolean getAccountAccess() {
		return accountAccess;
	}

	public void setAccountAccess(Boolean accountAccess) {
		this.accountAccess = accountAccess;
	}

	
	public Boolean getFundenable() {
		return fundenable;
	}

	public void setFundenable(Boolean fundenable) {
		this.fundenable = fundenable;
	}

	public Boolean getWireenable() {
		return wireenable;
	}

	public void setWireenable(Boolean wireenable) {
		this.wireenable = wireenable;
	}

	public Boolean getAchenable() {
		return achenable;
	}

	public void setAchenable(Boolean achenable) {
		this.achenable = achenable;
	}

	public Boolean getPositivepayenable() {
		return positivepayenable;
	}

	public void setPositivepayenable(Boolean positivepayenable) {
		this.positivepayenable = positivepayenable;
	}

	public Boolean getEstatementsenable() {
		return estatementsenable;
	}

	public void setEstatementsenable(Boolean estatementsenable) {
		this.estatementsenable = estatementsenable;
	}

	public String getBankId ()
    {
        return bankId;
    }

    public void setBankId (String bankId)
    {
        this.bankId = bankId;
    }

    public String getAccountNo ()
    {
        return accountNo;
    }

    public void setAccountNo (String accountNo)
    {
        this.accountNo = accountNo;
    }

    public String getAccountType ()
    {
        return accountType;
    }

    public void setAccountType (String accountType)
    {
        this.accountType = accountType;
    }

    public String getBranchName ()
    {
        return branchName;
    }

    public void setBranchName (String branchName)
    {
        this.branchName = branchName;
    }

	/**
	 * The primitive flags use is-style getters such as iseStatements and isACHTransfer, while the
	 * Boolean fields use get-style getters.
	 */
	public boolean isPositivePay() {
		return positivePay;
	}

	public void setPositivePay(boolean positivePay) {
		this.positivePay = positivePay;
	}

	public boolean iseStatements() {
		return eStatements;
	}

	public void seteStatements(boolean eStatements) {
		this.eStatements = eStatements;
	}

	public boolean isWireTransfer() {
		return wireTransfer;
	}

	public void setWireTransfer(boolean wireTransfer) {
		this.wireTransfer = wireTransfer;
	}

	public boolean isFundTransfer() {
		return fundTransfer;
	}

	public void setFundTransfer(boolean fundTransfer) {
		this.fundTransfer = fundTransfer;
	}

	public boolean isACHTransfer() {
		return ACHTransfer;
	}

	public void setACHTransfer(boolean aCHTransfer) {
		this.ACHTransfer = aCHTransfer;
	}

	/**
	 * Covers only the nine fields declared first, in declaration order. It leaves out
	 * accountAccess, the five enable flags and isSelect, labels the output ClassPojo rather than
	 * the class name, and prints unset strings as "null".
	 */
	@Override
	public String toString() {
		return "ClassPojo [bankId = " + bankId + ", positivePay = " + positivePay + ", eStatements = " + eStatements
				+ ", accountNo = " + accountNo + ", accountType = " + accountType + ", wireTransfer = " + wireTransfer
				+ ", branchName = " + branchName + ", fundTransfer = " + fundTransfer + ", ACHTransfer = "
				+ ACHTransfer + "]";
	}

	public Boolean getSelect() {
		return isSelect;
	}

	public void setSelect(Boolean select) {
		this.isSelect = select;
	}
}
