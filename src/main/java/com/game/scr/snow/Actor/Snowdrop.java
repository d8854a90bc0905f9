/*
 * Animates falling drops. act adds a drop at a random spot in the upper screen band every 100 ms
 * and moves every drop down, deleting drops that get low. draw paints each drop with one of four
 * textures picked when it was made. Drops are plain Rain records in a libGDX Array, and nothing
 * spawns or moves while the game is paused.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

import java.util.Iterator;
import java.util.Random;

public class Snowdrop extends Actor {

    private static final int DROP_TYPES = 4;
    private final Random rnd = new Random();
    private Array<Rain> raindrops;
    private long lastDropTime;
    private Texture[] dropImage = new Texture[DROP_TYPES];

    public Snowdrop() {
        for (int i = 0; i < DROP_TYPES; i++) {
            // Each Snowdrop loads its own four textures, rain1.png to rain4.png, rather than
            // taking shared ones from Assetmanage.
            dropImage[i] = new Texture(Gdx.files.internal("Rain/rain" + (i + 1) + ".png"));
        }
        raindrops = new Array<Rain>();
        spawnRaindrop();
    }

    private void spawnRaindrop() {
        Rain raindrop = new Rain();
        raindrop.type = rnd.nextInt(DROP_TYPES);
        // x from 0 to 470 and y from 600 to 800 spread new drops across the width and top band;
        // width and height are stored, but draw uses each texture's own size.
        raindrop.x = MathUtils.random(0, 470);
        raindrop.y = MathUtils.random(600, 800);
        raindrop.width = 20;
        raindrop.height = 20;
        raindrops.add(raindrop);
        lastDropTime = TimeUtils.nanoTime();
    }

    @Override
    public void act(float delta) {
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            // spawn a new drop every 100 ms
            if (TimeUtils.nanoTime() - lastDropTime > 100000000)
                spawnRaindrop();

            Iterator<Rain> iter = raindrops.iterator();
            while (iter.hasNext()) {
                Rain raindrop = iter.next();
                // Uses the global frame time, not the delta argument, at 700 px per second, so a
                // drop born at y 800 reaches the y 64 removal line after about 1.05 s. Removing
                // through the iterator is what lets drops be deleted inside the loop.
                raindrop.y -= 700 * Gdx.graphics.getDeltaTime();
                if (raindrop.y - 64 < 0)
                    iter.remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (Rain raindrop : raindrops) {
            batch.draw(dropImage[raindrop.type], raindrop.x, raindrop.y);
        }
    }

    class Rain {
        float height;
        int type;
        float width;
        float x;
        float y;
    }
}
