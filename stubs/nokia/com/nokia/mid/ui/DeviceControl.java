// Stand-in for the handset's own Nokia UI API, which no registry serves: the emulator has no
// backlight to switch, so this does nothing.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int light, int level) {
    }
}
