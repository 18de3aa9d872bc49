/*
 * Carries four quota-related values as strings with plain accessors; nothing here parses them as
 * numbers or checks used_quota against quota.
 */
package com.torrovan.anydoor.b.frame.entity;

public class QuotaData {
    private String month;
    private String quota;
    private String quota_month;
    private String used_quota;

    /**
     * The no-argument constructor leaves every field null until its setter runs.
     */
    public QuotaData() {
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getQuota_month() {
        return quota_month;
    }

    public void setQuota_month(String quota_month) {
        this.quota_month = quota_month;
    }

    public String getUsed_quota() {
        return used_quota;
    }

    public void setUsed_quota(String used_quota) {
        this.used_quota = used_quota;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
