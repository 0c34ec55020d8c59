// Stand-in for Minecraft 1.21.11 (Blaze3D): RenderPipeline, the state a draw runs with. Its builder takes the
// snippets, later ones over earlier ones, then the with-calls; what nothing sets keeps the builder's default.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;

@SuppressWarnings("unchecked")
public final class RenderPipeline {
    private final class_2960 location;
    /**
     * The values in the order of Snippet's components.
     */
    private final Object[] values;

    private RenderPipeline(class_2960 location, Object[] values) {
        this.location = location;
        this.values = values;
    }

    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) {
            List<Optional<?>> parts = snippet.parts();
            for (int index = 0; index < parts.size(); index++) {
                int slot = index;
                parts.get(index).ifPresent(value -> builder.values[slot] = value);
            }
        }
        return builder;
    }

    public class_2960 getVertexShader() {
        return (class_2960) values[0];
    }

    public class_2960 getFragmentShader() {
        return (class_2960) values[1];
    }

    public List<String> getShaderDefines() {
        return (List<String>) values[2];
    }

    public List<String> getSamplers() {
        return (List<String>) values[3];
    }

    public List<String> getUniforms() {
        return (List<String>) values[4];
    }

    public Optional<BlendFunction> getBlendFunction() {
        return Optional.ofNullable((BlendFunction) values[5]);
    }

    public DepthTestFunction getDepthTestFunction() {
        return (DepthTestFunction) values[6];
    }

    public String getPolygonMode() {
        return (String) values[7];
    }

    public boolean isCull() {
        return (Boolean) values[8];
    }

    public boolean isWriteColor() {
        return (Boolean) values[9];
    }

    public boolean isWriteAlpha() {
        return (Boolean) values[10];
    }

    public boolean isWriteDepth() {
        return (Boolean) values[11];
    }

    public String getColorLogic() {
        return (String) values[12];
    }

    public VertexFormat getVertexFormat() {
        return (VertexFormat) values[13];
    }

    public VertexFormat.class_5596 getVertexFormatMode() {
        return (VertexFormat.class_5596) values[14];
    }

    public record Snippet(Optional<class_2960> vertexShader,
                          Optional<class_2960> fragmentShader,
                          Optional<List<String>> shaderDefines,
                          Optional<List<String>> samplers,
                          Optional<List<String>> uniforms,
                          Optional<BlendFunction> blendFunction,
                          Optional<DepthTestFunction> depthTestFunction,
                          Optional<String> polygonMode,
                          Optional<Boolean> cull,
                          Optional<Boolean> writeColor,
                          Optional<Boolean> writeAlpha,
                          Optional<Boolean> writeDepth,
                          Optional<String> colorLogic,
                          Optional<VertexFormat> vertexFormat,
                          Optional<VertexFormat.class_5596> vertexFormatMode) {
        private List<Optional<?>> parts() {
            return List.of(vertexShader, fragmentShader, shaderDefines, samplers, uniforms, blendFunction,
                    depthTestFunction, polygonMode, cull, writeColor, writeAlpha, writeDepth, colorLogic, vertexFormat,
                    vertexFormatMode);
        }
    }

    public static final class Builder {
        private final Object[] values = {null, null, List.of(), List.of(), List.of(), null,
                DepthTestFunction.LEQUAL_DEPTH_TEST, "fill", true, true, true, true, "none", null, null};
        private class_2960 location;

        private Builder() {
        }

        public Builder withLocation(class_2960 location) {
            this.location = location;
            return this;
        }

        public Builder withBlend(BlendFunction blendFunction) {
            values[5] = blendFunction;
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction depthTestFunction) {
            values[6] = depthTestFunction;
            return this;
        }

        public Builder withCull(boolean cull) {
            values[8] = cull;
            return this;
        }

        public Builder withDepthWrite(boolean writeDepth) {
            values[11] = writeDepth;
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) {
            values[13] = format;
            values[14] = mode;
            return this;
        }

        /**
         * This stub's build checks nothing, so a missing location, shader or vertex format stays
         * null; Minecraft's build throws an IllegalStateException when one of those is missing.
         */
        public RenderPipeline build() {
            return new RenderPipeline(location, values.clone());
        }
    }
}
