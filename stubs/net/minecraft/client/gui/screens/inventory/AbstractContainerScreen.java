// Stand-in for the game's container screen, the target the mixin is woven into.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int leftPos, topPos;
    protected int imageWidth = 176;
    protected int titleLabelY = 6;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Always false here; the game's screen handles keys such as Escape itself.
     */
    public boolean keyPressed(KeyEvent event) {
        return false;
    }
}
