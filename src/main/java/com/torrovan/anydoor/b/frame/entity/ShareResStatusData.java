package com.torrovan.anydoor.b.frame.entity;

/**
 * Whether the supplier shares its resources ("1") or not.
 */
public class ShareResStatusData {
    private String share;

    public String getShare() { return share; }

    public void setShare(String share) { this.share = share; }
}
