package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Swipes HeroInfo's pages: a drag moves scrollX with the finger, and the release hands the rest
 * to HeroInfo's snap, which springs back or turns the page.
 */
final class StatsTouchListener extends InputListener
{
	final HeroInfo info;
	float downX;
	
	StatsTouchListener(HeroInfo info)
	{
		super();
		this.info = info;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		downX = x;
		return true;
	}
	
	/**
	 * Ignored while an arrow is turning the page (state 1 or 2).
	 */
	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		if(info.state == 0)
			info.scrollX = x - downX;
	}
	
	/**
	 * A negative scrollTarget starts the snap. It is not set while an arrow is turning the page,
	 * where the snap would pull against the turn.
	 */
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		if(info.state == 0)
			info.scrollTarget = -1.0f;
	}
}
