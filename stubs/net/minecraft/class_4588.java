// Stand-in for Minecraft 1.21.11: VertexConsumer. It records every vertex of one layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {
    public final String layer;
    public final List<Vertex> vertices = new ArrayList<>();

    public class_4588(String layer) {
        this.layer = layer;
    }

    /**
     * Ignores the entry; the game transforms the point by its position matrix.
     */
    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        vertices.add(new Vertex(x, y, z));
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        vertices.getLast().rgb = (red << 16) | (green << 8) | blue;
        vertices.getLast().alpha = alpha;
        return this;
    }

    /**
     * Ignores the entry, unlike the game, which transforms the normal by its normal matrix.
     */
    public class_4588 method_61959(class_4587.class_4665 entry, Vector3f normal) {
        vertices.getLast().normal = new Vector3f(normal);
        return this;
    }

    public class_4588 method_75298(float width) {
        vertices.getLast().lineWidth = width;
        return this;
    }

    public static final class Vertex {
        public final float x;
        public final float y;
        public final float z;
        public int rgb;
        public int alpha;
        public Vector3f normal;
        public float lineWidth;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
