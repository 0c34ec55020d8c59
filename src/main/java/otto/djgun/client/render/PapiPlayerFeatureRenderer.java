/*
 * Draws the extracted frame for each player being rendered: it looks up that player's target in
 * the current PapiFrameData and, if one exists, queues the hitbox triangles and then a
 * camera-facing diamond marker, filled when the marker says so and outlined in every case. Every
 * vertex is a world position minus the camera position, submitted with a new class_4587 instead of
 * the entity matrices passed in, so the entity's transform does not move the geometry.
 */
package otto.djgun.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_11785;
import net.minecraft.class_243;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_591;

import org.joml.Vector3f;

import otto.djgun.geometry.AttackSurfaceMesh;

@Environment(EnvType.CLIENT)
final class PapiPlayerFeatureRenderer extends class_3887<class_10055, class_591> {
    PapiPlayerFeatureRenderer(class_3883<?, ?> context) {
        super((class_3883) context);
    }

    @Override
    public void method_4199(
            class_4587 ignoredEntityMatrices,
            class_11659 queue,
            int light,
            class_10055 state,
            float limbAngle,
            float limbDistance) {
        // Frame data comes from PapiWorldRenderer.frame(); a player without an entry, including
        // every player when the frame is EMPTY, draws nothing.
        PapiFrameData frame = PapiWorldRenderer.frame();
        PapiFrameData.Target target = frame.targets().get(state.field_53528);
        if (target == null) {
            return;
        }

        // The passed matrices are ignored; vertices are already camera-relative and are placed
        // with this new stack.
        class_4587 worldMatrices = new class_4587();
        if (!target.surfaces().isEmpty()) {
            // Triangles arrive in far-to-near order from the extractor and are emitted in that
            // order for translucent blending.
            queue.method_73483(worldMatrices, PapiRenderLayers.TRIANGLES, (matrices, consumer) -> {
                for (PapiFrameData.SurfaceTriangle surface : target.surfaces()) {
                    emitTriangle(
                            consumer,
                            matrices,
                            frame.cameraPosition(),
                            surface.triangle(),
                            surface.rgb(),
                            surface.alpha());
                }
            });
        }

        PapiFrameData.Marker marker = target.marker();
        if (marker == null) {
            return;
        }

        // Marker geometry goes through the queue returned by method_73529(1), apart from the
        // surface submission above.
        class_11785 markerQueue = queue.method_73529(1);
        // Filled markers get two opaque triangles, top-left-bottom and top-bottom-right, which
        // together cover the diamond.
        if (marker.filled()) {
            markerQueue.method_73483(worldMatrices, PapiRenderLayers.MARKER_TRIANGLES, (matrices, consumer) -> {
                Diamond diamond = diamond(frame, marker);
                emitTriangle(
                        consumer,
                        matrices,
                        frame.cameraPosition(),
                        new AttackSurfaceMesh.Triangle(diamond.top, diamond.left, diamond.bottom),
                        marker.rgb(),
                        255);
                emitTriangle(
                        consumer,
                        matrices,
                        frame.cameraPosition(),
                        new AttackSurfaceMesh.Triangle(diamond.top, diamond.bottom, diamond.right),
                        marker.rgb(),
                        255);
            });
        }
        // The outline is queued for every marker, filled or not, as four opaque segments taking
        // the corners in turn.
        markerQueue.method_73483(worldMatrices, PapiRenderLayers.MARKER_LINES, (matrices, consumer) -> {
            Diamond diamond = diamond(frame, marker);
            emitLine(consumer, matrices, frame.cameraPosition(), diamond.top, diamond.right,
                    marker.rgb(), marker.outlineWidth());
            emitLine(consumer, matrices, frame.cameraPosition(), diamond.right, diamond.bottom,
                    marker.rgb(), marker.outlineWidth());
            emitLine(consumer, matrices, frame.cameraPosition(), diamond.bottom, diamond.left,
                    marker.rgb(), marker.outlineWidth());
            emitLine(consumer, matrices, frame.cameraPosition(), diamond.left, diamond.top,
                    marker.rgb(), marker.outlineWidth());
        });
    }

    /**
     * Offsets the four corners from the centre by half the marker size along the camera's up and
     * right axes, so the diamond faces the camera; a size of 0.2 scales each axis by 0.1.
     */
    private static Diamond diamond(PapiFrameData frame, PapiFrameData.Marker marker) {
        class_243 halfRight = frame.cameraRight().method_1021(marker.size() * 0.5D);
        class_243 halfUp = frame.cameraUp().method_1021(marker.size() * 0.5D);
        return new Diamond(
                marker.position().method_1019(halfUp),
                marker.position().method_1019(halfRight),
                marker.position().method_1020(halfUp),
                marker.position().method_1020(halfRight));
    }

    /**
     * Subtracts the camera position from each corner before emitting, matching the camera-relative
     * placement of all geometry here.
     */
    private static void emitTriangle(
            class_4588 consumer,
            class_4587.class_4665 matrices,
            class_243 camera,
            AttackSurfaceMesh.Triangle triangle,
            int rgb,
            int alpha) {
        emitTriangleVertex(consumer, matrices, triangle.first().method_1020(camera), rgb, alpha);
        emitTriangleVertex(consumer, matrices, triangle.second().method_1020(camera), rgb, alpha);
        emitTriangleVertex(consumer, matrices, triangle.third().method_1020(camera), rgb, alpha);
    }

    private static void emitTriangleVertex(
            class_4588 consumer,
            class_4587.class_4665 matrices,
            class_243 point,
            int rgb,
            int alpha) {
        consumer.method_56824(matrices, (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
                .method_1336(red(rgb), green(rgb), blue(rgb), alpha);
    }

    /**
     * Both endpoints share one normal, the unit direction from start to end, and the same width;
     * colour alpha is fixed at 255.
     */
    private static void emitLine(
            class_4588 consumer,
            class_4587.class_4665 matrices,
            class_243 camera,
            class_243 start,
            class_243 end,
            int rgb,
            float width) {
        class_243 relativeStart = start.method_1020(camera);
        class_243 relativeEnd = end.method_1020(camera);
        Vector3f normal = end.method_1020(start).method_46409().normalize();

        consumer.method_56824(matrices, (float) relativeStart.field_1352, (float) relativeStart.field_1351,
                        (float) relativeStart.field_1350)
                .method_1336(red(rgb), green(rgb), blue(rgb), 255)
                .method_61959(matrices, normal)
                .method_75298(width);
        consumer.method_56824(matrices, (float) relativeEnd.field_1352, (float) relativeEnd.field_1351,
                        (float) relativeEnd.field_1350)
                .method_1336(red(rgb), green(rgb), blue(rgb), 255)
                .method_61959(matrices, normal)
                .method_75298(width);
    }

    /**
     * Channel extractors for a 0xRRGGBB int: 0x12AB34 gives 0x12, 0xAB and 0x34.
     */
    private static int red(int rgb) {
        return (rgb >> 16) & 0xFF;
    }

    private static int green(int rgb) {
        return (rgb >> 8) & 0xFF;
    }

    private static int blue(int rgb) {
        return rgb & 0xFF;
    }

    /**
     * Corners named by their offset from the centre: top is plus up, right is plus right, bottom
     * is minus up, left is minus right.
     */
    @Environment(EnvType.CLIENT)
    private record Diamond(class_243 top, class_243 right, class_243 bottom, class_243 left) {
    }
}
