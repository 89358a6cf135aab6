import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in-process and headless, and drives its canvas: frames come
 * only from the test, keys go through GameCanvas's own handling.
 */
public class Emulator {

    public static GameCanvas canvas;
    public static Graphics graphics = null;
    public static Form elsewhere;

    /** Starts Cricket with the given record stores ("memory", or "file" under user.home). */
    public static GameCanvas start(String rms) throws Exception {
        Cricket previous = GameCanvas.midlet;
        Headless.main(new String[]{"--resizableDevice", "128", "128", "--rms", rms, "--appclassloader", "system",
                "Cricket", "--propertiesjad", "Cricket.jad"});
        canvas = GameCanvas.midlet.gameScreen;
        if (GameCanvas.midlet == previous) {
            throw new IllegalStateException("the MIDlet did not start");
        }
        Display display = GameCanvas.midlet.display;
        waitFor(() -> display.getCurrent() == canvas);
        // Take the canvas off the display so the game thread's repaints draw nothing.
        elsewhere = new Form("");
        display.setCurrent(elsewhere);
        waitFor(() -> display.getCurrent() == elsewhere);
        graphics = Image.createImage(128, 128).getGraphics();
        return canvas;
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A key press, then one frame as the game thread would draw it. */
    public static void press(int key) {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        canvas.paint(graphics);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            canvas.paint(graphics);
        }
    }

    /** Paints frames until the screen is the given one; fails after max frames. */
    public static void framesUntilScreen(int screen, int max) {
        for (int i = 0; i < max && GameCanvas.screen != screen; i++) {
            canvas.paint(graphics);
        }
        if (GameCanvas.screen != screen) {
            throw new AssertionError("screen " + GameCanvas.screen + ", not " + screen);
        }
    }
}
