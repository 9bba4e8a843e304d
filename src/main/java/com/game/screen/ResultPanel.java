/*
 * Draws the end-of-level result panel and drives its timed events from draw. A frame counter opens
 * a purchase or upgrade offer once, the stored star rating is raised and saved, and the displayed
 * score counts up as scoreToCount falls. Progress is kept in the owner's resultFrame and effect
 * fields, and in AssetLoader.scoreToCount. When counting ends, mode 2 bumps counter 8 and hands
 * text to the toolkit. Other modes free the effect and add a bouncing popup, whose finished
 * animation runs ResultPopupCallback.
 */
package com.game.screen;

import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ResultPanel
        extends Actor {
    final GameScreen owner;

    ResultPanel(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        AssetLoader.setFontColorRgb(1.0F, 0.9411765F, 0.0F);
        AssetLoader.setFontScale(30.0F);
        batch.draw(AssetLoader.badgeRegions[0], (float) (AssetLoader.screenWidth / 2 - 32), this.getY() + 703.0F);
        batch.draw(AssetLoader.menuRegions[12], 0.0F, this.getY() + (float) AssetLoader.screenHeight - (float) AssetLoader.menuRegions[10].getRegionHeight() - 736.0F);
        // mirror the corner decoration for the right side, then restore it
        AssetLoader.menuRegions[12].flip(true, false);
        batch.draw(AssetLoader.menuRegions[12], (float) (AssetLoader.screenWidth - 38), this.getY() + (float) AssetLoader.screenHeight - (float) AssetLoader.menuRegions[10].getRegionHeight() - 736.0F);
        AssetLoader.menuRegions[12].flip(true, false);
        this.owner.drawFrame(batch, 15.0F, this.getY() + 125.0F, 450, 505);
        // resultFrame counts drawn frames up to 50. The offer block runs only on the frame where
        // it reaches 50, so it fires once for each climb from below 50.
        if (this.owner.resultFrame < 50) {
            this.owner.resultFrame = this.owner.resultFrame + 1;
            if (this.owner.resultFrame >= 50 && (AssetLoader.score == 0 || AssetLoader.gameMode == 2)) {
                // If both rankTable[2][0] and [3][0] are at zero or below, offer 5 is shown; if
                // only [3][0] is, offer 3 is shown. pendingPurchase is set before showBuy in both
                // cases.
                if (GameData.rankTable[2][0] <= 0 && GameData.rankTable[3][0] <= 0) {
                    this.owner.pendingPurchase = true;
                    this.owner.showBuy(5);
                } else if (GameData.rankTable[3][0] <= 0) {
                    this.owner.pendingPurchase = true;
                    this.owner.showBuy(3);
                } else {
                    // Otherwise the hero's stat 4 is compared with the level's enemy power. Mode 2
                    // always gets the upgrade prompt.
                    float heroPower = Difficulty.instance.upgradeTable.statValue(GameData.currentHero, 4, 0);
                    if (heroPower < Difficulty.getEnemyPower(AssetLoader.level) || AssetLoader.gameMode == 2) {
                        this.owner.showUpgradePrompt(1);
                    }
                }
            }
        }
        // Badge 11 is drawn for a zero score and badge 10 otherwise. It is centred with that same
        // region's width at a fixed y of 506, which does not follow getY.
        batch.draw(AssetLoader.badgeRegions[AssetLoader.score == 0 ? 11 : 10], (float) (AssetLoader.screenWidth / 2 - AssetLoader.badgeRegions[AssetLoader.score == 0 ? 11 : 10].getRegionWidth() / 2), 506.0F);
        if (AssetLoader.gameMode != 2) {
            for (int i = 1; i < 3; ++i) {
                // For i = 1 and 2 this draws badges 3 and 4, at y 305 and 215.
                int n2 = i + 2;
                batch.draw(AssetLoader.badgeRegions[n2], (float) (AssetLoader.screenWidth / 2 - 172), (float) (395 - i * 90));
            }
            // This loop runs exactly once, with i equal to 0.
            for (int i = 0; i <= 0; ++i) {
                int n3 = 9;
                batch.draw(AssetLoader.badgeRegions[n3], (float) (AssetLoader.screenWidth / 2 - 218 + 0), 375.0F);
            }
        } else {
            for (int i = 1; i < 3; ++i) {
                // For i = 1 and 2 this draws badges 3 and 4, at y 455 and 390.
                int n4 = i + 2;
                batch.draw(AssetLoader.badgeRegions[n4], (float) (AssetLoader.screenWidth / 2 - 128), (float) (520 - i * 65));
            }
        }
        // Stars are drawn and stored only when gems were earned. The percentage uses integer
        // division with strict comparisons, so 96 out of 100 gives three stars and exactly 95
        // gives two. A maxScore of 0 would throw ArithmeticException here.
        if (AssetLoader.earnedGems > 0) {
            if (AssetLoader.score * 100 / AssetLoader.maxScore > 95) {
                this.owner.drawStars(batch, 3);
                // The stored rating only rises: scores[level - 1] is written and saved only when
                // the new tier is higher. Because of this, redrawing every frame saves at most
                // once per tier.
                if (GameData.scores[AssetLoader.level - 1] < 3) {
                    GameData.scores[AssetLoader.level - 1] = 3;
                    GameData.save();
                }
            } else if (AssetLoader.score * 100 / AssetLoader.maxScore > 90) {
                this.owner.drawStars(batch, 2);
                if (GameData.scores[AssetLoader.level - 1] < 2) {
                    GameData.scores[AssetLoader.level - 1] = 2;
                    GameData.save();
                }
            } else {
                this.owner.drawStars(batch, 1);
                if (GameData.scores[AssetLoader.level - 1] <= 0) {
                    GameData.scores[AssetLoader.level - 1] = 1;
                    GameData.save();
                }
            }
        }
        AssetLoader.setFontScale(30.0F);
        AssetLoader.setFontColorRgb(1.0F, 0.9137255F, 0.3372549F);
        if (AssetLoader.gameMode != 2) {
            // The shown value is score minus what is still to count, so it climbs toward score as
            // scoreToCount falls.
            AssetLoader.drawMultiLineText(batch, "" + (AssetLoader.score - AssetLoader.scoreToCount), (float) (AssetLoader.screenWidth / 2 - 150), 370.0F);
            AssetLoader.setFontColorRgb(0.52156866F, 0.79607844F, 1.0F);
            // Until scoreToCount reaches 0, the gem line shows no number.
            AssetLoader.drawMultiLineText(batch, String.valueOf(AssetLoader.scoreToCount == 0 ? AssetLoader.earnedGems : ""), (float) (AssetLoader.screenWidth / 2 - 150), 280.0F);
        } else {
            AssetLoader.drawMultiLineText(batch, "" + (AssetLoader.score - AssetLoader.scoreToCount), (float) (AssetLoader.screenWidth / 2 - 150), 490.0F);
            AssetLoader.setFontColorRgb(0.52156866F, 0.79607844F, 1.0F);
            AssetLoader.drawMultiLineText(batch, String.valueOf(AssetLoader.scoreToCount == 0 ? AssetLoader.earnedGems : ""), (float) (AssetLoader.screenWidth / 2 - 150), 400.0F);
        }
        // count the displayed value down in steps that shrink as it approaches zero
        if (AssetLoader.scoreToCount > 0) {
            // Each step is at most half the threshold it is tested against, so the value stays
            // positive and lands exactly on 0, which the == 0 check relies on. For example, 12345
            // becomes 7345, then falls by 500 to 845, by 50 to 95, by 5 to 10, and by 1 to 0.
            if (AssetLoader.scoreToCount > 100000) {
                AssetLoader.scoreToCount -= 50000;
            } else if (AssetLoader.scoreToCount > 10000) {
                AssetLoader.scoreToCount -= 5000;
            } else if (AssetLoader.scoreToCount > 1000) {
                AssetLoader.scoreToCount -= 500;
            } else if (AssetLoader.scoreToCount > 100) {
                AssetLoader.scoreToCount -= 50;
            } else if (AssetLoader.scoreToCount > 10) {
                AssetLoader.scoreToCount -= 5;
            } else {
                AssetLoader.scoreToCount -= 1;
            }
            // This is reached only on the frame where the count hits 0, so the completion steps
            // run once.
            if (AssetLoader.scoreToCount == 0) {
                if (AssetLoader.gameMode == 2) {
                    GameData.addToCounter(8, 1);
                    if (MainGame.toolkit != null) {
                        // The appended score is raised by currentHero times 10 percent, in integer
                        // arithmetic. Hero 2 with score 1000 appends 1000 + 200 = 1200 after the
                        // timestamp.
                        AssetLoader.pendingText = AssetLoader.pendingText + GameScreen.timestamp() + (AssetLoader.score + AssetLoader.score * (GameData.currentHero * 10) / 100);
                        MainGame.toolkit.onSave();
                    }
                } else {
                    if (AssetLoader.gameMode == 1) {
                        GameData.addToCounter(10, 1);
                    }
                    // The pooled effect is returned, disposed and cleared, so ResultPopupActor
                    // obtains a fresh one on its first draw.
                    if (this.owner.effect != null) {
                        AssetLoader.pftxEffectPool.free(this.owner.effect);
                        this.owner.effect.dispose();
                        this.owner.effect = null;
                    }
                    Actor actor = new ResultPopupActor(this);
                    // The popup starts at three times its size and bounces down to scale 1 over
                    // half a second. ResultPopupCallback runs only after the scaling ends.
                    actor.setPosition(AssetLoader.screenWidth - 140, AssetLoader.screenHeight - 240);
                    actor.setScale(3.0F);
                    Action action = Actions.sequence(Actions.scaleTo((float) 1, (float) 1, (float) 0.5f, Interpolation.bounceOut), Actions.run(new ResultPopupCallback(this)));
                    actor.addAction(action);
                    this.owner.mainStage.addActor(actor);
                }
            }
        }
    }
}
