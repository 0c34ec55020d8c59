// Stand-in for Minecraft 1.21.11: Camera, its position and its side and up axes.
package net.minecraft;

import org.joml.Vector3f;

public class class_4184 {
    private final class_243 position;
    private final Vector3f side;
    private final Vector3f up;

    public class_4184(class_243 position, Vector3f side, Vector3f up) {
        this.position = position;
        this.side = side;
        this.up = up;
    }

    public class_243 method_71156() {
        return position;
    }

    public Vector3f method_35689() {
        return side;
    }

    public Vector3f method_19336() {
        return up;
    }
}
