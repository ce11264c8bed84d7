/*
 * Callbacks from PublicEditDialog: enter receives the trimmed, non-empty input, and cancle
 * receives nothing.
 */
package com.calbevik.common.myinterface;

public interface PublicEditInterface {
    void enter(String name);

    void cancle();
}
