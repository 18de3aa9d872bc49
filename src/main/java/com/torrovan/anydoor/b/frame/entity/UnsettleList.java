/*
 * Wraps a list of UnsettleListData entries; the list stays null until setList is called.
 */
package com.torrovan.anydoor.b.frame.entity;

import java.util.ArrayList;

public class UnsettleList {
    private ArrayList<UnsettleListData> list;

    public ArrayList<UnsettleListData> getList() {
        return list;
    }

    public void setList(ArrayList<UnsettleListData> list) {
        this.list = list;
    }


}
