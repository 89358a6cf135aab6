import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays balls through the game's own keys and frames and keeps what the last ball went through: the
 * screens it showed, with the replay's screens marked, and the match figures from just before it.
 */
public class Play {

    public static List<String> screens = new ArrayList<>();
    public static int runs, wickets, balls, overs, extras, batter, striker, nonStriker, maidens;
    public static int[] batterFigures;

    /** Goes on to the first screen of the next ball (4) and draws it, pressing 5 where a screen waits for it. */
    public static void toNextBall() throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            int screen = GameCanvas.screen;
            if (screen == 3 || screen == 10) {
                Emulator.press(53);
            } else if (screen >= 2101 && screen <= 2103) {
                Emulator.frames(25);
                Emulator.press(53);
                Emulator.newMatch(GameCanvas.level);
            } else {
                Emulator.frames(1);
                if (screen == 4 && GameCanvas.screen == 4) {
                    return;
                }
            }
        }
        throw new AssertionError("no next ball: screen " + GameCanvas.screen);
    }

    /**
     * Bowls one ball from screen 4: any key sets it up, 5 bowls once the aim comes within 2 pixels
     * of aim[0] across the pitch (the stumps stand at 55 to 65) and 3 of aim[1] down it (below 0:
     * anywhere), and spread presses of 4 (below 0) or 6 go in during the run-up. Ends when the next
     * ball, the end of the over, a wicket's screen or a result comes up, the replay over.
     */
    public static void bowl(int[] aim, int spread) {
        release(aim);
        finish(spread, () -> false);
    }

    /** Sets the ball up and bowls it once the aim is near aim, as bowl does. */
    public static void release(int[] aim) {
        remember();
        Emulator.press(49);
        for (int i = 0; i < 200 && (Math.abs(BattingAnimator.ballX - aim[0]) > 2
                || aim[1] >= 0 && Math.abs(BattingAnimator.ballY - aim[1]) > 3); i++) {
            Emulator.frames(1);
        }
        Emulator.press(53);
        screens.clear();
    }

    /** Plays the ball on until it ends, or until stop is true; no spread. */
    public static void finishUnless(BooleanSupplier stop) {
        finish(0, stop);
    }

    private static void finish(int spread, BooleanSupplier stop) {
        for (int i = 0; i < 3000; i++) {
            int screen = GameCanvas.screen;
            if (screen == 8 && BattingAnimator.frameCounter == 10 && GameCanvas.replaying == 0) {
                for (int k = 0; k < Math.abs(spread); k++) {
                    Emulator.canvas.keyPressed(spread < 0 ? 52 : 54);
                    Emulator.canvas.keyReleased(0);
                }
            }
            Emulator.frames(1);
            String shown = GameCanvas.screen + (GameCanvas.replaying == 1 ? "r" : "");
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(shown)) {
                screens.add(shown);
            }
            screen = GameCanvas.screen;
            if ((screen == 4 || screen == 10 || screen == 55 || screen >= 2101 && screen <= 2103) && GameCanvas.replaying == 0
                    || stop.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("the ball did not end: " + screens);
    }

    /** As until below, aiming anywhere across the stumps and either side, with any spread. */
    public static void until(Runnable setUp, BooleanSupplier wanted) throws InterruptedException {
        until(new int[][]{{44, -1}, {56, -1}, {62, -1}, {68, -1}, {72, -1}}, new int[]{-6, 0, 6, -4, 4}, setUp, wanted);
    }

    /**
     * Bowls balls, each aimed and spread by turns from the given ones, with GameCanvas.random seeded
     * by its number and setUp run just before it, until one ends with wanted true; fails after 1500.
     */
    public static void until(int[][] aims, int[] spreads, Runnable setUp, BooleanSupplier wanted) throws InterruptedException {
        for (int attempt = 0; attempt < 1500; attempt++) {
            toNextBall();
            setUp.run();
            GameCanvas.random.setSeed(attempt);
            bowl(aims[attempt % aims.length], spreads[attempt / aims.length % spreads.length]);
            if (wanted.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("no such ball in 1500");
    }

    public static boolean showed(String screen) {
        return screens.contains(screen);
    }

    private static void remember() {
        runs = BattingAnimator.runsScored;
        wickets = BattingAnimator.wicketsLost;
        balls = BattingAnimator.ballsInOver;
        overs = BattingAnimator.oversBowled;
        extras = BattingAnimator.extras;
        maidens = BattingAnimator.maidenCount;
        batter = BattingAnimator.batterIndex;
        striker = BattingAnimator.strikerIndex;
        nonStriker = BattingAnimator.nonStrikerIndex;
        batterFigures = batter < BattingAnimator.batterStats.length ? BattingAnimator.batterStats[batter].clone() : null;
    }
}
