// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. Keeps the placements the app registers and the last reported purchase price.
package com.anythink.core.api;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ATSDK {

    private static final Set<String> placements = new HashSet<>();
    private static boolean initialized;
    private static volatile String uploadedPrice;

    private ATSDK() {
    }

    /** Sets the placements the SDK knows, replacing any earlier set. */
    public static void init(Context context, String appId, String appKey,
                            Collection<String> placementIds) {
        synchronized (placements) {
            placements.clear();
            if (placementIds != null) {
                placements.addAll(placementIds);
            }
            initialized = true;
        }
    }

    /** Records the last reported purchase price. */
    public static void uploadPrice(Context context, String price) {
        uploadedPrice = price;
    }

    public static String getUploadedPrice() {
        return uploadedPrice;
    }

    /** True when init was called with this placement. */
    static boolean knowsPlacement(String placementId) {
        synchronized (placements) {
            return initialized && placements.contains(placementId);
        }
    }
}
