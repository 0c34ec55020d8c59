package otto.djgun.geometry;

import net.minecraft.class_238;
import net.minecraft.class_243;

public final class AimGeometry {
    private AimGeometry() {
    }

    /**
     * Clamps each coordinate into the box, so a point inside the box is its own answer.
     */
    public static class_243 closestPointOnBoxToPoint(class_243 point, class_238 box) {
        // Math.clamp throws when a minimum exceeds its maximum, so every box must have min <= max
        // on each axis. For example, 5,-3,0.25 against the box 1..2, -0.5..0.5, -0.5..0.5 gives
        // 2,-0.5,0.25.
        return new class_243(
                Math.clamp(point.field_1352, box.field_1323, box.field_1320),
                Math.clamp(point.field_1351, box.field_1322, box.field_1325),
                Math.clamp(point.field_1350, box.field_1321, box.field_1324));
    }
}
