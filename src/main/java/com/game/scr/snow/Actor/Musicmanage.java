/*
 * A toggle button for the menu music: checked shows the musicoff picture and means off, and each
 * press flips a stored flag and starts or stops one looping track. The static music and the static
 * musicmanage instance are built when the class loads, in that order, so Gdx.audio and the
 * Assetmanage textures must be ready before the class is first used. A press fires a change event
 * that runs touched, which reads the flag, inverts it, acts on it and flushes it.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.Screens.MainScreen;

public class Musicmanage extends Button {
    /**
     * Opened when the class loads, so Gdx.audio must already be set up; every instance shares it.
     */
    private static Music music = Gdx.audio.newMusic(Gdx.files.internal("Exdata/menumusic.mp3"));
    public static Musicmanage musicmanage = new Musicmanage();

    public Musicmanage() {
        super(new TextureRegionDrawable(new TextureRegion(Assetmanage.musicon)), null,
                new TextureRegionDrawable(new TextureRegion(Assetmanage.musicoff)));
        // A missing preference counts as on, so a first run shows the button unchecked; this runs
        // before the listener is added, so restoring the state never calls touched.
        setChecked(!getpreferences().getBoolean(MainScreen.MUSIC_ON_PREFERENCE, true));
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                touched();
            }
        });
    }

    /**
     * Returns the static shared instance, not this object.
     */
    public Musicmanage getMusicInstance() {
        return musicmanage;
    }

    public void Playonmusic() {
        // Looping is set before play so the track restarts at its end instead of stopping.
        music.setLooping(true);
        music.play();
    }

    public void Stopmusic() {
        music.stop();
    }

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * Stops or plays the music and stores the new state; when unset it counts as on.
     */
    private void touched() {
        // Example: stored true or absent gives on = false, so the music stops and false is stored;
        // the next press reads false and plays.
        boolean on = !getpreferences().getBoolean(MainScreen.MUSIC_ON_PREFERENCE, true);
        if (on) {
            Playonmusic();
        } else {
            Stopmusic();
        }
        getpreferences().putBoolean(MainScreen.MUSIC_ON_PREFERENCE, on).flush();
    }
}
