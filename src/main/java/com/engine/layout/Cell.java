/*
 * Holds one table cell's layout settings, its actor and the bounds given to it. Settings are
 * nullable, so null means unset: merge overlays only another cell's set fields, clearValues unsets
 * them all, and restoreDefaults fills them with shared CellValue constants and fixed numbers.
 * Bounds and computed sizes are results, and none of those reset methods touch them.
 */
package com.engine.layout;

public final class Cell
{	
	float width, height;
	boolean clip;
	int columnIndex;
	int rowIndex;
	float computedMinWidth;
	float computedMinHeight;
	float computedPrefWidth;
	float computedPrefHeight;
	private LayoutTable table;
	/**
	 * Size, spacing and padding settings, resolved per cell through CellValue.getValue(cell); null
	 * means unset.
	 */
	CellValue minWidth;
	CellValue minHeight;
	CellValue prefWidth;
	CellValue prefHeight;
	CellValue maxWidth;
	CellValue maxHeight;
	CellValue spaceTop;
	CellValue spaceLeft;
	CellValue spaceBottom;
	CellValue spaceRight;
	CellValue padTop;
	CellValue padLeft;
	CellValue padBottom;
	CellValue padRight;
	/**
	 * Boxed so that null can mean unset; isVisible treats a null visible as false.
	 */
	Float scaleX;
	Float scaleY;
	Integer colspan;
	Integer expandX;
	Integer expandY;
	Boolean visible;
	Integer align;
	Boolean fillX;
	Boolean fillY;
	Object actor;
	float posX;
	float posY;
	int index = -1;
	
	public final Cell addToTable()
	{
		// setTable must have run first, since table is dereferenced here.
		table.toolkit.setWidget(table, this, actor);
		return this;
	}
	
	public final Cell setSpace(float val)
	{
		// Zero is allowed, and a negative value throws before any side changes. All four sides
		// share one FixedValue, so setSpace(4) makes each side resolve to 4.
		if(val < 0)
			throw new IllegalArgumentException("space cannot be < 0.");
		CellValue spaceVal = new FixedValue(val);
		spaceTop = spaceVal;
		spaceLeft = spaceVal;
		spaceBottom = spaceVal;
		spaceRight = spaceVal;
		return this;
	}
	
	public final void setBounds(float posX, float posY, float width, float height)
	{
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
	}

	public final void setTable(LayoutTable table)
	{
		this.table = table;
	}
	
	// Copies every value that is set on the given cell.
	final void merge(Cell cell)
	{
		// A null source leaves this cell as it is. Only non-null settings overwrite, so a source
		// with just padTop set changes padTop alone. Actor, table, bounds and computed sizes are
		// never copied.
		if(cell == null)
			return;
		
		if(cell.minWidth != null)
			minWidth = cell.minWidth;
		if (cell.minHeight != null)
			minHeight = cell.minHeight;
		if (cell.prefWidth != null)
			prefWidth = cell.prefWidth;
		if (cell.prefHeight != null)
			prefHeight = cell.prefHeight;
		if (cell.maxWidth != null)
			maxWidth = cell.maxWidth;
		if (cell.maxHeight != null)
			maxHeight = cell.maxHeight;
		if (cell.spaceTop != null)
			spaceTop = cell.spaceTop;
		if (cell.spaceLeft != null)
			spaceLeft = cell.spaceLeft;
		if (cell.spaceBottom != null)
			spaceBottom = cell.spaceBottom;
		if (cell.spaceRight != null)
			spaceRight = cell.spaceRight;
		if (cell.padTop != null)
			padTop = cell.padTop;
		if (cell.padLeft != null)
			padLeft = cell.padLeft;
		if (cell.padBottom != null)
			padBottom = cell.padBottom;
		if (cell.padRight != null)
			padRight = cell.padRight;
		if (cell.scaleX != null)
			scaleX = cell.scaleX;
		if (cell.scaleY != null)
			scaleY = cell.scaleY;
		if (cell.colspan != null)
			colspan = cell.colspan;
		if (cell.expandX != null)
			expandX = cell.expandX;
		if (cell.expandY != null)
			expandY = cell.expandY;
		if (cell.visible != null)
			visible = cell.visible;
		if (cell.align != null)
			align = cell.align;
		if (cell.fillX != null)
			fillX = cell.fillX;
		if (cell.fillY != null)
			fillY = cell.fillY;
	}
	
	public final Object getActor()
	{
		return actor;
	}
	
	public final void setPosY(float val)
	{
		posY = val;
	}
	
	public final Cell resetScale()
	{
		scaleX = 1.0f;
		scaleY = 1.0f;
		return this;
	}
	
	public final Cell resetExpand()
	{
		expandX = 1;
		expandY = 1;
		return this;
	}
	
	public final boolean isVisible()
	{
		// An unset (null) visible counts as hidden, and the null check keeps a null Boolean from
		// being unboxed.
		return visible != null && visible;
	}

	public final float getPosX() {
		return posX;
	}
	
	public final float getPosY()
	{
		return posY;
	}
	
	public final float getWidth()
	{
		return width;
	}
	
	public final float getHeight()
	{
		return height;
	}
	
	public final void clearValues()
	{
		// Actor, table, bounds and computed sizes are kept, and a merge from a cleared cell copies
		// nothing.
		minWidth = null;
		minHeight = null;
		prefWidth = null;
		prefHeight = null;
		maxWidth = null;
		maxHeight = null;
		spaceTop = null;
		spaceLeft = null;
		spaceBottom = null;
		spaceRight = null;
		padTop = null;
		padLeft = null;
		padBottom = null;
		padRight = null;
		scaleX = null;
		scaleY = null;
		colspan = null;
		expandX = null;
		expandY = null;
		visible = null;
		align = null;
		fillX = null;
		fillY = null;
	}
	
	public final void clearActor()
	{
		// Settings and bounds are kept; only the actor link, table, clip and index are reset.
		actor = null;
		table = null;
		clip = false;
		index = -1;
	}
	
	final void restoreDefaults()
	{
		// Size settings take the shared constants, which read the actor's sizes when resolved, and
		// spacing and padding take ZERO. fillX and fillY stay unset.
		minWidth = CellValue.MIN_WIDTH;
		minHeight = CellValue.MIN_HEIGHT;
		prefWidth = CellValue.PREF_WIDTH;
		prefHeight = CellValue.PREF_HEIGHT;
		maxWidth = CellValue.MAX_WIDTH;
		maxHeight = CellValue.MAX_HEIGHT;
		spaceTop = CellValue.ZERO;
		spaceLeft = CellValue.ZERO;
		spaceBottom = CellValue.ZERO;
		spaceRight = CellValue.ZERO;
		padTop = CellValue.ZERO;
		padLeft = CellValue.ZERO;
		padBottom = CellValue.ZERO;
		padRight = CellValue.ZERO;
		scaleX = 0.0f;
		scaleY = 0.0f;
		colspan = 1;
		expandX = 0;
		expandY = 0;
		visible = false;
		align = 1;
		fillX = null;
		fillY = null;
	}
}
