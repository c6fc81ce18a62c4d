// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /**
     * Only int entries read back; Minecraft converts any numeric tag.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long m_128454_(String key) { return tags.get(key) instanceof Long l ? l : 0L; }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public void m_128473_(String key) { tags.remove(key); }
}
