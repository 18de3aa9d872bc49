/*
 * A plain holder for one unsettled record, all String fields with no checks. status holds "0",
 * "-1" or "1" as text, so compare with equals; parsing fails on null.
 */
package com.torrovan.anydoor.b.frame.entity;

/**
 * One record awaiting sign-off. status: "0" pending, "-1" expired, "1" settled.
 */
public class UnsettleListData {
    private String id;
    private String status;
    private String create_time;
    /**
     * Kept as the text received; parse before any arithmetic.
     */
    private String money;
    private String name;
    private String real_name;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getCreate_time() { return create_time; }

    public void setCreate_time(String create_time) { this.create_time = create_time; }

    public String getMoney() { return money; }

    public void setMoney(String money) { this.money = money; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getReal_name() { return real_name; }

    public void setReal_name(String real_name) { this.real_name = real_name; }
}
