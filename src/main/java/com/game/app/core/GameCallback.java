/*
 * Declares the callbacks an implementer receives for start, press, submit, toggle, pause, save and
 * exit events.
 */
package com.game.app.core;

public interface GameCallback {
    public void onStart();

    public void onPress(int id);

    public void onSubmit(String name, int value, double amount);

    public void onToggle(boolean enabled, int first, int second);

    public void onPause();

    public void onSave();

    public void onExit();
}
