package com.game.scr.snow.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds every texture and the font as static fields shared by all screens. Each field is null
 * until load() runs, so screens that read them, such as GameOverscreen, must be created after that
 * call.
 */
public  class Assetmanage {

	public static BitmapFont bitmapFont;
	public static Texture title, snowcar, snowcarhit, road, platform, dialog, gamepaused, gameexit, infobtn,
	restartbtn, resumebtn, menubtn, menubtn1, highscorelabel, score, overlabel,
    infoscreen, soundon, soundoff, musicon, musicoff, playbtn, 
    optionbtn, sharebtn, ratebtn, scorebtn, s40, s60, s100, Gold, Silver, Bronze,
    snowcarbg, yesbtn, closebtn, nobtn;
	public static Texture[] enemycar = new Texture[7];

	/**
	 * Loading texture from the asset
	 */
	public static  void load() {
		// Fonts
		bitmapFont = new BitmapFont(Gdx.files.internal("Exdata/snowracefont.fnt"),
				Gdx.files.internal("Exdata/snowracefont.png"), false);
		// Texture
		title = new Texture(Gdx.files.internal("title.png"));
		// Creating a Texture needs a live OpenGL context, so load() has to run on the render
		// thread once the application has started.
		snowcar = new Texture(Gdx.files.internal("Snowcar/snowplayer.png"));
		snowcarhit = new Texture(Gdx.files.internal("Snowcar/playcarhit.png"));
		road = new Texture(Gdx.files.internal("road.png"));
		platform = new Texture(Gdx.files.internal("Message/homeline.png"));
		dialog = new Texture(Gdx.files.internal("dialog.png"));
		gamepaused = new Texture(Gdx.files.internal("game-paused.png"));
		gameexit = new Texture(Gdx.files.internal("game-exit.png"));
		infoscreen = new Texture(Gdx.files.internal("infoscreen.png"));
		musicon = new Texture(Gdx.files.internal("Button/music-on.png"));
		musicoff = new Texture(Gdx.files.internal("Button/music-off.png"));
		soundon = new Texture(Gdx.files.internal("Button/sound-on.png"));
		soundoff = new Texture(Gdx.files.internal("Button/sound-off.png"));
		playbtn = new Texture(Gdx.files.internal("Button/play.png"));
		optionbtn = new Texture(Gdx.files.internal("Button/option.png"));
		infobtn = new Texture(Gdx.files.internal("Button/info.png"));
		ratebtn = new Texture(Gdx.files.internal("Button/rate.png"));
		scorebtn = new Texture(Gdx.files.internal("Button/scorebord.png"));
		sharebtn = new Texture(Gdx.files.internal("Button/sharebtn.png"));
		closebtn = new Texture(Gdx.files.internal("Button/close.png"));
		yesbtn = new Texture(Gdx.files.internal("Button/yes.png"));
		nobtn = new Texture(Gdx.files.internal("Button/no.png"));
		restartbtn = new Texture(Gdx.files.internal("Button/restart.png"));
		resumebtn = new Texture(Gdx.files.internal("Button/resume.png"));
		menubtn = new Texture(Gdx.files.internal("Button/menu.png"));
		menubtn1 = new Texture(Gdx.files.internal("Button/menu1.png"));
		snowcarbg = new Texture(Gdx.files.internal("bg.png"));
		overlabel = new Texture(Gdx.files.internal("game-over.png"));
		highscorelabel = new Texture(Gdx.files.internal("Message/highscore.png"));
		// Bronze is loaded from "bonzer.png"; asset file names need not match field names.
		Gold = new Texture(Gdx.files.internal("gold.png"));
		Silver = new Texture(Gdx.files.internal("silver.png"));
		Bronze = new Texture(Gdx.files.internal("bonzer.png"));
		score = new Texture(Gdx.files.internal("Message/score.png"));
		// Paths without a folder prefix are read from the root of the internal assets.
		s40 = new Texture(Gdx.files.internal("Message/speed40.png"));
		s60 = new Texture(Gdx.files.internal("Message/speed60.png"));
		s100 = new Texture(Gdx.files.internal("Message/speed100.png"));
		// Enemy cars: scar1.png to scar7.png
		for (int i = 0; i < 7; i++) {
			enemycar[i] = new Texture(Gdx.files.internal("Snowcar/scar" + (i + 1) + ".png"));
		}

	}

	/**
	 * used to dispose Assets when needed
	 */
	public static  void dispose() {

		// After this the fields still point at released textures. Drawing any of them again
		// requires calling load() first.
		snowcarbg.dispose();
		infoscreen.dispose();
		snowcar.dispose();
		snowcarhit.dispose();
		road.dispose();
		platform.dispose();
		dialog.dispose();
		gamepaused.dispose();
		gameexit.dispose();
		musicon.dispose();
		musicoff.dispose();
		resumebtn.dispose();
		restartbtn.dispose();
		overlabel.dispose();
		soundoff.dispose();
		soundon.dispose();
		menubtn.dispose();
		menubtn1.dispose();
		highscorelabel.dispose();
		playbtn.dispose();
		infobtn.dispose();
		sharebtn.dispose();
		optionbtn.dispose();
		title.dispose();
		ratebtn.dispose();
		scorebtn.dispose();
		closebtn.dispose();
		yesbtn.dispose();
		nobtn.dispose();
		Gold.dispose();
		Silver.dispose();
		Bronze.dispose();
		score.dispose();
		s40.dispose();
		s60.dispose();
		s100.dispose();
		bitmapFont.dispose();
		for (Texture car : enemycar) {
			car.dispose();
		}
	}

}
