/*
 * Callback that receives the instrument picked in MusicalInstrumentDialog.
 */
package com.belnenex.tangangq.myinterface;

import com.belnenex.tangangq.model.MusicalInstrumentData;

public interface MusicalInstrumentInterface {
    void checkListener(MusicalInstrumentData data);
}
