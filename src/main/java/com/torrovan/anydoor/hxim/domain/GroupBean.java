/*
 * Holds data for one group, which GroupDao.saveGroup writes out. Two beans are equal when their
 * group ids match, which assumes this bean's groupid is set.
 */
package com.torrovan.anydoor.hxim.domain;

import com.torrovan.anydoor.app.base.BaseBean;

public class GroupBean extends BaseBean {
    public String groupid;
    public String groupname;
    public String grouplogo;
    public String grouptype;
    public String ex2;
    public String ex3;

    public GroupBean() {
    }

    public GroupBean(String groupid) {
        this.groupid = groupid;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof GroupBean) {
            return groupid.equals(((GroupBean) object).groupid);
        }
        return false;
    }
}
