package CalmeVo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** Plays the music and the sounds by their asset names. */
public class GAudio {
    public static GAudio i = new GAudio();
    private Music music;

    public void StartMusic(String name) {
        StopMusic();
        music = Assets.GetMusic(name);
        if (music == null) return;
        music.setLooping(true);
        music.play();
    }

    public void StopMusic() {
        if (music != null) music.stop();
    }

    public void PlaySound(String name) { PlaySound(name, false); }

    /** Plays (or loops) the sound; its instance id, or -1 when there is no such sound. */
    public long PlaySound(String name, boolean loop) {
        Sound sound = Assets.GetSound(name);
        if (sound == null) return -1;
        return loop ? sound.loop() : sound.play();
    }

    public void PlaySingleSound(String name) { PlaySingleSound(name, 1); }

    /** Plays the sound at the volume, stopping it first so that it never overlaps itself. */
    public void PlaySingleSound(String name, float volume) {
        Sound sound = Assets.GetSound(name);
        if (sound == null) return;
        sound.stop();
        sound.play(volume);
    }

    public void StopSound(String name) {
        Sound sound = Assets.GetSound(name);
        if (sound != null) sound.stop();
    }

    public void DoVibrate(int milliseconds) { Gdx.input.vibrate(milliseconds); }
}
