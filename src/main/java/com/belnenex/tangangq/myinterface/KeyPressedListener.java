package com.belnenex.tangangq.myinterface;

/**
 * pitch 是按下的琴键编号，从 A0 的 1 数起（中央C是40）
 */
public interface KeyPressedListener {
    /**
     * Called once per press, after the sound starts and after onKeyPressed.
     */
    void pressedListener(int pitch);
}
