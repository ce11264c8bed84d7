/*
 * Callbacks RewardVideoAdUtil forwards; onRewardFailed covers both load and play failures, with
 * null info when loading fails.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.ATAdInfo;

public interface RewardVideoExListener {
    void onReward(ATAdInfo entity);

    void onClose(ATAdInfo entity);

    void onRewardFailed(ATAdInfo entity);

    void onRewardedVideoAdLoaded();
}
