package com.game.ui;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A full-screen modal panel. While shown it dims the screen and, through PassThroughListener,
 * keeps touches from the actors below; its content is added as children by whoever builds it.
 * It starts hidden.
 */
public final class ModalPanel extends Group
{
	final Runnable confirmAction;
	
	/**
	 * confirmAction runs when the panel is confirmed.
	 */
	public ModalPanel(Runnable confirmAction)
	{
		super();
		this.confirmAction = confirmAction;
		
		setSize(AssetLoader.screenWidth, AssetLoader.screenHeight);
		setVisible(false);
		
		addListener(new PassThroughListener(this));
	}
	
	public final void show()
	{
		setVisible(true);
	}
	
	public final void hide()
	{
		setVisible(false);
	}
	
	public final void confirm()
	{
		hide();
		confirmAction.run();
	}
	
	public final void cancel()
	{
		hide();
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		batch.draw(AssetLoader.backgroundRegion, 0.0f, 0.0f, AssetLoader.screenWidth, AssetLoader.screenHeight);
		
		super.draw(batch, parentAlpha);
	}
}
