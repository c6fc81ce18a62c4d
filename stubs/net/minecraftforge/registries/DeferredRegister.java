// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final ResourceKey<T> registryKey;
    private final String modid;
    private final Map<RegistryObject<Object>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<T> registryKey, String modid) { this.registryKey = registryKey; this.modid = modid; }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registryKey, String modid) { return new DeferredRegister<>(registryKey, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name), null);
        entries.put((RegistryObject<Object>) object, supplier);
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    public void addEntries(RegisterEvent event) {
        // Only fills each RegistryObject with its supplier's value; nothing enters a registry, and
        // a second matching event calls each supplier again.
        if (event.getRegistryKey().equals(registryKey)) entries.forEach((object, supplier) -> object.value = supplier.get());
    }
}
