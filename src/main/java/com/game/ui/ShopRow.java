/*
 * Draws one shop row: a background, the item name and a buy button whose image follows selected,
 * all shifted right by slideOffset while the row slides in from the right edge. The slide advances
 * inside draw, so it moves only on frames that draw the row.
 */
package com.game.ui;

import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 商店中的一行商品。
 */
public final class ShopRow extends Actor {
    int itemId;//商品类型id
    int state;//状态
    MainGame owner;
    String name, detail;
    boolean selected;//选中状态
    public ShopRow(MainGame owner, int id, String name, String detail) {
        super();
        this.owner = owner;
        this.itemId = id;
        this.name = name;
        this.detail = detail;
        this.setSize(480, 70);
        this.addListener(new ShopItemListener(this));
        // state is read once, here, from the achievement status of this item id.
        state = AssetLoader.getAchievementStatus(this.itemId);
    }
    int slideOffset = AssetLoader.screenWidth;//从屏幕右侧滑入
    float elapsed;//用于错开每行的滑入时机
    @Override
    public final void draw(Batch batch, float parentAlpha){
        // 先画一个背景
        batch.draw(AssetLoader.itemBackgrounds[0], this.getX() + slideOffset, this.getY());
        AssetLoader.setFontScale(18);
        AssetLoader.setFontColorRgb(1, 1, 1);
        //名称
        AssetLoader.drawTextAligned(batch, name, this.getX() + 20.0f + slideOffset+60.0f, this.getY() + 83f -38f, HAlignment.LEFT);
        // 右边的按钮
        batch.draw(AssetLoader.buttonRegions[selected?14:13], this.getX() + slideOffset+296f, this.getY() + 15);
        AssetLoader.setFontColorRgb(153f/255f, 29f/255f, 1f/255f);
        AssetLoader.setFontScale(24);
        //买
        float centerX = 296f + (this.getX() + slideOffset) + AssetLoader.buttonRegions[selected?14:13].getRegionWidth()/2;
        // The label is centred on the button region that selected picks.
        AssetLoader.drawTextAligned(batch, "购买", centerX, this.getY() + 15 + 24f + (AssetLoader.buttonRegions[selected?14:13].getRegionHeight()- 24)/2, HAlignment.CENTER);
        // elapsed grows 30 per second, so a row starts moving once it passes itemId: at 1/60 s per
        // frame, id 2 waits 5 frames, then moves 40 px a frame.
        if(slideOffset>0){elapsed += Gdx.graphics.getDeltaTime()*30;if(elapsed>this.itemId){
            slideOffset -= 40;
        };};
        // Rows with an id above 4 skip the slide and draw in place.
        if(itemId>4)slideOffset=0;
    }
}
