// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    public RegistryObject(ResourceLocation id, T value) { this.id = id; this.value = value; }

    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
