/*
 * The player's car keeps its own position and velocity, moves them in updatecar, and sets a 70 by
 * 130 hit rectangle at that position for callers' collision checks. steerCar sets horizontal
 * velocity directly and then runs one updatecar step. Snowhitcar switches drawing to the hit
 * picture, and nothing shown sets hit back to false.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.scr.snow.GameManage.Assetmanage;

public class SnowPlayer extends Actor {
    public static final Vector2 MAX_VELOCITY = new Vector2(480, 0);
    public static final Vector2 MIN_VELOCITY = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);
    TextureRegion region;
    TextureRegion regionhit;
    Texture car;
    boolean hit = false;
    private int lane;
    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();
    private Rectangle bounds;
    private int width = 70;
    private int hight = 130;
    private Boolean decelerating;

    public SnowPlayer(Vector2 position) {
        // Keeps the caller's vector itself rather than a copy, so a change made through either
        // reference moves the car.
        this.position = position;
        bounds = new Rectangle(position.x, position.y, width, hight);
        velocity.set(0, 0);
        lane = 1;
        region = new TextureRegion(Assetmanage.snowcar);
        regionhit = new TextureRegion(Assetmanage.snowcarhit);
        decelerating = false;
    }

    public void updatecar(float delta) {
        // When not decelerating, velocity.x gains 40 per second until it reaches 480; when
        // decelerating, it loses 120 per second down to 20. The limit is checked before adding, so
        // one step can pass either limit slightly.
        if (!decelerating) {
            if (velocity.x < MAX_VELOCITY.x) {
                velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);
            }
        }

        if (decelerating) {
            if (velocity.x > MIN_VELOCITY.x) {
                velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);
            }
        }
        // Example: steerCar(0.5f, 100) sets velocity.x to 100, acceleration lifts it to 120, and
        // position.x moves by 60.
        position.add(velocity.x * delta, velocity.y * delta);
        bounds.set(position.x, position.y, width, hight);
    }

    public void steerCar(float delta, float moveCar) {
        velocity.x = moveCar;
        updatecar(delta);
    }

    public void Snowhitcar(){
        hit = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (hit) {
            // Origin (80, 150) is the sprite's top-right corner, so rotation pivots there; the 80
            // by 150 image is larger than the 70 by 130 bounds.
            batch.draw(regionhit, position.x, position.y, 80, 150, 80, 150, 1, 1, getRotation());
        } else {
            batch.draw(region, position.x, position.y, 80, 150, 80, 150, 1, 1, getRotation());
        }
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
