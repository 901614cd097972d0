/*
 * Empty placeholder type with only a public no-argument constructor and no state.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsrejectresponse;

public class WireApprovalsApproved
{
	public WireApprovalsApproved ()
	{
	}
}
