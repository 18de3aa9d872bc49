/*
 * Holds three fee-related values as strings, with a getter and setter for each. No arithmetic or
 * formatting happens here, so any totals must be worked out by the callers.
 */
package com.torrovan.anydoor.b.frame.entity;

public class SoleTraderPaymentData {
    private String account_opening_service_fee;
    private String account_usage_fees;
    private String tax_control_panel;


    /**
     * The empty constructor leaves all three fields null until they are set.
     */
    public SoleTraderPaymentData() {
    }


    public String getAccount_opening_service_fee() {
        return account_opening_service_fee;
    }

    public void setAccount_opening_service_fee(String account_opening_service_fee) {
        this.account_opening_service_fee = account_opening_service_fee;
    }

    public String getAccount_usage_fees() {
        return account_usage_fees;
    }

    public void setAccount_usage_fees(String account_usage_fees) {
        this.account_usage_fees = account_usage_fees;
    }


    public String getTax_control_panel() {
        return tax_control_panel;
    }

    public void setTax_control_panel(String tax_control_panel) {
        this.tax_control_panel = tax_control_panel;
    }

}
