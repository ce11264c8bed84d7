/*
 * Two no-argument callbacks that report a login's failure or success.
 */
package com.calbevik.common.myinterface;

public interface LoginListener {
    void LoginFail();

    void LoginSuccess();
}
