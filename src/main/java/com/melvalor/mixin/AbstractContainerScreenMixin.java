/*
 * Adds a search field to chest, shulker box and barrel-like container screens, and highlights the
 * container slots whose item names contain the typed text. The box is built at the end of init
 * only when the menu qualifies, and a null box turns both other hooks off for any other screen.
 * The box's responder writes every edit into the query field, which the render hook reads each
 * frame. While the box has focus, key presses go to it and the screen's own key handling is
 * skipped, except for Escape.
 */
package com.melvalor.mixin;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin<T extends AbstractContainerMenu> extends Screen {

    @Shadow @Final protected T menu;
    @Shadow protected int leftPos;
    @Shadow protected int topPos;
    @Shadow protected int imageWidth;
    @Shadow protected int titleLabelY;

    @Unique
    private static final int MELVALOR$BOX_WIDTH = 90;
    @Unique
    private static final int MELVALOR$BOX_HEIGHT = 12;
    @Unique
    private static final int MELVALOR$RIGHT_MARGIN = 7;
    @Unique
    private static final int MELVALOR$HIGHLIGHT_COLOR = 0x8057FF6E; // green, semi-transparent

    @Unique
    private EditBox melvalor$searchBox;

    @Unique
    private String melvalor$query = "";

    protected AbstractContainerScreenMixin(Component title) {
        super(title);
    }

    @Unique
    private boolean melvalor$isSearchableContainer() {
        if (this.menu == null) {
            return false;
        }

        if (this.menu instanceof ChestMenu || this.menu instanceof ShulkerBoxMenu) {
            return true;
        }

        // Fallback for menu classes the instanceof checks miss: a case-insensitive match on the
        // simple class name.
        String className = this.menu.getClass().getSimpleName().toLowerCase(Locale.ROOT);
        return className.contains("chest")
            || className.contains("shulkerbox")
            || className.contains("barrel");
    }

    @Unique
    private int melvalor$containerSlotCount() {
        int total = this.menu.slots.size();
        // Assumes the player inventory's 36 slots come after the container's, so a single chest
        // menu of 63 slots gives 27. With 36 or fewer slots nothing is subtracted and every slot
        // is scanned.
        int withoutPlayerInventory = total - 36;
        return withoutPlayerInventory > 0 ? withoutPlayerInventory : total;
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void melvalor$addSearchBox(CallbackInfo ci) {
        // Cleared first so that a screen re-initialised as non-searchable keeps no stale box for
        // the other hooks.
        this.melvalor$searchBox = null;
        if (!melvalor$isSearchableContainer()) {
            return;
        }

        // Right-aligns the box inside the panel. For example, with leftPos 100 and imageWidth 176,
        // x = 100 + 176 - 90 - 7 = 179.
        int x = this.leftPos + this.imageWidth - MELVALOR$BOX_WIDTH - MELVALOR$RIGHT_MARGIN;
        int y = this.topPos + this.titleLabelY - 2;

        EditBox box = new EditBox(this.font, x, y, MELVALOR$BOX_WIDTH, MELVALOR$BOX_HEIGHT, Component.literal("Search"));
        box.setMaxLength(50);
        box.setBordered(true);
        box.setHint(Component.literal("Search"));
        box.setValue(this.melvalor$query);
        box.setResponder(text -> this.melvalor$query = text == null ? "" : text);

        this.melvalor$searchBox = box;
        this.addRenderableWidget(box);
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void melvalor$renderHighlights(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (this.melvalor$searchBox == null || this.melvalor$query.isEmpty()) {
            return;
        }

        // A whitespace-only query passes the isEmpty check above, becomes empty here and draws
        // nothing.
        String needle = this.melvalor$query.toLowerCase(Locale.ROOT).trim();
        if (needle.isEmpty()) {
            return;
        }

        int containerSlots = melvalor$containerSlotCount();
        for (int i = 0; i < containerSlots; i++) {
            Slot slot = this.menu.slots.get(i);
            ItemStack stack = slot.getItem();
            if (stack.isEmpty()) {
                continue;
            }

            String itemName = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
            if (itemName.contains(needle)) {
                int x = this.leftPos + slot.x;
                int y = this.topPos + slot.y;
                // Slot coordinates are relative to the panel, hence the offset. The 16x16 square
                // covers one item icon.
                guiGraphics.fill(x, y, x + 16, y + 16, MELVALOR$HIGHLIGHT_COLOR);
            }
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void melvalor$blockHotkeysWhileTyping(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (this.melvalor$searchBox != null && this.melvalor$searchBox.isFocused()) {
            // Escape still reaches the screen so it can close
            if (event.key() == 256) {
                // Returning without setting a value lets the original keyPressed run.
                return;
            }

            this.melvalor$searchBox.keyPressed(event);
            // Setting a return value cancels the original method, so the screen's own hotkeys
            // don't act on this key.
            cir.setReturnValue(true);
        }
    }
}
