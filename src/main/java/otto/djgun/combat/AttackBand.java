package otto.djgun.combat;

import net.minecraft.class_12392;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;

import otto.djgun.geometry.AimGeometry;

/**
 * The distances from an attacker's eye between which a hit lands: the shell that AttackSurfaceMesh.build draws.
 */
public record AttackBand(double innerRadius, double outerRadius) {
    /**
     * The band of what the entity holds, or its own default when that gives none.
     */
    public static AttackBand from(class_1309 entity) {
        class_12392 range = entity.method_76693();
        return new AttackBand(range.method_76732(entity), range.method_76739(entity));
    }

    /**
     * True when some point of the box lies within the band: its nearest point is no further than the outer
     * radius, and its farthest corner no nearer than the inner one. For an eye outside the box this agrees with
     * AttackSurfaceMesh.build, whose surface is then non-empty.
     */
    public boolean contains(class_243 eye, class_238 box) {
        // Per axis, the distance to the farther face; together these three give the farthest
        // corner. With the eye at the origin and the test box 1..2, -0.5..0.5, -0.5..0.5 this is
        // 2, 0.5 and 0.5, about 2.12 away.
        double farX = Math.max(Math.abs(eye.field_1352 - box.field_1323), Math.abs(eye.field_1352 - box.field_1320));
        double farY = Math.max(Math.abs(eye.field_1351 - box.field_1322), Math.abs(eye.field_1351 - box.field_1325));
        double farZ = Math.max(Math.abs(eye.field_1350 - box.field_1321), Math.abs(eye.field_1350 - box.field_1324));
        // Squared distances are compared on both sides, so no square root is needed.
        return AimGeometry.closestPointOnBoxToPoint(eye, box).method_1025(eye) <= outerRadius * outerRadius
                && farX * farX + farY * farY + farZ * farZ >= innerRadius * innerRadius;
    }
}
