/*
 * LitePal model for one recording, storing its name and file path; play marks the row that
 * AudioListActivity is playing.
 */
package com.belnenex.tangangq.model;

import org.litepal.crud.LitePalSupport;

/**
 * 一条录音：名称、文件路径，play 为 1 表示正在播放
 */
public class AudioData extends LitePalSupport {
    private String name;
    private String path;
    private int play;

    public AudioData() {

    }

    public AudioData(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        // setPlay changes only this object; AudioListActivity never saves after calling it, so the
        // stored value stays as it was.
        this.play = play;
    }
}
