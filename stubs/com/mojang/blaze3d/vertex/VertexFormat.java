// Stand-in for Minecraft 1.21.11 (Blaze3D): VertexFormat, named by the elements each vertex carries.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String elements) {
    public enum class_5596 {
        field_27379,
        LINES
    }
}
