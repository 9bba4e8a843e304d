/*
 * Drives every menu view outside gameplay from one integer state: setState clears mainStage and
 * rebuilds it for the hero menu (0), level map (1), level pager (2), achievements list (4),
 * upgrade view (5), settings (6), result view (7) or story (8). Dialogs such as the buy panel, gem
 * shop, reward cards and upgrade prompt are built on a separate overlayStage, and a third stage
 * carries short messages. show() must run first, since it creates mainStage and then picks the
 * first state from startMode. Each render polls AssetLoader.mOrderId for platform purchase results
 * and applies them once to GameData. It then draws the main stage clipped, with the overlay and
 * the message on top, while touches go to the overlay when it is visible and otherwise to the main
 * stage.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.anim.actor.EventTracker;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.data.StageData;
import com.game.ui.AchievementRow;
import com.game.ui.BonusBanner;
import com.game.ui.HeroInfo;
import com.game.ui.HeroShowcase;
import com.game.ui.LabelButton;
import com.game.ui.LevelPager;
import com.game.ui.ModalPanel;
import com.game.ui.RewardCard;
import com.game.ui.SettingsTab;
import com.game.ui.ShopRow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Acts as its own InputProcessor: show() registers it, and the touch methods forward events to
 * whichever stage currently takes input, always returning false so the event is not reported as
 * consumed.
 */
