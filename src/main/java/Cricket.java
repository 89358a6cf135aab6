/*
 * MIDlet entry point that builds the game canvas once and shows it on start; on destroy, a zero
 * unlocked flag counts one more trial and saves it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Cricket extends MIDlet {

   public Display display;
   public GameCanvas gameScreen;

   public Cricket() {
   super();
   display = Display.getDisplay(this);
   gameScreen = new GameCanvas(this);
   }
   public void startApp() {
       display.setCurrent(gameScreen);
   }
   public void pauseApp() {}
   public void destroyApp(boolean unconditional) {
   System.gc();
   if(GameCanvas.unlocked ==0){
        GameCanvas.trialCount++;
        GameCanvas.saveProgress();
       }
   display.setCurrent(null);
   }
   public void exitApp() {
   // destroyApp is called first because the platform does not call it after notifyDestroyed, so
   // the trial count would otherwise not be saved on exit.
   destroyApp(true);
   notifyDestroyed();
   }
}
