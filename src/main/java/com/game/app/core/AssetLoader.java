/*
 * Holds the game's shared static state (resources, scores, flags, screen size) and the helpers
 * that load and use it. loadFont must run first: it creates assetManager, builds mainFont and
 * fontShader, and loads the background and loading images. loadAssets then only queues atlases,
 * music and sounds on that manager. initAssets returns at once until assetManager.update() reports
 * every queued asset loaded, so it has to be called again until loaded turns true; then it builds
 * the animations, particle pools, region arrays, skin, music and sound arrays, and starts the menu
 * track. The text helpers share one font and swap fontShader onto the batch only around each draw.
 */
package com.game.app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.data.Difficulty;

public final class AssetLoader {
    /**
     * Animated effects built by initAssets from atlas and JSON pairs under res/sp; null until
     * initAssets has done its work, so every lookup before then throws NullPointerException.
     */
    public static com.anim.actor.EventTracker[] effectSprites = null;
    /**
     * Points at res/ui.pack while initAssets cuts the UI regions, then at res/jl.pack once the HUD
     * regions are cut, and keeps that value afterwards.
     */
    public static TextureAtlas atlas = null;
    /**
     * The region arrays stay null until initAssets fills them, and the lengths chosen there fix
     * their valid indices; for example buttonRegions holds sprites pl0 to pl21, so index 22
     * throws.
     */
    public static TextureRegion[] buttonRegions = null;
    public static TextureRegion[] achievementRegions = null;
    public static TextureRegion[] settingRegions = null;
    public static TextureRegion[] decorRegions = null;
    public static TextureRegion[] iconRegions = null;
    public static TextureRegion[] hudRegions = null;
    public static TextureRegion[] menuRegions = null;
    public static TextureRegion[] slotIconRegions = null;
    public static TextureRegion[] badgeRegions = null;
    public static TextureRegion[] indicatorRegions = null;
    public static TextureRegion[] itemBackgrounds = null;
    public static String[] statNames = {"超人攻击力", "导弹攻击力", "装甲生命力", "宠物攻击力", "战斗力"};
    public static String[] levelInfoLabels = {"敌方战斗力", "奖励钻石", "我方战斗力", "消耗体力"};
    /**
     * Created only in loadFont; loadAssets and initAssets both dereference it, so calling either
     * before loadFont throws NullPointerException.
     */
    public static AssetManager assetManager = null;
    /**
     * Six looping tracks in the order menu, game1, game2, game3, boss1, boss2, so index 0 is the
     * menu music that initAssets starts.
     */
    public static Music[] music = null;
    public static BitmapFont smallFont = null;
    public static BitmapFont largeFont = null;
    public static Skin skin = null;
    public static boolean upgradeEffectPlaying = false;
    public static boolean sfxEnabled = false;
    public static boolean paused = false;
    /**
     * Compiled in loadFont and set on the batch by drawText, drawTextAligned and drawMultiLineText
     * for the length of each draw call.
     */
    public static ShaderProgram fontShader = null;
    public static int selectedIndex = -1;
    public static String pendingText = "";
    public static int lastPressedItem = -1;
    // mOrderId is the result of the last purchase (its id on success, -2 when the dialog was
    // closed, -1 for none): the platform layer (GameCallback implementor) sets results, the screens
    // set -1 once one is handled or a dialog opens, and -2 when the play screen's dialog closes.
    // Set only by the platform layer: a promotion flag ("1" opens a buy dialog on the menu), a
    // state to switch to (-1 for none) and a flag that mutes onStart.
    public static int mOrderId = -1;
    public static String promoFlag = "";
    public static int requestedState = -1;
    public static boolean skipMenuCallback = false;
    public static float uiScale = 1.0f;
    public static float worldScale = 1.0f;
    public static boolean useInternalFiles = true;
    public static boolean showDebugInfo = false;
    /**
     * The one font behind every text helper and every Label, CheckBox and TextField style in the
     * skin; its color and scale persist between draws, so each caller sets what it needs.
     */
    private static BitmapFont mainFont = null;
    /**
     * Plane animations and plane skill animations share one index per plane, 0 to planeCount - 1;
     * pet animations use 0 to petCount - 1.
     */
    public static com.anim.actor.EventTracker[] planeSprites = null;
    public static com.anim.actor.EventTracker[] planeSkillSprites = null;
    public static com.anim.actor.EventTracker[] petSprites = null;
    /**
     * Set only as the last step of a full initAssets run; while it is true, later initAssets calls
     * return without rebuilding anything.
     */
    public static boolean loaded = false;
    public static int level = 1;
    public static int stage = 1;
    /**
     * drawBackground stretches the background to this size, and initAssets picks the random x of
     * the wqsj effect from 0 to screenWidth.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static int designWidth = 480;
    public static int designHeight = 800;
    public static int score = 0;
    public static int earnedGems = 0;
    public static TextureRegion[] loadingRegions = null;
    public static Sound[] sounds = null;
    public static int starCount = 0;
    public static int maxScore = 0;
    public static int scoreToCount = 0;
    public static int[] gemPacks = {4, 8, 15, 30};
    /**
     * Used as the loop bound over planeAtlasNames and skillPrefixes in both loadAssets and
     * initAssets, so it must not exceed their length of 4, or the lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int planeCount = 4;
    /**
     * Bounds the loops over petAtlasNames, so it must stay at most that array's length of 4.
     */
    public static int petCount = 4;
    public static int gameMode = 0;
    /**
     * Name parts for asset paths: skill atlases are res/sp/<prefix>.atlas, and plane i uses
     * res/plane/w<i+1>/<name>.atlas, with JSON files of the same base name.
     */
    public static String[] skillPrefixes = {"kaixinzl", "cuxinzl", "huaxinzl", "xiaoxinzl"};
    public static String[] planeAtlasNames = {"kaixinsp", "cuxin", "huaxin", "xiaoxin"};
    public static String[] petAtlasNames = {"kaixinlj", "cuxinlj", "huaxinlj", "xiaoxinlj"};
    public static String defaultVersion = "1";
    /**
     * Eleven price strings indexed by drawPrice; each is drawn after a currency sign, so index 2
     * prints as ￥15.
     */
    public static String[] prices = {"4", "8", "15", "10", "30", "29", "29", "2", "3", "3", "20"};
    /**
     * Every pool below is created in initAssets around a template effect loaded from res/eff. All
     * use initial capacity 5 and a maximum of 10 kept free effects, except the wqsj pool, which
     * uses 1 and 5.
     */
    public static ParticleEffectPool wqsjEffectPool = null;
    public static ParticleEffectPool bzEffectPool = null;
    public static ParticleEffectPool zdjzEffectPool = null;
    public static ParticleEffectPool eatEffectPool = null;
    public static ParticleEffectPool dczhEffectPool = null;
    public static ParticleEffectPool xnhdEffectPool = null;
    public static ParticleEffectPool smhfEffectPool = null;
    public static ParticleEffectPool dbzEffectPool = null;
    public static ParticleEffectPool jgEffectPool = null;
    public static ParticleEffectPool sshdEffectPool = null;
    /**
     * Two missile effect pools: index 0 built from res/eff/daodanhs, index 1 from
     * res/eff/daodanzs.
     */
    public static ParticleEffectPool[] daodanEffectPools = null;
    public static ParticleEffectPool baozouEffectPool = null;
    public static ParticleEffectPool djkhEffectPool = null;
    public static ParticleEffectPool hdxsEffectPool = null;
    public static ParticleEffectPool pftxEffectPool = null;
    /**
     * Loaded in loadFont, so it can be drawn before the queued assets finish loading.
     */
    public static TextureRegion backgroundRegion = null;

