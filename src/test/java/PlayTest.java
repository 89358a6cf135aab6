/*
 * Plays one hard match with in-memory stores, ball by ball, bowling through the game's own keys
 * and frames by way of Play. Each check compares BattingAnimator's figures after a ball with those
 * Play saved just before it. The outcome of a ball depends on aim, spread and GameCanvas.random,
 * so most tests use Play.until: it seeds the generator with the attempt number and retries until
 * the wanted result shows. Its setUp hook rewrites the score before each ball to keep the over,
 * the innings or the chase where the test needs it. All tests share this one match and leave it
 * where Play.toNextBall can carry on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/** A match, ball by ball: each part of play from the keys to the score. */
public class PlayTest {

    @BeforeClass
    public static void startAMatch() throws Exception {
        Emulator.start("memory");
        Emulator.pastSplash();
        // Difficulty 3 sets GameCanvas.level, which later selects row 2 of matchResults.
        Emulator.newMatch(3);
    }

    /** Keeps the over open and asks for about 2.5 runs a ball, so every stroke can come up. */
    static final Runnable CHASE = () -> {
        // With ballsInOver at 0 and two overs left, 12 legal balls remain. Leaving 30 runs to get
        // asks for 30 / 12 = 2.5 runs a ball.
        BattingAnimator.ballsInOver = 0;
        BattingAnimator.oversBowled = (byte) (BattingAnimator.maxOvers - 2);
        BattingAnimator.runsScored = BattingAnimator.targetRuns - 30;
    };

    static int other(int batter) {
        // Returns the partner of the given batter, going by the pair at the crease that Play saved
        // before the ball.
        return batter == Play.striker ? Play.nonStriker : Play.striker;
    }

    @Test
    public void bowlingABallSetsItUpAimsSpreadsPitchesAndIsPlayed() throws Exception {
        Play.toNextBall();
        int end = BattingAnimator.battingEnd;
        // Key 42 ('*') keeps screen 4 but swaps battingEnd between two values that sum to 3.
        Emulator.press(42);
        assertEquals(4, GameCanvas.screen);
        assertEquals(3 - end, BattingAnimator.battingEnd);
        // Key 49 ('1') sets the ball up, and the aim starts moving on screen 5. Key 53 then
        // releases it to screen 6, and screen 8 follows within 25 frames.
        Emulator.press(49);
        assertEquals(5, GameCanvas.screen);
        int x = BattingAnimator.ballX, y = BattingAnimator.ballY;
        Emulator.frames(2);
        assertTrue("the aim moves", x != BattingAnimator.ballX || y != BattingAnimator.ballY);
        Emulator.press(53);
        assertEquals(6, GameCanvas.screen);
        Emulator.framesUntilScreen(8, 25);
        Emulator.frames(9);
        Emulator.press(52);
        Emulator.press(-3);
        Emulator.press(54);
        // After keys 4, -3 and 6 in the run-up, the spread is -1, the value that key 4 gives.
        assertEquals(-1, BattingAnimator.bowlerSpread);
        for (int i = 0; i < 40 && GameCanvas.screen == 8; i++) {
            Emulator.frames(1);
        }
        assertNotEquals(8, GameCanvas.screen);
        assertTrue("a shot is chosen from where the ball arrives", BattingAnimator.deliveryDone);
        assertTrue(BattingAnimator.shotType >= 4 && BattingAnimator.shotType <= 9);
        Play.toNextBall();

        Emulator.press(49);
        // This time 5 is never pressed. The test expects the aim to keep moving for more than 100
        // frames and then bowl the ball by itself.
        int frames = 0;
        while (GameCanvas.screen == 5 && frames++ < 400) {
            Emulator.frames(1);
        }
        assertEquals("left alone, the ball is bowled", 6, GameCanvas.screen);
        assertTrue(frames > 100);
        Emulator.framesUntilScreen(8, 25);
        Emulator.frames(9);
        Emulator.press(54);
        // A single key 6 gives a spread of 1.
        assertEquals("the next key still counts", 1, BattingAnimator.bowlerSpread);
        Play.toNextBall();
    }

