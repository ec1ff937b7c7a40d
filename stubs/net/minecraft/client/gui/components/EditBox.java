// Stand-in for the game's text box: it keeps its text, nothing is drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox {
    private String value = "";
    private Consumer<String> responder = text -> { };
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }

    public void setMaxLength(int maxLength) {
    }

    public void setBordered(boolean bordered) {
    }

    public void setHint(Component hint) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public String getValue() {
        return value;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Handles only key 259 and ignores focus, whereas the game's box takes no keys while
     * unfocused.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() != 259) {
            return false;
        }
        setValue(value.isEmpty() ? value : value.substring(0, value.length() - 1));
        return true;
    }
}
