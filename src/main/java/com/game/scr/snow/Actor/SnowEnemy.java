/*
 * An oncoming car with one of seven shared car pictures, moved and hit-tested in one of two ways
 * picked by its starting x. Cars starting at 321 or 81 follow a three-step action path: down to y
 * 400, across to (200, 300), then below the bottom edge. For those cars, act copies the actor's
 * place into bounds. Every other car keeps its own position vector, which act pushes down at a
 * time- and touch-dependent speed, moving bounds to match. getBounds hands that rectangle to
 * callers for collision checks.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

import java.util.Random;

public class SnowEnemy extends Actor {

    private final Texture[] enemycar;
    private final Random rndvalue = new Random();
    TextureRegion region;
    int type;
    private Rectangle bounds = new Rectangle();
    private float speed;
    private int width = 70;
    private int hight = 150;
    private int time;
    private float timer;
    boolean pass = false;
    float x;
    Vector2 position;
    public SnowEnemy(float x,float y){
        setWidth(width);
        setHeight(hight);
        this.x=x;
        this.position =new Vector2(x,y);
        // cars starting at x 321 or 81 are driven by actions, the others scroll down
        if(x!=321&&x!=81) {
            bounds = new Rectangle(position.x, position.y, width, hight);
        }else {
            // Subtracting 75, half the 150 height, makes the given y the car's vertical middle;
            // bounds stay an empty rectangle until the first unpaused act.
            setPosition(x,y-75);
        }
        if(x==321){
            addAction(Actions.sequence(Actions.moveTo(getX(),400, MathUtils.random(1f,1.5f)),Actions.moveTo(200,300,1.5f),Actions.moveTo(200,-getHeight(), MathUtils.random(1f,1.5f))));
        }else if(x==81) {
            addAction(Actions.sequence(Actions.moveTo(getX(),400, MathUtils.random(1.5f,1f)),Actions.moveTo(200,300,1.5f),Actions.moveTo(200,-getHeight(), MathUtils.random(1.5f,1f))));
        }

        // Shared pictures, loaded once by Assetmanage; nextInt(7) picks index 0 to 6.
        enemycar = Assetmanage.enemycar;
        type = rndvalue.nextInt(7);
        region = new TextureRegion(enemycar[type]);
    }

    /**
     * For scrolling cars, act overwrites this value on every unpaused frame, and action-driven
     * cars never read it.
     */
    public void carspeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void act(float delta) {
        // super.act runs the move actions before the pause check, so action-driven cars keep
        // moving while paused; only scrolling and bounds updates stop.
        super.act(delta);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            // Starting at 0 and resetting to -1, the timer ticks time after half a second and then
            // once per second of unpaused play.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }
            if(x!=321&&x!=81) {
                // Up to 60 ticks gives speed 2, or 3 when touched; 60 to 120 gives 3 or 4; later
                // gives 4 or 6. The shared edge at 60 goes to the first branch.
                if (time <= 60) {
                    if (Gdx.input.isTouched()) {
                        speed = 3f;
                    } else {
                        speed = 2f;
                    }
                } else if (time >= 60 && time <= 120) {
                    if (Gdx.input.isTouched()) {
                        speed = 4f;
                    } else {
                        speed = 3f;
                    }
                } else {
                    if (Gdx.input.isTouched()) {
                        speed = 6f;
                    } else {
                        speed = 4f;
                    }
                }
                updatecar(-delta * speed);
            }else {
                updateBounds();
            }
        }
    }

    private void updateBounds() {
        bounds.set(getX(),getY(), getWidth(), getHeight());
    }

    public void updatecar(float delta) {
        // Moves by height times the signed step. With speed 2 and delta 1/60, act passes -1/30 and
        // the car drops 150/30 = 5 px, about 300 px per second.
        position.add(0, getHeight() * delta);
        bounds.set(position.x, position.y, width, hight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(x!=321&&x!=81) {
            // Drawn 80 by 150 with the rotation origin at its centre, while bounds are 70 by 150
            // from the same corner, so the hit box stops 10 px short on the right.
            batch.draw(region, position.x, position.y, 80 / 2, 150 / 2, 80, 150, 1, 1, getRotation());
        }else {
            batch.draw(region, getX(), getY(), 80 / 2, 150 / 2, 80, 150, 1, 1, getRotation());
        }
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