    @Test
    public void runsOffTheBatGoToTheBatterWhoFacedAndOddRunsChangeStrike() throws Exception {
        // Zeroing ballsInOver before each attempt keeps the over from ending. A ball that shows
        // 601 adds no runs, adds one ball to the batter's balls faced, keeps the same batter on
        // strike and ends the over text with " 0".
        Play.until(() -> BattingAnimator.ballsInOver = 0, () -> Play.showed("601"));
        assertEquals(Play.runs, BattingAnimator.runsScored);
        assertEquals(Play.batterFigures[1] + 1, BattingAnimator.batterStats[Play.batter][1]);
        assertEquals(Play.batter, BattingAnimator.batterIndex);
        assertTrue(BattingAnimator.overText.toString().endsWith(" 0"));

        for (int runs = 1; runs <= 2; runs++) {
            int wanted = runs;
            Play.until(() -> BattingAnimator.ballsInOver = 0,
                    () -> Play.showed("602") && BattingAnimator.runsScored - Play.runs == wanted);
            assertEquals(Play.batterFigures[0] + runs, BattingAnimator.batterStats[Play.batter][0]);
            assertEquals(Play.batterFigures[1] + 1, BattingAnimator.batterStats[Play.batter][1]);
            assertEquals(1, BattingAnimator.ballsInOver);
            // One run changes strike and two runs do not.
            assertEquals(runs == 1 ? other(Play.batter) : Play.batter, BattingAnimator.batterIndex);
            assertTrue(BattingAnimator.overText.toString().endsWith(" " + runs));
        }
    }

    @Test
    public void foursAndSixesCountOnceAfterTheirReplay() throws Exception {
        // deliveryType 10 is the kind that the byes test waits for. Excluding it keeps this four
        // off the bat, so it adds 1 to column 2 of the batter's figures.
        Play.until(CHASE, () -> Play.showed("604") && BattingAnimator.deliveryType != 10);
        // The four is shown twice, once live and once as 604r, yet it adds 4 runs only once.
        assertEquals(Play.runs + 4, BattingAnimator.runsScored);
        assertEquals(Play.batterFigures[2] + 1, BattingAnimator.batterStats[Play.batter][2]);
        assertTrue("replayed", Play.showed("604r"));
        assertEquals(1, BattingAnimator.ballsInOver);

        Play.until(CHASE, () -> Play.showed("606"));
        assertEquals(Play.runs + 6, BattingAnimator.runsScored);
        assertEquals(Play.batterFigures[0] + 6, BattingAnimator.batterStats[Play.batter][0]);
        // A six adds 6 runs to column 0 of the batter and 1 to column 3.
        assertEquals(Play.batterFigures[3] + 1, BattingAnimator.batterStats[Play.batter][3]);
        assertTrue("replayed", Play.showed("606r"));
        assertEquals(Play.batter, BattingAnimator.batterIndex);
    }

    @Test
    public void catchesAndBowledBallsTakeAWicketAndBringTheNextBatsman() throws Exception {
        Emulator.press(-7);
        // -7 on a ball's first screen opens the main menu, and a new hard match restores wickets
        // in hand for both tests.
        Emulator.newMatch(3);
        Runnable wicketsInHand = () -> BattingAnimator.ballsInOver = 0;
        Play.until(wicketsInHand, () -> Play.showed("607"));
        assertTrue("replayed", Play.showed("607r"));
        assertOutAndReplaced();

        // aimed just outside off and spread in towards the stumps
        Play.until(new int[][]{{66, -1}, {68, -1}, {70, -1}}, new int[]{-6, -4}, wicketsInHand,
                () -> Play.showed("56") && BattingAnimator.ballOutcome == 1);
        // A ball that hits the stumps shows 56 with ballOutcome 1 and umpireSignal 1, and it is
        // also replayed on screen 9.
        assertEquals(1, BattingAnimator.umpireSignal);
        assertTrue("replayed", Play.showed("9r"));
        assertOutAndReplaced();
    }

