/*
 * Holds three wire limit values as text and one boolean that marks whether editing is restricted,
 * with plain accessors and a toString that prints all four.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class WireLimits
{
	/**
	 * The limits are Strings, so no numeric parsing or range check happens here, and nothing
	 * checks that the per-transaction limit fits within either daily limit.
	 */
	private String wireLimitPerTranc;
	
	private String wireLimitPerDayRecurring;
	
	private String wireLimitPerDayOneTime;
	
	/**
	 * Defaults to false, so editing counts as unrestricted until this is set.
	 */
	private boolean restrictEdit;
	
	public String getWireLimitPerTranc ()
	{
		return wireLimitPerTranc;
	}
	
	public void setWireLimitPerTranc (String wireLimitPerTranc)
	{
		this.wireLimitPerTranc = wireLimitPerTranc;
	}
	
	public String getWireLimitPerDayRecurring ()
	{
		return wireLimitPerDayRecurring;
	}
	
	public void setWireLimitPerDayRecurring (String wireLimitPerDayRecurring)
	{
		this.wireLimitPerDayRecurring = wireLimitPerDayRecurring;
	}
	
	public String getWireLimitPerDayOneTime ()
	{
		return wireLimitPerDayOneTime;
	}
	
	public void setWireLimitPerDayOneTime (String wireLimitPerDayOneTime)
	{
		this.wireLimitPerDayOneTime = wireLimitPerDayOneTime;
	}
	
	public boolean getRestrictEdit ()
	{
		return restrictEdit;
	}
	
	public void setRestrictEdit (boolean restrictEdit)
	{
		this.restrictEdit = restrictEdit;
	}
	
	@Override
	public String toString()
	{
		return "ClassPojo [wireLimitPerTranc = "+wireLimitPerTranc+", wireLimitPerDayRecurring = "+wireLimitPerDayRecurring+", wireLimitPerDayOneTime = "+wireLimitPerDayOneTime+", restrictEdit = "+restrictEdit+"]";
	}
}
