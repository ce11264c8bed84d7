/*
 * Read-only description of one instrument with no setters. It is Serializable so it can be passed
 * in an Intent, and its type uses the same 1–6 numbering as musicalIntrumentType and
 * SoundPlayUtils.
 */
package com.belnenex.tangangq.model;

import java.io.Serializable;

/**
 * 乐器：名称、图标、类型（1 钢琴 ... 6 笛子）、是否会员乐器
 */
public class MusicalInstrumentData implements Serializable {
    private String name;
    private int imageId;
    private int type;
    private boolean isVip;

    public MusicalInstrumentData(String name, int imageId, int type, boolean isVip) {
        this.name = name;
        this.imageId = imageId;
        this.type = type;
        this.isVip = isVip;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public int getType() {
        return type;
    }

    public boolean isVip() {
        return isVip;
    }
}