public final class GameScreen implements InputProcessor, Screen {
    /**
     * Built lazily, together with heroInfo and heroArrows, by whichever of states 0 and 5 is
     * entered first, then reused by both; the arrows receive that state's previous/next listeners
     * only at that first build.
     */
    public HeroShowcase heroShowcase;
    HeroInfo heroInfo;
    ImageButton[] heroArrows;
    /**
     * Index of the hero shown and used for starting or upgrading. A hero h counts as owned when
     * GameData.rankTable[h][0] is above zero; startLevel and state 5 open showBuy(selectedHero)
     * when it is not.
     */
    public int selectedHero;
    int pageCount;
    /**
     * Rebuilt on each entry to state 5; bounceUpgradePanel moves it, so that state must have been
     * entered first.
     */
    Actor upgradePanel;
    /**
     * Set by startLevel when stamina runs short while hero 2 is unowned. Closing dialog 5 then
     * opens dialog 9, and purchase result 7 clears it and opens dialog 9; otherwise it is cleared
     * when a later close reaches the last branch of onBuyClosed.
     */
    boolean staminaPending;
    int dragStartX;
    int dragStartY;
    int dragLastX;
    int dragLastY;
    int dragDelta;
    /**
     * Rewritten by drawPathSegment on each draw of the segment being unlocked: 0 until that
     * segment is full, then the number of whole 25-unit steps in its length.
     */
    int unlockSteps;
    LevelPager levelPager;
    /**
     * True while the level info panel is up; changed only through setLevelInfoShown, which removes
     * the panel's actors on the change from true to false.
     */
    boolean levelInfoShown;
    Actor levelInfoPanel;
    LabelButton levelInfoStart;
    private Image musicRow;
    private Actor settingsInfo;
    /**
     * Loaded the first time state 8 is entered and kept for later visits.
     */
    Texture cgTexture;
    float mapScale;
    private Table listTable;
    private Table shopTable;
    /**
     * Created lazily by showCardFlip, showUpgradePrompt, showShop or showBuy, and cleared by each
     * before it adds its own actors, so one dialog lives on it at a time. render draws it, and the
     * touch methods route to it, only while overlayVisible is true.
     */
    Stage overlayStage;
    boolean overlayVisible;
    ImageButton overlayBackButton;
    ImageButton closeButton;
    /**
     * Read by onBuyClosed: when dialog 3 or 5 closes with this set and the earlier branches do not
     * apply, it is cleared and the two-button upgrade prompt (mode 0) opens.
     */
    boolean promptAfterBuy;
    /**
     * Removed from the stage when purchase result 12 arrives.
     */
    BonusBanner bonusBanner;
    /**
     * The panel of the DialogShow, DialogHide, ConfirmButton and CancelButton listeners. Nothing
     * in the code builds it, nor those listeners' buttons.
     */
    ModalPanel controlPanel;
    /**
     * Set by showGiftOffer after opening dialog 4. While it is set, render skips the normal close
     * handling and, on mOrderId -2, clears it and opens the shop instead.
     */
    boolean shopAfterGift;
    TmxMapLoader mapLoader;
    TiledMap tiledMap;
    /**
     * Node positions read from the second layer of the level map, as {x, y}. Segment drawing joins
     * entry index to index + 2 and treats index / 2 as the level number, so the node of level n
     * sits at entry 2n, which is also the entry the map scrolls to.
     */
    float[][] pathPoints;
    /**
     * Sixteen map icons loaded with pathPoints; drawPathSegment draws entry 3 for cleared or
     * filling steps and entry 4 for the rest.
     */
    Texture[] iconTextures;
    Texture[] backgroundTextures;
    /**
     * Three regions whose textures showBuy loads for targets below 6 and onBuyClosed disposes;
     * drawSparkles draws entry 2.
     */
    TextureRegion[] buyRegions;
    NinePatch dialogFrame;
    Stage mainStage;
    private Stage messageStage;
    CheckBox soundCheckBox;
    CheckBox musicCheckBox;
    private Image soundRow;
    /**
     * Draw scale per result star. State 7 sets all three to 2.0, and drawStars steps them back to
     * 1.0 one star after another.
     */
    float[] starScales;
    int storyPage;
    int storyTimer;
    int tickCount;
    boolean cardsIntro;
    RewardCard[] rewardCards;
    /**
     * The four rewards for the card dialog, filled by showCardFlip; flipCard removes each entry as
     * it is dealt to a card, so an empty pool means every card already shows a reward.
     */
    Vector<Integer> rewardPool;
    ImageButton buyAllButton;
    /**
     * Lets a single flip take effect once per card dialog; showCardFlip resets it.
     */
    boolean cardFlipped;
    int hintOffsetX;
    ParticleEffectPool.PooledEffect effect;
    int resultFrame;
    /**
     * Starts at -1 so the first setState call, even setState(0), differs from the current value
     * and builds its view.
     */
    public int state = -1;
    private boolean messageVisible = false;
    /**
     * Picks the first state in show(): 1, 2 and 3 map to the same state, 4 maps to the result view
     * 7 and anything else to 0. Any value from 0 up also starts music track 0 in the constructor.
     */
    public int startMode = 0;
    /**
     * Last tab passed to setSettingsTab, read back through getSettingsTab.
     */
    int settingsTab = 0;
    String helpText = "\u62d6\u52a8\u8d85\u4eba\uff1a\u63a7\u5236\u8d85\u4eba\u4e0a\u4e0b\u5de6\u53f3\u79fb\u52a8\uff1b\n\u70b9\u51fb\u5de6\u4e0b\u70b8\u5f39\u56fe\u6807\uff1a\u91ca\u653e\u5fc5\u6740\uff1b\n\u70b9\u51fb\u53f3\u4e0b\u62a4\u76fe\u56fe\u6807\uff1a\u89d2\u8272\u5728\u4e00\u5b9a\u65f6\u95f4\u65e0\u654c\uff1b\n\u70b9\u51fb\u53f3\u4e0a\u6682\u505c\u56fe\u6807\uff1a\u6e38\u620f\u6682\u505c\uff0c\u8fdb\u5165\u7cfb\u7edf\u83dc\u5355\uff1b";
    String gameInfoText = "\u6e38\u620f\u540d\u79f0\uff1a\u5f00\u5fc3\u6218\u673a\n\u6e38\u620f\u7c7b\u578b\uff1a\u98de\u884c\u5c04\u51fb\u7c7b\n\u6e38\u620f\u7248\u672c\uff1aV1.0";
    int spareCountAC = 0;
    /**
     * Its length sets how many fade cycles the story state runs.
     */
    String[] storyTexts = {"\u516c\u51432114\u5e74\uff0c\u6708\u7403\u548c\u706b\u661f\u6b96\u6c11\u5730\u8054\u5408\u8230\u961f\uff0c\n\u5f00\u59cb\u53cd\u6297\u5730\u7403\u8054\u90a6\u7684\u538b\u8feb\u548c\u5265\u524a\u3002",
            "\u5730\u7403\u8054\u90a6\u6d3e\u9063\u7b2c\u4e00\u8230\u961f\u524d\u5f80\u8fce\u6218\uff0c\u7279\u7ea7\u98de\u884c\n\u5458\u91cc\u6602\u6574\u88c5\u51fa\u53d1\u3002",
            "\u7136\u800c\u6b64\u65f6\uff0c\u4e00\u4e2a\u540d\u4e3a\u6536\u5272\u8005\u7684\u5916\u661f\u519b\u961f\u8230\u961f\n\u53d1\u73b0\u5e76\u5165\u4fb5\u4e86\u592a\u9633\u7cfb\u3002"};
    String pendingMessage = "";
    /**
     * -1 while no single card has been chosen. giveReward checks it: at -1 each grant shows its
     * own message, otherwise gems, bombs and shields are accumulated for the summary shown when
     * result 11 arrives.
     */
    int selectedCard = -1;
    String resultText = "";
    int rewardGems = 0;
    int bombReward = 0;
    int shieldReward = 0;
    /**
     * 0 when no hero came from the cards; 1, 2 and 3 record rewards 5, 6 and 7 and choose the
     * opening of the summary in render.
     */
    int rewardType = 0;
    /**
     * When set, closing dialog 1, 3 or 5 clears it and opens the single-button upgrade prompt
     * (mode 1).
     */
    boolean pendingPurchase = false;
    /**
     * Set on entering state 7 only for mode 0 with a positive score; showCardFlip clears it.
     */
    boolean bonusAvailable = false;
    public int focusIndex = 0;
    /**
     * Where the upgrade view (state 5) returns on back; set by the listeners that open it and
     * read by UpgradeBackListener.
     */
    public int returnMode;
    /**
     * Seconds the upgrade slots have been drawn; UpgradeSlots advances it.
     */
    public float elapsedTime;
    /**
     * While positive, render counts it down by the frame time whenever the message is visible;
     * crossing zero hides the message and opens the gift offer. A tap that dismisses the message
     * does the same at once.
     */
    float messageTimer = 0.0F;
    int gapA = 200;
    /**
     * leftButtonX and rightButtonX place the top-bar buttons: addTopBar centres the left one at 40
     * + 140 = 180 and the right one at 270 + 142 = 412.
     */
    int leftButtonX = 40;
    int rightButtonX = 270;
    /**
     * Added to the top-bar buttons' resting y, so they sit 13 units lower than addTopBar would
     * otherwise centre them.
     */
    int buttonOffsetY = -13;
    /**
     * Shared by the level map (state 1) and the achievements list (state 4); each sets its own
     * widget, scroll, position and size before adding it.
     */
    ScrollPane levelScroll = new ScrollPane(null, AssetLoader.skin);
    /**
     * Used only by showShop, which resets it to the top on every opening.
     */
    private ScrollPane shopScroll = new ScrollPane(null, AssetLoader.skin);
    float dampingFactor = 0.5F;
    int[] bounceSteps = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};
    /**
     * Length in seconds of the bounceOut slide-in that nearly every actor here starts with;
     * bounceUpgradePanel uses its own 0.5 s.
     */
    float animDuration = 0.2F;
    float scrollOffset = 0.0F;
    Rectangle scissorArea = new Rectangle();
    /**
     * Clip bounds for the main stage in render, covering the whole screen; scissorArea receives
     * the window-space rectangle computed from it each frame.
     */
    Rectangle screenRect = new Rectangle(0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
    /**
     * Four sparkles for drawSparkles: offsets from the drawing point, a scale each and a starting
     * angle in degrees that drawSparkles advances on every call.
     */
    int[][] sparkleOffsets = {{-118, 25}, {50, 16}, {-126, -70}, {66, -88}};
    float[] sparkleScales = {1.0F, 1.1F, 1.2F, 0.9F};
    int[] sparkleAngles = {0, 5, 20, 100};
    /**
     * Target of the open buy dialog, or -1. render passes it to onBuyClosed when mOrderId becomes
     * -2, and onBuyClosed resets it so that close is handled once.
     */
    int buyTarget = -1;
    public MainGame game;

    /**
     * Only stores the game and start mode; the stages are built later in show().
     */
    public GameScreen(MainGame game, int startMode) {
        this.game = game;
        this.startMode = startMode;
        if (startMode >= 0) {
            AssetLoader.playMusic(0);
        }
    }

    /**
     * Draws the first count result stars and advances their shrink. Left edges step by 88 from
     * half the screen width minus 122, so three stars start at -122, -34 and +54 from the centre;
     * the middle star sits at y 459 and the others 7 lower. Nothing is drawn in mode 2. count must
     * not exceed starScales.length.
     */
    void drawStars(Batch batch, int count) {
        if (AssetLoader.gameMode != 2) {
            for (int i = 0; i < count; i++) {
                TextureRegion region = AssetLoader.badgeRegions[8];
                float x = AssetLoader.screenWidth / 2 - 122 + i * 88;
                int y;
                if (i == 1) {
                    y = 0;
                } else {
                    y = -7;
                }
                y += 459;
                batch.draw(region, x, y, region.getRegionWidth() / 2, region.getRegionHeight() / 2,
                        region.getRegionWidth(), region.getRegionHeight(), starScales[i], starScales[i], 0.0F);
                // each star shrinks back to full size only after the one before it has
                if (i > 0) {
                    if (starScales[i - 1] == 1.0F && starScales[i] > 1.0F) {
                        starScales[i] -= 0.15F;
                        if (starScales[i] <= 1.0F) {
                            starScales[i] = 1.0F;
                        }
                    }
                } else if (starScales[i] > 1.0F) {
                    // From 2.0 the first star needs seven calls: six steps of 0.15 reach 1.1, and
                    // the seventh drops below 1.0 and is clamped. The clamp to exactly 1.0 is what
                    // the next star's equality test waits for.
                    starScales[i] -= 0.15F;
                    if (starScales[i] <= 1.0F) {
                        starScales[i] = 1.0F;
                    }
                }
            }
        }
    }

    /**
     * Draws the dotted path from node index to node index + 2 with the given offset, one 12 x 12
     * icon every 25 units of length. Segments of levels already passed use icon 3, later ones icon
     * 4, and the current level's segment fills progressively while GameData.unlockAnimStep is 0 or
     * more; that fill also advances and saves the progress.
     */
    void drawPathSegment(Batch batch, int index, float offsetX, float offsetY) {
        float startX = pathPoints[index][0];
        float startY = pathPoints[index][1];
        float endX = pathPoints[index + 2][0];
        float endY = pathPoints[index + 2][1];
        // length, angle in degrees, angle in radians
        float[] segment = new float[3];
        float dx = endX - startX;
        float dy = endY - startY;
        segment[0] = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        // A zero-length segment is given length 1 so the division below stays finite; dx / 1 is
        // then 0, the angle is a right angle and the loop draws a single dot.
        if (segment[0] == 0.0F) {
            segment[0] = 1.0F;
        }
        // acos gives an angle between 0 and π, so the sine used for stepY is never negative; the
        // draw call picks the y direction by comparing the two end nodes instead.
        segment[2] = (float) Math.acos(dx / segment[0]);
        segment[1] = (float) (180.0 / (Math.PI / segment[2]));
        if (dy < 0.0F) {
            segment[1] = -segment[1];
        } else if (dy == 0.0F && dx < 0.0F) {
            segment[1] = 180.0F;
        }
        if (dy < 0.0F) {
            segment[1] += 360.0F;
        }
        float stepX = (float) Math.cos(segment[2]) * 25.0F;
        float stepY = (float) Math.sin(segment[2]) * 25.0F;
        // The dot count is the length divided by 25, rounded up: 100 units draw dots at i = 0 to
        // 3, 110 units at i = 0 to 4.
        for (int i = 0; i < segment[0] / 25.0F; i++) {
            int icon = 4;
            // index / 2 is the level this segment leaves from; comparing it with the saved
            // progress counters[0] picks the animated, cleared or locked look.
            if (index / 2 == GameData.counters[0]) {
                // the segment leading to the next level fills up while the unlock animation runs
                if (GameData.unlockAnimStep >= 0) {
                    unlockSteps = 0;
                    // unlockAnimStep grows by one each time this segment is drawn (at i == 0).
                    // unlockAnimStep / 5 uses integer division, so the filled part advances one icon
                    // every five draws.
                    if (segment[0] / 30.0F <= GameData.unlockAnimStep / 5) {
                        icon = 3;
                        unlockSteps = (int) segment[0] / 25;
                    } else if (i <= GameData.unlockAnimStep / 5) {
                        icon = 3;
                    }
                    if (unlockSteps > 0 && i < GameData.unlockAnimStep / 5 - unlockSteps) {
                        icon = 3;
                    }
                    if (i == 0) {
                        GameData.unlockAnimStep++;
                        // Progress moves on only after the counter has run unlockSteps further
                        // icon-steps past the point where the whole segment was filled. With a
                        // length of 100, the segment is full once unlockAnimStep / 5 reaches 4
                        // (100 / 30 = 3.33) and unlockSteps becomes 4. Progress then advances when
                        // the incremented counter / 5 reaches 8, about 40 draws. After that
                        // unlockAnimStep returns to -1 and the data is saved.
                        if (unlockSteps > 0 && GameData.unlockAnimStep / 5 - unlockSteps >= segment[0] / 25.0F) {
                            GameData.counters[0]++;
                            // Progress never exceeds maxCleared.
                            if (GameData.counters[0] > GameData.maxCleared) {
                                GameData.counters[0] = GameData.maxCleared;
                            }
                            GameData.unlockAnimStep = -1;
                            GameData.save();
                        }
                    }
                }
            } else if (index / 2 < GameData.counters[0]) {
                icon = 3;
            }
            // x always advances by stepX from the start node; y advances by stepY upward or
            // downward depending on whether the end node is higher.
            batch.draw(iconTextures[icon], i * stepX + (pathPoints[index][0] + offsetX),
                    pathPoints[index][1] + offsetY
                            + (pathPoints[index + 2][1] > pathPoints[index][1] ? i * stepY : -stepY * i),
                    12.0F, 12.0F);
        }
    }

    /**
     * Draws text centred at (x, y) with a 2-unit outline: four copies shifted left, right, down
     * and up in the outline colour, then the fill on top. Colours are given as 0 to 255 and
     * divided by 255, so 255 becomes 1.0. The font scale and fill colour stay as set through
     * AssetLoader afterwards.
     */
    public static void drawOutlinedText(Batch batch, String text, int fontScale, float x, float y, float outlineRed,
            float outlineGreen, float outlineBlue, float red, float green, float blue) {
        AssetLoader.setFontScale(fontScale);
        AssetLoader.setFontColorRgb(outlineRed / 255.0F, outlineGreen / 255.0F, outlineBlue / 255.0F);
        AssetLoader.drawTextAligned(batch, text, x - 2.0F, y, BitmapFont.HAlignment.CENTER);
        AssetLoader.drawTextAligned(batch, text, x + 2.0F, y, BitmapFont.HAlignment.CENTER);
        AssetLoader.drawTextAligned(batch, text, x, y - 2.0F, BitmapFont.HAlignment.CENTER);
        AssetLoader.drawTextAligned(batch, text, x, y + 2.0F, BitmapFont.HAlignment.CENTER);
        AssetLoader.setFontColorRgb(red / 255.0F, green / 255.0F, blue / 255.0F);
        AssetLoader.drawTextAligned(batch, text, x, y, BitmapFont.HAlignment.CENTER);
    }

    /**
     * The flags are passed to StatusBar in reverse order, right first. The bar starts one button
     * height below the bottom edge and bounces up to y 0.
     */
    private void addStatusBar(boolean showLeft, boolean showCenter, boolean showRight) {
        Actor statusBar = new StatusBar(this, showRight, showCenter, showLeft);
        statusBar.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
        statusBar.addAction(Actions.moveTo(0.0F, 0.0F, animDuration, Interpolation.bounceOut));
        mainStage.addActor(statusBar);
    }

    // returns true when an open level info panel was removed
    private boolean setLevelInfoShown(boolean shown) {
        boolean removed;
        // Only a change from shown to hidden removes the panel, start button, overlay back button
        // and close button; the fields keep their references, and a second close finds
        // levelInfoShown false and returns false.
        if (levelInfoShown && !shown) {
            if (levelInfoPanel != null) {
                levelInfoPanel.remove();
            }
            if (levelInfoStart != null) {
                levelInfoStart.remove();
            }
            if (overlayBackButton != null) {
                overlayBackButton.remove();
            }
            if (closeButton != null) {
                closeButton.remove();
            }
            levelInfoShown = shown;
            removed = true;
        } else {
            levelInfoShown = shown;
            removed = false;
        }
        return removed;
    }

    /**
     * Formats the current time in the default time zone as year-month-day-hour:minute:second on a
     * 24-hour clock, with a hyphen between the date and the hour.
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
    }

    /**
     * Adds the top bar and two buttons to mainStage, each dropping from above the top edge. Both
     * buttons use the same regions; their resting y centres them on a line half a menuRegions[5]
     * height above the bar's lower edge, shifted by buttonOffsetY, and their x centres them at 180
     * and 412.
     */
    private void addTopBar() {
        Actor topBar = new TopBar(this);
        topBar.setY(AssetLoader.screenHeight + AssetLoader.menuRegions[10].getRegionHeight());
        topBar.addAction(Actions.moveTo(0.0F, AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight(),
                animDuration, Interpolation.bounceOut));
        mainStage.addActor(topBar);
        ImageButton leftButton = new ImageButton(new TextureRegionDrawable(AssetLoader.menuRegions[6]),
                new TextureRegionDrawable(AssetLoader.menuRegions[7]));
        leftButton.setPosition(leftButtonX + 140 - AssetLoader.menuRegions[6].getRegionWidth() / 2, 0.0F);
        leftButton.addListener(new TopBarLeftListener(this));
        leftButton.setY(AssetLoader.screenHeight);
        leftButton.addAction(Actions.moveTo(leftButton.getX(),
                AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight() + buttonOffsetY
                        + AssetLoader.menuRegions[5].getRegionHeight() / 2
                        - AssetLoader.menuRegions[6].getRegionHeight() / 2,
                animDuration, Interpolation.bounceOut));
        mainStage.addActor(leftButton);
        ImageButton rightButton = new ImageButton(new TextureRegionDrawable(AssetLoader.menuRegions[6]),
                new TextureRegionDrawable(AssetLoader.menuRegions[7]));
        rightButton.setPosition(rightButtonX + 142 - AssetLoader.menuRegions[6].getRegionWidth() / 2, 0.0F);
        rightButton.addListener(new TopBarRightListener(this));
        rightButton.setY(AssetLoader.screenHeight);
        rightButton.addAction(Actions.moveTo(rightButton.getX(),
                AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight() + buttonOffsetY
                        + AssetLoader.menuRegions[5].getRegionHeight() / 2
                        - AssetLoader.menuRegions[6].getRegionHeight() / 2,
                animDuration, Interpolation.bounceOut));
        mainStage.addActor(rightButton);
    }

    /**
     * Runs with the target that showBuy opened. For targets below 6 it disposes the three textures
     * showBuy loaded. Target 4 then goes back to the shop and returns.
     */
    final void onBuyClosed(int target) {
        // A closed dialog leaves no target behind, so the next -2 is not taken as its close again;
        // a dialog opened below sets its own.
        buyTarget = -1;
        // The overlay is hidden before any follow-up; showShop, showBuy and showUpgradePrompt set
        // it again when they open the next dialog.
        overlayVisible = false;
        // Dialogs below 6 loaded buyRegions in showBuy, so their textures are released here before
        // any chained dialog loads new ones.
        if (target < 6) {
            if (target < 6 && buyRegions != null) {
                for (int i = 0; i < buyRegions.length; i++) {
                    if (buyRegions[i] != null) {
                        buyRegions[i].getTexture().dispose();
                    }
                }
            }
            if (target == 4) {
                showShop();
                return;
            }
        }
        // Dialogs 1, 3 and 5 with pendingPurchase set lead to the single-button upgrade prompt in
        // modes 0, 1 and 2; for any other gameMode the flag is cleared and nothing opens.
        if (target == 1 && pendingPurchase) {
            pendingPurchase = false;
            if (AssetLoader.gameMode == 2) {
                showUpgradePrompt(1);
            } else if (AssetLoader.gameMode == 1 || AssetLoader.gameMode == 0) {
                showUpgradePrompt(1);
            }
        } else if (target == 3 && pendingPurchase) {
            pendingPurchase = false;
            if (AssetLoader.gameMode == 2) {
                showUpgradePrompt(1);
            } else if (AssetLoader.gameMode == 1 || AssetLoader.gameMode == 0) {
                showUpgradePrompt(1);
            }
        } else if (target == 3 && promptAfterBuy) {
            promptAfterBuy = false;
            showUpgradePrompt(0);
        } else if (target == 5 && pendingPurchase) {
            pendingPurchase = false;
            if (AssetLoader.gameMode == 2) {
                showUpgradePrompt(1);
            } else if (AssetLoader.gameMode == 1 || AssetLoader.gameMode == 0) {
                showUpgradePrompt(1);
            }
        } else if (target == 5 && staminaPending) {
            showBuy(9);
        } else if (target == 5 && promptAfterBuy) {
            promptAfterBuy = false;
            showUpgradePrompt(0);
        } else {
            staminaPending = false;
        }
    }

    /**
     * Rebuilds mainStage as the achievements list: background, status bar, back button, title,
     * header and frame slide in, then one AchievementRow per row of
     * Difficulty.instance.achievementTable is added to listTable inside levelScroll. Columns 0 and
     * 1 go to the row as they are, and column 2 is placed inside the reward label.
     */
    private void showAchievements() {
        mainStage.clear();
        Image background = new Image(AssetLoader.menuRegions[0]);
        background.setPosition(0.0F, 0.0F);
        mainStage.addActor(background);
        addStatusBar(false, false, true);
        LabelButton backButton = new LabelButton("\u8fd4\u56de", 1, 21.0F);
        backButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
        backButton.addListener(new AchievementsBackListener(this));
        backButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
        backButton.addAction(Actions.moveTo(backButton.getX(), 28.0F, animDuration, Interpolation.bounceOut));
        mainStage.addActor(backButton);
        Image title = new Image(AssetLoader.settingRegions[6]);
        title.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[6].getRegionWidth() / 2, AssetLoader.screenHeight);
        title.addAction(Actions.moveTo(title.getX(), AssetLoader.screenHeight - AssetLoader.settingRegions[6].getRegionHeight(),
                animDuration, Interpolation.bounceOut));
        mainStage.addActor(title);
        Image header = new Image(AssetLoader.menuRegions[10]);
        header.setPosition(0.0F, AssetLoader.screenHeight);
        header.addAction(Actions.moveTo(0.0F, AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight(),
                animDuration, Interpolation.bounceOut));
        mainStage.addActor(header);
        Actor frame = new AchievementsFrame(this);
        frame.setPosition(0.0F, AssetLoader.screenHeight);
        frame.addAction(Actions.moveTo(frame.getX(), 0.0F, animDuration, Interpolation.bounceOut));
        mainStage.addActor(frame);
        if (listTable == null) {
            listTable = new Table(AssetLoader.skin);
        } else {
            listTable.clear();
        }
        // rows sorted by achievement state: -1 first, then the others, -2 last
        int row = 0;
        // The three passes test exclusive conditions on the same status, so each achievement
        // appears exactly once; row runs across all passes and is passed on as the display index.
        for (int i = 0; i < Difficulty.instance.achievementTable.data.length; i++) {
            if (AssetLoader.getAchievementStatus(i) == -1) {
                listTable.add(new AchievementRow(this, row, i, Difficulty.instance.achievementTable.data[i][0],
                        Difficulty.instance.achievementTable.data[i][1],
                        "\u5956\u52b1" + Difficulty.instance.achievementTable.data[i][2] + "\u94bb\u77f3"));
                listTable.row();
                row++;
            }
        }
        for (int i = 0; i < Difficulty.instance.achievementTable.data.length; i++) {
            if (AssetLoader.getAchievementStatus(i) != -1 && AssetLoader.getAchievementStatus(i) != -2) {
                listTable.add(new AchievementRow(this, row, i, Difficulty.instance.achievementTable.data[i][0],
                        Difficulty.instance.achievementTable.data[i][1],
                        "\u5956\u52b1" + Difficulty.instance.achievementTable.data[i][2] + "\u94bb\u77f3"));
                listTable.row();
                row++;
            }
        }
        for (int i = 0; i < Difficulty.instance.achievementTable.data.length; i++) {
            if (AssetLoader.getAchievementStatus(i) == -2) {
                listTable.add(new AchievementRow(this, row, i, Difficulty.instance.achievementTable.data[i][0],
                        Difficulty.instance.achievementTable.data[i][1],
                        "\u5956\u52b1" + Difficulty.instance.achievementTable.data[i][2] + "\u94bb\u77f3"));
                listTable.row();
                row++;
            }
        }
        listTable.left();
        listTable.top();
        listTable.layout();
        // The scroll is reset to the top before the new table is set, so the list opens at its
        // first row.
        if (levelScroll != null) {
            levelScroll.setScrollPercentY(0.0F);
            levelScroll.updateVisualScroll();
            levelScroll.setWidget(listTable);
        }
        levelScroll.setPosition(45.0F, 200.0F);
        levelScroll.setSize(480.0F, 334.0F);
        mainStage.addActor(levelScroll);
    }

    /**
     * Only stops drawing and input routing for the overlay; its actors stay until the next dialog
     * clears the stage.
     */
    void hideOverlay() {
        overlayVisible = false;
    }

    /**
     * Opens dialog 4 and marks shopAfterGift, so a later mOrderId of -2 opens the shop through
     * render. showBuy already reset mOrderId, and it is reset again here before toolkit.onPress(7)
     * is called.
     */
    void showGiftOffer() {
        showBuy(4);
        shopAfterGift = true;
        AssetLoader.mOrderId = -1;
        if (MainGame.toolkit != null) {
            MainGame.toolkit.onPress(7);
        }
    }

    /**
     * Opens the four-card reward dialog on the overlay. The pool holds, in order, 100 to 150 gems
     * in steps of 10, 160 to 250 gems, item 3 or 4, and a last entry chosen below;
     * MathUtils.random with two ints includes both ends. Cards slide in from the right into a
     * two-by-two grid at x 70 and 270, y 300 and 470. buyAllButton and overlayBackButton are only
     * prepared here; showCardButtons adds them.
     */
    void showCardFlip() {
        selectedCard = -1;
        rewardGems = 0;
        resultText = "";
        rewardType = 0;
        shieldReward = 0;
        bombReward = 0;
        cardFlipped = false;
        rewardPool = new Vector<>();
        rewardPool.add(MathUtils.random(10, 15) * 10);
        rewardPool.add(MathUtils.random(16, 25) * 10);
        rewardPool.add(MathUtils.random(3, 4));
        // the last reward is a hero the player does not own yet, or a large gem amount
        if (GameData.rankTable[1][0] <= 0 && GameData.rankTable[2][0] <= 0 && GameData.rankTable[3][0] <= 0) {
            rewardPool.add(MathUtils.random(5, 7));
        } else if (GameData.rankTable[1][0] <= 0 && GameData.rankTable[2][0] <= 0) {
            if (MathUtils.random(100) < 50) {
                rewardPool.add(5);
            } else {
                rewardPool.add(7);
            }
        } else if (GameData.rankTable[1][0] <= 0 && GameData.rankTable[3][0] <= 0) {
            if (MathUtils.random(100) < 50) {
                rewardPool.add(5);
            } else {
                rewardPool.add(6);
            }
        } else if (GameData.rankTable[2][0] <= 0 && GameData.rankTable[3][0] <= 0) {
            if (MathUtils.random(100) < 50) {
                rewardPool.add(6);
            } else {
                rewardPool.add(7);
            }
        } else if (GameData.rankTable[1][0] <= 0) {
            rewardPool.add(5);
        } else if (GameData.rankTable[2][0] <= 0) {
            rewardPool.add(7);
        } else if (GameData.rankTable[3][0] <= 0) {
            rewardPool.add(6);
        } else {
            rewardPool.add(MathUtils.random(50, 65) * 10);
        }
        // cardsIntro stays true until showCardButtons runs.
        cardsIntro = true;
        bonusAvailable = false;
        overlayVisible = true;
        if (overlayStage == null) {
            overlayStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        overlayStage.clear();
        Actor panel = new CardPanel(this);
        panel.setPosition(AssetLoader.screenWidth, 180.0F);
        panel.addAction(Actions.moveTo(30.0F, 180.0F, animDuration, Interpolation.bounceOut));
        overlayStage.addActor(panel);
        buyAllButton = new LabelButton("\u5168\u90e8\u8d2d\u4e70", 2, 18.0F);
        rewardCards = new RewardCard[4];
        for (int i = 0; i < rewardCards.length; i++) {
            rewardCards[i] = new RewardCard(this, i);
            rewardCards[i].setPosition(AssetLoader.screenWidth + 70 + i % 2 * 200, i / 2 * 170 + 300);
            rewardCards[i].addAction(Actions.moveTo(i % 2 * 200 + 70, i / 2 * 170 + 300, animDuration,
                    Interpolation.bounceOut));
            overlayStage.addActor(rewardCards[i]);
        }
        buyAllButton.setPosition(AssetLoader.screenWidth, 220.0F);
        buyAllButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[9].getRegionWidth() / 2,
                220.0F, animDuration, Interpolation.bounceOut));
        buyAllButton.addListener(new BuyAllCardsListener(this));
        overlayBackButton = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[0]),
                new TextureRegionDrawable(AssetLoader.settingRegions[1]));
        overlayBackButton.setPosition(AssetLoader.screenWidth / 2 - 45 + 460, 650.0F);
        overlayBackButton.addListener(new CardCloseListener(this));
        overlayBackButton.setX(AssetLoader.screenWidth * 2);
        overlayBackButton.setY(650.0F);
        overlayBackButton.addAction(Actions.moveTo(
                AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[5].getRegionWidth() / 2 + 220, 650.0F,
                animDuration, Interpolation.bounceOut));
    }

    /**
     * Nudges the upgrade panel up 5 units and bounces it back over 0.5 s, playing sound 2 and
     * setting AssetLoader.upgradeEffectPlaying. getY() is read after the nudge, so the move ends
     * at the original y.
     */
    void bounceUpgradePanel() {
        AssetLoader.upgradeEffectPlaying = true;
        AssetLoader.playSound(2);
        upgradePanel.setY(upgradePanel.getY() + 5.0F);
        upgradePanel.addAction(Actions.moveTo(upgradePanel.getX(), upgradePanel.getY() - 5.0F, 0.5F,
                Interpolation.bounceOut));
    }

    boolean closeLevelInfo() {
        return setLevelInfoShown(false);
    }

    /**
     * Marks the level info as shown and adds the panel and start button to mainStage. In mode 1
     * both rise from below, the panel to y 70 and the button to y 55; otherwise both slide in from
     * the right at y 300 and 325. Only mode 0 also gets a close button.
     */
    void showLevelInfo() {
        setLevelInfoShown(true);
        levelInfoPanel = new LevelInfoPanel(this);
        if (AssetLoader.gameMode == 1) {
            levelInfoPanel.setY(-60.0F);
            levelInfoPanel.addAction(Actions.moveTo(levelInfoPanel.getX(), 70.0F, animDuration,
                    Interpolation.bounceOut));
        } else {
            levelInfoPanel.setX(AssetLoader.screenWidth);
            levelInfoPanel.setY(300.0F);
            levelInfoPanel.addAction(Actions.moveTo(0.0F, 300.0F, animDuration, Interpolation.bounceOut));
        }
        mainStage.addActor(levelInfoPanel);
        levelInfoStart = new LabelButton("\u51fa\u51fb", 2, 18.0F);
        levelInfoStart.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[9].getRegionWidth() / 2, 0.0F);
        levelInfoStart.addListener(new LevelInfoStartListener(this));
        if (AssetLoader.gameMode == 1) {
            levelInfoStart.setY(-60.0F);
            levelInfoStart.addAction(Actions.moveTo(levelInfoStart.getX(), 55.0F, animDuration,
                    Interpolation.bounceOut));
        } else {
            levelInfoStart.setX(AssetLoader.screenWidth);
            levelInfoStart.setY(325.0F);
            levelInfoStart.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[9].getRegionWidth() / 2, 325.0F, animDuration,
                    Interpolation.bounceOut));
        }
        mainStage.addActor(levelInfoStart);
        if (AssetLoader.gameMode == 0) {
            closeButton = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[0]),
                    new TextureRegionDrawable(AssetLoader.settingRegions[1]));
            closeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 180,
                    560.0F);
            closeButton.addListener(new LevelInfoCloseListener(this));
            closeButton.setX(AssetLoader.screenWidth * 2);
            closeButton.setY(560.0F);
            closeButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 180, 560.0F,
                    animDuration, Interpolation.bounceOut));
            mainStage.addActor(closeButton);
        }
    }

    /**
     * Runs its checks in order: an unowned selected hero opens that hero's buy dialog, a mode 1
     * level above the saved progress only shows a message, and too little stamina shows a message
     * and offers a top-up. Otherwise it spends the stamina, reports the start to the toolkit and
     * switches to a new ShopScreen.
     */
    void startLevel() {
        if (GameData.rankTable[selectedHero][0] <= 0) {
            showBuy(selectedHero);
        } else if (AssetLoader.gameMode == 1 && AssetLoader.level > GameData.counters[0]) {
            showMessage("\u901a\u5173\u7b2c" + AssetLoader.level + "\u5173\u540e\n\u5f00\u542f\uff01");
        } else {
            // Stamina is compared with StageData.staminaCost for the current mode and level, and
            // the same cost is consumed below.
            if (GameData.tili < StageData.staminaCost(AssetLoader.gameMode, AssetLoader.level)) {
                showMessage("\u4f53\u529b\u4e0d\u8db3\uff0c\n\u8bf7\u8d2d\u4e70\uff01");
                // Without hero 2, a stamina shortfall first offers dialog 5 and sets
                // staminaPending, so its close chains into dialog 9.
                if (GameData.rankTable[2][0] <= 0) {
                    staminaPending = true;
                    showBuy(5);
                } else {
                    showBuy(9);
                }
            } else {
                GameData.consumeTili(StageData.staminaCost(AssetLoader.gameMode, AssetLoader.level));
                if (MainGame.toolkit != null) {
                    // The last argument is the level in mode 0 and the level divided by four
                    // otherwise; level 9 in mode 1 reports 2.
                    MainGame.toolkit.onToggle(AssetLoader.gameMode != 0, 0,
                            AssetLoader.gameMode == 0 ? AssetLoader.level : AssetLoader.level / 4);
                }
                // dispose() releases the stages and map textures, so nothing on this screen may be
                // used after this point.
                game.setScreen(new ShopScreen(game));
                dispose();
            }
        }
    }

    public final int getSettingsTab() {
        return settingsTab;
    }

    public final void setState(int newState) {
        // onStart fires on every call with 0 unless skipMenuCallback is set, even when the
        // menu is already showing.
        if (!AssetLoader.skipMenuCallback && newState == 0 && MainGame.toolkit != null) {
            MainGame.toolkit.onStart();
        }
        // Rebuilds only when the state changes; re-entering the same state does nothing beyond the
        // callback. A value without a case, such as 3, is stored but leaves mainStage as it is.
        if (state != newState) {
            state = newState;
            switch (state) {
                case 0:
                    {
                        // State 0: the hero menu with showcase, hero info, arrows, top bar, two
                        // animated mode buttons, status bar and the achievements, settings and
                        // upgrade buttons.
                        mainStage.clear();
                        selectedHero = GameData.currentHero;
                        Image background = new Image(AssetLoader.menuRegions[0]);
                        mainStage.addActor(background);
                        Group group = new Group();
                        if (heroShowcase == null) {
                            heroShowcase = new HeroShowcase(this);
                            heroInfo = new HeroInfo(this);
                            heroArrows = new ImageButton[2];
                            heroArrows[0] = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[2]),
                                    new TextureRegionDrawable(AssetLoader.settingRegions[3]));
                            heroArrows[0].setPosition(50.0F, AssetLoader.screenHeight / 2 - 125);
                            heroArrows[1] = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[4]),
                                    new TextureRegionDrawable(AssetLoader.settingRegions[5]));
                            heroArrows[1].setPosition(AssetLoader.screenWidth - 90, AssetLoader.screenHeight / 2 - 125);
                            heroArrows[0].addListener(new MenuPrevHeroListener(this));
                            heroArrows[1].addListener(new MenuNextHeroListener(this));
                        }
                        group.addActor(heroShowcase);
                        heroInfo.reloadValues();
                        heroShowcase.showHero(selectedHero, 5);
                        mainStage.addActor(group);
                        mainStage.addActor(heroInfo);
                        mainStage.addActor(heroArrows[0]);
                        mainStage.addActor(heroArrows[1]);
                        addTopBar();
                        // The two mode buttons loop animations action_0 and action_1 from
                        // effectSprites[0] and slide in from opposite sides to the same x, stacked
                        // at y 135 and 84.
                        EventTracker upperButton = new EventTracker(AssetLoader.effectSprites[0]);
                        upperButton.setAnimation("action_0", true);
                        upperButton.setPosition(AssetLoader.screenWidth / 2 - 77, 135.0F);
                        upperButton.setSize(154.0F, 40.0F);
                        upperButton.addListener(new UpperModeButtonListener(this, upperButton));
                        upperButton.setX(-AssetLoader.buttonRegions[3].getRegionHeight());
                        upperButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - 77, upperButton.getY(),
                                animDuration, Interpolation.bounceOut));
                        mainStage.addActor(upperButton);
                        EventTracker lowerButton = new EventTracker(AssetLoader.effectSprites[0]);
                        lowerButton.setAnimation("action_1", true);
                        lowerButton.setPosition(AssetLoader.screenWidth / 2 - 77, 84.0F);
                        lowerButton.setSize(154.0F, 40.0F);
                        lowerButton.addListener(new LowerModeButtonListener(this, lowerButton));
                        lowerButton.setX(AssetLoader.screenWidth);
                        lowerButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - 77, lowerButton.getY(),
                                animDuration, Interpolation.bounceOut));
                        mainStage.addActor(lowerButton);
                        addStatusBar(true, true, true);
                        LabelButton achievementsButton = new LabelButton("\u6210\u5c31", 1, 24.0F);
                        achievementsButton.setPosition(15.0F, 0.0F);
                        achievementsButton.addListener(new AchievementsButtonListener(this));
                        achievementsButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        achievementsButton.addAction(Actions.moveTo(achievementsButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(achievementsButton);
                        LabelButton settingsButton = new LabelButton("\u8bbe\u7f6e", 1, 24.0F);
                        settingsButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                        settingsButton.addListener(new SettingsButtonListener(this));
                        settingsButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        settingsButton.addAction(Actions.moveTo(settingsButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(settingsButton);
                        LabelButton upgradeButton = new LabelButton("\u5f3a\u5316\u6218\u673a", 0, 24.0F);
                        upgradeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2,
                                33.0F);
                        upgradeButton.addListener(new MenuUpgradeListener(this));
                        upgradeButton.setY(-AssetLoader.buttonRegions[3].getRegionHeight());
                        upgradeButton.addAction(Actions.moveTo(upgradeButton.getX(), 33.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(upgradeButton);
                        // When promoFlag is "1", a buy dialog opens over the menu: dialog 5 if
                        // heroes 2 and 3 are both unowned, else dialog 3 if hero 3 is unowned. The
                        // inner break leaves the switch once dialog 5 is opened.
                        if (AssetLoader.promoFlag.equals("1")) {
                            if (GameData.rankTable[2][0] <= 0 && GameData.rankTable[3][0] <= 0) {
                                showBuy(5);
                                break;
                            }
                            if (GameData.rankTable[3][0] <= 0) {
                                showBuy(3);
                            }
                        }
                        break;
                    }
                case 1:
                    {
                        mainStage.clear();
                        // State 1: the level map. pathPoints, the map and the textures are loaded
                        // only on the first entry; later entries reuse them.
                        if (pathPoints == null) {
                            if (mapLoader == null) {
                                mapLoader = new TmxMapLoader();
                            }
                            if (tiledMap != null) {
                                tiledMap.dispose();
                            }
                            tiledMap = mapLoader.load("res/data/level.tmx");
                            MapObjects objects = tiledMap.getLayers().get(1).getObjects();
                            // Every object except the last six becomes a node, in layer order. The
                            // map is disposed right after its coordinates are copied.
                            pathPoints = new float[objects.getCount() - 6][2];
                            for (int i = 0; i < objects.getCount() - 6; i++) {
                                // Each property value is turned into text and then parsed, so
                                // integer and float properties read the same way.
                                pathPoints[i][0] = Float.parseFloat("" + objects.get(i).getProperties().get("x"));
                                pathPoints[i][1] = Float.parseFloat("" + objects.get(i).getProperties().get("y"));
                            }
                            tiledMap.dispose();
                            if (iconTextures == null) {
                                // Background 0 is a jpg with default filtering; backgrounds 1 to 3
                                // and all icons are png with linear filtering.
                                backgroundTextures = new Texture[4];
                                backgroundTextures[0] = new Texture(Gdx.files.internal("res/map/mapback0.jpg"));
                                for (int i = 1; i < backgroundTextures.length; i++) {
                                    backgroundTextures[i] = new Texture(Gdx.files.internal("res/map/mapback" + i + ".png"));
                                    backgroundTextures[i].setFilter(Texture.TextureFilter.Linear,
                                            Texture.TextureFilter.Linear);
                                }
                                iconTextures = new Texture[16];
                                for (int i = 0; i < iconTextures.length; i++) {
                                    iconTextures[i] = new Texture(Gdx.files.internal("res/map/icon" + i + ".png"));
                                    iconTextures[i].setFilter(Texture.TextureFilter.Linear,
                                            Texture.TextureFilter.Linear);
                                }
                            }
                        }
                        Actor mapBackground = new MapBackground(this);
                        mapBackground.setSize(AssetLoader.screenWidth, AssetLoader.screenHeight);
                        mainStage.addActor(mapBackground);
                        Actor mapPath = new MapPath(this);
                        // The scrollable map height is the vertical span of the path plus 206
                        // units of margin; a path from y 100 to 2100 gives 2206.
                        mapPath.setSize(AssetLoader.screenWidth,
                                pathPoints[pathPoints.length - 1][1] - pathPoints[0][1] + 96.0F + 110.0F);
                        mapPath.addListener(new MapTouchListener(this));
                        if (listTable == null) {
                            listTable = new Table(AssetLoader.skin);
                        } else {
                            listTable.clear();
                        }
                        listTable.add(mapPath);
                        listTable.row();
                        listTable.left();
                        listTable.top();
                        listTable.layout();
                        if (levelScroll != null) {
                            levelScroll.setWidget(listTable);
                            levelScroll.layout();
                        }
                        levelScroll.setPosition(0.0F, 20.0F);
                        levelScroll.setSize(AssetLoader.screenWidth, AssetLoader.screenHeight - 20);
                        // scroll so the next level to unlock is in view
                        if (GameData.counters[0] < GameData.maxCleared
                                && pathPoints[((GameData.unlockAnimStep >= 0 ? 1 : 0) + GameData.counters[0]) * 2][1]
                                        > AssetLoader.screenHeight - 200) {
                            // scrollPercentY 0 shows the top and 1 the bottom, so a node at y 1500
                            // on a span of 2000 gives 1 - 0.75 = 0.25. While the unlock animation
                            // runs, the node after the current one is used. A low node scrolls to
                            // the bottom, and with nothing left to unlock the map opens at the
                            // top.
                            levelScroll.setScrollPercentY(1.0F
                                    - pathPoints[((GameData.unlockAnimStep >= 0 ? 1 : 0) + GameData.counters[0]) * 2][1]
                                            / (pathPoints[pathPoints.length - 1][1] - pathPoints[0][1]));
                        } else if (GameData.counters[0] < GameData.maxCleared) {
                            levelScroll.setScrollPercentY(1.0F);
                        } else {
                            levelScroll.setScrollPercentY(0.0F);
                        }
                        levelScroll.updateVisualScroll();
                        mainStage.addActor(levelScroll);
                        addTopBar();
                        // The right part of the status bar and the gift button appear only while
                        // hero 2 is unowned.
                        addStatusBar(true, true, GameData.rankTable[2][0] <= 0);
                        if (GameData.rankTable[2][0] <= 0) {
                            LabelButton giftButton = new LabelButton("\u793c\u5305", 4, 24.0F);
                            giftButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                            giftButton.addListener(new MapGiftListener(this, giftButton));
                            giftButton.setY(-AssetLoader.buttonRegions[10].getRegionHeight());
                            giftButton.addAction(Actions.moveTo(giftButton.getX(), 28.0F, animDuration,
                                    Interpolation.bounceOut));
                            mainStage.addActor(giftButton);
                        }
                        LabelButton upgradeButton = new LabelButton("\u5f3a\u5316\u6218\u673a", 0, 24.0F);
                        upgradeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2,
                                33.0F);
                        upgradeButton.addListener(new MapUpgradeListener(this));
                        upgradeButton.setY(-AssetLoader.buttonRegions[3].getRegionHeight());
                        upgradeButton.addAction(Actions.moveTo(upgradeButton.getX(), 33.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(upgradeButton);
                        LabelButton backButton = new LabelButton("\u8fd4\u56de", 1, 21.0F);
                        backButton.setPosition(15.0F, 28.0F);
                        backButton.addListener(new MapBackListener(this));
                        backButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        backButton.addAction(Actions.moveTo(backButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(backButton);
                        break;
                    }
                case 2:
                    {
                        // State 2: the level pager. Entering it switches AssetLoader.gameMode to
                        // 1.
                        mainStage.clear();
                        Image background = new Image(AssetLoader.menuRegions[0]);
                        background.setPosition(0.0F, 0.0F);
                        mainStage.addActor(background);
                        Image title = new Image(AssetLoader.menuRegions[2]);
                        title.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.menuRegions[2].getRegionWidth() / 2,
                                440.0F);
                        mainStage.addActor(title);
                        if (levelPager == null) {
                            levelPager = new LevelPager(this);
                        }
                        System.out.println("Art.startLevelNum==" + AssetLoader.level);
                        // Levels are paged four at a time: levels 1 to 4 select page 0 and 5 to 8
                        // page 1.
                        levelPager.selectLevel((AssetLoader.level + 3) / 4 - 1);
                        mainStage.addActor(levelPager);
                        addStatusBar(true, true, GameData.rankTable[2][0] <= 0);
                        if (GameData.rankTable[2][0] <= 0) {
                            LabelButton giftButton = new LabelButton("\u793c\u5305", 4, 24.0F);
                            giftButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                            giftButton.addListener(new PagerGiftListener(this, giftButton));
                            giftButton.setY(-AssetLoader.buttonRegions[10].getRegionHeight());
                            giftButton.addAction(Actions.moveTo(giftButton.getX(), 28.0F, animDuration,
                                    Interpolation.bounceOut));
                            mainStage.addActor(giftButton);
                        }
                        LabelButton startButton = new LabelButton("\u51fa\u51fb", 0, 24.0F);
                        startButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2,
                                33.0F);
                        startButton.addListener(new PagerStartListener(this));
                        startButton.setY(-AssetLoader.buttonRegions[3].getRegionHeight());
                        startButton.addAction(Actions.moveTo(startButton.getX(), 33.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(startButton);
                        LabelButton backButton = new LabelButton("\u8fd4\u56de", 1, 24.0F);
                        backButton.setPosition(15.0F, 28.0F);
                        backButton.addListener(new PagerBackListener(this));
                        backButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        backButton.addAction(Actions.moveTo(backButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(backButton);
                        addTopBar();
                        AssetLoader.gameMode = 1;
                        break;
                    }
                case 4:
                    showAchievements();
                    break;
                case 5:
                    {
                        // State 5: the upgrade view. The upgrade panel and the slot actor share
                        // the same 116-unit band at y 72 and both rise from y -208; the slots are
                        // added later, so they draw above the panel, and they carry the touch
                        // listener.
                        mainStage.clear();
                        Image background = new Image(AssetLoader.menuRegions[0]);
                        background.setPosition(0.0F, 0.0F);
                        mainStage.addActor(background);
                        addStatusBar(false, false, true);
                        LabelButton backButton = new LabelButton("\u8fd4\u56de", 1, 21.0F);
                        backButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                        backButton.addListener(new UpgradeBackListener(this));
                        // selectedHero is reset to the saved current hero on each entry.
                        selectedHero = GameData.currentHero;
                        backButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        backButton.addAction(Actions.moveTo(backButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        Group group = new Group();
                        if (heroShowcase == null) {
                            heroShowcase = new HeroShowcase(this);
                            heroInfo = new HeroInfo(this);
                            heroArrows = new ImageButton[2];
                            heroArrows[0] = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[2]),
                                    new TextureRegionDrawable(AssetLoader.settingRegions[3]));
                            heroArrows[0].setPosition(50.0F, AssetLoader.screenHeight / 2 - 125);
                            heroArrows[1] = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[4]),
                                    new TextureRegionDrawable(AssetLoader.settingRegions[5]));
                            heroArrows[1].setPosition(AssetLoader.screenWidth - 90, AssetLoader.screenHeight / 2 - 125);
                            heroArrows[0].addListener(new UpgradePrevHeroListener(this));
                            heroArrows[1].addListener(new UpgradeNextHeroListener(this));
                        }
                        group.addActor(heroShowcase);
                        heroInfo.reloadValues();
                        mainStage.addActor(group);
                        mainStage.addActor(heroInfo);
                        mainStage.addActor(heroArrows[0]);
                        mainStage.addActor(heroArrows[1]);
                        addTopBar();
                        AssetLoader.effectSprites[1].setAnimation("action_0", true);
                        Actor slots = new UpgradeSlots(this);
                        upgradePanel = new UpgradePanel(this);
                        upgradePanel.setPosition(0.0F, 72.0F);
                        upgradePanel.setSize(AssetLoader.screenWidth, 116.0F);
                        upgradePanel.setY(-208.0F);
                        upgradePanel.addAction(Actions.moveTo(0.0F, 72.0F, animDuration, Interpolation.bounceOut));
                        slots.setPosition(0.0F, 72.0F);
                        slots.setSize(AssetLoader.screenWidth, 116.0F);
                        slots.setY(-208.0F);
                        slots.addAction(Actions.moveTo(0.0F, 72.0F, animDuration, Interpolation.bounceOut));
                        slots.addListener(new UpgradeSlotsListener(this));
                        mainStage.addActor(upgradePanel);
                        mainStage.addActor(slots);
                        mainStage.addActor(backButton);
                        LabelButton levelUpButton = new LabelButton("\u5347\u7ea7", 6, 18.0F);
                        levelUpButton.setPosition(353.0F, 126.0F);
                        levelUpButton.addListener(new LevelUpListener(this));
                        mainStage.addActor(levelUpButton);
                        levelUpButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        levelUpButton.addAction(Actions.moveTo(levelUpButton.getX(), 126.0F, animDuration,
                                Interpolation.bounceOut));
                        LabelButton maxLevelButton = new LabelButton("\u4e00\u952e\u6ee1\u7ea7", 7, 18.0F);
                        maxLevelButton.setPosition(353.0F, 80.0F);
                        maxLevelButton.addListener(new MaxLevelListener(this));
                        maxLevelButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        // Both buttons rest at x 353, so reusing levelUpButton's x puts the second
                        // one directly below the first.
                        maxLevelButton.addAction(Actions.moveTo(levelUpButton.getX(), 80.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(maxLevelButton);
                        // An unowned hero opens its buy dialog at once, with the hero index as the
                        // dialog target.
                        if (GameData.rankTable[selectedHero][0] <= 0) {
                            showBuy(selectedHero);
                        }
                        break;
                    }
                case 6:
                    {
                        // State 6: settings with three tabs centred at half the screen width minus
                        // 124, at the centre and plus 124, all at y 277.
                        mainStage.clear();
                        Image background = new Image(AssetLoader.menuRegions[0]);
                        background.setPosition(0.0F, 0.0F);
                        mainStage.addActor(background);
                        addStatusBar(false, false, true);
                        LabelButton backButton = new LabelButton("\u8fd4\u56de", 1, 24.0F);
                        backButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                        backButton.addListener(new SettingsBackListener(this));
                        backButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        backButton.addAction(Actions.moveTo(backButton.getX(), 28.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(backButton);
                        Image title = new Image(AssetLoader.settingRegions[6]);
                        title.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[6].getRegionWidth() / 2,
                                AssetLoader.screenHeight);
                        title.addAction(Actions.moveTo(title.getX(),
                                AssetLoader.screenHeight - AssetLoader.settingRegions[6].getRegionHeight(), animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(title);
                        Image header = new Image(AssetLoader.menuRegions[10]);
                        header.setPosition(0.0F, AssetLoader.screenHeight);
                        header.addAction(Actions.moveTo(0.0F,
                                AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight(), animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(header);
                        Actor frame = new SettingsFrame(this);
                        frame.setY(AssetLoader.screenHeight);
                        frame.addAction(Actions.moveTo(0.0F, 0.0F, animDuration, Interpolation.bounceOut));
                        mainStage.addActor(frame);
                        // This local shadows the settingsTab field; the field is set by
                        // setSettingsTab below, which also adds the sound and music rows for tab
                        // 0.
                        SettingsTab settingsTab = new SettingsTab(this, 0, AssetLoader.buttonRegions[7],
                                AssetLoader.buttonRegions[8], "\u8bbe\u7f6e");
                        settingsTab.setPosition(AssetLoader.screenWidth / 2 - 124
                                - AssetLoader.buttonRegions[7].getRegionWidth() / 2, 277.0F);
                        settingsTab.setY(AssetLoader.screenHeight);
                        settingsTab.addAction(Actions.moveTo(settingsTab.getX(), 277.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(settingsTab);
                        SettingsTab helpTab = new SettingsTab(this, 1, AssetLoader.buttonRegions[7],
                                AssetLoader.buttonRegions[8], "\u5e2e\u52a9");
                        helpTab.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[7].getRegionWidth() / 2,
                                277.0F);
                        helpTab.setY(AssetLoader.screenHeight);
                        helpTab.addAction(Actions.moveTo(helpTab.getX(), 277.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(helpTab);
                        SettingsTab aboutTab = new SettingsTab(this, 2, AssetLoader.buttonRegions[7],
                                AssetLoader.buttonRegions[8], "\u5173\u4e8e");
                        aboutTab.setPosition(AssetLoader.screenWidth / 2 + 124
                                - AssetLoader.buttonRegions[7].getRegionWidth() / 2, 277.0F);
                        aboutTab.setY(AssetLoader.screenHeight);
                        aboutTab.addAction(Actions.moveTo(aboutTab.getX(), 277.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(aboutTab);
                        setSettingsTab(0, true);
                        break;
                    }
                case 7:
                    {
                        // State 7: the result view. resultFrame and the star scales are reset on
                        // each entry, and drawStars shrinks the stars from 2.0.
                        bonusAvailable = false;
                        if (AssetLoader.score > 0 && AssetLoader.gameMode == 0) {
                            bonusAvailable = true;
                        }
                        resultFrame = 0;
                        starScales = new float[]{2.0F, 2.0F, 2.0F};
                        mainStage.clear();
                        Image background = new Image(AssetLoader.menuRegions[0]);
                        background.setPosition(0.0F, 0.0F);
                        mainStage.addActor(background);
                        addStatusBar(false, true, true);
                        // The score and gems earned in the level are credited each time this state
                        // is entered. spendMoney with a negative amount adds gems.
                        GameData.addToCounter(2, AssetLoader.score);
                        GameData.spendMoney(-AssetLoader.earnedGems);
                        LabelButton continueButton = new LabelButton("\u7ee7\u7eed", 1, 25.0F);
                        continueButton.setPosition(AssetLoader.screenWidth - 134, 28.0F);
                        continueButton.addListener(new ResultContinueListener(this));
                        LabelButton upgradeButton = new LabelButton("\u5f3a\u5316\u6218\u673a", 0, 24.0F);
                        upgradeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2,
                                33.0F);
                        upgradeButton.addListener(new ResultUpgradeListener(this));
                        upgradeButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        upgradeButton.addAction(Actions.moveTo(upgradeButton.getX(), 33.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(upgradeButton);
                        continueButton.setY(-AssetLoader.buttonRegions[5].getRegionHeight());
                        continueButton.addAction(Actions.moveTo(continueButton.getX(), 30.0F, animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(continueButton);
                        Image title = new Image(AssetLoader.settingRegions[6]);
                        title.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[6].getRegionWidth() / 2,
                                AssetLoader.screenHeight);
                        title.addAction(Actions.moveTo(title.getX(),
                                AssetLoader.screenHeight - AssetLoader.settingRegions[6].getRegionHeight(), animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(title);
                        Image header = new Image(AssetLoader.menuRegions[10]);
                        header.setPosition(0.0F, AssetLoader.screenHeight);
                        header.addAction(Actions.moveTo(0.0F,
                                AssetLoader.screenHeight - AssetLoader.menuRegions[10].getRegionHeight(), animDuration,
                                Interpolation.bounceOut));
                        mainStage.addActor(header);
                        if (MainGame.toolkit != null) {
                            if (AssetLoader.gameMode == 0) {
                                // Mode 0 reports the level number and mode 1 reports AssetLoader.level
                                // / 4. The second argument is 1 for a non-zero result and 2 for
                                // zero.
                                MainGame.toolkit.onToggle(false, AssetLoader.score == 0 ? 2 : 1,
                                        AssetLoader.level);
                            } else if (AssetLoader.gameMode == 1) {
                                MainGame.toolkit.onToggle(true, AssetLoader.score != 0 ? 1 : 2,
                                        AssetLoader.level / 4);
                            }
                        }
                        // Added last so the result panel draws above the other result actors.
                        mainStage.addActor(new ResultPanel(this));
                        break;
                    }
                case 8:
                    {
                        // State 8: the story. Each of the storyTexts.length cycles sets alpha 0,
                        // fades in over 0.6 s, holds 3 s, fades out over 0.6 s and then runs
                        // StoryPageRunnable, 4.2 s per page; three pages take 12.6 s.
                        storyTimer = 60;
                        mainStage.clear();
                        if (cgTexture == null) {
                            cgTexture = new Texture(Gdx.files.internal("res/map/cg1.jpg"));
                        }
                        Actor story = new StoryActor(this);
                        RunnableAction nextPage = Actions.run(new StoryPageRunnable(this));
                        story.addAction(Actions.repeat(storyTexts.length,
                                Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.6F), Actions.delay(3.0F),
                                        Actions.fadeOut(0.6F), nextPage)));
                        mainStage.addActor(story);
                        break;
                    }
                default:
                    break;
            }
        }
    }

    // card == -1 deals the remaining rewards to every card except the skipped one
    public final void flipCard(int card, int skipped) {
        if (card == -1) {
            // An empty pool starts platform purchase 11, whose result is handled as mOrderId
            // 11 in render. Otherwise the rest of the pool is dealt face up, one entry per card
            // except the skipped one.
            if (rewardPool.size() == 0) {
                if (MainGame.toolkit != null) {
                    MainGame.toolkit.onPress(11);
                }
            } else {
                for (int i = 0; i < rewardCards.length; i++) {
                    if (i != skipped) {
                        int index = MathUtils.random(0, rewardPool.size() - 1);
                        rewardCards[i].setReward(rewardPool.get(index));
                        rewardPool.remove(index);
                    }
                }
            }
        } else if (!cardFlipped) {
            cardFlipped = true;
            int index = MathUtils.random(0, rewardPool.size() - 2);
            int reward = rewardPool.get(index);
            rewardCards[card].setReward(reward);
            giveReward(reward);
            rewardPool.remove(index);
            this.selectedCard = card;
        }
    }

    /**
     * Tab 0 shows the sound and music rows of the settings tab, and any other tab removes them.
     * The widgets are created once and re-added on each call. animate slides them in from the top
     * edge.
     */
    public final void setSettingsTab(int tab, boolean animate) {
        if (tab != 0) {
            if (soundRow != null) {
                soundRow.remove();
            }
            if (musicRow != null) {
                musicRow.remove();
            }
            if (soundCheckBox != null) {
                soundCheckBox.remove();
            }
            if (musicCheckBox != null) {
                musicCheckBox.remove();
            }
            if (settingsInfo != null) {
                settingsInfo.remove();
            }
        } else {
            // Each widget is created on first use at its resting position; with animate it is
            // moved to the top edge and bounces back there. The check boxes are refreshed from
            // GameData.soundOn and musicOn on every call.
            if (soundRow == null) {
                soundRow = new Image(AssetLoader.settingRegions[10]);
                soundRow.setPosition(113.0F, AssetLoader.screenHeight - 334);
            }
            if (animate) {
                soundRow.setY(AssetLoader.screenHeight);
                soundRow.addAction(Actions.moveTo(soundRow.getX(), AssetLoader.screenHeight - 334, animDuration,
                        Interpolation.bounceOut));
            }
            mainStage.addActor(soundRow);
            if (soundCheckBox == null) {
                soundCheckBox = new CheckBox("", AssetLoader.skin);
                soundCheckBox.setPosition(315.0F, AssetLoader.screenHeight - 330);
                soundCheckBox.addListener(new SoundToggleListener(this));
            }
            if (animate) {
                soundCheckBox.setY(AssetLoader.screenHeight);
                soundCheckBox.addAction(Actions.moveTo(soundCheckBox.getX(), AssetLoader.screenHeight - 330, animDuration,
                        Interpolation.bounceOut));
            }
            soundCheckBox.setChecked(GameData.soundOn);
            mainStage.addActor(soundCheckBox);
            if (musicRow == null) {
                musicRow = new Image(AssetLoader.settingRegions[10]);
                musicRow.setPosition(113.0F, AssetLoader.screenHeight - 430);
            }
            if (animate) {
                musicRow.setY(AssetLoader.screenHeight);
                musicRow.addAction(Actions.moveTo(musicRow.getX(), AssetLoader.screenHeight - 430, animDuration,
                        Interpolation.bounceOut));
            }
            mainStage.addActor(musicRow);
            if (musicCheckBox == null) {
                musicCheckBox = new CheckBox("", AssetLoader.skin);
                musicCheckBox.setPosition(315.0F, AssetLoader.screenHeight - 426);
                musicCheckBox.addListener(new MusicToggleListener(this));
            }
            musicCheckBox.setChecked(GameData.musicOn);
            if (animate) {
                musicCheckBox.setY(AssetLoader.screenHeight);
                musicCheckBox.addAction(Actions.moveTo(musicCheckBox.getX(), AssetLoader.screenHeight - 426, animDuration,
                        Interpolation.bounceOut));
            }
            mainStage.addActor(musicCheckBox);
            if (settingsInfo == null) {
                settingsInfo = new SettingsInfo(this);
            }
            if (animate) {
                settingsInfo.setY(AssetLoader.screenHeight);
                settingsInfo.addAction(Actions.moveTo(0.0F, 0.0F, animDuration, Interpolation.bounceOut));
            }
            mainStage.addActor(settingsInfo);
        }
        this.settingsTab = tab;
    }

    /**
     * Draws four copies of buyRegions[2] around (x, y), so a buy dialog below 6 must have loaded
     * them. Each call turns sparkles 0, 1, 2 and 3 by 1, 2, 1 and 4 degrees.
     */
    protected final void drawSparkles(Batch batch, float x, float y) {
        for (int i = 0; i < sparkleOffsets.length; i++) {
            batch.draw(buyRegions[2], x + sparkleOffsets[i][0], y + sparkleOffsets[i][1],
                    buyRegions[2].getRegionWidth() / 2, buyRegions[2].getRegionHeight() / 2,
                    buyRegions[2].getRegionWidth(), buyRegions[2].getRegionHeight(), sparkleScales[i],
                    sparkleScales[i], sparkleAngles[i]);
            if (i == 2) {
                sparkleAngles[i]++;
            } else {
                sparkleAngles[i] += i + 1;
            }
        }
    }

    /**
     * The nine-patch is built once from settingRegions[7] with 115-unit left and right borders, 90
     * top and 145 bottom; those borders keep their size, so sizes under 230 wide or 235 high
     * squeeze them.
     */
    public final void drawFrame(Batch batch, float x, float y, int width, int height) {
        if (dialogFrame == null) {
            dialogFrame = new NinePatch(AssetLoader.settingRegions[7], 115, 115, 90, 145);
        }
        dialogFrame.draw(batch, x, y, width, height);
    }

    /**
     * Shows text through the game on a lazily created message stage; render draws it, and touches
     * are held back while messageVisible is set and the game reports the message as not idle.
     */
    public final void showMessage(String text) {
        messageVisible = true;
        if (messageStage == null) {
            messageStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        game.showMessage(messageStage, text);
    }

    /**
     * Ends the card intro by adding the two buttons that showCardFlip prepared; it must follow
     * showCardFlip, which creates both buttons and the overlay stage.
     */
    public final void showCardButtons() {
        cardsIntro = false;
        overlayStage.addActor(buyAllButton);
        overlayStage.addActor(overlayBackButton);
        // The hint takes hintOffsetX from minus one screen width.
        hintOffsetX = -AssetLoader.screenWidth;
    }

    // rewards above 10 are gems; 3 and 4 are bombs and shields; 5 to 7 unlock heroes
    public final void giveReward(int reward) {
        // Each grant is saved at once. Rewards 1, 2 and 8 to 10 match no branch and grant nothing.
        if (reward > 10) {
            GameData.spendMoney(-reward);
            GameData.save();
            // At -1 the grant stands alone and shows its own message; otherwise the amount is kept
            // for the summary built when result 11 arrives.
            if (selectedCard == -1) {
                showMessage("\u6210\u529f\u83b7\u53d6" + reward + "\n\u94bb\u77f3\uff01");
            } else {
                rewardGems += reward;
            }
        } else if (reward == 3) {
            GameData.bombs += 3;
            GameData.save();
            if (selectedCard == -1) {
                showMessage("\u6210\u529f\u83b7\u53d63\u4e2a\u70b8\u5f39\uff01");
            } else {
                bombReward = 3;
            }
        } else if (reward == 4) {
            GameData.shields += 3;
            GameData.save();
            if (selectedCard == -1) {
                showMessage("\u6210\u529f\u83b7\u53d63\u4e2a\u62a4\u76fe\uff01");
            } else {
                shieldReward = 3;
            }
        } else if (reward == 5) {
            // Hero grants also switch the current hero and refresh the showcase; only reward 7
            // adds items and 50 stamina capacity, raising stamina to the new cap when below it.
            GameData.rankTable[1][0] = 1;
            selectedHero = 1;
            GameData.currentHero = 1;
            GameData.save();
            if (heroShowcase != null) {
                heroShowcase.showHero(selectedHero, 5);
            }
            rewardType = 1;
        } else if (reward == 6) {
            GameData.rankTable[3][0] = 1;
            selectedHero = 3;
            GameData.currentHero = 3;
            GameData.save();
            if (heroShowcase != null) {
                heroShowcase.showHero(selectedHero, 5);
            }
            rewardType = 2;
        } else if (reward == 7) {
            GameData.rankTable[2][0] = 1;
            GameData.bombs += 5;
            GameData.shields += 5;
            GameData.tiliMax += 50;
            if (GameData.tili < GameData.tiliMax) {
                GameData.tili = GameData.tiliMax;
            }
            selectedHero = 2;
            GameData.currentHero = 2;
            if (heroShowcase != null) {
                heroShowcase.showHero(selectedHero, 5);
            }
            GameData.save();
            rewardType = 3;
        }
    }

    /**
     * Opens the upgrade prompt on the overlay. Mode 0 shows the upgrade button left of centre and
     * a continue button at centre + 50; any other mode shows the upgrade button alone, centred.
     * The buttons slide in from the right to y 325, and the close button from further right to y
     * 466.
     */
    public final void showUpgradePrompt(int mode) {
        overlayVisible = true;
        if (overlayStage == null) {
            overlayStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        overlayStage.clear();
        Actor panel = new UpgradePromptPanel(this, mode);
        panel.setPosition(AssetLoader.screenWidth, 370.0F);
        panel.addAction(Actions.moveTo(0.0F, 370.0F, animDuration, Interpolation.bounceOut));
        overlayStage.addActor(panel);
        LabelButton upgradeButton = new LabelButton("\u5f3a\u5316\u6218\u673a", 2, 21.0F);
        upgradeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() - 50, 285.0F);
        upgradeButton.setPosition(AssetLoader.screenWidth, 325.0F);
        if (mode == 0) {
            upgradeButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() - 50, 325.0F, animDuration,
                    Interpolation.bounceOut));
        } else {
            upgradeButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, 325.0F, animDuration,
                    Interpolation.bounceOut));
        }
        overlayStage.addActor(upgradeButton);
        upgradeButton.addListener(new UpgradePromptUpgradeListener(this));
        if (mode == 0) {
            LabelButton continueButton = new LabelButton("\u7ee7\u7eed", 2, 21.0F);
            continueButton.setPosition(AssetLoader.screenWidth / 2 + 50, 325.0F);
            continueButton.setPosition(AssetLoader.screenWidth, 325.0F);
            continueButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 + 50, 325.0F, animDuration,
                    Interpolation.bounceOut));
            overlayStage.addActor(continueButton);
            continueButton.addListener(new UpgradePromptContinueListener(this));
        }
        closeButton = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[0]),
                new TextureRegionDrawable(AssetLoader.settingRegions[1]));
        closeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 182, 466.0F);
        closeButton.addListener(new UpgradePromptCloseListener(this));
        closeButton.setX(AssetLoader.screenWidth * 2 - 100);
        closeButton.setY(466.0F);
        closeButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 182,
                466.0F, animDuration, Interpolation.bounceOut));
        overlayStage.addActor(closeButton);
    }

    /**
     * Opens the gem shop on the overlay with one ShopRow per pack, listed from index
     * gemPacks.length - 2 down to 0, so the last pack is left out. prices has three entries, so
     * the rows can reach at most index 2.
     */
    public final void showShop() {
        overlayVisible = true;
        if (overlayStage == null) {
            overlayStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        overlayStage.clear();
        Actor frame = new ShopFrame(this);
        frame.setPosition(0.0F, AssetLoader.screenHeight);
        frame.addAction(Actions.moveTo(0.0F, 0.0F, animDuration, Interpolation.bounceOut));
        overlayStage.addActor(frame);
        if (shopTable == null) {
            shopTable = new Table(AssetLoader.skin);
        } else {
            shopTable.clear();
        }
        int[] prices = {4, 8, 15};
        for (int i = AssetLoader.gemPacks.length - 2; i >= 0; i--) {
            // Row labels show gemPacks[i] * 500 gems, and rows above 0 add a bonus of gemPacks[i]
            // * i * 50, the same totals render grants for results 0 to 3; with gemPacks[1] = 8,
            // row 1 lists 4000 plus 400.
            shopTable.add(new ShopRow(game, i,
                    i == 0
                            ? AssetLoader.gemPacks[i] * 500 + "\u94bb\u77f3," + prices[i] + "\u5143"
                            : AssetLoader.gemPacks[i] * 500 + "\u94bb\u77f3,\u8d60\u9001\n"
                                    + AssetLoader.gemPacks[i] * i * 50 + "\u94bb\u77f3," + prices[i] + "\u5143",
                    "\u82b1\u8d39" + (i + 1) + "\u5143"));
            shopTable.row();
        }
        shopTable.left();
        shopTable.top();
        shopTable.layout();
        if (shopScroll != null) {
            shopScroll.setScrollPercentY(0.0F);
            shopScroll.updateVisualScroll();
            shopScroll.setWidget(shopTable);
        }
        shopScroll.setPosition(45.0F, 250.0F);
        shopScroll.setSize(480.0F, 290.0F);
        overlayStage.addActor(shopScroll);
        LabelButton giftButton = new LabelButton("\u793c\u5305", 4, 24.0F);
        giftButton.setPosition(AssetLoader.screenWidth / 2 - 90, 263.0F);
        giftButton.setPosition(AssetLoader.screenWidth, 263.0F);
        giftButton.addAction(Actions.moveTo(94.0F, 263.0F, animDuration, Interpolation.bounceOut));
        overlayStage.addActor(giftButton);
        giftButton.addListener(new ShopGiftListener(this));
        // The back button here is a LabelButton stored in the ImageButton field that the card
        // dialog and level info also use.
        overlayBackButton = new LabelButton("\u8fd4\u56de", 2, 24.0F);
        overlayBackButton.setPosition(AssetLoader.screenWidth / 2, 263.0F);
        overlayBackButton.addListener(new ShopBackListener(this));
        overlayBackButton.setX(AssetLoader.screenWidth * 2);
        overlayBackButton.setY(263.0F);
        overlayBackButton.addAction(Actions.moveTo(AssetLoader.screenWidth / 2 + 52, 263.0F, animDuration,
                Interpolation.bounceOut));
        overlayStage.addActor(overlayBackButton);
    }

    /**
     * Opens buy dialog target on the overlay, records the target for render's close handling and
     * discards any pending result code. Targets below 6 load three regions: buy0, then for 0, 1
     * and 3 the target's own image and buy2, and for 2, 4 and 5 buy6 and the target's image, with
     * 2 using buy5. Targets 6 and up load nothing and sit higher, at y 340.
     */
    public final void showBuy(int target) {
        System.out.println("showBuyState==========" + target);
        overlayVisible = true;
        AssetLoader.mOrderId = -1;
        buyTarget = target;
        if (overlayStage == null) {
            overlayStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        }
        overlayStage.clear();
        if (target < 6) {
            buyRegions = new TextureRegion[3];
            buyRegions[0] = new TextureRegion(new Texture(Gdx.files.internal("res/buy0.png")));
            buyRegions[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            if (target != 2 && target != 4 && target != 5) {
                buyRegions[1] = new TextureRegion(new Texture(Gdx.files.internal(
                        "res/buy" + (target == 2 ? 5 : target) + ".png")));
                buyRegions[1].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buyRegions[2] = new TextureRegion(new Texture(Gdx.files.internal("res/buy2.png")));
                buyRegions[2].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            } else {
                buyRegions[1] = new TextureRegion(new Texture(Gdx.files.internal("res/buy6.png")));
                buyRegions[2] = new TextureRegion(new Texture(Gdx.files.internal(
                        "res/buy" + (target == 2 ? 5 : target) + ".png")));
                buyRegions[1].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buyRegions[2].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
        Actor panel = new BuyPanel(this, target);
        if (target < 6) {
            panel.setPosition(AssetLoader.screenWidth, 180.0F);
            panel.addAction(Actions.moveTo(46.0F, 180.0F, animDuration, Interpolation.bounceOut));
        } else {
            panel.setPosition(AssetLoader.screenWidth, 340.0F);
            panel.addAction(Actions.moveTo(30.0F, 340.0F, animDuration, Interpolation.bounceOut));
        }
        overlayStage.addActor(panel);
        // The confirm label differs between targets below 6 and the rest; the confirm and close
        // listeners both receive the target.
        LabelButton confirmButton = new LabelButton(target < 6 ? "\u7acb\u5373\u8d2d\u4e70" : "\u786e\u8ba4", 2,
                21.0F);
        confirmButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() - 30, 212.0F);
        if (target < 6) {
            confirmButton.setPosition(AssetLoader.screenWidth, 212.0F);
            confirmButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, 212.0F, animDuration,
                    Interpolation.bounceOut));
        } else {
            confirmButton.setPosition(AssetLoader.screenWidth, 390.0F);
            confirmButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.buttonRegions[3].getRegionWidth() / 2, 390.0F, animDuration,
                    Interpolation.bounceOut));
        }
        overlayStage.addActor(confirmButton);
        confirmButton.addListener(new BuyConfirmListener(this, target));
        closeButton = new ImageButton(new TextureRegionDrawable(AssetLoader.settingRegions[0]),
                new TextureRegionDrawable(AssetLoader.settingRegions[1]));
        closeButton.addListener(new BuyCloseListener(this, target));
        if (target < 6) {
            closeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 152, 520.0F);
            closeButton.setX(AssetLoader.screenWidth * 2);
            closeButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 152, closeButton.getY(),
                    animDuration, Interpolation.bounceOut));
        } else {
            closeButton.setPosition(AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 175, 503.0F);
            closeButton.setX(AssetLoader.screenWidth * 2);
            closeButton.addAction(Actions.moveTo(
                    AssetLoader.screenWidth / 2 - AssetLoader.settingRegions[0].getRegionWidth() / 2 + 175, closeButton.getY(),
                    animDuration, Interpolation.bounceOut));
        }
        overlayStage.addActor(closeButton);
    }

    @Override
    public final void dispose() {
        // Releases the three stages and the map textures, and nulls the texture arrays.
        if (mainStage != null) {
            mainStage.dispose();
        }
        if (messageStage != null) {
            messageStage.dispose();
        }
        if (overlayStage != null) {
            overlayStage.dispose();
        }
        if (iconTextures != null) {
            for (int i = 0; i < iconTextures.length; i++) {
                iconTextures[i].dispose();
            }
            iconTextures = null;
        }
        if (backgroundTextures != null) {
            for (int i = 0; i < backgroundTextures.length; i++) {
                backgroundTextures[i].dispose();
            }
            backgroundTextures = null;
        }
    }

    @Override
    public final void hide() {}

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        // The Back key is reported to the toolkit; the event is still returned as not consumed.
        if (keycode == Input.Keys.BACK && MainGame.toolkit != null) {
            MainGame.toolkit.onExit();
        }
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final void pause() {}

    @Override
    public final void render(float delta) {
        // mOrderId is polled every frame. Values from 0 up are results applied once, -2 is
        // treated as the close of the current buy dialog, and -1 means nothing is pending.
        if (AssetLoader.mOrderId < 0) {
            // While a gift offer is pending, -2 opens the shop and no onBuyClosed runs; otherwise
            // -2 closes the current buy dialog once, since onBuyClosed resets buyTarget.
            if (shopAfterGift) {
                if (AssetLoader.mOrderId == -2) {
                    shopAfterGift = false;
                    showShop();
                }
            } else if (AssetLoader.mOrderId == -2 && buyTarget >= 0) {
                onBuyClosed(buyTarget);
            }
        } else {
            switch (AssetLoader.mOrderId) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Gem packs 0 to 3 grant gemPacks[r] * 500 plus a bonus of r * gemPacks[r] *
                    // 50, the same totals the shop rows list. For example, r = 2 with gemPacks[2]
                    // = 15 gives 7500 + 1500 = 9000. spendMoney with a negative amount adds gems.
                    GameData.spendMoney(-AssetLoader.gemPacks[AssetLoader.mOrderId] * 500
                            - AssetLoader.mOrderId * AssetLoader.gemPacks[AssetLoader.mOrderId] * 50);
                    showMessage("\u6210\u529f\u83b7\u53d6" + (AssetLoader.gemPacks[AssetLoader.mOrderId] * 500
                            + AssetLoader.mOrderId * AssetLoader.gemPacks[AssetLoader.mOrderId] * 50)
                            + "\n\u94bb\u77f3\uff01");
                    break;
                // Results 4 to 6 mirror card rewards 5, 6 and 7, granting heroes 1, 3 and 2, with
                // 6 also adding five bombs, five shields and 50 stamina capacity. Each refreshes
                // heroInfo when it exists.
                case 4:
                    showMessage("\u6210\u529f\u83b7\u53d6\u7c97\u5fc3\n\u8d85\u4eba\uff01");
                    GameData.rankTable[1][0] = 1;
                    selectedHero = 1;
                    GameData.currentHero = selectedHero;
                    GameData.save();
                    if (heroInfo != null) {
                        heroInfo.reloadValues();
                    }
                    break;
                case 5:
                    showMessage("\u6210\u529f\u83b7\u53d6\u5c0f\u5fc3\n\u8d85\u4eba\uff01");
                    GameData.rankTable[3][0] = 1;
                    selectedHero = 3;
                    GameData.currentHero = selectedHero;
                    GameData.save();
                    if (heroInfo != null) {
                        heroInfo.reloadValues();
                    }
                    break;
                case 6:
                    GameData.rankTable[2][0] = 1;
                    GameData.bombs += 5;
                    GameData.shields += 5;
                    GameData.tiliMax += 50;
                    if (GameData.tili < GameData.tiliMax) {
                        GameData.tili = GameData.tiliMax;
                    }
                    selectedHero = 2;
                    GameData.currentHero = 2;
                    GameData.save();
                    if (heroInfo != null) {
                        heroInfo.reloadValues();
                    }
                    showMessage("\u6210\u529f\u83b7\u53d6\u82b1\u5fc3\n\u8d85\u4eba\uff0c\u5e76\u4e14\u83b7\u5f97\n\u70b8\u5f39\u548c\u62a4\u76fe\u5404\n5\u4e2a\uff0c\u4f53\u529b\u4e0a\u9650\n\u589e\u52a050\uff01");
                    break;
                // Result 7 adds 19500 gems and continues a waiting stamina chain with dialog 9;
                // the message stage always draws above the overlay, so the message shows over that
                // dialog.
                case 7:
                    GameData.spendMoney(-19500);
                    if (staminaPending) {
                        staminaPending = false;
                        showBuy(9);
                    }
                    showMessage("\u6210\u529f\u83b7\u53d619500\n\u94bb\u77f3\uff01");
                    break;
                case 11:
                    {
                        // all remaining cards were bought
                        for (int i = 0; i < rewardCards.length; i++) {
                            if (i != selectedCard) {
                                giveReward(rewardCards[i].getReward());
                            }
                        }
                        // The summary starts with the hero line when rewardType is set, then
                        // bombs, shields and gems; an item added to empty text uses the opening
                        // form and later ones the short form. Hero 2 from this deal adds its five
                        // bombs and shields to the counts shown.
                        String text = "";
                        switch (rewardType) {
                            case 1:
                                text = "\u6210\u529f\u83b7\u53d6\u7c97\u5fc3\u8d85\n\u4eba,\u5e76\u4e14\u83b7\u5f97\n";
                                if (heroInfo != null) {
                                    heroInfo.reloadValues();
                                }
                                break;
                            case 2:
                                text = "\u6210\u529f\u83b7\u53d6\u5c0f\u5fc3\u8d85\n\u4eba,\u5e76\u4e14\u83b7\u5f97\n";
                                if (heroInfo != null) {
                                    heroInfo.reloadValues();
                                }
                                break;
                            case 3:
                                text = "\u6210\u529f\u83b7\u53d6\u82b1\u5fc3\u8d85\n\u4eba,\u5e76\u4e14\u83b7\u5f97\n";
                                bombReward += 5;
                                shieldReward += 5;
                                if (heroInfo != null) {
                                    heroInfo.reloadValues();
                                }
                                break;
                            default:
                                break;
                        }
                        if (bombReward > 0) {
                            if (text.length() == 0) {
                                text = text + "\u6210\u529f\u83b7\u53d6\u70b8\u5f39" + bombReward + "\n\u4e2a,";
                            } else {
                                text = text + "\u70b8\u5f39" + bombReward + "\u4e2a,\n";
                            }
                        }
                        if (shieldReward > 0) {
                            if (text.length() == 0) {
                                text = text + "\u6210\u529f\u83b7\u53d6\u62a4\u76fe" + shieldReward + "\n\u4e2a,";
                            } else {
                                text = text + "\u62a4\u76fe" + shieldReward + "\u4e2a,\n";
                            }
                        }
                        showMessage(text.length() == 0
                                ? text + "\u6210\u529f\u83b7\u53d6" + rewardGems + "\n\u94bb\u77f3\uff01"
                                : text + rewardGems + "\u94bb\u77f3\uff01");
                        // The card dialog closes once the summary is shown.
                        overlayVisible = false;
                        break;
                    }
                case 12:
                    // Result 12 grants the 200-gem bonus, marks it claimed and removes the banner.
                    GameData.bonusClaimed = true;
                    GameData.spendMoney(-200);
                    showMessage("\u6210\u529f\u83b7\u53d6200\u94bb\u77f3\uff01");
                    if (bonusBanner != null) {
                        bonusBanner.remove();
                    }
                    break;
                default:
                    break;
            }
            // Resetting to -1 makes each result apply on a single frame.
            AssetLoader.mOrderId = -1;
        }
        // The screen is cleared to white each frame before the stages draw.
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.act();
        // Only the main stage is clipped, to screenRect within the designWidth x designHeight
        // viewport. The overlay and the message stage are drawn after the pop, unclipped and on
        // top, in that order.
        ScissorStack.calculateScissors(mainStage.getCamera(), 0.0F, 0.0F, AssetLoader.designWidth,
                AssetLoader.designHeight, mainStage.getSpriteBatch().getTransformMatrix(), screenRect, scissorArea);
        ScissorStack.pushScissors(scissorArea);
        mainStage.draw();
        ScissorStack.popScissors();
        if (overlayVisible) {
            overlayStage.act();
            overlayStage.draw();
        }
        if (messageVisible) {
            messageStage.act();
            messageStage.draw();
            if (messageTimer > 0.0F) {
                messageTimer -= Gdx.graphics.getDeltaTime();
                if (messageTimer <= 0.0F) {
                    messageVisible = false;
                    showGiftOffer();
                }
            }
        }
        // Any request of 0 or more is consumed and always leads to setState(3).
        if (AssetLoader.requestedState >= 0) {
            AssetLoader.requestedState = -1;
            setState(3);
        }
    }

    @Override
    public final void resize(int width, int height) {}

    @Override
    public final void resume() {}

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    /**
     * Creates mainStage with a stretched viewport, centres the camera vertically and then builds
     * the first state, so setState must not run before this. Input is routed to this screen last.
     */
    @Override
    public final void show() {
        mainStage = new Stage(new ScalingViewport(Scaling.stretch, AssetLoader.screenWidth, AssetLoader.screenHeight));
        mainStage.getViewport().update();
        mainStage.getCamera().position.y = AssetLoader.screenHeight / 2;
        switch (startMode) {
            case 1:
                setState(1);
                break;
            case 2:
                setState(2);
                break;
            case 3:
                setState(3);
                break;
            case 4:
                setState(7);
                break;
            default:
                setState(0);
                break;
        }
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches pass through while no message is visible or the game reports it idle; otherwise
        // touchUp handles the tap.
        if (!messageVisible || game.isMessageIdle()) {
            if (overlayVisible) {
                overlayStage.touchDown(screenX, screenY, pointer, button);
            } else {
                mainStage.touchDown(screenX, screenY, pointer, button);
            }
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!messageVisible || game.isMessageIdle()) {
            if (overlayVisible) {
                overlayStage.touchDragged(screenX, screenY, pointer);
            } else {
                mainStage.touchDragged(screenX, screenY, pointer);
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // A tap while the message is active dismisses it; if its timer is still running, the timer
        // is cancelled and the gift offer opens, just as when it runs out.
        if (messageVisible && !game.isMessageIdle()) {
            game.hideMessage();
            if (messageTimer > 0.0F) {
                messageTimer = 0.0F;
                messageVisible = false;
                showGiftOffer();
            }
        } else if (overlayVisible) {
            overlayStage.touchUp(screenX, screenY, pointer, button);
        } else {
            mainStage.touchUp(screenX, screenY, pointer, button);
        }
        return false;
    }
}
