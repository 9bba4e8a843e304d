/*
 * Draws the upgrade prompt: a full-screen background layer, a decor panel and one of two fixed
 * two-line messages selected by messageType. The panel and the text add the actor's position, so
 * only they move with it.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

    final class UpgradePromptPanel extends Actor {

        final GameScreen screen;
        private final int messageType;

        @Override
        public final void draw(Batch spritebatch, float f)
        {
            // Both passes stretch the same region over the whole screen from 0,0, so the actor's
            // position never affects this layer.
            spritebatch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
            spritebatch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
            spritebatch.draw(AssetLoader.decorRegions[0], 20F + getX(), getY() - 70F);
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
            AssetLoader.setFontScale(20F);
            // messageType 0 picks the first text, and any other value, not only 1, picks the
            // second. Both messages are left-aligned at the same spot, 50 right and 80 up from the
            // actor, and each string carries its own line break.
            if(messageType == 0)
                AssetLoader.drawTextAligned(spritebatch, "\u52C7\u58EB\uFF0C\u60A8\u7684\u6218\u6597\u529B\u4E0D\u8DB3\uFF0C\u60A8\u8981\u5F3A\u5236\u6311\u6218\u5417\uFF1F\n\u4E0D\u5982\u73B0\u5728\u5C31\u53BB\u5F3A\u5316\u6218\u673A\uFF0C\u63D0\u5347\u6218\u529B\u5427\uFF1F", 50F + getX(), 80F + getY(), BitmapFont.HAlignment.LEFT);
            else
                AssetLoader.drawTextAligned(spritebatch, "\u52C7\u58EB\uFF0C\u60A8\u7684\u6218\u6597\u529B\u4E0D\u8DB3\uFF0C\u60A8\u60F3\u83B7\u53D6\u9AD8\u5206\u5417\uFF1F\n\u4E0D\u5982\u73B0\u5728\u5C31\u53BB\u5F3A\u5316\u6218\u673A\uFF0C\u63D0\u5347\u6218\u529B\u5427\uFF1F", 50F + getX(), 80F + getY(), BitmapFont.HAlignment.LEFT);
        }

        UpgradePromptPanel(GameScreen screen, int messageType)
        {
            this.screen = screen;
            this.messageType = messageType;
        }
    }
