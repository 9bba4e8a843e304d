package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The banner of the one-off 200-gem bonus (platform purchase 12). GameScreen only removes it
 * once that purchase is granted; no code in the project builds or places it.
 */
public final class BonusBanner extends Actor
{
}
