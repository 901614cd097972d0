/*
 * An empty class that holds no state and adds nothing to what Object provides.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse;

public class TemplateDetailsInitiateBatchSubmitRecipientId {
}
