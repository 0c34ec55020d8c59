/*
 * Checks AttackBand.contains against AttackSurfaceMesh.build for one box in front of an eye at the
 * origin, and checks the clamp that contains relies on, including an eye inside the box.
 */
package otto.djgun.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_238;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

import otto.djgun.geometry.AimGeometry;
import otto.djgun.geometry.AttackSurfaceMesh;

class AttackBandTest {
    // Nearest point 1 from the eye, farthest corner about 2.12.
    private static final class_238 BOX = new class_238(1.0, -0.5, -0.5, 2.0, 0.5, 0.5);
    private static final class_243 EYE = class_243.field_1353;

    @Test
    void containsAgreesWithTheDrawnSurface() {
        // The farthest corner, 2,0.5,0.5, is sqrt(4 + 0.25 + 0.25) ≈ 2.12 away, under 3, so the
        // whole box sits in the hole.
        assertBand(false, new AttackBand(3.0, 5.0), "box inside the inner hole");
        assertBand(true, new AttackBand(1.5, 5.0), "box straddling the inner radius");
        assertBand(true, new AttackBand(0.0, 1.2), "box straddling the outer radius");
        // The nearest point, 1,0,0, is 1 away, beyond 0.5.
        assertBand(false, new AttackBand(0.0, 0.5), "box beyond the outer radius");
    }

    @Test
    void anEyeInsideTheBoxIsItsOwnNearestPoint() {
        class_243 inside = new class_243(1.5, 0.2, 0.0);
        class_243 nearest = AimGeometry.closestPointOnBoxToPoint(inside, BOX);
        // Every coordinate already lies within the box, so the clamp changes nothing and the
        // distance is exactly 0.
        assertEquals(0.0, nearest.method_1022(inside));
        assertTrue(new AttackBand(0.0, 3.0).contains(inside, BOX));
        // Its farthest corner is about 0.92 away.
        assertFalse(new AttackBand(1.0, 3.0).contains(inside, BOX));
    }

    @Test
    void theNearestPointClampsEachCoordinate() {
        // x 5 clamps down to 2, y -3 up to -0.5, and z 0.25 lies within the box so it stays.
        class_243 nearest = AimGeometry.closestPointOnBoxToPoint(new class_243(5.0, -3.0, 0.25), BOX);
        assertEquals(2.0, nearest.field_1352);
        assertEquals(-0.5, nearest.field_1351);
        assertEquals(0.25, nearest.field_1350);
    }

    private static void assertBand(boolean expected, AttackBand band, String scene) {
        assertEquals(expected, band.contains(EYE, BOX), scene);
        // Only whether the built mesh is empty is compared with contains.
        assertEquals(expected, !AttackSurfaceMesh.build(BOX, EYE, band.innerRadius(), band.outerRadius(), 48)
                .isEmpty(), scene + ": surface");
    }
}
