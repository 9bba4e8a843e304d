package com.game.ui;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.screen.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 成就列表中的一行。
 */
public final class AchievementRow extends Actor {
    GameScreen owner;
    int row;//在列表中的行号
    int itemId;//成就id
    int state;//-1可领取，-2已领取，其余为当前进度
    String name, detail, reward;
    boolean selected;//选中状态
    public AchievementRow(GameScreen owner, int row, int id, String name, String detail, String reward) {
        super();
        this.owner = owner;
        this.row = row;
        this.itemId = id;
        this.name = name;
        this.detail = detail;
        this.reward = reward;
        // Same bounds as a shop row; AchievementRowListener tests touches against them.
        this.setSize(480, 70);
        this.addListener(new AchievementRowListener(this));
        // Read once here, as the page sorted the rows by it; claim() sets -2.
        state = AssetLoader.getAchievementStatus(this.itemId);
    }
    /**
     * Pays the reward of column 2 and marks the achievement claimed in achievementStates.
     */
    final void claim() {
        int gems = Integer.parseInt(Difficulty.instance.achievementTable.data[itemId][2]);
        GameData.spendMoney(-gems);
        GameData.achievementStates[itemId] = -1;
        GameData.save();
        state = -2;
        owner.showMessage("成功获取" + gems + "\n钻石！");
    }
    int slideOffset = AssetLoader.screenWidth;//从屏幕右侧滑入
    float elapsed;//用于错开每行的滑入时机
    @Override
    public final void draw(Batch batch, float parentAlpha){
        batch.draw(AssetLoader.itemBackgrounds[0], this.getX() + slideOffset, this.getY());
        AssetLoader.setFontScale(18);
        AssetLoader.setFontColorRgb(1, 1, 1);
        AssetLoader.drawTextAligned(batch, name, this.getX() + 20.0f + slideOffset + 60.0f, this.getY() + 62f, HAlignment.LEFT);
        AssetLoader.setFontScale(14);
        AssetLoader.setFontColorRgb(0.2f, 1, 1);
        AssetLoader.drawTextAligned(batch, detail, this.getX() + 20.0f + slideOffset + 60.0f, this.getY() + 40f, HAlignment.LEFT);
        AssetLoader.setFontColorRgb(1, 1, 0);
        AssetLoader.drawTextAligned(batch, reward, this.getX() + 20.0f + slideOffset + 60.0f, this.getY() + 20f, HAlignment.LEFT);
        float centerX = 296f + (this.getX() + slideOffset) + AssetLoader.buttonRegions[13].getRegionWidth() / 2;
        if (state == -1) {
            // 右边的领取按钮
            batch.draw(AssetLoader.buttonRegions[selected ? 14 : 13], this.getX() + slideOffset + 296f, this.getY() + 15);
            AssetLoader.setFontColorRgb(153f / 255f, 29f / 255f, 1f / 255f);
            AssetLoader.setFontScale(24);
            AssetLoader.drawTextAligned(batch, "领取", centerX, this.getY() + 15 + 24f + (AssetLoader.buttonRegions[selected ? 14 : 13].getRegionHeight() - 24) / 2, HAlignment.CENTER);
        } else {
            // Progress against the target of column 3, or done once claimed.
            AssetLoader.setFontScale(20);
            AssetLoader.setFontColorRgb(1, 1, 1);
            AssetLoader.drawTextAligned(batch, state == -2 ? "已领取" : state + "/" + Difficulty.instance.achievementTable.data[itemId][3],
                    centerX, this.getY() + 45f, HAlignment.CENTER);
        }
        AssetLoader.setFontScale(0);
        // Staggered by the list row as in ShopRow: row n starts about n/30 s after the first, and
        // rows past the fifth, below the visible list, appear in place.
        if(slideOffset>0){elapsed += Gdx.graphics.getDeltaTime()*30;if(elapsed>this.row){
            slideOffset -= 40;
        };};
        if(row>4)slideOffset=0;
    }
}
