/*
 * Pause, over and resume values held in GameManager's gameState.
 */
package com.game.scr.snow.GameManage;

public enum Stategame {
 PAUSE,OVER,RESUME;
}
