import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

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
        hide();
        graphics = Image.createImage(128, 128).getGraphics();
        return canvas;
    }

    /** Puts the canvas on the display, as when the game comes back to the front. */
    public static void show() throws InterruptedException {
        showOnDisplay(canvas);
    }

    /** Shows another screen, as when a call comes in: the canvas gets hideNotify. */
    public static void hide() throws InterruptedException {
        showOnDisplay(elsewhere);
    }

    private static void showOnDisplay(javax.microedition.lcdui.Displayable displayable) throws InterruptedException {
        Display display = GameCanvas.midlet.display;
        display.setCurrent(displayable);
        waitFor(() -> display.getCurrent() == displayable);
        boolean[] done = {false};
        display.callSerially(() -> done[0] = true);
        waitFor(() -> done[0]);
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

    /** From the splash to the new-game menu. */
    public static void pastSplash() {
        frames(25);
        press(-6);
    }

    /** Chooses an item of the main menu (1000) or the new-game menu (1001) with the arrow keys and SELECT. */
    public static void select(String item) {
        java.util.List<String> items = java.util.Arrays.asList(GameCanvas.screen == 1000
                ? new String[]{"CONTINUE", "NEW GAME", "HELP", "SETTINGS", "STATISTICS", "ABOUT", "EXIT"}
                : new String[]{"NEW GAME", "HELP", "SETTINGS", "STATISTICS", "ABOUT", "EXIT"});
        if (GameCanvas.screen != 1000 && GameCanvas.screen != 1001 || !items.contains(item)) {
            throw new AssertionError("no " + item + " on screen " + GameCanvas.screen);
        }
        while (!items.get(GameCanvas.menuIndex - 1).equals(item)) {
            press(-2);
        }
        press(-6);
    }

    /** NEW GAME from a menu, then the difficulty (1 EASY, 2 MEDIUM, 3 HARD): ends on the target screen. */
    public static void newMatch(int level) throws InterruptedException {
        select("NEW GAME");
        for (int i = 1; i < level; i++) {
            press(-2);
        }
        canvas.keyPressed(-6);
        canvas.keyReleased(-6);
        waitFor(() -> GameCanvas.counter == GameCanvas.threshold);
        frames(1);
        if (GameCanvas.screen != 3) {
            throw new AssertionError("screen " + GameCanvas.screen);
        }
    }

    public static String read(String store) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, true);
        try {
            return records.getNumRecords() == 0 ? null : new String(records.getRecord(1));
        } finally {
            records.closeRecordStore();
        }
    }

    public static void write(String store, byte[] data) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, true);
        if (records.getNumRecords() == 0) {
            records.addRecord(data, 0, data.length);
        } else {
            records.setRecord(1, data, 0, data.length);
        }
        records.closeRecordStore();
    }
}
