package com.calbevik.common.model.vip;

/**
 * status 1：会员 0：非会员；endTime 是到期时间 yyyy-MM-dd HH:mm:ss
 */
public class UserVipData {
    /**
     * Stays 0, meaning non-VIP, when the response omits status.
     */
    private int status;
    private String endTime;

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }
}