    static void assertOutAndReplaced() {
        // Checks the usual wicket: screen 55, one more wicket, runs unchanged and the ball counted
        // as legal.
        assertEquals(55, GameCanvas.screen);
        assertEquals(Play.wickets + 1, BattingAnimator.wicketsLost);
        assertEquals(Play.runs, BattingAnimator.runsScored);
        assertEquals(Play.balls + 1, BattingAnimator.ballsInOver);
        assertEquals("the out batsman's innings shows", Play.batter, BattingAnimator.nextBatter);
        // The next batsman is one past the higher index at the crease. For example, with striker 3
        // and non-striker 4, batter 5 comes in and takes the vacant place.
        int incoming = Math.max(Play.striker, Play.nonStriker) + 1;
        if (incoming <= BattingAnimator.maxWickets) {
            assertEquals(incoming, BattingAnimator.batterIndex);
            assertEquals(1, BattingAnimator.hasBatted[incoming]);
            assertTrue(BattingAnimator.strikerIndex == incoming || BattingAnimator.nonStrikerIndex == incoming);
        } else {
            // When that index passes maxWickets, index 15 fills the place instead.
            assertTrue("no one left to come in", BattingAnimator.strikerIndex == 15 || BattingAnimator.nonStrikerIndex == 15);
        }
        // The next Play.until starts from a ball's first screen.
        Emulator.framesUntilScreen(4, 80);
    }

    @Test
    public void aWideGivesOneExtraAndByesPastTheKeeperFourWithoutRunsForTheBatter() throws Exception {
        // A wide shows umpireSignal 4 on screen 56. It adds one run and one extra, does not count
        // as a ball, and leaves the batter's runs and balls faced unchanged.
        Play.until(() -> BattingAnimator.ballsInOver = 0, () -> Play.showed("56") && BattingAnimator.umpireSignal == 4);
        assertEquals(Play.runs + 1, BattingAnimator.runsScored);
        assertEquals(Play.extras + 1, BattingAnimator.extras);
        assertEquals("not a legal ball", 0, BattingAnimator.ballsInOver);
        assertEquals(Play.batterFigures[0], BattingAnimator.batterStats[Play.batter][0]);
        assertEquals(Play.batterFigures[1], BattingAnimator.batterStats[Play.batter][1]);

        // outside off and short: the keeper cannot get there
        Play.until(new int[][]{{71, 58}, {70, 77}}, new int[]{-6, 0, 3}, () -> BattingAnimator.ballsInOver = 0,
                () -> BattingAnimator.deliveryType == 10 && BattingAnimator.extraKind == 0);
        // Four byes add 4 to the score and to extras and count as a legal ball faced, but give the
        // batter no runs.
        assertEquals(Play.runs + 4, BattingAnimator.runsScored);
        assertEquals(Play.extras + 4, BattingAnimator.extras);
        assertEquals(1, BattingAnimator.ballsInOver);
        assertEquals(Play.batterFigures[0], BattingAnimator.batterStats[Play.batter][0]);
        assertEquals(Play.batterFigures[1] + 1, BattingAnimator.batterStats[Play.batter][1]);
    }


    @Test
    public void sixLegalBallsEndTheOverCountingAMaidenAndFiveStartsTheNextWithStrikeChanged() throws Exception {
        // Setting five balls before each attempt makes the ball the sixth legal one. The test
        // waits for an over that ends as a maiden.
        Play.until(() -> BattingAnimator.ballsInOver = 5,
                () -> BattingAnimator.overEnded && BattingAnimator.maidenCount == Play.maidens + 1);
        // One more frame shows the end-of-over screen 10, with oversBowled up by one, the ball
        // count back at 0 and the over text cleared.
        Emulator.frames(1);
        assertEquals(10, GameCanvas.screen);
        assertEquals(Play.overs + 1, BattingAnimator.oversBowled);
        assertEquals(0, BattingAnimator.ballsInOver);
        assertEquals("This over :", BattingAnimator.overText.toString());
        int batter = BattingAnimator.batterIndex;
        // Key 5 on screen 10 starts the next over with the other batter of the pair facing.
        Emulator.press(53);
        assertEquals(4, GameCanvas.screen);
        assertEquals(batter == BattingAnimator.strikerIndex ? BattingAnimator.nonStrikerIndex : BattingAnimator.strikerIndex,
                BattingAnimator.batterIndex);

        Play.until(() -> BattingAnimator.ballsInOver = 5,
                () -> BattingAnimator.overEnded && BattingAnimator.runsScored > Play.runs && !Play.showed("56"));
        assertEquals("runs off the bat: no maiden", Play.maidens, BattingAnimator.maidenCount);
    }

