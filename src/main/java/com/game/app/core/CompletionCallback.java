/*
 * Clears AssetLoader's upgrade-effect playing flag whether the animation completes or ends, and
 * logs which of the two events arrived.
 */
package com.game.app.core;

import com.engine.anim.AnimationListener;

final class CompletionCallback implements AnimationListener {
    @Override
    public final void onComplete() {
        AssetLoader.upgradeEffectPlaying = false;
        System.out.println("complete");
    }

    @Override
    public final void onEnd() {
        AssetLoader.upgradeEffectPlaying = false;
        System.out.println("end");
    }
}
