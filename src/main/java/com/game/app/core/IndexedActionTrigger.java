/*
 * Restarts the plane-skill sprite at the index fixed at construction on its looping "action_0"
 * animation each time an animation completes.
 */
package com.game.app.core;

import com.engine.anim.AnimationListener;

final class IndexedActionTrigger
        implements AnimationListener {
    private final int index;

    IndexedActionTrigger(int index) {
        this.index = index;
    }

    @Override
    public final void onComplete() {
        AssetLoader.planeSkillSprites[this.index].setAnimation("action_0", true);
    }

    @Override
    public final void onEnd() {
    }
}
