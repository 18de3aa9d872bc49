/*
 * A plain row holder with String fields and no checks; status uses the same text codes as the
 * details record, so compare it with equals rather than parsing.
 */
package com.torrovan.anydoor.b.frame.entity;

/**
 * One row of the sole trader list; status as in SoleTraderDetailsData.
 */
public class SoleTraderListData {
    private String id;
    private String name;
    /**
     * Text codes "0" to "4", or null if unset.
     */
    private String status;
    private String create_time_format;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getCreate_time_format() { return create_time_format; }

    public void setCreate_time_format(String create_time_format) { this.create_time_format = create_time_format; }
}
