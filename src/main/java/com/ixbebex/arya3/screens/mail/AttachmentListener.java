/*
 * Single-method callback that receives the int position of an attachment.
 */
package com.ixbebex.arya3.screens.mail;

public interface AttachmentListener {
    void attachmentDeleted(int position);
}
