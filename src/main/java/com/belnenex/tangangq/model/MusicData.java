/*
 * Data holder for one music entry with a name, a jianpu string, a maxSocre string and an int
 * isVip; extending LitePalSupport brings LitePal's database mapping, and Serializable allows Java
 * serialization.
 */
package com.belnenex.tangangq.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MusicData extends LitePalSupport implements Serializable {
    private String name;
    private String jianpu;
    private String maxSocre;
    private int isVip;

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument constructor, so
     * this empty form keeps one available.
     */
    public MusicData() {

    }

    public MusicData(String name, String jianpu, String maxSocre, int isVip) {
        this.name = name;
        this.jianpu = jianpu;
        this.maxSocre = maxSocre;
        this.isVip = isVip;
    }

    /**
     * Returns the stored int as it is, not a boolean.
     */
    public int isVip() {
        return isVip;
    }

    public void setVip(int vip) {
        isVip = vip;
    }

    public String getJianpu() {
        return jianpu;
    }

    public void setJianpu(String jianpu) {
        this.jianpu = jianpu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaxSocre() {
        return maxSocre;
    }

    public void setMaxSocre(String maxSocre) {
        this.maxSocre = maxSocre;
    }

}
