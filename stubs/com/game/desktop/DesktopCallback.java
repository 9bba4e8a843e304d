package com.game.desktop;

import com.badlogic.gdx.Gdx;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameCallback;

/**
 * STAND-IN for the phone's platform layer (billing and reports), which cannot be had on the
 * desktop. Every purchase answers unpaid: AssetLoader.mOrderId becomes -2, the result the screens
 * treat as "closed". Reports are printed; onExit ends the application.
 */
public final class DesktopCallback implements GameCallback {

    @Override
    public void onStart() {
        System.out.println("platform: menu shown");
    }

    @Override
    public void onPress(int id) {
        System.out.println("platform: purchase " + id + " not paid");
        AssetLoader.mOrderId = -2;
    }

    @Override
    public void onSubmit(String name, int value, double amount) {
        System.out.println("platform: report " + name + " " + value + " " + amount);
    }

    @Override
    public void onToggle(boolean enabled, int first, int second) {
        System.out.println("platform: level " + enabled + " " + first + " " + second);
    }

    @Override
    public void onPause() {
        System.out.println("platform: pause");
    }

    @Override
    public void onSave() {
        System.out.println("platform: save " + AssetLoader.pendingText);
    }

    @Override
    public void onExit() {
        Gdx.app.exit();
    }
}
