/*
 * Numbers for cell sizes, spacing and padding, resolved either alone or against a cell. getWidth
 * and getHeight pass the resolved number through LayoutToolkit.instance's width or height before
 * returning it. The static instances are shared by every cell that uses them, and only ZERO is
 * final.
 */
package com.engine.layout;

public abstract class CellValue
{
	public static final CellValue ZERO = new ZeroValue();
	public static CellValue MIN_WIDTH = new MinWidthValue();
	public static CellValue MIN_HEIGHT = new MinHeightValue();
	public static CellValue PREF_WIDTH = new PrefWidthValue();
	public static CellValue PREF_HEIGHT = new PrefHeightValue();
	public static CellValue MAX_WIDTH = new MaxWidthValue();
	public static CellValue MAX_HEIGHT = new MaxHeightValue();
	
	public abstract float getValue();
	
	public abstract float getValue(Cell cell);
	
	public final float getWidth()
	{
		return LayoutToolkit.instance.width(getValue());
	}
	
	public final float getWidth(Cell cell)
	{
		return LayoutToolkit.instance.width(getValue(cell));
	}
	
	public final float getHeight()
	{
		return LayoutToolkit.instance.height(getValue());
	}
	
	public final float getHeight(Cell cell)
	{
		return LayoutToolkit.instance.height(getValue(cell));
	}
}
