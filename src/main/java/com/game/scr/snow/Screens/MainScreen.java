/*
 * Runs the main menu as a libGDX Screen: a SpriteBatch draws the background and title, then a
 * scene2d Stage draws image buttons for play, options, scores, info, rate and share. The
 * constructor creates the Stage, whose back-key override opens an exit dialog. create() then adds
 * the buttons and makes the stage the input processor, and music starts if the "On" preference
 * allows. The options, score and info buttons each build a dialog table, hide five menu buttons
 * and add the table; its close button removes it and shows them again. resize must run before
 * render, because it creates the camera that the batch and the stage's viewport share.
 */
package com.game.scr.snow.Screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.scr.snow.Actor.Musicmanage;
import com.game.scr.snow.Actor.SoundManage;
import com.game.scr.snow.GameManage.Assetmanage;
import com.game.scr.snow.GameManage.GameManager;

public class MainScreen implements Screen {
	/**
	 * Preference keys are case-sensitive, so "On" (music) and "on" (SOUND_ON_PREFERENCE) are
	 * separate entries in the same "preferences" store.
	 */
	public static String MUSIC_ON_PREFERENCE = "On";
	private Musicmanage musicmanage;
	private SoundManage soundmanage;
	/**
	 * Each field holds the dialog table built most recently, so its close listener can remove it.
	 * The table is rebuilt and reassigned every time its dialog opens.
	 */
	private Table infotable, scoretable,table,Optiontable;
	/**
	 * 0 when no exit dialog is up and 1 after back has opened one. The keyDown guard reads it to
	 * stop a second exit dialog from stacking on the first.
	 */
	private int exitshown = 0;
	/**
	 * Virtual resolution in world units. The camera, the stretch viewport and the background draw
	 * all use 480x800, so the stage and batch coordinates below share this space.
	 */
	public static final int GameWidth = 480;
	public static final int GameHight = 800;
	OrthographicCamera camera;
	Game game;
	Viewport viewport;
	private Texture title, carbg;
	private ImageButton optionbtn, playbtn, scorebordbtn, infobtn, ratebtn, sharebtn;
	SpriteBatch batch;
	Stage stage;
	/**
	 * Refers to whichever Skin was created last. The exit dialog replaces it twice, the dialog
	 * methods add their drawables to the current one, and dispose frees only that one.
	 */
	Skin skin;

	Preferences preferences;
	private static final String SCORE_PREFERENCE = "score";
	private static final String SOUND_ON_PREFERENCE = "on";

