// Stand-in for the handset's own Nokia UI API, which no registry serves: the drawing calls the
// game makes beyond MIDP's Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);

    void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
