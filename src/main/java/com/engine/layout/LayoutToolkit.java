package com.engine.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * Measures and places the scene2d actors held by cells. A Layout widget gives its own min, pref
 * and max sizes, and any other actor gives its width and height for all three.
 */
public class LayoutToolkit
{
	public static LayoutToolkit instance = new LayoutToolkit();
	
	/**
	 * Puts the widget in the cell and in the table, replacing the one the cell held. A null
	 * widget empties the cell.
	 */
	public void setWidget(LayoutTable table, Cell cell, Object widget)
	{
		if(cell.actor != widget && cell.actor instanceof Actor)
			table.removeActor((Actor)cell.actor);
		cell.actor = widget;
		if(widget instanceof Actor)
			table.addActor((Actor)widget);
	}
	
	/**
	 * Sizes are in pixels, so a width passes through unchanged.
	 */
	public float width(float value)
	{
		return value;
	}
	
	public float height(float value)
	{
		return value;
	}
	
	public float getMinWidth(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getMinWidth() : ((Actor)widget).getWidth();
	}
	
	public float getMinHeight(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getMinHeight() : ((Actor)widget).getHeight();
	}
	
	public float getPrefWidth(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getPrefWidth() : ((Actor)widget).getWidth();
	}
	
	public float getPrefHeight(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getPrefHeight() : ((Actor)widget).getHeight();
	}
	
	public float getMaxWidth(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getMaxWidth() : ((Actor)widget).getWidth();
	}
	
	public float getMaxHeight(Object widget)
	{
		return widget instanceof Layout ? ((Layout)widget).getMaxHeight() : ((Actor)widget).getHeight();
	}
}
