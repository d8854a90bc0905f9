/*
 * Shows a game-over panel over a static road scene. The constructor builds a scene2d table with
 * the score label and the restart and menu buttons, and its stage takes input at once. Resize then
 * creates the camera and stretch viewport that render uses for both the SpriteBatch backdrop and
 * the stage. Each button slides the panel off screen over one second and then swaps the
 * application's screen. Gamescorestore separately keeps a ten-entry high-score list in the same
 * preferences store that GameManager writes to.
 */
package com.game.scr.snow.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.scr.snow.GameManage.Assetmanage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameOverscreen implements Screen{
     /**
      * Null until resize runs, so render must not be called before it.
      */
     OrthographicCamera camera;
     private static final int VIEWPORT_WIDTH = 480;
     private static final int VIEWPORT_HEIGHT = 800;
     Stage stage;
     static Game game;
     Viewport viewport;
     SpriteBatch batch;
     private Table table;
    private ImageButton overbtn , restart , menu ;
    /**
     * Shared by every instance. The score label copies this value only when a panel is built, so a
     * later Gamescorestore call does not change an existing label.
     */
    private static int score;
    /**
     * This is built when the class loads, while game is still null, and the constructor reads
     * Assetmanage textures and creates GL objects. The class must therefore not load before
     * Assetmanage.load() has run.
     */
    private static GameOverscreen overInstance = new GameOverscreen(game);
    /**
     * Borrowed from Assetmanage; this screen draws them but does not dispose them.
     */
    Texture road ,  grass;
    Skin skin;
    /**
     * create() runs before game is assigned. That works only because game is read later, inside the
     * menu button listener.
     */
    public GameOverscreen(Game game) {
        batch = new SpriteBatch();
        stage = new Stage();

       create();
     // game is static, so every new instance replaces the Game used by all instances.
     GameOverscreen.game = game;

    }
    public static GameOverscreen getInstance(){
        return overInstance;
    }
    /**
     * Reads the same "preferences" file as GameManager, so score1 to score10 sit beside its score
     * and maxscore keys.
     */
    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    // Keeps the ten best scores stored in ascending order, replacing the lowest one.
    public void Gamescorestore(int sc){
       score = sc;
        boolean scorecheck = false;
       // Missing keys read as 0, so on a first run the list holds ten zeros.
       List<Integer> list = new ArrayList<Integer>();
        int first =getPreferences().getInteger("score1", 0);
        int second = getPreferences().getInteger("score2", 0);
        int third = getPreferences().getInteger("score3", 0);
        int four = getPreferences().getInteger("score4", 0);
        int five = getPreferences().getInteger("score5", 0);
        int six = getPreferences().getInteger("score6", 0);
        int seven = getPreferences().getInteger("score7", 0);
        int eight = getPreferences().getInteger("score8", 0);
        int nine = getPreferences().getInteger("score9", 0);
        int ten = getPreferences().getInteger("score10", 0);
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);

        // A score already in the list is never added a second time.
        for(int i=0;i<10;i++){
            if(list.get(i)==score){
                scorecheck = true;
            }
        }
        // list[0] is the lowest entry because earlier calls saved the list sorted. Example: with
        // 0,0,5,10,20,30,50,60,80,90 stored and a score of 40, 40 is absent and beats 0, so it
        // replaces the first 0 and the sort gives 0,5,10,20,30,40,50,60,80,90.
        if(list.get(0)<score && scorecheck==false){
            list.set(0, score);
        }
       // Ascending order leaves score1 lowest and score10 highest.
       Collections.sort(list);
        Preferences preferences = getPreferences();
        // Each pass writes list position i to key score(i+1) and flushes it, so all ten keys are
        // rewritten even when nothing changed.
        for(int i=0;i<10;i++){
            if(i==0){
                preferences.putInteger("score1", list.get(0));
                preferences.flush();
            }
            if(i==1){
                preferences.putInteger("score2", list.get(1));
                preferences.flush();
            }
            if(i==2){
                preferences.putInteger("score3", list.get(2));
                preferences.flush();
            }
            if(i==3){
                preferences.putInteger("score4", list.get(3));
                preferences.flush();
            }
            if(i==4){
                preferences.putInteger("score5", list.get(4));
                preferences.flush();
            }
            if(i==5){
                preferences.putInteger("score6", list.get(5));
                preferences.flush();
            }
            if(i==6){
                preferences.putInteger("score7", list.get(6));
                preferences.flush();
            }
            if(i==7){
                preferences.putInteger("score8", list.get(7));
                preferences.flush();
            }
            if(i==8){
                preferences.putInteger("score9", list.get(8));
                preferences.flush();
            }
            if(i==9){
                preferences.putInteger("score10", list.get(9));
                preferences.flush();
            }
        }

    }

    /**
     * Runs inside the constructor, so the Assetmanage textures must already be loaded. It also
     * makes this stage receive input immediately, even before the screen is shown.
     */
    private void create() {
        road = Assetmanage.road;
        grass = Assetmanage.platform;
        gameover();
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Builds the panel once per instance. The skin wraps the shared button textures so newDrawable
     * can hand them to the button styles.
     */
    private void gameover() {
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.overlabel));
        skin = new Skin();
        skin.add("restart", Assetmanage.restartbtn);
        skin.add("menu", Assetmanage.menubtn);

        ImageButton.ImageButtonStyle restartstyle = new ImageButton.ImageButtonStyle();
        restartstyle.up = skin.newDrawable("restart");
        restart = new ImageButton(restartstyle);
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Slides the panel up by the stage height over one second, then starts a fresh
                // GameScreen. The cast requires the application listener to be a Game.
                table.addAction(Actions.sequence(Actions.moveBy(0, stage.getHeight(), 1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                    }
                })));
            }
        });
        ImageButton.ImageButtonStyle menustyle = new ImageButton.ImageButtonStyle();
        menustyle.up = skin.newDrawable("menu");
        menu = new ImageButton(menustyle);
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The panel slides down by the stage height over one second, then MainScreen opens
                // with the shared static game.
                table.addAction(Actions.sequence(Actions.moveBy(0, -stage.getHeight(), 1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen(game));
                    }
                })));
            }
        });
        BitmapFont bitmapFont = Assetmanage.bitmapFont;
       
        Label.LabelStyle labstyle = new Label.LabelStyle(bitmapFont, Color.PINK);
        Label.LabelStyle labstyle1 = new Label.LabelStyle(bitmapFont, Color.WHITE);
        Label text1 = new Label("Your Score", labstyle);
        Label text2 = new Label(""+ score, labstyle1);

        table = new Table();
        table.center();
        // The 350 by 500 panel spans x 68 to 418 and y 133 to 633 in the 480 by 800 world.
        table.setSize(350, 500);
        table.setPosition(68,133);
        table.background(drawable);
        table.add(text1).padTop(40);
        table.row().pad(10);
        table.add(text2);
      table.row().padTop(40);
        table.add(restart);
        table.row().pad(20);
        table.add(menu);
        stage.addActor(table);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Uses the stage's camera, so the backdrop and the panel share the same world units.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The 400-wide road at x 40 and the two 40-wide grass strips at x 0 and x 440 together
        // fill the full 480 width.
        batch.draw(road,40,0,400,VIEWPORT_HEIGHT);
        batch.draw(grass,0,0,40,VIEWPORT_HEIGHT);
        batch.draw(grass,440,0,40,VIEWPORT_HEIGHT);
        batch.end();
        // The stage is drawn after the batch ends, so the panel sits over the backdrop. act
        // advances the slide actions started by the buttons.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

        // A new camera and viewport are made on every resize. Centring the camera at (240, 400)
        // puts the world origin at the bottom left, and stretch scaling fills any window while
        // letting the aspect ratio distort.
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        viewport = new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Apart from the skin, only objects this screen created are released here; road and grass
        // remain with Assetmanage.
        stage.dispose();
        batch.dispose();
        // Skin.dispose also disposes the Disposable resources added to it. That includes the
        // shared restartbtn and menubtn textures, which cannot be drawn again until load() reloads
        // them.
        skin.dispose();

    }
}
