/*
 * Wraps the recipient array of a template-linked recipients reply; the array is stored and
 * returned by reference, not copied.
 */
package com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse;

public class AchManualTemplateLinkedRecipientsResponseData {
	private AchManualTemplateLinkedRecipientRecipientData[] recipientData;

	public AchManualTemplateLinkedRecipientRecipientData[] getRecipientData() {
		return recipientData;
	}

	public void setRecipientData(AchManualTemplateLinkedRecipientRecipientData[] recipientData) {
		this.recipientData = recipientData;
	}

	@Override
	public String toString() {
		// Concatenating an array gives its type and hash code, not its elements.
		return "ClassPojo [recipientData = " + recipientData + "]";
	}
}
