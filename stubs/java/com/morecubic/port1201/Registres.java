// Porting layer (stubs/ replacement of com.morecubic.port1201): the running registries, as 1.21 hands them to saving code.
package com.morecubic.port1201;

import net.minecraft.core.RegistryAccess;

public final class Registres {
    private Registres() {
    }

    /** The registries in use (the host has one set: the built-in ones). */
    public static RegistryAccess acces() {
        return RegistryAccess.BUILT_IN;
    }
}
