// Stand-in for the game's screen: it keeps its widgets, nothing is drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Font font = new Font();
    public final List<Object> renderables = new ArrayList<>();

    protected Screen(Component title) {
    }

    protected <T> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }
}
