/*
 * Three no-argument callbacks, update, dismiss and exit, for an implementer to supply.
 */
package com.calbevik.common.myinterface;

public interface UpdateListener {
    void update();

    void dismiss();

    void exit();
}