    /**
     * Only queues work; no asset here can be fetched until assetManager.update() returns true in
     * initAssets. Each path must match the get calls there character for character, or get throws
     * because that asset was never queued.
     */
    public static void loadAssets() {
        assetManager.load("res/sp/kaishishua.atlas", TextureAtlas.class);
        assetManager.load("res/sp/kuangshua.atlas", TextureAtlas.class);
        assetManager.load("res/sp/shengji.atlas", TextureAtlas.class);
        assetManager.load("res/sp/taoxin.atlas", TextureAtlas.class);
        assetManager.load("res/sp/zuanshi.atlas", TextureAtlas.class);
        assetManager.load("res/sp/touxiang.atlas", TextureAtlas.class);
        assetManager.load("res/sp/cuxintx.atlas", TextureAtlas.class);
        assetManager.load("res/sp/huaxintx.atlas", TextureAtlas.class);
        assetManager.load("res/sp/xiaoxintx.atlas", TextureAtlas.class);
        assetManager.load("res/sp/kongjianzhan.atlas", TextureAtlas.class);
        assetManager.load("res/sp/xingyun.atlas", TextureAtlas.class);
        assetManager.load("res/sp/feichuan.atlas", TextureAtlas.class);
        assetManager.load("res/sp/liuxing.atlas", TextureAtlas.class);
        assetManager.load("res/sp/yunshi.atlas", TextureAtlas.class);
        assetManager.load("res/sp/warning.atlas", TextureAtlas.class);
        assetManager.load("res/sp/xuanguanbt.atlas", TextureAtlas.class);
        assetManager.load("res/sp/zhanshitai.atlas", TextureAtlas.class);
        assetManager.load("res/jl.pack", TextureAtlas.class);
        assetManager.load("res/ui.pack", TextureAtlas.class);
        // With planeCount 4 this queues res/plane/w1/kaixinsp.atlas through
        // res/plane/w4/xiaoxin.atlas, plus res/sp/kaixinzl.atlas through res/sp/xiaoxinzl.atlas
        // for the skills.
        for (int i = 0; i < planeCount; i++) {
            assetManager.load("res/plane/w" + (i + 1) + "/" + planeAtlasNames[i] + ".atlas", TextureAtlas.class);
            assetManager.load("res/sp/" + skillPrefixes[i] + ".atlas", TextureAtlas.class);
        }
        for (int i = 0; i < petCount; i++) {
            assetManager.load("res/plane/pet" + (i + 1) + "/" + petAtlasNames[i] + ".atlas", TextureAtlas.class);
        }
        // Queue order does not matter: initAssets fetches each track and sound by path and places
        // it in its own array slot.
        assetManager.load("res/sound/menu.ogg", Music.class);
        assetManager.load("res/sound/game1.ogg", Music.class);
        assetManager.load("res/sound/game2.ogg", Music.class);
        assetManager.load("res/sound/game3.ogg", Music.class);
        assetManager.load("res/sound/boss1.ogg", Music.class);
        assetManager.load("res/sound/boss2.ogg", Music.class);
        assetManager.load("res/sound/dj.ogg", Sound.class);
        assetManager.load("res/sound/bz.ogg", Sound.class);
        assetManager.load("res/sound/p1.ogg", Sound.class);
        assetManager.load("res/sound/p2.ogg", Sound.class);
        assetManager.load("res/sound/p3.ogg", Sound.class);
        assetManager.load("res/sound/p4.ogg", Sound.class);
        assetManager.load("res/sound/sj.ogg", Sound.class);
        assetManager.load("res/sound/jg.ogg", Sound.class);
        assetManager.load("res/sound/sc.ogg", Sound.class);
        assetManager.load("res/sound/bx.ogg", Sound.class);
        assetManager.load("res/sound/sl.ogg", Sound.class);
        assetManager.load("res/sound/sb.ogg", Sound.class);
        assetManager.load("res/sound/p5.ogg", Sound.class);
        assetManager.load("res/sound/p6.ogg", Sound.class);
        assetManager.load("res/sound/p7.ogg", Sound.class);
        assetManager.load("res/sound/p8.ogg", Sound.class);
    }

