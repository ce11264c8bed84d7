/*
 * Callbacks that InterstitialAdUtil forwards from the ad SDK: loaded, closed, load failed.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.AdError;

public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail(AdError adError);
}
