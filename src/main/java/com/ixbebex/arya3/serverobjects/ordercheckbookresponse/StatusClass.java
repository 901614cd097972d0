/*
 * Holds a single statusCode String with a getter, a setter and a toString that prints it under the
 * fixed label ClassPojo. An unset code prints as null.
 */
package com.ixbebex.arya3.serverobjects.ordercheckbookresponse;

public class StatusClass
{
    private String statusCode;

    public String getStatusCode ()
    {
        return statusCode;
    }

    public void setStatusCode (String statusCode)
    {
        this.statusCode = statusCode;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [statusCode = "+statusCode+"]";
    }
}
