/*
 * Holds four independent boolean flags for profile features, each exposed through a matching
 * getter and setter with no checks or side effects.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class ProfileManagement
{
	/**
	 * Every flag defaults to false until its setter runs, so an object that is built and never
	 * filled reports all four features as off.
	 */
	private boolean ChangePassword;
	
	private boolean ViewPersonalInfo;
	
	private boolean Reminders;
	
	private boolean ChangeSecurityQuestion;
	
	public boolean getChangePassword ()
	{
		return ChangePassword;
	}
	
	public void setChangePassword (boolean ChangePassword)
	{
		this.ChangePassword = ChangePassword;
	}
	
	public boolean getViewPersonalInfo ()
	{
		return ViewPersonalInfo;
	}
	
	public void setViewPersonalInfo (boolean ViewPersonalInfo)
	{
		this.ViewPersonalInfo = ViewPersonalInfo;
	}
	
	public boolean getReminders ()
	{
		return Reminders;
	}
	
	public void setReminders (boolean Reminders)
	{
		this.Reminders = Reminders;
	}
	
	public boolean getChangeSecurityQuestion ()
	{
		return ChangeSecurityQuestion;
	}
	
	public void setChangeSecurityQuestion (boolean ChangeSecurityQuestion)
	{
		this.ChangeSecurityQuestion = ChangeSecurityQuestion;
	}
	
	
}
