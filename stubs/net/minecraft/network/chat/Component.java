// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.Arrays;

public class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object... args) { this.text = text; this.args = args; }

    public static Component m_237115_(String key) { return new Component(key); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    /**
     * Key then args; this is not Minecraft's toString format.
     */
    @Override
    public String toString() { return args.length == 0 ? text : text + Arrays.toString(args); }
}
