/*
 * Value holder for one piano key: a fixed number and colour, plus bounds and pressed state that
 * only classes in this package can change, as PianoKeyBoard does on layout and on touch.
 */
package com.belnenex.tangangq.keyBorad;

import android.graphics.RectF;

/**
 * 琴键：编号从A0开始数（1..88，中央C为40），黑键或白键，位置及是否按下
 */
public class Key {

    /**琴键编号，A0为1*/
    private final int number;
    private final boolean black;
    /**琴键在键盘里的位置，由键盘布局时设置*/
    private final RectF rect = new RectF();
    private boolean pressed;

    public Key(int number, boolean black) {
        this.number = number;
        this.black = black;
    }

    public int getNumber() {
        return number;
    }

    public boolean isBlack() {
        return black;
    }

    /**
     * The bounds in the keyboard's coordinates; empty until the keyboard has been laid out.
     */
    public RectF getRect() {
        // Returns the live RectF, not a copy, so changing it moves both the key's hit area and its
        // drawn bounds.
        return rect;
    }

    public boolean isPressed() {
        return pressed;
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    void setRect(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

}
