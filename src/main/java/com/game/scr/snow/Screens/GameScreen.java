/*
 * Runs one race of a top-down driving game on a libGDX stage that holds the road, sideline, snow,
 * scoreboard, the player car and a second car beside it. render advances and draws the stage every
 * frame, then, unless GameManager's shared state is PAUSE, it counts game time, changes speed from
 * touch, adds score, spawns enemy cars, checks collisions and steers both cars by device tilt. The
 * stage's back-key handler builds a pause table whose buttons either resume the race or leave for
 * MainScreen. A collision schedules GameOver after 0.7 s, which stores the score, switches to
 * GameOverscreen and disposes this screen. Timer tasks reset the ready flags that limit how often
 * popups appear.
 */
package com.game.scr.snow.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.scr.snow.Actor.GameLabel;
import com.game.scr.snow.Actor.MotivateLable;
import com.game.scr.snow.Actor.Playersecond;
import com.game.scr.snow.Actor.Road;
import com.game.scr.snow.Actor.ScoreAdd;
import com.game.scr.snow.Actor.Scorebord;
import com.game.scr.snow.Actor.Sideline;
import com.game.scr.snow.Actor.SnowEnemy;
import com.game.scr.snow.Actor.SnowPlayer;
import com.game.scr.snow.Actor.Snowdrop;
import com.game.scr.snow.Actor.SoundManage;
import com.game.scr.snow.Actor.Speedcounter;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;
import com.game.scr.snow.GameManage.Stategame;

import java.util.Iterator;

public class GameScreen implements Screen {

    OrthographicCamera camera;
    /**
     * Virtual world size; resize builds the camera and FitViewport from it, and the steering
     * limits and spawn x positions lie inside its 480 width.
     */
    public static final int GameWidth = 480, GameHight = 800;
    private Skin skin;
    private TextButton Menu, Resume;
    private int score;
    private int startX, startY;
    private Table table;
    private ShapeRenderer shapeRenderer;
    private Road road;
    private Sideline sl1;
    private MotivateLable ml;
    private Snowdrop sn1;
    private SnowPlayer playerCar;
    private SnowEnemy enemyCar, zenemycar;
    private Playersecond plcar;
    private Scorebord sb;
    private GameLabel gameLabel;
    private SoundManage sm;
    private ScoreAdd sd;
    private Speedcounter sc;
    private long lastCarTime = 0;
    private float deltacounter = 0, timer = 0;
    private Array<SnowEnemy> enemyCars;
    private boolean motivationReady = true, bonusReady = true, speedBannerReady = true;
    private int time, minSpeed = 20, speed = 20, bonus = 0, cl = 0;
    private static final String SOUND_ON_PREFERENCE = "on";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    long lastPassTime = 0;
    private float touchtime, timego, timeron;
    private BitmapFont bfont;
    Viewport viewport;
    Game game;

