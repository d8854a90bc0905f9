/*
 * Keeps a float score that grows by unpaused frame time plus one-frame bonuses, and draws its
 * floored value near the top-left beside a meter picture. addscore queues a bonus and act turns it
 * into addvalue for one frame. updatescore then adds it, so the bonus counts only if updatescore
 * runs between two act calls, and it counts once for each such call.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

public class Scorebord extends Actor {
    int addvalue;
    int value;
    boolean add = false;
    Texture meter = Assetmanage.score;
    private float score = 0;
    private BitmapFont bitmapFont = Assetmanage.bitmapFont;

    public Scorebord() {
        // The font is the shared Assetmanage object, so this colour also applies wherever else
        // that font is drawn.
        bitmapFont.setColor(Color.GOLD);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // a pending bonus is applied for a single frame only
        if (add) {
            addvalue = value;
            add = false;
        } else {
            addvalue = 0;
        }
    }

    public void updatescore(float delta) {
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE)
            score += addvalue + delta;
    }

    public void addscore(boolean add, int value) {
        this.add = add;
        this.value = value;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter, 2, 750, 60, 45);
        bitmapFont.draw(batch, String.format("%d", getScore()), 10, 750);
    }

    /**
     * Floors the float, so a score of 12.9 shows and returns 12.
     */
    public int getScore() {
        return (int) Math.floor(score);
    }

}
