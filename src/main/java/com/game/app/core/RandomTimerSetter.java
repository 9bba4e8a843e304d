/*
 * On animation completion, sets AssetLoader.worldScale to a random integer, 2 or 3 inclusive; end
 * events do nothing.
 */
package com.game.app.core;

import com.engine.anim.AnimationListener;
import com.badlogic.gdx.math.MathUtils;

final class RandomTimerSetter implements AnimationListener {
    @Override
    public final void onComplete() {
        AssetLoader.worldScale = MathUtils.random(2, 3);
    }

    @Override
    public final void onEnd() {
    }
}
