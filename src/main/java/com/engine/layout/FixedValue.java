/*
 * A constant that both getValue overloads return unchanged, ignoring any cell passed in.
 */
package com.engine.layout;

public final class FixedValue extends CellValue
{
	private float value;
	
	public FixedValue(float value)
	{
		this.value = value;
	}
	
	@Override
	public final float getValue()
	{
		return value;
	}
	
	@Override
	public final float getValue(Cell cell)
	{
		return value;
	}
}
