/*
 * Carries two availability values for per-transaction limits, one for wire and one for transfer
 * money, through plain getters and setters plus a toString.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class TransactionLimitsAvailability
{
	/**
	 * Despite the is prefix these are Strings, not booleans: they default to null, and any check
	 * against them must compare text.
	 */
	private String isLimitPerTransactionForWireAvailable;
	
	private String isLimitPerTransactionForTransferMoneyAvailable;
	
	public String getIsLimitPerTransactionForWireAvailable ()
	{
		return isLimitPerTransactionForWireAvailable;
	}
	
	public void setIsLimitPerTransactionForWireAvailable (String isLimitPerTransactionForWireAvailable)
	{
		this.isLimitPerTransactionForWireAvailable = isLimitPerTransactionForWireAvailable;
	}
	
	public String getIsLimitPerTransactionForTransferMoneyAvailable ()
	{
		return isLimitPerTransactionForTransferMoneyAvailable;
	}
	
	public void setIsLimitPerTransactionForTransferMoneyAvailable (String isLimitPerTransactionForTransferMoneyAvailable)
	{
		this.isLimitPerTransactionForTransferMoneyAvailable = isLimitPerTransactionForTransferMoneyAvailable;
	}
	
	@Override
	public String toString()
	{
		// The ClassPojo label is shared with the other classes here, so it does not name this
		// type.
		return "ClassPojo [isLimitPerTransactionForWireAvailable = "+isLimitPerTransactionForWireAvailable+", isLimitPerTransactionForTransferMoneyAvailable = "+isLimitPerTransactionForTransferMoneyAvailable+"]";
	}
}
