// Stand-in for Minecraft 1.21.11: Frustum, here the half-space in front of the camera.
package net.minecraft;

public class class_4604 {
    private final class_243 position;
    private final class_243 forward;

    public class_4604(class_243 position, class_243 forward) {
        this.position = position;
        this.forward = forward;
    }

    /**
     * True when some corner of the box lies in front of the camera.
     */
    public boolean method_23093(class_238 box) {
        // Tests only one plane facing forward; Minecraft's Frustum checks all six.
        for (int corner = 0; corner < 8; corner++) {
            double x = ((corner & 1) == 0 ? box.field_1323 : box.field_1320) - position.field_1352;
            double y = ((corner & 2) == 0 ? box.field_1322 : box.field_1325) - position.field_1351;
            double z = ((corner & 4) == 0 ? box.field_1321 : box.field_1324) - position.field_1350;
            if (x * forward.field_1352 + y * forward.field_1351 + z * forward.field_1350 > 0.0) {
                return true;
            }
        }
        return false;
    }
}
