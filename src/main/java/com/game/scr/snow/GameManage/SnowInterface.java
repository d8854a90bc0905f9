/*
 * Callbacks for ads, links, app listings and sharing that GameManager forwards.
 */
package com.game.scr.snow.GameManage;

public interface SnowInterface {
    public void IntetalAd();
    public void bannerad();
    public void hidebannerad();
    public void directlink();
    public void moreapp();
    public void Appshare();
}
