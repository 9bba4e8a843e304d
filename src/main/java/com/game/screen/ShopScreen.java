/*
 * Runs the play screen of a libGDX game. It keeps a play stage holding the GameWorld and stacks
 * three more stages on top: a pause dialog, an order overlay and a message bubble, each drawn only
 * while its flag is set. Each render first applies any purchase result left in
 * AssetLoader.mOrderId, such as gems, items or a revive. It then takes one drawing branch chosen
 * by phase, paused, titleProgress, orderOpen and messageOpen. The input methods send each event to
 * the layer those flags mark as active, and drags on the play stage move the world. Leaving goes
 * through exitToScreen, which saves the score, disposes this screen and installs a GameScreen.
 */
package com.game.screen;

import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.ui.GameWorld;
import com.game.ui.LabelButton;
import com.game.ui.MessageBubble;
import com.game.ui.ShopRow;
import com.game.ui.SoundButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Acts as both the Screen and the InputProcessor. show registers this object with Gdx.input, so
 * touches reach the methods below before any stage sees them.
 */
public final class ShopScreen implements InputProcessor, Screen
{
    // Adds the HUD frame, its three buttons and the overlay actor to the main stage
    void addHudControls()
    {
        // hudRegions indexes 0 and 1 are the top-right button's up and down images, 2 is the
        // frame, and 5 and 6 are the two bottom buttons. The frame's y is screenHeight minus its
        // own height, so its top edge meets the top of the screen.
        Image hudFrame = new Image(AssetLoader.hudRegions[2]);
        hudFrame.setPosition(0.0F, AssetLoader.screenHeight - AssetLoader.hudRegions[2].getRegionHeight());
        stage.addActor(hudFrame);
        ImageButton pauseButton = new ImageButton(new TextureRegionDrawable(AssetLoader.hudRegions[0]), new TextureRegionDrawable(AssetLoader.hudRegions[1]));
        // The top-right button sits 61 px from the right edge and 54 px below the top.
        pauseButton.setPosition(AssetLoader.screenWidth - 61, AssetLoader.screenHeight - 54);
        pauseButton.addListener(new TopRightButtonListener(this));
        stage.addActor(pauseButton);
        // Each bottom button uses one region for both states, so it shows no pressed look.
        ImageButton bombButton = new ImageButton(new TextureRegionDrawable(AssetLoader.hudRegions[5]), new TextureRegionDrawable(AssetLoader.hudRegions[5]));
        bombButton.setPosition(0.0F, 0.0F);
        bombButton.addListener(new BottomLeftButtonListener(this));
        stage.addActor(bombButton);
        ImageButton shieldButton = new ImageButton(new TextureRegionDrawable(AssetLoader.hudRegions[6]), new TextureRegionDrawable(AssetLoader.hudRegions[6]));
        // Right-aligned: x is screenWidth minus the button's own width, which the ImageButton
        // takes from its drawable.
        shieldButton.setPosition(AssetLoader.screenWidth - shieldButton.getWidth(), 0.0F);
        shieldButton.addListener(new BottomRightButtonListener(this));
        stage.addActor(shieldButton);
        // The null check keeps a single OverlayActor across calls, while the frame and buttons
        // above are added on every call.
        if (overlay == null)
        {
            overlay = new OverlayActor(this);
            stage.addActor(overlay);
        }
    }

    /**
     * Each render branch that shows the play field calls this before drawing any overlay stage, so
     * the world always sits underneath.
     */
    private void drawClipped()
    {
        // Clips stage drawing to viewArea, mapped through the stage camera, the batch matrix and
        // the window viewport (designWidth by designHeight pixels) into scissorArea.
        ScissorStack.calculateScissors(stage.getCamera(), 0.0F, 0.0F, AssetLoader.designWidth, AssetLoader.designHeight, stage.getSpriteBatch().getTransformMatrix(), viewArea, scissorArea);
        // The push and pop must pair. The flush sends any sprites still queued in the batch to the
        // GPU while the scissor rectangle is still active.
        ScissorStack.pushScissors(scissorArea);
        stage.draw();
        stage.getSpriteBatch().flush();
        ScissorStack.popScissors();
    }
    
    /**
     * Called from render and touchDown once the shared delay runs out or is cut short.
     */
    private void offerGiftPack()
    {
        // Reopens the order overlay with id 4 and then arms shopAfterGift, so the next -2 result in
        // render opens the diamond shop.
        showBuyDialog(4);
        shopAfterGift = true;
        // Leaves mOrderId at -1, which render's order handling passes over, since only -2 acts in
        // its negative branch.
        AssetLoader.mOrderId = -1;
    }

    /**
     * Sets phase 2, which render and the touch handlers treat as the loading state. It rewinds
     * spinAngle and frameIndex so drawCountdown starts at frame 0.
     */
    public final void startCountdown()
    {
        phase = 2;
        spinAngle = 0;
        frameIndex = 0;
        // The five textures load lazily from res/start/1.png to 5.png, so each file number is one
        // above its index.
        if (frames == null)
        {
            frames = new Texture[5];
            for (int i = 0; i < frames.length; i++)
            {
                frames[i] = new Texture(Gdx.files.internal("res/start/" + (i + 1) + ".png"));
            }
        }
        // The spinner always uses the fifth texture. The frames drawn by drawCountdown stay at
        // lower indexes, because phase 2 ends once frameIndex passes 2.
        spinner = new TextureRegion(frames[4]);
    }

