/*
 * Throws on a null cell and returns 0 with no actor. Otherwise it asks LayoutToolkit.instance for
 * the actor's maximum width.
 */
package com.engine.layout;

final class MaxWidthValue extends CellProperty
{
	MaxWidthValue() {}
	
	@Override
	public final float getValue(Cell cell)
	{
		if(cell == null)
			throw new RuntimeException("maxWidth can only be set on a cell property.");
		
		Object actor = cell.actor;
		return actor == null ? 0.0f : LayoutToolkit.instance.getMaxWidth(actor);
	}
}
