// Stand-in for the game's item stack: an item known by its name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(String name) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public boolean isEmpty() {
        return name == null;
    }

    public Component getHoverName() {
        return Component.literal(name);
    }
}
