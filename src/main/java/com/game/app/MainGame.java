/*
 * Starts the game. create publishes the instance, calls GameData.load, builds the single message
 * bubble, records the current screen size as the asset design size and opens the menu screen. The
 * message methods all use that bubble, so they work only after create has run.
 */
package com.game.app;

import com.game.ui.MessageBubble;
import com.game.app.screen.MenuScreen;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameCallback;
import com.game.app.core.GameData;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class MainGame extends Game
{
	public static GameCallback toolkit;
	public static MainGame instance;
	
	public int score = 0;
	public String playerName = "";
	public boolean soundOn = false;
	public MessageBubble messageBubble;
	boolean paused = false;
	
	public static void setToolkit(GameCallback toolkit)
	{
		MainGame.toolkit = toolkit;
	}
	
	public final void hideMessage()
	{
		messageBubble.requestHide();
	}
	
	public final void showMessage(Stage stage, String message)
	{
		messageBubble.show(message);
		stage.addActor(messageBubble);
	}
	
	public final boolean isMessageIdle()
	{
		return messageBubble.isIdle();
	}
	
	@Override
	public final void create()
	{
		// Set first so that code run later in create, including MenuScreen's constructor, can
		// reach this game through MainGame.instance.
		instance = this;
		
		GameData.load();
		messageBubble = new MessageBubble("");
		
		AssetLoader.designWidth = Gdx.graphics.getWidth();
		AssetLoader.designHeight = Gdx.graphics.getHeight();
		
		setScreen(new MenuScreen(this));
	}
}