    public static void initAssets() {
        // update() advances loading by one step and returns true only once every queued asset is
        // loaded; until then this returns with nothing built. loaded is set only at the very end,
        // so if any step below throws, a later call starts the whole build over.
        if (loaded || !assetManager.update()) {
            return;
        }
        // Slot 5 is never filled here and stays null. Slots 14 to 17 are the ones playPortraitAction
        // indexes by current hero.
        effectSprites = new com.anim.actor.EventTracker[18];
        // Each animation pairs an atlas from assetManager with the trimmed text of the .json file
        // of the same base name. Slots 0, 1, 9 and 11 get no animation set here; all the others
        // start on action_0 with true passed.
        effectSprites[0] = new com.anim.actor.EventTracker(assetManager.get("res/sp/kaishishua.atlas"), GameUtils.readTextFile("res/sp/kaishishua.json").trim());
        effectSprites[1] = new com.anim.actor.EventTracker(assetManager.get("res/sp/kuangshua.atlas"), GameUtils.readTextFile("res/sp/kuangshua.json").trim());
        effectSprites[2] = new com.anim.actor.EventTracker(assetManager.get("res/sp/shengji.atlas"), GameUtils.readTextFile("res/sp/shengji.json").trim());
        effectSprites[2].setAnimation("action_0", true);
        effectSprites[2].setListener(new CompletionCallback());
        effectSprites[3] = new com.anim.actor.EventTracker(assetManager.get("res/sp/taoxin.atlas"), GameUtils.readTextFile("res/sp/taoxin.json").trim());
        effectSprites[3].setAnimation("action_0", true);
        effectSprites[4] = new com.anim.actor.EventTracker(assetManager.get("res/sp/zuanshi.atlas"), GameUtils.readTextFile("res/sp/zuanshi.json").trim());
        effectSprites[4].setAnimation("action_0", true);
        effectSprites[6] = new com.anim.actor.EventTracker(assetManager.get("res/sp/kongjianzhan.atlas"), GameUtils.readTextFile("res/sp/kongjianzhan.json").trim());
        effectSprites[6].setAnimation("action_0", true);
        effectSprites[7] = new com.anim.actor.EventTracker(assetManager.get("res/sp/xingyun.atlas"), GameUtils.readTextFile("res/sp/xingyun.json").trim());
        effectSprites[7].setScaleY(0.4f);
        effectSprites[7].setRotation(15.0f);
        effectSprites[7].setAnimation("action_0", true);
        effectSprites[8] = new com.anim.actor.EventTracker(assetManager.get("res/sp/feichuan.atlas"), GameUtils.readTextFile("res/sp/feichuan.json").trim());
        effectSprites[8].setAnimation("action_0", true);
        effectSprites[9] = new com.anim.actor.EventTracker(assetManager.get("res/sp/liuxing.atlas"), GameUtils.readTextFile("res/sp/liuxing.json").trim());
        // The liuxing animation gets a RandomTimerSetter listener instead of an initial animation,
        // so whatever it plays is left to that listener.
        effectSprites[9].setListener(new RandomTimerSetter());
        effectSprites[10] = new com.anim.actor.EventTracker(assetManager.get("res/sp/yunshi.atlas"), GameUtils.readTextFile("res/sp/yunshi.json").trim());
        effectSprites[10].setAnimation("action_0", true);
        effectSprites[10].act(30.0f);
        effectSprites[11] = new com.anim.actor.EventTracker(assetManager.get("res/sp/warning.atlas"), GameUtils.readTextFile("res/sp/warning.json").trim());
        effectSprites[12] = new com.anim.actor.EventTracker(assetManager.get("res/sp/xuanguanbt.atlas"), GameUtils.readTextFile("res/sp/xuanguanbt.json").trim());
        effectSprites[12].setAnimation("action_0", true);
        effectSprites[13] = new com.anim.actor.EventTracker(assetManager.get("res/sp/zhanshitai.atlas"), GameUtils.readTextFile("res/sp/zhanshitai.json").trim());
        effectSprites[13].setAnimation("action_0", true);
        effectSprites[14] = new com.anim.actor.EventTracker(assetManager.get("res/sp/touxiang.atlas"), GameUtils.readTextFile("res/sp/touxiang.json").trim());
        effectSprites[14].setAnimation("action_0", true);
        effectSprites[14].setListener(new ActionTrigger14());
        effectSprites[15] = new com.anim.actor.EventTracker(assetManager.get("res/sp/cuxintx.atlas"), GameUtils.readTextFile("res/sp/cuxintx.json").trim());
        effectSprites[15].setAnimation("action_0", true);
        effectSprites[15].setListener(new ActionTrigger15());
        effectSprites[16] = new com.anim.actor.EventTracker(assetManager.get("res/sp/huaxintx.atlas"), GameUtils.readTextFile("res/sp/huaxintx.json").trim());
        effectSprites[16].setAnimation("action_0", true);
        effectSprites[16].setListener(new ActionTrigger16());
        effectSprites[17] = new com.anim.actor.EventTracker(assetManager.get("res/sp/xiaoxintx.atlas"), GameUtils.readTextFile("res/sp/xiaoxintx.json").trim());
        effectSprites[17].setAnimation("action_0", true);
        effectSprites[17].setListener(new ActionTrigger17());
        // Each effect reads its definition from res/eff/<name> and its images from the res/eff
        // directory, and then serves as the template of its pool.
        ParticleEffect wqsjEffect = new ParticleEffect();
        wqsjEffect.load(Gdx.files.internal("res/eff/wqsj"), Gdx.files.internal("res/eff"));
        // The x is drawn once, at load time, from 0 to screenWidth inclusive, using whatever
        // screenWidth holds at this moment; y is fixed at 0.
        wqsjEffect.setPosition(MathUtils.random(0, screenWidth), 0.0f);
        wqsjEffectPool = new ParticleEffectPool(wqsjEffect, 1, 5);
        ParticleEffect bzEffect = new ParticleEffect();
        bzEffect.load(Gdx.files.internal("res/eff/bz"), Gdx.files.internal("res/eff"));
        bzEffectPool = new ParticleEffectPool(bzEffect, 5, 10);
        ParticleEffect zdjzEffect = new ParticleEffect();
        zdjzEffect.load(Gdx.files.internal("res/eff/zdjz"), Gdx.files.internal("res/eff"));
        zdjzEffectPool = new ParticleEffectPool(zdjzEffect, 5, 10);
        ParticleEffect eatEffect = new ParticleEffect();
        eatEffect.load(Gdx.files.internal("res/eff/eat"), Gdx.files.internal("res/eff"));
        eatEffectPool = new ParticleEffectPool(eatEffect, 5, 10);
        ParticleEffect dczhEffect = new ParticleEffect();
        dczhEffect.load(Gdx.files.internal("res/eff/dczh"), Gdx.files.internal("res/eff"));
        dczhEffectPool = new ParticleEffectPool(dczhEffect, 5, 10);
        ParticleEffect xnhdEffect = new ParticleEffect();
        xnhdEffect.load(Gdx.files.internal("res/eff/xnhd"), Gdx.files.internal("res/eff"));
        xnhdEffectPool = new ParticleEffectPool(xnhdEffect, 5, 10);
        ParticleEffect smhfEffect = new ParticleEffect();
        smhfEffect.load(Gdx.files.internal("res/eff/smhf"), Gdx.files.internal("res/eff"));
        smhfEffectPool = new ParticleEffectPool(smhfEffect, 5, 10);
        ParticleEffect dbzEffect = new ParticleEffect();
        dbzEffect.load(Gdx.files.internal("res/eff/dbz"), Gdx.files.internal("res/eff"));
        dbzEffectPool = new ParticleEffectPool(dbzEffect, 5, 10);
        ParticleEffect jgEffect = new ParticleEffect();
        jgEffect.load(Gdx.files.internal("res/eff/jg"), Gdx.files.internal("res/eff"));
        jgEffectPool = new ParticleEffectPool(jgEffect, 5, 10);
        ParticleEffect sshdEffect = new ParticleEffect();
        sshdEffect.load(Gdx.files.internal("res/eff/sshd"), Gdx.files.internal("res/eff"));
        sshdEffectPool = new ParticleEffectPool(sshdEffect, 5, 10);
        ParticleEffect daodanhsEffect = new ParticleEffect();
        daodanhsEffect.load(Gdx.files.internal("res/eff/daodanhs"), Gdx.files.internal("res/eff"));
        daodanEffectPools = new ParticleEffectPool[2];
        daodanEffectPools[0] = new ParticleEffectPool(daodanhsEffect, 5, 10);
        ParticleEffect daodanzsEffect = new ParticleEffect();
        daodanzsEffect.load(Gdx.files.internal("res/eff/daodanzs"), Gdx.files.internal("res/eff"));
        daodanEffectPools[1] = new ParticleEffectPool(daodanzsEffect, 5, 10);
        ParticleEffect baozouEffect = new ParticleEffect();
        baozouEffect.load(Gdx.files.internal("res/eff/baozou"), Gdx.files.internal("res/eff"));
        baozouEffectPool = new ParticleEffectPool(baozouEffect, 5, 10);
        ParticleEffect djkhEffect = new ParticleEffect();
        djkhEffect.load(Gdx.files.internal("res/eff/djkh"), Gdx.files.internal("res/eff"));
        djkhEffectPool = new ParticleEffectPool(djkhEffect, 5, 10);
        ParticleEffect hdxsEffect = new ParticleEffect();
        hdxsEffect.load(Gdx.files.internal("res/eff/hdxs"), Gdx.files.internal("res/eff"));
        hdxsEffectPool = new ParticleEffectPool(hdxsEffect, 5, 10);
        ParticleEffect pftxEffect = new ParticleEffect();
        pftxEffect.load(Gdx.files.internal("res/eff/pftx"), Gdx.files.internal("res/eff"));
        pftxEffectPool = new ParticleEffectPool(pftxEffect, 5, 10);
        TextureRegion[] fontPages = new TextureRegion[1];
        for (int i = 0; i < fontPages.length; i++) {
            Texture texture = new Texture(Gdx.files.internal("res/font/font.png"), true);
            texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
            fontPages[i] = new TextureRegion(texture);
        }
        // Every createSprite call from here through the itemBackgrounds loop reads from
        // res/ui.pack.
        atlas = assetManager.get("res/ui.pack", TextureAtlas.class);
        menuRegions = new TextureRegion[16];
        // Slot 0 is a standalone texture from res/map/mapback.jpg rather than an atlas sprite.
        // Slots 1 to 4 hold sx3, sx0, sx1 and sx2, so slot 1 does not follow the numbering of the
        // rest.
        menuRegions[0] = new TextureRegion(new Texture(Gdx.files.internal("res/map/mapback.jpg")));
        menuRegions[2] = new TextureRegion(atlas.createSprite("sx0"));
        menuRegions[3] = new TextureRegion(atlas.createSprite("sx1"));
        menuRegions[4] = new TextureRegion(atlas.createSprite("sx2"));
        menuRegions[1] = new TextureRegion(atlas.createSprite("sx3"));
        // Sprites sta0 to sta10 fill slots 5 to 15, which completes all 16 slots.
        for (int i = 0; i < 11; i++) {
            menuRegions[i + 5] = new TextureRegion(atlas.createSprite("sta" + i));
        }
        achievementRegions = new TextureRegion[8];
        for (int i = 0; i < achievementRegions.length; i++) {
            achievementRegions[i] = new TextureRegion(atlas.createSprite("cj" + i));
            // Regions cut from the same atlas page share one Texture, so each setFilter call
            // changes the filter for the whole page, not just this region.
            achievementRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        settingRegions = new TextureRegion[18];
        for (int i = 0; i < settingRegions.length; i++) {
            settingRegions[i] = new TextureRegion(atlas.createSprite("set" + i));
            settingRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        buttonRegions = new TextureRegion[22];
        for (int i = 0; i < buttonRegions.length; i++) {
            buttonRegions[i] = new TextureRegion(atlas.createSprite("pl" + i));
            buttonRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        slotIconRegions = new TextureRegion[16];
        for (int i = 0; i < slotIconRegions.length; i++) {
            // These sprites are named by number alone, "1" to "16", so slot i holds sprite i + 1.
            slotIconRegions[i] = new TextureRegion(atlas.createSprite(String.valueOf(i + 1)));
            slotIconRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        decorRegions = new TextureRegion[3];
        for (int i = 0; i < decorRegions.length; i++) {
            decorRegions[i] = new TextureRegion(atlas.createSprite("zs" + i));
            decorRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        badgeRegions = new TextureRegion[12];
        for (int i = 0; i < badgeRegions.length; i++) {
            badgeRegions[i] = new TextureRegion(atlas.createSprite("tj" + i));
            badgeRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        planeSprites = new com.anim.actor.EventTracker[planeCount];
        planeSkillSprites = new com.anim.actor.EventTracker[planeCount];
        for (int i = 0; i < planeCount; i++) {
            planeSprites[i] = new com.anim.actor.EventTracker(assetManager.get("res/plane/w" + (i + 1) + "/" + planeAtlasNames[i] + ".atlas"),
                    GameUtils.readTextFile("res/plane/w" + (i + 1) + "/" + planeAtlasNames[i] + ".json").trim());
            planeSkillSprites[i] = new com.anim.actor.EventTracker(assetManager.get("res/sp/" + skillPrefixes[i] + ".atlas"),
                    GameUtils.readTextFile("res/sp/" + skillPrefixes[i] + ".json").trim());
            // Each skill animation gets a listener built with its own plane index, so events from
            // skill i are handled for plane i.
            planeSkillSprites[i].setListener(new IndexedActionTrigger(i));
        }
        petSprites = new com.anim.actor.EventTracker[petCount];
        for (int i = 0; i < petCount; i++) {
            petSprites[i] = new com.anim.actor.EventTracker(assetManager.get("res/plane/pet" + (i + 1) + "/" + petAtlasNames[i] + ".atlas"),
                    GameUtils.readTextFile("res/plane/pet" + (i + 1) + "/" + petAtlasNames[i] + ".json").trim());
        }
        iconRegions = new TextureRegion[5];
        for (int i = 0; i < iconRegions.length; i++) {
            iconRegions[i] = new TextureRegion(atlas.createSprite("icon" + i));
            iconRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // Hero page dots: HeroInfo draws [2] for each page and [3] over the current one.
        indicatorRegions = new TextureRegion[4];
        for (int i = 0; i < indicatorRegions.length; i++) {
            indicatorRegions[i] = new TextureRegion(atlas.createSprite("ind" + i));
            indicatorRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // The 480x70 shop row background that ShopRow draws.
        itemBackgrounds = new TextureRegion[1];
        for (int i = 0; i < itemBackgrounds.length; i++) {
            itemBackgrounds[i] = new TextureRegion(atlas.createSprite("ib" + i));
            itemBackgrounds[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // From here on atlas holds res/jl.pack, and it keeps that value after initAssets returns.
        atlas = assetManager.get("res/jl.pack", TextureAtlas.class);
        hudRegions = new TextureRegion[9];
        for (int i = 0; i < hudRegions.length; i++) {
            // HUD sprites are numbered from 1, so slot i holds jl(i + 1); slot 0 is jl1 and slot 8
            // is jl9.
            hudRegions[i] = new TextureRegion(atlas.createSprite("jl" + (i + 1)));
            hudRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // Difficulty must be loaded here, because getAchievementStatus reads
        // Difficulty.instance.achievementTable.
        new Difficulty();
        Difficulty.instance.load();
        // Every style uses mainFont, which loadFont must already have created. The CheckBox style
        // uses settingRegions[8] and [9] for its off and on images, so it has to come after the
        // settings loop.
        skin = new Skin();
        skin.add("default", new Label.LabelStyle(mainFont, Color.WHITE));
        skin.add("yellow", new Label.LabelStyle(mainFont, Color.YELLOW));
        skin.add("blue", new Label.LabelStyle(mainFont, Color.BLUE));
        skin.add("green", new Label.LabelStyle(mainFont, Color.GREEN));
        skin.add("pink", new Label.LabelStyle(mainFont, Color.PINK));
        // With all five drawables null, the scroll pane draws no background and no scroll bars.
        skin.add("default", new ScrollPane.ScrollPaneStyle(null, null, null, null, null));
        skin.add("default", new CheckBox.CheckBoxStyle(new TextureRegionDrawable(settingRegions[8]), new TextureRegionDrawable(settingRegions[9]), mainFont, Color.BLACK));
        skin.add("default", new TextField.TextFieldStyle(mainFont, Color.BLACK, null, null, null));
        // Each track is set to loop, so it plays until stopMusic is called.
        music = new Music[6];
        music[0] = assetManager.get("res/sound/menu.ogg", Music.class);
        music[0].setLooping(true);
        music[1] = assetManager.get("res/sound/game1.ogg", Music.class);
        music[1].setLooping(true);
        music[2] = assetManager.get("res/sound/game2.ogg", Music.class);
        music[2].setLooping(true);
        music[3] = assetManager.get("res/sound/game3.ogg", Music.class);
        music[3].setLooping(true);
        music[4] = assetManager.get("res/sound/boss1.ogg", Music.class);
        music[4].setLooping(true);
        music[5] = assetManager.get("res/sound/boss2.ogg", Music.class);
        music[5].setLooping(true);
        // Slot 0 is never filled and stays null, so playSound needs an index from 1 to 16.
        sounds = new Sound[17];
        sounds[1] = assetManager.get("res/sound/bz.ogg", Sound.class);
        sounds[2] = assetManager.get("res/sound/sj.ogg", Sound.class);
        sounds[3] = assetManager.get("res/sound/dj.ogg", Sound.class);
        sounds[4] = assetManager.get("res/sound/jg.ogg", Sound.class);
        sounds[5] = assetManager.get("res/sound/sc.ogg", Sound.class);
        sounds[6] = assetManager.get("res/sound/bx.ogg", Sound.class);
        sounds[7] = assetManager.get("res/sound/sl.ogg", Sound.class);
        sounds[8] = assetManager.get("res/sound/sb.ogg", Sound.class);
        sounds[9] = assetManager.get("res/sound/p1.ogg", Sound.class);
        sounds[10] = assetManager.get("res/sound/p2.ogg", Sound.class);
        sounds[11] = assetManager.get("res/sound/p3.ogg", Sound.class);
        sounds[12] = assetManager.get("res/sound/p4.ogg", Sound.class);
        sounds[13] = assetManager.get("res/sound/p5.ogg", Sound.class);
        sounds[14] = assetManager.get("res/sound/p6.ogg", Sound.class);
        sounds[15] = assetManager.get("res/sound/p7.ogg", Sound.class);
        sounds[16] = assetManager.get("res/sound/p8.ogg", Sound.class);
        // Set before playMusic(0) is called; the menu track starts only if GameData.musicOn is
        // true.
        loaded = true;
        playMusic(0);
    }

    /**
     * Must be the first call in the load sequence: it creates the AssetManager that loadAssets and
     * initAssets use, and mainFont, which the skin and every text helper need.
     */
    public static void loadFont() {
        assetManager = new AssetManager();
        TextureRegion[] fontPages = new TextureRegion[1];
        for (int i = 0; i < fontPages.length; i++) {
            // true asks for mipmaps, which the MipMapLinearNearest minification filter needs in
            // order to sample smaller versions of the glyph page.
            Texture texture = new Texture(Gdx.files.internal("res/font/font.png"), true);
            texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
            fontPages[i] = new TextureRegion(texture);
        }
        // The font data is read from res/font/font.fnt without flipping, and its one page is the
        // mipmapped texture built above.
        mainFont = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("res/font/font.fnt"), false), fontPages, false);
        // The one font file serves the large captions too.
        largeFont = mainFont;
        fontShader = new ShaderProgram(Gdx.files.internal("font.vert"), Gdx.files.internal("font.frag"));
        // A failed compile only writes the shader log through Gdx.app.error; loading goes on and
        // fontShader keeps the failed program.
        if (!fontShader.isCompiled()) {
            Gdx.app.error("fontShader", "compilation failed:\n" + fontShader.getLog());
        }
        mainFont.getRegion().getTexture().setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
        backgroundRegion = new TextureRegion(new Texture(Gdx.files.internal("res/di.png")));
        // Three loading images, all given Linear filtering in the loop below.
        loadingRegions = new TextureRegion[3];
        loadingRegions[0] = new TextureRegion(new Texture(Gdx.files.internal("res/loading1.png")));
        loadingRegions[1] = new TextureRegion(new Texture(Gdx.files.internal("res/loading2.png")));
        loadingRegions[2] = new TextureRegion(new Texture(Gdx.files.internal("res/loading3.png")));
        for (int i = 0; i < 3; i++) {
            loadingRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * size is divided by 18, so 18 draws at scale 1, 20 gives about 1.11, and 9 gives 0.5. A size
     * of 0 resets the scale to 1 instead of collapsing it to zero.
     */
    public static void setFontScale(float size) {
        if (size == 0.0f) {
            mainFont.setScale(1.0f);
        } else {
            mainFont.setScale(size / 18.0f);
        }
    }

    /**
     * The color stays on mainFont for every later draw until it is changed again.
     */
    public static void setFontColor(Color color) {
        mainFont.setColor(color);
    }

    /**
     * Alpha is always set to 1, so this cannot make text translucent.
     */
    public static void setFontColorRgb(float r, float g, float b) {
        mainFont.setColor(r, g, b, 1.0f);
    }

    /**
     * fontShader is set only for this one draw, and null restores the batch's default shader, so
     * sprites drawn afterwards are not drawn with the font shader.
     */
    public static void drawText(Batch batch, String text, float x, float y) {
        batch.setShader(fontShader);
        mainFont.draw(batch, text, x, y);
        batch.setShader(null);
    }

    /**
     * The alignment width is 0, so the text is aligned around x itself: with CENTER a 100-wide
     * line starts at x - 50, and with RIGHT it ends at x.
     */
    public static void drawTextAligned(Batch batch, String text, float x, float y, BitmapFont.HAlignment alignment) {
        batch.setShader(fontShader);
        mainFont.drawMultiLine(batch, text, x, y, 0.0f, alignment);
        batch.setShader(null);
    }

    // Breaks the text into lines no wider than the given width.
    public static String wrapText(String text, int width) {
        String lines = "";
        // Repeatedly cuts the longest prefix that fits in width, found one character before the
        // shortest prefix wider than width; a line keeps at least one character. A cut always
        // exists because the whole remainder is wider than width. With width of 0 or less, every
        // character goes on its own line. An empty string is returned unchanged.
        while (mainFont.getBounds(text).width > width) {
            // Example with each character 20 wide and width 50, text "ABCDE" (100 wide). Cut 3
            // measures 60, so the cut drops back to 2 and "AB" becomes a line. "CDE" (60) is cut
            // the same way to "CD", and "E" (20) fits, giving "AB\nCD\nE".
            int cut = 1;
            while (true) {
                if (cut < text.length() + 1) {
                    if (mainFont.getBounds(text, 0, cut).width > width) {
                        if (cut > 1) {
                            cut--;
                        }
                        if (lines.length() == 0) {
                            lines = text.substring(0, cut);
                        } else {
                            lines = lines + "\n" + text.substring(0, cut);
                        }
                        text = text.substring(cut);
                        break;
                    }
                    cut++;
                }
            }
        }
        // The remainder, which now fits, becomes the last line; if no line was cut earlier, the
        // text is returned as it came in.
        if (mainFont.getBounds(text).width <= width) {
            if (lines.length() != 0) {
                text = lines + "\n" + text;
            }
        } else {
            text = lines;
        }
        return text;
    }

    /**
     * Splits on newlines and draws the lines left-aligned from x, which suits the output of
     * wrapText.
     */
    public static void drawMultiLineText(Batch batch, String text, float x, float y) {
        batch.setShader(fontShader);
        mainFont.drawMultiLine(batch, text, x, y);
        batch.setShader(null);
    }

    /**
     * Stretches the region to the full screenWidth by screenHeight from the origin, whatever its
     * own size is.
     */
    public static void drawBackground(Batch batch) {
        batch.draw(backgroundRegion, 0.0f, 0.0f, screenWidth, screenHeight);
    }

    public static void drawPrice(Batch batch, int priceIndex, float x, float y) {
        // Leaves the font red and at scale 20/18. Callers that draw text afterwards must set their
        // own color and scale. priceIndex indexes prices, so it must be in the range 0 to 10.
        setFontColorRgb(1.0f, 0.0f, 0.0f);
        setFontScale(20.0f);
        // For example, priceIndex 2 draws "￥15" in red at scale 20/18.
        drawText(batch, "￥" + prices[priceIndex], x, y);
    }

    public static void playMusic(int track) {
        // Nothing plays if GameData.musicOn is false. track must be in the range 0 to 5.
        if (GameData.musicOn) {
            music[track].play();
        }
    }

    public static void stopMusic(int track) {
        // Stops every track, not just this one. track must still be a valid index, or music[track]
        // throws.
        music[track].stop();
        for (int i = 0; i < music.length; i++) {
            music[i].stop();
        }
    }

    /**
     * Sound.stop with no id stops every instance of this sound, including the loop that
     * playSound(4) starts.
     */
    public static void stopJgSound() {
        sounds[4].stop();
    }

    // Sound 4 loops; index 2 plays the sound stored at index 5.
    public static void playSound(int index) {
        if (GameData.soundOn) {
            // The id returned by loop is not kept, so this loop can only be ended through
            // stopJgSound.
            if (index == 4) {
                sounds[index].loop(1.0f);
            } else if (index == 2) {
                sounds[5].play(1.0f);
            } else {
                sounds[index].play(1.0f);
            }
        }
    }

    // -2 for an out-of-range or unset entry, -1 once the target is reached, else the current progress.
    public static int getAchievementStatus(int index) {
        // Column 4 of achievement row index selects which counter to read, and column 3 holds the
        // target for that counter. For example, with columns "2" and "10" and counters[2] = 7, the
        // result is 7; once counters[2] reaches 10 or more, it is -1. A non-numeric cell makes
        // parseInt throw NumberFormatException.
        return index >= 0 && index <= GameData.achievementStates.length - 1 && GameData.achievementStates[index] != -1
                ? GameData.counters[Integer.parseInt(Difficulty.instance.achievementTable.data[index][4])] >= Integer.parseInt(Difficulty.instance.achievementTable.data[index][3]) ? -1
                : GameData.counters[Integer.parseInt(Difficulty.instance.achievementTable.data[index][4])] : -2;
    }

    /**
     * Needs initAssets to have filled effectSprites. With currentHero 2, both actions target slot
     * 16, the huaxintx animation, and a currentHero above 3 throws ArrayIndexOutOfBoundsException.
     */
    public static void playPortraitAction(int action) {
        if (action == 1) {
            // Valid current heroes 0 to 3 map to slots 14 to 17. Those slots are the touxiang,
            // cuxintx, huaxintx and xiaoxintx animations, each of which has a listener. The
            // animation plays once, without looping. Any action other than 1 or 2 does nothing.
            effectSprites[GameData.currentHero + 14].setAnimation("action_1", false);
        } else if (action == 2) {
            // Replaces whatever slot currentHero + 14 is playing with action_2, passing false, as
            // for action 1.
            effectSprites[GameData.currentHero + 14].setAnimation("action_2", false);
        }
    }
}
