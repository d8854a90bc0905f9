/*
 * Draws the road texture as a 400x800 strip at x 40, scrolling it downward each frame by frame
 * time times speed, and holds it still while the game is paused.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

/**
 * The road between the side lines; Sideline's act sets the speed it scrolls at.
 */
public class Road extends Sideline {

    public Road() {
        region = new TextureRegion(Assetmanage.road);
        // Repeat wrapping lets the scrolled texture coordinates run past the edge and tile,
        // instead of clamping to the last row.
        Assetmanage.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            // scroll shifts texture coordinates, so the amount is in texture heights, not pixels.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
        batch.draw(region, 40, 0, 400, 800);
    }
}
