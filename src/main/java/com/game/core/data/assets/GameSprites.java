package com.game.core.data.assets;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames of the shots, read once from res/game/shots.atlas.
 */
public final class GameSprites {
    /**
     * Keyed by projectile type as a decimal string ("0", "100", ...): the regions of that name, in
     * index order, as a looping animation.
     */
    public static HashMap<String, Animation> animations;
    /**
     * Beam tiles, 136 high, indexed by type - 700 (regions beam0, beam1, ...).
     */
    public static TextureRegion[] beamRegions;

    /**
     * Does nothing once loaded, so every play screen can call it.
     */
    public static void load() {
        if (animations != null) {
            return;
        }
        TextureAtlas atlas = new TextureAtlas("res/game/shots.atlas");
        animations = new HashMap<String, Animation>();
        int beams = 0;
        for (AtlasRegion region : atlas.getRegions()) {
            if (region.name.startsWith("beam")) {
                beams++;
            } else if (!animations.containsKey(region.name)) {
                animations.put(region.name, new Animation(0.1f, atlas.findRegions(region.name), Animation.PlayMode.LOOP));
            }
        }
        beamRegions = new TextureRegion[beams];
        for (int i = 0; i < beams; i++) {
            beamRegions[i] = atlas.findRegion("beam" + i);
        }
    }
}
