package com.game.app.core;

import com.engine.anim.AnimationListener;

final class CompletionCallback implements AnimationListener {
    @Override
    public final void onComplete() {
        AssetLoader.musicEnabled = false;
        System.out.println("complete");
    }

    @Override
    public final void onEnd() {
        AssetLoader.musicEnabled = false;
        System.out.println("end");
    }
}