	/**
	 * Order matters here: the stage must exist before create() adds actors to it, and musicmanage
	 * must be assigned before Musicon() uses it. The button listeners read musicmanage and
	 * soundmanage only when clicked, so creating them after create() is fine.
	 */
	public MainScreen(Game game) {
		stage = new Stage() {
			// The back key opens the exit dialog once and hides the menu buttons
			@Override
			public boolean keyDown(int keycode) {
				// exitshown is 1 while the exit dialog shows and only the no button sets it back to
				// 0, so repeated back presses do nothing until that dialog is dismissed. While
				// another dialog hides the menu buttons, back does nothing either.
				if (keycode == Keys.BACK & exitshown == 0 & playbtn.isVisible()) {
					exitshown =1;
					// Background image for the exit dialog.
					Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.gameexit));

	        		// A fresh Skin per button style. Each one overwrites the skin field that
	        		// create() set.
	        		skin = new Skin();
					skin.add("Yes", Assetmanage.yesbtn);
					BitmapFont bfont = new BitmapFont();
					skin.add("default", bfont);
					TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
					textButtonStyle.up = skin.newDrawable("Yes", Color.WHITE);
					textButtonStyle.down = skin.newDrawable("Yes", Color.DARK_GRAY);
					textButtonStyle.font = skin.getFont("default");
					skin.add("default", textButtonStyle);

					final TextButton yesbutton = new TextButton("", textButtonStyle);
					yesbutton.addListener(new ChangeListener() {

						@Override
						public void changed(ChangeEvent event,
								Actor actor) {
							// The yes button only calls GameManager.moreapp(); it neither resets
							// exitshown nor removes the dialog.
							GameManager.getInstance().moreapp();
						}

					});
					skin = new Skin();
					skin.add("no", Assetmanage.nobtn);
					BitmapFont font = new BitmapFont();
					skin.add("default", font);
					TextButton.TextButtonStyle notextbutton = new TextButton.TextButtonStyle();
					notextbutton.up = skin.newDrawable("no", Color.WHITE);
					notextbutton.down = skin.newDrawable("no", Color.DARK_GRAY);
					notextbutton.font = skin.getFont("default");
					skin.add("default", notextbutton);

					final TextButton nobutton = new TextButton("", notextbutton);
					nobutton.addListener(new ChangeListener() {

						@Override
						public void changed(ChangeEvent event,
								Actor actor) {
							exitshown =0;
							table.remove();
							playbtn.setVisible(true);
							optionbtn.setVisible(true);
							ratebtn.setVisible(true);
							scorebordbtn.setVisible(true);
							infobtn.setVisible(true);
						}

					});
					// Reassigns the shared table field, which the no button's listener later
					// removes.
					table = new Table();
					table.setSize(300, 400);
					table.center().padRight(15).padTop(10);
					table.setBackground(drawable);

					table.row();

					table.add(yesbutton).width(150).padTop(20).padRight(10);
					table.row();
					table.add(nobutton).width(150).padTop(30).padLeft(10);
					// Fixed position in virtual units. With the 300x400 size, the dialog covers x
					// 96 to 396 and y 160 to 560.
					table.setX(96);
					table.setY(160);

					table.center();
					// The table is made transparent almost at once and then fades in over 0.8
					// seconds. The trailing delay adds no visible change.
					table.addAction(sequence
							(Actions
									.fadeOut(0.0001f),Actions
									.fadeIn(0.8f), delay(0.3f)));
					stage.addActor(table);
					// Hides the same five buttons that the other dialogs hide. The share button
					// stays visible and clickable.
					playbtn.setVisible(false);
					optionbtn.setVisible(false);
					ratebtn.setVisible(false);
					scorebordbtn.setVisible(false);
					infobtn.setVisible(false);
				}
				// Always passes the key on, so the stage still routes it to its keyboard-focus
				// actor after the dialog is added.
				return super.keyDown(keycode);
			}
		};
		batch = new SpriteBatch();
		carbg = Assetmanage.snowcarbg;
		title = Assetmanage.title;
		// Read once here for the music setting. getPreferences() opens the same "preferences"
		// store by name for the other reads.
		preferences = Gdx.app.getPreferences("preferences");
		create();
		musicmanage = new Musicmanage();
		soundmanage = new SoundManage();

		Musicon();
		// Asks GameManager for the banner ad each time a MainScreen is constructed.
		GameManager.getInstance().bannerad();

	}
	private void Musicon(){
		// Defaults to true, so music plays unless a false value has been stored under "On".
		if (preferences.getBoolean(MUSIC_ON_PREFERENCE, true)) {

			musicmanage.getMusicInstance().Playonmusic();

		}
	}
	/**
	 * Opens the "preferences" store by name on every call.
	 */
	public Preferences getPreferences() {
		return Gdx.app.getPreferences("preferences");
	}

	/**
	 * Builds the six menu buttons from Assetmanage textures through the create-time skin. Each
	 * listener either opens a dialog or calls a GameManager action.
	 */
	private void create() {
		skin = new Skin();
		skin.add("play", Assetmanage.playbtn);
		skin.add("option", Assetmanage.optionbtn);
		skin.add("scorebord",Assetmanage.scorebtn);
		skin.add("info", Assetmanage.infobtn);
		skin.add("rate", Assetmanage.ratebtn);
		skin.add("share", Assetmanage.sharebtn);

		ImageButton.ImageButtonStyle playbtnstyle = new ImageButton.ImageButtonStyle();
		playbtnstyle.up = skin.newDrawable("play");
		playbtn = new ImageButton(playbtnstyle);
		// Five buttons share x 250 and step down by 100, from y 500 for play to y 100 for rate.
		playbtn.setPosition(250, 500);
		playbtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Stops the menu music before switching screens. The new screen is set on the
				// running application listener cast to Game.
				musicmanage.getMusicInstance().Stopmusic();
				((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
			}
		});
		ImageButton.ImageButtonStyle optionbtnstyle = new ImageButton.ImageButtonStyle();
		optionbtnstyle.up = skin.newDrawable("option");
		optionbtn = new ImageButton(optionbtnstyle);
		optionbtn.setPosition(250, 400);
		optionbtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The dialog is added first, then the menu buttons are hidden. This also makes the
				// back-key guard ignore back until the dialog closes.
				Optionmenu();
				playbtn.setVisible(false);
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);
			}
		});

		ImageButton.ImageButtonStyle scorebordstyle = new ImageButton.ImageButtonStyle();
		scorebordstyle.up = skin.newDrawable("scorebord");
		scorebordbtn = new ImageButton(scorebordstyle);
		scorebordbtn.setPosition(250, 300);
		scorebordbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				scorebord();
				playbtn.setVisible(false);
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);

			}
		});

		ImageButton.ImageButtonStyle infobtnstyle = new ImageButton.ImageButtonStyle();
		infobtnstyle.up = skin.newDrawable("info");
		infobtn = new ImageButton(infobtnstyle);
		infobtn.setPosition(250, 200);
		infobtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				infodialogbox();
				playbtn.setVisible(false);
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);

			}
		});



		ImageButton.ImageButtonStyle ratebtnstyle = new ImageButton.ImageButtonStyle();
		ratebtnstyle.up = skin.newDrawable("rate");
		ratebtn = new ImageButton(ratebtnstyle);
		ratebtn.setPosition(250, 100);
		ratebtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Neither rate nor share opens a dialog, so neither hides any buttons.
				GameManager.getInstance().directlink();
			}
		});

		ImageButton.ImageButtonStyle sharebtnstyle = new ImageButton.ImageButtonStyle();
		sharebtnstyle.up = skin.newDrawable("share");
		sharebtn = new ImageButton(sharebtnstyle);
		// The only button given an explicit size: 50x50 near the bottom-left corner.
		sharebtn.setPosition(20, 50);
		sharebtn.setSize(50, 50);
		sharebtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				GameManager.getInstance().Appshare();

			}
		});
		stage.addActor(playbtn);
		stage.addActor(optionbtn);
		stage.addActor(scorebordbtn);
		stage.addActor(infobtn);
		stage.addActor(ratebtn);
		stage.addActor(sharebtn);

		// The stage must be the input processor for keyDown to see keys at all. Catching the back
		// key keeps Android from handling it first, so the stage override receives it.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}
	/**
	 * Builds the options dialog: a title label, the musicmanage widget, a sound toggle and a close
	 * button, stacked in expanding rows.
	 */
	private void Optionmenu(){
		Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));

		skin.add("close", Assetmanage.closebtn);
		skin.add("on", Assetmanage.soundon);
		skin.add("off", Assetmanage.soundoff);

		BitmapFont bitmapFont = Assetmanage.bitmapFont;
		Label.LabelStyle labelStyle2 = new Label.LabelStyle(bitmapFont,Color.GOLD);
		Label optiontxt = new Label("OPTION", labelStyle2);

		ImageButton.ImageButtonStyle Soundbtnstyle = new ImageButton.ImageButtonStyle();
		Soundbtnstyle.up = skin.newDrawable("on");
		// The button is rebuilt every time the dialog opens; it starts checked, showing "off",
		// when sound was turned off. It is set before its listener, which would flip the setting.
		Soundbtnstyle.checked = skin.newDrawable("off");

		ImageButton Soundbtn = new ImageButton(Soundbtnstyle);
		// Checked means sound off. A missing "on" value defaults to true, so the button starts
		// unchecked, showing the "on" image.
		Soundbtn.setChecked(!getPreferences().getBoolean(SOUND_ON_PREFERENCE, true));
		Soundbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				soundmanage.getsoundmange().touched();
			}
		});

		ImageButton.ImageButtonStyle closebtnstyle = new ImageButton.ImageButtonStyle();
		closebtnstyle.up = skin.newDrawable("close");

		ImageButton btn = new ImageButton(closebtnstyle);
		btn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event,
					Actor actor) {
				Optiontable.remove();
				playbtn.setVisible(true);
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);

			}
		});
		Optiontable = new Table();
		Optiontable.center();
		// sizeBy adds to the new table's zero size, giving 300x400.
		Optiontable.sizeBy(300, 400);
		Optiontable.background(drawable);
		Optiontable.add(optiontxt).padTop(15);
		Optiontable.row().expand();
		// musicmanage is placed directly as a table cell, alongside the sound toggle.
		Optiontable.add(musicmanage).center();
		Optiontable.row().expand();
		Optiontable.add(Soundbtn);
		Optiontable.row().expand();
		Optiontable.add(btn).bottom();
		// The table starts at the stage origin and slides to (96, 160) over half a second, driven
		// by stage.act() in render.
		Optiontable.addAction(moveTo(96, 160, 0.5f));
		stage.addActor(Optiontable);
	}

	/**
	 * Builds the scoreboard dialog: ten ranked rows in a scroll pane, medals on the first three,
	 * and a close button.
	 */
	private void scorebord() {

		Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));

		skin.add("close", Assetmanage.closebtn);
		ImageButton.ImageButtonStyle closebtnstyle = new ImageButton.ImageButtonStyle();
		closebtnstyle.up = skin.newDrawable("close");

		ImageButton btn = new ImageButton(closebtnstyle);

		btn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event,
					Actor actor) {
				scoretable.remove();
				playbtn.setVisible(true);
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);
			}
		});

		BitmapFont bitmapFont = Assetmanage.bitmapFont;
		Label.LabelStyle labstyle = new Label.LabelStyle(bitmapFont, Color.WHITE);
		Label.LabelStyle labstyle1 = new Label.LabelStyle(bitmapFont, Color.YELLOW);
		Label.LabelStyle labelStyle2 = new Label.LabelStyle(bitmapFont,Color.GOLD);

		// Unset keys default to 0, so an empty board shows ten zeros.
		int first=	getPreferences().getInteger("score1", 0);
		int second=	getPreferences().getInteger("score2", 0);
		int third=	getPreferences().getInteger("score3", 0);
		int four=	getPreferences().getInteger("score4", 0);
		int five=	getPreferences().getInteger("score5", 0);
		int six=	getPreferences().getInteger("score6", 0);
		int seven=	getPreferences().getInteger("score7", 0);
		int eight=	getPreferences().getInteger("score8", 0);
		int nine=	getPreferences().getInteger("score9", 0);
		int ten=	getPreferences().getInteger("score10", 0);

		skin.add("no1",Assetmanage.Gold);
		skin.add("no2",Assetmanage.Silver);
		skin.add("no3",Assetmanage.Bronze);

		// Gold, silver and bronze images go only on ranks 1 to 3, as a third cell in those rows.
		Image img1 = new Image(skin.getDrawable("no1"));
		Image img2 = new Image(skin.getDrawable("no2"));
		Image img3 = new Image(skin.getDrawable("no3"));

		// Rank 1 shows "score10", rank 10 shows "score1"
		Label text1 = new Label("1",labstyle);
		Label text2 = new Label(""+ten,labstyle1);

		Label text3 = new Label("2",labstyle);
		Label text4 = new Label(""+nine,labstyle1);

		Label text5 = new Label("3",labstyle);
		Label text6 = new Label(""+eight,labstyle1);

		Label text7 = new Label("4",labstyle);
		Label text8 = new Label(""+seven,labstyle1);

		Label text9 = new Label("5",labstyle);
		Label text10 = new Label(""+six,labstyle1);

		Label text11 = new Label("6",labstyle);
		Label text12 = new Label(""+five,labstyle1);

		Label text13 = new Label("7",labstyle);
		Label text14 = new Label(""+four,labstyle1);

		Label text15 = new Label("8",labstyle);
		Label text16 = new Label(""+third,labstyle1);

		Label text17 = new Label("9",labstyle);
		Label text18 = new Label(""+second,labstyle1);

		Label text19 = new Label("10",labstyle);
		Label text20 = new Label(""+first,labstyle1);

		// Rows 4 to 10 have only two cells, so the third column stays empty below the bronze row.
		Table bordtable = new Table();
		bordtable.add(text1);
		bordtable.add(text2);
		bordtable.add(img1).size(35, 35);

		bordtable.row().expand();
		bordtable.add(text3);
		bordtable.add(text4);
		bordtable.add(img2).size(35, 35);
		bordtable.row().expand();
		bordtable.add(text5);
		bordtable.add(text6);
		bordtable.add(img3).size(35, 35);
		bordtable.row().expand();
		bordtable.add(text7);
		bordtable.add(text8);
		bordtable.row().expand();
		bordtable.add(text9);
		bordtable.add(text10);
		bordtable.row().expand();
		bordtable.add(text11);
		bordtable.add(text12);
		bordtable.row().expand();
		bordtable.add(text13);
		bordtable.add(text14);
		bordtable.row().expand();
		bordtable.add(text15);
		bordtable.add(text16);
		bordtable.row().expand();
		bordtable.add(text17);
		bordtable.add(text18);
		bordtable.row().expand();
		bordtable.add(text19);
		bordtable.add(text20);

		// Lets the rows scroll if they overflow the 300x350 cell given to the pane below.
		ScrollPane scroller = new ScrollPane(bordtable);

		Label scotxt = new Label("SCORE", labelStyle2);

		scoretable = new Table();
		scoretable.center();
		// Grows the empty table to 400x550; at x 48 it spans 48 to 448 of the 480-wide view.
		scoretable.sizeBy(400, 550);
		scoretable.background(drawable);
		scoretable.add(scotxt).padTop(45).padLeft(10);
		scoretable.row().expand();
		scoretable.add(scroller).width(300).height(350).expand().fill();
		scoretable.row();
		scoretable.add(btn).padLeft(10).bottom();
		scoretable.addAction(moveTo(48, 160, 0.5f));
		stage.addActor(scoretable);
	}


	/**
	 * Builds the info dialog: the info background image plus a single close button at the bottom.
	 */
	private void infodialogbox(){

		Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.infoscreen));

		skin.add("close", Assetmanage.closebtn);
		ImageButton.ImageButtonStyle closebtnstyle = new ImageButton.ImageButtonStyle();
		closebtnstyle.up = skin.newDrawable("close");

		ImageButton btn = new ImageButton(closebtnstyle);
		btn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event,
					Actor actor) {
				infotable.remove();
				playbtn.setVisible(true);
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);
			}
		});

		infotable = new Table();
		infotable.center();
		// Sizes it to 400x500, from the same zero-size start as the other dialogs.
		infotable.sizeBy(400, 500);
		infotable.background(drawable);
		infotable.row().expand();
		infotable.add(btn).padLeft(5).bottom();
		infotable.addAction(moveTo(48, 160, 0.5f));
		stage.addActor(infotable);
	}
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		// Clears to red, but the background below is drawn over the full 480x800 view.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Uses the camera created in resize, so render depends on resize having run at least once.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(carbg, 0, 0, GameWidth, GameHight);
		// The title spans x 40 to 440, 400 units wide and 150 high, starting at y 600.
		batch.draw(title, 40, 600, GameWidth-80, 150);
		batch.end();
		// act() advances the fade and moveTo actions by the frame delta before the stage draws
		// over the batch output.
		stage.act();
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		// Builds a new camera on every resize and centres it so that (0,0) is the bottom-left
		// corner of the 480x800 view.
		camera = new OrthographicCamera(GameWidth, GameHight);
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);

		// Stretch scaling fills the whole window with 480x800 world units and ignores aspect
		// ratio. The stage then uses the same camera as the batch.
		viewport = new ScalingViewport(Scaling.stretch, GameWidth, GameHight, camera);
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
		// Textures taken from Assetmanage are not disposed here; only the stage, the batch and the
		// skin currently held are.
		stage.dispose();
		batch.dispose();
		skin.dispose();

	}

}
