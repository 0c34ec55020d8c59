// Stand-in for Minecraft 1.21.11: RenderPipelines, which keeps every registered pipeline and holds the
// position-colour snippet and the line pipeline that the mod builds on.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_10799 {
    private static final List<RenderPipeline> REGISTERED = new ArrayList<>();

    /**
     * Unlike the game's snippet, this one sets only shaders, vertex format and draw mode, with no
     * uniforms or blending.
     */
    public static final RenderPipeline.Snippet field_56860 = shaders("position_color", class_290.field_1576,
            VertexFormat.class_5596.field_27379);
    public static final RenderPipeline field_64567 = method_67887(RenderPipeline.builder(shaders("lines",
                    new VertexFormat("position_color_normal_line_width"), VertexFormat.class_5596.LINES))
            .withLocation(class_2960.method_60655("minecraft", "pipeline/lines"))
            .build());

    private class_10799() {
    }

    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        REGISTERED.add(pipeline);
        return pipeline;
    }

    private static RenderPipeline.Snippet shaders(String shader, VertexFormat format, VertexFormat.class_5596 mode) {
        class_2960 id = class_2960.method_60655("minecraft", "core/" + shader);
        return new RenderPipeline.Snippet(Optional.of(id), Optional.of(id), Optional.empty(), Optional.empty(),
                Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(),
                Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.of(format),
                Optional.of(mode));
    }
}
