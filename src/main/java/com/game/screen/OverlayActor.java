package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Top layer of the play stage: the HUD read-outs (score, hero hp, bombs beside the bomb button,
 * shields beside the shield button) and the loading countdown, which only drawCountdown advances.
 */
final class OverlayActor extends Actor
{
    final ShopScreen screen;

    OverlayActor(ShopScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        AssetLoader.setFontScale(20F);
        AssetLoader.drawText(batch, "" + screen.world.score, 20F, AssetLoader.screenHeight - 20);
        AssetLoader.drawText(batch, "HP " + screen.world.hero.hp, 20F, AssetLoader.screenHeight - 50);
        AssetLoader.drawText(batch, "x" + GameData.bombs, AssetLoader.hudRegions[5].getRegionWidth() + 4, 30F);
        AssetLoader.drawText(batch, "x" + GameData.shields, AssetLoader.screenWidth - AssetLoader.hudRegions[6].getRegionWidth() - 44, 30F);
        AssetLoader.setFontScale(0);
        // It runs inside stage.draw, whose batch drawCountdown uses.
        screen.drawCountdown();
    }
}
