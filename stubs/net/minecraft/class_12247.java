// Stand-in for Minecraft 1.21.11: RenderSetup. The renderer is not rebuilt here, so it keeps only the pipeline.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_12247 {
    private final RenderPipeline pipeline;

    private class_12247(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static class_12248 method_75927(RenderPipeline pipeline) {
        return new class_12248(pipeline);
    }

    public static final class class_12248 {
        private final RenderPipeline pipeline;

        private class_12248(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public class_12248 method_75937() {
            return this;
        }

        /**
         * The size is ignored here; the game's builder keeps it for the layer's buffer.
         */
        public class_12248 method_75929(int expectedBufferSize) {
            return this;
        }

        public class_12247 method_75938() {
            return new class_12247(pipeline);
        }
    }
}
