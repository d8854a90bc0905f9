/*
 * Tests of the main menu: its buttons and the platform calls, music and preferences that pressing
 * them produces. Every test starts from GameTest's fresh create, which already asked for a banner
 * and started the music, so each expected platform list begins with "bannerad".
 */
package com.game.scr.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.Screens.GameScreen;
import com.game.scr.snow.Screens.MainScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MainScreenTest extends GameTest {

    /**
     * Checks the five menu buttons together; a button missing from the stage makes this throw.
     */
    private static void assertMenuShown(boolean shown) {
        for (Actor button : new Actor[]{drawnWith(Assetmanage.playbtn), drawnWith(Assetmanage.optionbtn),
                drawnWith(Assetmanage.scorebtn), drawnWith(Assetmanage.infobtn), drawnWith(Assetmanage.ratebtn)})
            assertEquals(shown, button.isVisible());
    }

    @Test
    public void startOpensMenuWithMusicAndBanner() {
        assertTrue(game.getScreen() instanceof MainScreen);
        assertMenuShown(true);
        assertTrue(drawnWith(Assetmanage.sharebtn).isVisible());
        // Opening the menu asks for the banner once.
        assertEquals(List.of("bannerad"), platform);
        verify(music).play();
        render(2);
    }

    @Test
    public void rateAndShareReachThePlatform() {
        press(Assetmanage.ratebtn);
        press(Assetmanage.sharebtn);
        // Rating maps to directlink and sharing to Appshare, recorded in press order.
        assertEquals(List.of("bannerad", "directlink", "Appshare"), platform);
    }

    @Test
    public void backOpensExitDialogWhereYesAsksForMoreAppsAndNoCloses() {
        press(Assetmanage.optionbtn);
        // With the options panel open, BACK does not open the exit dialog.
        stage().keyDown(Input.Keys.BACK);
        // null means no actor on the stage draws the exit dialog's picture.
        assertNull(drawnWith(Assetmanage.gameexit));
        press(Assetmanage.closebtn);
        // With only the menu open, BACK opens the exit dialog and hides the menu buttons.
        stage().keyDown(Input.Keys.BACK);
        assertTrue(drawnWith(Assetmanage.gameexit).hasParent());
        assertMenuShown(false);
        press(Assetmanage.yesbtn);
        // Yes asks the platform for more apps.
        assertEquals(List.of("bannerad", "moreapp"), platform);
        press(Assetmanage.nobtn);
        // No removes the dialog and shows the menu again.
        assertNull(drawnWith(Assetmanage.gameexit));
        assertMenuShown(true);
    }

    @Test
    public void playOpensRaceStopsMusicAndHidesBanner() {
        press(Assetmanage.playbtn);
        assertTrue(game.getScreen() instanceof GameScreen);
        // Play switches screens at once, stops the music and hides the banner.
        verify(music).stop();
        assertEquals(List.of("bannerad", "hidebannerad"), platform);
    }

    @Test
    public void optionTogglesStoreMusicAndSoundWhichTheGameFollows() {
        // Clears earlier calls so only the toggle's stop and play are counted.
        clearInvocations(music);
        press(Assetmanage.optionbtn);
        press(Assetmanage.musicon);
        // The opposite default in each check proves the value was written: first press stores
        // false and stops, second stores true and plays.
        assertFalse(prefs().getBoolean(MainScreen.MUSIC_ON_PREFERENCE, true));
        verify(music).stop();
        press(Assetmanage.musicon);
        assertTrue(prefs().getBoolean(MainScreen.MUSIC_ON_PREFERENCE, false));
        verify(music).play();
        // A third press leaves the music off; the sound toggle stores "on" as false.
        press(Assetmanage.musicon);
        press(Assetmanage.soundon);
        assertFalse(prefs().getBoolean("on", true));
        press(Assetmanage.closebtn);
        assertMenuShown(true);

        press(Assetmanage.playbtn);
        // With sound off, the race never starts the engine sound.
        verify(sound, never()).play(anyFloat());
        verify(sound, never()).loop(anyFloat());
        clearInvocations(music);
        game.create();
        // A new create with music off does not start it.
        verify(music, never()).play();
    }

    @Test
    public void scoreboardListsTheTenBestBestFirstWithMedals() {
        // Presets the slots to 10, 20, ... 100.
        for (int i = 1; i <= 10; i++) prefs().putInteger("score" + i, i * 10);
        press(Assetmanage.scorebtn);
        assertMenuShown(false);
        List<String> texts = new ArrayList<>();
        for (Label label : actors(Label.class)) texts.add(label.getText().toString());
        // A heading, then rank and score pairs best first: 1 and 100, 2 and 90, and so on.
        assertEquals(List.of("SCORE", "1", "100", "2", "90", "3", "80", "4", "70"), texts.subList(0, 9));
        // Labels 19 and 20 are the tenth pair, since 1 + 2 × 9 = 19: rank 10 with score 10.
        assertEquals(List.of("10", "10"), texts.subList(19, 21));
        // The top three ranks carry gold, silver and bronze medals.
        assertNotNull(drawnWith(Assetmanage.Gold));
        assertNotNull(drawnWith(Assetmanage.Silver));
        assertNotNull(drawnWith(Assetmanage.Bronze));
        press(Assetmanage.closebtn);
        assertMenuShown(true);
    }

    @Test
    public void infoShowsThePictureUntilClosed() {
        press(Assetmanage.infobtn);
        // The info picture goes on the stage and the menu hides until close removes it.
        assertTrue(drawnWith(Assetmanage.infoscreen).hasParent());
        assertMenuShown(false);
        press(Assetmanage.closebtn);
        assertNull(drawnWith(Assetmanage.infoscreen));
        assertMenuShown(true);
    }
}