    /**
     * Copies the world's score and best score into AssetLoader, with the score also seeding
     * scoreToCount. The gem reward comes from Difficulty for the current level.
     */
    public final void exitToScreen(int startMode)
    {
        AssetLoader.score = AssetLoader.scoreToCount = world.score;
        AssetLoader.maxScore = world.maxScore;
        AssetLoader.earnedGems = Difficulty.getReward(AssetLoader.level);
        if (AssetLoader.gameMode != 2)
        {
            // The score, its tally and the earned gems are zeroed only when the world is not cleared. A
            // gameMode of 2 skips both checks and keeps them.
            if (world.isLevelCleared())
            {
                // Clearing the level numbered one past counters[0] in gameMode 0 resets
                // GameData.unlockAnimStep to 0.
                if (AssetLoader.gameMode == 0 && AssetLoader.level == GameData.counters[0] + 1)
                {
                    GameData.unlockAnimStep = 0;
                }
            }
            else
            {
                AssetLoader.scoreToCount = 0;
                AssetLoader.score = 0;
                AssetLoader.earnedGems = 0;
            }
        }
        // Dispose runs before setScreen, so this screen's stages, icons and world are released.
        // Callers must stop using the screen afterwards, and render returns right after calling
        // this.
        dispose();
        // Music tracks 1 and 2 are the ones render plays during play, so both are stopped here.
        AssetLoader.music[1].stop();
        AssetLoader.music[2].stop();
        // startMode is passed straight to the new GameScreen. render passes 4 when game over has
        // lasted long enough.
        game.setScreen(new GameScreen(game, startMode));
    }

    protected final void drawSparkles(Batch spriteBatch, float x, float y)
    {
        // Each of the four icons keeps its own offset, scale and angle at the same index in
        // sparkleOffsets, sparkleScales and sparkleAngles, so these arrays must stay the same length.
        // Angles grow per call by 1, 2, 1 and 4 degrees for indexes 0 to 3 and are never wrapped.
        for (int i = 0; i < sparkleOffsets.length; i++)
        {
            // Each sparkle is drawn from buyIcons[2] with its origin at the region's centre, so
            // scale and rotation pivot around the middle. It is offset from (x, y) by its
            // sparkleOffsets pair.
            spriteBatch.draw(buyIcons[2], x + sparkleOffsets[i][0], y + sparkleOffsets[i][1], buyIcons[2].getRegionWidth() / 2, buyIcons[2].getRegionHeight() / 2, buyIcons[2].getRegionWidth(), buyIcons[2].getRegionHeight(), sparkleScales[i], sparkleScales[i], sparkleAngles[i]);
            // Worked example: the angles start at {0, 5, 20, 100} and become {1, 7, 21, 104} after
            // one call.
            if (i == 2)
            {
                sparkleAngles[i]++;
            }
            else
            {
                sparkleAngles[i] += i + 1;
            }
        }
    }

    /**
     * Replaces any earlier bubble with a new one for msg. messageOpen makes render draw
     * messageStage and makes touchDown route taps there.
     */
    public final void showMessage(String msg)
    {
        messageOpen = true;
        messageStage.clear();
        MessageBubble messageBubble = new MessageBubble(msg);
        messageBubble.show(msg);
        messageStage.addActor(messageBubble);
        messageDone = true;
        // messageTimer is set to 2.0 here and zeroed by touchDown when the message is dismissed.
        messageTimer = 2.0F;
    }

    /**
     * Must run between batch.begin and batch.end, because it draws with the batch without opening
     * it. spinAngle grows by 10 per call, so each frame lasts 36 calls. Phase 2 ends after three
     * turns, or 108 calls, and phase 1 after four turns, or 144 calls.
     */
    public final void drawCountdown()
    {
        if (phase > 0)
        {
            if (phase == 2)
            {
                // In phase 2 the background region is stretched over the whole screen before the
                // frame is drawn. Phase 1 draws the frame over whatever is already there.
                batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
                batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
            }
            // The frame is centred horizontally with its bottom edge at mid-screen. The spinner
            // sits 36 px below mid-screen and rotates about its own centre.
            batch.draw(frames[frameIndex], (AssetLoader.screenWidth / 2 - frames[frameIndex].getWidth() / 2), AssetLoader.screenHeight / 2);
            batch.draw(spinner, AssetLoader.screenWidth / 2 - spinner.getRegionWidth() / 2, AssetLoader.screenHeight / 2 - 36, spinner.getRegionWidth() / 2, spinner.getRegionHeight() / 2, spinner.getRegionWidth(), spinner.getRegionHeight(), 1.0F, 1.0F, spinAngle);
            spinAngle += 10;
            if (spinAngle >= 360)
            {
                frameIndex++;
                spinAngle = 0;
                if ((frameIndex > 3 && phase == 1) || (frameIndex > 2 && phase == 2))
                {
                    phase = 0;
                    // The frame textures are freed as soon as loading ends. startCountdown reloads
                    // them because it checks for null.
                    if (frames != null)
                    {
                        for (int i = 0; i < frames.length; i++)
                        {
                            frames[i].dispose();
                        }
                        frames = null;
                    }
                }
            }
        }
    }

