/*
 * Holds four independent on/off flags for account pages, each read and written through a plain
 * getter and setter with no checks or links between them. Because they are primitive booleans,
 * every flag reads false until its setter runs.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class Accounts
{
    private boolean Overview;

    private boolean Statements;

    private boolean DetailsHistory;
    
    private boolean StatementsEnrollment;

    public boolean getOverview ()
    {
        return Overview;
    }

    public void setOverview (boolean Overview)
    {
        this.Overview = Overview;
    }

    public boolean getStatements ()
    {
        return Statements;
    }

    public void setStatements (boolean Statements)
    {
        this.Statements = Statements;
    }

    public boolean getDetailsHistory ()
    {
        return DetailsHistory;
    }

    public void setDetailsHistory (boolean DetailsHistory)
    {
        this.DetailsHistory = DetailsHistory;
    }

	public boolean getStatementsEnrollment() {
		return StatementsEnrollment;
	}

	/**
	 * The parameter is lower camel case and the field is capitalised, so the names do not clash
	 * and the assignment reaches the field.
	 */
	public void setStatementsEnrollment(boolean statementsEnrollment) {
		this.StatementsEnrollment = statementsEnrollment ;
	}

    
}
