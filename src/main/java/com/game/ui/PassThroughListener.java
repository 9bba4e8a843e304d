/*
 * Input listener built with a ModalPanel that claims every touch-down. In libGDX, returning true
 * from touchDown gives this listener touch focus, so the drag and release of that pointer come
 * back here and are ignored.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// Swallows touches so they do not reach actors below the panel.
final class PassThroughListener extends InputListener
{
	final ModalPanel panel;
	
	PassThroughListener(ModalPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		return true;
	}
	
	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {}
}
