/*
 * Tests of the race screen, driven frame by frame after each test presses play on a fresh main
 * menu. Helpers find the scoreboard and the player's car among the stage actors and reach the
 * screen's private fields by reflection (enemyCars, speed, lastCarTime, timego) to build cases
 * such as a car straight ahead or a set speed. Sound, input, vibration and GL calls are GameTest's
 * mocks, so the checks verify them directly.
 */
package com.game.scr.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.game.scr.snow.Actor.GameLabel;
import com.game.scr.snow.Actor.MotivateLable;
import com.game.scr.snow.Actor.ScoreAdd;
import com.game.scr.snow.Actor.Scorebord;
import com.game.scr.snow.Actor.SnowEnemy;
import com.game.scr.snow.Actor.SnowPlayer;
import com.game.scr.snow.Actor.Speedcounter;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;
import com.game.scr.snow.Screens.GameOverscreen;
import com.game.scr.snow.Screens.MainScreen;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends GameTest {

    @Before
    public void startRace() {
        press(Assetmanage.playbtn);
        // One frame lets the race stage act once, so enemies are spawned before any test starts.
        render(1);
    }

    private static Scorebord scoreboard() {
        // Takes the first scoreboard found in depth-first order.
        return actors(Scorebord.class).get(0);
    }

    private static int score() {
        return scoreboard().getScore();
    }

    private static SnowPlayer car() {
        // The exact class check skips Playersecond, the sensor that also extends SnowPlayer.
        for (SnowPlayer car : actors(SnowPlayer.class)) if (car.getClass() == SnowPlayer.class) return car;
        return null;
    }

    /** Puts a straight enemy car, not shown on the stage, into the race's checks. */
    @SuppressWarnings("unchecked")
    private static void enemyAt(float x, float y) throws ReflectiveOperationException {
        ((Array<SnowEnemy>) field(game.getScreen(), "enemyCars")).add(new SnowEnemy(x, y));
    }

    @Test
    public void raceSpawnsEnemiesAndScoreRises() throws Exception {
        assertFalse(actors(SnowEnemy.class).isEmpty());
        render(30);
        // 30 frames at 1/60 s are half a second of racing, which must add at least 3 points.
        assertTrue(score() >= 3);
        // The engine sound starts at volume 0.5 through play and then setLooping on the returned
        // id, which is 0 because the mock returns the default long; loop is never used.
        verify(sound).play(0.5f);
        verify(sound).setLooping(0, true);
        verify(sound, never()).loop(anyFloat());

        // The next pair of cars loads no picture of its own.
        setField(game.getScreen(), "lastCarTime", 0L);
        // Clears GL calls so the next check sees only the frame that spawns the new pair.
        clearInvocations(Gdx.gl);
        int cars = ((Array<?>) field(game.getScreen(), "enemyCars")).size;
        // lastCarTime 0 makes the spawn due at once, so this one frame adds exactly two cars.
        render(1);
        assertEquals(cars + 2, ((Array<?>) field(game.getScreen(), "enemyCars")).size);
        // No new texture is generated, so the new cars reuse textures already loaded.
        verify(Gdx.gl, never()).glGenTexture();
    }

    @Test
    public void speedStopsAt171WhileHeldAndFallsWhenReleased() throws Exception {
        // Starts at 170 with the screen held: 60 frames must stop at 171, not climb past it.
        setField(game.getScreen(), "speed", 170);
        input.touched = true;
        render(60);
        assertEquals(171, field(game.getScreen(), "speed"));
        input.touched = false;
        render(2);
        // Released, two frames lower the speed by one each: 171 to 169.
        assertEquals(169, field(game.getScreen(), "speed"));
    }

    @Test
    public void tiltSteersTheCarUntilTheRoadEdge() {
        // A positive tilt moves the car toward smaller x; within 10 frames it is left of 200.
        input.tilt = 3;
        render(10);
        assertTrue(car().getBounds().x < 200);
        render(60);
        // After 60 more frames the left edge stays near 40, the road's left edge, within 5.
        assertEquals(40, car().getBounds().x, 5);
        input.tilt = -3;
        render(120);
        // Tilted the other way for 120 frames, the right edge stops near 440, which is 40 plus the
        // road width of 400.
        assertEquals(440, car().getBounds().x + car().getBounds().width, 5);
    }

    @Test
    public void crashStoresTheScoreAndEndsInGameOver() throws Exception {
        render(30);
        // An enemy placed on the car's spot, so the next frame is a crash.
        enemyAt(200, 60);
        // Wall-clock time of the crash, to check the game-over screen arrives at least 650 ms
        // later.
        long crash = System.currentTimeMillis();
        // Kept so it can be checked as emptied after the screen changes.
        Stage race = stage();
        clearInvocations(Gdx.gl);
        render(1);
        int score = score();
        // The crash sound plays once without a volume, the phone vibrates 100 ms, and the score
        // goes into both score and maxscore since preferences start empty.
        verify(sound).play();
        assertEquals(100, input.vibrated);
        assertEquals(score, prefs().getInteger("score"));
        assertEquals(score, prefs().getInteger("maxscore"));
        // A second hit before the game-over screen ends the race only once.
        enemyAt(200, 60);
        render(1);
        renderUntil(() -> game.getScreen() instanceof GameOverscreen);
        assertTrue(game.getScreen() instanceof GameOverscreen);
        assertTrue(System.currentTimeMillis() - crash >= 650);
        // score10 holds the best stored score, which must be at least this race's.
        int best = prefs().getInteger("score10");
        assertTrue(best >= score);
        // The platform was asked for an interstitial ad on the way to game over.
        assertTrue(platform.contains("IntetalAd"));
        assertTrue(actors(Label.class).stream().anyMatch(label -> label.getText().toString().equals("" + best)));
        // The race's stage and shape renderer are freed, each with its shader program.
        renderUntil(() -> System.currentTimeMillis() - crash > 800);
        assertEquals(0, race.getActors().size);
        // The GL mock hands out program id 1 for every program, so two disposals both delete id 1.
        verify(Gdx.gl, times(2)).glDeleteProgram(1);
    }

    @Test
    public void carPassingBesideTheSensorGivesTheBonusOnlyAtSpeed() throws Exception {
        // An enemy at x 275 is beside the car, inside the wider sensor but clear of the car, so it
        // is a near miss and not a crash.
        enemyAt(275, 60);
        render(2);
        int slow = score();
        // At the starting speed a near miss gives no bonus.
        assertTrue(actors(ScoreAdd.class).isEmpty());
        // At speed 50, held, the same pass adds at least 100, shows one ScoreAdd and does not
        // vibrate.
        setField(game.getScreen(), "speed", 50);
        input.touched = true;
        render(2);
        assertTrue(score() >= slow + 100);
        assertEquals(1, actors(ScoreAdd.class).size());
        assertEquals(0, input.vibrated);
    }

    @Test
    public void backPausesTheGameUntilResumeAndMenuLeaves() throws Exception {
        render(30);
        // BACK sent straight to the stage pauses the game and shows the pause panel.
        stage().keyDown(Input.Keys.BACK);
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        assertTrue(drawnWith(Assetmanage.gamepaused).isVisible());
        int score = score();
        // 120 paused frames leave the score unchanged and timego at 0.
        render(120);
        assertEquals(score, score());
        assertEquals(0f, (float) field(game.getScreen(), "timego"), 0);

        // After resume, 60 frames raise the score and leave timego at exactly 1.
        press(Assetmanage.resumebtn);
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        render(60);
        assertTrue(score() > score);
        assertEquals(1f, (float) field(game.getScreen(), "timego"), 0);

        stage().keyDown(Input.Keys.BACK);
        clearInvocations(sound);
        // From the pause panel, the menu button returns to the main menu and stops the engine
        // sound.
        press(Assetmanage.menubtn1);
        assertTrue(game.getScreen() instanceof MainScreen);
        verify(sound).stop();
    }

    @Test
    public void labelsShowAtMilestoneAtBestScoreAndAtSpeed100() throws Exception {
        render(2);
        // Two frames in, no new-best label shows.
        assertTrue(actors(GameLabel.class).isEmpty());
        // 99.95 crosses 100 within 10 frames, giving one MotivateLable, which is gone after 120
        // more frames.
        setField(scoreboard(), "score", 99.95f);
        render(10);
        assertEquals(1, actors(MotivateLable.class).size());
        render(120);
        assertTrue(actors(MotivateLable.class).isEmpty());

        // With a stored best of 300 and a fresh race, crossing 300 shows the new-best label and no
        // MotivateLable.
        prefs().putInteger("maxscore", 300);
        game.create();
        press(Assetmanage.playbtn);
        setField(scoreboard(), "score", 299.95f);
        render(2);
        assertFalse(actors(GameLabel.class).isEmpty());
        assertTrue(actors(MotivateLable.class).isEmpty());

        // The stage draws through a recording batch that hands each call on to its own.
        Batch batch = mock(Batch.class, delegatesTo(stage().getBatch()));
        Field stageBatch = Stage.class.getDeclaredField("batch");
        stageBatch.setAccessible(true);
        stageBatch.set(stage(), batch);
        // Speed 100, held, adds one Speedcounter, which draws s100 at (200, 700) once per frame.
        setField(game.getScreen(), "speed", 100);
        input.touched = true;
        render(1);
        assertEquals(1, actors(Speedcounter.class).size());
        render(2);
        verify(batch, times(2)).draw(Assetmanage.s100, 200f, 700f);
        // It is still there after 29 frames and gone after 33, so it lives a little under 30
        // frames.
        render(26);
        assertEquals(1, actors(Speedcounter.class).size());
        render(4);
        assertTrue(actors(Speedcounter.class).isEmpty());
    }
}
