// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's stack components kept in a 1.20.1 stack's NBT tag.
package com.morecubic.port1201;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class Composants {
    private Composants() {
    }

    /** The registry of the component types. */
    static Registry<DataComponentType<?>> registry() {
        return BuiltInRegistries.registry(DeferredRegister.DATA_COMPONENT_TYPE);
    }

    /** The type's id, null before it is registered. */
    static ResourceLocation idOf(DataComponentType<?> type) {
        return registry().m_7981_(type);
    }

    private static String key(DataComponentType<?> type) {
        ResourceLocation id = idOf(type);
        if (id == null) {
            throw new IllegalStateException("Data component type not registered yet");
        }
        if (type.codec() == null) {
            throw new IllegalStateException("Data component " + id + " is not persistent: it cannot be kept in a stack");
        }
        return id.toString();
    }

    /** The stack's value of the component, or null when it has none. */
    public static <T> T get(ItemStack stack, DataComponentType<T> type) {
        String key = key(type);
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(key)) {
            return null;
        }
        return type.codec().decode(tag.get(key));
    }

    public static boolean has(ItemStack stack, DataComponentType<?> type) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(key(type));
    }

    /** Gives the stack this value of the component (null removes it); returns the former value. */
    public static <T> T set(ItemStack stack, DataComponentType<T> type, T value) {
        T before = get(stack, type);
        String key = key(type);
        if (value == null) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.remove(key);
                if (tag.m_128456_()) {
                    stack.setTag(null);
                }
            }
        } else {
            Tag encoded = type.codec().encode(value);
            stack.getOrCreateTag().put(key, encoded);
        }
        return before;
    }

    public static <T> T remove(ItemStack stack, DataComponentType<T> type) {
        return set(stack, type, null);
    }
}
