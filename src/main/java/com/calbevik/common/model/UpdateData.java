/*
 * Update information from the server: version name, message text, download url and the isForce
 * flag that UpdateDialog reads. isForce is boxed so that a missing value stays null.
 */
package com.calbevik.common.model;

/**
 * isForce 0：可选更新 1：强制更新 2：暂无更新
 */
public class UpdateData {
    private Integer isForce;
    private String versionName;
    private String content;
    private String url;

    public Integer getIsForce() {
        return isForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
