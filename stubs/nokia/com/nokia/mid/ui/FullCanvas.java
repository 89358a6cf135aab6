// Stand-in for the handset's own Nokia UI API, which no registry serves: a Canvas that fills the
// whole screen, with no room kept for soft key labels.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
