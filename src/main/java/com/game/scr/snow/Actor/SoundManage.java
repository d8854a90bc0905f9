/*
 * Holds the drive and hit sounds in one static instance, built on first use of the class, so the
 * libGDX audio system must be ready by then. playsound and stopsound start and stop the looping
 * drive sound, and setHitsound plays the hit sound once. touched flips a stored sound-on flag in
 * the app preferences.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class SoundManage extends Button {
    public static SoundManage soundmanage = new SoundManage();
    Preferences preferences;
    private static final String SOUND_ON_PREFERENCE = "on";
    private static float Volume;
    Sound racesound = Gdx.audio.newSound(Gdx.files.internal("Exdata/drivesound.mp3"));
    Sound hitsound = Gdx.audio.newSound(Gdx.files.internal("Exdata/hit.mp3"));

    /**
     * Returns the static instance whichever object it is called on.
     */
    public SoundManage getsoundmange() {
        return soundmanage;
    }

    public void setHitsound() {
        hitsound.play();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void playsound() {
        // One instance, looping at pitch 2, until stopsound stops it.
        final long id = racesound.play(0.5f);
        racesound.setLooping(id, true);
        racesound.setPitch(id, 2f);
    }

    public void stopsound() {
        // Stops every playing instance of the drive sound, not only the one started last.
        racesound.stop();
    }

    private void saveBoolean(final String key, final boolean value) {
        final Preferences preferences = getpreferences();
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }


    private void soundonpref() {
        saveBoolean(SOUND_ON_PREFERENCE, true);
    }

    private void soundoffpref() {
        saveBoolean(SOUND_ON_PREFERENCE, false);
    }

    public void touched() {
        // The flag defaults to true, so the first touch stores false; each save flushes the
        // preferences at once.
        if (getpreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            soundoffpref();
        } else {
            soundonpref();
        }
    }
}
