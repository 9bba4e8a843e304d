package com.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.game.app.MainGame;

/**
 * Desktop start: a 480x800 window running the game, with the platform stand-in from stubs/
 * in place of the phone's billing and reporting layer.
 */
public final class DesktopLauncher {

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 480;
        config.height = 800;
        config.resizable = false;
        MainGame.setToolkit(new DesktopCallback());
        new LwjglApplication(new MainGame(), config);
    }
}
