/*
 * Tests the chest-search mixin without the game by building a screen subclass on the stubbed
 * classes and calling the mixin's @Inject handlers through reflection, as the woven targets would.
 * WovenScreen sets fixed screen geometry, runs the init handler when it is built, and offers
 * helpers that set the box text and render into a graphics object that records fills, or send a
 * key with a cancellable callback. The tests cover the startup log line, which menus get a box,
 * the query surviving re-init, slot highlighting and key handling.
 */
package com.melvalor.mixin;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;

import com.melvalor.MelvalorClient;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;

import org.junit.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class AbstractContainerScreenMixinTest {

    /** The game's container screen with the mixin woven in; init runs once when it is made. */
    static class WovenScreen extends AbstractContainerScreenMixin<AbstractContainerMenu> {
        /**
         * The geometry fixes where highlights land: with leftPos 40 and topPos 30, slot 0 at (8,
         * 18) is filled from (48, 48).
         */
        WovenScreen(AbstractContainerMenu menu) throws Exception {
            super(Component.literal("Container"));
            this.menu = menu;
            imageWidth = 176;
            titleLabelY = 6;
            leftPos = 40;
            topPos = 30;
            init();
        }

        // Runs the handler whose @Inject names the target, as the woven target would.
        void call(String target, Object... args) throws Exception {
            // Every declared handler whose first @Inject target matches is invoked, so args must
            // match that handler's parameter types exactly or Method.invoke throws.
            for (Method handler : AbstractContainerScreenMixin.class.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null && inject.method()[0].equals(target)) {
                    handler.setAccessible(true);
                    handler.invoke(this, args);
                }
            }
        }

        void init() throws Exception {
            call("init", new CallbackInfo("init", false));
        }

        EditBox box() {
            // The newest widget is taken, so after a second init this returns the box that init
            // just added.
            return (EditBox) renderables.get(renderables.size() - 1);
        }

        /**
         * Setting the value also fires the box's responder before the render handler runs, and the
         * fills recorded during that render are returned.
         */
        List<int[]> render(String query) throws Exception {
            box().setValue(query);
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            call("extractRenderState", graphics, 0, 0, 0f, new CallbackInfo("extractRenderState", false));
            return graphics.fills;
        }

        CallbackInfoReturnable<Boolean> press(int key) throws Exception {
            // The callback is cancellable, so a handler that sets a return value also marks it
            // cancelled, which tells the tests whether the key was taken.
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("keyPressed", true);
            call("keyPressed", new KeyEvent(key), cir);
            return cir;
        }
    }

    /**
     * A 27-slot menu type defined only here; the tests expect it to get a box like a chest or
     * shulker box.
     */
    static class BarrelMenu extends AbstractContainerMenu {
        BarrelMenu() {
            super(27);
        }
    }

    @Test
    public void startLogsThatSearchIsActive() {
        // System.err is restored before the assert so that a failure is still reported on the real
        // stream.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        new MelvalorClient().onInitializeClient();
        System.setErr(err);
        assertTrue(out.toString().contains("Melvalor loaded - chest search is active."));
    }

    @Test
    public void searchableMenusGetABoxThatKeepsItsQuery() throws Exception {
        for (AbstractContainerMenu menu : List.of(new ChestMenu(3), new ShulkerBoxMenu(), new BarrelMenu())) {
            assertEquals(1, new WovenScreen(menu).renderables.size());
        }
        // A 9-slot menu of an anonymous type gets no widget at all.
        assertTrue(new WovenScreen(new AbstractContainerMenu(9) { }).renderables.isEmpty());

        WovenScreen screen = new WovenScreen(new ChestMenu(3));
        screen.box().setValue("iron");
        // The stub screen never clears its widgets, so re-init leaves two boxes, and the new one
        // must carry over "iron".
        screen.init();
        assertEquals(2, screen.renderables.size());
        assertEquals("iron", screen.box().getValue());
    }

    @Test
    public void highlightsContainerSlotsWhoseNamesHoldTheTrimmedQuery() throws Exception {
        WovenScreen screen = new WovenScreen(new ChestMenu(3));
        screen.menu.slots.get(0).set(new ItemStack("Iron Ingot"));
        screen.menu.slots.get(1).set(new ItemStack("Gold Ingot"));
        screen.menu.slots.get(10).set(new ItemStack("Block of iron"));
        // A 27-slot chest puts its own slots at 0 to 26, so this slot must not be highlighted even
        // though its name matches.
        screen.menu.slots.get(27).set(new ItemStack("Iron Sword")); // the player's first slot

        // The query is trimmed and matched regardless of case, so "Iron Ingot" and "Block of iron"
        // match while "Gold Ingot" does not; each fill is a 16-pixel square, e.g. slot 10 at (26,
        // 36) gives 66 to 82.
        List<int[]> fills = screen.render(" IRON ");
        // At (leftPos + slot.x, topPos + slot.y) for slots 0 (8, 18) and 10 (26, 36).
        assertEquals(2, fills.size());
        assertArrayEquals(new int[] {48, 48, 64, 64, 0x8057FF6E}, fills.get(0));
        assertArrayEquals(new int[] {66, 66, 82, 82, 0x8057FF6E}, fills.get(1));
        // A query of only spaces trims to nothing and draws no highlight.
        assertTrue(screen.render("   ").isEmpty());
    }

    @Test
    public void focusedBoxTakesKeysButLetsEscapeReachTheScreen() throws Exception {
        WovenScreen screen = new WovenScreen(new ChestMenu(3));
        screen.box().setValue("iron");
        // While the box is unfocused, the key is left to the screen and the callback stays
        // uncancelled.
        assertFalse(screen.press(259).isCancelled());

        screen.box().setFocused(true);
        assertEquals(true, screen.press(259).getReturnValue());
        assertEquals("iro", screen.box().getValue());
        // Key 256 is not cancelled even with focus, so the screen's own handler still gets it.
        assertFalse(screen.press(256).isCancelled());
    }
}
