/*
 * Tests the unlimited-version offer after two trials have been used. Byte 1 of the "Car" record is
 * set to 2 before the splash, and the game reads that count back. SELECT asks LicenceServer on
 * port 8765, which replies REFUSED, so the game stays unconnected and locked while
 * TrialTest.storedTrials() reports 3. Finally -7 ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.BindException;
import java.nio.file.Files;

import org.junit.Test;

/** The offer of the unlimited version, asked of the licence-server stand-in, which refuses. */
public class OfferTest {

    @Test
    public void yesAsksTheServerAndEndsOnRetryStillLockedAndExitQuits() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("cricket").toString());
        try {
            LicenceServer.start(8765);
        } catch (BindException alreadyRunning) {
            // the README's start runs the same stand-in there
        }
        Emulator.start("file");
        byte[] twoTrialsUsed = new byte[45];
        twoTrialsUsed[1] = 2;
        Emulator.write("Car", twoTrialsUsed);
        Emulator.pastSplash();
        assertEquals("read back from Car", 2, GameCanvas.trialCount);

        Emulator.press(-6);
        assertEquals("REFUSED", Emulator.canvas.serverReply);
        assertFalse(GameCanvas.connected);
        assertEquals(0, GameCanvas.unlocked);
        assertEquals(3, TrialTest.storedTrials());

        Emulator.press(-7);
        TrialTest.assertEnded(GameCanvas.midlet);
    }
}
