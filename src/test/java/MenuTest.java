/*
 * Drives the menus of one headless MicroEmulator run whose record stores are files under a new
 * temporary user.home, so settings written in one test can be read back after the MIDlet is
 * started again. The tests share the running game and may run in any order, so each must begin and
 * end on the main menu (1000) or the new-game menu (1001); onAMenu checks this before each test.
 * Only the main menu has CONTINUE, so every item sits one place lower there than on the new-game
 * menu, which is why the menuIndex checks come in pairs such as 3 : 2.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The menus, with record stores kept in files so that a new start reads them back. */
public class MenuTest {

    @BeforeClass
    public static void startWithFileStores() throws Exception {
        // A new empty directory means the "file" stores start with nothing in them, so stored
        // settings and statistics from earlier runs cannot change what these tests read.
        System.setProperty("user.home", Files.createTempDirectory("cricket").toString());
        Emulator.start("file");
        Emulator.pastSplash();
    }

    @Before
    public void onAMenu() {
        // The menuIndex expectations in every test depend on this, since the two menus number
        // their items differently.
        assertTrue(GameCanvas.screen == 1000 || GameCanvas.screen == 1001);
    }

    @Test
    public void helpOpensFromEitherMenuScrollsWithinItsStepsAndGoesBack() throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            // The second pass switches menus. From the main menu, NEW GAME followed by -7 backs
            // out to the new-game menu. From the new-game menu, starting a match and pressing -7
            // leaves play for the main menu. HELP is therefore checked from both menus whichever
            // one the test starts on.
            if (pass == 1 && GameCanvas.screen == 1000) {
                Emulator.select("NEW GAME");
                Emulator.press(-7);
            } else if (pass == 1) {
                Emulator.newMatch(1);
                Emulator.press(-7);
            }
            int menu = GameCanvas.screen;
            Emulator.select("HELP");
            assertEquals(1300, GameCanvas.screen);
            String[] lines = Emulator.canvas.helpLines;
            assertNotNull(lines[0]);
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            int count = 0;
            for (; lines[count] != null; count++) {
                // Each help line must fit the 128-pixel screen after a 3-pixel margin in the small
                // plain system font.
                assertTrue(lines[count], 3 + font.stringWidth(lines[count]) <= 128);
            }
            // The lines are drawn from y 20 in 13-pixel steps. At scroll step 8, line count-1 is 8
            // rows higher. For example, 14 lines put the last one at 20 + 5 * 13 = 85, and its
            // bottom must not pass 111.
            assertTrue("the last line shows at the 8th step", 20 + (count - 1 - 8) * 13 + font.getHeight() <= 111);
            Emulator.press(-1);
            // Up at the top leaves the scroll at 0, and ten downs stop at 8. The scroll therefore
            // stays within 0 to 8, and one up then gives 7.
            assertEquals(0, Emulator.canvas.helpScroll);
            for (int i = 0; i < 10; i++) {
                Emulator.press(-2);
            }
            assertEquals(8, Emulator.canvas.helpScroll);
            Emulator.press(-1);
            assertEquals(7, Emulator.canvas.helpScroll);
            Emulator.press(-6);
            assertEquals(menu, GameCanvas.screen);
            // Going back leaves the cursor on HELP, the item that was chosen.
            assertEquals(menu == 1000 ? 3 : 2, GameCanvas.menuIndex);
        }
    }

    @Test
    public void aboutOpensAndGoesBack() {
        int menu = GameCanvas.screen;
        Emulator.select("ABOUT");
        assertEquals(1600, GameCanvas.screen);
        assertEquals("Cricket", Emulator.canvas.helpLines[0]);
        Emulator.press(-6);
        assertEquals(menu, GameCanvas.screen);
        assertEquals(menu == 1000 ? 6 : 5, GameCanvas.menuIndex);
    }

    @Test
    public void soundAndReplaySettingsAreStoredAndReadByTheNextStart() throws Exception {
        int menu = GameCanvas.screen;
        boolean sound = GameCanvas.soundOn;
        byte replay = GameCanvas.replayMode;
        Emulator.select("SETTINGS");
        assertEquals(1400, GameCanvas.screen);
        // One down from the first settings item reaches sound, and SELECT flips it. The "sound"
        // store then holds "1" when sound is on and "0" when it is off.
        Emulator.press(-2);
        Emulator.press(-6);
        assertEquals(!sound, GameCanvas.soundOn);
        assertEquals(sound ? "0" : "1", Emulator.read("sound"));
        // The next item is REPLAY, which flips between modes 0 and 1 and is stored the same way.
        Emulator.press(-2);
        Emulator.press(-6);
        assertEquals(1 - replay, GameCanvas.replayMode);
        assertEquals(replay == 1 ? "0" : "1", Emulator.read("replay"));
        Emulator.press(-7);
        assertEquals(menu, GameCanvas.screen);
        assertEquals(menu == 1000 ? 4 : 3, GameCanvas.menuIndex);

        Emulator.select("EXIT");
        Emulator.press(-6);
        // EXIT confirmed with SELECT ends the MIDlet, and a new start reads both flags back from
        // the files.
        Emulator.start("file");
        assertEquals(!sound, GameCanvas.soundOn);
        assertEquals(1 - replay, GameCanvas.replayMode);
        // This returns the game to a menu so the next test's onAMenu holds.
        Emulator.pastSplash();
    }

    @Test
    public void statisticsShowTheResultsStoredPerDifficulty() throws Exception {
        int menu = GameCanvas.screen;
        // Nine counts separated by semicolons are read row by row into a 3 by 3 matrix, one row
        // per difficulty.
        Emulator.write("summary", "3;1;0;2;2;1;0;0;4;".getBytes());
        Emulator.select("STATISTICS");
        assertEquals(1500, GameCanvas.screen);
        assertArrayEquals(new byte[][]{{3, 1, 0}, {2, 2, 1}, {0, 0, 4}}, GameCanvas.matchResults);
        Emulator.press(-6);
        assertEquals(menu, GameCanvas.screen);
        assertEquals(menu == 1000 ? 5 : 4, GameCanvas.menuIndex);
    }

    @Test
    public void resetStatisticsAsksFirstThenZeroesAndStoresResultsAndBatsmen() throws Exception {
        Emulator.write("summary", "3;1;0;2;2;1;0;0;4;".getBytes());
        // Non-zero results and a career figure are stored and loaded first, so that the reset can
        // be seen to zero them.
        Emulator.canvas.loadSummary();
        Emulator.write("batsman", "1;1;57;0;1;0;".getBytes());
        BattingAnimator.careerStats[0][2] = 57;
        Emulator.select("SETTINGS");
        Emulator.press(-6);
        // SELECT on the first settings item asks before resetting. -7 answers no, and two SELECTs
        // reopen the question and confirm it, which ends on the statistics screen.
        assertEquals(1410, GameCanvas.screen);
        Emulator.press(-7);
        assertEquals(1400, GameCanvas.screen);
        Emulator.press(-6);
        Emulator.press(-6);
        assertEquals(1500, GameCanvas.screen);
        assertArrayEquals(new byte[3][3], GameCanvas.matchResults);
        assertEquals("0;0;0;0;0;0;0;0;0;", Emulator.read("summary"));
        // The reset stores 66 zero fields, each written as "0;".
        assertEquals(new String(new char[66]).replace("\0", "0;"), Emulator.read("batsman"));
        Emulator.press(-6);
    }

    @Test
    public void exitAsksAndNoGoesBack() {
        int menu = GameCanvas.screen;
        Emulator.select("EXIT");
        assertEquals(1700, GameCanvas.screen);
        Emulator.press(-7);
        assertEquals(menu, GameCanvas.screen);
        assertEquals(menu == 1000 ? 7 : 6, GameCanvas.menuIndex);
    }

    @Test
    public void hidingTheGameDuringPlayPausesOnTheMainMenuAndContinueReturns() throws Exception {
        Emulator.newMatch(1);
        // Key 53 ('5') starts play from the match's opening screen.
        Emulator.press(53);
        Emulator.framesUntilScreen(4, 70);
        Emulator.show();
        // Showing and then hiding the canvas makes it receive hideNotify, which pauses play on the
        // main menu.
        Emulator.hide();
        assertEquals(1000, GameCanvas.screen);
        assertFalse(GameCanvas.midlet.gameScreen.isShown());
        // SELECT on the main menu picks CONTINUE and resumes on the same screen, and -7 then
        // returns to a menu for the next test.
        Emulator.press(-6);
        assertEquals(4, GameCanvas.screen);
        Emulator.press(-7);
    }
}
