/*
 * Throws on a null cell and returns 0 for a cell without an actor. Otherwise it asks
 * LayoutToolkit.instance for the actor's preferred height.
 */
package com.engine.layout;

final class PrefHeightValue extends CellProperty
{
	PrefHeightValue() {}
	
	@Override
	public final float getValue(Cell cell)
	{
		if(cell == null)
			throw new RuntimeException("prefHeight can only be set on a cell property.");
		
		Object actor = cell.actor;
		return actor == null ? 0.0f : LayoutToolkit.instance.getPrefHeight(actor);
	}
}
