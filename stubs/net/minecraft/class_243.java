// Stand-in for Minecraft 1.21.11: Vec3d, with the arithmetic that the mod calls.
package net.minecraft;

import org.joml.Vector3f;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1020(class_243 other) {
        return new class_243(field_1352 - other.field_1352, field_1351 - other.field_1351, field_1350 - other.field_1350);
    }

    public class_243 method_1019(class_243 other) {
        return new class_243(field_1352 + other.field_1352, field_1351 + other.field_1351, field_1350 + other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public class_243 method_1036(class_243 other) {
        return new class_243(field_1351 * other.field_1350 - field_1350 * other.field_1351,
                field_1350 * other.field_1352 - field_1352 * other.field_1350,
                field_1352 * other.field_1351 - field_1351 * other.field_1352);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    public double method_1025(class_243 other) {
        return method_1020(other).method_1027();
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        return length < 1.0E-5 ? field_1353 : method_1021(1.0 / length);
    }

    public Vector3f method_46409() {
        return new Vector3f((float) field_1352, (float) field_1351, (float) field_1350);
    }
}
