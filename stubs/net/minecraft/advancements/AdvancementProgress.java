// Stand-in for Minecraft.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    final Set<String> remaining;

    public AdvancementProgress(Advancement advancement) { remaining = new HashSet<>(advancement.criteria()); }
    /**
     * Needs every criterion; requirement groups are ignored, unlike Minecraft.
     */
    public boolean m_8193_() { return remaining.isEmpty(); }
    public Iterable<String> m_8219_() { return new ArrayList<>(remaining); }
    public boolean grant(String criterion) { return remaining.remove(criterion); }
}
