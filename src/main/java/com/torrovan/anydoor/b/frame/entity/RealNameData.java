/*
 * Gathers the real-name data step by step: each OCR read fills its own fields, and the whole
 * object travels on as JSON. isPositiveEmpty and isBackEmpty look only at the two image URLs, so a
 * side counts as read once its URL is set, whatever its text fields hold. TextUtils.isEmpty treats
 * both null and "" as unread.
 */
package com.torrovan.anydoor.b.frame.entity;

import android.text.TextUtils;

/**
 * What the real-name steps gathered from the ID card's two sides and the bank card, passed on to
 * the second step as Gson JSON.
 */
public class RealNameData {
    private String idNo;
    private String name;
    private String address;
    private String gender;
    private String birth;
    private String race;
    /**
     * Setting this marks the front as read; isPositiveEmpty checks nothing else.
     */
    private String positiveURL;
    private String issuedby;
    /**
     * Same role for the back side and isBackEmpty.
     */
    private String backURL;
    private String issuingDate;
    private String expiryDate;
    /**
     * Neither emptiness check looks at this, so a missing card number is not caught here.
     */
    private String cardNum;

    /**
     * The front side has not been read yet.
     */
    public boolean isPositiveEmpty() { return TextUtils.isEmpty(positiveURL); }

    /**
     * The back side has not been read yet.
     */
    public boolean isBackEmpty() { return TextUtils.isEmpty(backURL); }

    public String getIdNo() { return idNo; }

    public void setIdNo(String idNo) { this.idNo = idNo; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public String getBirth() { return birth; }

    public void setBirth(String birth) { this.birth = birth; }

    public String getRace() { return race; }

    public void setRace(String race) { this.race = race; }

    public String getPositiveURL() { return positiveURL; }

    public void setPositiveURL(String positiveURL) { this.positiveURL = positiveURL; }

    public String getIssuedby() { return issuedby; }

    public void setIssuedby(String issuedby) { this.issuedby = issuedby; }

    public String getBackURL() { return backURL; }

    public void setBackURL(String backURL) { this.backURL = backURL; }

    public String getIssuingDate() { return issuingDate; }

    public void setIssuingDate(String issuingDate) { this.issuingDate = issuingDate; }

    public String getExpiryDate() { return expiryDate; }

    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }

    public String getCardNum() { return cardNum; }

    public void setCardNum(String cardNum) { this.cardNum = cardNum; }
}
