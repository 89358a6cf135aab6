/*
 * Runs the batting side of a cricket game on a MIDP canvas, with nearly all match and animation
 * state kept in static fields that the per-frame paint and update methods read and change. A ball
 * starts on screen 8, through startDelivery or prepareDelivery. paintField then draws the pitch
 * and, while the ball is unstruck, calls updateFrame, which moves bowler and ball, fixes the
 * stroke through chooseShotType, tries the bat in playShot and the stumps in checkStumps, and
 * closes the ball on screen 9. A hit moves GameCanvas.screen to a result screen whose outfield
 * scene counts runs through paintRunBoard and ends in finishBall or recordBall. finishBall either
 * starts a one-time replay through prepareDelivery or credits the batter and hands over to
 * recordBall, which updates the over, calls checkMatchEnd and returns to screen 4. frameCounter is
 * the one clock for every scene, and a negative value makes the next scene draw a lead-in over the
 * field first.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws and runs the batting side of a match: the delivery, the shot, the outfield scenes, the
 * umpire signals and the scoring. Almost all state is static and shared by every instance. Sprites
 * are set to null when a scene no longer needs them and reloaded on demand, so draws check them
 * for null.
 */
public class BattingAnimator extends Thread {

    /**
     * Owning canvas. moveAimCursor sends key events through it, and paintField reads its
     * fillBackground flag to decide whether to clear the screen first.
     */
    public GameCanvas canvas;
    /**
     * Copied from GameCanvas in the constructor. Most layouts in the paint methods are computed
     * from these two values rather than read back from the canvas.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Drawn whole, with no frame clipping, in paintField, paintRunOut and paintBatterOut.
     * paintUmpire nulls it, and the field and run-out scenes load it again.
     */
    public static Image runnerImage;
    /**
     * A strip of six frames. paintField clips to width / 6 and shifts the sheet left by bowlerPose
     * frames, so bowlerPose has to stay within 0 to 5.
     */
    public static Image bowlerImage;
    /**
     * Also sets the batter's base line: paintField takes its height as keeperHeight and uses 33
     * when the sheet is null, so the batter is still placed when the sprite is absent.
     */
    public static Image keeperImage;
    /**
     * Thirteen equal frames across. animFrame picks the frame and paintField clips to width / 13.
     * Scenes that cut away from the pitch null it and load it again before the field view returns.
     */
    public static Image battingImage;
    /**
     * Drawn whole on the two batter screens. paintField nulls it on every frame.
     */
    public static Image batsmanImage;
    /**
     * Loaded on demand by the outfield scenes and drawn at crowdHeight. It is released as soon as
     * a scene moves past its crowd phase.
     */
    public static Image crowdImage;
    /**
     * Three frames across; paintCatch picks one by catchPose.
     */
    public static Image catchImage;
    /**
     * Five frames across. paintFielding loads it on frame 2 and picks the frame from the frames
     * elapsed since the ball stopped.
     */
    public static Image fielderImage;
    /**
     * Drawn above the boundary arc when deliveryType is 10. paintUmpire and paintFour release it.
     */
    public static Image logoImage;
    /**
     * paintUmpire treats it as five signal frames across, clipping to width / 5 and choosing the
     * frame from umpireSignal.
     */
    public static Image umpireImage;
    /**
     * Drawn below the body, at screenHeight / 3 plus the body height. The umpire figure is drawn
     * only when both sheets are loaded.
     */
    public static Image umpireLegImage;
    /**
     * Drawn behind the near stumps on every field view except screen 4.
     */
    public static Image umpireBackImage;

    /**
     * Team total. paintRunBoard adds one for each completed run as it happens, so the boundary and
     * catch scenes correct it afterward by taking away runsThisBall and adding their fixed value.
     */
    public static int runsScored;
    /**
     * Winning total. resetMatch draws it at random from maxOvers, and checkMatchEnd treats a final
     * total of targetRuns - 1 as a tie.
     */
    public static int targetRuns;
    /**
     * Raised by the catch and run-out scenes. checkMatchEnd ends the innings once it reaches
     * maxWickets.
     */
    public static byte wicketsLost;
    /**
     * Legal balls in the current over, 0 to 5; recordBall rolls the sixth into oversBowled.
     * Wherever a rate is computed, balls left is maxOvers * 6 - oversBowled * 6 - ballsInOver.
     */
    public static byte oversBowled;
    public static byte ballsInOver;
    /**
     * Limits set by resetMatch from the game level. maxWickets also gives batterStats and
     * hasBatted their size of maxWickets + 1 entries.
     */
    public static byte maxOvers;
    public static byte maxWickets;
    /**
     * The two batters at the crease, as indexes into playerNames, batterStats, careerStats and
     * hasBatted. 15 marks an empty slot once no replacement is left, and reads through it throw
     * and are caught.
     */
    public static byte strikerIndex;
    public static byte nonStrikerIndex;
    /**
     * Whichever of strikerIndex and nonStrikerIndex faces the ball. finishBall credits the runs
     * and the ball faced to it, and the scenes switch it to the partner after an odd number of
     * runs.
     */
    public static byte batterIndex;
    /**
     * Index of the batter just dismissed, whose innings paintBatterOut shows.
     */
    public static byte nextBatter;
    /**
     * Stays 1 until a ball in the current over scores off the bat. recordBall counts a maiden when
     * an over ends with it still 1, then sets it back to 1. Extras do not clear it.
     */
    public static byte overHasNoRuns;
    /**
     * While true, paintRunBoard skips the ticker, so the fielder and run-out views are drawn
     * without it.
     */
    public static boolean fielderInView;

    /**
     * Eleven names, read through the batter indexes. An index past the end throws, and the callers
     * that may hold one wrap the read in a try.
     */
    public static String[] playerNames = {
        "AJAY", "IAN", "PRAVIN", "ANAND", "JOHN", "STEVE",
        "BRIAN", "SANATH", "ADAM", "SAHEED", "ALLEC"
    };

    // runs, balls, fours, sixes per batter
    public static int[][] batterStats = new int[11][4];

    /**
     * Career figures for eleven players. The batter screens print columns 0, 1, 2, 4 and 5 under
     * Match, Inn., Runs, 100 and 50, and column 3 is not printed here.
     */
    public static int[][] careerStats = new int[11][6];

    /**
     * Set to 1 when a player goes in. resetMatch reallocates it with maxWickets + 1 entries and
     * marks the opening pair, 0 and 1.
     */
    public static byte[] hasBatted = new byte[11];

    /**
     * Signed per-frame steps of the aiming cursor, whose signs moveAimCursor flips at an edge.
     * resetMatch starts the cursor moving sideways only, at playersPerTeam pixels a frame.
     */
    public static byte aimStepX;
    public static byte aimStepY;

    /**
     * Aiming cursor and intended pitching point. ballY is held relative to the field, so it is
     * drawn and used with pitchOffset added. updateFrame copies the delivered ballPosX back into
     * ballX when screen 9 begins.
     */
    public static int ballX;
    public static int ballY;
    /**
     * Start position that prepareDelivery copies into ballPosX and ballPosY when it restarts a
     * delivery.
     */
    public static int startX;
    public static int startY;
    public static int runUpStartX;
    public static byte savedCatchFrame;
    /**
     * The ball's position during the delivery, before offsetX and offsetY are added.
     * chooseShotType, playShot and checkStumps test it against their boxes.
     */
    public static int ballPosX;
    public static int ballPosY;
    /**
     * Vertical scroll of the whole pitch drawing. A delivery starts at -60; paintField increases
     * it toward -2 while ballBouncing, and updateFrame keeps increasing it once the unstruck ball
     * nears the top, so the field slides down the screen.
     */
    public static int pitchOffset = -60;

    /**
     * Keeper frame and placement: 1 is the stance between balls, 2 and 3 are picked by
     * updateKeeperX from shotType, and updateFrame sets 4 when the ball gets past the keeper.
     */
    public static byte keeperPose = 1;
    /**
     * Frame of the batting strip. updateFrame sets an odd frame from the stroke, and paintField
     * steps it once to the next frame and back to stance 0 later.
     */
    public static byte animFrame;
    /**
     * Chooses the umpire frame and label in paintUmpire: 1 OUT, 2 FOUR, 3 SIX, 4 WIDE, 5 NO, 6
     * BYES, 7 LEGBYES. prepareDelivery clears it to 0, which updateFrame reads at the end of the
     * ball as no call.
     */
    public static byte umpireSignal = 4;
    /**
     * Frame of the bowler strip, also lifting the sprite 4 pixels per step. updateFrame raises it
     * every fourth run-up frame, up to 5.
     */
    public static byte bowlerPose = 3;

    /**
     * One clock for every scene, raised once per drawn frame. Scenes pick their phases from its
     * value. A negative start, -6 after a hit and -20 when the ball beats the keeper, makes the
     * next scene draw its lead-in over the field first.
     */
    public static int frameCounter;
    /**
     * Stroke picked by chooseShotType, 4 to 9. updateFrame may turn 5 into 8 before copying it
     * into deliveryType.
     */
    public static byte shotType;
    /**
     * Counts paintField frames since the stroke was chosen, capped at 13. animFrame advances at 2
     * and resets at 12.
     */
    public static byte subFrame;

    /**
     * Set once the stroke is chosen, so that updateFrame does not choose again in the same
     * delivery. prepareDelivery and resetMatch clear it.
     */
    public static boolean deliveryDone;
    /**
     * True from the hit until the next delivery. It stops paintField from calling updateFrame,
     * sends the keeper to mid-screen and blocks a second hit.
     */
    public static boolean ballStruck;
    /**
     * Set by recordBall when an over completes; resetMatch clears it.
     */
    public static boolean overEnded;
    /**
     * Makes checkMatchEnd settle the result only once.
     */
    public static boolean inningsOver;
    /**
     * Set by paintRunOut and cleared by prepareDelivery.
     */
    public static boolean runOutShown;
    /**
     * While true, paintField raises pitchOffset every frame. updateFrame sets it while the ball
     * climbs and clears it once the ball reaches the top band, where the field scrolls instead.
     */
    public static boolean ballBouncing;

    /**
     * Keeper x used by paintField; the stance position is screenWidth / 2 + 12.
     */
    public static int keeperX;
    public static int catchY;

    /**
     * Aiming box for the cursor and left edge for the stroke bands. The constructor recomputes all
     * four from the screen size, and chooseShotType moves batterLeftX with the bowler.
     */
    public static int batterLeftX = 50;
    public static int batterTopY = 45;
    public static int batterHeight = 20;
    public static int batterWidth = 16;

    /**
     * Bowler position and the ball's release point. startDelivery walks bowlerX left from each
     * end's start until the run-up fits.
     */
    public static int bowlerX = 46;
    public static int bowlerY = 56;

    /**
     * Outcome rolled in playShot: 0 no run; 1 to 3 that many pending runs; 4 scene 604; 5 and 6
     * two pending runs on scenes 607 and 606. recordBall clears it.
     */
    public static byte hitResult = 0;
    /**
     * Height of the sky band in the outfield scenes. playShot sets its start for each result, and
     * the scenes grow and shrink it every frame; the ball and crowd are drawn from it, so they
     * move with it.
     */
    public static int crowdHeight = 60;
    /**
     * Ticker x of the text. scrollIndex picks the next message in nextTickerMessage, and
     * messageFrame counts how long a short message has been held.
     */
    public static int messageX = 4;
    public static byte scrollIndex = 0;
    public static byte messageFrame = 0;
    /**
     * level + 2 after resetMatch. checkMatchEnd uses playersPerTeam - 3 as the row of
     * GameCanvas.matchResults, and resetMatch uses it as the cursor's first step.
     */
    public static byte playersPerTeam = 3;

    /**
     * Runners' progress on the run board, held within 0 to 34. paintRunBoard adds 2 a frame and
     * counts a run at 33, and 0 means no run is under way.
     */
    public static byte runnerProgress;
    /**
     * Runs the result allows. The scenes keep starting runs while runsThisBall is below it.
     */
    public static byte pendingRuns;
    /**
     * Runs completed off this ball. Its parity sets the end each run-board dot starts from and
     * whether the batters change ends.
     */
    public static byte runsThisBall;
    /**
     * 0 not out, 1 bowled (checkStumps), 2 caught (paintCatch), 3 run out (paintRunOut).
     */
    public static byte ballOutcome;
    /**
     * Ticker text drawn by paintTicker; it is cleared and refilled in place rather than replaced.
     */
    public static StringBuffer messageText;
    /**
     * Running list of the over's balls, appended by recordBall. nextTickerMessage shows it only
     * once it is longer than its 11-character heading.
     */
    public static StringBuffer overText;

    /**
     * Batter who faced when prepareDelivery last set up a delivery.
     */
    public static int lastBatter;
    /**
     * Set by checkMatchEnd when the innings ended with every wicket down.
     */
    public static boolean inningsStats;

    /**
     * Sets the delivery timing: the ball reaches the batter about 18 - ballSpeed frames after
     * release. Keep it below 16, since updateFrame divides by (18 - ballSpeed) / 3.
     */
    public static byte ballSpeed = 4;
    /**
     * Extra sideways pixels per frame after pitching, a third of bowlerSpread.
     */
    public static byte ballDrift = 0;
    /**
     * Read only by prepareDelivery, which turns it into ballSpeed.
     */
    public static byte shotPower;
    /**
     * Sideways offset of the power meter's needle and source of ballDrift; startDelivery clears
     * it.
     */
    public static byte bowlerSpread;
    public static byte fielderReach;
    /**
     * Whole pixels the ball moves sideways per frame before pitching. startDelivery chooses
     * bowlerX so that the gap to ballX is an exact multiple of it.
     */
    public static byte deliveryDirection;
    /**
     * 1 or 2. It picks the bowler's start, the runner's side, the power meter's side, the end
     * arrow and the wide margins.
     */
    public static byte battingEnd = 1;
    /**
     * Frame count at which updateFrame ends the ball on screen 9. It is set at release and brought
     * forward when the keeper gathers.
     */
    public static byte catchTime;
    /**
     * Frames since release, starting from 0 on frame 7 of screen 8.
     */
    public static byte ballFrame;
    /**
     * 1 while the delivered ball is drawn on the field.
     */
    public static byte ballInFlight;
    /**
     * ballFrame at which the ball reaches the batter. The stroke choice, the bat window, the
     * stumps test, the wide and no-ball checks and the keeper's window all count from it.
     */
    public static byte catchFrame;
    /**
     * Non-zero while the ball may still move on screen 9; cleared when the keeper gathers it.
     */
    public static byte deliveryActive;

    /**
     * Camera shift added to every field coordinate. updateFrame grows offsetY as the field
     * scrolls.
     */
    public static byte offsetX;
    public static byte offsetY;
    /**
     * Bat box set by chooseShotType. playShot tests only its x range against ballPosX.
     */
    public static byte batX;
    public static byte batY;
    public static byte batWidth;
    public static byte batHeight;
    /**
     * Far-stump box for checkStumps and the wide test. stumpsX and stumpsY are set in the
     * constructor, and stumpsWidth there as well.
     */
    public static byte stumpsX;
    public static byte stumpsY;
    public static byte stumpHeight = 14;
    public static byte stumpsWidth;
    /**
     * 1, 2 or 3: which of the three far stumps paintField knocks over.
     */
    public static byte fallenStump;
    /**
     * Extras shown by the ticker. recordBall adds one extra run for each wide or no-ball, and a
     * deliveryType-10 boundary adds four.
     */
    public static byte extras;
    public static byte wideCount;
    public static byte noBallCount;
    public static byte maidenCount;
    /**
     * 0 legal ball, 1 wide, 2 no-ball. updateFrame sets it when the ball reaches the batter, and
     * recordBall branches on it.
     */
    public static byte extraKind;
    /**
     * ballFrame at the hit. The replay pass marks the ball struck on this frame.
     */
    public static byte hitFrame;
    /**
     * While 0, playShot and the replay hit are held off, and checkStumps treats any call as
     * bowled.
     */
    public static byte keeperOk = 1;

    /**
     * Left x of the batter frame drawn last.
     */
    public static int batsmanX;
    /**
     * y on the bat where paintLofted and paintGroundShot start the struck ball.
     */
    public static int ballLandingY;
    /**
     * Vertical offset of the ball after it beats the keeper. paintGroundShot and paintFour move it
     * up 3 pixels a frame until the ball reaches y 18.
     */
    public static int ballOffsetY = 0;
    /**
     * Screen that was showing when updateFrame switched to screen 56.
     */
    public static int savedFrame = 0;
    /**
     * Stroke of the current ball, 4 to 9, copied from shotType; 10 when the ball got past the
     * keeper. The outfield scenes choose direction and path from it.
     */
    public static byte deliveryType;
    /**
     * Stroke and result kept for the replay pass, which reuses them instead of choosing and
     * rolling again.
     */
    public static byte savedDeliveryType;
    public static byte savedHitResult;

    /**
     * Distance the field has scrolled under the unstruck ball. updateFrame adds it to ballPosY in
     * the keeper's test, and paintGroundShot winds it back down.
     */
    public int runnerOffset;

    /**
     * Lays out the batting zone from the screen size and starts this thread, whose run() preloads
     * the field sprites. For a 128 by 160 screen: batterWidth 32, batterHeight 53, batterLeftX 44,
     * batterTopY 50, stumpsX 55, stumpsY 66.
     */
    public BattingAnimator(GameCanvas gameCanvas) {
        canvas = gameCanvas;
        screenWidth = GameCanvas.screenWidth;
        screenHeight = GameCanvas.screenHeight;
        batterWidth = screenWidth / 4;
        batterHeight = screenHeight / 3;
        batterLeftX = screenWidth / 2 - batterWidth / 3 * 2;
        // stumpHeight still holds 14 from its initializer at this point, so batterTopY is
        // screenWidth / 2 - 14.
        batterTopY = screenWidth / 2 - stumpHeight;
        // stumpsX and stumpsY are bytes, so these positions must fit in -128 to 127.
        stumpsX = (byte) (screenWidth / 2 - 9);
        stumpHeight = 14;
        stumpsY = (byte) (screenHeight / 2 - stumpHeight);
        stumpsWidth = 10;
        // Each new instance replaces both shared buffers, so ticker text from an earlier instance
        // is dropped.
        messageText = new StringBuffer("Start Playing");
        overText = new StringBuffer("This Over :");
        // Starting here lets run() load the sprites while the caller carries on, so draws have to
        // cope with these images still being null.
        this.start();
    }

