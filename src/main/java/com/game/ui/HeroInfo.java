/*
 * Shows the hero picker: four pages, each with a plane skill sprite over effect sprite 13, a
 * pulsing region and the hero's name, plus stat labels, growing bars and page dots. All per-frame
 * work happens in draw. Pages move through scrollX. While scrollTarget is negative, draw either
 * returns a small offset to zero or carries a larger one on to the next page. requestPrevious and
 * requestNext instead set state for a full slide. Each finished slide changes index, hands the new
 * hero to the showcase and restarts the bars.
 */
package com.game.ui;

import com.game.data.Difficulty;
import com.game.screen.GameScreen;
import com.game.app.core.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Swipeable pages for indexes 0 to 3, each with a plane sprite and a name, plus stat bars for
 * screen.selectedHero.
 */
public final class HeroInfo extends Actor
{
	GameScreen screen;
	/**
	 * Drawn fill length of each stat bar in pixels; reloadValues recreates it at zero so the bars
	 * grow again.
	 */
	float[] barWidths;
	
	int[][] labelPositions =
	{
		{122, 490},
		{122, 468},
		{260, 490},
		{260, 468},
		{73, 640}
	};
	
	int labelX = 39;
	
	/**
	 * 0 at rest, 1 sliding to the previous page, 2 to the next; resetScroll puts it back to 0 when
	 * a slide ends.
	 */
	int state = 0;
	/**
	 * Pixel shift of all pages: positive moves them right to show the previous page, negative
	 * shows the next.
	 */
	float scrollX = 0.0f;
	/**
	 * The snap-or-finish step in draw runs only while this is negative; it starts at -1 and
	 * resetScroll sets it to 0.
	 */
	float scrollTarget = -1.0f;
	float scrollSpeed = 30.0f;
	float blinkTimer;
	boolean pulseUp;
	float pulseAlpha = 0.5f;
	float floatOffset;
	float floatDirection;
	int index;
	
	public HeroInfo(GameScreen screen)
	{
		super();
		this.screen = screen;
		
		setSize(AssetLoader.screenWidth, AssetLoader.screenHeight - 55);
		
		addListener(new StatsTouchListener(this));
		
		for(int i = 0; i < AssetLoader.planeCount; i++)
			AssetLoader.planeSkillSprites[i].setAnimation("action_0", true);
		
		reloadValues();
		
		index = screen.selectedHero;
	}
	
	private void resetScroll()
	{
		scrollX = 0.0f;
		scrollTarget = 0.0f;
		state = 0;
	}
	
	public final void requestPrevious()
	{
		// Ignored mid-slide and on the first page, so index cannot go below 0; requestNext stops
		// the same way at 3.
		if(state == 0 && index > 0)
			state = 1;
	}
	
	public final void requestNext()
	{
		if(state == 0 && index < 3)
			state = 2;
	}
	
