/*
 * Runs the game twice with "file" storage in one fresh temporary home, leaving by EXIT each time,
 * and checks the trial count both in GameCanvas and in the "Car" record.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The trial lock: each quit while locked uses up a trial, and two trials bring the offer. */
public class TrialTest {

    static byte storedTrials() throws Exception {
        // ISO-8859-1 turns each char from 0 to 255 into one byte, so index 1 holds the second
        // char's value.
        return Emulator.read("Car").getBytes("ISO-8859-1")[1];
    }

    static void assertEnded(Cricket midlet) throws InterruptedException {
        // The wait ends once the bridge holds a MIDlet other than this one, which is how quitting
        // shows.
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void eachExitStoresATrialAndTheSecondShowsTheOffer() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("cricket").toString());
        Emulator.start("file");
        Emulator.pastSplash();
        Emulator.select("EXIT");
        Emulator.press(-6);
        assertEnded(GameCanvas.midlet);
        assertEquals(1, storedTrials());

        Emulator.start("file");
        Emulator.pastSplash();
        assertEquals(1, GameCanvas.trialCount);
        Emulator.select("EXIT");
        Emulator.press(-6);
        assertEquals(2, storedTrials());
        // Unlike the first, the second exit leaves the game running on 1001, still locked.
        assertEquals(1001, GameCanvas.screen);
        assertEquals(0, GameCanvas.unlocked);
        // the offer takes the keys: the menu does not move
        Emulator.press(-2);
        assertEquals(1, GameCanvas.menuIndex);
        assertEquals(false, GameCanvas.downloadStarted);
    }
}
