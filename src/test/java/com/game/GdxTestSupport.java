package com.game;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameCallback;
import java.nio.IntBuffer;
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
        return gl;
    }
}
