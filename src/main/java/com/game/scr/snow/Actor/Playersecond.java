package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The near-miss sensor: moves as the player's car does, 20 wider on each side, and draws nothing.
 */
public class Playersecond extends SnowPlayer {
    private Rectangle bounds = new Rectangle();

    public Playersecond(Vector2 position) {
        super(position);
    }

    public void steerScar(float delta, float moveCar) {
        steerCar(delta, moveCar);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
    }

    @Override
    public Rectangle getBounds() {
        return bounds.set(super.getBounds()).setWidth(110);
    }
}
