package com.game.scr.snow.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's input on the desktop: the mouse is the finger, the Left and Right
 * arrows tilt the phone, Escape is the Back key and the vibrator prints a line.
 */
public class PhoneInput extends DefaultLwjgl3Input {
    private static final float TILT = 3f;

    public PhoneInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        // A phone tilted left reads a positive X.
        if (isKeyPressed(Input.Keys.LEFT)) return TILT;
        if (isKeyPressed(Input.Keys.RIGHT)) return -TILT;
        return 0;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        super.setInputProcessor(new InputMultiplexer(processor) {
            @Override
            public boolean keyDown(int keycode) {
                return super.keyDown(keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode);
            }

            @Override
            public boolean keyUp(int keycode) {
                return super.keyUp(keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode);
            }
        });
    }

    @Override
    public void vibrate(int milliseconds) {
        System.out.println("vibrate: " + milliseconds + " ms");
    }
}
