package com.ixbebex.arya3.utils;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Formats amount strings for display and keeps the last formatted result in the instance field
 * amount. A call whose parse fails returns that stored value, so one instance carries state
 * between calls, and threads sharing an instance can overwrite each other's result.
 */
public class ConvertAmountToDecimal {
    String amount = "";

    /**
     * Behaves like CommonUtil.recognizedAmount and leaves the amount field alone.
     */
    public String recognizedAmount(String amount) {
        String amountText = String.valueOf(amount);
        String addedZeroAmount = "";
        if (amountText != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            try {
                Object number = df.parse(String.valueOf(amount));
                addedZeroAmount = String.valueOf(number);
                if (!addedZeroAmount.contains(".")) {
                    addedZeroAmount = addedZeroAmount + ".00";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return addedZeroAmount;

    }

    /**
     * Appends .00 when there is no point, or one 0 when the decimals are not exactly two, then
     * formats to two places with grouping, e.g. 1234.5 becomes 1,234.50. Null becomes null.00,
     * fails to parse, and the previous result is returned.
     */
    public String formatAmount(String amount) {

        if (amount != null && amount.contains(".")) {
            amount.indexOf(".");
            int decimalPointPos = amount.indexOf(".");
            int digitsToRight = (amount.length() - 1) - decimalPointPos;
            if (digitsToRight != 2) {
                amount = amount + "0";
            }
        } else {
            amount = amount + ".00";
        }

        try {
            this.amount = new DecimalFormat("##,##,##,##0.00").format(Double.parseDouble(amount));
        } catch (Exception nfe) {
        }
        return this.amount;
    }

    /**
     * Same steps as formatAmount, using a different grouping pattern.
     */
    public String formatUSAmount(String amount) {

        if (amount != null && amount.contains(".")) {
            amount.indexOf(".");
            int decimalPointPos = amount.indexOf(".");
            int digitsToRight = (amount.length() - 1) - decimalPointPos;
            if (digitsToRight != 2) {
                amount = amount + "0";
            }
        } else {
            amount = amount + ".00";
        }

        try {
            this.amount = new DecimalFormat("#,###,###,##0.00").format(Double.parseDouble(amount));
        } catch (Exception nfe) {
        }
        return this.amount;
    }


}
