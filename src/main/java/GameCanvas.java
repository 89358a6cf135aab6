/*
 * Runs the front end of a cricket bowling game on a full-screen canvas. A background thread
 * repaints every 80 ms; paint() draws whichever screen the static screen code names, and
 * keyPressed() moves between screens and sets up each delivery. Match play is handed to the
 * BattingAnimator held in game, and this class reads, resets and sometimes reaches straight into
 * its static fields between screens. game exists only after a difficulty is first chosen, so no
 * gameplay screen can come before that. Settings, match results, career batting stats and a
 * trial/unlock record persist in separate record stores; each is read whole and rewritten whole.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * One canvas serves every screen, and as the Runnable it also runs the repaint loop.
 */
public class GameCanvas extends FullCanvas implements Runnable {

    /**
     * Null until the first EASY/MEDIUM/HARD choice on screen 1200; every gameplay, result and
     * scoreboard screen dereferences it.
     */
    public BattingAnimator game;

    public boolean fillBackground = true;

    private Thread gameThread;
    public static Cricket midlet;
    public static SoundPlayer tonePlayer;
    /**
     * Shared generator; callers take (nextInt() >>> 1) % n, where the shift clears the sign bit so
     * the remainder falls in 0..n-1.
     */
    public static Random random = new Random();
    /**
     * Screen 2 moves on to the target screen only when counter equals threshold; this class never
     * changes counter.
     */
    public static byte counter = 0;
    public static byte threshold = 4;
    /**
     * Splash step count: 0 to 19 draws the progress bar, 20 runs the one-time start step, and 21
     * or more shows the title.
     */
    public byte splashProgress = 0;
    public static boolean soundOn;
    /**
     * 1 when replays are switched on in settings, 0 otherwise; stored in the "replay" record
     * store.
     */
    public static byte replayMode;
    /**
     * 1 while a replay is running; with replayMode also 1, the right soft key cannot open the
     * menu, and the replay setting cannot change while this is nonzero.
     */
    public static byte replaying;
    public static int stateFrame;
    public static int savedScreen;
    /**
     * Chosen difficulty, 1 to 3, copied from menuIndex on screen 1200.
     */
    public static byte level;
    public String[] helpLines;

    /**
     * Match tally, 3 by 3: the statistics screen uses the first index as the EASY/MEDIUM/HARD
     * column and the second as the WIN/LOSE/TIE row.
     */
    public static byte[][] matchResults = new byte[3][3];

    /**
     * Current screen code read by paint() and keyPressed(): 0 splash, 1 to 10 and 55 to 56 in
     * play, 601 to 607 animations, 1000 to 1700 menus, 1901 and 1902 scoreboards, 2101 to 2103
     * match results.
     */
    public static int screen = 0;
    /**
     * 1-based highlighted item of the menu on show; the draw methods read menuItems[menuIndex -
     * 1].
     */
    public static byte menuIndex;

    public static Image titleImage;
    public static Image logoImage;
    public static Image airtelImage;
    public static Image smallFont;
    public static Image smallFontBlack;

    public static Image ballImage;
    public static Image igImage;

    /**
     * Captured once in the constructor. Several drawings use fixed coordinates laid out for a
     * 128-pixel-wide screen, such as overlay text centred at x 64.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static byte initialDelay;
    /**
     * Random over count from 4 to 18, picked once when the splash ends; chosenOvers keeps the same
     * value.
     */
    public static byte overs;
    public static byte chosenOvers;

    public Font menuFont;

    /**
     * Stored settings and the results summary are read before the images, and the repaint thread
     * starts last, so the first frame sees all of them set. All images load in one try block: if
     * one fails, it and every image listed after it stay null.
     */
    public GameCanvas(Cricket midlet) {
        GameCanvas.midlet = midlet;
        GameCanvas.screenWidth = getWidth();
        GameCanvas.screenHeight = getHeight();
        this.menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        loadSoundSetting();
        loadReplaySetting();
        loadSummary();

        this.replaying = 0;
        tonePlayer = new SoundPlayer();

        try {
            // Load the images
            logoImage = Image.createImage("/iglogo.png");
            airtelImage = Image.createImage("/airtellive.png");
            titleImage = Image.createImage("/title1.png");
            ballImage = Image.createImage("/ball1.png");
            smallFont = Image.createImage("/smallfont.png");
            smallFontBlack = Image.createImage("/smallfontblack.png");
            igImage = Image.createImage("/ig.png");
        } catch (Exception e) {
        }
        // The menu cursor starts on the first item and the first frame shows the splash.
        menuIndex = 1;
        GameCanvas.screen = 0;
        // Device platform string, sent to the licence server as the phone parameter in
        // checkServer().
        platform = System.getProperty("microedition.platform");

        // 45 bytes: a leading byte always written as 0, then the slots reached through
        // setRecordByte and getRecordByte.
        recordBuffer = new byte[45];
        this.gameThread = new Thread(this);
        this.gameThread.start();

    }

