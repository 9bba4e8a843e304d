/*
 * Throws on a null cell and returns 0 with no actor. Otherwise it asks LayoutToolkit.instance for
 * the actor's minimum width.
 */
package com.engine.layout;

final class MinWidthValue extends CellProperty
{
	MinWidthValue() {}
	
	@Override
	public final float getValue(Cell cell)
	{
		if(cell == null)
			throw new RuntimeException("minWidth can only be set on a cell property.");
		
		Object actor = cell.actor;
		return actor == null ? 0.0f : LayoutToolkit.instance.getMinWidth(actor);
	}
}
