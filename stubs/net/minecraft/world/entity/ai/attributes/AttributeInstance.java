// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22120_(UUID id) { modifiers.remove(id); }
    /**
     * A modifier with the same UUID replaces the old one here; Minecraft throws.
     */
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.m_22209_(), modifier); }
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.m_22209_(), modifier); }

    /**
     * No range clamp here, unlike Minecraft.
     */
    public double m_22135_() {
        double base = attribute.defaultValue();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) base *= 1.0 + m.m_22218_();
        return base;
    }
}
