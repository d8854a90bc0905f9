/*
 * Tests of the game-over screen and of score storage, run on the headless game set up by GameTest.
 * gameOver stores a score and opens the screen the way the race does after a crash; best reads the
 * ten slots score1 to score10, which the checks expect in ascending order with the highest in
 * score10.
 */
package com.game.scr.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.Screens.GameOverscreen;
import com.game.scr.snow.Screens.GameScreen;
import com.game.scr.snow.Screens.MainScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GameOverscreenTest extends GameTest {

    /** The game over screen as GameScreen opens it after a crash. */
    private static void gameOver(int score) {
        // Stores first, so the screen built on the next line finds the score.
        GameOverscreen.getInstance().Gamescorestore(score);
        game.setScreen(new GameOverscreen(game));
    }

    private static List<Integer> best() {
        List<Integer> scores = new ArrayList<>();
        // Slots that were never set read as 0, the default of getInteger.
        for (int i = 1; i <= 10; i++) scores.add(prefs().getInteger("score" + i));
        return scores;
    }

    @Test
    public void showsTheScoreAndRestartOpensANewRace() throws Exception {
        gameOver(42);
        List<String> texts = new ArrayList<>();
        for (Label label : actors(Label.class)) texts.add(label.getText().toString());
        // Only two labels are expected: the heading and the score.
        assertEquals(List.of("Your Score", "42"), texts);
        press(Assetmanage.restartbtn);
        renderUntil(() -> game.getScreen() instanceof GameScreen);
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void menuSlidesThePanelOffAndOpensTheMainMenu() throws Exception {
        gameOver(42);
        press(Assetmanage.menubtn);
        // 59 frames of 1/60 s is just under a second; by then the panel's y plus 500 must be at or
        // below 0.
        render(59);
        assertTrue(drawnWith(Assetmanage.overlabel).getY() + 500 <= 0);
        renderUntil(() -> game.getScreen() instanceof MainScreen);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void tenBestKeepAscendingAndTakeOnlyANewHigherScore() {
        // Presets the slots to 10, 20, ... 100.
        for (int i = 1; i <= 10; i++) prefs().putInteger("score" + i, i * 10);
        GameOverscreen.getInstance().Gamescorestore(55);
        // 55 beats the lowest, so 10 drops out, the rest shift down and 55 lands between 50 and
        // 60.
        assertEquals(List.of(20, 30, 40, 50, 55, 60, 70, 80, 90, 100), best());
        GameOverscreen.getInstance().Gamescorestore(50);
        // 50 is already in the list and 5 is below its lowest, so neither changes it.
        GameOverscreen.getInstance().Gamescorestore(5);
        assertEquals(List.of(20, 30, 40, 50, 55, 60, 70, 80, 90, 100), best());
        GameOverscreen.getInstance().Gamescorestore(120);
        // 120 beats every slot, so 20 drops out and 120 becomes score10.
        assertEquals(List.of(30, 40, 50, 55, 60, 70, 80, 90, 100, 120), best());
    }

    @Test
    public void submitscoreStoresTheLastScoreAndRaisesOnlyTheBest() {
        // Example: 120 then 90 leaves score at 90, the last one, and maxscore at 120; 150 then
        // raises maxscore.
        GameManager.getInstance().submitscore(120);
        GameManager.getInstance().submitscore(90);
        assertEquals(90, prefs().getInteger("score"));
        assertEquals(120, prefs().getInteger("maxscore"));
        GameManager.getInstance().submitscore(150);
        assertEquals(150, prefs().getInteger("maxscore"));
    }
}