    /**
     * Loads the three sprites the first field view needs, raising GameCanvas.counter after each,
     * then sets counter to GameCanvas.threshold. A failed load jumps to the empty catch, so
     * counter stops short of threshold and the later sprites stay null until a draw loads them.
     */
    public void run() {
        try {
            if (BattingAnimator.battingImage == null) {
                BattingAnimator.battingImage = Image.createImage("/all_batting.png");
            }
            GameCanvas.counter++;
            if (BattingAnimator.keeperImage == null) {
                BattingAnimator.keeperImage = Image.createImage("/wicketkeeper.png");
            }
            GameCanvas.counter++;
            if (BattingAnimator.runnerImage == null) {
                BattingAnimator.runnerImage = Image.createImage("/runner.png");
            }
            GameCanvas.counter++;
            GameCanvas.counter = GameCanvas.threshold;
        } catch (Exception e) {
        }
    }

    /**
     * Moves the aiming cursor (ballX, ballY) one step and bounces it inside the target box. x runs
     * from batterLeftX to batterLeftX + batterWidth, and y from batterTopY to batterTopY +
     * batterHeight. The far edges are tested one step ahead and the near edges on the current
     * position. A cursor that would leave is clamped to the edge and its step reversed.
     */
    public void moveAimCursor() {
        // Example: batterLeftX 44, batterWidth 32, ballX 74, aimStepX 3. 74 + 3 = 77 is past 76,
        // so ballX is clamped to 76, the step becomes -3, and the move below leaves the cursor at
        // 73.
        if (batterLeftX > ballX || batterLeftX + batterWidth < ballX + aimStepX) {
            if (batterLeftX > ballX) {
                ballX = batterLeftX;
            } else {
                ballX = batterLeftX + batterWidth;
            }
            aimStepX = (byte) (-aimStepX);
        }

        // The vertical bounce works the same way on the band from batterTopY to batterTopY +
        // batterHeight. With aimStepY 0 the cursor only moves sideways.
        if (ballY < batterTopY || ballY + aimStepY > batterTopY + batterHeight) {
            if (ballY < batterTopY) {
                ballY = batterTopY;
            } else {
                ballY = batterTopY + batterHeight;
            }
            aimStepY = (byte) (-aimStepY);
        }
        ballX += aimStepX;
        ballY += aimStepY;

        frameCounter++;
        // auto-bowl after a long idle
        if (frameCounter >= 300) {
            // Key 5 is pressed and released so the player's next key counts.
            // frameCounter is not reset here, so once past 300 this fires on every call, each time
            // sleeping the calling thread for 500 ms, until frameCounter is reset elsewhere.
            canvas.keyPressed(GameCanvas.KEY_NUM5);
            canvas.keyReleased(GameCanvas.KEY_NUM5);
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs once per frame during the lead-in to a ball. It frees the outfield and batting sprites
     * and keeps the ticker moving. Once frameCounter reaches 20 it switches to screen 8, loads the
     * bowler and places him so the ball can reach the cursor in whole-pixel steps.
     */
    public void startDelivery(Graphics graphics) {
        try {
            catchImage = null;
            fielderImage = null;
            crowdImage = null;
            umpireImage = null;
            umpireLegImage = null;
            battingImage = null;
            crowdImage = null;
        } catch (Exception e) {
        }

        paintTicker(graphics);

        frameCounter++;
        if (frameCounter >= 20) {
            GameCanvas.screen = 8;
            try {
                if (BattingAnimator.bowlerImage == null) {
                    BattingAnimator.bowlerImage = Image.createImage("/bowler.png");
                }
            } catch (Exception e) {
            }
            // Per-delivery reset. frameCounter 0 restarts the run-up clock that updateFrame reads
            // on screen 8.
            ballDrift = 0;
            bowlerSpread = 0;
            frameCounter = 0;
            pitchOffset = -60;
            // Each end has its own start point, and the loop below only moves the bowler left from
            // there.
            if (battingEnd == 1) {
                bowlerX = 47;
                bowlerY = 56;
            } else {
                bowlerX = screenWidth / 4 * 3 - 10;
                bowlerY = 48;
            }

            // move the bowler until the run-up divides evenly into the target
            try {
                // Example: ballSpeed 4 gives 14 flight frames. With ballX 60 and bowlerX starting
                // at 47, the first step makes bowlerX 46, the gap 14 and deliveryDirection 14 / 14
                // = 1; 1 * 14 equals the gap, so the loop stops. At end 1 the walk also stops once
                // below screenWidth / 4.
                do {
                    bowlerX--;
                    if ((battingEnd == 1 && bowlerX < screenWidth / 4) || (battingEnd == 2 && bowlerX < screenWidth / 2 &&
                            bowlerX > screenWidth * 3 / 4 - 20)) {
                        break;
                    }
                    // The two factors of 100 cancel, leaving integer division of the gap by the
                    // flight frames, truncated toward zero. A ballSpeed of 18 divides by zero, and
                    // the catch sets the step to 0.
                    deliveryDirection = (byte) ((ballX - bowlerX) * 100 / ((18 - ballSpeed) * 100));
                } while (ballX - bowlerX != deliveryDirection * (18 - ballSpeed));
            } catch (Exception e) {
                deliveryDirection = 0;
            }

            // A zero step cannot move the ball sideways, so the bowler is lined up with the cursor
            // and the ball travels straight down.
            if (deliveryDirection == 0) {
                bowlerX = ballX;
            }

            // prepareDelivery restores bowlerX from runUpStartX for a replay.
            runUpStartX = bowlerX;
            // Frame at which the ball reaches the batter: the flight frames plus a correction for
            // how far the aim point is from mid-screen. Example: ballSpeed 4, ballY 66 and
            // screenHeight 160 give 14 + (-14 / 13) = 14 - 1 = 13.
            catchFrame = (byte) (18 - ballSpeed + (ballY - screenHeight / 2) / (17 - ballSpeed));
            savedCatchFrame = catchFrame;
        }
    }

    /**
     * Picks the stroke from where the ball is relative to the batter. It also sets the bat's hit
     * box, batX to batX + batWidth across, with batY and batHeight for height;
     * playShot and paintField use that box. The left of the zone gives shot 7 or 4 and the middle
     * shot 5 or 8, the first of each pair when the ball is in the height band. Further right it
     * gives 9 or 6, by height.
     */
    public void chooseShotType() {
        try {
            // The left edge moves by a sixth of the bowler's distance from the base edge, less 1.
            // For a 128-wide screen with batterWidth 32 the base is 64 - 20 = 44, and bowlerX 46
            // gives 44 + 0 - 1 = 43. The left band then ends at 43 + 11 = 54 and the middle band
            // at 43 + 19 = 62.
            batterLeftX = screenWidth / 2 - batterWidth / 3 * 2 +
                    (bowlerX - (screenWidth / 2 - batterWidth / 3 * 2)) / 6 - 1;

            if (ballPosX <= batterLeftX + (batterWidth - 9) / 2) {
                // Height band: from a quarter of batterHeight above to a third below the crease
                // line at screenHeight / 2 + pitchOffset.
                if (ballPosY < screenHeight / 2 + pitchOffset + batterHeight / 3 && ballPosY > screenHeight / 2 + pitchOffset - batterHeight / 4) {
                    shotType = 7;
                    // batX is a byte, so this sum must stay within -128 to 127.
                    batX = (byte) (screenWidth / 2 - 14 + offsetX);
                    batY = 29;
                    batWidth = 7;
                    batHeight = 16;
                } else {
                    shotType = 4;
                    batX = (byte) (screenWidth / 2 - 14 + offsetX);
                    batY = 19;
                    batWidth = 10;
                    batHeight = 12;
                }
            } else if (ballPosX >= batterLeftX + (batterWidth - 9) / 2 && ballPosX <= batterLeftX + (batterWidth + 6) / 2) {
                if (ballPosY < screenHeight / 2 + pitchOffset + batterHeight / 3 && ballPosY > screenHeight / 2 + pitchOffset - batterHeight / 4) {
                    shotType = 5;
                    batX = (byte) (screenWidth / 2 - 14 + offsetX + 3);
                    batY = 36;
                    batWidth = 14;
                    batHeight = 15;
                } else {
                    shotType = 8;
                    batX = (byte) (screenWidth / 2 - 14 + offsetX + 3);
                    batY = 34;
                    batWidth = 15;
                    batHeight = 15;
                }
            } else if (ballPosY < batterTopY + batterHeight * 2 / 3 && ballPosY > screenHeight / 2 + pitchOffset) {
                // Right of the middle band the height test changes: ballPosY must be below the
                // crease line at screenHeight / 2 + pitchOffset and above batterTopY plus two
                // thirds of batterHeight.
                shotType = 9;
                batX = (byte) (screenWidth / 2 - 4 + offsetX + 8);
                batY = 22;
                batWidth = 8;
                batHeight = 13;
            } else {
                shotType = 6;
                batX = (byte) (screenWidth / 2 - 5 + offsetX + 10);
                batY = 7;
                batWidth = 13;
                batHeight = 12;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Moves the keeper sprite, drawn at keeperX in paintField, toward the ball before it is hit,
     * with the pose chosen from the shot type. It jumps to the target when more than 8 pixels off,
     * and after frame 12 on every call. Once the ball is struck the keeper stands at mid-screen.
     */
    public void updateKeeperX() {
        if (!ballStruck) {
            // Strokes 6 and 9 use pose 2 and every other stroke pose 3. The target adds an eighth
            // of the sheet width, half of one quarter-width frame, plus a margin for the pose.
            if (shotType != 6 && shotType != 9) {
                keeperPose = 3;
            } else {
                keeperPose = 2;
            }
            int targetX = ballPosX;
            if (BattingAnimator.keeperImage != null) {
                if (keeperPose == 0) {
                    targetX = ballPosX + BattingAnimator.keeperImage.getWidth() / 8 + 6;
                } else if (keeperPose == 2) {
                    targetX = ballPosX + BattingAnimator.keeperImage.getWidth() / 8;
                } else if (keeperPose == 3) {
                    targetX = ballPosX + BattingAnimator.keeperImage.getWidth() / 8 + 10;
                }
            }
            // Example: keeperX 70 and targetX 80: 70 + 8 = 78 is short of 80, so the keeper jumps
            // to 80. With targetX 76 he stays at 70 until the frame test below applies.
            if (keeperX + 8 < targetX || keeperX - 8 > targetX) {
                keeperX = targetX;
            }
            if ((keeperPose == 0 && frameCounter > 4) || (keeperPose != 0 && frameCounter > 12)) {
                keeperX = targetX;
            }
        } else {
            keeperPose = 1;
            keeperX = screenWidth / 2;
        }
    }

    /**
     * Called from updateFrame while ballFrame is within two frames before catchFrame. On the first
     * touch it rolls hitResult, plays the hit tone, saves the stroke and result for a replay and
     * switches to the result screen. frameCounter is left at -6, so that scene opens with a short
     * lead-in.
     */
    public void playShot() {
        try {
            int requiredRate;
            try {
                // requiredRate is 100 times the runs needed per ball left. Example: 30 needed off
                // 24 balls gives 30000 / 240 = 125. Below 100 it is raised to 110, and with no
                // balls left the division by zero gives 101.
                requiredRate = (targetRuns - runsScored) * 1000 / ((maxOvers * 6 - oversBowled * 6 - ballsInOver) * 10);
                if (requiredRate < 100) {
                    requiredRate = 110;
                }
            } catch (Exception e) {
                requiredRate = 101;
            }
            if (batX <= ballPosX - 4 && batX + batWidth >= ballPosX && !ballStruck) {
                ballInFlight = 0;
                ballStruck = true;
                hitFrame = ballFrame;
                // Stroke 5 scores nothing in this method: its result is forced to 0 before the
                // roll and again after it.
                if (deliveryType == 5) {
                    hitResult = 0;
                } else {
                    // The roll runs from 0 to requiredRate / 10 - 1, so a harder chase opens the
                    // higher bands. At 110 it is 0 to 10, giving 1, 2 or 5. A 3 needs a rate of at
                    // least 120, a 4 at least 160, and a 6 at least 200.
                    int roll = (GameCanvas.random.nextInt() >>> 1) % (requiredRate / 10);
                    if (roll < 5) {
                        hitResult = 1;
                    } else if (roll < 9) {
                        hitResult = 2;
                    } else if (roll < 11) {
                        hitResult = 5;
                    } else if (roll < 15) {
                        hitResult = 3;
                    } else if (roll < 19) {
                        hitResult = 4;
                    } else if (roll < 24) {
                        hitResult = 6;
                    } else {
                        hitResult = 1;
                    }
                }
                if (GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                    GameCanvas.tonePlayer.loadTone("024a3a4004000d1ccb8a3542cc00");
                    GameCanvas.tonePlayer.sound.setGain(255);
                    GameCanvas.tonePlayer.play(1);
                }
                if (deliveryType == 5) {
                    hitResult = 0;
                    savedDeliveryType = 5;
                }
                // Saved so the replay pass in updateFrame can replay this stroke and result
                // without calling this method.
                savedHitResult = hitResult;
                savedDeliveryType = deliveryType;
                messageX = screenWidth;
                messageFrame = 0;
                frameCounter = -6;
                // Each result sets the runs to run, the starting height of the crowd band and the
                // scene; result 4 leaves crowdHeight as it was.
                switch (hitResult) {
                    case 0:
                        pendingRuns = 0;
                        GameCanvas.screen = 601;
                        break;
                    case 1:
                        crowdHeight = 20;
                        GameCanvas.screen = 602;
                        pendingRuns = 1;
                        break;
                    case 2:
                        crowdHeight = 40;
                        GameCanvas.screen = 602;
                        pendingRuns = 2;
                        break;
                    case 3:
                        crowdHeight = 60;
                        GameCanvas.screen = 602;
                        pendingRuns = 3;
                        break;
                    case 4:
                        GameCanvas.screen = 604;
                        pendingRuns = 4;
                        break;
                    case 5:
                        crowdHeight = 10;
                        GameCanvas.screen = 607;
                        pendingRuns = 2;
                        break;
                    case 6:
                        crowdHeight = 10;
                        GameCanvas.screen = 606;
                        pendingRuns = 2;
                        break;
                    default:
                        break;
                }
                // The replay pass jumps back to this screen at hitFrame.
                GameCanvas.savedScreen = GameCanvas.screen;
            }
        } catch (Exception e) {
            // Any exception during the shot ends the ball here, unless a match-end screen is
            // already up. A replay pass restarts the delivery; otherwise play returns to screen 4
            // with the ticker naming the next batter to face.
            if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
                    prepareDelivery();
                } else {
                    GameCanvas.replaying = 0;
                    GameCanvas.screen = 4;
                    GameCanvas.stateFrame = 0;
                    keeperPose = 1;
                    animFrame = 0;
                    keeperX = GameCanvas.screenWidth / 2 + 12;
                    messageText.delete(0, messageText.length());
                    try {
                        messageText.append("Sachin to " + playerNames[batterIndex]);
                    } catch (Exception e2) {
                    }
                    messageX = 2;
                    messageFrame = 0;
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so the box, frame, unstruck and screen tests form one condition
     * and keeperOk 0 alone is the other; while keeperOk is 0, any call counts as bowled. The y
     * band runs from 2 above the stump tops to half a stump below their base, shifted by
     * pitchOffset.
     */
    public void checkStumps() {
        if (stumpsX <= ballPosX && stumpsX + stumpsWidth >= ballPosX && stumpsY + pitchOffset - 2 <= ballPosY
                && stumpsY + stumpHeight + stumpHeight / 2 + pitchOffset >= ballPosY && ballFrame == catchFrame && !ballStruck
                && (GameCanvas.screen == 9 || GameCanvas.screen == 8) || keeperOk == 0) {
            // On the live pass with replays on, keeperOk becomes 0, so the replay pass cannot hit
            // and this test fires again at catchFrame; the replay then sets it back to 1. Example
            // with stumpsX 55 and stumpsWidth 10: ballPosX 57 fells stump 1, 62 stump 2 and 70
            // stump 3.
            if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) {
                // Which stump falls follows the ball's x: within the first third of stumpsWidth
                // from stumpsX, further right up to a third beyond the box, or past that.
                if (stumpsX + stumpsWidth / 3 > ballPosX) {
                    fallenStump = 1;
                } else if (stumpsX + stumpsWidth + stumpsWidth / 3 > ballPosX) {
                    fallenStump = 2;
                } else {
                    fallenStump = 3;
                }
                keeperOk = 0;
                if (GameCanvas.replayMode == 0) {
                    keeperOk = 1;
                }
            } else {
                keeperOk = 1;
            }
            // Marks the ball bowled and the call OUT. At the end of the ball updateFrame routes to
            // screen 56, or restarts the delivery on a replay pass.
            ballOutcome = 1;
            umpireSignal = 1;
            if (GameCanvas.soundOn) {
                if (GameCanvas.tonePlayer != null && GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                    GameCanvas.tonePlayer.loadTone("024a3a598d85b9e5bdb810040f22c51a615615810b80010c30840c30840040cb22c518618810b80011645842045800");
                    GameCanvas.tonePlayer.sound.setGain(255);
                    GameCanvas.tonePlayer.play(1);
                }
            }
        }
    }

    /**
     * Draws one frame of the pitch view from back to front: keeper, pitch and creases, far stumps,
     * batter, bowler, near stumps and the overlays. It first frees the outfield sprites and loads
     * the field ones. While the ball is unstruck it also calls updateFrame before drawing, so
     * positions are current for this frame. It ends by raising frameCounter.
     */
    public void paintField(Graphics graphics) {
        try {
            catchImage = null;
            crowdImage = null;
            fielderImage = null;
            crowdImage = null;
            umpireImage = null;
            umpireLegImage = null;
            batsmanImage = null;
            if (battingImage == null) {
                battingImage = Image.createImage("/all_batting.png");
            }
            if (keeperImage == null) {
                keeperImage = Image.createImage("/wicketkeeper.png");
            }
            if (runnerImage == null) {
                runnerImage = Image.createImage("/runner.png");
            }
            if (logoImage == null) {
                logoImage = Image.createImage("/gamelogo.png");
            }
            if (umpireBackImage == null) {
                umpireBackImage = Image.createImage("/ump_back.png");
            }
        } catch (Exception e) {
        }
        if (!ballStruck) {
            updateFrame();
        }
        // Scroll while the ball bounces: 2 pixels a frame while pitchOffset is -55 or lower, then
        // ballSpeed / 2, stopping once above -2. Example from -60 with ballSpeed 4: -58, -56, -54,
        // -52 and so on.
        if (ballBouncing) {
            if (pitchOffset <= -55) {
                pitchOffset = pitchOffset <= -2 ? pitchOffset + 2 : pitchOffset;
            } else {
                pitchOffset = pitchOffset <= -2 ? pitchOffset + ballSpeed / 2 : pitchOffset;
            }
        }
        // updateFrame sets subFrame to 0 earlier in the same frame, so the odd stroke frame shows
        // on sub-frames 0 and 1. The strip steps on at 2 and returns to stance at 12.
        if (subFrame == 2 && animFrame != 0) {
            animFrame++;
        }
        if (subFrame == 12) {
            animFrame = 0;
        }
        subFrame = subFrame < 13 ? (byte) (subFrame + 1) : (byte) 13;
        if (canvas.fillBackground) {
            graphics.setColor(0, 183, 60);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
        }
        // After the ball beats the keeper the view becomes the outfield: a different ground
        // colour, the boundary arc at pitchOffset and the logo above it.
        if (deliveryType == 10) {
            graphics.setColor(0, 204, 53);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.setColor(0, 183, 60);
            graphics.fillRect(0, pitchOffset, screenWidth, screenHeight - pitchOffset);
            graphics.fillArc(-screenWidth / 2, pitchOffset - logoImage.getHeight() / 2, screenWidth * 2, screenHeight, 0, 180);
            graphics.setStrokeStyle(1);
            graphics.setColor(250, 245, 255);
            graphics.drawArc(-screenWidth / 2, pitchOffset - logoImage.getHeight() / 2, screenWidth * 2, screenHeight, 0, 180);
            graphics.setStrokeStyle(0);
            if (logoImage != null) {
                graphics.drawImage(logoImage, screenWidth / 2 - logoImage.getWidth() / 2, pitchOffset - logoImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }
        int keeperHeight;
        // The keeper sheet holds four frames side by side, and the clip shows the one keeperPose
        // picks. catchY is the height of the keeper's hands for the gathering test in updateFrame.
        if (keeperImage != null) {
            int width = keeperImage.getWidth();
            int height = keeperImage.getHeight();
            keeperHeight = height;
            if (keeperPose == 1) {
                graphics.setClip(keeperX - width / 4 - 8 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, width / 4, height);
                graphics.drawImage(keeperImage, keeperX - width / 4 * (keeperPose + 1) - 8 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, Graphics.TOP | Graphics.LEFT);
                catchY = 20;
            } else if (keeperPose == 3) {
                // Poses 3 and 4 draw through DirectGraphics with a transform flag, and pose 4 uses
                // it only when keeperX is left of centre. Each pose sets catchY for the keeper's
                // test in updateFrame.
                graphics.setClip(keeperX - width / 4 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, width / 4, height);
                DirectUtils.getDirectGraphics(graphics)
                        .drawImage(keeperImage, keeperX - width / 4 * 2 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, Graphics.TOP | Graphics.LEFT, 8192);
                catchY = 5 + pitchOffset + offsetY + 10;
            } else if (keeperPose == 4) {
                graphics.setClip(keeperX - width / 4 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, width / 4, height);
                if (keeperX < screenWidth / 2) {
                    DirectUtils.getDirectGraphics(graphics)
                            .drawImage(keeperImage, keeperX - width / 4 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, Graphics.TOP | Graphics.LEFT, 8192);
                } else {
                    graphics.drawImage(keeperImage, keeperX - width / 4 * (keeperPose - 1) - 8 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, Graphics.TOP | Graphics.LEFT);
                }
                catchY = 5 + pitchOffset + offsetY + 10;
            } else {
                graphics.setClip(keeperX - width / 4 + offsetX, 2 + pitchOffset + offsetY + 18 + 10, width / 4, height);
                graphics.drawImage(keeperImage, keeperX - width / 4 * (keeperPose + 1) + offsetX, 2 + pitchOffset + offsetY + 18 + 10, Graphics.TOP | Graphics.LEFT);
                if (keeperPose == 3) {
                    catchY = 5 + pitchOffset + offsetY;
                } else {
                    catchY = 2 + keeperImage.getHeight() / 4 * 2 + pitchOffset + offsetY + 10;
                }
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        } else {
            keeperHeight = 33;
        }
        // pitch
        graphics.setColor(206, 165, 84);
        // The pitch is a rectangle half the screen wide from the crease line to below the bottom.
        // Eleven diagonal lines on each side widen it into a trapezoid.
        graphics.fillRect(screenWidth / 2 - screenWidth / 4 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2, screenHeight / 2 + screenHeight / 12);
        for (int row = 0; row < 11; row++) {
            graphics.drawLine(screenWidth / 2 - screenWidth / 4 + offsetX, pitchOffset + screenHeight / 2 + row + offsetY, screenWidth / 2 - screenWidth / 4 - row + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY);
            graphics.drawLine(screenWidth / 2 + screenWidth / 4 + offsetX, pitchOffset + screenHeight / 2 + row + offsetY, screenWidth / 2 + screenWidth / 4 + row + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY);
        }
        // The batter's base line follows the keeper's height so the two sprites stay aligned.
        int batsmanBaseY = keeperHeight + (35 + pitchOffset);
        // crease lines
        graphics.setColor(255, 255, 206);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 + 4 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + screenWidth / 4 - 4 + offsetX, pitchOffset + screenHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 - 4 + offsetX, pitchOffset + screenHeight / 2 + 5 + offsetY, screenWidth / 2 + screenWidth / 4 + 4 + offsetX, pitchOffset + screenHeight / 2 + 5 + offsetY);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 + 4 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - screenWidth / 4 + 2 + offsetX, pitchOffset + screenHeight / 2 + 5 + offsetY);
        graphics.drawLine(screenWidth / 2 + screenWidth / 4 - 4 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + screenWidth / 4 - 2 + offsetX, pitchOffset + screenHeight / 2 + 5 + offsetY);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 - 15 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - 6 + offsetY, screenWidth / 2 + screenWidth / 4 + 15 + offsetX,
                pitchOffset + screenHeight + screenHeight / 12 - 6 + offsetY);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 - 9 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + screenWidth / 4 + 9 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY);
        graphics.drawLine(screenWidth / 2 - screenWidth / 4 - 9 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 - screenWidth / 4 - 7 + offsetX,
                pitchOffset + screenHeight + screenHeight / 12 - 6 + offsetY);
        graphics.drawLine(screenWidth / 2 + screenWidth / 4 + 9 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + screenWidth / 4 + 7 + offsetX,
                pitchOffset + screenHeight + screenHeight / 12 - 6 + offsetY);
        // Drawn here, under the batter, once the ball is within one frame of catchFrame; while it
        // is further out the same ball is drawn after the batter instead. On screen 8 it appears
        // only after frame 7, the release.
        if ((GameCanvas.screen == 8 && frameCounter > 7 || GameCanvas.screen == 9) && ballInFlight == 1 && catchFrame <= ballFrame + 1 && !ballStruck) {
            graphics.setColor(155, 0, 0);
            graphics.fillArc(ballPosX + offsetX, ballPosY + offsetY, 4, 4, 0, 360);
            ballOffsetY = offsetY;
        }
        if (GameCanvas.screen == 5) {
            // aiming cursor
            graphics.setColor(150, 100, 10);
            graphics.drawRoundRect(ballX + offsetX, ballY + pitchOffset + offsetY, 4, 4, 5, 5);
            graphics.drawLine(ballX - 1 + offsetX, ballY + 2 + pitchOffset + offsetY, ballX + 5 + offsetX, ballY + 2 + pitchOffset + offsetY);
            graphics.drawLine(ballX + 2 + offsetX, ballY - 1 + pitchOffset + offsetY, ballX + 2 + offsetX, ballY + 5 + pitchOffset + offsetY);
        }
        // far stumps, knocked over when bowled
        if (ballOutcome == 1 && GameCanvas.screen != 4) {
            graphics.setColor(255, 255, 144);
            int stumpLean = 0;
            if (battingEnd == 2) {
                stumpLean = -1;
            }
            // Holds ballFrame - catchFrame at about 11, which caps how far the knocked stump
            // leans.
            if (ballFrame - catchFrame > 11) {
                ballFrame--;
            }
            // Each end of the knocked stump moves by ballFrame - catchFrame, so it tilts further
            // every frame. stumpLean is 0 at end 1, so there only stump 1 also slides sideways.
            if (fallenStump == 1) {
                graphics.drawLine(screenWidth / 2 - 6 + offsetX - (ballFrame - catchFrame), pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 - 6 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 - 6 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 7 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
            if (fallenStump == 2) {
                graphics.drawLine(screenWidth / 2 - 3 + offsetX + (ballFrame - catchFrame) * stumpLean, pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 - 3 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
            if (fallenStump == 3) {
                graphics.drawLine(screenWidth / 2 + offsetX + (ballFrame - catchFrame) * stumpLean, pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + offsetX + 1, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
            // The two bails, drawn lifted whichever stump fell.
            graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight - 2 + offsetY, screenWidth / 2 - 5 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight - 1 + offsetY, screenWidth / 2 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight - 3 + offsetY);
            graphics.setColor(132, 130, 92);
            if (fallenStump == 1) {
                graphics.drawLine(screenWidth / 2 - 5 + offsetX + (ballFrame - catchFrame) * stumpLean, pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 - 5 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 - 5 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 6 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
            if (fallenStump == 2) {
                graphics.drawLine(screenWidth / 2 - 2 + offsetX + (ballFrame - catchFrame) * stumpLean, pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 - 2 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
            if (fallenStump == 3) {
                graphics.drawLine(screenWidth / 2 + 1 + offsetX + (ballFrame - catchFrame) * stumpLean, pitchOffset + screenHeight / 2 + offsetY - (ballFrame - catchFrame), screenWidth / 2 + 1 + offsetX,
                        pitchOffset + screenHeight / 2 - stumpHeight + offsetY + (ballFrame - catchFrame) / 2);
            } else {
                graphics.drawLine(screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + 2 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            }
        } else {
            graphics.setColor(255, 255, 144);
            graphics.drawLine(screenWidth / 2 - 6 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 6 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 - 6 + offsetX, pitchOffset + screenHeight / 2 + offsetY - stumpHeight, screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight / 2 + offsetY - stumpHeight);
            graphics.setColor(132, 130, 92);
            graphics.drawLine(screenWidth / 2 - 5 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 5 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
            graphics.drawLine(screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight / 2 + offsetY, screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight / 2 - stumpHeight + offsetY);
        }
        // animFrame picks the frame from the 13-frame strip. Frames 2, 12, 8 and 6 get their own x
        // so the bat lines up, and batsmanX records the x used for that frame.
        if (battingImage != null) {
            int width = battingImage.getWidth();
            int height = battingImage.getHeight();
            // Middle of the bat box in screen terms; the lofted and ground-shot lead-ins start the
            // ball here.
            ballLandingY = batsmanBaseY - height + 8 + offsetY + batY + batHeight / 2;
            if (animFrame == 2) {
                batsmanX = screenWidth / 2 - 18 + offsetX;
                graphics.setClip(screenWidth / 2 - 18 + offsetX, batsmanBaseY - height + 8 + offsetY, width / 13, height);
                graphics.drawImage(battingImage, screenWidth / 2 - width / 13 * animFrame - 18 + offsetX, batsmanBaseY - height + 8 + offsetY, Graphics.TOP | Graphics.LEFT);
            } else if (animFrame == 12) {
                batsmanX = screenWidth / 2 - 11 + offsetX;
                graphics.setClip(screenWidth / 2 - 11 + offsetX, batsmanBaseY - height + 8 + offsetY, width / 13, height);
                graphics.drawImage(battingImage, screenWidth / 2 - width / 13 * animFrame - 11 + offsetX, batsmanBaseY - height + 8 + offsetY, Graphics.TOP | Graphics.LEFT);
            } else if (animFrame == 8) {
                batsmanX = screenWidth / 2 - 17 + offsetX;
                graphics.setClip(screenWidth / 2 - 17 + offsetX, batsmanBaseY - height + 8 + offsetY, width / 13, height);
                graphics.drawImage(battingImage, screenWidth / 2 - width / 13 * animFrame - 17 + offsetX, batsmanBaseY - height + 8 + offsetY, Graphics.TOP | Graphics.LEFT);
            } else if (animFrame == 6) {
                batsmanX = screenWidth / 2 - 4 + offsetX;
                graphics.setClip(screenWidth / 2 - 4 + offsetX, batsmanBaseY - height + 8 + offsetY, width / 13, height);
                graphics.drawImage(battingImage, screenWidth / 2 - width / 13 * animFrame - 4 + offsetX, batsmanBaseY - height + 8 + offsetY, Graphics.TOP | Graphics.LEFT);
            } else {
                batsmanX = screenWidth / 2 - 11 + offsetX;
                graphics.setClip(screenWidth / 2 - 14 + offsetX, batsmanBaseY - height + 8 + offsetY, width / 13, height);
                graphics.drawImage(battingImage, screenWidth / 2 - width / 13 * animFrame - 14 + offsetX, batsmanBaseY - height + 8 + offsetY, Graphics.TOP | Graphics.LEFT);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        // Ground line for the end arrow, the runner and the bowler.
        int creaseY = batsmanBaseY + screenHeight / 2 + screenHeight / 12 + offsetY;
        if ((GameCanvas.screen == 8 && frameCounter > 7 || GameCanvas.screen == 9) && ballInFlight == 1 && catchFrame > ballFrame + 1 && !ballStruck) {
            graphics.setColor(155, 0, 0);
            graphics.fillArc(ballPosX + offsetX, ballPosY + offsetY, 4, 4, 0, 360);
        }
        // At frameCounter -20, after the ball beats the keeper, and at -6, just after a hit, the
        // ball is drawn at its last position without the field offsets.
        if (frameCounter == -20 && deliveryType == 10) {
            graphics.setColor(155, 0, 0);
            graphics.fillArc(ballPosX, ballPosY + ballOffsetY, 4, 4, 0, 360);
        }
        if (ballStruck && frameCounter == -6) {
            graphics.setColor(155, 0, 0);
            graphics.fillArc(ballPosX, ballPosY - ballSpeed, 4, 4, 0, 360);
        }
        if (GameCanvas.screen == 4) {
            // arrow marking the batting end
            int[] polygonY = {creaseY + offsetY - 10, creaseY + offsetY + 4 - 10, creaseY + offsetY + 4 - 10, creaseY + offsetY + 8 - 10, creaseY + offsetY + 8 - 10,
                    creaseY + offsetY + 4 - 10, creaseY + offsetY + 4 - 10, creaseY + offsetY - 10};
            DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
            if (battingEnd == 1) {
                directGraphics.fillPolygon(new int[]{screenWidth / 2 - screenWidth / 6 + offsetX + 4, screenWidth / 2 - screenWidth / 6 + offsetX + 8,
                        screenWidth / 2 - screenWidth / 6 + offsetX + 5, screenWidth / 2 - screenWidth / 6 + offsetX + 5, screenWidth / 2 - screenWidth / 6 + offsetX + 3, screenWidth / 2 - screenWidth / 6 + offsetX + 3,
                        screenWidth / 2 - screenWidth / 6 + offsetX - 1, screenWidth / 2 - screenWidth / 6 + offsetX + 4}, 0, polygonY, 0, 8, -16777216);
            } else {
                directGraphics.fillPolygon(new int[]{screenWidth / 2 + screenWidth / 6 + offsetX + 4, screenWidth / 2 + screenWidth / 6 + offsetX + 8,
                        screenWidth / 2 + screenWidth / 6 + offsetX + 5, screenWidth / 2 + screenWidth / 6 + offsetX + 5, screenWidth / 2 + screenWidth / 6 + offsetX + 3, screenWidth / 2 + screenWidth / 6 + offsetX + 3,
                        screenWidth / 2 + screenWidth / 6 + offsetX - 1, screenWidth / 2 + screenWidth / 6 + offsetX + 4}, 0, polygonY, 0, 8, -16777216);
            }
        }
        // The runner stands at the end opposite battingEnd.
        if (runnerImage != null && GameCanvas.screen != 4) {
            int height = runnerImage.getHeight();
            if (battingEnd == 1) {
                graphics.drawImage(runnerImage, screenWidth / 2 + screenWidth / 6 + offsetX, creaseY - height + offsetY, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(runnerImage, screenWidth / 2 - screenWidth / 4 + offsetX, creaseY - height + offsetY, Graphics.TOP | Graphics.LEFT);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        // The bowler is hidden on screens 4 to 7. His frame is cut from a sixth of the strip by
        // bowlerPose and lifted 4 pixels per pose.
        if (bowlerImage != null && GameCanvas.screen != 4 && GameCanvas.screen != 5 && GameCanvas.screen != 6 && GameCanvas.screen != 7) {
            int width = bowlerImage.getWidth();
            int height = bowlerImage.getHeight();
            if (battingEnd == 1) {
                graphics.setClip(bowlerX - width / 12 + offsetX, creaseY - height + 10 - bowlerPose * 4 + offsetY, width / 6, height);
                graphics.drawImage(bowlerImage, bowlerX - width / 12 - bowlerPose * width / 6 + offsetX, creaseY - height + 10 - bowlerPose * 4 + offsetY, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.setClip(bowlerX + offsetX - 10, creaseY - height + 10 - bowlerPose * 4 + offsetY, width / 6, height);
                graphics.drawImage(bowlerImage, bowlerX - bowlerPose * width / 6 + offsetX - 10, creaseY - height + 10 - bowlerPose * 4 + offsetY, Graphics.TOP | Graphics.LEFT);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        // near stumps
        graphics.setColor(255, 255, 144);
        graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 + 3 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + 3 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 - 3 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY, screenWidth / 2 + 3 + offsetX,
                pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.setColor(132, 130, 92);
        graphics.drawLine(screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 - 2 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + 1 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        graphics.drawLine(screenWidth / 2 + 4 + offsetX, pitchOffset + screenHeight + screenHeight / 12 + offsetY, screenWidth / 2 + 4 + offsetX, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY);
        if (umpireBackImage != null && GameCanvas.screen != 4) {
            graphics.drawImage(umpireBackImage, screenWidth / 2 + offsetX - umpireBackImage.getWidth() / 2, pitchOffset + screenHeight + screenHeight / 12 - stumpHeight - stumpHeight / 2 + offsetY - 5, Graphics.TOP | Graphics.LEFT);
        }
        // The power meter shows only during the live run-up, not on screen 9 or in a replay.
        if (GameCanvas.screen == 8 && GameCanvas.replaying == 0) {
            paintPowerMeter(graphics);
        }
        paintScore(graphics);
        // The ticker moves only on positive frames, so it stays still during the lead-ins.
        if (frameCounter > 0) {
            paintTicker(graphics);
        }
        frameCounter++;
        if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1 && hitResult == 6) {
            crowdHeight = 10;
        }
    }

    /**
     * Advances one delivery frame; paintField calls it only while the ball is unstruck. On screen
     * 8 it runs the run-up and starts ballFrame at release. Near catchFrame it fixes the stroke
     * and tries the bat, and at catchFrame it judges a wide, a no-ball or the stumps. On screen 9
     * it carries the ball on to the keeper and closes the ball through finishBall.
     */
    public void updateFrame() {
        if (GameCanvas.screen == 8) {
            if (bowlerPose < 5) {
                if (frameCounter % 4 == 0) {
                    bowlerPose++;
                }
            }
            // Screen 8 lasts 26 - ballSpeed frames, 22 for ballSpeed 4. Screen 9 then starts with
            // frameCounter 1, and its later frame tests count from there.
            if (frameCounter == 18 - ballSpeed + 8) {
                GameCanvas.screen = 9;
                fielderReach = 2;
                frameCounter = 1;
                ballDrift = (byte) (bowlerSpread / 3);
                // The cursor takes the ball's actual x, so the screen-9 path continues from where
                // the ball is.
                if (ballPosX != ballX) {
                    ballX = ballPosX;
                }
            }
        }
        if ((GameCanvas.screen == 9 || bowlerPose > 2 && GameCanvas.screen == 8) && !ballStruck) {
            if (GameCanvas.screen == 8) {
                // The ball leaves at frame 8 and moves deliveryDirection per frame from bowlerX. y
                // falls from bowlerY to the aim point over (18 - ballSpeed) / 3 frames, then holds
                // at ballY + pitchOffset. Example: ballSpeed 4 gives 4 falling frames, 8 to 11.
                ballPosX = bowlerX + deliveryDirection * (frameCounter - 8);
                if ((18 - ballSpeed) / 3 + 8 > frameCounter) {
                    ballPosY = bowlerY - (bowlerY - (ballY + pitchOffset - ballSpeed / 2 * ((18 - ballSpeed) / 3))) / ((18 - ballSpeed) / 3) * (frameCounter - 8);
                } else {
                    ballPosY = ballY + pitchOffset;
                }
            } else if (!ballStruck && ballOutcome == 0 && deliveryActive != 0) {
                // After pitching, x keeps the average sideways step plus ballDrift per frame. y
                // climbs 2 * ballSpeed a frame while above 20, and the ball slows every second
                // frame, down to 2. Near the top the field scrolls instead, by 2 * ballSpeed, with
                // ballSpeed capped at 5.
                ballPosX = ballX + (ballX - bowlerX) / (18 - ballSpeed) * frameCounter + ballDrift * frameCounter;
                if (ballOutcome == 1) {
                    ballPosY -= ballSpeed;
                } else if (ballPosY - ballSpeed * 2 > 20) {
                    ballBouncing = true;
                    ballPosY -= ballSpeed * 2;
                    if (frameCounter % 2 == 0 && ballSpeed > 2) {
                        ballSpeed--;
                    }
                    runnerOffset = 0;
                } else if (pitchOffset < screenHeight && pitchOffset + ballSpeed * 2 < screenHeight && ballOutcome == 0) {
                    ballBouncing = false;
                    if (ballSpeed * 2 > 10) {
                        ballSpeed = 5;
                    }
                    pitchOffset += ballSpeed * 2;
                    runnerOffset += ballSpeed * 2;
                    offsetY += ballSpeed * 2;
                }
                // Keeper's window: ballFrame within 2 of catchFrame * 1.5, the keeper out of
                // stance, and the ball plus the scroll so far below his hands. Example: catchFrame
                // 13 gives frames 17 to 21. A gather brings catchTime to 4 frames ahead, so the
                // ball ends soon after.
                if (ballFrame >= catchFrame + catchFrame / 2 - 2 && ballFrame <= catchFrame + catchFrame / 2 + 2 && keeperPose != 1 && ballPosY + runnerOffset > catchY) {
                    catchTime = (byte) (frameCounter + 4);
                    ballInFlight = 0;
                    deliveryActive = 0;
                } else if (ballFrame >= catchFrame + catchFrame / 2 + 2) {
                    // Past the window the ball has beaten the keeper: deliveryType 10 and screen
                    // 604 with two pending runs, and frameCounter -20 starts that scene's lead-in.
                    GameCanvas.screen = 604;
                    ballInFlight = 0;
                    pendingRuns = 2;
                    frameCounter = -20;
                    keeperPose = 4;
                    deliveryType = 10;
                }
            }
        }
        if (GameCanvas.screen == 8 && frameCounter >= 7 || GameCanvas.screen == 9) {
            // Release, on frame 7 of screen 8: catchTime becomes catchFrame * 1.5 + 2, just past
            // the keeper's window, ballFrame starts at 0, and bowlerY returns to its end's rest
            // value.
            if (frameCounter == 7 && GameCanvas.screen == 8) {
                catchTime = (byte) (catchFrame + catchFrame / 2 + 2);
                ballInFlight = 1;
                ballFrame = 0;
                if (battingEnd == 1) {
                    bowlerY = 56;
                } else {
                    bowlerY = 48;
                }
            } else if (frameCounter > 7 && GameCanvas.screen == 8 || GameCanvas.screen == 9) {
                ballFrame++;
            }
            // Three frames before catchFrame the stroke is fixed once per delivery. The live pass
            // chooses it, and a replay pass restores the saved stroke and result.
            if (catchFrame - 3 == ballFrame && (GameCanvas.screen == 8 || GameCanvas.screen == 9) && !deliveryDone) {
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) {
                    chooseShotType();
                    int requiredRate;
                    try {
                        requiredRate = (targetRuns - runsScored) * 1000 / ((maxOvers * 6 - oversBowled * 6 - ballsInOver) * 10);
                        if (requiredRate < 100) {
                            requiredRate = 110;
                        }
                    } catch (Exception e) {
                        requiredRate = 101;
                    }
                    // Stroke 5 scores nothing, so it becomes 8 on half the rolls, and always in
                    // the final over or when requiredRate is over 110.
                    if (shotType == 5 && (GameCanvas.random.nextInt() >>> 1) % 2 == 1) {
                        shotType = 8;
                    }
                    if (shotType == 5 && (oversBowled >= maxOvers - 1 || requiredRate > 110)) {
                        shotType = 8;
                    }
                    deliveryType = shotType;
                    savedDeliveryType = deliveryType;
                } else if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
                    deliveryType = savedDeliveryType;
                    hitResult = savedHitResult;
                }
                // Odd starting frame per stroke: 4 gives 1, 5 gives 3, and so on up to 9, which
                // gives 11.
                animFrame = (byte) ((deliveryType - 4) * 2 + 1);
                subFrame = 0;
                deliveryDone = true;
            }
            // In a replay the stroke is not tested again. The hit sound plays at the frame
            // recorded in hitFrame, the ball counts as struck, and the scene saved in
            // GameCanvas.savedScreen reopens. This needs keeperOk 1, and a hitFrame of 0 is
            // ignored.
            if (hitFrame == ballFrame && GameCanvas.replaying == 1 && GameCanvas.replayMode == 1 && hitFrame != 0) {
                if (keeperOk == 1) {
                    if (GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                        GameCanvas.tonePlayer.loadTone("024a3a4004000d1ccb8a3542cc00");
                        GameCanvas.tonePlayer.sound.setGain(255);
                        GameCanvas.tonePlayer.play(1);
                    }
                    frameCounter = -6;
                    ballStruck = true;
                    GameCanvas.screen = GameCanvas.savedScreen;
                }
            } else if ((catchFrame == ballFrame || catchFrame - 1 == ballFrame || catchFrame - 2 == ballFrame) && !ballStruck && ballOutcome == 0
                    && (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) && keeperOk == 1) {
                // Live pass only: the bat is tried on catchFrame - 2, catchFrame - 1 and
                // catchFrame, and not while keeperOk is 0.
                playShot();
            }
            // At catchFrame an unstruck ball is judged. Outside the x range it is a wide; at end 1
            // that means left of batterLeftX + 1 or right of stumpsX + stumpsWidth + 5, which is
            // 70 when stumpsX is 55. More than half a stump above the stump tops it is a no-ball.
            // Otherwise the stumps are tested.
            if (ballFrame == catchFrame && !ballStruck) {
                messageText.delete(0, messageText.length());
                if (battingEnd == 1 && (ballPosX < batterLeftX + 1 || ballPosX > stumpsX + stumpsWidth + 5) || battingEnd == 2 && (ballPosX < batterLeftX || ballPosX > stumpsX + stumpsWidth + 3)) {
                    umpireSignal = 4;
                    extraKind = 1;
                } else if (ballPosY < pitchOffset + screenHeight / 2 - stumpHeight * 3 / 2 + offsetY) {
                    umpireSignal = 5;
                    extraKind = 2;
                } else {
                    extraKind = 0;
                    checkStumps();
                }
            }
        }
        // End of a ball on screen 9. finishBall records it first, then the screen is chosen:
        // bowled, a wide or a no-ball goes to 56 with the screen finishBall left kept in
        // savedFrame, so a result screen comes back after the signal; no signal goes back to 4
        // unless finishBall ended the match.
        if (frameCounter >= catchTime - 5 && GameCanvas.screen == 9 && GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
            // The test above counts on the screen-9 clock, which restarted at 1, so with catchTime
            // 21 the ball ends on frame 16 of screen 9.
            frameCounter = 0;
            finishBall();
            if (ballOutcome == 1) {
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
                    prepareDelivery();
                } else {
                    savedFrame = GameCanvas.screen;
                    GameCanvas.screen = 56;
                }
            } else if (umpireSignal == 0) {
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
                    prepareDelivery();
                } else if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                    GameCanvas.replaying = 0;
                    GameCanvas.screen = 4;
                    GameCanvas.stateFrame = 0;
                    animFrame = 0;
                    keeperPose = 1;
                    keeperX = screenWidth / 2 + 12;
                    ballInFlight = 0;
                    messageText.delete(0, messageText.length());
                    try {
                        messageText.append("Sachin to " + playerNames[batterIndex]);
                    } catch (Exception e) {
                    }
                    messageX = 2;
                    messageFrame = 0;
                }
            } else {
                savedFrame = GameCanvas.screen;
                GameCanvas.screen = 56;
            }
        }
    }

    /**
     * Draws the ticker bar over the bottom 12 pixels and moves the text. Messages over 30
     * characters scroll 4 pixels a frame until the whole text, reckoned at 6 pixels a character,
     * has gone off the left. Shorter ones move 15 pixels a frame, hold at x 2 for 30 frames and
     * then give way. Example: a 40-character message wraps once messageX reaches -240.
     */
    public void paintTicker(Graphics graphics) {
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 153, 0);
        graphics.fillRect(0, screenHeight - 12, screenWidth, 12);
        graphics.setColor(189, 1, 0);
        graphics.drawLine(0, screenHeight - 12, screenWidth, screenHeight - 12);
        graphics.setColor(189, 1, 0);
        graphics.drawLine(0, screenHeight - 13, screenWidth, screenHeight - 13);
        GameCanvas.drawText(messageText.toString(), messageX, screenHeight - 10, graphics, 0, 0);
        // long messages scroll, short ones hold for a while
        if (messageText.length() > 30 && messageX <= messageText.length() * 6 * -1) {
            messageX = screenWidth;
            messageFrame = 0;
            // The index wraps to 1 at 8 after a long message and at 10 after a short one. Indexes
            // without a case fall to the default, which moves on to the next index.
            scrollIndex++;
            if (scrollIndex >= 8) {
                scrollIndex = 1;
            }
            nextTickerMessage();
        } else if (messageX < 15 && messageText.length() <= 30) {
            messageX = 2;
            messageFrame++;
            if (messageFrame > 30) {
                messageX = screenWidth;
                messageFrame = 0;
                scrollIndex++;
                if (scrollIndex >= 10) {
                    scrollIndex = 1;
                }
                nextTickerMessage();
            }
        } else if (messageText.length() <= 30) {
            messageX -= 15;
        } else {
            messageX -= 4;
        }
    }

    /**
     * Refills messageText for scrollIndex: 1 the over so far, 2 both batters, 3 overs, 4 the runs
     * still needed, 5 extras, 6 and 7 the current and required run rates. A case that throws moves
     * to the next index and calls this method again.
     */
    public void nextTickerMessage() {
        messageText.delete(0, messageText.length());
        switch (scrollIndex) {
            case 1:
                try {
                    // The heading alone is 11 characters, so the over appears only once a ball has
                    // been recorded; until then the text stays empty.
                    if (overText.length() > 11) {
                        messageText.append(overText.toString());
                    }
                } catch (Exception e) {
                    scrollIndex++;
                    nextTickerMessage();
                }
                break;
            case 2:
                try {
                    // The star marks batterIndex, the batter facing. A sentinel index of 15
                    // throws, and the case is skipped.
                    if (batterIndex == strikerIndex) {
                        messageText.append("*" + playerNames[strikerIndex] + " " + batterStats[strikerIndex][0]
                                + " [" + batterStats[strikerIndex][1] + "]    " + playerNames[nonStrikerIndex] + " "
                                + batterStats[nonStrikerIndex][0] + " [" + batterStats[nonStrikerIndex][1] + "]");
                    } else {
                        messageText.append(playerNames[strikerIndex] + " " + batterStats[strikerIndex][0] + " ["
                                + batterStats[strikerIndex][1] + "]    *" + playerNames[nonStrikerIndex] + " " + batterStats[nonStrikerIndex][0]
                                + " [" + batterStats[nonStrikerIndex][1] + "]");
                    }
                } catch (Exception e) {
                    scrollIndex++;
                    nextTickerMessage();
                }
                break;
            case 3:
                messageText.append("Overs : " + oversBowled + "." + ballsInOver);
                break;
            case 4:
                if (targetRuns - runsScored == 1) {
                    messageText.append("To Win : 1 run in " + (maxOvers * 6 - oversBowled * 6 - ballsInOver) + " balls.");
                } else {
                    messageText.append("To Win : " + (targetRuns - runsScored) + " runs in "
                            + (maxOvers * 6 - oversBowled * 6 - ballsInOver) + " balls.");
                }
                break;
            case 5:
                messageText.append("EXTRAS: " + extras + "   WIDE BALL: " + wideCount + "   NO BALL: " + noBallCount);
                break;
            case 6:
                try {
                    // Runs per over times 100. Example: 45 runs off 30 balls gives 270000 / 300 =
                    // 900, shown as 9.00, and a remainder under 10 gets a leading 0. With no balls
                    // bowled the division by zero skips the case.
                    int runRate = runsScored * 6000 / ((oversBowled * 6 + ballsInOver) * 10);
                    messageText.append("Current Run Rate : " + runRate / 100 + "." + (runRate % 100 < 10 ? "0" : "") + runRate % 100);
                } catch (Exception e) {
                    scrollIndex++;
                    nextTickerMessage();
                }
                break;
            case 7:
                try {
                    // Same scale for the runs still needed over the balls left. Once no balls
                    // remain the division by zero skips the case.
                    int runRate = (targetRuns - runsScored) * 6000 / ((maxOvers * 6 - oversBowled * 6 - ballsInOver) * 10);
                    messageText.append("Required Run Rate : " + runRate / 100 + "." + (runRate % 100 < 10 ? "0" : "") + runRate % 100);
                } catch (Exception e) {
                    scrollIndex++;
                    nextTickerMessage();
                }
                break;
            default:
                scrollIndex++;
                nextTickerMessage();
                break;
        }
    }

    /**
     * Outfield scene for a shot the runners run on. Phases run by frameCounter, with flightFrames
     * = 10 x hitResult, plus 3 for hitResult 1. The ball travels until flightFrames, a fielder
     * gathers for 15 frames, the throw and crowd follow for flightFrames / 2, and the run-out view
     * takes 10 more. After that the run board shows and the ball is recorded. For hitResult 2 that
     * is frames 1-19, 20-34, 35-44, 45-54, then 55 on. Negative frames show the lead-in on the
     * field view.
     */
    public void paintFielding(Graphics graphics) {
        // Starts the next run on the board whenever none is under way and the result still allows
        // more.
        if (runnerProgress == 0 && pendingRuns > 0 && runsThisBall < pendingRuns) {
            runnerProgress = 1;
        }
        try {
            int showRunBoard = 1;
            // Negative frames show the hit over the field view. paintGroundShot leaves
            // frameCounter as it was, so the increment at the end of this method moves it toward
            // 0.
            if (frameCounter < 0) {
                paintGroundShot(graphics);
            }
            if (frameCounter > -1) {
                if (frameCounter == 0) {
                    frameCounter = 1;
                }
                int flightFrames = hitResult * 10;
                if (hitResult == 1) {
                    flightFrames += 3;
                }
                // The fielder frame steps every 3 frames after the ball stops. Example with
                // hitResult 2 on frame 26: (26 - 20) / 3 = 2.
                int fielderFrame = (frameCounter - flightFrames) / 3;
                // The pitch sprites are dropped while the outfield shows, and the fielder and
                // crowd are loaded on different frames, 2 and 5.
                battingImage = null;
                keeperImage = null;
                bowlerImage = null;
                if (frameCounter == 2) {
                    try {
                        if (fielderImage == null) {
                            fielderImage = Image.createImage("/fielder.png");
                        }
                    } catch (Exception e) {
                    }
                } else if (frameCounter == 5) {
                    try {
                        if (crowdImage == null) {
                            crowdImage = Image.createImage("/crowd.png");
                        }
                    } catch (Exception e) {
                    }
                }
                // Strokes 6, 8 and 9 take the second branch below, where the ball crosses from
                // left to right; this branch moves it from right to left.
                if (deliveryType != 6 && deliveryType != 9 && deliveryType != 8) {
                    graphics.setColor(0, 204, 53);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    if (flightFrames + 15 > frameCounter) {
                        graphics.setStrokeStyle(1);
                        graphics.setColor(250, 245, 255);
                        graphics.drawArc((frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        graphics.setColor(0, 183, 60);
                        graphics.fillArc((frameCounter - 5) * screenWidth / 10 + 2, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        if (flightFrames < frameCounter && flightFrames + 15 > frameCounter && hitResult == 3) {
                            graphics.setColor(220, 204, 53);
                            graphics.fillRect(0, 0, screenWidth, screenHeight);
                            graphics.setStrokeStyle(0);
                            graphics.setColor(0, 204, 53);
                            graphics.fillArc(2 * screenWidth / 10, -screenHeight / 2, screenWidth, screenHeight * 2, 0, 360);
                            graphics.setColor(250, 245, 255);
                            graphics.drawArc(2 * screenWidth / 10, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                        }
                        if (flightFrames > frameCounter) {
                            graphics.setColor(155, 0, 0);
                            graphics.fillArc(screenWidth - frameCounter * screenWidth / flightFrames, screenHeight / 2, 4, 4, 0, 360);
                            fielderInView = false;
                        } else if (flightFrames + 15 > frameCounter) {
                            fielderInView = true;
                            int frameWidth = fielderImage.getWidth() / 5;
                            int frameHeight = fielderImage.getHeight();
                            // For the first three fielder frames the ball is still rolling and the
                            // fielder runs in. After that he is drawn at the edge, stepping
                            // through the rest of the five-frame strip.
                            if (fielderFrame < 3) {
                                graphics.setColor(155, 0, 0);
                                graphics.fillArc(screenWidth - (frameCounter - flightFrames) * 5, screenHeight / 2 + (frameCounter - flightFrames) * 2, 4, 4, 0, 360);
                                if (fielderImage != null) {
                                    graphics.setClip(screenWidth - frameCounter - flightFrames, 37, frameWidth, frameHeight);
                                    DirectUtils.getDirectGraphics(graphics)
                                            .drawImage(fielderImage, screenWidth - frameWidth * (5 - fielderFrame) - frameCounter - flightFrames, 37, Graphics.TOP | Graphics.LEFT, 8192);
                                }
                            } else if (fielderImage != null) {
                                graphics.setClip(screenWidth - frameWidth, 40, frameWidth, frameHeight);
                                DirectUtils.getDirectGraphics(graphics)
                                        .drawImage(fielderImage, screenWidth - frameWidth * (5 - fielderFrame), 40, Graphics.TOP | Graphics.LEFT, 8192);
                            }
                            graphics.setClip(0, 0, screenWidth, screenHeight);
                        }
                    } else if (flightFrames + 15 + flightFrames / 2 > frameCounter) {
                        // Throw phase, flightFrames / 2 frames long: the band grows for 6 frames
                        // and shrinks after, and the ball crosses at screenWidth / flightFrames *
                        // 2 pixels a frame. Example with hitResult 2 on a 128 screen: frames 35 to
                        // 44, growing on 35 to 40 and shrinking on 41 to 44, the ball moving 12
                        // pixels a frame.
                        fielderInView = false;
                        fielderImage = null;
                        graphics.setColor(0, 183, 60);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        graphics.setColor(197, 197, 255);
                        graphics.fillRect(0, 0, screenWidth, crowdHeight);
                        if (crowdImage != null) {
                            graphics.drawImage(crowdImage, crowdImage.getWidth() - (frameCounter - flightFrames - 15) * 5, crowdHeight, Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(crowdImage, -(frameCounter - flightFrames - 15) * 5, crowdHeight, Graphics.TOP | Graphics.LEFT);
                        }
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        if (frameCounter - flightFrames - 15 > 5) {
                            crowdHeight -= 5;
                        } else if (frameCounter - flightFrames - 15 - flightFrames / 2 < 5) {
                            crowdHeight += 5;
                        }
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc((frameCounter - flightFrames - 15) * (screenWidth / flightFrames * 2), screenHeight / 3, 4, 4, 0, 360);
                    } else if (flightFrames + 25 + flightFrames / 2 > frameCounter) {
                        // Run-out close-up for 10 frames; the pitch sprites are loaded again for
                        // it.
                        crowdImage = null;
                        try {
                            if (keeperImage == null) {
                                keeperImage = Image.createImage("/wicketkeeper.png");
                            }
                            if (runnerImage == null) {
                                runnerImage = Image.createImage("/runner.png");
                            }
                        } catch (Exception e) {
                        }
                        // Taking 2 here cancels the 2 that paintRunBoard adds at the end of the
                        // frame, so the runners hold still while the close-up shows.
                        runnerProgress -= 2;
                        paintRunOut(graphics);
                        // The out tone plays once, on frame flightFrames + 22 + flightFrames / 2
                        // (52 for hitResult 2), and only when a runner was caught short.
                        if (ballOutcome == 3 && flightFrames + 22 + flightFrames / 2 == frameCounter && GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                            GameCanvas.tonePlayer.loadTone("024a3a598d85b9e5bdb810040f22c51a615615810b80010c30840c30840040cb22c518618810b80011645842045800");
                            GameCanvas.tonePlayer.sound.setGain(255);
                            GameCanvas.tonePlayer.play(1);
                        }
                    } else {
                        // After the close-up. For a run out the umpire's OUT shows for 12 frames,
                        // 55 to 66 for hitResult 2, before the ball is recorded; otherwise the
                        // ball is recorded straight away.
                        showRunBoard = 0;
                        if (ballOutcome == 3 && frameCounter >= flightFrames + 25 + flightFrames / 2 - 2 && frameCounter < flightFrames + 37 + flightFrames / 2) {
                            try {
                                if (umpireImage == null) {
                                    umpireImage = Image.createImage("/umpire.png");
                                }
                                if (umpireLegImage == null) {
                                    umpireLegImage = Image.createImage("/umpireLeg.png");
                                }
                            } catch (Exception e) {
                            }
                            if (umpireImage != null) {
                                graphics.setColor(0, 204, 53);
                                graphics.fillRect(0, 0, screenWidth, screenHeight);
                                int width = umpireImage.getWidth();
                                int height = umpireImage.getHeight();
                                graphics.setClip(screenWidth / 2 - 10, screenHeight / 3 + height, umpireLegImage.getWidth(), umpireLegImage.getHeight());
                                graphics.drawImage(umpireLegImage, screenWidth / 2 - 10, screenHeight / 3 + height, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, screenWidth, screenHeight);
                                graphics.setClip(screenWidth / 2 - 20, screenHeight / 3 + 3, width / 4, height);
                                graphics.drawImage(umpireImage, screenWidth / 2 - 197, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, screenWidth, screenHeight);
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(screenWidth / 2 - 15, 9, 30, 14);
                                graphics.setColor(255, 250, 0);
                                graphics.drawRect(screenWidth / 2 - 15, 9, 30, 14);
                                GameCanvas.drawText("OUT", 7, 14, graphics, 1, 1);
                            } else {
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
                                graphics.setColor(255, 250, 0);
                                graphics.drawRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
                                GameCanvas.drawText("OUT", 5, screenHeight / 2 - 3, graphics, 1, 1);
                            }
                        } else {
                            umpireImage = null;
                            umpireLegImage = null;
                            try {
                                if (battingImage == null) {
                                    battingImage = Image.createImage("/all_batting.png");
                                }
                                if (keeperImage == null) {
                                    keeperImage = Image.createImage("/wicketkeeper.png");
                                }
                            } catch (Exception e) {
                            }
                            showRunBoard = 0;
                            // The same 2-pixel cancel keeps the board frozen while it is drawn
                            // here. finishBall then moves the game to another screen, so this
                            // branch normally runs once.
                            runnerProgress -= 2;
                            paintRunBoard(graphics);
                            if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                                if (ballOutcome == 3) {
                                    wicketsLost++;
                                    finishBall();
                                    if (GameCanvas.screen != 1225 && GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103) {
                                        // Runs completed before the run out still change ends, so
                                        // the pair is set right before deciding who was out.
                                        if (runsThisBall % 2 == 1) {
                                            batterIndex = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                        }
                                        // Below 19 of the 33 steps the batter at batterIndex is
                                        // out, otherwise the partner; nextBatter keeps who it was
                                        // for paintBatterOut.
                                        if (runnerProgress < 19) {
                                            nextBatter = batterIndex;
                                        } else {
                                            nextBatter = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                        }
                                        // The incoming player takes the index after the higher of
                                        // the pair and replaces the dismissed one. Requiring both
                                        // to be below maxWickets keeps every index within
                                        // 0..maxWickets, the size resetMatch gives batterStats and
                                        // hasBatted. Otherwise the dismissed slot gets 15, meaning
                                        // no batter; reads with it throw and are caught.
                                        if (strikerIndex < maxWickets && nonStrikerIndex < maxWickets) {
                                            // Example: striker 0 and non-striker 1 with the
                                            // striker out gives newcomer 2 in the striker slot,
                                            // and batterIndex becomes 2.
                                            if (strikerIndex == nextBatter) {
                                                batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                                strikerIndex = batterIndex;
                                            } else {
                                                batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                                nonStrikerIndex = batterIndex;
                                            }
                                        } else if (strikerIndex == batterIndex) {
                                            strikerIndex = 15;
                                        } else {
                                            nonStrikerIndex = 15;
                                        }
                                        // hasBatted is marked only while a wicket is left. The
                                        // index can be past the end of the array, and the catch
                                        // leaves it unmarked.
                                        if (wicketsLost < maxWickets) {
                                            try {
                                                hasBatted[batterIndex] = 1;
                                            } catch (Exception e) {
                                            }
                                        }
                                        frameCounter = 0;
                                        if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                                            // Hands over to screen 55 with frameCounter at 0.
                                            GameCanvas.screen = 55;
                                        }
                                        if (!overEnded || wicketsLost < 10) {
                                            messageText.delete(0, messageText.length());
                                            messageText.append("Run Out");
                                        }
                                        pendingRuns = 0;
                                    }
                                } else {
                                    // Not out: the ball is recorded for the batter who faced, and
                                    // the pair then changes ends on an odd number of runs.
                                    finishBall();
                                    if (runsThisBall % 2 == 1) {
                                        batterIndex = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Mirror of the branch above for strokes 6, 8 and 9, with the same phases and
                    // scoring. The ball, arcs, fielder and crowd move the other way, and the
                    // fielder is drawn without a transform.
                    graphics.setColor(0, 204, 53);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    if (flightFrames + 15 > frameCounter) {
                        graphics.setStrokeStyle(1);
                        graphics.setColor(250, 245, 255);
                        graphics.drawArc(-screenWidth - screenWidth / 5 - (frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        graphics.setColor(0, 183, 60);
                        graphics.fillArc(-screenWidth - screenWidth / 5 - (frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        if (flightFrames < frameCounter && flightFrames + 15 > frameCounter && hitResult == 3) {
                            graphics.setColor(220, 204, 53);
                            graphics.fillRect(0, 0, screenWidth, screenHeight);
                            if (fielderFrame < 3) {
                                graphics.setStrokeStyle(0);
                                graphics.setColor(250, 245, 255);
                                graphics.drawArc(-screenWidth - screenWidth / 5 - (frameCounter - 40) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                graphics.setColor(0, 204, 53);
                                graphics.fillArc(-screenWidth - screenWidth / 5 - (frameCounter - 40) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                            } else {
                                graphics.setStrokeStyle(0);
                                graphics.setColor(250, 245, 255);
                                graphics.drawArc(-screenWidth - screenWidth / 5 - 2 * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                                graphics.setColor(0, 204, 53);
                                graphics.fillArc(-screenWidth - screenWidth / 5 - 2 * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                            }
                        }
                        if (flightFrames > frameCounter) {
                            graphics.setColor(155, 0, 0);
                            graphics.fillArc(frameCounter * screenWidth / flightFrames, screenHeight / 2, 4, 4, 0, 360);
                            fielderInView = false;
                        } else if (flightFrames + 15 > frameCounter) {
                            fielderInView = true;
                            int frameWidth = fielderImage.getWidth() / 5;
                            int frameHeight = fielderImage.getHeight();
                            if (fielderFrame < 3) {
                                graphics.setColor(155, 0, 0);
                                graphics.fillArc((frameCounter - flightFrames) * 6, screenHeight / 2 + (frameCounter - flightFrames) * 2, 4, 4, 0, 360);
                                if (fielderImage != null) {
                                    graphics.setClip(frameCounter - flightFrames, 40, frameWidth, frameHeight);
                                    graphics.drawImage(fielderImage, -(frameWidth * fielderFrame) + (frameCounter - flightFrames), 40, Graphics.TOP | Graphics.LEFT);
                                }
                            } else if (fielderImage != null) {
                                graphics.setClip(3, 40, frameWidth, frameHeight);
                                graphics.drawImage(fielderImage, -(frameWidth * fielderFrame) + 3, 40, Graphics.TOP | Graphics.LEFT);
                            }
                            graphics.setClip(0, 0, screenWidth, screenHeight);
                        }
                    } else if (flightFrames + 15 + flightFrames / 2 > frameCounter) {
                        fielderInView = false;
                        fielderImage = null;
                        graphics.setColor(0, 183, 60);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        graphics.setColor(197, 197, 255);
                        graphics.fillRect(0, 0, screenWidth, crowdHeight);
                        if (crowdImage != null) {
                            graphics.drawImage(crowdImage, -crowdImage.getWidth() + (frameCounter - flightFrames - 15) * 5, crowdHeight, Graphics.TOP | Graphics.LEFT);
                            graphics.drawImage(crowdImage, (frameCounter - flightFrames - 15) * 5, crowdHeight, Graphics.TOP | Graphics.LEFT);
                        }
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        if (frameCounter - flightFrames - 15 > 5) {
                            crowdHeight -= 5;
                        } else if (frameCounter - flightFrames - 15 - flightFrames / 2 < 5) {
                            crowdHeight += 5;
                        }
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(screenWidth - (frameCounter - flightFrames - 15) * (screenWidth / flightFrames * 2), screenHeight / 3, 4, 4, 0, 360);
                    } else if (flightFrames + 25 + flightFrames / 2 > frameCounter) {
                        crowdImage = null;
                        try {
                            if (keeperImage == null) {
                                keeperImage = Image.createImage("/wicketkeeper.png");
                            }
                            if (runnerImage == null) {
                                runnerImage = Image.createImage("/runner.png");
                            }
                        } catch (Exception e) {
                        }
                        runnerProgress -= 2;
                        paintRunOut(graphics);
                        if (ballOutcome == 3 && flightFrames + 22 + flightFrames / 2 == frameCounter && GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                            GameCanvas.tonePlayer.loadTone("024a3a598d85b9e5bdb810040f22c51a615615810b80010c30840c30840040cb22c518618810b80011645842045800");
                            GameCanvas.tonePlayer.sound.setGain(255);
                            GameCanvas.tonePlayer.play(1);
                        }
                    } else {
                        showRunBoard = 0;
                        if (ballOutcome == 3 && frameCounter >= flightFrames + 25 + flightFrames / 2 - 2 && frameCounter < flightFrames + 37 + flightFrames / 2) {
                            try {
                                if (umpireImage == null) {
                                    umpireImage = Image.createImage("/umpire.png");
                                }
                                if (umpireLegImage == null) {
                                    umpireLegImage = Image.createImage("/umpireLeg.png");
                                }
                            } catch (Exception e) {
                            }
                            if (umpireImage != null) {
                                graphics.setColor(0, 204, 53);
                                graphics.fillRect(0, 0, screenWidth, screenHeight);
                                int width = umpireImage.getWidth();
                                int height = umpireImage.getHeight();
                                graphics.setClip(screenWidth / 2 - 10, screenHeight / 3 + height, umpireLegImage.getWidth(), umpireLegImage.getHeight());
                                graphics.drawImage(umpireLegImage, screenWidth / 2 - 10, screenHeight / 3 + height, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, screenWidth, screenHeight);
                                graphics.setClip(screenWidth / 2 - 20, screenHeight / 3 + 3, width / 4, height);
                                graphics.drawImage(umpireImage, screenWidth / 2 - 197, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, screenWidth, screenHeight);
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(screenWidth / 2 - 15, 9, 30, 14);
                                graphics.setColor(255, 250, 0);
                                graphics.drawRect(screenWidth / 2 - 15, 9, 30, 14);
                                GameCanvas.drawText("OUT", 5, 14, graphics, 1, 1);
                            } else {
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
                                graphics.setColor(255, 250, 0);
                                graphics.drawRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
                                GameCanvas.drawText("OUT", 7, screenHeight / 2 - 3, graphics, 1, 1);
                            }
                        } else {
                            umpireImage = null;
                            umpireLegImage = null;
                            try {
                                if (battingImage == null) {
                                    battingImage = Image.createImage("/all_batting.png");
                                }
                                if (keeperImage == null) {
                                    keeperImage = Image.createImage("/wicketkeeper.png");
                                }
                            } catch (Exception e) {
                            }
                            showRunBoard = 0;
                            runnerProgress -= 2;
                            paintRunBoard(graphics);
                            if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                                if (ballOutcome == 3) {
                                    wicketsLost++;
                                    finishBall();
                                    if (GameCanvas.screen != 1225 && GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103) {
                                        if (runsThisBall % 2 == 1) {
                                            batterIndex = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                        }
                                        if (runnerProgress < 19) {
                                            nextBatter = batterIndex;
                                        } else {
                                            nextBatter = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                        }
                                        if (strikerIndex < maxWickets && nonStrikerIndex < maxWickets) {
                                            if (strikerIndex == nextBatter) {
                                                batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                                strikerIndex = batterIndex;
                                            } else {
                                                batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                                nonStrikerIndex = batterIndex;
                                            }
                                        } else if (strikerIndex == batterIndex) {
                                            strikerIndex = 15;
                                        } else {
                                            nonStrikerIndex = 15;
                                        }
                                        if (wicketsLost < maxWickets) {
                                            try {
                                                hasBatted[batterIndex] = 1;
                                            } catch (Exception e) {
                                            }
                                        }
                                        frameCounter = 0;
                                        if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                                            GameCanvas.screen = 55;
                                        }
                                        if (!overEnded || wicketsLost < maxWickets) {
                                            messageText.delete(0, messageText.length());
                                            messageText.append("Run Out");
                                        }
                                        pendingRuns = 0;
                                    }
                                } else {
                                    finishBall();
                                    if (runsThisBall % 2 == 1) {
                                        batterIndex = batterIndex == strikerIndex ? nonStrikerIndex : strikerIndex;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // In the first three phases the run board is drawn over the scene; the later phases
            // either draw it themselves or leave it out.
            if (showRunBoard == 1 && frameCounter > 0) {
                paintRunBoard(graphics);
            }
            paintScore(graphics);
            frameCounter++;
        } catch (Exception e) {
        }
    }

    /**
     * Scene for a ball hit over the boundary. Negative frames show it rising over the field
     * through paintLofted; paintField adds 1 and this method takes 1 before its own increment, so
     * each lead-in frame still advances by one. Frames 1 to 44 show the crowd, the band rising 5 a
     * frame to frame 24 and falling 3 after. From 45 the ball falls past the rope, the score is
     * settled at 62, SIX shows from 69 and the ball is recorded from 80.
     */
    public void paintSix(Graphics graphics) {
        try {
            if (frameCounter < 0) {
                paintLofted(graphics);
                frameCounter--;
            } else {
                if (frameCounter == 0) {
                    frameCounter = 1;
                }
                battingImage = null;
                bowlerImage = null;
                try {
                    if (crowdImage == null) {
                        crowdImage = Image.createImage("/crowd.png");
                    }
                } catch (Exception e) {
                }
                if (frameCounter < 45) {
                    graphics.setColor(0, 183, 60);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(197, 197, 255);
                    graphics.fillRect(0, 0, screenWidth, crowdHeight);
                    if (crowdImage != null) {
                        graphics.drawImage(crowdImage, 0 - crowdHeight / 2, crowdHeight, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                    }
                    if (deliveryType != 6 && deliveryType != 9 && deliveryType != 8) {
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(screenWidth - frameCounter * 3, screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    } else {
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(frameCounter * 3, screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    }
                }
                if (frameCounter < 25) {
                    crowdHeight += 5;
                } else if (frameCounter < 45) {
                    crowdHeight -= 3;
                } else {
                    if (deliveryType != 6 && deliveryType != 9 && deliveryType != 8) {
                        graphics.setColor(220, 204, 53);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        graphics.setColor(0, 183, 60);
                        graphics.fillRect(screenWidth - screenWidth / 3, 0, screenWidth / 3, screenHeight);
                        graphics.setStrokeStyle(0);
                        graphics.setColor(250, 245, 255);
                        graphics.fillArc(screenWidth / 2 - 20, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                        graphics.setColor(0, 183, 60);
                        graphics.fillArc(screenWidth / 2 - 18, -screenHeight / 2, screenWidth, screenHeight * 2, 90, 180);
                        graphics.setColor(155, 0, 0);
                        // The ball falls until frame 60 and then rises again, moving 3 pixels a
                        // frame each way about screenHeight - 20.
                        if (frameCounter < 60) {
                            graphics.fillArc(screenWidth - (frameCounter - 45) * 6, screenHeight - (60 - frameCounter) * 3 - 20, 4, 4, 0, 360);
                        } else {
                            graphics.fillArc(screenWidth - (frameCounter - 45) * 6, screenHeight - (frameCounter - 60) * 3 - 20, 4, 4, 0, 360);
                        }
                    } else {
                        graphics.setColor(220, 204, 53);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        graphics.setColor(0, 183, 60);
                        graphics.fillRect(0, 0, screenWidth / 3, screenHeight);
                        graphics.setStrokeStyle(0);
                        graphics.setColor(250, 245, 255);
                        graphics.fillArc(-screenWidth / 2 + 20, -screenHeight / 2, screenWidth + 2, screenHeight * 2, 270, 180);
                        graphics.setColor(0, 183, 60);
                        graphics.fillArc(-screenWidth / 2 + 20, -screenHeight / 2, screenWidth, screenHeight * 2, 270, 180);
                        graphics.setColor(155, 0, 0);
                        if (frameCounter < 60) {
                            graphics.fillArc((frameCounter - 45) * 6, screenHeight - (60 - frameCounter) * 3 - 20, 4, 4, 0, 360);
                        } else {
                            graphics.fillArc((frameCounter - 45) * 6, screenHeight - (frameCounter - 60) * 3 - 20, 4, 4, 0, 360);
                        }
                    }
                    // The run board has already counted any runs taken while the ball was in the
                    // air; they are swapped for a flat 6 outside replay passes only, so a replay
                    // does not count them twice.
                    if ((GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) && frameCounter == 62) {
                        runsScored -= runsThisBall;
                        runsScored += 6;
                        runsThisBall = 0;
                        crowdImage = null;
                    }
                    if (frameCounter == 62 && GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                        GameCanvas.tonePlayer.loadTone("024a3a55e985c1c1c00400171ec51381581881681581681381180000");
                        GameCanvas.tonePlayer.sound.setGain(255);
                        GameCanvas.tonePlayer.play(1);
                    }
                }
                if (frameCounter > 68) {
                    umpireSignal = 3;
                    paintUmpire(graphics);
                }
                // finishBall credits the six to the batter. With replays on, the live pass starts
                // the replay instead, and the replay's pass records the ball.
                if (frameCounter >= 80) {
                    umpireImage = null;
                    umpireLegImage = null;
                    crowdImage = null;
                    try {
                        if (battingImage == null) {
                            battingImage = Image.createImage("/all_batting.png");
                        }
                    } catch (Exception e) {
                    }
                    runsThisBall = 6;
                    finishBall();
                }
            }
            paintScore(graphics);
            frameCounter++;
        } catch (Exception e) {
        }
    }

    /**
     * Lead-in for a stroke in the air: draws the field, then the ball rising 7 or 8 pixels a frame
     * from ballLandingY and moving step pixels a frame left for strokes 4 and 7, right for 6 and
     * 9, straight for 8. paintField has already raised frameCounter, so the first frame after a
     * hit draws at frameCounter + 5 = 0, on the bat. Example: a 128 screen gives step 118 / 15 =
     * 7.
     */
    public void paintLofted(Graphics graphics) {
        paintField(graphics);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(155, 0, 0);
        byte step = (byte) ((screenWidth - 10) / 15);
        if (deliveryType == 4) {
            graphics.fillArc(ballPosX - step * (frameCounter + 5), ballLandingY - 8 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 6) {
            graphics.fillArc(ballPosX + step * (frameCounter + 6), ballLandingY - 8 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 7) {
            graphics.fillArc(ballPosX - step * (frameCounter + 5), ballLandingY - 7 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 8) {
            graphics.fillArc(ballPosX, ballLandingY - 8 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 9) {
            graphics.fillArc(ballPosX + step * (frameCounter + 6), ballLandingY - 7 * (frameCounter + 5), 4, 4, 0, 360);
        }
    }

    /**
     * Lead-in for a stroke along the ground. It draws the field, takes back paintField's increment
     * so the caller's own increment is the only one, then draws the ball moving down from
     * ballLandingY, sideways by step for strokes 4, 6, 7 and 9. Example: a 128 screen gives step
     * 118 / 12 = 9.
     */
    public void paintGroundShot(Graphics graphics) {
        paintField(graphics);
        frameCounter--;
        graphics.setClip(0, 0, screenWidth, screenHeight);
        byte step = (byte) ((screenWidth - 10) / 12);
        graphics.setColor(155, 0, 0);
        if (deliveryType == 4) {
            graphics.fillArc(ballPosX - step * (frameCounter + 7), ballLandingY + 2 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 6) {
            graphics.fillArc(ballPosX + step * (frameCounter + 6), ballLandingY + 1 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 7) {
            graphics.fillArc(ballPosX - step * (frameCounter + 6), ballLandingY + 7 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 8) {
            graphics.fillArc(ballPosX, ballLandingY + 8 * (frameCounter + 6), 4, 4, 0, 360);
        } else if (deliveryType == 9) {
            graphics.fillArc(ballPosX + step * (frameCounter + 6), ballLandingY + 7 * (frameCounter + 5), 4, 4, 0, 360);
        } else if (deliveryType == 10) {
            // After the ball beats the keeper it rises 3 a frame until it reaches y 18. The scroll
            // built up while it rolled winds back 2 a frame, and pitchOffset grows 10 a frame
            // until it equals -20.
            if (ballPosY + ballOffsetY < 18) {
                ballPosY = 18;
                ballOffsetY = 0;
            } else {
                ballOffsetY -= 3;
            }
            graphics.fillArc(ballPosX, ballPosY + ballOffsetY, 4, 4, 0, 360);
            if (runnerOffset > 1) {
                runnerOffset -= 2;
            }
            if (pitchOffset != -20) {
                pitchOffset += 10;
            }
        }
    }

    /**
     * Scene for a ball hit in the air to a fielder. Negative frames show paintLofted, which
     * advances frameCounter through paintField. From frame 1 the crowd view shows the ball
     * travelling, and the catcher appears after frame 40. At 65 the runs are taken back, the tone
     * plays and the ball is marked caught, and from 75 the ball is recorded and the next batter
     * comes in.
     */
    public void paintCatch(Graphics graphics) {
        if (frameCounter < 0) {
            paintLofted(graphics);
        }
        if (frameCounter > -1) {
            try {
                if (frameCounter == 0) {
                    frameCounter = 1;
                }
                battingImage = null;
                bowlerImage = null;
                try {
                    if (crowdImage == null) {
                        crowdImage = Image.createImage("/crowd.png");
                    }
                    if (catchImage == null) {
                        catchImage = Image.createImage("/catch.png");
                    }
                } catch (Exception e) {
                }
                graphics.setColor(0, 183, 60);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(197, 197, 255);
                graphics.fillRect(0, 0, screenWidth, crowdHeight);
                if (crowdImage != null) {
                    graphics.drawImage(crowdImage, 0 - crowdHeight / 2, crowdHeight, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                // The catcher stays on the first frame of the three until frame 48, then moves to
                // the third.
                if (frameCounter > 40) {
                    int catchPose = 0;
                    int height = catchImage.getHeight();
                    int frameWidth = catchImage.getWidth() / 3;
                    if (frameCounter > 48) {
                        catchPose = 2;
                    } else if (frameCounter > 50) {
                        catchPose = 1;
                    }
                    // Strokes 4 and 7 are caught on the left, with the sheet drawn through
                    // DirectGraphics; other strokes are caught on the right.
                    if (deliveryType != 7 && deliveryType != 4) {
                        if (catchImage != null) {
                            graphics.setClip(frameWidth + crowdHeight + 58, crowdImage.getHeight() + crowdHeight, frameWidth, height);
                            graphics.drawImage(catchImage, frameWidth - frameWidth * catchPose + crowdHeight + 58, crowdImage.getHeight() + crowdHeight, Graphics.TOP | Graphics.LEFT);
                        }
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                    } else {
                        graphics.setClip(frameWidth * 2 - crowdHeight - 50, crowdImage.getHeight() + crowdHeight, frameWidth, height);
                        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
                        if (catchImage != null) {
                            directGraphics.drawImage(catchImage, frameWidth * 2 - frameWidth * (2 - catchPose) - crowdHeight - 50, crowdImage.getHeight() + crowdHeight,
                                    Graphics.TOP | Graphics.LEFT, 8192);
                            graphics.setClip(0, 0, screenWidth, screenHeight);
                        }
                    }
                }
                if (deliveryType != 6 && deliveryType != 9 && deliveryType != 8) {
                    graphics.setColor(155, 0, 0);
                    if (frameCounter < 25) {
                        graphics.fillArc(screenWidth - crowdHeight / 2, screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    } else if (frameCounter < 50) {
                        graphics.fillArc(crowdHeight / 2 + (frameCounter - 25), screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    }
                } else {
                    graphics.setColor(155, 0, 0);
                    if (frameCounter < 25) {
                        graphics.fillArc(crowdHeight / 2, screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    } else if (frameCounter < 50) {
                        graphics.fillArc(screenWidth - crowdHeight / 2 - (frameCounter - 25), screenHeight / 3 - crowdHeight / 9, 4, 4, 0, 360);
                    }
                }
                // The band grows 5 a frame on frames 1 to 24 and shrinks 5 a frame on 25 to 49,
                // ending 5 pixels lower than it began.
                if (frameCounter < 25) {
                    crowdHeight += 5;
                } else if (frameCounter < 50) {
                    crowdHeight -= 5;
                }
                // Raised before the tests below, so they see the value for the next frame.
                frameCounter++;
                if (frameCounter >= 65) {
                    umpireSignal = 1;
                    paintUmpire(graphics);
                }
                // Runs taken while the ball was in the air are removed. The wicket is counted
                // outside replay passes only, so a replay does not count it again.
                if (frameCounter == 65) {
                    runsScored -= runsThisBall;
                    runsThisBall = 0;
                    catchImage = null;
                    crowdImage = null;
                    if (GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                        GameCanvas.tonePlayer.loadTone("024a3a598d85b9e5bdb810040f22c51a615615810b80010c30840c30840040cb22c518618810b80011645842045800");
                        GameCanvas.tonePlayer.sound.setGain(255);
                        GameCanvas.tonePlayer.play(1);
                    }
                    ballOutcome = 2;
                    if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) {
                        wicketsLost++;
                    }
                }
                if (frameCounter >= 75) {
                    umpireImage = null;
                    umpireLegImage = null;
                    if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225 && frameCounter > 13) {
                        finishBall();
                        frameCounter = 0;
                        if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0 || GameCanvas.replayMode == 0) {
                            // The batter who faced is the one caught. The newcomer takes the index
                            // after the higher of the pair, as in the run-out scene.
                            nextBatter = batterIndex;
                            if (strikerIndex < maxWickets && nonStrikerIndex < maxWickets) {
                                if (strikerIndex == batterIndex) {
                                    batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                    strikerIndex = batterIndex;
                                } else {
                                    batterIndex = strikerIndex > nonStrikerIndex ? (byte) (strikerIndex + 1) : (byte) (nonStrikerIndex + 1);
                                    nonStrikerIndex = batterIndex;
                                }
                            } else if (strikerIndex == batterIndex) {
                                strikerIndex = 15;
                            } else {
                                nonStrikerIndex = 15;
                            }
                            if (wicketsLost < maxWickets) {
                                try {
                                    hasBatted[batterIndex] = 1;
                                } catch (Exception e) {
                                }
                            }
                            if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
                                frameCounter = 0;
                                GameCanvas.screen = 55;
                            }
                        }
                    }
                    pendingRuns = 0;
                }
            } catch (Exception e) {
            }
        }
        paintScore(graphics);
    }

    /**
     * Scene for a ball that reaches the rope along the ground and for a ball that beat the keeper
     * (deliveryType 10). The run to the rope takes boundaryFrames frames, 45, or 30 for
     * deliveryType 10. The tone plays 4 frames before the end and the umpire shows from 3 before.
     * The runs are settled from frame 64, or 59 for deliveryType 10.
     */
    public void paintFour(Graphics graphics) {
        if (runnerProgress == 0 && pendingRuns > 0 && runsThisBall <= pendingRuns) {
            runnerProgress = 1;
        }
        if (frameCounter < 0) {
            paintGroundShot(graphics);
        }
        int boundaryFrames = 45;
        if (deliveryType == 10) {
            boundaryFrames = 30;
        }
        if (frameCounter > -1) {
            if (frameCounter == 0) {
                frameCounter = 1;
                battingImage = null;
            }
            // Strokes 4 and 7 run right to left and strokes 6, 8 and 9 left to right; of the rest,
            // only deliveryType 10 draws a scene here.
            if (deliveryType != 6 && deliveryType != 9 && deliveryType != 8) {
                if (deliveryType != 4 && deliveryType != 7) {
                    if (deliveryType == 10) {
                        graphics.setColor(0, 204, 53);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        // For deliveryType 10 the first half is skipped by jumping frameCounter to
                        // 15.
                        if (boundaryFrames / 2 > frameCounter) {
                            frameCounter = boundaryFrames / 2;
                        } else if (boundaryFrames > frameCounter && boundaryFrames - 17 < frameCounter) {
                            graphics.setColor(220, 204, 53);
                            graphics.fillRect(0, 0, screenWidth, screenHeight);
                            graphics.setStrokeStyle(0);
                            graphics.setColor(0, 204, 53);
                            graphics.fillRect(0, (frameCounter - boundaryFrames * 3 / 4) * 5 + screenWidth / 2, screenWidth, screenHeight);
                            graphics.fillArc(-screenWidth / 2, (frameCounter - boundaryFrames * 3 / 4) * 5, screenWidth * 2, screenHeight, 0, 180);
                            graphics.setColor(250, 245, 255);
                            graphics.drawArc(-screenWidth / 2, (frameCounter - boundaryFrames * 3 / 4) * 5, screenWidth * 2, screenHeight, 0, 180);
                        }
                        if (ballPosY + ballOffsetY < 18) {
                            ballPosY = 18;
                            ballOffsetY = 0;
                        } else {
                            ballOffsetY -= 3;
                        }
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(ballPosX, ballPosY, 4, 4, 0, 360);
                    }
                } else {
                    graphics.setColor(0, 204, 53);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    if (boundaryFrames / 2 > frameCounter) {
                        graphics.setStrokeStyle(1);
                        graphics.setColor(0, 183, 60);
                        graphics.fillArc((frameCounter - 5) * screenWidth / 10 + 2, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        graphics.setStrokeStyle(0);
                        graphics.setColor(250, 245, 255);
                        graphics.drawArc((frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(screenWidth - frameCounter * screenWidth / (boundaryFrames / 2), screenHeight / 2, 4, 4, 0, 360);
                    } else if (boundaryFrames > frameCounter) {
                        if (boundaryFrames - 17 < frameCounter) {
                            graphics.setColor(220, 204, 53);
                            graphics.fillRect(0, 0, screenWidth, screenHeight);
                            graphics.setStrokeStyle(0);
                            graphics.setColor(0, 204, 53);
                            graphics.fillArc(frameCounter - 15, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                            graphics.setColor(250, 245, 255);
                            graphics.drawArc(frameCounter - 15, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 90, 180);
                        }
                        graphics.setColor(155, 0, 0);
                        graphics.fillArc(screenWidth - (frameCounter - 17) * screenWidth / (boundaryFrames / 2), screenHeight / 2, 4, 4, 0, 360);
                    }
                }
            } else {
                graphics.setColor(0, 204, 53);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                if (boundaryFrames / 2 > frameCounter) {
                    graphics.setColor(0, 183, 60);
                    graphics.fillArc(-screenWidth - screenWidth / 5 - (frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                    graphics.setStrokeStyle(1);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frameCounter - 5) * screenWidth / 10, -screenHeight / 2, screenWidth * 2, screenHeight * 2, 0, 360);
                    graphics.setStrokeStyle(0);
                    graphics.setColor(155, 0, 0);
                    graphics.fillArc(frameCounter * screenWidth / (boundaryFrames / 2), screenHeight / 2, 4, 4, 0, 360);
                } else if (boundaryFrames - 7 > frameCounter) {
                    graphics.setColor(220, 204, 53);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setStrokeStyle(0);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frameCounter - 27) * screenWidth / 10, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(0, 204, 53);
                    graphics.fillArc(-screenWidth - screenWidth / 5 - (frameCounter - 27) * screenWidth / 10, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(155, 0, 0);
                    graphics.fillArc((frameCounter - 17) * screenWidth / (boundaryFrames / 2), screenHeight / 2, 4, 4, 0, 360);
                }
            }
            if (boundaryFrames - 4 == frameCounter && GameCanvas.soundOn && GameCanvas.tonePlayer != null) {
                GameCanvas.tonePlayer.loadTone("024a3a55e985c1c1c00400171ec51381581881681581681381180000");
                GameCanvas.tonePlayer.sound.setGain(255);
                GameCanvas.tonePlayer.play(1);
            }
            // A signal already set is shown first. FOUR is shown when there is none, and for
            // deliveryType 10 it replaces the earlier signal after boundaryFrames + 7.
            if (boundaryFrames - 3 <= frameCounter) {
                if (umpireSignal == 0) {
                    umpireSignal = 2;
                }
                if (deliveryType == 10 && frameCounter > boundaryFrames + 7) {
                    umpireSignal = 2;
                }
                paintUmpire(graphics);
            }
            if (boundaryFrames + 18 < frameCounter && deliveryType != 10 || deliveryType == 10 && boundaryFrames + 28 < frameCounter) {
                umpireImage = null;
                umpireLegImage = null;
                logoImage = null;
                try {
                    if (battingImage == null) {
                        battingImage = Image.createImage("/all_batting.png");
                    }
                } catch (Exception e) {
                }
                // The run board has counted runs during the scene. Without replays, or on the
                // replay pass, they are replaced by a flat 4. On the live pass with replays on
                // they are only removed, and finishBall then starts the replay, whose pass adds
                // the 4.
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1 || GameCanvas.replayMode == 0 && deliveryType != 10) {
                    runsScored -= runsThisBall;
                    runsScored += 4;
                    runsThisBall = 4;
                }
                if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 0) {
                    runsScored -= runsThisBall;
                }
                // A ball past the keeper scores four extras. With extraKind 1 or 2, recordBall
                // adds its one-run penalty on top, so the tally grows by 4 + 1. A legal ball goes
                // through finishBall with runsThisBall 0, giving the batter a ball faced and no
                // runs.
                if (deliveryType == 10) {
                    GameCanvas.replaying = 0;
                    extras += 4;
                    runsScored -= runsThisBall;
                    runsScored += 4;
                    if (extraKind == 1) {
                        wideCount += 4;
                        recordBall();
                    } else if (extraKind == 2) {
                        noBallCount += 4;
                        recordBall();
                    } else {
                        runsThisBall = 0;
                        finishBall();
                    }
                } else {
                    finishBall();
                }
            }
        }
        // Run board and score stop 6 frames before the end of the run, ahead of the umpire view.
        if (boundaryFrames - 6 > frameCounter) {
            if (deliveryType != 10) {
                paintRunBoard(graphics);
            }
            paintScore(graphics);
        }
        frameCounter++;
    }

    /**
     * Close-up at the stumps. A runner between 3 and 31 on the run board is short of the crease:
     * the ball is marked run out, the ticker says so, the stumps are drawn broken with the ball
     * beside them, and the runner sprite sits lower. Otherwise the stumps stand.
     */
    public void paintRunOut(Graphics graphics) {
        fielderInView = true;
        runOutShown = true;
        graphics.setColor(0, 183, 60);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        if (runnerProgress < 0) {
            runnerProgress = 0;
        }
        if (runnerProgress > 34) {
            runnerProgress = 34;
        }
        if (keeperImage != null) {
            int width = keeperImage.getWidth();
            int height = keeperImage.getHeight();
            if (keeperImage != null) {
                if (runnerProgress > 2 && runnerProgress < 32) {
                    graphics.setClip(screenWidth / 2 - width / 4 + 5, 55, width / 4, height);
                    graphics.drawImage(keeperImage, screenWidth / 2 - width / 4 * 3 - 5, 55, Graphics.TOP | Graphics.LEFT);
                } else {
                    graphics.setClip(screenWidth / 2 - width / 4 + 5, 55, width / 4, height);
                    graphics.drawImage(keeperImage, screenWidth / 2 - width / 4 * 3 + 5, 55, Graphics.TOP | Graphics.LEFT);
                }
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        // runner short of the crease: stumps broken
        if (runnerProgress > 2 && runnerProgress < 32) {
            ballOutcome = 3;
            messageText.delete(0, messageText.length());
            messageText.append("Run Out");
            graphics.setColor(255, 255, 144);
            // These stumps and the pitch below use fixed pixel positions, not screenWidth.
            graphics.drawLine(56, 78, 58, 95);
            graphics.drawLine(61, 78, 61, 95);
            graphics.drawLine(64, 78, 64, 95);
            graphics.drawLine(60, 80, 59, 78);
            graphics.drawLine(62, 75, 65, 78);
            graphics.setColor(132, 130, 92);
            graphics.drawLine(57, 78, 59, 85);
            graphics.drawLine(62, 78, 62, 85);
            graphics.drawLine(65, 78, 65, 85);
            graphics.setColor(155, 0, 0);
            graphics.fillArc(58, 82, 4, 4, 0, 360);
        } else {
            graphics.setColor(255, 255, 144);
            graphics.drawLine(58, 78, 58, 95);
            graphics.drawLine(61, 78, 61, 95);
            graphics.drawLine(64, 78, 64, 95);
            graphics.drawLine(58, 77, 64, 77);
            graphics.setColor(132, 130, 92);
            graphics.drawLine(59, 78, 59, 85);
            graphics.drawLine(62, 78, 62, 85);
            graphics.drawLine(65, 78, 65, 85);
        }
        graphics.setColor(206, 165, 84);
        graphics.fillRect(33, 95, 58, 74);
        for (int row = 0; row < 11; row++) {
            graphics.drawLine(33, 95 + row, 22 + row, 169);
            graphics.drawLine(91, 95 + row, 102 - row, 169);
        }
        graphics.setColor(255, 255, 206);
        graphics.drawLine(37, 95, 87, 95);
        graphics.drawLine(29, 99, 95, 99);
        graphics.drawLine(37, 95, 36, 99);
        graphics.drawLine(87, 95, 88, 99);
        if (runnerImage != null) {
            int width = runnerImage.getWidth();
            runnerImage.getHeight();
            if (runnerProgress > 2 && runnerProgress < 32) {
                graphics.drawImage(runnerImage, screenWidth / 3 * 2 - width + 20, 80, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(runnerImage, screenWidth / 3 * 2 - width + 20, 50, Graphics.TOP | Graphics.LEFT);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    /**
     * Small board at the top left with one dot per batter, moving in opposite directions. Each
     * call moves the runners on 2, and a run completes at 33, adding to runsThisBall and
     * runsScored at once. Starting from 1 that takes 16 calls: 3, 5 and so on up to 33.
     */
    public void paintRunBoard(Graphics graphics) {
        graphics.setStrokeStyle(0);
        graphics.setColor(0, 0, 0);
        graphics.drawRect(2, 2, 26, 42);
        graphics.setColor(255, 204, 102);
        graphics.fillRect(5, 5, 20, 38);
        graphics.setColor(255, 255, 255);
        graphics.drawLine(4, 7, 26, 7);
        graphics.drawLine(4, 40, 26, 40);
        graphics.setColor(0, 0, 0);
        if (runnerProgress < 0) {
            runnerProgress = 0;
        }
        if (runnerProgress > 34) {
            runnerProgress = 34;
        }
        // For a run out the dots are kept between 7 and 28, away from either end.
        if (ballOutcome == 3 && runnerProgress < 7) {
            runnerProgress = 7;
        }
        if (ballOutcome == 3 && runnerProgress > 28) {
            runnerProgress = 28;
        }
        // The dots' starting ends swap with the parity of runsThisBall, so each run starts where
        // the last one ended.
        if (runsThisBall % 2 == 0) {
            graphics.fillArc(20, 42 - runnerProgress, 4, 4, 0, 360);
            graphics.fillArc(6, 3 + runnerProgress, 4, 4, 0, 360);
        } else {
            graphics.fillArc(6, 42 - runnerProgress, 4, 4, 0, 360);
            graphics.fillArc(20, 3 + runnerProgress, 4, 4, 0, 360);
        }
        if (runnerProgress > 0) {
            runnerProgress += 2;
        }
        // a completed run
        if (runnerProgress >= 33) {
            runnerProgress = 0;
            runsThisBall++;
            runsScored++;
        }
        if (!fielderInView) {
            paintTicker(graphics);
        }
    }

    /**
     * Settles the match once, outside replay passes. Reaching the target on a ball with no wicket
     * wins: screen 2103 and column 1. Otherwise, once wickets or overs run out, the result is
     * screen 2101 and column 0, unless the total is exactly targetRuns - 1, which gives screen
     * 2102 and column 2. Each result stores the results and ends the match.
     */
    public void checkMatchEnd() {
        if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
            return;
        }
        if (!inningsOver) {
            if (runsScored >= targetRuns && ballOutcome == 0) {
                inningsOver = true;
                GameCanvas.screen = 2103;
                frameCounter = 0;
                // Row playersPerTeam - 3, which is level - 1 after resetMatch.
                GameCanvas.matchResults[playersPerTeam - 3][1]++;
                GameCanvas.storeResults();
                GameCanvas.endMatch();
            } else if (wicketsLost < maxWickets && oversBowled < maxOvers || runsScored != targetRuns - 1) {
                if (wicketsLost >= maxWickets) {
                    GameCanvas.screen = 2101;
                    frameCounter = 0;
                    inningsOver = true;
                    if (wicketsLost >= maxWickets) {
                        inningsStats = true;
                    }
                    GameCanvas.matchResults[playersPerTeam - 3][0]++;
                    GameCanvas.storeResults();
                    GameCanvas.endMatch();
                } else if (oversBowled >= maxOvers) {
                    inningsOver = true;
                    GameCanvas.screen = 2101;
                    frameCounter = 0;
                    if (wicketsLost >= maxWickets) {
                        inningsStats = true;
                    }
                    GameCanvas.matchResults[playersPerTeam - 3][0]++;
                    GameCanvas.storeResults();
                    GameCanvas.endMatch();
                }
            } else {
                // scores level at the end
                inningsOver = true;
                GameCanvas.screen = 2102;
                frameCounter = 0;
                if (wicketsLost >= maxWickets) {
                    inningsStats = true;
                }
                GameCanvas.matchResults[playersPerTeam - 3][2]++;
                GameCanvas.storeResults();
                GameCanvas.endMatch();
            }
        }
    }

    /**
     * Starts a new match from GameCanvas.level. Example for level 1: playersPerTeam 3, maxWickets
     * 4, maxOvers 5 to 9, and with 5 overs a targetRuns of 20 to 64. It reallocates the per-batter
     * arrays, puts batters 0 and 1 in, and clears the counters, flags and ticker.
     */
    public static void resetMatch() {
        oversBowled = 0;
        ballsInOver = 0;
        runsScored = 0;
        wicketsLost = 0;
        playersPerTeam = (byte) (GameCanvas.level + 2);
        maxWickets = (byte) (GameCanvas.level * 3 + 1);
        maxOvers = (byte) (5 * GameCanvas.level + (GameCanvas.random.nextInt() >>> 1) % 5);
        targetRuns = maxOvers * 4 + (GameCanvas.random.nextInt() >>> 1) % (maxOvers * 9);
        // The previous match's innings figures go here; careerStats is left as it was.
        batterStats = new int[maxWickets + 1][4];
        hasBatted = new byte[maxWickets + 1];
        // The cursor starts moving sideways only, at playersPerTeam pixels a frame.
        aimStepX = playersPerTeam;
        aimStepY = 0;
        animFrame = 0;
        keeperPose = 1;
        keeperX = GameCanvas.screenWidth / 2 + 12;
        deliveryDone = false;
        frameCounter = 0;
        pitchOffset = -2;
        ballStruck = false;
        deliveryType = 0;
        pendingRuns = 0;
        runnerProgress = 0;
        runsThisBall = 0;
        ballOutcome = 0;
        overEnded = false;
        strikerIndex = 0;
        nonStrikerIndex = 1;
        batterIndex = strikerIndex;
        hasBatted[0] = 1;
        hasBatted[1] = 1;
        maidenCount = 0;
        overHasNoRuns = 1;
        battingEnd = 1;
        inningsStats = false;
        savedFrame = 0;
        overText.delete(0, overText.length());
        overText.append("This over :");
        messageText.delete(0, messageText.length());
        messageText.append("Start Playing");
        messageX = 128;
        messageFrame = 0;
        scrollIndex = 1;
        extras = 0;
        wideCount = 0;
        noBallCount = 0;
    }

    /**
     * Score box at the top right, filled through DirectGraphics. During a replay it shows a
     * blinking Replay label, hidden when frameCounter % 6 is 0 or 1, so shown on 4 of every 6
     * frames. Otherwise it shows runs/wickets above overs.balls.
     */
    public void paintScore(Graphics graphics) {
        if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
            int[] boxX = {screenWidth - 27, screenWidth - 1, screenWidth - 1, screenWidth - 27};
            int[] boxY = {3, 3, 12, 12};
            DirectUtils.getDirectGraphics(graphics).fillPolygon(boxX, 0, boxY, 0, 4, 1996488959);
            if (frameCounter % 6 != 0 && frameCounter % 6 != 1) {
                GameCanvas.drawText("Replay  ", screenWidth - 26, 5, graphics, 0, 1);
            }
        } else {
            int[] boxX = {screenWidth - 27, screenWidth - 2, screenWidth - 2, screenWidth - 27};
            int[] topRowY = {3, 3, 12, 12};
            int[] bottomRowY = {12, 12, 21, 21};
            DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
            directGraphics.fillPolygon(boxX, 0, topRowY, 0, 4, -1426128896);
            directGraphics.fillPolygon(boxX, 0, bottomRowY, 0, 4, -1442840321);
            GameCanvas.drawText("" + runsScored + "/" + wicketsLost, screenWidth - 26, 5, graphics, 0, 1);
            GameCanvas.drawText("" + oversBowled + "." + ballsInOver, screenWidth - 26, 14, graphics, 0, 1);
        }
    }

    /**
     * Draws the field with the ball falling 5 pixels a frame from y 48. The ball is recorded when
     * frameCounter, after paintField's increment, reaches 0, so a negative start gives that many
     * frames of falling first.
     */
    public void paintBatsman(Graphics graphics) {
        paintField(graphics);
        graphics.setColor(155, 0, 0);
        graphics.fillArc(ballPosX, 48 + (frameCounter + 5) * 5, 4, 4, 0, 360);
        if (frameCounter == 0) {
            finishBall();
        }
    }

    /**
     * Screen showing both batters with their career figures, the non-striker above and the striker
     * below. A sentinel index throws inside its try and leaves that panel's text unwritten. Raises
     * frameCounter on each call.
     */
    public void paintBatsmenIntro(Graphics graphics) {
        try {
            if (batsmanImage == null) {
                batsmanImage = Image.createImage("/batin.png");
            }
        } catch (Exception e) {
        }
        graphics.setColor(220, 204, 53);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(0, 183, 60);
        graphics.fillRect(0, screenHeight / 3, screenWidth, screenHeight - screenHeight / 3);
        graphics.setColor(0, 183, 60);
        graphics.fillArc(-20, 22, 200, 40, 0, 180);
        graphics.setColor(250, 245, 255);
        graphics.drawArc(-20, 21, 200, 40, 0, 180);
        if (batsmanImage != null) {
            int width = batsmanImage.getWidth();
            batsmanImage.getHeight();
            graphics.drawImage(batsmanImage, screenWidth / 3 * 2 - width - 20, 20, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(batsmanImage, screenWidth / 3 * 2 - width + 20, 20, Graphics.TOP | Graphics.LEFT);
        }
        int[] stripX = {5, screenWidth - 5, screenWidth - 5, 5};
        int[] row1 = {screenHeight - 80, screenHeight - 80, screenHeight - 70, screenHeight - 70};
        int[] row2 = {screenHeight - 70, screenHeight - 70, screenHeight - 60, screenHeight - 60};
        int[] row3 = {screenHeight - 60, screenHeight - 60, screenHeight - 50, screenHeight - 50};
        int[] row4 = {screenHeight - 40, screenHeight - 40, screenHeight - 30, screenHeight - 30};
        int[] row5 = {screenHeight - 30, screenHeight - 30, screenHeight - 20, screenHeight - 20};
        int[] row6 = {screenHeight - 20, screenHeight - 20, screenHeight - 10, screenHeight - 10};
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        directGraphics.fillPolygon(stripX, 0, row1, 0, 4, -1426128896);
        directGraphics.fillPolygon(stripX, 0, row2, 0, 4, -1442840321);
        directGraphics.fillPolygon(stripX, 0, row3, 0, 4, -1438366465);
        directGraphics.fillPolygon(stripX, 0, row4, 0, 4, -1426128896);
        directGraphics.fillPolygon(stripX, 0, row5, 0, 4, -1442840321);
        directGraphics.fillPolygon(stripX, 0, row6, 0, 4, -1438366465);
        try {
            GameCanvas.drawText(playerNames[strikerIndex], 10, screenHeight - 38, graphics, 0, 1);
            GameCanvas.drawText("Match  Inn.  Runs  100  50", 10, screenHeight - 28, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[strikerIndex][0], 15, screenHeight - 18, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[strikerIndex][1], 41, screenHeight - 18, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[strikerIndex][2], 64, screenHeight - 18, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[strikerIndex][4], 90, screenHeight - 18, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[strikerIndex][5], 110, screenHeight - 18, graphics, 0, 1);
        } catch (Exception e) {
        }
        try {
            GameCanvas.drawText(playerNames[nonStrikerIndex], 10, screenHeight - 38 - 40, graphics, 0, 1);
            GameCanvas.drawText("Match  Inn.  Runs  100  50", 10, screenHeight - 28 - 40, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[nonStrikerIndex][0], 15, screenHeight - 18 - 40, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[nonStrikerIndex][1], 41, screenHeight - 18 - 40, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[nonStrikerIndex][2], 64, screenHeight - 18 - 40, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[nonStrikerIndex][4], 90, screenHeight - 18 - 40, graphics, 0, 1);
            GameCanvas.drawText("" + careerStats[nonStrikerIndex][5], 110, screenHeight - 18 - 40, graphics, 0, 1);
        } catch (Exception e) {
        }
        frameCounter++;
    }

    /**
     * For the first 30 frames it shows the dismissed batter's innings: runs, balls, fours, sixes
     * and strike rate. After that, while wickets remain, it shows the batter at batterIndex with
     * career figures; once none remain it draws nothing new.
     */
    public void paintBatterOut(Graphics graphics) {
        if (frameCounter < 30) {
            try {
                if (runnerImage == null) {
                    runnerImage = Image.createImage("/runner.png");
                }
            } catch (Exception e) {
            }
            graphics.setColor(220, 204, 53);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.setColor(0, 183, 60);
            graphics.fillRect(0, screenHeight / 3, screenWidth, screenHeight - screenHeight / 3);
            graphics.setColor(0, 183, 60);
            graphics.fillArc(-20, 22, 200, 40, 0, 180);
            graphics.setColor(250, 245, 255);
            graphics.drawArc(-20, 21, 200, 40, 0, 180);
            if (runnerImage != null) {
                int width = runnerImage.getWidth();
                runnerImage.getHeight();
                graphics.drawImage(runnerImage, screenWidth / 3 * 2 - width, 20, Graphics.TOP | Graphics.LEFT);
            }
            int[] stripX = {5, screenWidth - 5, screenWidth - 5, 5};
            int[] row1 = {screenHeight - 40, screenHeight - 40, screenHeight - 30, screenHeight - 30};
            int[] row2 = {screenHeight - 30, screenHeight - 30, screenHeight - 20, screenHeight - 20};
            int[] row3 = {screenHeight - 20, screenHeight - 20, screenHeight - 10, screenHeight - 10};
            DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
            directGraphics.fillPolygon(stripX, 0, row1, 0, 4, -1426128896);
            directGraphics.fillPolygon(stripX, 0, row2, 0, 4, -1442840321);
            directGraphics.fillPolygon(stripX, 0, row3, 0, 4, -1438366465);
            try {
                GameCanvas.drawText(playerNames[nextBatter], 10, screenHeight - 38, graphics, 0, 1);
                GameCanvas.drawText("" + batterStats[nextBatter][0], screenWidth - 25, screenHeight - 38, graphics, 0, 1);
                GameCanvas.drawText("Ball   4   6    Strike Rate", 10, screenHeight - 28, graphics, 0, 1);
                GameCanvas.drawText("" + batterStats[nextBatter][1], 15, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + batterStats[nextBatter][2], 38, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + batterStats[nextBatter][3], 54, screenHeight - 18, graphics, 0, 1);
                // Runs per 100 balls times 100: 23 runs off 17 balls gives 230000 / 17 = 13529,
                // shown as 135.29. With no balls faced the division by zero skips the strike rate.
                int strikeRate = batterStats[nextBatter][0] * 10000 / batterStats[nextBatter][1];
                int whole = strikeRate / 100;
                int fraction = strikeRate % 100;
                GameCanvas.drawText("" + whole + "." + fraction, 90, screenHeight - 18, graphics, 0,
                        1);
            } catch (Exception e) {
            }
        } else if (wicketsLost < maxWickets) {
            try {
                if (batsmanImage == null) {
                    batsmanImage = Image.createImage("/batin.png");
                }
            } catch (Exception e) {
            }
            graphics.setColor(220, 204, 53);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.setColor(0, 183, 60);
            graphics.fillRect(0, screenHeight / 3, screenWidth, screenHeight - screenHeight / 3);
            graphics.setColor(0, 183, 60);
            graphics.fillArc(-20, 22, 200, 40, 0, 180);
            graphics.setColor(250, 245, 255);
            graphics.drawArc(-20, 21, 200, 40, 0, 180);
            if (batsmanImage != null) {
                int width = batsmanImage.getWidth();
                batsmanImage.getHeight();
                graphics.drawImage(batsmanImage, screenWidth / 3 * 2 - width, 20, Graphics.TOP | Graphics.LEFT);
            }
            int[] stripX = {5, screenWidth - 5, screenWidth - 5, 5};
            int[] row1 = {screenHeight - 40, screenHeight - 40, screenHeight - 30, screenHeight - 30};
            int[] row2 = {screenHeight - 30, screenHeight - 30, screenHeight - 20, screenHeight - 20};
            int[] row3 = {screenHeight - 20, screenHeight - 20, screenHeight - 10, screenHeight - 10};
            DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
            directGraphics.fillPolygon(stripX, 0, row1, 0, 4, -1426128896);
            directGraphics.fillPolygon(stripX, 0, row2, 0, 4, -1442840321);
            directGraphics.fillPolygon(stripX, 0, row3, 0, 4, -1438366465);
            try {
                GameCanvas.drawText(playerNames[batterIndex], 10, screenHeight - 38, graphics, 0, 1);
                GameCanvas.drawText("Match  Inn.  Runs  100  50", 10, screenHeight - 28, graphics, 0, 1);
                GameCanvas.drawText("" + careerStats[batterIndex][0], 15, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + careerStats[batterIndex][1], 41, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + careerStats[batterIndex][2], 64, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + careerStats[batterIndex][4], 90, screenHeight - 18, graphics, 0, 1);
                GameCanvas.drawText("" + careerStats[batterIndex][5], 110, screenHeight - 18, graphics, 0, 1);
            } catch (Exception e) {
            }
        }
        frameCounter++;
    }

    /**
     * Frees every field and outfield sprite, loads the two umpire sheets and draws the body frame
     * and label for umpireSignal. If either sheet is missing, only the label box is drawn, at
     * mid-screen.
     */
    public void paintUmpire(Graphics graphics) {
        battingImage = null;
        runnerImage = null;
        keeperImage = null;
        catchImage = null;
        crowdImage = null;
        fielderImage = null;
        crowdImage = null;
        logoImage = null;
        try {
            if (umpireImage == null) {
                umpireImage = Image.createImage("/umpire.png");
            }
            if (umpireLegImage == null) {
                umpireLegImage = Image.createImage("/umpireLeg.png");
            }
        } catch (Exception e) {
        }
        if (umpireImage != null && umpireLegImage != null) {
            graphics.setColor(0, 204, 53);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            int width = umpireImage.getWidth();
            int height = umpireImage.getHeight();
            graphics.setClip(screenWidth / 2 - 13, screenHeight / 3 + height, umpireLegImage.getWidth(), umpireLegImage.getHeight());
            graphics.drawImage(umpireLegImage, screenWidth / 2 - 12, screenHeight / 3 + height, Graphics.TOP | Graphics.LEFT);
            graphics.setClip(0, 0, screenWidth, screenHeight);
            int umpireOffset = 17;
            // umpire sheet holds five signal frames
            graphics.setClip(screenWidth / 3 - umpireOffset, screenHeight / 3 + 3, width / 5, height);
            if (umpireSignal == 1) {
                graphics.drawImage(umpireImage, screenWidth / 3 - width / 5 * 3 - umpireOffset, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            } else if (umpireSignal == 2) {
                // Signal 2 switches between two frames every 5 frames, through frameCounter % 10 /
                // 5.
                if (frameCounter % 10 / 5 == 0) {
                    graphics.drawImage(umpireImage, screenWidth / 3 - umpireOffset + 1, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
                } else {
                    graphics.drawImage(umpireImage, screenWidth / 3 - width / 5 - umpireOffset, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
                }
            } else if (umpireSignal == 3) {
                graphics.drawImage(umpireImage, screenWidth / 3 - width / 5 * 2 - umpireOffset, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            } else if (umpireSignal == 4) {
                graphics.drawImage(umpireImage, screenWidth / 3 - width / 5 * 4 - umpireOffset, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            } else if (umpireSignal == 5) {
                graphics.drawImage(umpireImage, screenWidth / 3 - width / 5 - umpireOffset, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            } else if (umpireSignal == 6) {
                graphics.drawImage(umpireImage, screenWidth / 3 - 140, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            } else if (umpireSignal == 7) {
                graphics.setClip(screenWidth / 2 - 20, screenHeight / 3 + 3, width / 4, height);
                graphics.drawImage(umpireImage, screenWidth / 3 - 140, screenHeight / 3 + 3, Graphics.TOP | Graphics.LEFT);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
            graphics.setColor(0, 0, 0);
            graphics.fillRect(screenWidth / 2 - 15, 9, 30, 14);
            graphics.setColor(255, 250, 0);
            graphics.drawRect(screenWidth / 2 - 15, 9, 30, 14);
            if (umpireSignal == 1) {
                GameCanvas.drawText("OUT", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 2) {
                GameCanvas.drawText("FOUR", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 3) {
                GameCanvas.drawText("SIX", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 4) {
                GameCanvas.drawText("WIDE", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 5) {
                GameCanvas.drawText("NO", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 6) {
                GameCanvas.drawText("BYES", 5, 14, graphics, 1, 1);
            } else if (umpireSignal == 7) {
                GameCanvas.drawText("LEGBYES", 5, 14, graphics, 1, 1);
            }
        } else {
            graphics.setColor(0, 0, 0);
            graphics.fillRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
            graphics.setColor(255, 250, 0);
            graphics.drawRect(screenWidth / 2 - 15, screenHeight / 2 - 9, 30, 14);
            if (umpireSignal == 1) {
                GameCanvas.drawText("OUT", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 2) {
                GameCanvas.drawText("FOUR", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 3) {
                GameCanvas.drawText("SIX", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 4) {
                GameCanvas.drawText("WIDE", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 5) {
                GameCanvas.drawText("NO", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 6) {
                GameCanvas.drawText("BYES", 7, screenHeight / 2 - 3, graphics, 1, 1);
            } else if (umpireSignal == 7) {
                GameCanvas.drawText("LEGBYES", 7, screenHeight / 2 - 3, graphics, 1, 1);
            }
        }
    }

    /**
     * Credits batterIndex with runsThisBall, one ball faced and a four or six when that is the
     * total, and marks the over as scoring, then hands the ball to recordBall. The outfield scenes
     * call it to close a ball. Exceptions end the method quietly.
     */
    public void finishBall() {
        try {
            // notable balls are replayed once before being recorded
            if ((hitResult == 4 && deliveryType != 10 || hitResult == 5 || hitResult == 6 || ballOutcome == 1) && GameCanvas.replayMode == 1 && GameCanvas.replaying == 0) {
                // A replay is taken for hitResult 4 (except deliveryType 10), hitResults 5 and 6,
                // and bowled balls, when replays are on and this is the live pass. The method then
                // returns without recording, and the replay's own call records the ball.
                GameCanvas.replaying = 1;
                prepareDelivery();
                return;
            }
            // From here the ball counts, so the replay flag is cleared before recording.
            GameCanvas.replaying = 0;
            // A wide (signal 4) adds nothing to the batter. A no-ball (signal 5) gives no runs;
            // recordBall counts its ball faced.
            if (umpireSignal != 4 && umpireSignal != 5) {
                try {
                    // A sentinel index of 15 falls outside the array, and the catch leaves the
                    // figures unchanged.
                    batterStats[batterIndex][0] += runsThisBall;
                    batterStats[batterIndex][1]++;
                    if (runsThisBall == 6) {
                        batterStats[batterIndex][3]++;
                    } else if (runsThisBall == 4) {
                        batterStats[batterIndex][2]++;
                    }
                } catch (Exception e) {
                }
                if (runsThisBall > 0) {
                    overHasNoRuns = 0;
                }
            }
            recordBall();
        } catch (Exception e) {
        }
    }

    /**
     * Adds the ball to the over. A wide or no-ball gives one extra run and does not count toward
     * the six; any other ball advances ballsInOver. Then it checks for the end of the match and
     * sets up the next delivery or the replay. hitResult is cleared last.
     */
    public void recordBall() {
        if (extraKind == 1) {
            wideCount++;
            extras++;
            runsScored++;
            // Example list after a dot, a two and a wide: This over : 0 2 wd0.
            overText.append(" wd" + runsThisBall);
        } else if (extraKind == 2) {
            noBallCount++;
            try {
                batterStats[batterIndex][1]++;
            } catch (Exception e) {
            }
            extras++;
            runsScored++;
            overText.append(" nb" + runsThisBall);
        } else {
            ballsInOver++;
            if (ballOutcome == 0) {
                overText.append(" " + runsThisBall);
            } else {
                overText.append(" W");
            }
        }
        // On the sixth legal ball the over closes: the count rolls over, a maiden is counted when
        // no run came off the bat, and the list restarts from its heading.
        if (ballsInOver == 6) {
            ballsInOver = 0;
            oversBowled++;
            if (overHasNoRuns == 1) {
                maidenCount++;
            }
            overHasNoRuns = 1;
            overEnded = true;
            overText.delete(0, overText.length());
            overText.append("This over :");
        }
        // The match check runs before the next screen is chosen, so the guard below sees any end
        // screen it set.
        checkMatchEnd();
        if (GameCanvas.screen != 2101 && GameCanvas.screen != 2102 && GameCanvas.screen != 2103 && GameCanvas.screen != 1225) {
            if (GameCanvas.replayMode == 1 && GameCanvas.replaying == 1) {
                prepareDelivery();
            } else {
                // Back to screen 4 for the next ball, with keeper and batter in stance and the
                // ticker naming the batter to face.
                GameCanvas.replaying = 0;
                GameCanvas.screen = 4;
                GameCanvas.stateFrame = 0;
                keeperPose = 1;
                animFrame = 0;
                keeperX = GameCanvas.screenWidth / 2 + 12;
                messageText.delete(0, messageText.length());
                try {
                    messageText.append("Sachin to " + playerNames[batterIndex]);
                } catch (Exception e) {
                }
                messageX = 2;
                messageFrame = 0;
            }
        }
        hitResult = 0;
    }

    /**
     * Gauge of 12 shaded arcs with three outline arcs and a needle whose tip moves sideways by
     * bowlerSpread. (2 - battingEnd) * 75 puts it at x 80 for end 1 and x 5 for end 2. The needle
     * is four one-pixel lines drawn side by side.
     */
    public void paintPowerMeter(Graphics graphics) {
        for (int ring = 0; ring < 12; ring++) {
            graphics.setColor(255 - ring * 10, 255 - ring * 5, 255 - ring * 10);
            graphics.drawArc(5 + (2 - battingEnd) * 75 + ring, screenHeight - 34 + ring, 40 - ring * 2, 40 - ring, 20 - ring, 140 + ring * 2);
        }
        graphics.setColor(0, 51, 255);
        graphics.drawArc(5 + (2 - battingEnd) * 75, screenHeight - 31, 40, 40, 40, 100);
        graphics.setColor(125, 158, 251);
        graphics.drawArc(5 + (2 - battingEnd) * 75, screenHeight - 30, 40, 40, 40, 100);
        graphics.setColor(0, 102, 204);
        graphics.drawArc(5 + (2 - battingEnd) * 75, screenHeight - 29, 40, 40, 40, 100);
        graphics.setColor(0, 183, 60);
        graphics.fillArc(5 + (2 - battingEnd) * 75, screenHeight - 13, 16, 7, 0, 180);
        graphics.fillArc(5 + (2 - battingEnd) * 75 + 24, screenHeight - 13, 16, 7, 0, 180);
        graphics.setColor(0, 51, 255);
        graphics.fillArc(23 + (2 - battingEnd) * 75, screenHeight - 11, 4, 4, 0, 360);
        graphics.setColor(125, 158, 251);
        graphics.setColor(250, 0, 0);
        graphics.drawLine(26 + (2 - battingEnd) * 75, screenHeight - 12, 25 + (2 - battingEnd) * 75 + bowlerSpread, screenHeight - 25);
        graphics.drawLine(23 + (2 - battingEnd) * 75, screenHeight - 12, 25 + (2 - battingEnd) * 75 + bowlerSpread, screenHeight - 25);
        graphics.setColor(0, 102, 204);
        graphics.setColor(250, 0, 0);
        graphics.drawLine(25 + (2 - battingEnd) * 75, screenHeight - 12, 25 + (2 - battingEnd) * 75 + bowlerSpread, screenHeight - 25);
        graphics.drawLine(24 + (2 - battingEnd) * 75, screenHeight - 12, 25 + (2 - battingEnd) * 75 + bowlerSpread, screenHeight - 25);
    }

    /**
     * Restarts a delivery from saved state, as for a replay. The bowler returns to runUpStartX and
     * the ball to startX, startY, with the same catchFrame, so the ball follows the same path.
     */
    public void prepareDelivery() {
        // Example: shotPower 64 gives 8, and with batterTopY + batterHeight - ballY = 30 the
        // speed is 8 - (30 / 7) / 2 = 6.
        ballSpeed = (byte) (shotPower / 8 - (batterTopY + batterHeight - ballY) / (15 - shotPower / 8) / 2);
        pitchOffset = -60;
        // The pitch starts 60 pixels up, and except after a ball past the keeper one ballSpeed / 2
        // step is taken at once.
        if (deliveryType != 10) {
            pitchOffset = pitchOffset <= -2 ? pitchOffset + ballSpeed / 2 : pitchOffset;
        }
        // After a bowled ball the result is cleared, so the replay plays no stroke.
        if (ballOutcome == 1) {
            hitResult = 0;
            savedHitResult = 0;
        }
        keeperPose = 1;
        runnerProgress = 0;
        runsThisBall = 0;
        lastBatter = batterIndex;
        ballOutcome = 0;
        keeperX = screenWidth / 2 + 12;
        animFrame = 0;
        deliveryDone = false;
        frameCounter = 0;
        ballStruck = false;
        deliveryType = 0;
        runOutShown = false;
        // Lets paintField scroll the pitch down from -60 again.
        ballBouncing = true;
        deliveryActive = 1;
        umpireSignal = 0;
        // Goes straight to screen 8, so startDelivery's 20-frame lead-in is not repeated and the
        // run-up clock restarts at 0.
        GameCanvas.screen = 8;
        try {
            if (bowlerImage == null) {
                bowlerImage = Image.createImage("/bowler.png");
            }
        } catch (Exception e) {
        }
        ballDrift = 0;
        frameCounter = 0;
        ballFrame = 0;
        ballPosX = startX;
        ballPosY = startY;
        bowlerPose = 1;
        savedCatchFrame = catchFrame;
        bowlerX = runUpStartX;
        // Same rule as in startDelivery: with no sideways step the bowler lines up with the
        // cursor.
        if (deliveryDirection == 0) {
            bowlerX = ballX;
        }
        catchFrame = savedCatchFrame;
    }
}
