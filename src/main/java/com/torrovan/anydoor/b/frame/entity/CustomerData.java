/*
 * Wraps the list of CustomerListData entries; InterviewListFragment reads the names and ids from
 * it to build its company picker.
 */
package com.torrovan.anydoor.b.frame.entity;

import java.util.ArrayList;

public class CustomerData {
    private ArrayList<CustomerListData> list;

    public ArrayList<CustomerListData> getList() {
        return list;
    }

    public void setList(ArrayList<CustomerListData> list) {
        this.list = list;
    }
}
