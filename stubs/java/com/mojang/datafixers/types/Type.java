// Stand-in (stubs/) of DataFixerUpper's Type: the data-fixer type BlockEntityType.Builder.build takes (the mod passes null).
package com.mojang.datafixers.types;

public interface Type<A> {
    /** Name of the described type. */
    String describe();
}
