/*
 * A plain holder of one sole trader's details, with no checks in its setters. Every field is a
 * String, so status must be compared as text, for example "2".equals(getStatus()). The fees must
 * be parsed before any sum, and any field left unset is null.
 */
package com.torrovan.anydoor.b.frame.entity;

/**
 * One sole trader. status: "0" not registered, "1" registering, "2" done, "3" cancel pending,
 * "4" cancelled. The two fees are numeric strings.
 */
public class SoleTraderDetailsData {
    private String name;
    private String ente_name;
    private String shop_name;
    private String license_image;
    /**
     * One of the five codes in the class comment; any other value is kept as it comes.
     */
    private String status;
    /**
     * Text, not a number: parse before use and expect null when unset.
     */
    private String account_opening_service_fee;
    private String account_usage_fees;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getEnte_name() { return ente_name; }

    public void setEnte_name(String ente_name) { this.ente_name = ente_name; }

    public String getShop_name() { return shop_name; }

    public void setShop_name(String shop_name) { this.shop_name = shop_name; }

    public String getLicense_image() { return license_image; }

    public void setLicense_image(String license_image) { this.license_image = license_image; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getAccount_opening_service_fee() { return account_opening_service_fee; }

    public void setAccount_opening_service_fee(String fee) { this.account_opening_service_fee = fee; }

    public String getAccount_usage_fees() { return account_usage_fees; }

    public void setAccount_usage_fees(String fees) { this.account_usage_fees = fees; }
}
