/*
 * Defines the three render layers used by the feature renderer. Hitbox surfaces use a translucent,
 * double-sided triangle pipeline that writes no depth; marker fills reuse that pipeline and marker
 * outlines reuse class_10799.field_64567, both as copies with depth testing off, so markers draw
 * over other geometry. Static field order matters, since each pipeline must exist before the copy
 * or layer that reads it.
 */
package otto.djgun.client.render;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_290;

import otto.djgun.PerfectAimingPositionIndicator;

@Environment(EnvType.CLIENT)
final class PapiRenderLayers {
    /**
     * Built on the class_10799.field_56860 base with translucent blending, no face culling so
     * triangles show from either side, and no depth writes so overlapping translucent surfaces do
     * not hide one another.
     */
    private static final RenderPipeline TRIANGLE_PIPELINE = class_10799.method_67887(RenderPipeline.builder(
                    class_10799.field_56860)
            .withLocation(PerfectAimingPositionIndicator.id("pvp_indicator_triangles"))
            .withBlend(BlendFunction.TRANSLUCENT)
            .withCull(false)
            .withDepthWrite(false)
            .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27379)
            .build());
    /**
     * Must stay below TRIANGLE_PIPELINE because static initialisers run top to bottom; moved above
     * it, noDepthCopy would receive null.
     */
    private static final RenderPipeline MARKER_TRIANGLE_PIPELINE = noDepthCopy(
            TRIANGLE_PIPELINE,
            "pvp_indicator_marker_triangles");
    private static final RenderPipeline MARKER_LINE_PIPELINE = noDepthCopy(
            class_10799.field_64567,
            "pvp_indicator_marker_lines");
    /**
     * Each layer wraps one pipeline under a name matching that pipeline's location path.
     */
    static final class_1921 TRIANGLES = class_1921.method_75940(
            PerfectAimingPositionIndicator.MOD_ID + ":pvp_indicator_triangles",
            class_12247.method_75927(TRIANGLE_PIPELINE)
                    .method_75937()
                    .method_75929(16384)
                    .method_75938());
    static final class_1921 MARKER_TRIANGLES = class_1921.method_75940(
            PerfectAimingPositionIndicator.MOD_ID + ":pvp_indicator_marker_triangles",
            class_12247.method_75927(MARKER_TRIANGLE_PIPELINE)
                    .method_75937()
                    .method_75929(1024)
                    .method_75938());
    static final class_1921 MARKER_LINES = class_1921.method_75940(
            PerfectAimingPositionIndicator.MOD_ID + ":pvp_indicator_marker_lines",
            class_12247.method_75927(MARKER_LINE_PIPELINE)
                    .method_75937()
                    .method_75929(1024)
                    .method_75938());

    // Copies every state of the source pipeline, then registers it with depth testing and depth writes off.
    private static RenderPipeline noDepthCopy(RenderPipeline source, String path) {
        // Every source state is wrapped as present so the builder carries all of it over;
        // getBlendFunction is passed as returned because it is already an Optional.
        RenderPipeline.Snippet sourceState = new RenderPipeline.Snippet(
                Optional.of(source.getVertexShader()),
                Optional.of(source.getFragmentShader()),
                Optional.of(source.getShaderDefines()),
                Optional.of(source.getSamplers()),
                Optional.of(source.getUniforms()),
                source.getBlendFunction(),
                Optional.of(source.getDepthTestFunction()),
                Optional.of(source.getPolygonMode()),
                Optional.of(source.isCull()),
                Optional.of(source.isWriteColor()),
                Optional.of(source.isWriteAlpha()),
                Optional.of(source.isWriteDepth()),
                Optional.of(source.getColorLogic()),
                Optional.of(source.getVertexFormat()),
                Optional.of(source.getVertexFormatMode()));
        // The copied depth test function is overridden after the snippet is applied, so the
        // explicit setting here takes effect.
        return class_10799.method_67887(RenderPipeline.builder(sourceState)
                .withLocation(PerfectAimingPositionIndicator.id(path))
                .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                .withDepthWrite(false)
                .build());
    }

    private PapiRenderLayers() {
    }
}
