// Stand-in for the game's drawing context: nothing is drawn, fills are kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<int[]> fills = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills.add(new int[] {minX, minY, maxX, maxY, color});
    }
}
