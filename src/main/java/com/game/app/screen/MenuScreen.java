package com.game.app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.Scaling;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.screen.GameScreen;

/**
 * The loading screen. It loads the font and the loading art, queues every asset, then polls
 * AssetLoader.initAssets each frame until AssetLoader.loaded, drawing the background and the
 * loading frames meanwhile. Once loaded it hands over to the menu.
 */
public final class MenuScreen implements Screen {

    private final MainGame game;
    private SpriteBatch batch;
    private ScalingViewport viewport;
    private float stateTime;

    public MenuScreen(MainGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        AssetLoader.loadFont();
        AssetLoader.loadAssets();
        batch = new SpriteBatch();
        viewport = new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void render(float delta) {
        AssetLoader.initAssets();
        if (AssetLoader.loaded) {
            game.setScreen(new GameScreen(game, 0));
            dispose();
            return;
        }
        stateTime += delta;
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(viewport.getCamera().combined);
        batch.begin();
        batch.draw(AssetLoader.backgroundRegion, 0, 0, AssetLoader.screenWidth, AssetLoader.screenHeight);
        // The loading frames take turns, a third of a second each, centred on the screen.
        TextureRegion frame = AssetLoader.loadingRegions[(int) (stateTime * 3) % AssetLoader.loadingRegions.length];
        batch.draw(frame, (AssetLoader.screenWidth - frame.getRegionWidth()) / 2f, (AssetLoader.screenHeight - frame.getRegionHeight()) / 2f);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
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
        batch.dispose();
    }
}
