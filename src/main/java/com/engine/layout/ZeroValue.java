/*
 * Zero in both forms, so it works with or without a cell.
 */
package com.engine.layout;

final class ZeroValue extends CellProperty
{
	ZeroValue() {}
	
	@Override
	public final float getValue()
	{
		return 0.0f;
	}
	
	@Override
	public final float getValue(Cell cell)
	{
		return 0.0f;
	}
}