    @Test
    public void replaysShowBoundariesOnceMoreAndCountThemOnceUnlessTurnedOff() throws Exception {
        assertEquals(1, GameCanvas.replayMode);
        // the replay starts; paused there, REPLAY cannot be changed
        for (int attempt = 0; GameCanvas.replaying == 0; attempt++) {
            assertTrue(attempt < 1500);
            Play.toNextBall();
            CHASE.run();
            GameCanvas.random.setSeed(attempt);
            Play.release(new int[]{44 + attempt % 5 * 7, -1});
            Play.finishUnless(() -> GameCanvas.replaying == 1 && BattingAnimator.hitResult == 4);
        }
        Emulator.show();
        // This pauses the game on the main menu while the replay is still running.
        Emulator.hide();
        assertEquals(1000, GameCanvas.screen);
        selectReplay();
        assertEquals(1, GameCanvas.replayMode);
        Emulator.press(-7);
        Emulator.select("CONTINUE");
        Play.finishUnless(() -> false);
        // After CONTINUE the rest of the replay plays out, and the four adds its 4 runs once.
        assertEquals(Play.runs + 4, BattingAnimator.runsScored);
        assertEquals(1, BattingAnimator.ballsInOver);

        // With replays off, boundaries show no screen marked with r, yet they still add their
        // runs.
        switchReplayFromPlay();
        assertEquals(0, GameCanvas.replayMode);
        Play.until(CHASE, () -> Play.showed("604") && BattingAnimator.deliveryType != 10);
        assertFalse(Play.screens.toString(), Play.screens.stream().anyMatch(screen -> screen.endsWith("r")));
        assertEquals(Play.runs + 4, BattingAnimator.runsScored);
        Play.until(CHASE, () -> Play.showed("606"));
        assertFalse(Play.screens.toString(), Play.screens.stream().anyMatch(screen -> screen.endsWith("r")));
        assertEquals(Play.runs + 6, BattingAnimator.runsScored);

        // Replay is turned back on, because the boundary and wicket tests expect screens marked
        // with r.
        switchReplayFromPlay();
        assertEquals(1, GameCanvas.replayMode);
    }

    /** From the next ball's first screen: the menu, SETTINGS, REPLAY, back, CONTINUE. */
    static void switchReplayFromPlay() throws InterruptedException {
        Play.toNextBall();
        // -7 on a ball's first screen opens the main menu, and CONTINUE returns to that ball.
        Emulator.press(-7);
        selectReplay();
        Emulator.press(-7);
        Emulator.select("CONTINUE");
        assertEquals(4, GameCanvas.screen);
    }

    static void selectReplay() {
        Emulator.select("SETTINGS");
        // REPLAY is the third settings item, after the reset item and sound, so it is two downs
        // away.
        Emulator.press(-2);
        Emulator.press(-2);
        Emulator.press(-6);
    }

    @Test
    public void hashShowsTheBattingCardThenTheBowlingFiguresThenGoesBack() throws Exception {
        Play.toNextBall();
        // Key 35 ('#') shows 1901 and then 1902, and a third press returns to the ball.
        Emulator.press(35);
        assertEquals(1901, GameCanvas.screen);
        Emulator.press(35);
        assertEquals(1902, GameCanvas.screen);
        Emulator.press(35);
        assertEquals(4, GameCanvas.screen);
    }

