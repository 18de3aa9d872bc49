/*
 * Holds one company entry as three strings (an id, a name and a wages value), with plain getters
 * and setters and no validation.
 */
package com.torrovan.anydoor.b.frame.entity;

public class CompanyListData {
    String ente_id;
    String ente_name;
    String wages;

    public String getEnte_id() {
        return ente_id;
    }

    public void setEnte_id(String ente_id) {
        this.ente_id = ente_id;
    }

    public String getEnte_name() {
        return ente_name;
    }

    public void setEnte_name(String ente_name) {
        this.ente_name = ente_name;
    }

    public String getWages() {
        return wages;
    }

    public void setWages(String wages) {
        this.wages = wages;
    }
}
