/*
 * Holds a single long update_time, which is 0 until it is set.
 */
package com.torrovan.anydoor.b.frame.entity;

public class UpdateTimeBean {
    /**
     * 上次更新时间到的时间
     */
    private long update_time;

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