    /**
     * Builds the order overlay for one order index. Indexes below 6 get a panel with icons loaded
     * at y 180. Indexes 6 and up get a panel at y 340 with a different button label, and reuse
     * whatever icons were loaded before.
     */
    public final void showBuyDialog(int index)
    {
        // mOrderId is reset to -1, the value render's order handling passes over, before the
        // overlay opens.
        AssetLoader.mOrderId = -1;
        orderOpen = true;
        if (orderStage == null)
        {
            // orderStage is created once and shared with showShop. Clearing it ensures only the
            // newest overlay is on it.
            orderStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        orderStage.clear();
        if (index < 6)
        {
            // The previous dialog's icons are freed before new ones load.
            disposeBuyIcons();
            // buyIcons[0] is always buy0.png.
            buyIcons = new TextureRegion[3];
            buyIcons[0] = new TextureRegion(new Texture(Gdx.files.internal("res/buy0.png")));
            // Linear filtering keeps the icons smooth when scaled, as drawSparkles does with
            // buyIcons[2].
            buyIcons[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // Worked example: index 2 loads buy6 and buy5, index 4 loads buy6 and buy4, and index
            // 5 loads buy6 and buy5. In the else branch, index 1 loads buy1 and buy2, and index 0
            // loads buy0 again as a separate texture.
            if (index == 2 || index == 4 || index == 5)
            {
                buyIcons[1] = new TextureRegion(new Texture(Gdx.files.internal("res/buy6.png")));
                buyIcons[2] = new TextureRegion(new Texture(Gdx.files.internal("res/buy" + (index == 2 ? 5 : index) + ".png")));
                buyIcons[1].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buyIcons[2].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            else
            {
                buyIcons[1] = new TextureRegion(new Texture(Gdx.files.internal("res/buy" + (index == 2 ? 5 : index) + ".png")));
                buyIcons[1].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buyIcons[2] = new TextureRegion(new Texture(Gdx.files.internal("res/buy2.png")));
                buyIcons[2].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
        // The panel starts at x = screenWidth, just past the right edge, and bounces into place
        // over animDuration, 0.2 s by default.
        OrderOptionActor orderOptionActor = new OrderOptionActor(this, index);
        if (index < 6)
        {
            orderOptionActor.setPosition(AssetLoader.screenWidth, 180);
            orderOptionActor.addAction(Actions.moveTo(46F, 180F, animDuration, Interpolation.bounceOut));
        }
        else
        {
            orderOptionActor.setPosition(AssetLoader.screenWidth, 340);
            orderOptionActor.addAction(Actions.moveTo(30F, 340F, animDuration, Interpolation.bounceOut));
        }
        orderStage.addActor(orderOptionActor);
        LabelButton buyButton = new LabelButton(index < 6 ? "立即购买" : "确认", 2, 21F);
        buyButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() - 30), 230);
        if (index < 6)
        {
            // For indexes below 6 the button sits 32 px above the panel's y, at 212. For higher
            // indexes it sits at 390. Either way it is centred by its region width.
            buyButton.setPosition(AssetLoader.screenWidth, 180 + 32);
            buyButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, 180 + 32, animDuration, Interpolation.bounceOut));
        }
        else
        {
            buyButton.setPosition(AssetLoader.screenWidth, 230 + 160);
            buyButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, 230 + 160, animDuration, Interpolation.bounceOut));
        }
        orderStage.addActor(buyButton);
        buyButton.addListener(new BuyClickListener(this, index));
        ImageButton closeButton = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[0]), new TextureRegionDrawable(AssetLoader.settingRegions[1]));
        closeButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 200), 540);
        // The close button's listener receives the same index as the buy button's, so both know
        // which order they belong to.
        closeButton.addListener(new BuyButtonListener(this, index));
        if (index < 6)
        {
            // For indexes below 6 it lands 152 px right of centre at y 520. For higher indexes it
            // lands 182 px right at y 523. It starts at twice the screen width, so it covers more
            // ground than the panel in the same 0.2 s.
            closeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 152, 180 + 340);
            closeButton.setX(AssetLoader.screenWidth * 2);
            closeButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 152, closeButton.getY(), animDuration, Interpolation.bounceOut));
        }
        else
        {
            closeButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 182), 230 + 293);
            closeButton.setX(AssetLoader.screenWidth * 2);
            closeButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 182, closeButton.getY(), animDuration, Interpolation.bounceOut));
        }
        orderStage.addActor(closeButton);
    }

    /**
     * Builds the nine-patch once from settingRegions[7], with borders of 115 left, 115 right, 90
     * top and 145 bottom that stay fixed while the middle stretches to 450 by 400. Like
     * drawCountdown, it needs the batch already begun.
     */
    public final void drawBackdrop(Batch batch, float x, float y)
    {
        if (dialogFrame == null)
        {
            dialogFrame = new NinePatch(AssetLoader.settingRegions[7], 115, 115, 90, 145);
        }
        dialogFrame.draw(batch, x, y, 450F, 400F);
    }

    public final void showPauseDialog()
    {
        // Does nothing while the dialog is already up or while titleProgress is below 100. Setting
        // paused switches render to its paused branch, where the world no longer updates.
        if (paused || titleProgress < 100)
        {
            return;
        }
        paused = true;
        // All play audio is stopped before the dialog is built, so nothing keeps sounding under
        // it.
        AssetLoader.stopMusic(1);
        AssetLoader.stopMusic(2);
        AssetLoader.stopJgSound();
        // Clearing dialogStage also removes the background actor that show added to it.
        dialogStage.clear();
        dialogOpen = true;
        ContinueDialogActor continueDialogActor = new ContinueDialogActor(this);
        dialogStage.addActor(continueDialogActor);
        // The five controls stack at y 480, 420, 360, 300 and 230. They enter alternately from the
        // right and from the left, sliding linearly because no interpolation is given.
        LabelButton continueButton = new LabelButton("继续游戏", 3, 21F);
        continueButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2), 480);
        continueButton.addListener(new ContinueClickListener(this));
        continueButton.setX(AssetLoader.screenWidth);
        continueButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2, continueButton.getY(), animDuration));
        dialogStage.addActor(continueButton);
        LabelButton returnButton = new LabelButton("返回菜单", 3, 21F);
        returnButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2), 420);
        returnButton.addListener(new BackToMenuListener(this));
        returnButton.setX(-AssetLoader.buttonRegions[7].getRegionHeight());
        returnButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2, returnButton.getY(), animDuration));
        dialogStage.addActor(returnButton);
        // The sound toggle is built from buttonRegions 9 and 7.
        SoundButton soundButton = new SoundButton(AssetLoader.buttonRegions[9], AssetLoader.buttonRegions[7]);
        soundButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2), 360);
        soundButton.setX(AssetLoader.screenWidth);
        soundButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2, soundButton.getY(), animDuration));
        dialogStage.addActor(soundButton);
        LabelButton bombButton = new LabelButton("补给核弹", 0, 21F);
        bombButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2), 300);
        bombButton.addListener(new SupplyBombListener(this));
        bombButton.setX(-AssetLoader.buttonRegions[3].getRegionHeight());
        bombButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, bombButton.getY(), animDuration));
        dialogStage.addActor(bombButton);
        LabelButton shieldButton = new LabelButton("补给护盾", 0, 24F);
        shieldButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2), 230);
        shieldButton.addListener(new SupplyShieldListener(this));
        shieldButton.setX(AssetLoader.screenWidth);
        shieldButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, shieldButton.getY(), animDuration));
        dialogStage.addActor(shieldButton);
    }

    /**
     * Builds the gem shop on the shared orderStage: a gift panel, a scroll pane of gem pack rows,
     * a gift button and a return button, each sliding in from the right.
     */
    public final void showShop()
    {
        orderOpen = true;
        if (orderStage == null)
        {
            orderStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        orderStage.clear();
        GiftPanelActor giftPanelActor = new GiftPanelActor(this);
        giftPanelActor.setPosition(AssetLoader.screenWidth, 150);
        giftPanelActor.addAction(Actions.moveTo(15F, 150F, animDuration, Interpolation.bounceOut));
        orderStage.addActor(giftPanelActor);
        // The table is kept between calls and cleared, so reopening the shop does not stack
        // duplicate rows.
        if (shopTable == null)
        {
            shopTable = new Table(AssetLoader.skin);
        }
        else
        {
            shopTable.clear();
        }
        // Prices for rows 0 to 2, read by costs[i] in the row label.
        int[] costs = {4, 8, 15};
        // Rows run from index length-2 down to 0, so the last gemPacks entry is never offered.
        // costs holds three prices indexed by i, which needs gemPacks to have at most four
        // entries. Row 0 leaves out the bonus text because its bonus is zero.
        for (int i = AssetLoader.gemPacks.length - 2; i >= 0; i--)
        {
            // Worked example: with gemPacks[1] = g, row 1 quotes 500g gems plus a bonus of 50g at
            // price costs[1] = 8. Row 0 quotes 500 times gemPacks[0] at price 4.
            shopTable.add(new ShopRow(game, i, i == 0 ? AssetLoader.gemPacks[i] * 500 + "钻石," + costs[i] + "元" : AssetLoader.gemPacks[i] * 500 + "钻石,赠送\n" + (AssetLoader.gemPacks[i] * i * 50) + "钻石," + costs[i] + "元", "花费" + (i + 1) + "元"));
            shopTable.row();
        }
        shopTable.left();
        shopTable.top();
        shopTable.layout();
        // The constructor always creates scrollPane, so this branch runs on every call. It scrolls
        // back to the top before the rebuilt table is swapped in.
        if (scrollPane != null)
        {
            scrollPane.setScrollPercentY(0.0f);
            scrollPane.updateVisualScroll();
            scrollPane.setWidget(shopTable);
        }

        // The pane is 480 by 290 at (50, 255). Rows taller than that in total are reached by
        // scrolling.
        scrollPane.setPosition(50, 255);
        scrollPane.setSize(480F, 290F);
        orderStage.addActor(scrollPane);
        LabelButton giftButton = new LabelButton("礼包", 4, 24F);
        giftButton.setPosition((AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() - 30), 265);
        // This position replaces the one set just above, so the gift button enters from the right
        // edge and stops at x 60.
        giftButton.setPosition(AssetLoader.screenWidth, 265);
        giftButton.addAction(Actions.moveTo(60, giftButton.getY(), animDuration, Interpolation.bounceOut));
        orderStage.addActor(giftButton);
        giftButton.addListener(new GiftClickListener(this));
        // A new return button is made on every call and kept in returnLabel.
        returnLabel = new LabelButton("返回", 2, 19F);
        returnLabel.setPosition(AssetLoader.screenWidth / 2, 265);
        returnLabel.addListener(new ReturnClickListener(this));
        returnLabel.setX(AssetLoader.screenWidth * 2);
        returnLabel.setY(265);
        returnLabel.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 + 52, returnLabel.getY(), animDuration, Interpolation.bounceOut));
        orderStage.addActor(returnLabel);
        System.out.println("Art.mOrderId=buyzs==" + AssetLoader.mOrderId);
    }

    /**
     * Frees each icon's texture but leaves the array assigned. showBuyDialog refills it right
     * after calling this, and dispose calls it at teardown.
     */
    void disposeBuyIcons()
    {
        if (buyIcons != null)
        {
            for (int i = 0; i < buyIcons.length; i++)
            {
                buyIcons[i].getTexture().dispose();
            }
        }
    }

    /**
     * Releases every stage, the buy icons and the world, then unloads Difficulty.instance.
     * exitToScreen calls this before switching screens.
     */
    @Override
    public final void dispose()
    {
        if (stage != null)
        {
            stage.dispose();
        }
        // orderStage exists only once showBuyDialog or showShop has run, hence the check.
        if (orderStage != null)
        {
            orderStage.dispose();
        }
        disposeBuyIcons();
        if (dialogStage != null)
        {
            dialogStage.dispose();
        }
        if (messageStage != null)
        {
            messageStage.dispose();
        }
        if (world != null)
        {
            world.release();
        }
        Difficulty.instance.unload();
    }

    @Override
    public final void hide()
    {
    }

    @Override
    public final boolean keyDown(int keycode)
    {
        return false;
    }
    
    @Override
    public final boolean keyTyped(char character)
    {
        return false;
    }
    
    /**
     * The return value of false leaves the event unconsumed.
     */
    @Override
    public final boolean keyUp(int keycode)
    {
        // Like pause, the BACK key opens the pause dialog.
        if (keycode == Input.Keys.BACK)
        {
            showPauseDialog();
        }
        return false;
    }

    @Override
    public final boolean mouseMoved(int x, int y)
    {
        return false;
    }

    /**
     * Called when the application loses focus. showPauseDialog ignores repeat calls while the
     * dialog is already up.
     */
    @Override
    public final void pause()
    {
        showPauseDialog();
    }

    /**
     * The order result is handled before anything is drawn, so credits and revives take effect on
     * the same frame the result arrives.
     */
    @Override
    public final void render(float delta)
    {
        // React to the result of a pending purchase order
        if (AssetLoader.mOrderId < 0)
        {
            // While shopAfterGift is set (by offerGiftPack or the shop's gift button,
            // GiftClickListener), a -2 result opens the diamond shop, restores the music and
            // returns to -1. Without it, -2 only closes an open order overlay and stays set.
            if (shopAfterGift)
            {
                if (AssetLoader.mOrderId == -2)
                {
                    System.out.println("Art.mOrderId===" + AssetLoader.mOrderId);
                    shopAfterGift = false;
                    showShop();
                    if (world.hero.superMode || world.hero.transformed)
                    {
                        AssetLoader.playMusic(2);
                    }
                    else
                    {
                        AssetLoader.playMusic(1);
                    }
                    AssetLoader.mOrderId = -1;
                }
            }
            else if (AssetLoader.mOrderId == -2 && orderOpen)
            {
                orderOpen = false;
            }
        }
        else
        {
            // Ids 0 to 3 are gem packs, 6 a bundle, 7 a fixed 19500 gem credit, 8 a revive, and 9
            // and 10 are five bombs and five shields. Any other non-negative id is only reset
            // below.
            switch (AssetLoader.mOrderId)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Credits gemPacks[id]*500 plus a bonus of id*gemPacks[id]*50, passed
                    // negated to spendMoney. With a cost of c, id 0 gives 500c and id 2 gives 500c
                    // + 100c = 600c. The gift rows in showShop quote the same formula, so
                    // the two must change together.
                    GameData.spendMoney(-AssetLoader.gemPacks[AssetLoader.mOrderId] * 500 - (AssetLoader.mOrderId * AssetLoader.gemPacks[AssetLoader.mOrderId]) * 50);
                    showMessage("成功获取" + ((AssetLoader.gemPacks[AssetLoader.mOrderId] * 500) + ((AssetLoader.mOrderId * AssetLoader.gemPacks[AssetLoader.mOrderId]) * 50)) + "\n钻石！");
                    break;
                case 6:
                    // Sets rankTable[2][0] and currentHero to fixed values and raises tiliMax by
                    // 50. tili is lifted to the new cap only when it is below it. Among these
                    // cases, only this one calls GameData.save.
                    GameData.rankTable[2][0] = 1;
                    GameData.bombs += 5;
                    GameData.shields += 5;
                    GameData.tiliMax += 50;
                    if (GameData.tili < GameData.tiliMax)
                    {
                        GameData.tili = GameData.tiliMax;
                    }
                    GameData.currentHero = 2;
                    GameData.save();
                    showMessage("成功获取花心\n超人，并且获得\n炸弹和护盾各\n5个，体力上限\n增加50！");
                    break;
                case 7:
                    GameData.spendMoney(-19500);
                    // pendingPoints is cleared along with the credit.
                    pendingPoints = 0;
                    showMessage("成功获取19500\n钻石！");
                    break;
                case 8:
                    world.revive();
                    // startCountdown restarts the loading animation in phase 2, during which render
                    // skips the world and touches are ignored.
                    startCountdown();
                    if (MainGame.toolkit != null)
                    {
                        // The toolkit is optional; when it is absent, the event report is skipped
                        // and the rest still runs.
                        MainGame.toolkit.onSubmit("复活", 1, 1500.0);
                    }
                    // Clearing reviveDeclined lets a later death offer the revive again. The
                    // cleared flags close the pause dialog and the order overlay, so play resumes
                    // after the countdown.
                    reviveDeclined = false;
                    paused = false;
                    dialogOpen = false;
                    orderOpen = false;
                    // Track 2 plays while the hero is in super mode or transformed; otherwise
                    // track 1 plays.
                    if (world.hero.superMode || world.hero.transformed)
                    {
                        AssetLoader.playMusic(2);
                    }
                    else
                    {
                        AssetLoader.playMusic(1);
                    }
                    break;
                case 9:
                    GameData.bombs += 5;
                    startCountdown();
                    if (MainGame.toolkit != null)
                    {
                        MainGame.toolkit.onSubmit("购买炸弹", 5, 2000.0);
                    }
                    paused = false;
                    dialogOpen = false;
                    if (world.hero.superMode || world.hero.transformed)
                    {
                        AssetLoader.playMusic(2);
                    }
                    else
                    {
                        AssetLoader.playMusic(1);
                    }
                    break;
                case 10:
                    GameData.shields += 5;
                    startCountdown();
                    if (MainGame.toolkit != null)
                    {
                        MainGame.toolkit.onSubmit("购买护盾", 5, 2000.0);
                    }
                    paused = false;
                    dialogOpen = false;
                    if (world.hero.superMode || world.hero.transformed)
                    {
                        AssetLoader.playMusic(2);
                    }
                    else
                    {
                        AssetLoader.playMusic(1);
                    }
                    break;
            }
            // Every non-negative id returns to -1 after handling, so each result is applied only
            // once.
            AssetLoader.mOrderId = -1;
        }
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // elapsed feeds the double-tap test in touchDown.
        elapsed += delta;
        // These branches exclude each other and run in priority order: countdown, pause dialog,
        // title card, order overlay, message, then normal play. Only the last updates the world.
        if (phase > 0)
        {
            // During the countdown only the play stage is drawn and not updated, so the world
            // stays frozen.
            drawClipped();
        }
        else if (paused)
        {
            drawClipped();
            if (dialogOpen)
            {
                // Acting before drawing runs the slide-in actions of the pause buttons.
                dialogStage.act();
                dialogStage.draw();
                // When delay runs out the dialog closes and offerGiftPack reopens the order overlay.
                if (delay > 0.0F)
                {
                    delay -= Gdx.graphics.getDeltaTime();
                    if (delay <= 0.0F)
                    {
                        dialogOpen = false;
                        offerGiftPack();
                    }
                }
            }
            // The order overlay and the message draw over the pause dialog, in that order.
            if (orderOpen)
            {
                orderStage.act();
                orderStage.draw();
            }
            if (messageOpen)
            {
                messageStage.act();
                messageStage.draw();
            }
        }
        else if (titleProgress < 100)
        {
            // The title card draws dialogStage without acting it, and the world stays hidden until
            // titleProgress reaches 100.
            dialogStage.draw();
        }
        else if (orderOpen)
        {
            drawClipped();
            orderStage.act();
            orderStage.draw();
            if (dialogOpen)
            {
                dialogStage.act();
                dialogStage.draw();
                if (delay > 0.0F)
                {
                    delay -= Gdx.graphics.getDeltaTime();
                    if (delay <= 0.0F)
                    {
                        dialogOpen = false;
                        offerGiftPack();
                    }
                }
            }
            // Every delay branch in render decrements the same field, so whichever overlay is
            // active consumes it and triggers offerGiftPack once.
            if (messageOpen)
            {
                drawClipped();
                messageStage.act();
                messageStage.draw();
                if (delay > 0.0F)
                {
                    delay -= Gdx.graphics.getDeltaTime();
                    if (delay <= 0.0F)
                    {
                        messageOpen = false;
                        offerGiftPack();
                    }
                }
            }
        }
        else if (messageOpen)
        {
            drawClipped();
            messageStage.act();
            messageStage.draw();
            if (delay > 0.0f)
            {
                delay -= Gdx.graphics.getDeltaTime();
                if (delay <= 0.0F)
                {
                    messageOpen = false;
                    offerGiftPack();
                }
            }
        }
        else
        {
            // The world updates before the stage acts, so the actors draw positions from this
            // frame's update.
            world.update();
            stage.act();
            drawClipped();
            // flashFrames is decremented first and then drawn flashFrames/5 times, so the default 20
            // gives 3 layers on the first frame and none once it falls below 5.
            if (flashFrames > 0)
            {
                flashFrames--;
                batch.begin();
                for (int i = 0; i < flashFrames / 5; i += 1)
                {
                    batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.designWidth, AssetLoader.designHeight);
                }
                batch.end();
            }
            else
            {
                // At zero, flashFrames takes world.flashFrames and clears it, so each flash request
                // is consumed once.
                flashFrames = world.flashFrames;
                world.flashFrames = 0;
            }
            // The pause dialog can still appear here while unpaused, drawn over the live world.
            if (dialogOpen)
            {
                dialogStage.act();
                dialogStage.draw();
                if (delay > 0.0f)
                {
                    delay -= Gdx.graphics.getDeltaTime();
                    if (delay <= 0.0F)
                    {
                        dialogOpen = false;
                        offerGiftPack();
                    }
                }
            }
            // After more than 160 game-over ticks the screen leaves for screen 4. This screen is
            // disposed then, so nothing more of it is drawn.
            if (world.gameOverTicks() > 160)
            {
                exitToScreen(4);
                return;
            }
            // showBuyDialog sets orderOpen, so on the next frame render takes the order branch and
            // this check stops repeating. reviveCount therefore grows by one per death offered.
            if (world.isPlayerDead() && !reviveDeclined)
            {
                reviveCount++;
                showBuyDialog(8);
            }
            // Fade in and out around the hero's transformation
            if (world.hero.transforming && world.hero.transformTicks < 140)
            {
                // Ticks 0 to 99 only count up, with nothing drawn.
                if (world.hero.transformTicks < 100)
                {
                    world.hero.transformTicks++;
                }
                else
                {
                    batch.begin();
                    // Kind 1 draws (ticks - 100) / 5 layers and holds at tick 139, which gives 7
                    // layers. Since it never reaches 140, the outer test stays true, and each
                    // later frame redraws 7 layers and returns before the code below.
                    if (world.hero.transformKind == 1)
                    {
                        for (int i = 0; i < (world.hero.transformTicks - 100) / 5; i++)
                        {
                            batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.designWidth, AssetLoader.designHeight);
                        }
                        if (world.hero.transformTicks < 139)
                        {
                            world.hero.transformTicks++;
                        }
                        batch.end();
                        return;
                    }
                    // For the other kinds, layers rise from 0 to 3 over ticks 100 to 119. They
                    // then fall as 8 - (ticks - 100) / 5, giving 4 at tick 120 and 1 at tick 139.
                    if (world.hero.transformTicks < 120)
                    {
                        for (int i = 0; i < (world.hero.transformTicks - 100) / 5; i++)
                        {
                            batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.designWidth, AssetLoader.designHeight);
                        }
                    }
                    else
                    {
                        for (int i = 0; i < 8 - (world.hero.transformTicks - 100) / 5; i++)
                        {
                            batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.designWidth, AssetLoader.designHeight);
                        }
                    }
                    batch.end();
                    world.hero.transformTicks++;
                    // Tick 120 is the midpoint: every kind advances the stage there, and kind 0
                    // also enters super mode, to be marked transformed at 140. Other kinds leave
                    // super mode at 140. Reaching 140 ends the whole block through the outer < 140 test.
                    if (world.hero.transformKind == 0)
                    {
                        if (world.hero.transformTicks == 120)
                        {
                            world.hero.setSuperMode(true, 100.0F);
                            world.advanceStage();
                        }
                        if (world.hero.transformTicks == 140)
                        {
                            world.hero.transformed = true;
                        }
                    }
                    else
                    {
                        if (world.hero.transformTicks == 120)
                        {
                            world.advanceStage();
                        }
                        if (world.hero.transformTicks == 140)
                        {
                            world.hero.setSuperMode(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void resize(int width, int height)
    {
    }

    @Override
    public final void resume()
    {
    }
    
    @Override
    public final boolean scrolled(int amount)
    {
        return false;
    }

    @Override
    public final void show()
    {
        // Every stage stretches a screenWidth by screenHeight world over the window. The play
        // camera is moved so its centre sits at half the screen height.
        stage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        stage.getViewport().update();
        stage.getCamera().position.y = AssetLoader.screenHeight / 2;
        dialogStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        messageStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        world = new GameWorld();
        // The hero starts in super mode only when gameMode is 1.
        world.hero.superMode = AssetLoader.gameMode == 1;
        batch = stage.getSpriteBatch();
        stage.addActor(world);
        // The background actor goes on dialogStage, which is the only stage drawn while the title
        // card is up.
        background = new BackgroundActor(this);
        background.setSize(AssetLoader.screenWidth, AssetLoader.screenHeight);
        dialogStage.addActor(background);
        Gdx.input.setInputProcessor(this);
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button)
    {
        // Events go to one layer only: the countdown swallows them, then message, order overlay,
        // pause dialog, and finally the play stage.
        if (phase > 0)
        {
            // input is ignored while loading
        }
        else if (messageOpen)
        {
            // The message layer is checked before the order overlay, so a bubble shown over an
            // order catches the tap first.
            messageStage.touchDown(x, y, pointer, button);
            // messageDone is set as soon as a message is shown, so any tap dismisses it. A pending
            // delay is cut to zero and offerGiftPack runs at once.
            if (messageDone)
            {
                messageTimer = 0.0F;
                messageOpen = false;
                if (delay > 0.0f)
                {
                    delay = 0.0F;
                    offerGiftPack();
                }
            }
        }
        else if (orderOpen)
        {
            orderStage.touchDown(x, y, pointer, button);
        }
        else if (dialogOpen)
        {
            dialogStage.touchDown(x, y, pointer, button);
        }
        else
        {
            stage.screenToStageCoordinates(new Vector2(x, y));
            stage.touchDown(x, y, pointer, button);
            // Worked example: two taps on the play stage whose elapsed times differ by less than
            // 0.2 s reset elapsed to 0, and lastTouchTime then becomes 0 too.
            if (!paused && (elapsed - lastTouchTime) < 0.2F)
            {
                elapsed = 0.0F;
            }
            lastTouchTime = elapsed;
        }
        return false;
    }

    /**
     * Only pointer 0 moves the world. A touchX value of 0 or less means no previous point, so the
     * first drag event only records the position. Worked example: dragging from x 100 to x 130
     * calls moveX(30).
     */
    @Override
    public final boolean touchDragged(int x, int y, int pointer)
    {
        if (phase > 0)
        {
            return false;
        }
        // The pause dialog takes drags ahead of the world, but no other overlay is checked here.
        if (dialogOpen)
        {
            dialogStage.touchDragged(x, y, pointer);
            return false;
        }
        Vector2 stageCoordinates = stage.screenToStageCoordinates(new Vector2(x, y));
        if (pointer <= 0)
        {
            if (touchX[pointer] <= 0.0F)
            {
                touchX[pointer] = stageCoordinates.x;
                touchY[pointer] = stageCoordinates.y;
            }
            else
            {
                world.moveX(stageCoordinates.x - touchX[pointer]);
                world.moveY(stageCoordinates.y - touchY[pointer]);
                touchX[pointer] = stageCoordinates.x;
                touchY[pointer] = stageCoordinates.y;
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button)
    {
        if (phase > 0)
        {
            // input is ignored while loading
        }
        else if (messageOpen)
        {
            messageStage.touchUp(x, y, pointer, button);
        }
        else if (orderOpen)
        {
            orderStage.touchUp(x, y, pointer, button);
            return false;
        }
        else if (dialogOpen)
        {
            dialogStage.touchUp(x, y, pointer, button);
            return false;
        }
        else
        {
            stage.touchUp(x, y, pointer, button);
            {
                // Setting -1 marks the pointer as lifted, so the next drag starts fresh instead of
                // jumping.
                if (pointer < touchX.length)
                {
                    touchX[pointer] = -1F;
                }
                // On release the hero returns to state 0 unless it is in state 3.
                if (world.hero.getState() != 3)
                {
                    world.hero.setState(0);
                }
            }
        }
        return false;
    }

    /**
     * Stops music track 0 and starts track 1. It resets titleProgress, which holds the title card
     * until it reaches 100, and zeroes AssetLoader.starCount.
     */
    public ShopScreen(MainGame game)
    {
        // The scroll pane starts without a widget; showShop supplies the table.
        scrollPane = new ScrollPane(null, AssetLoader.skin);
        this.game = game;
        AssetLoader.stopMusic(0);
        AssetLoader.playMusic(1);
        titleProgress = 0;
        AssetLoader.starCount = 0;
    }

    /**
     * The GameWorld built in show, updated by render only in the normal play branch and released
     * by dispose.
     */
    public GameWorld world;
    private MainGame game;
    Stage stage;
    private Stage dialogStage;
    private Stage messageStage;
    boolean paused = false;
    /**
     * Last drag position per pointer in stage coordinates, with two slots. A value of 0 or less
     * marks no previous point.
     */
    private float[] touchX = new float[2];
    private float[] touchY = new float[2];
    /**
     * Frames left in the current flash overlay. The first flash lasts 20 frames before world
     * requests are read.
     */
    int flashFrames = 20;
    private Batch batch;
    /**
     * 0 means no countdown, and 1 or 2 mean the loading animation is running. drawCountdown
     * returns it to 0 when the animation ends.
     */
    int phase;
    Texture[] frames;
    int frameIndex;
    int spinAngle;
    /**
     * showPauseDialog and render wait for this to reach 100 before normal play.
     */
    int titleProgress;
    TextureRegion spinner;
    /**
     * Per-sparkle offsets from the draw point, with matching entries at the same index in the
     * scale and angle arrays.
     */
    int[][] sparkleOffsets = {{-118, 25}, {50, 16}, {-126, -70}, {66, -88}};
    float[] sparkleScales = {1.0F, 1.1F, 1.2F, 0.9F};
    int[] sparkleAngles = {0, 5, 20, 100};
    /**
     * Seconds every slide-in action in the dialogs takes.
     */
    float animDuration = 0.2F;
    TextureRegion[] buyIcons;
    private Table shopTable;
    private ScrollPane scrollPane;
    LabelButton returnLabel;
    Actor overlay;
    NinePatch dialogFrame;
    /**
     * Filled by ScissorStack.calculateScissors on every drawClipped call.
     */
    Rectangle scissorArea = new Rectangle();
    /**
     * The clip region in stage units, covering the whole screen from the origin.
     */
    Rectangle viewArea = new Rectangle(0F, 0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
    boolean ready = false;
    private float lastTouchTime = 0.0F;
    private float elapsed = 0.0F;
    int pendingPoints = 0;
    boolean dialogOpen;
    Actor background;
    float savedScore;
    /**
     * Seconds left before the open overlay closes and offerGiftPack runs. It is shared by every
     * overlay branch in render and by touchDown, and 0 means no countdown.
     */
    float delay = 0.0F;
    boolean messageOpen;
    float messageTimer;
    boolean messageDone;
    /**
     * True while the order overlay or the shop is up. render and the touch handlers then give it
     * priority over the pause dialog.
     */
    boolean orderOpen;
    /**
     * Tells render to open the shop when the next -2 result arrives, and is cleared when that
     * happens.
     */
    boolean shopAfterGift;
    private Stage orderStage;
    int reviveCount;
    /**
     * While false, a dead player is offered the revive order. Case 8 in render sets it back to
     * false.
     */
    boolean reviveDeclined;
}
