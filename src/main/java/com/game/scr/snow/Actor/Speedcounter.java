/*
 * A short-lived badge that draws the 40, 60 or 100 speed picture at (200, 700), chosen by the
 * constructor value. act advances a timer and removes the actor from its stage once the timer's
 * whole part equals 1. Until then, setShown can hide or show it.
 */
package com.game.scr.snow.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.scr.snow.GameManage.Assetmanage;

public class Speedcounter extends Actor {
    private Texture s40;
    private Texture s60;
    private Texture s100;
    private BitmapFont bitmapFont;
    private boolean shown = true;
    float timer;
    private int speed;

    public Speedcounter(int value){
        setWidth(200);
        setHeight(150);
        setX(200);
        setY(700);
        speed = value;
        s40 = Assetmanage.s40;
        s60 = Assetmanage.s60;
        s100 = Assetmanage.s100;
        bitmapFont = Assetmanage.bitmapFont;
    }

    public void setShown(boolean shown){
        this.shown=shown;
    }

    @Override
    public void act (float delta){
        super.act(delta);
        // removes itself after about half a second
        timer+= 2*delta;
        // The floor equals 1 while timer is from 1 up to 2; at 2 per second from 0, that first
        // happens after 0.5 s.
        if(getTime()==1){
            remove();
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha){
        super.draw (batch, parentAlpha);
        // Other values draw nothing.
        if(shown){
            if(speed==40){
                // Pictures are drawn at their own pixel size; the 200 by 150 actor size set above
                // does not affect drawing.
                batch.draw(s40,getX(),getY());
            }else if(speed==60){
                batch.draw(s60,getX(),getY());
            }else if(speed==100){
                batch.draw(s100,getX(),getY());
            }
        }
    }

    private int getTime(){
        return (int)Math.floor(timer);
    }
}
