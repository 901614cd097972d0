/*
 * Mutable record for one alert history entry: an integer amount, a checking account number, and
 * date and time strings filled through setters.
 */
package com.ixbebex.arya3.dto;

public class AlertHistoryData {

    /**
     * The amount is an int, so it reads 0 until set and holds no fractional part; date and time
     * stay as separate strings.
     */
    private int amount;
    private String checkingAccountNumber;
    private String date;
    private String time;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCheckingAccountNumber() {
        return checkingAccountNumber;
    }

    public void setCheckingAccountNumber(String checkingAccountNumber) {
        this.checkingAccountNumber = checkingAccountNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
