/*
 * Wire-approvals answer with a count kept as a String beside an array of entries; nothing ties
 * count to the array's length, and data may be null.
 */
package com.ixbebex.arya3.serverobjects.wireapprovalsresponse;

public class WireApprovalsResponseData {
    private String count;

    private WireApprovalsData[] data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public WireApprovalsData[] getData() {
        return data;
    }

    public void setData(WireApprovalsData[] data) {
        this.data = data;
    }
}
