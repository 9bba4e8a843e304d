package com.game.ui;

import com.game.screen.GameScreen;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The portrait of the hero on show (effectSprites 14 to 17, one per hero), drawn behind HeroInfo
 * in the menu and the upgrade view.
 */
public final class HeroShowcase extends Actor
{
	GameScreen screen;
	
	public HeroShowcase(GameScreen screen)
	{
		super();
		this.screen = screen;
	}
	
	/**
	 * Makes hero the selected and current hero, owned or not: the upgrade view then opens its buy
	 * dialog, and UpgradeBackListener puts back the best owned hero. Every caller passes 5 for
	 * the second argument, and nothing in the code shows what it stands for.
	 */
	public final void showHero(int hero, int n)
	{
		screen.selectedHero = hero;
		GameData.currentHero = hero;
	}
	
	/**
	 * Plays the portrait's one-off action; its listener returns it to the idle loop.
	 */
	public final void refresh()
	{
		AssetLoader.playPortraitAction(1);
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		AssetLoader.effectSprites[screen.selectedHero + 14].setPosition(AssetLoader.screenWidth - 120, AssetLoader.screenHeight - 170);
		AssetLoader.effectSprites[screen.selectedHero + 14].act(Gdx.graphics.getDeltaTime());
		AssetLoader.effectSprites[screen.selectedHero + 14].draw(batch, parentAlpha);
	}
}
