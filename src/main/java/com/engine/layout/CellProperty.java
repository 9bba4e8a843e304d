/*
 * Cell-dependent values whose no-argument getValue throws unless a subclass overrides it.
 */
package com.engine.layout;

public abstract class CellProperty extends CellValue
{
	@Override
	public float getValue()
	{
		throw new UnsupportedOperationException("This value can only be used for a cell property.");
	}
}
