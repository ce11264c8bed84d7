/*
 * Callback with two no-argument methods, againListener and nextListener.
 */
package com.belnenex.tangangq.myinterface;

public interface SecoreListener {
    void againListener();

    void nextListener();
}
