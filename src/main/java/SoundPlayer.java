import com.nokia.mid.sound.Sound;

/**
 * Plays the game's tones. A tone comes as a hex string of ringing-tone bytes and is loaded into the
 * handset's Sound, which callers reach to set the gain.
 */
public class SoundPlayer {

    public Sound sound;

    public void loadTone(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        sound = new Sound(data, Sound.FORMAT_TONE);
    }

    public void play(int loops) {
        if (sound != null) {
            sound.play(loops);
        }
    }

    public void stop() {
        if (sound != null) {
            sound.stop();
        }
    }
}
