/*
 * A single holder serves both sides of an ID card and a bank card, so any one scan sets only its
 * own subset of fields and leaves the rest null.
 */
package com.torrovan.anydoor.b.frame.entity;

/**
 * What the OCR read from an ID card (front: number, name, address, sex, birth, nation; back:
 * authority and validity) or a bank card (cardNum).
 */
public class OCRData {
    /**
     * Holds the ID number after a card front is read, and the card number after a bank card is
     * read.
     */
    private String cardNum;
    private String name;
    private String address;
    /**
     * sex and birth are kept as the recognised text, without parsing.
     */
    private String sex;
    private String birth;
    private String nation;
    /**
     * issuingAuthority, issuingDate and expiryDate are set only from the back of an ID card.
     */
    private String issuingAuthority;
    private String issuingDate;
    /**
     * Validity dates stay strings exactly as they were read, with no date parsing.
     */
    private String expiryDate;

    public String getCardNum() { return cardNum; }

    public void setCardNum(String cardNum) { this.cardNum = cardNum; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getSex() { return sex; }

    public void setSex(String sex) { this.sex = sex; }

    public String getBirth() { return birth; }

    public void setBirth(String birth) { this.birth = birth; }

    public String getNation() { return nation; }

    public void setNation(String nation) { this.nation = nation; }

    public String getIssuingAuthority() { return issuingAuthority; }

    public void setIssuingAuthority(String issuingAuthority) { this.issuingAuthority = issuingAuthority; }

    public String getIssuingDate() { return issuingDate; }

    public void setIssuingDate(String issuingDate) { this.issuingDate = issuingDate; }

    public String getExpiryDate() { return expiryDate; }

    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
}
