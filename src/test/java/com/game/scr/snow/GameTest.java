/*
 * Base for the game tests: on first use it builds a headless application whose main loop never
 * runs, then replaces Gdx.gl, graphics, audio and input with mocks so the tests can render frame
 * by frame on their own thread. Before each test it drops pending timer tasks and runnables, wipes
 * the preferences, resets input and recordings, and calls game.create, so every test starts on a
 * fresh main menu. Helpers find actors, press buttons by their texture, and read or write private
 * fields by reflection.
 */
package com.game.scr.snow;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.game.scr.snow.GameManage.SnowInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;

/**
 * Runs the game headless on the test thread: a GL20 mock that answers shader and program status,
 * a recording platform, an input the tests steer, mocked sounds, and preferences kept apart from
 * a player's and cleared before each test, which then starts the game anew.
 */
public abstract class GameTest {
    /**
     * Names of the SnowInterface calls, in the order they arrived.
     */
    protected static final List<String> platform = new ArrayList<>();
    protected static final Sound sound = mock(Sound.class);
    protected static final Music music = mock(Music.class);
    /**
     * Shared by every test and reset in startGame.
     */
    protected static final TestInput input = new TestInput();
    protected static SnowGame game;
    private static HeadlessApplication app;

    @Before
    public void startGame() {
        // Only the first test builds the application and mocks; the static fields keep them for
        // later tests.
        if (game == null) {
            // Every GL call goes through this answer: creating a shader or program returns 1, and
            // status queries report success so shader programs compile and link.
            GL20 gl = mock(GL20.class, call -> {
                String name = call.getMethod().getName();
                if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = call.getArgument(1);
                    ((IntBuffer) call.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                }
                return RETURNS_DEFAULTS.answer(call);
            });
            // The proxy stands for the platform and records the name of each method called on it.
            game = new SnowGame((SnowInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{SnowInterface.class}, (proxy, method, args) -> platform.add(method.getName())));
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A separate directory keeps test preferences apart from a player's.
            config.preferencesDirectory = ".snowrace-test-prefs/";
            // An empty main loop means the headless thread never renders; only the tests call
            // render.
            app = new HeadlessApplication(game, config) {
                @Override
                protected void mainLoop() {
                }
            };
            // Set after the application is built, since the headless constructor installs its own
            // Gdx fields.
            Gdx.gl = Gdx.gl20 = gl;
            Gdx.graphics = mock(Graphics.class);
            when(Gdx.graphics.getWidth()).thenReturn(480);
            when(Gdx.graphics.getHeight()).thenReturn(800);
            // Each render counts as one 1/60 s frame.
            when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
            Gdx.audio = mock(Audio.class);
            // Every new sound and music returns the same mock, so one verify covers them all.
            when(Gdx.audio.newSound(any())).thenReturn(sound);
            when(Gdx.audio.newMusic(any())).thenReturn(music);
            Gdx.input = input;
        }
        // Drops timer tasks and posted runnables left over from the previous test so they cannot
        // fire in this one.
        Timer.instance().clear();
        app.executeRunnables();
        // Flushed so the cleared state is also written out.
        prefs().clear();
        prefs().flush();
        input.touched = false;
        input.tilt = 0;
        input.vibrated = 0;
        platform.clear();
        clearInvocations(sound, music);
        // Reloads the assets and opens a new main screen.
        game.create();
    }

    protected static Preferences prefs() {
        return Gdx.app.getPreferences("preferences");
    }

    protected static Stage stage() {
        // The stage is whichever processor the current screen last set.
        return (Stage) input.processor;
    }

    protected static void render(int frames) {
        for (int i = 0; i < frames; i++) game.render();
    }

    /** Renders, and runs the timer tasks that are due, until the condition holds or 3 s pass. */
    protected static void renderUntil(BooleanSupplier condition) throws InterruptedException {
        // A 3 s cap ends the loop if the condition never holds; the caller's assert then fails.
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the posted runnables, where Timer tasks that are due are carried out.
            app.executeRunnables();
            render(1);
            // Sleeps so wall-clock timers advance between frames.
            Thread.sleep(5);
        }
    }

    /** Every actor on the stage, depth first. */
    protected static <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks from the root, each parent before its children.
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
    }

    /** The button, image or table on the stage drawn with this picture, or null. */
    protected static Actor drawnWith(Texture texture) {
        for (Actor actor : actors(Actor.class)) {
            // Picks the drawable by actor type: a button's up picture, an image's drawable or a
            // table's background.
            Drawable drawable = actor instanceof Button ? ((Button) actor).getStyle().up
                    : actor instanceof Image ? ((Image) actor).getDrawable()
                    : actor instanceof Table ? ((Table) actor).getBackground() : null;
            Texture drawn = drawable instanceof SpriteDrawable ? ((SpriteDrawable) drawable).getSprite().getTexture()
                    : drawable instanceof TextureRegionDrawable ? ((TextureRegionDrawable) drawable).getRegion().getTexture() : null;
            // Compares by identity and returns the first match in depth-first order.
            if (drawn == texture) return actor;
        }
        return null;
    }

    /** Presses the button drawn with this picture, as a click does. */
    protected static void press(Texture texture) {
        ((Button) drawnWith(texture)).toggle();
    }

    protected static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass is
        // not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    protected static class TestInput extends MockInput {
        InputProcessor processor;
        boolean touched;
        float tilt;
        int vibrated;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            // Kept so stage() can return it.
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public float getAccelerometerX() {
            return tilt;
        }

        @Override
        public void vibrate(int milliseconds) {
            // Keeps only the last duration; 0 means no vibration since the reset.
            vibrated = milliseconds;
        }
    }
}
