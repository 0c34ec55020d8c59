/*
 * Runs once per frame to turn the world state into a PapiFrameData snapshot. When at least one
 * feature is on and the local player passes its state checks, it walks the world's players,
 * skipping the local player, any that fail the state checks and any whose interpolated box is
 * outside the frustum. For each remaining target it builds translucent hitbox triangles from the
 * local player's attack band, and a marker at the point of the target's box nearest the local eye,
 * kept only if the camera trace allows it. Targets with neither a kept marker nor any triangle are
 * left out of the result.
 */
package otto.djgun.client.render;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldExtractionContext;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.joml.Vector3fc;

import otto.djgun.combat.AttackBand;
import otto.djgun.config.PapiConfig;
import otto.djgun.geometry.AimGeometry;
import otto.djgun.geometry.AttackSurfaceMesh;
import otto.djgun.geometry.MarkerSizing;

@Environment(EnvType.CLIENT)
final class PapiFrameExtractor {
    /**
     * Passed as the last argument of AttackSurfaceMesh.build for every target.
     */
    private static final int SURFACE_SEGMENTS = 48;
    /**
     * Distance in blocks the marker is moved toward the camera before the visibility trace.
     */
    private static final double MARKER_SURFACE_OFFSET = 0.002D;

    private PapiFrameExtractor() {
    }

    static PapiFrameData extract(WorldExtractionContext context) {
        PapiConfig config = PapiConfig.get();
        // With both features off there is no player walk and no geometry work at all.
        if (!config.aimPointIndicator.enabled && !config.attackableHitbox.enabled) {
            return PapiFrameData.EMPTY;
        }

        class_310 client = class_310.method_1551();
        class_746 localPlayer = client.field_1724;
        // The local player's eye, box and band feed every target below, so a local player failing
        // these checks ends the frame empty.
        if (localPlayer == null || localPlayer.method_31481() || !localPlayer.method_5805() || localPlayer.method_7325()) {
            return PapiFrameData.EMPTY;
        }

        float tickProgress = context.tickCounter().method_60637(false);
        class_243 localEye = localPlayer.method_5836(tickProgress);
        // The local box is needed later to test whether each target's band reaches the local
        // player.
        class_238 localBox = interpolatedBox(localPlayer, tickProgress);
        AttackBand localBand = AttackBand.from(localPlayer);
        class_243 cameraPosition = context.camera().method_71156();
        class_243 cameraRight = vector(context.camera().method_35689());
        class_243 cameraUp = vector(context.camera().method_19336());

        int normalColor = PapiConfig.rgb(config.aimPointIndicator.normalColor);
        int threatColor = PapiConfig.rgb(config.aimPointIndicator.threatColor);
        int hitboxColor = PapiConfig.rgb(config.attackableHitbox.color);
        // Scales opacity to 0..255, e.g. 0.5 rounds to 128; an alpha of 0 skips surface building
        // below.
        int hitboxAlpha = (int) Math.round(config.attackableHitbox.opacity * 255.0D);

        // Keyed by target.method_5628(); PapiPlayerFeatureRenderer looks targets up with
        // state.field_53528.
        Map<Integer, PapiFrameData.Target> targets = new LinkedHashMap<>();
        for (class_742 target : context.world().method_18456()) {
            if (!isCombatTarget(localPlayer, target)) {
                continue;
            }

            class_238 targetBox = interpolatedBox(target, tickProgress);
            // Targets whose interpolated box fails the frustum test are skipped before any mesh or
            // trace work.
            if (!context.frustum().method_23093(targetBox)) {
                continue;
            }

            List<PapiFrameData.SurfaceTriangle> surfaces = new ArrayList<>();
            if (config.attackableHitbox.enabled && hitboxAlpha > 0) {
                // The mesh uses the target box, the local eye and the local band's inner and outer
                // radii, so it reflects the local player's reach rather than the target's.
                for (AttackSurfaceMesh.Triangle triangle : AttackSurfaceMesh.build(
                        targetBox,
                        localEye,
                        localBand.innerRadius(),
                        localBand.outerRadius(),
                        SURFACE_SEGMENTS)) {
                    surfaces.add(new PapiFrameData.SurfaceTriangle(triangle, hitboxColor, hitboxAlpha));
                }
            }

            PapiFrameData.Marker marker = null;
            if (config.aimPointIndicator.enabled) {
                // The marker sits at the point of the target box closest to the local eye.
                class_243 point = AimGeometry.closestPointOnBoxToPoint(localEye, targetBox);
                double markerSize = config.aimPointIndicator.sizeBlocks;
                if (config.aimPointIndicator.fixedSizeMode) {
                    // Fixed-size mode replaces the configured block size with the result of
                    // MarkerSizing.worldDiameterForPixels, fed the camera-to-point distance, two
                    // client values and fixedSizePixels, recomputed per target because the
                    // distance differs.
                    markerSize = MarkerSizing.worldDiameterForPixels(
                            cameraPosition.method_1022(point),
                            client.field_1690.method_41808().method_41753(),
                            client.method_22683().method_4506(),
                            config.aimPointIndicator.fixedSizePixels);
                }
                // Nudge the marker toward the camera so it is not buried in the hitbox surface.
                class_243 towardCamera = cameraPosition.method_1020(point);
                // Skips the nudge when the point coincides with the camera, where there is no
                // direction to normalise.
                if (towardCamera.method_1027() > 1.0E-10D) {
                    point = point.method_1019(towardCamera.method_1029().method_1021(MARKER_SURFACE_OFFSET));
                }
                // Marker layers draw without depth testing, so this trace from the camera is what
                // decides whether a marker is kept; a failed trace leaves marker null.
                if (isVisibleFromCamera(context, localPlayer, cameraPosition, point)) {
                    class_243 targetEye = target.method_5836(tickProgress);
                    // Roles are reversed here: the target's own band, measured from the target's
                    // eye, against the local player's box.
                    boolean targetCanAttackLocal = AttackBand.from(target).contains(targetEye, localBox);
                    // filled records whether the local band reaches the target box; the colour
                    // records whether the target reaches the local player.
                    marker = new PapiFrameData.Marker(
                            point,
                            localBand.contains(localEye, targetBox),
                            targetCanAttackLocal ? threatColor : normalColor,
                            (float) markerSize,
                            (float) config.aimPointIndicator.outlineWidthPixels);
                }
            }

            // Farthest triangles first so translucent blending layers correctly.
            surfaces.sort(Comparator.comparingDouble(
                    (PapiFrameData.SurfaceTriangle value) -> value.triangle().center().method_1025(cameraPosition)
            ).reversed());

            // A target with no kept marker and no triangles is omitted, so the renderer finds
            // nothing for it.
            if (marker != null || !surfaces.isEmpty()) {
                targets.put(target.method_5628(), new PapiFrameData.Target(marker, List.copyOf(surfaces)));
            }
        }

        return new PapiFrameData(cameraPosition, cameraRight, cameraUp, Map.copyOf(targets));
    }

