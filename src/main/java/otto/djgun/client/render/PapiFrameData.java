/*
 * Per-frame snapshot handed from the extractor to the feature renderer: the camera position with
 * its right and up axes, and, keyed by the value of each player's method_5628, that target's
 * optional marker plus its far-to-near hitbox triangles, each carrying its own colour and alpha.
 */
package otto.djgun.client.render;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

import otto.djgun.geometry.AttackSurfaceMesh;

@Environment(EnvType.CLIENT)
record PapiFrameData(class_243 cameraPosition,
                     class_243 cameraRight,
                     class_243 cameraUp,
                     Map<Integer, Target> targets) {
    /**
     * Returned when nothing should be drawn; its map is empty, so every renderer lookup returns
     * null and draws nothing.
     */
    static final PapiFrameData EMPTY =
            new PapiFrameData(class_243.field_1353, class_243.field_1353, class_243.field_1353, Map.of());

    @Environment(EnvType.CLIENT)
    record Target(Marker marker, List<SurfaceTriangle> surfaces) {
    }

    @Environment(EnvType.CLIENT)
    record Marker(class_243 position, boolean filled, int rgb, float size, float outlineWidth) {
    }

    @Environment(EnvType.CLIENT)
    record SurfaceTriangle(AttackSurfaceMesh.Triangle triangle, int rgb, int alpha) {
    }
}
