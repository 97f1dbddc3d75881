// Stand-in (stubs/) of Forge 1.20.1's FMLJavaModLoadingContext: the mod being constructed and its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLJavaModLoadingContext> CURRENT = new ThreadLocal<>();

    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus(modId);
    }

    /** The context of the mod whose constructor is running. */
    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext context = CURRENT.get();
        if (context == null) {
            throw new IllegalStateException("No mod is being constructed");
        }
        return context;
    }

    /** Makes this the current context (null: none), as the loader does around a mod's constructor. */
    public static void setCurrent(FMLJavaModLoadingContext context) {
        if (context == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(context);
        }
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }
}
