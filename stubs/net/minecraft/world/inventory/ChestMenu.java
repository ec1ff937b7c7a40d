// Stand-in for the game's chest menu.
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int rows) {
        super(rows * 9);
    }
}
