/*
 * Holds five independent boolean flags, one per wire-transfer feature named by its field, each
 * read and written through a plain getter and setter pair. Nothing ties the flags together:
 * setting one never changes another, and no method validates or combines them.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class PaymentsWireTransfer
{
	/**
	 * Each flag starts false by Java default, so a flag that is never set reads as false; the
	 * getters use the get prefix, not is, for these booleans.
	 */
	private boolean ListBeneficiary;
	
	private boolean WireTransferRequest;
	
	private boolean WireTransferAuthorization;
	
	private boolean WireTransferInstruction;
	
	private boolean WireTransferHistory;
	
	public boolean getListBeneficiary ()
	{
		return ListBeneficiary;
	}
	
	public void setListBeneficiary (boolean ListBeneficiary)
	{
		this.ListBeneficiary = ListBeneficiary;
	}
	
	public boolean getWireTransferRequest ()
	{
		return WireTransferRequest;
	}
	
	public void setWireTransferRequest (boolean WireTransferRequest)
	{
		this.WireTransferRequest = WireTransferRequest;
	}
	
	public boolean getWireTransferAuthorization ()
	{
		return WireTransferAuthorization;
	}
	
	public void setWireTransferAuthorization (boolean WireTransferAuthorization)
	{
		this.WireTransferAuthorization = WireTransferAuthorization;
	}
	
	public boolean getWireTransferInstruction ()
	{
		return WireTransferInstruction;
	}
	
	public void setWireTransferInstruction (boolean WireTransferInstruction)
	{
		this.WireTransferInstruction = WireTransferInstruction;
	}
	
	public boolean getWireTransferHistory ()
	{
		return WireTransferHistory;
	}
	
	public void setWireTransferHistory (boolean WireTransferHistory)
	{
		this.WireTransferHistory = WireTransferHistory;
	}
	
	
}
