/*
 * An empty class with no fields and no behaviour beyond what Object provides.
 */
package com.ixbebex.arya3.serverobjects.initResponse;

public class Branding
{
}
