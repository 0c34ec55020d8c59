// Stand-in for Minecraft 1.21.11: VertexFormats, here only POSITION_COLOR.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class class_290 {
    public static final VertexFormat field_1576 = new VertexFormat("position_color");

    private class_290() {
    }
}
