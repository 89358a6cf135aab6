/*
 * Each test starts the emulator afresh with "memory", then drives GameCanvas by pressing key codes
 * and stepping frames, and reads back its static state: the screen number, the level, and the
 * match settings that BattingAnimator holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StartTest {

    @Before
    public void start() throws Exception {
        Emulator.start("memory");
    }

    @Test
    public void splashRunsOutAndSelectOpensTheNewGameMenu() {
        // Pressed at once, -6 leaves screen 0; only after 25 frames does the same key move it to
        // 1001.
        Emulator.press(-6);
        assertEquals("SELECT waits for the splash", 0, GameCanvas.screen);
        Emulator.frames(25);
        Emulator.press(-6);
        assertEquals(1001, GameCanvas.screen);
    }

    @Test
    public void newGameOnMediumSetsUpALevelTwoChase() throws Exception {
        Emulator.frames(25);
        Emulator.press(-6);
        Emulator.press(-6);
        assertEquals(1200, GameCanvas.screen);
        Emulator.press(-2);
        Emulator.press(-6);
        Emulator.waitFor(() -> GameCanvas.counter == GameCanvas.threshold);
        Emulator.frames(1);
        assertEquals(3, GameCanvas.screen);
        assertEquals(2, GameCanvas.level);
        assertEquals(4, BattingAnimator.playersPerTeam);
        assertEquals(7, BattingAnimator.maxWickets);
        int overs = BattingAnimator.maxOvers;
        assertTrue(overs >= 10 && overs <= 14);
        // With 10 overs, for example, the target must lie in 40 to 129.
        assertTrue(BattingAnimator.targetRuns >= 4 * overs && BattingAnimator.targetRuns <= 13 * overs - 1);
        // 53 is MIDP's KEY_NUM5.
        Emulator.press(53);
        assertEquals(1, GameCanvas.screen);
        Emulator.framesUntilScreen(4, 70);
    }
}
