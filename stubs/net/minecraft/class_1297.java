// Stand-in for Minecraft 1.21.11: Entity. Every entity here is player-sized (0.6 wide, 1.8 tall, eye at
// 1.62) and stands still at its feet position between ticks.
package net.minecraft;

public class class_1297 {
    private static final double WIDTH = 0.6;
    private static final double HEIGHT = 1.8;
    private static final double EYE_HEIGHT = 1.62;

    private final int id;
    private final class_243 position;
    public boolean removed;
    public boolean alive = true;
    public boolean invisible;

    public class_1297(int id, class_243 position) {
        this.id = id;
        this.position = position;
    }

    public int method_5628() {
        return id;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return alive;
    }

    public boolean method_5767() {
        return invisible;
    }

    public class_238 method_5829() {
        return new class_238(position.field_1352 - WIDTH / 2, position.field_1351, position.field_1350 - WIDTH / 2,
                position.field_1352 + WIDTH / 2, position.field_1351 + HEIGHT, position.field_1350 + WIDTH / 2);
    }

    public double method_23317() {
        return position.field_1352;
    }

    public double method_23318() {
        return position.field_1351;
    }

    public double method_23321() {
        return position.field_1350;
    }

    /**
     * Ignores tickProgress and returns the stored position; the game interpolates between the last
     * tick's position and the current one.
     */
    public class_243 method_30950(float tickProgress) {
        return position;
    }

    public class_243 method_5836(float tickProgress) {
        return method_30950(tickProgress).method_1019(new class_243(0.0, EYE_HEIGHT, 0.0));
    }
}