	public final void reloadValues()
	{
		barWidths = new float[5];
		// Copies the screen's hero, so showHero must run before this at the end of a slide, or
		// index would fall back to the old hero.
		index = screen.selectedHero;
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		// Hero 0 never plays the action; the others play it once every 2 or 3 seconds, since
		// MathUtils.random with two ints includes both ends.
		if(index > 0)
		{
			if(blinkTimer <= 0.0f)
			{
				AssetLoader.planeSkillSprites[index].setAnimation("action_1", false);
				blinkTimer = MathUtils.random(2, 3);
			}
			else
				blinkTimer -= Gdx.graphics.getDeltaTime();
		}
		
		for(int i = 0; i < 5; i++)
		{
			if(labelX < 0)
				break;
			
			AssetLoader.setFontColorRgb(0.2f, 1.0f, 1.0f);
	
			AssetLoader.setFontScale(12.0f);
			AssetLoader.drawTextAligned(batch, AssetLoader.statNames[i], labelX + labelPositions[i][0], labelPositions[i][1] + 13, HAlignment.RIGHT);
			
			if(i != 4)
			{
				AssetLoader.setFontScale(10.0f);
				
				AssetLoader.drawTextAligned(batch, "" + (int)Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0), labelX + labelPositions[i][0] + 16, labelPositions[i][1] + 20, HAlignment.LEFT);
				
				batch.draw(AssetLoader.menuRegions[3], labelX + labelPositions[i][0], labelPositions[i][1]);
				
				// One region serves all four fills, so its width is cut to this bar's length right
				// before drawing it.
				AssetLoader.menuRegions[4].setRegionWidth((int)barWidths[i]);
				
				batch.draw(AssetLoader.menuRegions[4], labelX + labelPositions[i][0] + 4, labelPositions[i][1] + 2);
				
				// Grow the bar towards the stat's share of the full bar width.
				if(barWidths[i] < Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0) * AssetLoader.menuRegions[3].getRegionWidth() / Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, -1))
				{
					// Each draw adds a tenth of the target, so a bar fills in about ten frames:
					// value 50 of 200 on a 120 px frame gives target 30 in steps of 3.
					barWidths[i] += Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0) * AssetLoader.menuRegions[3].getRegionWidth() / Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, -1) / 10.0f;
					if(barWidths[i] > Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0) * AssetLoader.menuRegions[3].getRegionWidth() / Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, -1))
						barWidths[i] = Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0) * AssetLoader.menuRegions[3].getRegionWidth() / Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, -1);
				}
			}
			else
			{
				AssetLoader.drawTextAligned(batch, "" + (int)Difficulty.instance.upgradeTable.statValue(screen.selectedHero, i, 0), labelX + labelPositions[i][0] + 5, labelPositions[i][1] + 13, HAlignment.LEFT);
			}
		}
		
		batch.draw(AssetLoader.menuRegions[1], 31.0f, AssetLoader.screenHeight - 150);
		
		if(pulseUp)
		{
			// The alpha ping-pongs between 0.2 and 1.0 by 0.015 a frame, about 53 frames each way;
			// pulseUp true means it is falling.
			pulseAlpha -= 0.015f;
			if(pulseAlpha <= 0.2f)
			{
				pulseAlpha = 0.2f;
				pulseUp = false;
			}
		}
		else
		{
			pulseAlpha += 0.015f;
			if(pulseAlpha >= 1.0f)
			{
				pulseAlpha = 1.0f;
				pulseUp = true;
			}
		}
		
		for(int i = 0; i < 4; i++)
		{
			batch.draw(AssetLoader.indicatorRegions[2], i * 15 + 202, AssetLoader.screenHeight / 2 + 38);
			
			if(i == index)
				batch.draw(AssetLoader.indicatorRegions[3], i * 15 + 202, AssetLoader.screenHeight / 2 + 38);
		}
		
		// Only the current page and its two neighbours are drawn, one screen width apart, all
		// shifted by scrollX.
		for(int i = index - 1; i < index + 2; i++)
		{
			if(i < 0 || i > 3)
				continue;
			
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			AssetLoader.effectSprites[13].setPosition(scrollX + 242 + (i - index) * AssetLoader.screenWidth, AssetLoader.screenHeight - 568 + floatOffset);
			
			AssetLoader.effectSprites[13].draw(batch, parentAlpha);
			
			AssetLoader.planeSkillSprites[i].setPosition(scrollX + AssetLoader.screenWidth / 2 + (i - index) * AssetLoader.screenWidth, AssetLoader.screenHeight - 500 + floatOffset);
			
			AssetLoader.planeSkillSprites[i].act(Gdx.graphics.getDeltaTime());
			AssetLoader.planeSkillSprites[i].draw(batch, parentAlpha);
			
			batch.setColor(1.0f, 1.0f, 1.0f, pulseAlpha);
			batch.draw(AssetLoader.buttonRegions[21], scrollX + 120 + (i - index) * AssetLoader.screenWidth, AssetLoader.screenHeight - 548 + floatOffset);
			
			AssetLoader.setFontColorRgb(0.0f, 1.0f, 1.0f);
			AssetLoader.setFontScale(13.0f);
			AssetLoader.drawTextAligned(batch, Difficulty.instance.upgradeTable.heroRows[i][8], scrollX + 5 + AssetLoader.screenWidth / 2 + (i - index) * AssetLoader.screenWidth, AssetLoader.screenHeight - 572 + floatOffset, HAlignment.CENTER);
		}
		// The last page leaves the pulse alpha on the batch; what is drawn next is opaque.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		AssetLoader.effectSprites[13].act(Gdx.graphics.getDeltaTime());
		
		if(floatDirection == 0.0f)
		{
			floatOffset += 0.1f;
			if(floatOffset > 3.0f)
				floatDirection = 1.0f;
		}
		else
		{
			floatOffset -= 0.1f;
			if(floatOffset < 0.0f)
				floatDirection = 0.0f;
		}
		
		// Snap back on a short drag, otherwise finish the swipe to the neighbouring page.
		if(scrollTarget < 0.0f)
		{
			// With a width of 480 the threshold is 60. A drag to -40 moves back 30 a frame and
			// settles at 0. A drag to -100 keeps moving left until past -480, then opens the next
			// page.
			if(Math.abs(scrollX) < AssetLoader.screenWidth / 8)
			{
				if(scrollX < 0.0f)
				{
					scrollX += scrollSpeed;
					if(scrollX > 0.0f)
						resetScroll();
				}
				else
				{
					scrollX -= scrollSpeed;
					if(scrollX < 0.0f)
						resetScroll();
				}
			}
			else
			{
				if(scrollX < 0.0f)
				{
					// There is no page after 3, so the drag is undone; the return also skips the
					// state switch for this frame.
					if(index >= 3)
					{
						scrollX += scrollSpeed;
						if(scrollX >= 0.0f)
							resetScroll();
						return;
					}
					
					scrollX -= scrollSpeed;
					if(scrollX < -AssetLoader.screenWidth)
					{
						resetScroll();
						// The order is: reset, move index, make the new hero selected and current,
						// replay the portrait action, zero the bars, then play sound 9 plus the
						// new index.
						index++;
						screen.heroShowcase.showHero(index, 5);
						screen.heroShowcase.refresh();
						reloadValues();
						AssetLoader.playSound(index + 9);
					}
				}
				else
				{
					if(index <= 0)
					{
						scrollX -= scrollSpeed;
						if(scrollX <= 0.0f)
							resetScroll();
						return;
					}
					
					scrollX += scrollSpeed;
					if(scrollX > AssetLoader.screenWidth)
					{
						resetScroll();
						index--;
						screen.heroShowcase.showHero(index, 5);
						screen.heroShowcase.refresh();
						reloadValues();
						AssetLoader.playSound(index + 9);
					}
				}
			}
		}
		
		// Slides started by requestPrevious or requestNext move by scrollSpeed until a full width
		// is covered.
		switch(state)
		{
			case 1:
			{
				if(scrollX < AssetLoader.screenWidth)
				{
					scrollX += scrollSpeed;
					if(scrollX >= AssetLoader.screenWidth)
					{
						resetScroll();
						index--;
						screen.heroShowcase.showHero(index, 5);
						screen.heroShowcase.refresh();
						reloadValues();
						AssetLoader.playSound(index + 9);
					}
				}
				break;
			}
			case 2:
			{
				if(scrollX > -AssetLoader.screenWidth)
				{
					scrollX -= scrollSpeed;
					if(scrollX <= -AssetLoader.screenWidth)
					{
						resetScroll();
						index++;
						screen.heroShowcase.showHero(index, 5);
						screen.heroShowcase.refresh();
						reloadValues();
						AssetLoader.playSound(index + 9);
					}
				}
				break;
			}
		}
	}
}
