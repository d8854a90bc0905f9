/*
 * Draws the two road side strips from one platform texture, with the right strip mirrored, and
 * scrolls both vertically. act counts roughly whole seconds of unpaused play into time. It then
 * picks speed from that count and from whether the screen is touched. draw shifts both regions by
 * frame time times that speed, and skips the shift while the game is paused.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

public class Sideline extends Actor {
    private float timer;
    private int time;
    float speed;
    private Texture line;
    private int numup;
    TextureRegion region;
    TextureRegion region1;

    public Sideline() {
        updategrass();
    }

    public void speedupdate(int numup) {
        this.numup = numup;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            // timer starts at 0 and resets to -1, so the first tick of time comes after half a
            // second and each later tick after a full second.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }
            // Up to 30 gives 0.5, or 1 when touched; 30 to 60 gives 1 either way; 60 to 120 gives
            // 1.2 or 1.5; later values give 1 or 1.5. The bands share their edges, so the earlier
            // branch wins at exactly 30 and 60.
            if (time <= 30) {
                if (Gdx.input.isTouched()) {
                    speed = 1f;
                } else {
                    speed = 0.5f;
                }
            } else if (time >= 30 && time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 1f;
                } else {
                    speed = 1f;
                }
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 1.5f;
                } else {
                    speed = 1.2f;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 1.5f;
                } else {
                    speed = 1f;
                }
            }
        }
    }

    private void updategrass() {
        line = Assetmanage.platform;
        region = new TextureRegion(line);
        region1 = new TextureRegion(line);
        // Only region1 is flipped, which mirrors the right strip; Repeat wrap keeps the texture
        // tiling when scroll pushes its coordinates past 1.
        region1.flip(true, false);
        line.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            // Scrolling moves texture coordinates, not the drawn rectangle. At speed 1 and 1/60 s
            // per frame, each frame shifts the picture by 1/60 of the texture height.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
            region1.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
        batch.draw(region, 0, 0, 40, 800);
        batch.draw(region1, 440, 0, 40, 800);
    }
}
