/*
 * Holds one customer company as four strings. InterviewListFragment shows the name in its picker
 * and sends ente_id to the presenter; the two ente_staff fields are carried along with plain
 * accessors.
 */
package com.torrovan.anydoor.b.frame.entity;

public class CustomerListData {

    private String ente_id;
    private String name;
    private String ente_staff;
    private String ente_staff_mobile;

    public String getEnte_id() {
        return ente_id;
    }

    public void setEnte_id(String ente_id) {
        this.ente_id = ente_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnte_staff() {
        return ente_staff;
    }

    public void setEnte_staff(String ente_staff) {
        this.ente_staff = ente_staff;
    }

    public String getEnte_staff_mobile() {
        return ente_staff_mobile;
    }

    public void setEnte_staff_mobile(String ente_staff_mobile) {
        this.ente_staff_mobile = ente_staff_mobile;
    }
}
