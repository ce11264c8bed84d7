package com.belnenex.tangangq.myinterface;

import android.view.View;

/**
 * Single-method callback that receives a View.
 */
public interface RemoveViewListener {
    void removeListener(View view);
}
