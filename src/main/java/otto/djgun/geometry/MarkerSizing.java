/*
 * Converts a wanted on-screen diameter in pixels into a world-space diameter at a given distance,
 * using the height visible across the vertical field of view.
 */
package otto.djgun.geometry;

public final class MarkerSizing {
    private MarkerSizing() {
    }

    public static double worldDiameterForPixels(double distance, double verticalFovDegrees,
            int framebufferHeight, double diameterPixels) {
        // Non-finite or out-of-range input returns 0.
        if (!Double.isFinite(distance) || !Double.isFinite(verticalFovDegrees)
                || !Double.isFinite(diameterPixels)
                || distance <= 0.0 || framebufferHeight <= 0
                || verticalFovDegrees <= 0.0 || verticalFovDegrees >= 180.0
                || diameterPixels <= 0.0) {
            return 0.0;
        }
        // Example: distance 10 and 90° give a visible height of 20; 54 pixels of 1080 then gives
        // 20 × 54 / 1080 = 1.0.
        double visibleHeight = 2.0 * distance * Math.tan(Math.toRadians(verticalFovDegrees) * 0.5);
        return visibleHeight * diameterPixels / framebufferHeight;
    }
}
