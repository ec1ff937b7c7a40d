// Stand-in for the game's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int x, y;
    private ItemStack item = ItemStack.EMPTY;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Kept only here, no container behind.
     */
    public void set(ItemStack item) {
        this.item = item;
    }
}
