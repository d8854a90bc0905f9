package com.game.scr.snow.desktop;

/**
 * Stand-in for the phone's ad network and share sheet: each request prints one line.
 */
public class PhoneServices {

    public static void ad(String request) {
        System.out.println("ad: " + request);
    }

    public static void share(String text) {
        System.out.println("share: " + text);
    }
}
