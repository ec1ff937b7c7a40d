// Stand-in for the game's shulker box menu.
package net.minecraft.world.inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu() {
        super(27);
    }
}
