/*
 * Process-wide singleton that keeps the current Stategame, forwards each SnowInterface call to a
 * platform listener, and records scores in the shared "preferences" store. setGameEventListener
 * has to be called before any forwarded call, because each one dereferences the stored listener.
 */
package com.game.scr.snow.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager implements SnowInterface {

    private Stategame gameState;
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static GameManager ourInstance = new GameManager();
    private SnowInterface snowInterface;
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private static final String SCORE_PREFERENCE = "score";
    private Preferences preferences;

    private GameManager() {
    }

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    public void setGameEventListener(SnowInterface snowInterface){
        this.snowInterface = snowInterface;
    }

    public static GameManager getInstance() {
        return ourInstance;
    }
    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void Appshare() {
        snowInterface.Appshare();
    }

    @Override
    public void bannerad() {
        snowInterface.bannerad();
    }

    @Override
    public void hidebannerad() {
        snowInterface.hidebannerad();
    }

    @Override
    public void IntetalAd() {
        snowInterface.IntetalAd();
    }

    @Override
    public void directlink() {
        snowInterface.directlink();
    }

    @Override
    public void moreapp() {
        snowInterface.moreapp();
    }

    /**
     * Stores the latest score unconditionally, then raises maxscore only when it is beaten: with
     * maxscore 50, a score of 70 sets it to 70, while 50 or 30 leaves it as is.
     */
    public void submitscore(int score) {
        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();

        int maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);
        if (score > maxscore) {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }

    }

}
