/*
 * Draws the level info panel over a frame and picks one of two layouts by AssetLoader.gameMode,
 * reading the level, the hero and the tables again on every draw. Both layouts show the same four
 * numbers: enemy power, reward, the current hero's stat 4 (column 0) as an integer, and the
 * stamina cost for the mode and level. Enemy power turns red when it is above that hero stat. The
 * mode-1 layout adds a theme name, a clear icon, a description and a page count. The other layout
 * adds labelled fields, a wrapped description and a title built from levelInfo.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

    /**
     * Draws the stage info panel. AssetLoader.gameMode == 1 selects the first layout, and any
     * other value selects the second.
     */
    final class LevelInfoPanel extends Actor {

        /**
         * Supplies drawFrame. The constructor sets it once.
         */
        final GameScreen screen;

        @Override
        public final void draw(Batch spritebatch, float f)
        {
            // The frame is 450 by 320 and starts 15 to the right of the actor's x. Both layouts
            // draw on top of it, so it is drawn first.
            screen.drawFrame(spritebatch, 15F + getX(), getY(), 450, 320);
            spritebatch.draw(AssetLoader.iconRegions[1], getX() + 59F, getY() + 152F);
            if(AssetLoader.gameMode == 1)
            {
                // The pager page 0 to 4: LevelPager sets
                // AssetLoader.level to (page + 1) * 4.
                int page = AssetLoader.level / 4 - 1;
                AssetLoader.setFontScale(14F);
                // Cyan (0, 1, 1) is used only for the theme name. The power line below sets its
                // own colour.
                AssetLoader.setFontColorRgb(0.0F, 1.0F, 1.0F);
                // enemyThemes is indexed at page + 10, so it needs at least page +
                // 11 rows. For example, screenHeight 800 and getY() 100 give y = 800 - 50 + 70 -
                // 100 = 720.
                AssetLoader.drawTextAligned(spritebatch, Difficulty.instance.upgradeTable.enemyThemes[page + 10][6], 0.0F, AssetLoader.screenHeight - 50 + 70 - getY(), BitmapFont.HAlignment.LEFT);
                // Icon 3 appears only when level is strictly above counters[0]. An equal level
                // gets icon 2.
                if(AssetLoader.level > GameData.counters[0])
                    spritebatch.draw(AssetLoader.iconRegions[3], AssetLoader.screenWidth - 52, AssetLoader.screenHeight - 70 + 70 - getY());
                else
                    spritebatch.draw(AssetLoader.iconRegions[2], AssetLoader.screenWidth - 52, AssetLoader.screenHeight - 70 + 70 - getY());
                // Only an enemy power strictly above the hero stat turns red. An equal value stays
                // white.
                if(Difficulty.getEnemyPower(AssetLoader.level) > Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0))
                    AssetLoader.setFontColor(Color.RED);
                else
                    AssetLoader.setFontColor(Color.WHITE);
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.getEnemyPower(AssetLoader.level), getX() + 165F, getY() + 202F);
                // White is set again here so the reward below is not drawn red.
                AssetLoader.setFontColor(Color.WHITE);
                // Unlike the other layout, reward here is computed from (page + 1) * 4,
                // e.g. page 0 gives 4 and page 4 gives 20.
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.getReward((page + 1) * 4), 165F + getX(), getY() + 202F - 35F);
                // The cast to int cuts the stat toward zero, so 12.8 shows as 12.
                AssetLoader.drawMultiLineText(spritebatch, "" + (int)Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0), getX() + 195F + 165F, getY() + 202F);
                // In this branch the mode passed to staminaCost is always 1.
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.instance.stageData.staminaCost(AssetLoader.gameMode, AssetLoader.level), getX() + 195F + 165F, getY() + 202F - 35F);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                // Column 7 of the same theme row holds the description, which wrapText breaks at
                // width 300.
                String s = Difficulty.instance.upgradeTable.enemyThemes[page + 10][7];
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.wrapText(s, 300), getX() + 70F, getY() + 122F, BitmapFont.HAlignment.LEFT);
                // Progress shows page + 1 over a fixed 5, e.g. page 2 gives "3/5". The y
                // of 390 ignores the actor's position.
                AssetLoader.largeFont.drawMultiLine(spritebatch, (page + 1) + "/5", AssetLoader.screenWidth / 2, 390F, 0.0F, BitmapFont.HAlignment.CENTER);
                return;
            } else
            {
                // Every other mode uses this layout, including mode 0 set by the map. Its text is
                // larger than in mode 1.
                AssetLoader.setFontScale(18F);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                // Each label is right-aligned at the same x where its value starts left-aligned,
                // so the label ends where the number begins. The two rows are 28 apart.
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.levelInfoLabels[0] + "\uFF1A", getX() + 165F + 15F, getY() + 202F - 0.0F, BitmapFont.HAlignment.RIGHT);
                // An enemy power strictly above the hero stat shows red. Anything else shows
                // yellow, like the other values.
                if(Difficulty.getEnemyPower(AssetLoader.level) > Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0))
                    AssetLoader.setFontColor(Color.RED);
                else
                    AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.getEnemyPower(AssetLoader.level), 165F + getX() + 15F, getY() + 202F - 0.0F);
                // White is restored before each label, so only the values are yellow.
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.levelInfoLabels[1] + "\uFF1A", 165F + getX() + 15F, getY() + 202F - 28F, BitmapFont.HAlignment.RIGHT);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.getReward(AssetLoader.level), 165F + getX() + 15F, getY() + 202F - 28F);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.levelInfoLabels[2] + "\uFF1A", getX() + 195F + 165F, getY() + 202F - 0.0F, BitmapFont.HAlignment.RIGHT);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
                AssetLoader.drawMultiLineText(spritebatch, "" + (int)Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0), getX() + 195F + 165F, getY() + 202F - 0.0F);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.levelInfoLabels[3] + "\uFF1A", getX() + 195F + 165F, getY() + 202F - 28F, BitmapFont.HAlignment.RIGHT);
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
                AssetLoader.drawMultiLineText(spritebatch, "" + Difficulty.instance.stageData.staminaCost(AssetLoader.gameMode, AssetLoader.level), getX() + 195F + 165F, getY() + 202F - 28F);
                AssetLoader.setFontScale(16F);
                AssetLoader.setFontColorRgb(0.38431373F, 0.9764706F, 1.0F);
                // levelInfo is indexed by level - 1, so level must be from 1 up to the number of
                // rows. Column 2 is the description.
                String s1 = Difficulty.instance.upgradeTable.levelInfo[AssetLoader.level - 1][2];
                AssetLoader.drawTextAligned(spritebatch, AssetLoader.wrapText(s1, 290), getX() + 84F, getY() + 140F, BitmapFont.HAlignment.LEFT);
                // The title is the level number, a dot and column 1 of the same row; for example,
                // level 3 gives "3." followed by that name.
                String s2 = AssetLoader.level + "." + Difficulty.instance.upgradeTable.levelInfo[AssetLoader.level - 1][1];
                // The title is placed 240 right and 285 up from the actor's corner, above the
                // field rows at 202 and 174.
                GameScreen.drawOutlinedText(spritebatch, AssetLoader.wrapText(s2, 300), 0x1a, 240F + getX(), 285F + getY(), 0.0F, 0.0F, 200F, 0.0F, 255F, 255F);
                return;
            }
        }

        /**
         * The panel keeps only this screen reference. Its position comes from the Actor's own x
         * and y.
         */
        LevelInfoPanel(GameScreen screen)
        {
            this.screen = screen;
        }
    }