    boolean canPause = true;
    /**
     * Best score saved under "maxscore", read once when the screen is built; it defaults to 0 when
     * nothing is stored.
     */
    int maxscore = getPreferences().getInteger(MAX_SCORE_PREFERENCE, 0);
    /**
     * The stage handles the back key itself. canPause is true while not paused, so a second press
     * while paused does not build another pause table.
     */
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keycode) {

            if (keycode == Input.Keys.BACK) {
                if (canPause) {
                    canPause = false;
                    // The paused texture becomes the pause table's background.
                    Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.gamepaused));

                    skin = new Skin();
                    skin.add("info", Assetmanage.resumebtn);
                    // One font serves both buttons of every pause; dispose frees it.
                    if (bfont == null) bfont = new BitmapFont();
                    skin.add("default", bfont);

                    TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
                    textButtonStyle.up = skin.newDrawable("info", Color.WHITE);
                    textButtonStyle.down = skin.newDrawable("info", Color.DARK_GRAY);
                    textButtonStyle.over = skin.newDrawable("info", Color.LIGHT_GRAY);
                    textButtonStyle.font = skin.getFont("default");
                    skin.add("default", textButtonStyle);
                    // The buttons carry no text, so the button texture is what the player sees.
                    Resume = new TextButton("", textButtonStyle);
                    Resume.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Setting canPause again lets the next back press open a new pause
                            // table, and resume() returns the state to RESUME so render's game
                            // logic runs again.
                            canPause = true;
                            Drivesound(true);
                            resume();
                            table.setVisible(false);

                        }
                    });

                    skin = new Skin();
                    skin.add("menu", Assetmanage.menubtn1);

                    skin.add("default", bfont);
                    TextButton.TextButtonStyle menubuttonstyle = new TextButton.TextButtonStyle();
                    menubuttonstyle.up = skin.newDrawable("menu", Color.WHITE);
                    menubuttonstyle.down = skin.newDrawable("menu", Color.DARK_GRAY);
                    menubuttonstyle.checked = skin.newDrawable("menu", Color.CLEAR);
                    menubuttonstyle.over = skin.newDrawable("menu", Color.LIGHT_GRAY);
                    menubuttonstyle.font = skin.getFont("default");
                    skin.add("default", menubuttonstyle);
                    Menu = new TextButton("", menubuttonstyle);
                    Menu.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // The drive sound is stopped before the screen changes so it does not
                            // carry over into the menu.
                            sm.getsoundmange().stopsound();
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen(game));
                            table.setVisible(false);
                        }
                    });

                    table = new Table();
                    table.setSize(350, 450);
                    table.center();
                    table.setBackground(drawable);
                    table.add(Resume).width(180).padTop(20).spaceTop(10);
                    table.row();

                    table.add(Menu).width(180).padTop(50);
                    table.center();
                    // The table slides to (68, 200) over half a second; stage.act keeps running
                    // while paused, so the slide still plays.
                    table.addAction(Actions.moveTo(68, 200, 0.5f));

                    Gdx.input.setInputProcessor(stage);
                    stage.addActor(table);
                    // Pausing only sets the shared state, which makes render skip all game logic.
                    pause();
                    Drivesound(false);


                }

            }
            // Passing the key on to the stage lets its actors still receive it.
            return super.keyDown(keycode);
        }

    };


    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    public GameScreen() {

        // Back is caught so the stage's keyDown can show the pause table instead of leaving the
        // app.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        // The state is set to RESUME before the actors exist so the first frames already run the
        // game logic.
        resume();
        create();
        GameManager.getInstance().hidebannerad();


    }

    private void create() {

        shapeRenderer = new ShapeRenderer();

        score = 0;
        road = new Road();
        stage.addActor(road);
        sl1 = new Sideline();
        stage.addActor(sl1);

        startX = 200;
        startY = 40;

        // The player car starts at (200, 40), and the second car starts 20 units to its left.
        playerCar = new SnowPlayer(new Vector2(startX, startY));
        stage.addActor(playerCar);

        plcar = new Playersecond(new Vector2(startX - 20, startY));
        stage.addActor(plcar);

        enemyCars = new Array<SnowEnemy>();

        sb = new Scorebord();
        stage.addActor(sb);

        sn1 = new Snowdrop();
        stage.addActor(sn1);

        // sm must exist before Drivesound, which goes through it to start the sound.
        sm = new SoundManage();


        Drivesound(true);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Actors act and draw every frame, paused or not; only the logic below is gated by the
        // state.
        stage.act(delta);
        stage.draw();

        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // timego counts whole seconds of unpaused game time.
            timeron += delta;
            if (timeron >= 1) {
                timego = timego + 1;
                timeron = timeron - 1;
            }
            if (GameManager.getInstance().getGameState() == Stategame.RESUME) {

                updatedgame(Gdx.graphics.getDeltaTime());

            }
            // While touched, speed rises by 1 every half second, since touchtime grows at twice
            // delta. The cap is checked before the increment, so it can reach 171, where it stays
            // while held. When not touched it drops by 1 per frame down to minSpeed - 1.
            if (Gdx.input.isTouched() && (speed <= 170)) {
                touchtime += delta * 2;
                if (touchtime >= 1) {
                    speed = speed + 1;
                    touchtime = touchtime - 1;
                }
            } else {
                if (!Gdx.input.isTouched() && speed >= minSpeed)
                    speed = speed - 1;
            }
            // timer doubles the elapsed seconds while touched; for example after 50 s with a
            // finger down, time is 100, which puts spawning and scoring into a later tier.
            if (Gdx.input.isTouched())
                timer = timego * 2;
            else
                timer = timego;
            time = (int) Math.floor(timer);
            // Speed moves in steps of 1, so it passes exactly through 40, 60 and 100.
            // speedBannerReady limits the popup to one per 2 seconds.
            if (speed == 40 || speed == 60 || speed == 100) {

                speedcounter(speed);
            }

            // At each of these scores motivaion runs every frame that the score stays there.
            if (sb.getScore() == 100 || sb.getScore() == 500 || sb.getScore() == 1000) {

                motivaion();
            }

            // The nonzero test keeps a stored best of 0 from showing the record label at the
            // start. gameLabel is set by the first record label, so it shows once a race.
            if (sb.getScore() != 0 && sb.getScore() == maxscore && gameLabel == null) {
                scorelabel();
            }


            // Spawn interval by tier: up to time 100 a car every 2.8 s, up to 180 every 2.5 s,
            // after that every 1.7 s while touched and 2 s otherwise.
            if (time <= 100) {
                if (TimeUtils.nanoTime() - lastCarTime > 2.8e9f) spawnCar();
            } else {
                if (time >= 100 && time <= 180) {
                    if (TimeUtils.nanoTime() - lastCarTime > 2.5e9f) spawnCar();
                } else {
                    if (Gdx.input.isTouched()) {
                        if (TimeUtils.nanoTime() - lastCarTime > 1.7e9f) spawnCar();
                    } else {
                        if (TimeUtils.nanoTime() - lastCarTime > 2e9f) spawnCar();
                    }

                }
            }


            // The Array iterator is used so cars can be dropped with iter.remove during the loop.
            Iterator<SnowEnemy> iter = enemyCars.iterator();
            while (iter.hasNext()) {
                SnowEnemy enemyCar = iter.next();
                // A car whose top has passed the bottom edge leaves the race.
                if (enemyCar.getBounds().y + enemyCar.getHeight() <= 0) {
                    iter.remove();
                    // The removeActor action takes the car off the stage on a later act, not right
                    // away.
                    enemyCar.addAction(Actions.removeActor(enemyCar));
                }

                // A hit removes the car from the stage and the list and counts it in score, which
                // is separate from the scoreboard's score.
                if (enemyCar.getBounds().overlaps(playerCar.getBounds())) {

                    iter.remove();

                    if (enemyCar.getX() > playerCar.getX()) {
                        if (enemyCar.getY() > playerCar.getY()) {
                            enemyCar.remove();

                        } else {
                            enemyCar.remove();

                        }
                        score++;
                    } else {
                        if (enemyCar.getY() > playerCar.getY()) {
                            enemyCar.remove();

                        } else {
                            enemyCar.remove();

                        }
                        score++;
                    }
                    // Hit sound, the player's hit reaction, score submission through GameManager
                    // and a 100 ms vibration all happen in the same frame as the hit.
                    sm.setHitsound();
                    playerCar.Snowhitcar();
                    GameManager.getInstance().submitscore(sb.getScore());
                    Gdx.input.vibrate(100);


                    // GameOver waits 0.7 s; until then render keeps running, and the player car's
                    // hit reaction has time to show.
                    Timer.schedule(new Timer.Task() {
                                       @Override
                                       public void run() {
                                           GameOver();
                                       }
                                   }
                            , .7f);

                }


                // checks this car against the second player car
                if (score == 0 && enemyCar.getBounds().overlaps(plcar.getBounds())) {

                    lastPassTime = TimeUtils.nanoTime();
                    scoreADDlabel();

                }

                // bonus is the step shown by scoreADDlabel. It resets when more than 4 seconds
                // pass after the last pass beside the second car. Passes closer together award
                // 100, then 200, then 300.
                if (TimeUtils.nanoTime() - lastPassTime > 4e9f) {
                    bonus = 0;
                }


            }

            // Both cars are steered after the car loop, by the same tilt reading.
            Snowcarhandle(delta);
            Snowcarhandle2(delta);
        }

    }

    /**
     * Tilt steering for the player car: the negated accelerometer X, times 100, is the steer
     * value. A negative value steers left only while the car's left edge is right of 40, and a
     * positive one steers right only while its right edge is left of 440. For example, X = 2 gives
     * -200 while x > 40. A zero reading passes 0.
     */
    private void Snowcarhandle(float delta) {

        if (-Gdx.input.getAccelerometerX() < 0) {
            if (40 < playerCar.getBounds().x)
                playerCar.steerCar(delta, -Gdx.input.getAccelerometerX() * 100);
        } else if (-Gdx.input.getAccelerometerX() > 0) {
            if (playerCar.getBounds().x + playerCar.getBounds().getWidth() < 440)
                playerCar.steerCar(delta, -Gdx.input.getAccelerometerX() * 100);
        } else {
            playerCar.steerCar(delta, -Gdx.input.getAccelerometerX() * 50);
        }
    }

    /**
     * Same tilt rule for the second car, but with limits of 30 and 450, so it may go 10 units
     * further to each side than the player car.
     */
    private void Snowcarhandle2(float delta) {

        if (-Gdx.input.getAccelerometerX() < 0) {
            if (30 < plcar.getBounds().x)
                plcar.steerScar(delta, -Gdx.input.getAccelerometerX() * 100);
        } else if (-Gdx.input.getAccelerometerX() > 0) {
            if (plcar.getBounds().x + plcar.getBounds().getWidth() < 450)
                plcar.steerScar(delta, (-Gdx.input.getAccelerometerX()) * 100);
        } else {
            plcar.steerScar(delta, (-Gdx.input.getAccelerometerX()) * 50);
        }

    }

    /**
     * The score rate depends on speed, touch and the time tier. For example, speed 60 at 60 fps
     * with time 30 and no touch adds 60 × (1/60) / 3 ≈ 0.33 per frame, or 20 per second. Later
     * tiers also raise minSpeed, the floor that speed decays to when released.
     */
    private void updatedgame(float delta) {
        // Tier bounds overlap, so the first test wins: time 60 uses this branch and time 180 uses
        // the next. In a later tier, for example time 200, touched, speed 120 at 60 fps adds 120 ×
        // (1/60) × 2 = 4 per frame. minSpeed is only ever raised here, so it stays high for the
        // rest of the race.
        if (time <= 60) {
            if (Gdx.input.isTouched())
                sb.updatescore(speed * delta / 2);
            else sb.updatescore(speed * delta / 3);
        } else {
            if (time >= 60 && time <= 180) {
                if (Gdx.input.isTouched())
                    sb.updatescore(speed * delta);
                else sb.updatescore(speed * delta / 2);
                minSpeed = 60;

            } else {
                if (time >= 180 && time <= 240) {
                    if (Gdx.input.isTouched()) {
                        sb.updatescore(speed * delta * 2);
                    } else sb.updatescore(speed * delta);
                    minSpeed = 120;
                } else {
                    if (Gdx.input.isTouched()) {
                        sb.updatescore(speed * delta * 3);
                    } else sb.updatescore(speed * delta / 2);
                    minSpeed = 120;
                }
            }

        }
    }

    /**
     * Builds two enemy cars per spawn at one shared height near the top of the 800-high world
     * (800, 750 or 700). The first car's x comes from five picks: 80 or 81, 320 or 321, 200, 319
     * or 79, since MathUtils.random with ints includes both ends. The second car always goes to 80
     * or 320. Both are added to enemyCars.
     */
    private void spawnCar() {

        int lane = MathUtils.random(0, 2);
        float enemyy = 0;
        if (lane == 0) enemyy = 800;
        if (lane == 1) enemyy = 750;
        if (lane == 2) enemyy = 700;
        int xlane = MathUtils.random(0, 4);
        float enemyx = 0;
        if (xlane == 0) enemyx = MathUtils.random(80, 81);
        if (xlane == 2) enemyx = 200;
        if (xlane == 1) enemyx = MathUtils.random(320, 321);
        if (xlane == 3) enemyx = 319;
        if (xlane == 4) enemyx = 79;
        int zlane = MathUtils.random(0, 1);
        float zenemyx = 0;
        if (zlane == 0) zenemyx = 80;
        if (zlane == 1) zenemyx = 320;


        enemyCar = new SnowEnemy(enemyx, enemyy);
        zenemycar = new SnowEnemy(zenemyx, enemyy);

        enemyCars.add(enemyCar);
        enemyCars.add(zenemycar);
        // After time 120, xlane 0 stages nothing; xlane 3 or 4, or xlane 1 with zlane 1, stages
        // only the second car. Any other pick stages both, for example x 200 with x 80 side by
        // side.
        if (time > 120) {
            if (xlane == 0 || enemyx == 1) {
                // neither car is shown on the stage this time

            } else {
                if (xlane == zlane || xlane == 3 || xlane == 4) {
                    stage.addActor(zenemycar);
                } else {

                    stage.addActor(enemyCar);
                    stage.addActor(zenemycar);

                }

            }

        } else {
            // Up to time 120 only the first car is put on the stage.
            stage.addActor(enemyCar);
        }
        // The spawn time is stamped here, so render's interval is measured from the last spawn.
        lastCarTime = TimeUtils.nanoTime();
    }

    private void scoreADDlabel() {


        if (bonusReady) {

            // The bonus is only awarded at speed 50 or more. bonusReady blocks another award for 2
            // seconds.
            if (speed >= 50) {
                // Each award raises the step by 100 before the popup shows it and the scoreboard
                // adds it.
                if (cl < 10000) {
                    bonus = bonus + 100;
                }
                sd = new ScoreAdd(bonus);

                stage.addActor(sd);
                sb.addscore(true, bonus);


                bonusReady = false;
                Timer.schedule(new Timer.Task() {
                                   @Override
                                   public void run() {
                                       bonusReady = true;
                                   }
                               }
                        , 2.0f);

            }

        }
    }

    /**
     * Shows the speed value in a Speedcounter popup; the flag blocks another popup until the 2 s
     * task sets it back.
     */
    private void speedcounter(int value) {

        if (speedBannerReady) {
            sc = new Speedcounter(value);
            stage.addActor(sc);
            speedBannerReady = false;
            Timer.schedule(new Timer.Task() {
                               @Override
                               public void run() {
                                   speedBannerReady = true;
                               }
                           }
                    , 2.0f);

        }

    }

    /**
     * A non-null gameLabel is what keeps render from showing the record label again.
     */
    private void scorelabel() {
        gameLabel = new GameLabel();
        stage.addActor(gameLabel);

    }

    /**
     * A label shows only when the flag is set. Every call schedules a 5 s reset, even when no
     * label was shown.
     */
    private void motivaion() {

        if (motivationReady) {
            ml = new MotivateLable();
            stage.addActor(ml);
            motivationReady = false;
        }
        Timer.schedule(new Timer.Task() {
                           @Override
                           public void run() {
                               motivationReady = true;
                           }
                       }
                , 5.0f);

    }


    @Override
    public void resize(int width, int height) {
        // A fresh camera is centered at (240, 400), so world (0, 0) is the bottom-left corner. The
        // FitViewport keeps the 480 × 800 aspect and letterboxes the rest of the window.
        camera = new OrthographicCamera(GameWidth, GameHight);


        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        viewport = new FitViewport(GameWidth, GameHight, camera);

        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

        // libGDX also calls pause and resume when the app loses or regains focus, so these set the
        // same shared state as the pause table does.
        GameManager.getInstance().setGameState(Stategame.PAUSE);
    }

    @Override
    public void resume() {

        GameManager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {

    }


    @Override
    public void dispose() {
        // The skins hold only Assetmanage's shared textures and bfont, so they are left alone.
        stage.dispose();
        shapeRenderer.dispose();
        if (bfont != null) bfont.dispose();
    }

    private void Drivesound(boolean active) {
        // The sound plays only when asked to and the "on" preference allows it; that preference
        // defaults to true. In every other case the sound is stopped.
        if (active && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            sm.getsoundmange().playsound();
        } else {
            sm.getsoundmange().stopsound();
        }
    }

    private void GameOver() {
        // A second hit within the 0.7 s schedules GameOver again; the race is already over.
        if (GameManager.getInstance().getGameState() == Stategame.OVER) return;
        // The score is handed to GameOverscreen before the screen switch, and the state is set to
        // OVER before setScreen so a second scheduled GameOver returns early.
        GameOverscreen.getInstance().Gamescorestore(sb.getScore());
        sm.getsoundmange().stopsound();
        GameManager.getInstance().IntetalAd();
        GameManager.getInstance().setGameState(Stategame.OVER);
        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameOverscreen(game));
        // Disposing after setScreen frees this screen's stage, shape renderer and font once the
        // next screen is in place.
        dispose();
    }

}
