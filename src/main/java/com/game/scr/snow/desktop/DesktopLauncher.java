/*
 * Desktop entry point: opens a 480x800 window at 60 fps, runs SnowGame with this class as its
 * platform interface, and swaps the backend's input for PhoneInput. Ad calls hand a text to
 * PhoneServices.ad, rating and more-apps open store pages through Gdx.net, and sharing hands
 * PhoneServices.share a message that ends with the store link.
 */
package com.game.scr.snow.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.game.scr.snow.GameManage.SnowInterface;
import com.game.scr.snow.SnowGame;

/**
 * Runs the game in a 480x800 window and answers its platform calls on the desktop.
 */
public class DesktopLauncher implements SnowInterface {
    /**
     * The app's store page, opened by directlink and appended to the share text.
     */
    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.game.scr.snow";
    public static final String MORE_APPS_LINK = "https://play.google.com/store/search?q=com.game.scr&c=apps";

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Snow Race");
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        // The anonymous subclass overrides createInput so the window's input is a PhoneInput
        // instead of the default one.
        new Lwjgl3Application(new SnowGame(new DesktopLauncher()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new PhoneInput(window);
            }
        };
    }

    @Override
    public void IntetalAd() {
        PhoneServices.ad("interstitial shown");
    }

    @Override
    public void bannerad() {
        PhoneServices.ad("banner shown");
    }

    @Override
    public void hidebannerad() {
        PhoneServices.ad("banner hidden");
    }

    @Override
    public void directlink() {
        Gdx.net.openURI(STORE_LINK);
    }

    @Override
    public void moreapp() {
        Gdx.net.openURI(MORE_APPS_LINK);
    }

    @Override
    public void Appshare() {
        // The message is the fixed sentence followed directly by STORE_LINK.
        PhoneServices.share("Race through the snow in Snow Race: " + STORE_LINK);
    }
}
