// Stand-in for Minecraft 1.21.11: ClientWorld, holding players and solid block cells.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_742> players = new ArrayList<>();
    private final List<class_238> blocks = new ArrayList<>();

    public List<class_742> method_18456() {
        return players;
    }

    public void addBlock(int x, int y, int z) {
        blocks.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
    }

    /**
     * BLOCK when a solid cell lies on the segment from start to end, else MISS.
     */
    public class_3965 method_17742(class_3959 context) {
        // Unlike Minecraft's raycast, which follows the context's shape and fluid settings and
        // reports the hit position and side, this stub tests only whole unit cubes and returns
        // just the hit type.
        for (class_238 block : blocks) {
            if (crosses(context.start(), context.end(), block)) {
                return new class_3965(class_239.class_240.field_1332);
            }
        }
        return new class_3965(class_239.class_240.field_1333);
    }

    private static boolean crosses(class_243 start, class_243 end, class_238 box) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double enter = 0.0;
        double leave = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-12) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return false;
                }
                continue;
            }
            double first = (min[axis] - from[axis]) / delta[axis];
            double second = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(first, second));
            leave = Math.min(leave, Math.max(first, second));
        }
        return enter <= leave;
    }
}
