/*
 * Holds one private int soundId, which defaults to zero and has no accessors.
 */
package com.belnenex.tangangq.model;

public class MusicalInstrumentSoundData {
    private int soundId;
}
