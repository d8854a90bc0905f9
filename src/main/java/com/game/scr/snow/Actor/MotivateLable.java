package com.game.scr.snow.Actor;

/**
 * A word of encouragement at a score milestone, shown for about two seconds.
 */
public class MotivateLable extends ScoreAdd {

    public MotivateLable() {
        super("Awesome!", 2f);
    }
}
