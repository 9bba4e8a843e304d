/*
 * Throws on a null cell and returns 0 for a cell without an actor. Otherwise it asks
 * LayoutToolkit.instance for the actor's preferred width.
 */
package com.engine.layout;

final class PrefWidthValue extends CellProperty
{
	PrefWidthValue() {}
	
	@Override
	public final float getValue(Cell cell)
	{
		if(cell == null)
			throw new RuntimeException("prefWidth can only be set on a cell property.");
		
		Object actor = cell.actor;
		return actor == null ? 0.0f : LayoutToolkit.instance.getPrefWidth(actor);
	}
}
