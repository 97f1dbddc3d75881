// Stand-in (stubs/) of Minecraft 1.20.1's MultiBufferSource: a vertex buffer for each render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Buffers that record every quad of every render type into one list, in emission order. */
    class BufferSource implements MultiBufferSource {
        private final List<BufferBuilder.Quad> quads = new ArrayList<>();
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder(t.texture, t.translucent, quads));
        }

        public List<BufferBuilder.Quad> quads() {
            return quads;
        }
    }
}
