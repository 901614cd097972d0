/*
 * Empty type with only a no-argument constructor; its instances carry no data.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsrejectresponse;

public class WireApprovalsfailed
{
	public WireApprovalsfailed ()
	{
	}
}
