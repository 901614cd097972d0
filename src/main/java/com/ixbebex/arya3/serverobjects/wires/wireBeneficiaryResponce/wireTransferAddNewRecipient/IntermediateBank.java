/*
 * Intermediary bank for a new wire recipient: a routing number and a bank name, both kept as
 * strings, so any leading zeros in the routing number survive.
 */
package com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient;

public class IntermediateBank {
    private String bankRoutingNo;

    private String bankName;

    public String getBankRoutingNo() {
        return bankRoutingNo;
    }

    public void setBankRoutingNo(String bankRoutingNo) {
        this.bankRoutingNo = bankRoutingNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
