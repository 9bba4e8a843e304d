/*
 * Checks that a cell attached to a layout table adds its label to that table, and that the
 * preferred-width value reads the label's preferred width.
 */
package com.engine.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import org.junit.Test;

public class CellTest {

    @Test
    public void cellPlacesItsLabelInTheTableAndMeasuresItsPreferredWidth() {
        GdxTestSupport.reset();
        Label label = new Label("Level 12", AssetLoader.skin);
        LayoutTable table = new LayoutTable();
        Cell cell = new Cell();
        cell.setTable(table);
        cell.actor = label;
        assertSame(cell, cell.addToTable());
        assertSame(table, label.getParent());
        // A positive width shows the text was measured, so the equality below cannot pass on zero
        // alone.
        assertTrue(label.getPrefWidth() > 0);
        assertEquals(label.getPrefWidth(), CellValue.PREF_WIDTH.getWidth(cell), 0);
    }
}
