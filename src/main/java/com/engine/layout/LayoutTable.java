package com.engine.layout;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The table a cell belongs to: a group holding the cells' actors. Its toolkit places the cell's
 * actor and measures it.
 */
public class LayoutTable extends Group
{
	final LayoutToolkit toolkit = LayoutToolkit.instance;
}
