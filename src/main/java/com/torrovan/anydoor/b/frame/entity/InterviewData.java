/*
 * Keeps every field exactly as received: gender and status are string codes and owner is an int
 * flag, so callers compare them against the codes listed above instead of parsing them.
 */
package com.torrovan.anydoor.b.frame.entity;

/**
 * One job seeker in an interview list. gender "1" is male; owner 1 means the number may be shown
 * and called; status "3" means passed.
 */
public class InterviewData {
    private String id;
    private String real_name;
    private String id_card;
    private String gender;
    private String mobile_phone;
    /**
     * Compared as text, so "3" must match exactly.
     */
    private String status;
    /**
     * Defaults to 0 when it is never set, which is not 1, so the number is then not shown.
     */
    private int owner;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getReal_name() { return real_name; }

    public void setReal_name(String real_name) { this.real_name = real_name; }

    public String getId_card() { return id_card; }

    public void setId_card(String id_card) { this.id_card = id_card; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public String getMobile_phone() { return mobile_phone; }

    public void setMobile_phone(String mobile_phone) { this.mobile_phone = mobile_phone; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public int getOwner() { return owner; }

    public void setOwner(int owner) { this.owner = owner; }
}
