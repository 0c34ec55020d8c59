package otto.djgun.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.class_12392;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import otto.djgun.config.PapiConfig;
import otto.djgun.example.ExampleHost;

/**
 * Scenes put the camera at 0,65.62,0 looking along +X; the drawn positions are relative to it.
 */
class PapiWorldRendererTest {
    private static final String TRIANGLES = "perfect-aiming-position-indicator:pvp_indicator_triangles";
    private static final String MARKER_TRIANGLES = "perfect-aiming-position-indicator:pvp_indicator_marker_triangles";
    private static final String MARKER_LINES = "perfect-aiming-position-indicator:pvp_indicator_marker_lines";

    @BeforeAll
    static void start() throws Exception {
        ExampleHost.start();
    }

    @BeforeEach
    void defaults() {
        // Tests change PapiConfig.get() in place, so each one restores the defaults first.
        PapiConfig.applyAndSave(PapiConfig.defaults());
    }

    @Test
    void drawsTheMarkerAtTheNearestPointAndTheSurfaceInReach() {
        // The players get ids 1 and 2; their near faces are at 1.7 and 5.7, since half the width
        // is 0.3.
        Map<Integer, List<class_4588>> drawn = ExampleHost.draw(ExampleHost.scene("2,64,0", "6,64,0"));

        // In reach both ways: filled, in the threat colour, at 1.7,65.62,0 moved 0.002 towards the camera.
        class_4588 lines = layer(drawn, 1, MARKER_LINES);
        assertEquals(8, lines.vertices.size());
        // x is 2 - 0.3 - 0.002 = 1.698. The 0.075 offsets are half the default size of 0.15.
        assertVertex(lines.vertices.get(0), 1.698, 0.075, 0.0, 0xFF4040);
        assertVertex(lines.vertices.get(1), 1.698, 0.0, 0.075, 0xFF4040);
        assertVertex(lines.vertices.get(3), 1.698, -0.075, 0.0, 0xFF4040);
        assertVertex(lines.vertices.get(5), 1.698, 0.0, -0.075, 0xFF4040);
        assertEquals(2.0F, lines.vertices.get(0).lineWidth);
        assertEquals(6, layer(drawn, 1, MARKER_TRIANGLES).vertices.size());
        class_4588.Vertex surface = layer(drawn, 1, TRIANGLES).vertices.getFirst();
        assertEquals(0x40FF40, surface.rgb);
        // 0.3 opacity times 255 is 76.5, which becomes 77.
        assertEquals(77, surface.alpha);

        // Out of reach both ways: an outline only, in the normal colour, and no surface.
        assertEquals(List.of(MARKER_LINES), drawn.get(2).stream().map(layer -> layer.layer).toList());
        // 6 - 0.3 - 0.002 = 5.698.
        assertVertex(layer(drawn, 2, MARKER_LINES).vertices.get(0), 5.698, 0.075, 0.0, 0xFFFFFF);
    }

    @Test
    void theReachBandsDecideTheSurfaceTheFillAndTheThreat() {
        class_638 world = ExampleHost.scene("reach:2,3", "2,64,0");
        world.method_18456().get(1).attackRange = new class_12392(0.0F, 1.0F);
        Map<Integer, List<class_4588>> drawn = ExampleHost.draw(world);

        // The surface lies between the local radii (its inner edge is a 48-sided polygon, so a little inside).
        for (class_4588.Vertex vertex : layer(drawn, 1, TRIANGLES).vertices) {
            double distance = Math.sqrt(vertex.x * vertex.x + vertex.y * vertex.y + vertex.z * vertex.z);
            // The inner edge's vertices lie at 2 * cos(180/48 degrees), about 1.9957, which is
            // above 1.99. The 1.0E-5 allows for float rounding at the outer radius.
            assertTrue(distance > 1.99 && distance < 3.0 + 1.0E-5, "vertex at " + distance);
        }
        // The local player reaches the box, but the target's own band does not reach back.
        assertEquals(6, layer(drawn, 1, MARKER_TRIANGLES).vertices.size());
        // The target's band of 0..1 does not reach 1.7, so the colour stays the normal white.
        assertEquals(0xFFFFFF, layer(drawn, 1, MARKER_LINES).vertices.get(0).rgb);
    }

    @Test
    void skipsPlayersThatCannotBeSeenOrTargeted() {
        // 1 invisible, 2 spectating, 3 behind the camera, 4 with its marker behind a block.
        class_638 world = ExampleHost.scene("2,64,0", "2,64,1.5", "-3,64,0", "2,64,-2.5", "block:0,65,-1");
        world.method_18456().get(1).invisible = true;
        world.method_18456().get(2).spectator = true;
        Map<Integer, List<class_4588>> drawn = ExampleHost.draw(world);
        // A skipped player maps to an empty list, not a missing key.
        assertEquals(List.of(), drawn.get(1));
        assertEquals(List.of(), drawn.get(2));
        assertEquals(List.of(), drawn.get(3));
        assertEquals(List.of(TRIANGLES), drawn.get(4).stream().map(layer -> layer.layer).toList());

        world = ExampleHost.scene("2,64,0");
        // A spectating local player draws nothing for anyone.
        class_310.method_1551().field_1724.spectator = true;
        assertEquals(List.of(), ExampleHost.draw(world).get(1));
    }

    @Test
    void theSettingsTurnEachPartOffAndSizeTheMarker() {
        PapiConfig.get().attackableHitbox.opacity = 0.0;
        Map<Integer, List<class_4588>> drawn = ExampleHost.draw(ExampleHost.scene("2,64,0"));
        // An opacity of 0 drops the surface layer while the marker stays.
        assertNull(layer(drawn, 1, TRIANGLES));
        assertFalse(drawn.get(1).isEmpty());

        PapiConfig.get().aimPointIndicator.enabled = false;
        PapiConfig.get().attackableHitbox.enabled = false;
        assertEquals(List.of(), ExampleHost.draw(ExampleHost.scene("2,64,0")).get(1));

        // In fixed-size mode a marker twice as far is twice as large: 1.7 and 3.4 from the camera.
        PapiConfig.get().aimPointIndicator.enabled = true;
        PapiConfig.get().aimPointIndicator.fixedSizeMode = true;
        // A player at 3.7 has its near face at 3.4, twice 1.7.
        drawn = ExampleHost.draw(ExampleHost.scene("2,64,0", "3.7,64,0"));
        float near = layer(drawn, 1, MARKER_LINES).vertices.get(0).y;
        float far = layer(drawn, 2, MARKER_LINES).vertices.get(0).y;
        // 12 of 1080 pixels at 70 degrees: 1.7 * 2 * tan(35) * 12 / 1080 across, half of it above the centre.
        assertEquals(1.7 * Math.tan(Math.toRadians(35.0)) * 12.0 / 1080.0, near, 1.0E-5);
        assertEquals(2.0 * near, far, 1.0E-5);
    }

    private static class_4588 layer(Map<Integer, List<class_4588>> drawn, int id, String name) {
        // Null when the player has no layer with that name.
        return drawn.get(id).stream().filter(layer -> layer.layer.equals(name)).findFirst().orElse(null);
    }

    private static void assertVertex(class_4588.Vertex vertex, double x, double y, double z, int rgb) {
        assertEquals(x, vertex.x, 1.0E-3);
        assertEquals(y, vertex.y, 1.0E-3);
        assertEquals(z, vertex.z, 1.0E-3);
        assertEquals(rgb, vertex.rgb);
        // Every vertex checked here is fully opaque.
        assertEquals(255, vertex.alpha);
    }
}
