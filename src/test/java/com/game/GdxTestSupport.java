package com.game;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameCallback;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.desktop.DesktopCallback;
import com.game.screen.GameScreen;
import com.game.screen.ShopScreen;
import com.game.ui.MessageBubble;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Assume;

/**
 * Runs the game headless: libGDX's headless backend with a mocked GL and a 480x800 graphics spy.
 * The game is driven frame by frame from the test thread. Tests that need the natives skip
 * themselves where they cannot load (gdx-platform 1.2.0 has x86 natives only).
 */
public final class GdxTestSupport {

    private static MainGame game;
    private static boolean nativesMissing;

    private GdxTestSupport() {
    }

    /** Boots the headless backend once per JVM; skips the calling test where natives are missing. */
    public static void boot() {
        if (Gdx.app == null && !nativesMissing) {
            try {
                GdxNativesLoader.load();
            } catch (Throwable t) {
                nativesMissing = true;
            }
            if (!nativesMissing) {
                HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
                config.renderInterval = -1;
                new HeadlessApplication(new ApplicationAdapter() {
                }, config);
                Gdx.input = new com.badlogic.gdx.backends.headless.mock.input.MockInput();
                GL20 gl = mockGl();
                Gdx.gl = gl;
                Gdx.gl20 = gl;
                Gdx.graphics = spy(Gdx.graphics);
                doReturn(480).when(Gdx.graphics).getWidth();
                doReturn(800).when(Gdx.graphics).getHeight();
                doReturn(1 / 60f).when(Gdx.graphics).getDeltaTime();
                // every run starts as a first start, without the preferences an earlier run saved
                Gdx.files.external(".prefs").delete();
            }
        }
        Assume.assumeFalse("libGDX natives cannot load on this machine", nativesMissing);
    }

    /** The game started as the launcher starts it, loaded through its loading screen into the menu. */
    public static MainGame game(GameCallback platform) {
        boot();
        MainGame.setToolkit(platform);
        if (game == null) {
            game = new MainGame();
            game.create();
            for (int i = 0; i < 10000 && !AssetLoader.loaded; i++) {
                game.render();
            }
            game.render();
        }
        return game;
    }

    /** Renders n frames of the current screen. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    public static Screen screen() {
        return game.getScreen();
    }

    /**
     * Starts the game with the desktop platform stand-in and puts back a new player's saved data
     * and the shared flags the screens read (no message showing, no purchase result pending).
     */
    public static void reset() {
        game(new DesktopCallback());
        GameData.tili = 100;
        GameData.tiliMax = 100;
        GameData.tiliEndTime = 0;
        GameData.money = 0;
        GameData.currentHero = 0;
        GameData.unlockAnimStep = -1;
        GameData.bombs = 3;
        GameData.shields = 3;
        GameData.showCgEnabled = false;
        GameData.musicOn = true;
        GameData.soundOn = true;
        GameData.rankTable = new int[][] {{1, 1, 1, 1, 1}, {0, 1, 1, 1, 1}, {0, 1, 1, 1, 1}, {0, 1, 1, 1, 1}};
        Arrays.fill(GameData.achievementStates, 0);
        Arrays.fill(GameData.counters, 0);
        Arrays.fill(GameData.scores, 0);
        Difficulty.rand[0] = 0;
        AssetLoader.mOrderId = -1;
        AssetLoader.requestedState = -1;
        AssetLoader.gameMode = 0;
        AssetLoader.level = 1;
        AssetLoader.score = 0;
        AssetLoader.earnedGems = 0;
        AssetLoader.maxScore = 0;
        AssetLoader.scoreToCount = 0;
        game.messageBubble = new MessageBubble("");
    }

    /** Shows a new GameScreen as ShopScreen.exitToScreen does and lets its actors slide in. */
    public static GameScreen open(int startMode) {
        GameScreen screen = new GameScreen(game, startMode);
        game.setScreen(screen);
        frames(20);
        return screen;
    }

    /**
     * Shows the play screen of AssetLoader.level and gameMode as GameScreen.startLevel does
     * once its checks pass, and renders past the title card and the start countdown (50 + 144
     * frames), up to where the field moves.
     */
    public static ShopScreen play() {
        ShopScreen screen = new ShopScreen(game);
        game.setScreen(screen);
        frames(200);
        return screen;
    }

    /** The root of a screen's private stage, to find the actors a player sees on it. */
    public static Group layer(Object screen, String stageField) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(stageField);
            field.setAccessible(true);
            return ((Stage) field.get(screen)).getRoot();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drags a finger by (dx, dy) screen pixels from (x, y), through the screen's InputProcessor. */
    public static void drag(int x, int y, int dx, int dy) {
        InputProcessor input = (InputProcessor) game.getScreen();
        input.touchDown(x, y, 0, 0);
        input.touchDragged(x, y, 0);
        input.touchDragged(x + dx, y + dy, 0);
        input.touchUp(x + dx, y + dy, 0, 0);
    }

    /** Runs body while the internal file at path reads as text instead of the shipped file. */
    public static void withFile(String path, String text, Runnable body) {
        boot();
        Files files = Gdx.files;
        Gdx.files = mock(Files.class, org.mockito.AdditionalAnswers.delegatesTo(files));
        doReturn(new FileHandle(path) {
            @Override
            public InputStream read() {
                return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            }
        }).when(Gdx.files).internal(path);
        try {
            body.run();
        } finally {
            Gdx.files = files;
        }
    }

    /** The first actor under root that is of the given class or has a listener of it. */
    public static Actor find(Group root, Class<?> type) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor)) {
                return actor;
            }
            for (EventListener listener : actor.getListeners()) {
                if (type.isInstance(listener)) {
                    return actor;
                }
            }
            Actor inside = actor instanceof Group ? find((Group) actor, type) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** Closes the message bubble as the player does, with a tap anywhere, and lets it slide out. */
    public static void closeMessage() {
        ((InputProcessor) game.getScreen()).touchUp(0, 0, 0, 0);
        frames(20);
    }

    /** Taps the middle of an actor on the stage, as the player's tap reaches the screen. */
    public static void tap(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** Taps an actor at (x, y) in its own coordinates, through the screen's InputProcessor. */
    public static void tap(Actor actor, float x, float y) {
        Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        InputProcessor input = (InputProcessor) game.getScreen();
        input.touchDown((int) at.x, (int) at.y, 0, 0);
        input.touchUp((int) at.x, (int) at.y, 0, 0);
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGetShaderInfoLog(anyInt())).thenReturn("");
        when(gl.glGetProgramInfoLog(anyInt())).thenReturn("");
        org.mockito.stubbing.Answer<Void> one = invocation -> {
            int pname = invocation.getArgument(1);
            IntBuffer buffer = invocation.getArgument(2);
            buffer.put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
            return null;
        };
        org.mockito.Mockito.doAnswer(one).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        org.mockito.Mockito.doAnswer(one).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // each texture gets a handle of its own, which dispose sets back to 0
        int[] textures = {0};
        org.mockito.Mockito.doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(1)).put(0, ++textures[0]);
            return null;
        }).when(gl).glGenTextures(anyInt(), any(IntBuffer.class));
        return gl;
    }
}
