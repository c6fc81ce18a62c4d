// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }
    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        /**
         * The properties are dropped here.
         */
        public Builder<O, S> m_61104_(Object... properties) { return this; }
    }
}
