/*
 * Draws the level map: five level nodes joined by dots, a preview of the chosen level's boss, and
 * four info rows for that level. selectLevel loads the boss atlas, keeps the index and sets
 * AssetLoader.level. The enemy-power, reward and stamina rows read that level on every draw. The
 * boss silhouette and the node locks share one unlock rule based on GameData.counters[0], and the
 * selected node carries an animated marker.
 */
package com.game.ui;

import com.anim.actor.EventTracker;
import com.game.data.Difficulty;
import com.game.data.StageData;
import com.game.screen.GameScreen;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class LevelPager extends Actor
{
	/**
	 * Boss animation taken from the stage atlas cache, looping action_3.
	 */
	EventTracker bossPreview;
	int selectedIndex;
	float offsetY, elapsed;
	GameScreen screen;
	boolean animating, pulseUp;
	
	int[][] labelPositions =
	{
		{132, 490},
		{132, 468},
		{280, 490},
		{280, 468},
		{73, 650}
	};
	int labelIndent = 39;
	
	float pulseScale = 0.5f;
	
	int[][] nodePositions =
	{
		{18, 318},
		{82, 152},
		{206, 267},
		{264, 152},
		{364, 300}
	};
	
	int[][] fallingDotPositions =
	{
		{75, 295},
		{87, 267},
		{99, 239},
		{264, 254},
		{276, 231}
	};
	
	int[][] risingDotPositions =
	{
		{154, 218},
		{177, 237},
		{200, 258},
		{331, 231},
		{351, 257},
		{368, 280}
	};
	
	public LevelPager(GameScreen screen)
	{
		super();
		this.screen = screen;
		
		setSize(AssetLoader.screenWidth, AssetLoader.screenHeight - 100);
		
		addListener(new GridTouchListener(this));
	}
	
	public final void selectLevel(int index)
	{
		// The atlas is loaded under key index + 10 before actuallySelectLevel reads the cache with
		// that same key as a string.
		Difficulty.instance.stageData.loadAtlas(index + 10);
		
		selectedIndex = index;
		elapsed = 0.0f;
		animating = true;
		
		actuallySelectLevel();
	}
	
	private void actuallySelectLevel()
	{
		bossPreview = (EventTracker)Difficulty.instance.stageData.atlasCache.get("" + (selectedIndex + 10));
		bossPreview.setAnimation("action_3", true);
		
		// Bosses after the third level are drawn smaller, at 0.7 instead of 0.8.
		if(selectedIndex > 2)
			bossPreview.setScale(0.7f);
		else
			bossPreview.setScale(0.8f);
		// Index 0 gives level 4 and index 2 gives 12; the info rows read this value.
		AssetLoader.level = (selectedIndex + 1) * 4;
	}
	
	@Override
	public final void act(float delta)
	{
		super.act(delta);
		
		// Counts time with the frame delta rather than the delta passed in; only selectLevel
		// resets it.
		elapsed += Gdx.graphics.getDeltaTime();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		// bossPreview is null until selectLevel runs, so draw must not come first. Levels 1 and
		// 2 sit 30 px higher than the others.
		if(selectedIndex == 1 || selectedIndex == 2)
			bossPreview.setPosition(AssetLoader.screenWidth / 2, AssetLoader.screenHeight / 2 + 220 + offsetY);
		else
			bossPreview.setPosition(AssetLoader.screenWidth / 2, AssetLoader.screenHeight / 2 + 190 + offsetY);
		
		bossPreview.act(Gdx.graphics.getDeltaTime());
		
		// Levels that are not unlocked yet are drawn as a black silhouette.
		if(selectedIndex > GameData.counters[0] / 8)
			bossPreview.setColor(new Color(0.0f, 0.0f, 0.0f, 1.0f));
		bossPreview.draw(batch, Gdx.graphics.getDeltaTime());
		
		// Four rows, each with a label and a number recomputed on every draw.
		for(int i = 0; i < 4; i++)
		{
			AssetLoader.setFontColorRgb(0.2f, 1.0f, 1.0f);
			AssetLoader.setFontScale(12.0f);
			
			// The label is right-aligned at its anchor and the value left-aligned 16 px to its
			// right.
			AssetLoader.drawTextAligned(batch, AssetLoader.levelInfoLabels[i], labelIndent + labelPositions[i][0], labelPositions[i][1] + 20, HAlignment.RIGHT);
			
			AssetLoader.setFontScale(12.0f);
			
			int value;
			// Rows 0 and 1 come from the level set in actuallySelectLevel. Row 2 comes from the
			// current hero.
			switch(i)
			{
				case 0:
				{
					value = Difficulty.getEnemyPower(AssetLoader.level);
					break;
				}
				case 1:
				{
					value = Difficulty.getReward(AssetLoader.level);
					break;
				}
				case 2:
				{
					value = (int)Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0);
					break;
				}
				default:
				{
					// Row 3 shows the stamina cost for the current game mode and level.
					value = StageData.staminaCost(AssetLoader.gameMode, AssetLoader.level);
				}
			}
			
			AssetLoader.drawTextAligned(batch, "" + value, labelIndent + labelPositions[i][0] + 16, labelPositions[i][1] + 20, HAlignment.LEFT);
		}
		
		// Path dots between the nodes, each drawn at 0.8 scale about its centre.
		for(int i = 0; i < fallingDotPositions.length; i++)
			batch.draw(AssetLoader.iconRegions[4], fallingDotPositions[i][0],
			fallingDotPositions[i][1], AssetLoader.iconRegions[4].getRegionWidth() / 2,
			AssetLoader.iconRegions[4].getRegionHeight() / 2,
			AssetLoader.iconRegions[4].getRegionWidth(),
			AssetLoader.iconRegions[4].getRegionHeight(), 0.8f, 0.8f, 0.0f);
		
		for(int i = 0; i < risingDotPositions.length; i++)
			batch.draw(AssetLoader.iconRegions[4], risingDotPositions[i][0],
			risingDotPositions[i][1], AssetLoader.iconRegions[4].getRegionWidth() / 2,
			AssetLoader.iconRegions[4].getRegionHeight() / 2,
			AssetLoader.iconRegions[4].getRegionWidth(),
			AssetLoader.iconRegions[4].getRegionHeight(), 0.8f, 0.8f, 0.0f);
		
		for(int i = 0; i < nodePositions.length; i++)
		{
			batch.draw(AssetLoader.iconRegions[2], nodePositions[i][0], nodePositions[i][1]);
			
			// Uses the same unlock rule as the silhouette. With counters[0] = 17, 17 / 8 = 2, so
			// nodes 3 and 4 get the lock overlay.
			if(i > GameData.counters[0] / 8)
				batch.draw(AssetLoader.iconRegions[3], nodePositions[i][0], nodePositions[i][1]);
			
			if(i == selectedIndex)
			{
				// The marker sits 42 px right of and 38 px above the selected node's corner, just
				// below the number label at 42, 55.
				AssetLoader.effectSprites[12].setPosition(nodePositions[i][0] + 42, nodePositions[i][1] + 38);
				
				AssetLoader.effectSprites[12].act(Gdx.graphics.getDeltaTime());
				AssetLoader.effectSprites[12].draw(batch, Gdx.graphics.getDeltaTime());
			}
			
			// Each node's number, 1 to 5, drawn with an outline.
			GameScreen.drawOutlinedText(batch, "" + (i + 1), 30, nodePositions[i][0] + 42, nodePositions[i][1] + 55, 200.0f, 0.0f, 0.0f, 255.0f, 240.0f, 0.0f);
		}
		
		// pulseScale ping-pongs between 0.2 and 1.0 by 0.015 a frame; pulseUp true means it is
		// falling.
		if(pulseUp)
		{
			pulseScale -= 0.015f;
			if(pulseScale <= 0.2f)
			{
				pulseScale = 0.2f;
				pulseUp = false;
			}
		}
		else
		{
			pulseScale += 0.015f;
			if(pulseScale >= 1.0f)
			{
				pulseScale = 1.0f;
				pulseUp = true;
			}
		}
	}
}
