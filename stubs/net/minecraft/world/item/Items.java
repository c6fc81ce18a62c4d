// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42469_ = new Item(new Item.Properties());
    public static final Item f_42473_ = new Item(new Item.Properties());
    public static final Item f_42481_ = new Item(new Item.Properties());
    public static final Item f_42740_ = new Item(new Item.Properties());
    public static final Item f_151059_ = new Item(new Item.Properties());
}
