// Stand-in for the handset's own Nokia UI API, which no registry serves: DirectGraphics done with
// MIDP 2.0's own Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

    private static final int FLIP_HORIZONTAL = 8192;

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {

            // Fills the polygon (even-odd rule), keeping the colour's alpha.
            public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
                int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
                for (int i = 0; i < nPoints; i++) {
                    left = Math.min(left, xPoints[xOffset + i]);
                    right = Math.max(right, xPoints[xOffset + i]);
                    top = Math.min(top, yPoints[yOffset + i]);
                    bottom = Math.max(bottom, yPoints[yOffset + i]);
                }
                // kept within the clip, which the emulator's drawRGB does not check
                left = Math.max(left, g.getClipX());
                top = Math.max(top, g.getClipY());
                right = Math.min(right, g.getClipX() + g.getClipWidth() - 1);
                bottom = Math.min(bottom, g.getClipY() + g.getClipHeight() - 1);
                int width = right - left + 1, height = bottom - top + 1;
                if (nPoints < 3 || width <= 0 || height <= 0) {
                    return;
                }
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        boolean inside = false;
                        for (int i = 0, j = nPoints - 1; i < nPoints; j = i++) {
                            int xi = xPoints[xOffset + i], yi = yPoints[yOffset + i];
                            int xj = xPoints[xOffset + j], yj = yPoints[yOffset + j];
                            if ((yi > top + y) != (yj > top + y)
                                    && left + x < xi + (long) (xj - xi) * (top + y - yi) / (double) (yj - yi)) {
                                inside = !inside;
                            }
                        }
                        if (inside) {
                            pixels[y * width + x] = argbColor;
                        }
                    }
                }
                g.drawRGB(pixels, 0, width, left, top, width, height, true);
            }

            public void drawImage(Image image, int x, int y, int anchor, int manipulation) {
                // Only a manipulation of exactly FLIP_HORIZONTAL is mirrored; vertical flips,
                // rotations and combined flags draw the image unchanged, whereas Nokia's
                // DirectGraphics applies each of them.
                int transform = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
                g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
            }
        };
    }
}