    /**
     * Endless repaint loop with an 80 ms sleep, so at most about 12 frames a second. Animation
     * advances inside paint(), so counters stepped there, such as splashProgress, scrollX and the
     * umpire frame count, count these ticks. System.gc() runs on every tick.
     */
    public final void run() {
        while (true) {
            repaint();
            System.gc();
            try {
                Thread.sleep(80);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Height and stage of the bouncing ball on the title screen; ballPhase goes from 0 to 5.
     */
    public byte ballY=0;
    public byte ballPhase=0;

    /**
     * Draws one frame of the current screen and also advances screen-driven state, so a screen
     * change made here shows from the next tick. DeviceControl.setLights(0, 100) sets the display
     * light to full on every frame.
     */
    public void paint(Graphics g) {

        // Switch state
        DeviceControl.setLights(0, 100);
        switch (screen) {
            case 0://splash screen
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                // The bar grows by (screenWidth - 48) / 20 pixels per frame; on a 128-wide screen
                // that is 80 / 20 = 4 px, so 20 frames fill it.
                if (splashProgress < 20 && logoImage != null) {
                    //draw logo and progress bar
                    g.drawImage(logoImage, screenWidth / 2 - logoImage.getWidth() / 2, screenHeight / 2 - logoImage.getHeight() / 2 - 30, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(airtelImage, screenWidth / 2 - airtelImage.getWidth() / 2, screenHeight / 2 - airtelImage.getHeight() / 2 + 10, Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 30, 30);
                    g.fillRect(24, screenHeight - 30, ((screenWidth - 48) / 20) * splashProgress, 5);
                    g.setColor(190, 190, 190);
                    g.drawRect(24, screenHeight - 30, screenWidth - 48, 5);
                    splashProgress++;
                    // On the last step the bar is filled to its full width, covering pixels lost
                    // to the integer step: width 130 gives 4 px steps, which reach only 80 of its
                    // 82 px.
                    if (splashProgress == 20) {
                        g.setColor(255, 30, 30);
                        g.fillRect(24, screenHeight - 30, screenWidth - 48, 5);
                        g.setColor(190, 190, 190);
                        g.drawRect(24, screenHeight - 30, screenWidth - 48, 5);
                    }
                } else if (splashProgress == 20) {
                    initialDelay = -2;
                    // The shifted value is non-negative, % 15 gives 0 to 14, and adding 4 makes 4
                    // to 18 overs.
                    chosenOvers = (byte) ((random.nextInt() >>> 1) % 15 + 4);
                    overs = chosenOvers;
                    try {
                        // Title music plays only when sound is on; any player error is swallowed
                        // so the title still appears.
                        if (soundOn) {
                            tonePlayer.loadTone("024a3a658dbdd5b9d191bdddb82002112ecb6a26849a41340001144d8934c00819341c4184000149a0e30c309b0e30020aa22849a4164000154458934c2c800819c41841340000ce30c309a000");
                            tonePlayer.sound.setGain(255);
                            tonePlayer.play(1);
                        }
                    } catch (Exception e) {
                    }
                    splashProgress = 21;
                }

                if (splashProgress > 20 && titleImage != null) {
                    //title screen with a bouncing ball
                    if (ballY < 128 && ballPhase == 0) {
                        ballY = (byte) (ballY + 20);
                    }

                    if (ballY + ballImage.getHeight() > 130 && ballPhase == 0) {
                        ballY = 50;
                        ballPhase = 1;
                    }
                    if (ballY == 50 && ballPhase == 1) {
                        ballY = 127;
                        ballPhase = 2;
                    }
                    if (ballY == 127 && ballPhase == 2) {
                        ballY = 70;
                        ballPhase = 3;
                    }
                    if (ballY == 70 && ballPhase == 3) {
                        ballY = 110;
                        ballPhase = 4;
                    }
                    if (ballY == 110 && ballPhase == 4) {
                        ballY = 95;
                        ballPhase = 5;
                    }

                    g.drawImage(titleImage, screenWidth / 2 - titleImage.getWidth() / 2, screenHeight / 2 - titleImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(igImage, screenWidth-igImage.getWidth() , 0, Graphics.TOP | Graphics.LEFT);

                    // The ball is drawn 39 px in from the right edge at its current bounce height.
                    g.drawImage(ballImage, screenWidth - 39, ballY, Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 255, 255);
                    g.drawString("Select", 2, screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                }
                break;

            // Shows the batsmen intro until BattingAnimator.frameCounter passes 60, then drops the
            // intro image and opens the over start screen with the banner underline reset.
            case 1://batsmen stats screen
                game.paintBatsmenIntro(g);
                if (BattingAnimator.frameCounter > 60) {
                    game.batsmanImage = null;
                    BattingAnimator.frameCounter = 0;
                    screen = 4;
                    scrollX = 0;
                }
                break;

            case 2://difficulty selection
                drawDifficultyMenu(g);
                // Screen 2 waits on the difficulty picture until counter equals threshold, then
                // resets the match and shows the target.
                if (counter == threshold) {
                    game.resetMatch();
                    screen = 3;
                }
                break;

            case 3://target screen
                drawTargetScreen(g);
                break;
            case 10://end of over screen
                drawOverEnd(g);
                break;
            case 4://over start screen
                // A finished over goes to the end-of-over summary (screen 10) and skips the over
                // start.
                if (game.overEnded) {
                    screen = 10;
                    break;
                }
                // Resets the view to its over-start framing and puts the batter's left edge two
                // thirds of a batter width left of centre; with batterWidth 30 that is 20 px left
                // of centre.
                game.pitchOffset = -40;
                game.offsetX = 0;
                game.offsetY = 0;
                game.deliveryType = 0;
                game.batterLeftX = screenWidth / 2 - (game.batterWidth / 3 * 2);
                game.extraKind = 0;
                game.paintField(g);

                // Semi-transparent orange band behind the prompt; the colour is ARGB, so the 0xaa
                // alpha lets the field show through.
                int xPoints[] = {10, screenWidth - 10, screenWidth - 10, 10};
                int yPoints[] = {screenHeight / 2 - 29, screenHeight / 2 - 29, screenHeight / 2 + 4, screenHeight / 2 + 4};
                DirectUtils.getDirectGraphics(g).fillPolygon(xPoints, 0, yPoints, 0, 4, 0xaaff9900);
                // The red underline grows 10 px per frame and stops at the band width, screenWidth
                // - 20.
                scrollX += 10;
                if (scrollX >= screenWidth - 20) {
                    scrollX = screenWidth - 20;
                }
                g.setColor(189, 1, 0);
                g.drawLine(10, screenHeight / 2 - 29, 10 + scrollX, screenHeight / 2 - 29);

                g.setColor(189, 1, 0);
                g.drawLine(10, screenHeight / 2 - 30, 10 + scrollX, screenHeight / 2 - 30);

                // With align 1, drawText centres each line, so the x of 10 has no effect.
                drawText("Press Key * To Change", 10, screenHeight / 2 - 25, g, 1, 0);
                drawText("Bowling Side", 10, screenHeight / 2 - 15, g, 1, 0);
                drawText("Press any key to Continue", 10, screenHeight / 2 - 5, g, 1, 0);
                break;
            // Screen 5 waits for key 5 while the aim cursor moves over the batter.
            case 5://before delivery screen
                game.pitchOffset = -2;
                game.ballOutcome = 0;
                game.moveAimCursor();
                game.paintField(g);
                break;
            case 6:// bowling running
                game.startDelivery(g);
                break;
            case 8://bowler catch screen
                game.paintField(g);
                break;
            case 9:// begin of over, fielder moving.
                game.updateKeeperX();
                game.paintField(g);
                break;
            // Once the out animation passes 60 frames, the match-end check runs; a savedFrame
            // above 2000 is a result screen code and replaces the screen. Unless a result screen
            // or 1225 was chosen, play resumes at the over start with replay cleared and the
            // keeper 12 px right of centre.
            case 55://after a wicket
                game.paintBatterOut(g);
                if (BattingAnimator.frameCounter > 60) {
                    game.batsmanImage = null;
                    game.checkMatchEnd();
                    if (game.savedFrame > 2000) {
                        screen = game.savedFrame;
                    }
                    if (screen != 2101 && screen != 2102 && screen != 2103 && screen != 1225) {
                        replaying = 0;
                        screen = 4;
                        scrollX = 0;
                        game.animFrame = 0;
                        game.keeperPose = 1;
                        BattingAnimator.keeperX = screenWidth / 2 + 12;

                        // The ticker text is rebuilt for the incoming batter; if the name lookup
                        // throws, the ticker is left empty.
                        game.messageText.delete(0, game.messageText.length());
                        try {
                            game.messageText.append("Sachin to " + game.playerNames[game.batterIndex]);
                        } catch (Exception e) {
                        }
                        game.messageX = 2;
                        game.messageFrame = 0;
                    }
                }
                break;

            // The umpire shows for 30 frames. Then an umpireSignal of 1 records a wicket and
            // brings in the next batter; any other signal goes straight to the match-end check.
            case 56://umpire signal
                game.frameCounter++;
                game.paintUmpire(g);
                if (game.frameCounter > 30) {
                    if (screen != 2101 && screen != 2102 && screen != 2103 && game.umpireSignal == 1) {
                        game.wicketsLost++;
                        BattingAnimator.frameCounter = 0;
                        BattingAnimator.nextBatter = BattingAnimator.batterIndex;
                        // While both crease indexes are below maxWickets, the new batter is one
                        // past the higher of the two and takes the dismissed batter's end: with
                        // striker 3 and non-striker 1, batter 4 replaces whichever one was out.
                        if (game.strikerIndex < game.maxWickets && game.nonStrikerIndex < game.maxWickets) {
                            if (BattingAnimator.strikerIndex == BattingAnimator.batterIndex) {
                                game.batterIndex = BattingAnimator.strikerIndex > BattingAnimator.nonStrikerIndex ? (byte) (BattingAnimator.strikerIndex + 1) : (byte) (BattingAnimator.nonStrikerIndex + 1);
                                BattingAnimator.strikerIndex = BattingAnimator.batterIndex;
                            } else {
                                game.batterIndex = BattingAnimator.strikerIndex > BattingAnimator.nonStrikerIndex ? (byte) (BattingAnimator.strikerIndex + 1) : (byte) (BattingAnimator.nonStrikerIndex + 1);
                                BattingAnimator.nonStrikerIndex = BattingAnimator.batterIndex;
                            }
                        } else {
                            // With no batter left, the end of the batter who was out is set to 15
                            // and no one comes in.
                            if (BattingAnimator.strikerIndex == BattingAnimator.batterIndex) {
                                BattingAnimator.strikerIndex = 15;
                            } else {
                                BattingAnimator.nonStrikerIndex = 15;
                            }
                        }
                        // At this point batterIndex is the incoming batter, or is unchanged when
                        // none was left; either way the scoreboard and endMatch() count it as
                        // having batted.
                        BattingAnimator.hasBatted[BattingAnimator.batterIndex] = 1;

                        // A bowled outcome (ballOutcome 1) sets the ticker text, except when the
                        // over has ended and the wickets are used up.
                        if ((!game.overEnded || game.wicketsLost < game.maxWickets) && game.ballOutcome == 1) {
                            BattingAnimator.messageText.delete(0, game.messageText.length());
                            BattingAnimator.messageText.append("BOWLED OUT");
                        }

                        BattingAnimator.pendingRuns = 0;
                        BattingAnimator.frameCounter = 0;
                        // The wicket then plays out on screen 55 with a fresh frame count.
                        screen = 55;
                        break;
                    }
                    game.checkMatchEnd();
                    if (game.savedFrame > 2000) {
                        screen = game.savedFrame;
                    }
                    if (screen != 2101 && screen != 2102 && screen != 2103 && screen != 1225) {
                        // With replays on and one in progress, prepareDelivery() takes over and
                        // play does not return to the over start.
                        if (replayMode == 1 && replaying == 1) {
                            game.prepareDelivery();
                        } else {
                            replaying = 0;
                            screen = 4;
                            scrollX = 0;
                            game.animFrame = 0;
                            game.keeperPose = 1;
                            BattingAnimator.keeperX = screenWidth / 2 + 12;
                            BattingAnimator.frameCounter = 0;

                            game.messageText.delete(0, game.messageText.length());
                            try {
                                game.messageText.append("Sachin to " + game.playerNames[game.batterIndex]);
                            } catch (Exception e) {
                            }
                            game.messageX = 2;
                            game.messageFrame = 0;
                        }
                    }
                }
                break;

            // From trialCount 2 on, the main and new game menus are replaced by the full-version
            // offer, and the early return skips the normal menu. The overlay has three states: the
            // offer, a retry message after a failed check, and a connecting message while
            // checkServer() runs.
            case 1000://main menu
                if (trialCount >= 2) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setClip(0, 0, 500, 500);
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, 300, 300);
                    g.setColor(255, 255, 255);
                    if (downloadStarted == false) {
                        g.drawString("Would you like to", 64, 20, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("download the unlimited", 64, 40, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("version of the game?", 64, 60, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Download (Rs.50)", 64, 82, Graphics.HCENTER | Graphics.TOP);
                        g.drawString(" Yes", 3, 116, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Exit", 107, 116, Graphics.TOP | Graphics.LEFT);
                    } else if (connected == false) {
                        g.drawString("Temporary network", 64, 30, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Problem. Please try", 64, 45, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("connecting again", 64, 60, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Retry", 5, 118, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Exit", 107, 118, Graphics.TOP | Graphics.LEFT);
                    } else if (connected == true) {
                        g.drawString("Connecting......", 64, 55, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("please wait.", 62, 70, Graphics.HCENTER | Graphics.TOP);
                    }
                    return;
                }
                drawMainMenu(g);

                break;
            case 1001://new game menu
                // Same trial overlay as the main menu.
                if (trialCount >= 2) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setClip(0, 0, 500, 500);
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, 300, 300);
                    g.setColor(255, 255, 255);
                    if (downloadStarted == false) {
                        g.drawString("Would you like to", 64, 20, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("download the unlimited", 64, 40, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("version of the game?", 64, 60, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Download (Rs.50)", 64, 82, Graphics.HCENTER | Graphics.TOP);
                        g.drawString(" Yes", 3, 116, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Exit", 107, 116, Graphics.TOP | Graphics.LEFT);
                    } else if (connected == false) {
                        g.drawString("Temporary network", 64, 30, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Problem. Please try", 64, 45, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("connecting again", 64, 60, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Retry", 5, 118, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Exit", 107, 118, Graphics.TOP | Graphics.LEFT);
                    } else if (connected == true) {
                        g.drawString("Connecting......", 64, 55, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("please wait.", 62, 70, Graphics.HCENTER | Graphics.TOP);
                    }
                    return;
                }
                drawNewGameMenu(g);
                break;
            case 1200://difficulty menu
                drawDifficultyMenu(g);
                break;

            case 1300://help screen
                drawHelp(g);
                break;

            case 1400://settings screen
                drawSettings(g);
                break;

            case 1410://reset confirm screen
                drawResetConfirm(g);
                break;

            case 1500://statistics screen
                drawStatistics(g);
                break;

            case 1600://about screen
                drawAbout(g);
                break;

            case 1700://quit confirm screen
                drawQuitConfirm(g);
                break;

            case 1901://batting scoreboard
                drawBatting(g);
                break;

            case 1902://bowling scoreboard
                drawBowling(g);
                break;

            // The 600-range screens are animation phases drawn entirely by game.
            case 601://batsman pose
                game.paintBatsman(g);
                break;

            case 602:
                game.paintFielding(g);
                break;

            case 604:
                game.paintFour(g);
                break;

            case 606:
                game.paintSix(g);
                break;

            case 607:
                game.paintCatch(g);
                break;

            // When inningsStats is set, the result screens finish the out animation for 20 frames,
            // drop the batsman image and then show the result; keyPressed takes key 5 only after
            // that point.
            case 2101://winning screen
                if (game.inningsStats) {
                    if (game.frameCounter <= 20) {
                        game.paintBatterOut(g);
                    } else {
                        game.batsmanImage = null;

                        drawWin(g);
                    }
                } else {
                    drawWin(g);
                }
                break;

            case 2102://tie screen
                if (game.inningsStats) {
                    if (game.frameCounter <= 20) {
                        game.paintBatterOut(g);
                    } else {
                        game.batsmanImage = null;
                        drawTie(g);
                    }
                } else {
                    drawTie(g);
                }
                break;

            case 2103://losing screen
                if (game.inningsStats) {
                    if (game.frameCounter <= 20) {
                        game.paintBatterOut(g);
                    } else {
                        game.batsmanImage = null;
                        drawLose(g);
                    }
                } else {
                    drawLose(g);
                }
                break;
        }
    }

    // saves and loads game play information
    private static byte[] recordBuffer;
    /**
     * The licence-check connection and stream are fields so that the finally block in
     * checkServer() can close whichever of them was opened.
     */
    public ContentConnection connection;
    public DataInputStream inputStream;
    /**
     * Last licence server reply; its starting value never matches the unlock reply.
     */
    public String serverReply = "ABC";
    public static String platform;

    /**
     * Slot i is stored at recordBuffer[i + 1], because byte 0 of the record is written separately
     * as 0; negative indexes and indexes over 44 return without writing.
     */
    public static final void setRecordByte(int index, byte value) {
        if (index < 0 || index > 44) {
            return;
        }
        recordBuffer[1 + index] = value;
    }

    /**
     * Reads slot i from recordBuffer[i + 1]; negative indexes and indexes over 44 give 0.
     */
    public static final byte getRecordByte(int index) {
        if (index < 0 || index > 44) {
            return (byte) 0;
        }
        return recordBuffer[1 + index];
    }
    /**
     * Handle to the "Car" store, which holds the single 45-byte progress record.
     */
    private static RecordStore recordStore;
    /**
     * At 2 or more, the offer overlay takes over the menus and all key input.
     */
    public static byte trialCount = 0;
    /**
     * Becomes 1 when checkServer() gets the unlock reply; the quit screen then exits at once.
     */
    public static byte unlocked = 0;
    /**
     * Set when the offer is accepted; the overlay then shows the retry or connecting text instead
     * of the offer.
     */
    public static boolean downloadStarted = false;//code for client server connection

    /**
     * Reads record 1 of the "Car" store into recordBuffer and takes the trial count and unlock
     * flag from slots 0 and 1. A missing record, a failed read or a record of any length but 45
     * leaves both values as they were.
     */
    public static final void loadSave() {
        char[] data = new char[4];
        try {
            recordStore = RecordStore.openRecordStore("Car", true);
        } catch (RecordStoreException e) {
        }
        int t = 0;
        try {
            t = recordStore.getRecord(1, recordBuffer, 0);
        } catch (RecordStoreException e) {
        }
        if (t == 45) {
            trialCount = getRecordByte(0);
            unlocked = getRecordByte(1);
        }
    }
    /**
     * Set true at the start of each check, so the overlay shows the connecting text; a failed or
     * non-matching reply sets it false, which switches the overlay to the retry text.
     */
    public static boolean connected = true;//code for client server connection

    /**
     * Blocks on the network in the calling thread, which is the key event thread when keyPressed()
     * calls it; repaint() and serviceRepaints() push the connecting message to the screen first.
     * The URL is the Licence-Server-URL application property plus a fixed path carrying the game
     * name and platform.
     */
    private void checkServer() {
        connected = true;
        repaint();
        serviceRepaints();
        String url = new String(midlet.getAppProperty("Licence-Server-URL") + "/ota/fullgame.jsp?game=SachinSpin&phone=" + platform);
        int ch;
        try {
            connection = (ContentConnection) Connector.open(url, Connector.READ, true);
            inputStream = connection.openDataInputStream();
            StringBuffer stringbuffer = new StringBuffer(10);

            // The reply is read to end of stream one byte at a time, each byte becoming one char.
            while ((ch = inputStream.read()) != -1) {
                stringbuffer.append((char) ch);
            }

            serverReply = stringbuffer.toString();
            // Only a reply equal to HELLO after trimming whitespace unlocks the game; it clears
            // the trial count and saves at once.
            if (connected == true && serverReply.trim().compareTo("HELLO") == 0) {
                connected = true;
                trialCount = 0;
                unlocked = 1;
                saveProgress();

            } else {
                connected = false;
            }

            System.out.println(" Read data " + serverReply);
        } catch (Exception e) {
            connected = false;
        } finally {
            // Both handles are closed whatever happened; a failure while closing is only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
                System.out.println("Closing Exception " + e);
            }
        }
    }

    /**
     * Rewrites the progress record by deleting and recreating the "Car" store; if the delete
     * fails, record 1 is overwritten in place.
     */
    public static final void saveProgress() {
        try {
            recordStore = RecordStore.openRecordStore("Car", true);
        } catch (RecordStoreException e) {
        }


        setRecordByte(0, trialCount);
        setRecordByte(1, unlocked);

        // Byte 0 of the record is always stored as 0.
        recordBuffer[0] = 0;
        {
            // close every open handle of the store before deleting it
            boolean closed = false;
            // A store opened several times must be closed as many times before it can be deleted.
            // Closing until the call throws releases every handle, because closing a store that is
            // not open throws RecordStoreNotOpenException, a RecordStoreException.
            while (closed == false) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException e) {
                    closed = true;
                }
            }

            boolean deleted = false;
            try {
                RecordStore.deleteRecordStore("Car");
                deleted = true;
            } catch (RecordStoreException e) {
            }
            try {
                recordStore = RecordStore.openRecordStore("Car", true);
            } catch (RecordStoreException e) {
            }
            // After a successful delete the new store is empty, so addRecord gives the record id 1
            // that loadSave() reads back.
            if (deleted == true) {
                try {
                    recordStore.addRecord(recordBuffer, 0, 45);
                } catch (RecordStoreException e) {
                }
            } else {
                try {
                    recordStore.setRecord(1, recordBuffer, 0, 45);
                } catch (RecordStoreException e) {
                }
            }
        }
    }

    /**
     * Handles input for every screen. -6 and -7 are the soft keys under the left (SELECT/Yes) and
     * right (MENU/Exit/No) labels, and -1 to -4 are up, down, left and right.
     */
    public void keyPressed(int keyCode) {

        // While the trial limit is reached, only the two soft keys act and every other key is
        // swallowed.
        if (trialCount >= 2) {
            //full version offer
            if (keyCode == -6) {//Yes Button
                downloadStarted = true;

                // checkServer() already unlocks and saves on the unlock reply; otherwise
                // trialCount rises and is saved, and the overlay switches to retry.
                checkServer();
                if (connected == true && serverReply.trim().compareTo("HELLO") == 0) {
                    trialCount = 0;
                    saveProgress();
                } else {
                    //show retry screen
                    connected = false;
                    trialCount++;
                    saveProgress();
                }
            } else if (keyCode == -7) {//Exit Button
                midlet.exitApp();
            }

            return;
        }
        // keyBusy is set on each handled press and cleared only by a key release or repeat, so a
        // second press event before that is ignored.
        if (keyBusy == 0) {
            keyBusy = 1;

            // The right soft key opens the main menu from any screen 1 to 1000 or a scoreboard,
            // unless a replay is running with replays on. Only a screen below 1000 is saved in
            // lastScreen for Continue.
            if (keyCode == -7 && ((screen <= 1000 && screen > 0) || (screen > 1900 && screen < 1999)) && (replaying == 0 || replayMode == 0)) {
                if (screen < 1000) {
                    lastScreen = screen;
                }
                menuIndex = 1;
                screen = 1000;// main menu
                return;

            }

            //# toggles the scoreboard screens
            if (keyCode == KEY_POUND && screen != 56 && screen != 0 && (screen <= 600 || screen >= 700) && (screen < 1000 || screen > 1900)) {
                game.battingImage = null;
                game.runnerImage = null;
                game.umpireImage = null;
                game.umpireLegImage = null;

                if (!(screen == 1901 || screen == 1902)) {
                    lastScreen = screen;
                }
                if (screen == 1901) {
                    screen = 1902;
                } else if (screen == 1902) {
                    screen = lastScreen;
                } else {
                    screen = 1901;
                }
                return;
            }
            switch (screen) {


                case 0:
                    // After the splash finishes, left or the left soft key leaves the title: the
                    // splash images are set to null, saved progress is loaded, the title music
                    // stops and the new game menu opens.
                    if (splashProgress >= 20) {
                        if (keyCode == -3 || keyCode == -6) {
                            titleImage = null;
                            ballImage = null;
                            logoImage = null;
                            scrollX = 0;
                            menuIndex = 1;
                            loadSave();
                            screen = 1001;
                            tonePlayer.stop();
                        }
                    }
                    break;
                // Any key skips the batsmen intro.
                case 1:
                    screen = 4;
                    scrollX = 0;
                    game.frameCounter = 0;
                    break;
                case 3://target screen
                    if (keyCode == KEY_NUM5) {
                        screen = 1;
                        game.frameCounter = 0;
                    }
                    break;
                case 10://end of over screen
                    if (keyCode == KEY_NUM5) {
                        game.overEnded = false;
                        screen = 4;
                        scrollX = 0;
                        replaying = 0;
                        game.animFrame = 0;
                        game.keeperPose = 1;

                        // The new over starts with the other batter: batterIndex becomes whichever
                        // of striker and non-striker it was not.
                        game.batterIndex = game.batterIndex == game.strikerIndex ? game.nonStrikerIndex : game.strikerIndex;

                        BattingAnimator.keeperX = screenWidth / 2 + 12;

                        game.messageText.delete(0, game.messageText.length());
                        try {
                            game.messageText.append("Sachin to " + game.playerNames[game.batterIndex]);
                        } catch (Exception e) {
                        }
                        game.messageX = 2;
                        game.messageFrame = 0;
                    }
                    break;

                case 4://1st screen of every over
                    // * switches battingEnd between 1 and 2 and does not start a delivery.
                    if (keyCode == KEY_STAR) {
                        if (game.battingEnd == 1) {
                            game.battingEnd = 2;
                        } else {
                            game.battingEnd = 1;
                        }
                        break;
                    }
                    //any other key sets up the next delivery
                    game.ballX = game.batterLeftX + (random.nextInt() >>> 1) % game.batterWidth + 1;
                    game.ballY = game.batterTopY + (random.nextInt() >>> 1) % game.batterHeight + 1;

                    game.keeperPose = 1;
                    game.pendingRuns = 0;
                    game.runnerProgress = 0;
                    game.runsThisBall = 0;

                    // Each aim step is 3, 4 or 5; the pair 4 and 4 becomes 4 and 5, so the two
                    // steps are never both 4.
                    game.aimStepY = (byte) ((random.nextInt() >>> 1) % 3 + 3);
                    game.aimStepX = (byte) ((random.nextInt() >>> 1) % 3 + 3);

                    if (game.aimStepX == 4 && game.aimStepY == 4) {
                        game.aimStepY = 5;
                    }
                    game.ballOutcome = 0;
                    game.lastBatter = game.batterIndex;
                    {
                        game.keeperX = game.screenWidth / 2 + 12;
                        game.animFrame = 0;
                        game.deliveryDone = false;
                        game.frameCounter = 0;
                        game.pitchOffset = -2;
                        game.ballStruck = false;
                        game.savedDeliveryType = 0;
                        game.savedHitResult = 0;
                        game.deliveryType = 0;
                        game.ballOutcome = 0;
                        game.inningsOver = false;
                        game.runOutShown = false;
                        game.ballBouncing = true;
                        game.ballOutcome = 0;
                        game.deliveryActive = 1;
                        game.umpireSignal = 0;
                        game.keeperOk = 1;
                        screen = 5;
                        try {
                            game.messageText.delete(0, game.messageText.length());
                            game.messageText.append("Sachin To " + game.playerNames[game.batterIndex]);
                            game.messageX = screenWidth;
                            game.messageFrame = 0;
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 5:
                    // Key 5 bowls from the aimed point: the ball's current and start positions
                    // both take the aim, the shot type is chosen, power starts at 40 and screen 6
                    // runs the delivery.
                    if (keyCode == KEY_NUM5) {
                        game.catchTime = 0;
                        game.ballFrame = 0;

                        game.ballPosX = game.ballX;
                        game.ballPosY = game.ballY;

                        game.startX = game.ballX;
                        game.startY = game.ballY;
                        game.bowlerPose = 0;
                        game.chooseShotType();
                        game.shotPower = 40;
                        screen = 6;
                        game.frameCounter = 0;

                        game.overEnded = false;
                    }
                    break;
                case 8:
                    // On the catch screen, left/4 and right/6 move bowlerSpread one step within
                    // -6..6, only after 8 frames and never during a replay.
                    if (replaying == 0) {
                        if (keyCode == -3 || keyCode == KEY_NUM4) {
                            if (game.frameCounter > 8) {
                                if (game.bowlerSpread > -6) {
                                    game.bowlerSpread--;
                                }
                            }
                        }////////////right side
                        if (keyCode == -4 || keyCode == KEY_NUM6) {
                            if (game.frameCounter > 8) {
                                if (game.bowlerSpread < 6) {
                                    game.bowlerSpread++;
                                }
                            }
                        }
                    }
                    break;

                case 1000://main menu
                    // Up and down wrap around the seven items.
                    if (keyCode == -1) {
                        if (menuIndex < 2) {
                            scrollX = 0;
                            menuIndex = 7;
                        } else {
                            scrollX = 0;
                            menuIndex--;
                        }
                    } else if (keyCode == -2) {
                        if (menuIndex > 6) {
                            scrollX = 0;
                            menuIndex = 1;
                        } else {
                            scrollX = 0;
                            menuIndex++;
                        }
                    } else if (keyCode == -6) {
                        if (menuIndex == 1) {//Continue

                            screen = lastScreen;
                        } else {
                            returnScreen = screen;
                            screen = 1000 + (menuIndex) * 100;
                            menuIndex = 1;
                            // Help and About text are loaded from resources when their screen
                            // opens; statistics are reloaded from storage.
                            if (screen == 1300) {//Help
                                loadText(0);
                                cursor = 0;
                                helpScroll = 0;
                            } else if (screen == 1500) {//Statistics

                                loadSummary();

                            } else if (screen == 1600) {//About
                                loadText(1);
                            }
                        }
                    }
                    break;

                case 1001://new game menu
                    // Works like the main menu but has no Continue, so item n opens 1000 + (n + 1)
                    // * 100: item 1, NEW GAME, gives 1200.
                    if (keyCode == -1) {
                        if (menuIndex < 2) {
                            scrollX = 0;
                            menuIndex = 6;
                        } else {
                            scrollX = 0;
                            menuIndex--;
                        }
                    } else if (keyCode == -2) {
                        if (menuIndex > 5) {
                            scrollX = 0;
                            menuIndex = 1;
                        } else {
                            scrollX = 0;
                            menuIndex++;
                        }
                    } else if (keyCode == -6) {
                        returnScreen = screen;
                        screen = 1000 + (menuIndex + 1) * 100;
                        menuIndex = 1;
                        if (screen == 1300) {//Help
                            loadText(0);
                            cursor = 0;
                            helpScroll = 0;
                        } else if (screen == 1500) {//Statistics

                            loadSummary();

                        } else if (screen == 1600) {//About
                            loadText(1);
                        }
                    }
                    break;


                // Paint has no case for 1100, so nothing is drawn; any key returns to
                // returnScreen.
                case 1100://back from continue to main menu
                    screen = returnScreen;
                    break;

                case 1200://difficulty selection menu
                    // Up and down wrap around the three levels.
                    if (keyCode == -1) {
                        if (menuIndex < 2) {
                            scrollX = 0;
                            menuIndex = 3;
                        } else {
                            scrollX = 0;
                            menuIndex--;
                        }
                    } else if (keyCode == -2) {
                        if (menuIndex > 2) {
                            scrollX = 0;
                            menuIndex = 1;
                        } else {
                            scrollX = 0;
                            menuIndex++;
                        }
                    } else if (keyCode == -6) {
                        // level takes the chosen row, 1 for EASY to 3 for HARD. The first choice
                        // builds the BattingAnimator and waits on screen 2; later choices reset
                        // the existing match and go straight to the target. Career stats are
                        // reloaded either way.
                        level = menuIndex;
                        if (game == null) {
                            onStart();
                            try {
                                game = new BattingAnimator(this);
                            } catch (Exception e) {
                            }
                            screen = 2;
                        } else {
                            game.resetMatch();
                            screen = 3;
                        }
                        loadBatsmanStats();
                    } else if (keyCode == -7) {
                        screen = 1001;
                        returnScreen = screen;
                        menuIndex = 1;
                    }
                    break;


                case 1300://help screen
                    // Back returns to the menu that opened help and puts the cursor on its Help
                    // item: item 3 in the main menu, item 2 in the new game menu.
                    if (keyCode == -6) {//back
                        helpLines = null;

                        screen = returnScreen;
                        if (screen == 1000) {
                            menuIndex = 3;

                        } else {
                            menuIndex = 2;
                        }
                    } else if (keyCode == -1) {//up scroll
                        if (helpScroll > 0) {
                            helpScroll--;

                        }
                    } else if (keyCode == -2) {////down scroll
                        // Scrolling is limited to 0 to 8 rows.
                        if (helpScroll < 8) {
                            helpScroll++;

                        }
                    }
                    break;

                case 1400://settings menu
                    if (keyCode == -1) {
                        if (menuIndex < 2) {
                            scrollX = 0;
                            menuIndex = 3;
                        } else {
                            scrollX = 0;
                            menuIndex--;
                        }
                    } else if (keyCode == -2) {
                        if (menuIndex > 2) {
                            scrollX = 0;
                            menuIndex = 1;
                        } else {
                            scrollX = 0;
                            menuIndex++;
                        }
                    } else if (keyCode == -6) {

                        // Item 1 asks for confirmation; sound and replay switch at once and are
                        // saved.
                        if (menuIndex == 1) {//Reset summary
                            screen = 1410;
                        } else if (menuIndex == 2) {//Sound
                            soundOn = !soundOn;
                            saveSoundSetting();
                        } else {//Replay
                            if (replaying == 0) {
                                // replayMode flips between 0 and 1; it cannot change while a
                                // replay is running.
                                replayMode = (byte) (1 - replayMode);
                                saveReplaySetting();
                            }
                        }
                    } else if (keyCode == -7) {
                        screen = returnScreen;
                        if (screen == 1000) {
                            menuIndex = 4;

                        } else {
                            menuIndex = 3;
                        }
                    }
                    break;

                case 1410://reset confirm screen
                    // Yes clears the 3x3 results and the 11x6 career table, writes both stores and
                    // shows the statistics, which are then empty.
                    if (keyCode == -6) {//Yes
                        for (int i = 0; i < 3; i++) {
                            for (int j = 0; j < 3; j++) {
                                matchResults[i][j] = 0;
                            }
                        }
                        storeResults();


                        for (int k = 0; k < 11; k++) {
                            for (int l = 0; l < 6; l++) {
                                game.careerStats[k][l] = 0;
                            }
                        }

                        storeBatsmanStats();
                        loadSummary();
                        screen = 1500;
                    } else if (keyCode == -7) {//No
                        screen = 1400;
                        menuIndex = 1;
                    }
                    break;

                case 1500://statistics screen
                    if (keyCode == -6) {// back
                        screen = returnScreen;
                        if (screen == 1000) {
                            menuIndex = 5;

                        } else {
                            menuIndex = 4;
                        }
                    }
                    break;

                case 1600://about screen
                    if (keyCode == -6) {// back
                        screen = returnScreen;
                        if (screen == 1000) {
                            menuIndex = 6;

                        } else {
                            menuIndex = 5;
                        }
                    }
                    break;

                case 1700://quit confirm screen
                    // Unlocked copies, and trials whose trialCount is below 1, exit at once.
                    // Otherwise quitting raises trialCount, saves it and shows the new game menu,
                    // where the offer overlay appears once the count reaches 2.
                    if (keyCode == -6) {// Yes
                        System.gc();
                        if (unlocked == 0) {

                            if (trialCount < 1) {
                                midlet.exitApp();

                            } else {
                                trialCount++;
                                saveProgress();
                                screen = 1001;
                            }
                        } else {
                            midlet.exitApp();
                        }
                    } else if (keyCode == -7) {// No
                        // No returns to the menu that opened this screen with the cursor on its
                        // Exit item.
                        screen = returnScreen;
                        if (screen == 1000) {
                            menuIndex = 7;

                        } else {
                            menuIndex = 6;
                        }
                    }
                    break;

                case 2101://winning screen
                    if (keyCode == KEY_NUM5) {
                        // Key 5 is ignored until the out animation has run for more than 20
                        // frames.
                        if (!game.inningsStats || (game.inningsStats && game.frameCounter > 20)) {
                            menuIndex = 1;
                            screen = 1001;
                            scrollX = 0;
                        }
                    }
                    break;

                case 2102://tie screen
                    if (keyCode == KEY_NUM5) {
                        if (!game.inningsStats || (game.inningsStats && game.frameCounter > 20)) {
                            menuIndex = 1;
                            screen = 1001;
                            scrollX = 0;
                        }
                    }
                    break;

                case 2103://losing screen
                    if (keyCode == KEY_NUM5) {
                        if (!game.inningsStats || (game.inningsStats && game.frameCounter > 20)) {
                            menuIndex = 1;

                            scrollX = 0;
                            screen = 1001;
                            ballY = 0;
                        }
                    }
                    break;
            }
        }
        //reset scroll on menu screens
        if (screen > 1000 && screen < 1900) {
            if (keyCode == -7 || keyCode == -6) {
                scrollX = 0;
            }
        }
    }
    /**
     * Menu to return to from help, settings, statistics, about and quit; lastScreen is the in-game
     * screen that Continue and the scoreboards return to.
     */
    public int returnScreen;
    public int lastScreen;
    /**
     * 1 from a handled press until the next release or repeat.
     */
    public byte keyBusy = 0;

    public void keyRepeated(int keyCode) {
        keyBusy = 0;
    }

    public void keyReleased(int keyCode) {
        keyBusy = 0;
    }

    // draws text with the bitmap font strip: 13 glyphs per row, 4x6 pixel cells
    public static void drawText(String string, int x, int y, Graphics g, int align, int color) {
        int length = string.length();
        // Align 1 ignores x and centres by half the length in whole characters: a 20-character
        // string starts at screenWidth / 2 - 40.
        if (align == 1) {
            x = GameCanvas.screenWidth / 2 - ((length / 2) * 4);
        }
        char[] caseString = string.toCharArray();
        for (int i = 0; i < length; i++) {
            char newLetter = Character.toUpperCase(caseString[i]);
            // Characters below space draw nothing but still use their 4-pixel cell, because
            // positions come from the index.
            if (newLetter >= 32) {

                if (newLetter == '&') {
                    // The clip exposes one glyph cell, 3 by 5 pixels, or 4 wide for '&'.
                    g.setClip(x + (i * 4), y, 4, 5);
                } else {
                    g.setClip(x + (i * 4), y, 3, 5);
                }

                // The strip is shifted so the wanted glyph sits under the clip. The glyph index is
                // c - 32, its column is index % 13 and its row is index / 13; for 'A' (65) the
                // index is 33, so the strip moves 28 px left and 12 px up. Color 1 uses smallFont
                // and 0 uses smallFontBlack; a null strip draws nothing.
                if (color == 1 && smallFont != null) {
                    g.drawImage(smallFont, x + (i * 4) - ((newLetter - 32) % 13) * 4, y - 6 * ((newLetter - 32) / 13), Graphics.TOP | Graphics.LEFT);
                } else if (color == 0 && smallFontBlack != null) {

                    g.drawImage(smallFontBlack, (x + i * 4) - ((newLetter - 32) % 13) * 4, y - 6 * ((newLetter - 32) / 13), Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // The clip is reset to the full screen so later drawing is not confined to the last glyph.
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Called just before the first BattingAnimator is built; it does nothing here.
     */
    public void onStart() {
    }

    public void drawTargetScreen(Graphics g) {

        // Vertical red gradient: row i uses red 255 - (2i mod 255), so row 0 is 255, row 100 is
        // 55, and row 128 wraps back to 254.
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }
        //Menu top 'TARGET'
        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("TARGET", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Shows the match goal read from game: target runs, over limit and wicket limit.
        g.drawString("TARGET  : " + game.targetRuns, 35, 40, Graphics.LEFT | Graphics.TOP);
        g.drawString("OVERS    : " + (game.maxOvers), 35, 60, Graphics.LEFT | Graphics.TOP);
        g.drawString("WICKET  : " + (game.maxWickets), 35, 80, Graphics.LEFT | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("PRESS KEY 5", screenWidth / 2, screenHeight - 11, Graphics.HCENTER | Graphics.TOP);
    }

    public void drawWin(Graphics g) {
        // Drawn over the pitch picture from drawField().
        drawField(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0, 70, 210);
        g.drawString("CONGRATULATIONS", screenWidth / 2, 11, Graphics.HCENTER | Graphics.TOP);

        g.setColor(125, 158, 251);
        g.drawLine(0, 35, screenWidth, 35);
        g.setColor(0, 102, 204);
        g.drawLine(0, 36, screenWidth, 36);

        g.setColor(0, 70, 210);
        g.drawString("YOU WIN BY", screenWidth / 2, 50, Graphics.HCENTER | Graphics.TOP);
        // The margin shown is targetRuns - runsScored - 1: a difference of 2 reads 1 RUN, and
        // target 60 with 55 scored reads 4 RUNS.
        if (game.targetRuns - game.runsScored == 2) {
            g.drawString("1 RUN", screenWidth / 2, 65, Graphics.HCENTER | Graphics.TOP);
        } else {

            g.drawString("" + (game.targetRuns - game.runsScored - 1) + " RUNS", screenWidth / 2, 65, Graphics.HCENTER | Graphics.TOP);
        }



        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("# TO SHOW SCOREBOARD", screenWidth / 2, screenHeight - 35, Graphics.HCENTER | Graphics.TOP);


        g.setColor(0, 70, 210);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(125, 158, 251);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(0, 102, 204);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("PRESS KEY 5", screenWidth / 2, screenHeight - 11, Graphics.HCENTER | Graphics.TOP);
    }

    public void drawTie(Graphics g) {

        // Same layout as drawWin() with a tie message and white hint text.
        drawField(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0, 70, 210);
        g.drawString("CONGRATULATIONS", screenWidth / 2, 11, Graphics.HCENTER | Graphics.TOP);


        g.setColor(125, 158, 251);
        g.drawLine(0, 35, screenWidth, 35);
        g.setColor(0, 102, 204);
        g.drawLine(0, 36, screenWidth, 36);

        g.setColor(0, 70, 210);
        g.drawString("GAME TIE", screenWidth / 2, 50, Graphics.HCENTER | Graphics.TOP);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        g.drawString("# TO SHOW SCOREBOARD", screenWidth / 2, screenHeight - 35, Graphics.HCENTER | Graphics.TOP);


        g.setColor(0, 70, 210);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(125, 158, 251);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(0, 102, 204);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("PRESS KEY 5", screenWidth / 2, screenHeight - 11, Graphics.HCENTER | Graphics.TOP);
    }

    public void drawLose(Graphics g) {

        drawField(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0, 70, 210);
        g.drawString("HARD LUCK", screenWidth / 2, 11, Graphics.HCENTER | Graphics.TOP);


        g.setColor(125, 158, 251);
        g.drawLine(0, 35, screenWidth, 35);
        g.setColor(0, 102, 204);
        g.drawLine(0, 36, screenWidth, 36);
        g.setColor(0, 70, 210);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("YOU LOSE BY", screenWidth / 2, 50, Graphics.HCENTER | Graphics.TOP);
        // The margin is maxWickets - wicketsLost, in the singular when it is 1.
        if (game.wicketsLost == game.maxWickets - 1) {
            g.drawString("1 WICKET", screenWidth / 2, 65, Graphics.HCENTER | Graphics.TOP);
        } else {
            g.drawString("" + (game.maxWickets - game.wicketsLost) + " WICKETS", 65, 65, Graphics.HCENTER | Graphics.TOP);
        }


        g.setColor(255, 255, 255);
        g.drawString("# TO SHOW SCOREBOARD", screenWidth / 2, screenHeight - 35, Graphics.HCENTER | Graphics.TOP);

        g.setColor(0, 70, 210);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(125, 158, 251);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(0, 102, 204);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("PRESS KEY 5", screenWidth / 2, screenHeight - 11, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Draws a fixed 128x128 picture of the pitch with stumps at both ends, centred by the offsets
     * x and y; on a 128x128 screen both are 0.
     */
    public void drawField(Graphics g) {
        int x = (screenWidth - 128) / 2;
        int y = (screenHeight - 128) / 2;
        g.setColor(0, 183, 60);
        g.fillRect(0, 0, screenWidth, screenHeight);

        g.setColor(255, 255, 144);

        g.drawLine(58 + x, 17 + y, 58 + x, 32 + y);
        g.drawLine(61 + x, 17 + y, 61 + x, 32 + y);
        g.drawLine(64 + x, 17 + y, 64 + x, 32 + y);

        g.drawLine(59 + x, 17 + y, 65 + x, 17 + y);

        g.setColor(132, 130, 92);

        g.drawLine(59 + x, 15 + y, 59 + x, 32 + y);
        g.drawLine(62 + x, 15 + y, 62 + x, 32 + y);
        g.drawLine(65 + x, 15 + y, 65 + x, 32 + y);

        g.setColor(206, 165, 84);
        g.fillRect(33 + x, 32 + y, 59, 74);

        // Eleven slanted lines on each side widen the pitch rectangle into a trapezoid that is
        // wider at the near end.
        for (int i = 0; i < 11; i++) {
            g.drawLine(33 + x, 32 + y + i, 22 + i + x, 106 + y);
            g.drawLine(91 + x, 32 + y + i, 102 - i + x, 106 + y);
        }

        // Light crease lines at the far end (y 31 to 35) and the near end (y 98 to 104).
        g.setColor(255, 255, 206);
        g.drawLine(37 + x, 31 + y, 87 + x, 31 + y);
        g.drawLine(29 + x, 35 + y, 95 + x, 35 + y);
        g.drawLine(37 + x, 31 + y, 36 + x, 35 + y);
        g.drawLine(87 + x, 31 + y, 88 + x, 35 + y);

        g.drawLine(20 + x, 98 + y, 104 + x, 98 + y);
        g.drawLine(26 + x, 104 + y, 98 + x, 104 + y);
        g.drawLine(28 + x, 98 + y, 26 + x, 104 + y);
        g.drawLine(97 + x, 98 + y, 99 + x, 104 + y);

        g.setColor(255, 255, 144);

        g.drawLine(61 + x, 88 + y, 61 + x, 106 + y);
        g.drawLine(64 + x, 88 + y, 64 + x, 106 + y);
        g.drawLine(67 + x, 88 + y, 67 + x, 106 + y);

        g.drawLine(61 + x, 88 + y, 67 + x, 88 + y);

        g.setColor(132, 130, 92);

        g.drawLine(62 + x, 88 + y, 62 + x, 106 + y);
        g.drawLine(65 + x, 88 + y, 65 + x, 106 + y);

        g.drawLine(68 + x, 88 + y, 68 + x, 106 + y);
    }

    public void drawMainMenu(Graphics g) {
        String[] menuItems = {"CONTINUE", "NEW GAME", "HELP", "SETTINGS", "STATISTICS", "ABOUT", "EXIT"};
        // For a 128-pixel-high screen, startY = 120 / 9 - 6 = 7 and space = (128 - 7 - 18) / 7 + 1
        // = 15, so the items sit at 7, 22, up to 97.
        byte startY = (byte) ((screenHeight - 8) / (menuItems.length + 2) - 3 - 3);
        byte space = (byte) (((screenHeight - startY - 18) / (menuItems.length)) + 1);

        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }
        try {
            // The title screen sets ballImage to null, so the menus reload it before using it as
            // the cursor.
            if (ballImage == null) {
                ballImage = Image.createImage("/ball1.png");
            }
        } catch (Exception e) {
        }

        //Paint menu
        g.setFont(menuFont);
        g.setColor(199, 199, 199);
        for (int i = 0; i < menuItems.length; i++) {
            g.drawString(menuItems[i], screenWidth / 2, startY + space * i, Graphics.HCENTER | Graphics.TOP);
        }
        // The selected item is drawn again in white over its grey copy, with the ball to the left
        // of the text and 3 px higher.
        g.setColor(255, 255, 255);
        g.drawImage(ballImage, (screenWidth - menuFont.stringWidth(menuItems[menuIndex - 1])) / 2 - ballImage.getWidth(), startY + (space) * (menuIndex - 1) - 3, Graphics.HCENTER | Graphics.TOP);
        g.drawString(menuItems[menuIndex - 1], screenWidth / 2, startY + (space) * (menuIndex - 1), Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("SELECT", 7, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
    }

    public void drawNewGameMenu(Graphics g) {
        String[] menuItems = {"NEW GAME", "HELP", "SETTINGS", "STATISTICS", "ABOUT", "EXIT"};
        // For 128 pixels high, startY = 116 / 8 = 14 and space = (128 - 14 - 24) / 6 = 15.
        byte startY = (byte) ((screenHeight - 12) / (menuItems.length + 2));
        byte space = (byte) (((screenHeight - startY - 24) / (menuItems.length)));

        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }
        try {
            if (ballImage == null) {
                ballImage = Image.createImage("/ball1.png");
            }
        } catch (Exception e) {
        }

        //Paint menu
        g.setFont(menuFont);
        g.setColor(199, 199, 199);
        for (int i = 0; i < menuItems.length; i++) {
            g.drawString(menuItems[i], screenWidth / 2, startY + space * i, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(255, 255, 255);
        g.drawImage(ballImage, (screenWidth - menuFont.stringWidth(menuItems[menuIndex - 1])) / 2 - ballImage.getWidth(), startY + (space) * (menuIndex - 1) - 3, Graphics.HCENTER | Graphics.TOP);
        g.drawString(menuItems[menuIndex - 1], screenWidth / 2, startY + (space) * (menuIndex - 1), Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("SELECT", 7, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
    }

    public void drawDifficultyMenu(Graphics g) {
        String[] menuItems = {"EASY", "MEDIUM", "HARD"};
        // For 128 pixels high, startY = 32 + 20 = 52 and space = (128 - 52 - 24) / 3 = 17. The
        // ball cursor relies on ballImage having been reloaded by the new game menu.
        byte startY = (byte) ((screenHeight / 4) + 20);
        byte space = (byte) (((screenHeight - startY - 24) / (menuItems.length)));

        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }

        //Paint menu
        g.setFont(menuFont);
        g.setColor(199, 199, 199);
        for (int i = 0; i < menuItems.length; i++) {
            g.drawString(menuItems[i], screenWidth / 2, startY + space * i, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(255, 255, 255);
        g.drawImage(ballImage, (screenWidth - menuFont.stringWidth(menuItems[menuIndex - 1])) / 2 - ballImage.getWidth(), startY + (space) * (menuIndex - 1) - 3, Graphics.HCENTER | Graphics.TOP);
        g.drawString(menuItems[menuIndex - 1], screenWidth / 2, startY + (space) * (menuIndex - 1), Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("DIFFICULTY", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("  SELECT", 0, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
        g.drawString("MENU  ", screenWidth, screenHeight - 11, Graphics.TOP | Graphics.RIGHT);
    }

    public void drawQuitConfirm(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }


        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // The question sits a quarter of the screen width down from the top.
        g.drawString("QUIT APPLICATION?", screenWidth / 2, screenWidth / 4, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setColor(0, 0, 0);
        g.drawString("  YES", 0, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
        g.drawString("NO  ", screenWidth, screenHeight - 11, Graphics.TOP | Graphics.RIGHT);
    }
    /**
     * Length of the over-start banner underline; reset each time that screen is entered and when a
     * menu soft key is pressed.
     */
    public static int scrollX;

    /**
     * Batting card: one 9-pixel row per player from y 19, for maxWickets + 1 players, with the
     * striker's and non-striker's rows shaded. The four batterStats columns under R, b, 4 and 6
     * are drawn 21 px apart from x 53, and only for players who have batted.
     */
    public void drawBatting(Graphics g) {
        try {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            //Heading
            g.setColor(255, 0, 0);
            g.fillRect(0, 1, screenWidth, 8);
            // Headings use align 1, so they are centred whatever x is passed.
            drawText("World 11", screenWidth / 2, 2, g, 1, 1);

            //Table header
            g.setColor(0, 0, 255);
            g.fillRect(0, 9, screenWidth, 8);
            drawText("Batsman     (R)  (b)  (4)  (6)", 5, 10, g, 1, 1);
            g.setColor(100, 100, 50);
            g.fillRect(2, game.strikerIndex * 9 + 18, screenWidth - 2, 8);
            g.fillRect(2, game.nonStrikerIndex * 9 + 18, screenWidth - 2, 8);
            for (int i = 0; i < game.maxWickets + 1; i++) {
                drawText("" + game.playerNames[i], 5, i * 9 + 19, g, 0, 1);
                if (game.hasBatted[i] != 0) {
                    for (int j = 0; j < 4; j++) {
                        drawText("" + (game.batterStats[i][j]), 50 + 3 + j * 21, i * 9 + 19, g, 0, 1);
                    }
                }
            }
        } catch (Exception e) {
        }


        g.setColor(255, 153, 0);
        // The extras and target line is left out when playersPerTeam is 5.
        if (game.playersPerTeam != 5) {
            g.fillRect(0, 111, screenWidth, 8);
        }
        g.fillRect(0, 120, screenWidth, 8);

        if (game.playersPerTeam != 5) {
            drawText("Extras : " + (game.extras), 8, 112, g, 0, 0);
            drawText("Target : " + (game.targetRuns), 70, 112, g, 0, 0);
        }

        drawText("Total  : " + (game.runsScored) + "/" + (game.wicketsLost), 8, 121, g, 0, 0);
        drawText("Overs  : " + (game.oversBowled) + "." + (game.ballsInOver), 70, 121, g, 0, 0);
    }

    /**
     * Bowling card for the one bowler: overs, maidens, runs conceded (the batting side's
     * runsScored), wickets (wicketsLost), wides and no-balls.
     */
    public void drawBowling(Graphics g) {

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        //Heading
        g.setColor(255, 153, 0);
        g.fillRect(0, 11, screenWidth, 8);
        drawText("Sachin Tendulkar", screenWidth / 2, 12, g, 1, 0);
        g.setColor(255, 153, 0);
        g.fillRect(0, 22, screenWidth, 8);
        drawText("O     M    R    W   WD  NO", 5, 23, g, 1, 0);

        //display bowling stats of player
        drawText("" + (game.oversBowled) + "." + (game.ballsInOver), 9, 35, g, 0, 1);
        drawText("" + (game.maidenCount), 36, 35, g, 0, 1);
        drawText("" + (game.runsScored), 53, 35, g, 0, 1);
        drawText("" + (game.wicketsLost), 76, 35, g, 0, 1);
        drawText("" + (game.wideCount), 93, 35, g, 0, 1);
        drawText("" + (game.noBallCount), 109, 35, g, 0, 1);


        g.setColor(255, 153, 0);
        g.fillRect(0, 111, screenWidth, 8);
        drawText("Extras : " + (game.extras), 8, 112, g, 0, 0);
        drawText("Target : " + (game.targetRuns), 70, 112, g, 0, 0);
    }

    public void drawOverEnd(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }

        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("END OF OVER", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 255, 255);
        // The score lines are centred because align is 1.
        drawText("Score  : " + (game.runsScored) + "/" + (game.wicketsLost), screenWidth / 2, 26, g, 1, 1);
        drawText("Overs  : " + (game.oversBowled) + "." + (game.ballsInOver), screenWidth / 2, 36, g, 1, 1);
        drawText("Target : " + (game.targetRuns), screenWidth / 2, 46, g, 1, 1);
        // Runs needed is targetRuns - runsScored, in the singular at 1.
        if (game.targetRuns - game.runsScored == 1) {
            drawText("1 Run Required", screenWidth / 2, 67, g, 1, 1);
        } else {
            drawText("" + (game.targetRuns - game.runsScored) + " Runs Required", screenWidth / 2, 67, g, 1, 1);
        }

        // Balls left is maxOvers * 6 - oversBowled * 6 - ballsInOver; with 5 overs and 2.3 bowled
        // that is 30 - 12 - 3 = 15.
        if (game.maxOvers * 6 - game.oversBowled * 6 - game.ballsInOver == 1) {
            drawText("in 1 Ball,", screenWidth / 2, 75, g, 1, 1);
        } else {
            drawText("in " + (game.maxOvers * 6 - game.oversBowled * 6 - game.ballsInOver) + " Balls,", screenWidth / 2, 75, g, 1, 1);
        }
        // Wickets in hand is maxWickets - wicketsLost, in the singular at 1.
        if (game.maxWickets - game.wicketsLost == 1) {
            drawText("with 1 Wicket in hand.", screenWidth / 2, 83, g, 1, 1);
        } else {
            drawText("with " + (game.maxWickets - game.wicketsLost) + " Wickets in hand.", screenWidth / 2, 83, g, 1, 1);
        }
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("#", 21, screenHeight - 29, Graphics.TOP | Graphics.LEFT);
        drawText("   To show scoreboard.", 10, screenHeight - 27, g, 1, 1);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("PRESS KEY 5", screenWidth / 2, screenHeight - 11, Graphics.HCENTER | Graphics.TOP);


    }
    /**
     * Set to null whenever a scoreboard opens.
     */
    public Image battingImage = null;

    /**
     * Splits help.txt (index 0) or about.txt (index 1) into helpLines at each '~'. Each byte is
     * turned into a String on its own as the line is built, and text after the last '~' is
     * dropped. Up to 143 lines fit; unused entries stay null, which the draw loops treat as the
     * end.
     */
    public void loadText(int index) {
        String helpText = null;

        helpLines = new String[143]; //Number of lines of help text
        if (index == 1) {
            helpText = "about.txt";
        } else if (index == 0) {
            helpText = "help.txt";
        }

        int offSet = 0;
        int ch;

        try {
            InputStream stream = this.getClass().getResourceAsStream("/" + helpText);

            StringBuffer sb = new StringBuffer();
            byte b[] = new byte[1];

            // '~' separates lines in the text resource
            ch = 126;
            while (stream.read(b) != -1) {
                if (b[0] == ch) {
                    helpLines[offSet] = sb.toString();
                    offSet++;
                    sb = new StringBuffer();
                } else {
                    sb.append(new String(b));
                }

            }

            stream.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }
    /**
     * First help row shown, 0 to 8.
     */
    public byte helpScroll;
    public byte cursor;

    public void drawAbout(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }
        // Lines run down from y 17 with 14 px spacing and stop at the first null entry.
        int yPos = 17;
        int spacing = 14;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        for (int i = 0; i < helpLines.length; i++) {
            if (helpLines[i] != null) {
                g.drawString(helpLines[i], 2, yPos, Graphics.TOP | Graphics.LEFT);
                yPos += spacing;
            } else {
                yPos = 17;
                break;
            }
        }

        //Display title
        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("ABOUT", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);

        //Display bottom bar
        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("BACK", 7, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
    }

    public void drawHelp(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }
        // Text starts at y 20 in 13-pixel rows and moves up one row per helpScroll step; the title
        // and bottom bars are painted afterwards, so scrolled lines pass under them.
        int yPos = 20;
        int spacing = 13;
        try {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(255, 255, 255);
            for (int i = 0; i < helpLines.length; i++) {
                if (helpLines[i] != null) {
                    g.drawString(helpLines[i], 3, yPos - (helpScroll * spacing), Graphics.TOP | Graphics.LEFT);
                    yPos += spacing;
                } else {
                    yPos = 20;
                    break;
                }
            }


        } catch (Exception e) {
        }
        //Display title
        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);

        g.drawString("HELP", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);
        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("BACK", 7, screenHeight - 11, Graphics.TOP | Graphics.LEFT);


        // scroll arrows, shaded by the scroll position
        g.setColor(212, 181, 78);
        for (int i = 0; i < 5; i++) {
            if (helpScroll <= 0) {
                g.setColor(0, 70, 210);
            } else {
                g.setColor((helpScroll + 2) * 25, 70 + (helpScroll + 2) * 13, 210 - (helpScroll + 2) * 21);
            }
            g.drawLine(screenWidth / 2 - (5 - i), screenHeight - 7 + i, screenWidth / 2 + (5 - i), screenHeight - 7 + i);
        }

        for (int i = 0; i < 5; i++) {
            if (helpScroll > 8) {
                g.setColor(0, 70, 210);
            } else {
                g.setColor((10 - helpScroll) * 25, 70 + (10 - helpScroll) * 13, 210 - (10 - helpScroll) * 21);
            }
            g.drawLine(screenWidth / 2 - (5 - i), screenHeight - 9 - i, screenWidth / 2 + (5 - i), screenHeight - 9 - i);
        }

    }

    /**
     * If the canvas is hidden on a game screen (1 to 999), play moves to the main menu with
     * Continue selected, and that screen is saved for Continue; a repaint is then forced.
     */
    public void hideNotify() {
        if (screen > 0 && screen < 1000) {
            lastScreen = screen;
            screen = 1000;
            menuIndex = 1;
        }
        repaint();
        serviceRepaints();
    }

    /**
     * The first item is drawn as two lines, RESET and STATISTICS. menuItems only supplies the text
     * widths used to place the ball cursor.
     */
    public void drawSettings(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }

        //Display title
        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        //Heading label
        g.setFont(menuFont);
        g.setColor(0, 0, 0);
        g.drawString("SETTINGS", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);


        //Menu items
        String[] menuItems = new String[3];
        menuItems[0] = "RESET SUMMARY";
        if (soundOn) {
            menuItems[1] = "SOUND ON";
        } else {
            menuItems[1] = "SOUND OFF";
        }

        if (replayMode == 1) {
            menuItems[2] = "REPLAY ON";
        } else {
            menuItems[2] = "REPLAY OFF";
        }



        //Paint menu
        g.setColor(199, 199, 199);
        g.drawString("RESET", screenWidth / 2, 33, Graphics.HCENTER | Graphics.TOP);
        g.drawString("STATISTICS", screenWidth / 2, 45, Graphics.HCENTER | Graphics.TOP);
        g.drawString("SOUND " + (soundOn ? "ON" : "OFF"), screenWidth / 2, 64, Graphics.HCENTER | Graphics.TOP);
        g.drawString("REPLAY " + (replayMode == 1 ? "ON" : "OFF"), screenWidth / 2, 83, Graphics.HCENTER | Graphics.TOP);

        if (menuIndex == 1) {
            g.setColor(255, 255, 255);
            g.drawImage(ballImage, (screenWidth - menuFont.stringWidth("STATISTICS")) / 2 - ballImage.getWidth(), 36, Graphics.HCENTER | Graphics.TOP);
            g.drawString("RESET", screenWidth / 2, 33, Graphics.HCENTER | Graphics.TOP);
            g.drawString("STATISTICS", screenWidth / 2, 45, Graphics.HCENTER | Graphics.TOP);
        } else if (menuIndex == 2) {
            g.setColor(255, 255, 255);
            g.drawImage(ballImage, (screenWidth - menuFont.stringWidth(menuItems[1])) / 2 - ballImage.getWidth(), 61, Graphics.HCENTER | Graphics.TOP);
            g.drawString("SOUND " + (soundOn ? "ON" : "OFF"), screenWidth / 2, 64, Graphics.HCENTER | Graphics.TOP);
        } else {
            g.setColor(255, 255, 255);
            g.drawImage(ballImage, (screenWidth - menuFont.stringWidth(menuItems[2])) / 2 - ballImage.getWidth(), 80, Graphics.HCENTER | Graphics.TOP);
            g.drawString("REPLAY " + (replayMode == 1 ? "ON" : "OFF"), screenWidth / 2, 83, Graphics.HCENTER | Graphics.TOP);
        }


        //Display bottom bar
        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("  SELECT", 0, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
        g.drawString("MENU  ", screenWidth, screenHeight - 11, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Each difficulty column shows the sum of its three results as MATCH, then the WIN, LOSE and
     * TIE rows 15 px apart; the columns start at x 47 and are 28 px apart.
     */
    public void drawStatistics(Graphics g) {
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(255 - (i * 2 % 255), 0, 0);
            g.drawLine(0, i, screenWidth, i);
        }

        //Display title
        g.setColor(255, 153, 0);
        g.fillRect(0, 0, screenWidth, 15);
        g.setColor(189, 1, 0);
        g.drawLine(0, 1, screenWidth, 1);
        g.drawLine(0, 14, screenWidth, 14);

        g.setColor(189, 1, 0);
        g.drawLine(0, 2, screenWidth, 2);
        g.drawLine(0, 15, screenWidth, 15);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("STATISTICS", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);


        g.setColor(255, 255, 255);

        drawText("        EASY  MEDIUM  HARD", 10, 30, g, 0, 1);
        drawText("MATCH", 5, 45, g, 0, 1);
        drawText("WIN", 5, 60, g, 0, 1);
        drawText("LOSE", 5, 75, g, 0, 1);
        drawText("TIE", 5, 90, g, 0, 1);
        for (int i = 0; i < 3; i++) {
            drawText("" + (matchResults[i][0] + matchResults[i][1] + matchResults[i][2]), 28 + 19 + (i * 28), 45, g, 0, 1);
            for (int j = 0; j < 3; j++) {
                drawText("" + matchResults[i][j], 28 + 19 + (i * 28), 45 + 15 * (j + 1), g, 0, 1);

            }
        }
        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0, 0, 0);
        g.drawString("BACK", 7, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
    }

    public void drawResetConfirm(Graphics g) {
        // Blue version of the menu gradient, with the same 255 - (2i mod 255) ramp.
        for (int i = 0; i < screenHeight; i++) {
            g.setColor(0, 0, 255 - (i * 2 % 255));
            g.drawLine(0, i, screenWidth, i);
        }


        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("DO YOU WANT TO", screenWidth / 2, screenWidth / 4, Graphics.HCENTER | Graphics.TOP);
        g.drawString("RESET STATISTICS ?", screenWidth / 2, screenWidth / 4 + 20, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 153, 0);
        g.fillRect(0, screenHeight - 17, screenWidth, 17);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        g.setColor(189, 1, 0);
        g.drawLine(0, screenHeight - 17, screenWidth, screenHeight - 17);
        g.setColor(0, 0, 0);
        g.drawString("  YES", 0, screenHeight - 11, Graphics.TOP | Graphics.LEFT);
        g.drawString("NO  ", screenWidth, screenHeight - 11, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Stores "1" or "0" as text in record 1 of the "sound" store, adding the record when the store
     * is empty and overwriting it otherwise; errors are ignored.
     */
    public void saveSoundSetting() {

        int soundstatus = 0;
        if (soundOn) {
            soundstatus = 1;
        } else {
            soundstatus = 0;
        }
        try {
            RecordStore store = RecordStore.openRecordStore("sound", true);
            String s = Integer.toString(soundstatus);
            try {
                byte[] b = s.getBytes();
                if (store.getNumRecords() == 0) {
                    store.addRecord(b, 0, b.length);
                } else {
                    store.setRecord(1, b, 0, b.length);
                }
                store.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (RecordStoreNotFoundException msExc) {
        } catch (RecordStoreException ex) {
        }
    }

    /**
     * Sound defaults to on unless the store holds exactly one record; a stored value other than 1
     * means off. An error, such as unparsable text, leaves soundOn unchanged.
     */
    public void loadSoundSetting() {

        try {
            RecordStore store = RecordStore.openRecordStore("sound", true);
            byte[] b;
            if (store.getNumRecords() == 1) {
                b = store.getRecord(1);
                int setting = Integer.parseInt(new String(b));
                if (setting == 1) {
                    soundOn = true;
                } else {
                    soundOn = false;
                }
            } else {
                soundOn = true;
            }
            store.closeRecordStore();
        } catch (Exception ex) {
        }


    }

    /**
     * Stores replayMode as decimal text in record 1 of the "replay" store, the same way as the
     * sound setting.
     */
    public void saveReplaySetting() {
        try {
            RecordStore store = RecordStore.openRecordStore("replay", true);
            String s = Integer.toString(replayMode);
            try {
                byte[] b = s.getBytes();
                if (store.getNumRecords() == 0) {
                    store.addRecord(b, 0, b.length);
                } else {
                    store.setRecord(1, b, 0, b.length);
                }
                store.closeRecordStore();
            } catch (Exception e) {
            }

        } catch (RecordStoreNotFoundException msExc) {
        } catch (RecordStoreException ex) {
        }
    }

    /**
     * replayMode defaults to 1 unless the store holds exactly one record, and the stored number is
     * taken as it is; an error leaves it unchanged.
     */
    public void loadReplaySetting() {
        try {
            RecordStore store = RecordStore.openRecordStore("replay", true);
            byte[] b;
            if (store.getNumRecords() == 1) {
                b = store.getRecord(1);


                int setting = Integer.parseInt(new String(b));
                replayMode = (byte) setting;
            } else {
                replayMode = 1;
            }
            store.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Parses record 1 of "summary", nine numbers each ending in ';' in row order, into
     * matchResults. A parse error stops the filling part-way; if there is no record, every value
     * stays as it was and the store is only closed.
     */
    public void loadSummary() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("summary", true);
            byte[] b;
            b = store.getRecord(1);
            String s = new String(b);
            int from = 0;
            int to = 1;
            try {
                int value;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        to = s.indexOf(";", from);
                        value = Integer.parseInt(s.substring(from, to));
                        matchResults[i][j] = (byte) value;
                        from = to + 1;
                    }
                }
            } catch (Exception e) {
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes matchResults as text in the form loadSummary() reads, such as "2;1;0;" for the first
     * row followed by the other two rows.
     */
    public static void storeResults() {

        StringBuffer sb = new StringBuffer(0);
        for (byte i = 0; i < 3; i++) {
            for (byte j = 0; j < 3; j++) {
                sb.append(matchResults[i][j] + ";");
            }
        }
        String s = new String(sb);

        try {
            RecordStore store = RecordStore.openRecordStore("summary", true);
            int numberofRecords = store.getNumRecords();
            try {
                byte[] b = s.getBytes();
                if (numberofRecords == 0) {
                    store.addRecord(b, 0, b.length);
                } else {
                    store.setRecord(1, b, 0, b.length);
                }
                store.closeRecordStore();
            } catch (Exception e) {
            }

        } catch (RecordStoreNotFoundException msExc) {
        } catch (RecordStoreException ex) {
        }
    }

    // adds the finished match to every batsman's career stats and stores them
    public static void endMatch() {

        // Every player from index 0 to maxWickets gets column 0, a match. Players who batted also
        // get column 1, their runs added to column 2, column 4 for a fifty or column 5 for a
        // hundred, and column 3 when they are at neither crease at the end.
        try {
            for (byte i = 0; i < BattingAnimator.maxWickets + 1; i++) {
                BattingAnimator.careerStats[i][0]++;
                if (BattingAnimator.hasBatted[i] != 0) {
                    try {
                        BattingAnimator.careerStats[i][1]++;
                    } catch (Exception e) {
                    }
                    try {
                        BattingAnimator.careerStats[i][2] += BattingAnimator.batterStats[i][0];
                    } catch (Exception e) {
                    }
                    try {
                        // A score of 100 or more counts only as a hundred, not also as a fifty.
                        if (BattingAnimator.batterStats[i][0] >= 100) {
                            BattingAnimator.careerStats[i][5]++;
                        } else if (BattingAnimator.batterStats[i][0] >= 50) {
                            BattingAnimator.careerStats[i][4]++;
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (BattingAnimator.strikerIndex != i && BattingAnimator.nonStrikerIndex != i) {
                            BattingAnimator.careerStats[i][3]++;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        // Career stats are written out as soon as they are updated.
        storeBatsmanStats();
    }

    // stores every batsman's career stats
    public static void storeBatsmanStats() {

        // Builds 66 values, 11 players by 6 columns, each followed by ';', then writes them to
        // record 1 of the "batsman" store.
        StringBuffer sb = new StringBuffer(0);
        try {
            for (byte i = 0; i < 11; i++) {
                for (byte j = 0; j < 6; j++) {
                    sb.append(BattingAnimator.careerStats[i][j] + ";");
                }
            }
        } catch (Exception e) {
        }
        String s = new String(sb);

        try {
            RecordStore store = RecordStore.openRecordStore("batsman", true);
            int numberofRecords = store.getNumRecords();
            try {
                byte[] b = s.getBytes();
                if (numberofRecords == 0) {
                    store.addRecord(b, 0, b.length);
                } else {
                    store.setRecord(1, b, 0, b.length);
                }
                store.closeRecordStore();
            } catch (Exception e) {
            }

        } catch (RecordStoreNotFoundException msExc) {
        } catch (RecordStoreException ex) {
        }
    }

    /**
     * Reads the 66-value format back into careerStats. If the store or record cannot be read,
     * every career stat is reset to 0; a parse error part-way keeps the values read so far.
     */
    public void loadBatsmanStats() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("batsman", true);
            byte[] b;
            b = store.getRecord(1);
            String s = new String(b);
            int from = 0;
            int to = 0;
            try {
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < 6; j++) {
                        to = s.indexOf(";", from);
                        int value = Integer.parseInt(s.substring(from, to));
                        BattingAnimator.careerStats[i][j] = value;
                        from = to + 1;
                    }
                }
            } catch (Exception e) {
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 6; j++) {
                    BattingAnimator.careerStats[i][j] = 0;
                }
            }
        }
    }
}
