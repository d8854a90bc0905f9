package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.scr.snow.GameManage.Assetmanage;

/**
 * Shows the new-best label near the top for about a second, then removes itself.
 */
public class GameLabel extends Actor {

    public GameLabel() {
        setPosition(90, 600);
        addAction(Actions.sequence(Actions.delay(1f), Actions.removeActor()));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(Assetmanage.highscorelabel, getX(), getY());
    }
}
