/*
 * Draws the settings page: the side borders, the framed panel, the current tab's icon and, for
 * tabs 1 and 2, that tab's text. The borders, frame and icon add the actor's y, so sliding the
 * actor moves them. The text is placed at a fixed height and does not move.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

    final class SettingsFrame extends Actor {

        final GameScreen screen;

        @Override
        public final void draw(Batch spritebatch, float f)
        {
            // The y offset is computed from the height of menuRegions[10], even though
            // menuRegions[12] is what gets drawn.
            spritebatch.draw(AssetLoader.menuRegions[12], 0.0F, getY() + AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight() - 736F);
            // The shared region is flipped in place to mirror it for the right border. The second
            // flip restores it at once, so the next draw of the left border, here or anywhere
            // else, comes out unmirrored.
            AssetLoader.menuRegions[12].flip(true, false);
            spritebatch.draw(AssetLoader.menuRegions[12], AssetLoader.screenWidth - 38, getY() + AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight() - 736F);
            AssetLoader.menuRegions[12].flip(true, false);
            screen.drawFrame(spritebatch, 20F, 253F + getY(), 440, 382);
            // The icon comes from settingRegions at settingsTab + 14.
            spritebatch.draw(AssetLoader.settingRegions[screen.settingsTab + 14], AssetLoader.screenWidth / 2 - 32, 703F + getY());
            AssetLoader.setFontScale(0.0F);
            switch(screen.settingsTab)
            {
            // Any settingsTab other than 1 or 2 draws only the frame and icon.
            default:
                break;

            case 1:
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                // The y is 525 + 5 = 530 with no getY(), unlike the frame. The text is
                // left-aligned and starts 180 units left of the screen centre.
                AssetLoader.drawTextAligned(spritebatch, screen.helpText, AssetLoader.screenWidth / 2 - 180, 0.0F + (525F + 5F), BitmapFont.HAlignment.LEFT);
                break;

            case 2:
                AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
                AssetLoader.drawTextAligned(spritebatch, screen.gameInfoText, AssetLoader.screenWidth / 2 - 180, 525F + 5F, BitmapFont.HAlignment.LEFT);
                break;
            }
        }

        SettingsFrame(GameScreen screen)
        {
            this.screen = screen;
        }
    }
