// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. Describes the ad a show/close/reward callback is about.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
