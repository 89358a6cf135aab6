// Stand-in for the handset's own Nokia sound API, which no registry serves: the tone device. The
// emulator has none, so it plays nothing.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public void setGain(int gain) {
    }

    public void play(int loops) {
    }

    public void stop() {
    }
}