    /**
     * A player counts as a target only if it is not the local player, method_31481 and method_7325
     * are false, method_5805 is true and method_5767 is false.
     */
    private static boolean isCombatTarget(class_746 localPlayer, class_742 target) {
        return target != localPlayer
                && !target.method_31481()
                && target.method_5805()
                && !target.method_7325()
                && !target.method_5767();
    }

    /**
     * Traces from the camera to the marker with the local player passed as the trace's entity, and
     * reports visible only when the result type is field_1333.
     */
    private static boolean isVisibleFromCamera(
            WorldExtractionContext context,
            class_746 localPlayer,
            class_243 cameraPosition,
            class_243 markerPosition) {
        class_3965 result = context.world().method_17742(new class_3959(
                cameraPosition,
                markerPosition,
                class_3959.class_3960.field_23142,
                class_3959.class_242.field_1348,
                localPlayer));
        return result.method_17783() == class_239.class_240.field_1333;
    }

    /**
     * Moves the current box by the gap between the position method_30950 gives for tickProgress
     * and the position from the three coordinate getters; e.g. a player at x=10 whose tickProgress
     * position is x=9.6 gets its box shifted 0.4 back along x.
     */
    private static class_238 interpolatedBox(class_742 player, float tickProgress) {
        class_243 position = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
        class_243 offset = player.method_30950(tickProgress).method_1020(position);
        return player.method_5829().method_997(offset);
    }

    /**
     * Widens a float vector to the double vector type used for all world-space math here.
     */
    private static class_243 vector(Vector3fc vector) {
        return new class_243(vector.x(), vector.y(), vector.z());
    }
}