    @Test
    public void theChaseEndsLostWonOrTiedAndStoresTheResultAndTheBatsmen() throws Exception {
        // result[i] is the screen that case i must end on, and column[i] is the matchResults
        // column it adds to, within the row for this difficulty.
        int row = GameCanvas.level - 1;
        int[] result = {2103, 2101, 2101, 2102, 2102, 2101, 2102};
        int[] column = {1, 0, 0, 2, 2, 0, 2};
        // In the last over with one ball left and nothing scored, any ball that goes past the bat
        // ends the chase as 2101.
        Runnable lastBallAtNothing = () -> { BattingAnimator.ballsInOver = 5; BattingAnimator.oversBowled = (byte) (BattingAnimator.maxOvers - 1); BattingAnimator.runsScored = 0; };
        // One run short on the last ball: a ball that passes the bat ends on 2102, the same screen
        // as case 3, where a single run is scored from two short.
        Runnable lastBallOneShort = () -> { BattingAnimator.ballsInOver = 5; BattingAnimator.oversBowled = (byte) (BattingAnimator.maxOvers - 1); BattingAnimator.runsScored = BattingAnimator.targetRuns - 1; };
        Runnable[] lastBall = {
            () -> { BattingAnimator.ballsInOver = 0; BattingAnimator.runsScored = BattingAnimator.targetRuns - 1; },
            () -> { BattingAnimator.ballsInOver = 0; BattingAnimator.wicketsLost = (byte) (BattingAnimator.maxWickets - 1); },
            lastBallAtNothing,
            () -> { BattingAnimator.ballsInOver = 5; BattingAnimator.oversBowled = (byte) (BattingAnimator.maxOvers - 1); BattingAnimator.runsScored = BattingAnimator.targetRuns - 2; },
            lastBallOneShort,
            lastBallAtNothing,
            lastBallOneShort,
        };
        // the last three: last balls that pass the bat unsignalled, then one that is bowled
        BooleanSupplier missed = () -> Play.showed("9") && !Play.showed("56")
                && Play.screens.stream().noneMatch(screen -> screen.startsWith("6") && screen.length() > 2);
        BooleanSupplier bowled = () -> Play.showed("56") && BattingAnimator.ballOutcome == 1;
        for (int i = 0; i < result.length; i++) {
            int end = result[i], counted = column[i];
            Runnable setUp = lastBall[i];
            int[] before = new int[2];
            // setUp runs before every attempt, so the counts saved here come from the attempt that
            // succeeds.
            Runnable setUpAndCount = () -> {
                setUp.run();
                before[0] = GameCanvas.matchResults[row][counted];
                before[1] = BattingAnimator.careerStats[0][0];
            };
            // Cases 0 to 3 wait for the result screen itself. Cases 4 and 5 wait for a missed last
            // ball, and case 6 for a bowled last ball.
            if (i < 4) {
                Play.until(setUpAndCount, () -> GameCanvas.screen == end);
            } else if (i < 6) {
                Play.until(setUpAndCount, missed);
            } else {
                Play.until(new int[][]{{66, -1}, {68, -1}, {70, -1}}, new int[]{-6, -4}, setUpAndCount, bowled);
                assertEquals("the wicket counts", Play.wickets + 1, BattingAnimator.wicketsLost);
            }
            // After 120 more frames, the result must still be counted only once, not once for
            // every frame it is shown.
            Emulator.frames(120);
            assertEquals(Play.screens.toString(), end, GameCanvas.screen);
            assertEquals("counted once", before[0] + 1, GameCanvas.matchResults[row][counted]);
            StringBuilder results = new StringBuilder();
            for (byte[] level : GameCanvas.matchResults) {
                for (byte count : level) {
                    results.append(count).append(';');
                }
            }
            // The "summary" store holds the matrix row by row, with ';' after every count.
            assertEquals(results.toString(), Emulator.read("summary"));
            // Each finished chase adds one match to the opener's career figures, and the "batsman"
            // store begins with the opener's first two figures.
            assertEquals("a match more for the opener", before[1] + 1, BattingAnimator.careerStats[0][0]);
            assertTrue(Emulator.read("batsman").startsWith(BattingAnimator.careerStats[0][0] + ";" + BattingAnimator.careerStats[0][1] + ";"));
        }
        Emulator.frames(25);
        // From the result screen, key 5 after 25 frames goes to the new-game menu.
        Emulator.press(53);
        assertEquals(1001, GameCanvas.screen);

        // the next match reads the stored figures back and shows the pair at the crease
        int matches = BattingAnimator.careerStats[1][0];
        BattingAnimator.careerStats[1][0] = 0;
        Emulator.newMatch(GameCanvas.level);
        // The value zeroed in memory comes back, so the new match read the career figures from the
        // "batsman" store.
        assertEquals(matches, BattingAnimator.careerStats[1][0]);
        Emulator.press(53);
        assertEquals(1, GameCanvas.screen);
    }
}
