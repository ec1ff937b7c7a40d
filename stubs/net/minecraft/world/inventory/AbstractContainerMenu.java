// Stand-in for the game's menu: the container's slots, then the player's 36.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int containerSlots) {
        for (int i = 0; i < containerSlots + 36; i++) {
            slots.add(new Slot(8 + i % 9 * 18, 18 + i / 9 * 18));
        }
    }
}
