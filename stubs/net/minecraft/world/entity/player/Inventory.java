// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /**
     * 36 here; Minecraft's also counts armour and offhand.
     */
    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public int m_18947_(Item item) { return items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum(); }

    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack slot = items.get(i);
                // Caps at 64, not at the item's stack size.
                int moved = Math.min(stack.m_41613_(), 64 - slot.m_41613_());
                if (pass == 0 && slot.m_150930_(stack.m_41720_())) slot.m_41769_(moved);
                else if (pass == 1 && slot.m_41619_()) items.set(i, new ItemStack(stack.m_41720_(), moved));
                else continue;
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
