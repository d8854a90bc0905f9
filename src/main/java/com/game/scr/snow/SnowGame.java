package com.game.scr.snow;

import com.badlogic.gdx.Game;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.SnowInterface;
import com.game.scr.snow.Screens.MainScreen;

/**
 * The game itself: loads the assets, hands the platform to GameManager and opens the main menu.
 */
public class SnowGame extends Game {
    private SnowInterface snowInterface;

    public SnowGame(SnowInterface snowInterface) {
        this.snowInterface = snowInterface;
    }

    @Override
    public void create() {
        Assetmanage.load();
        GameManager.getInstance().setGameEventListener(snowInterface);
        setScreen(new MainScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        Assetmanage.dispose();
    }
}
