// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseButton extends InputEvent {
        private final int button, action;

        public MouseButton(int button, int action) { this.button = button; this.action = action; }
        public int getButton() { return button; }
        public int getAction() { return action; }

        public static class Pre extends MouseButton {
            /**
             * The modifiers are dropped here; Forge's event keeps them.
             */
            public Pre(int button, int action, int modifiers) { super(button, action); }
        }
    }
}
