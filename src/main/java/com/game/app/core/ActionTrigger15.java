/*
 * When an animation completes, restarts effect sprite 15 on the looping "action_0" animation; end
 * events are ignored.
 */
package com.game.app.core;

import com.engine.anim.AnimationListener;

final class ActionTrigger15
        implements AnimationListener {
    @Override
    public final void onComplete() {
        AssetLoader.effectSprites[15].setAnimation("action_0", true);
    }

    @Override
    public final void onEnd() {
    }
}
