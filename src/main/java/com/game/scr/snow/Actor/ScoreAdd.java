/*
 * A text actor that draws a string with the shared bitmap font at (210, 400) and removes itself
 * after a delay. The public constructor builds "+value" for one second; the package-level one lets
 * subclasses pick the text and time.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.scr.snow.GameManage.Assetmanage;

/**
 * Shows a near-miss bonus, "+" and the value, for about a second, then removes itself.
 */
public class ScoreAdd extends Actor {
    private BitmapFont bitmapFont = Assetmanage.bitmapFont;
    private String text;

    public ScoreAdd(int value) {
        // Example: 100 becomes "+100", shown for 1 second.
        this("+" + value, 1f);
    }

    ScoreAdd(String text, float time) {
        this.text = text;
        setPosition(210, 400);
        // The delay counts down in act, so time only passes while the stage acts on this actor.
        addAction(Actions.sequence(Actions.delay(time), Actions.removeActor()));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        bitmapFont.draw(batch, text, getX(), getY());
    }
}
