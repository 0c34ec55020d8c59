// Stand-in for Minecraft 1.21.11: OrderedRenderCommandQueue. It runs each submitted custom renderer at once,
// with a vertex consumer that records what it is given, and keeps those consumers in submission order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 implements class_11785 {
    public final List<class_4588> drawn = new ArrayList<>();

    /**
     * Everything is recorded in the order it is submitted, so every batch is this queue.
     */
    public class_11785 method_73529(int order) {
        return this;
    }

    /**
     * The given matrices are ignored, but the game hands the renderer their top entry.
     */
    @Override
    public void method_73483(class_4587 matrices, class_1921 layer, class_11660 custom) {
        class_4588 consumer = new class_4588(layer.toString());
        custom.render(new class_4587.class_4665(), consumer);
        drawn.add(consumer);
    }

    public interface class_11660 {
        void render(class_4587.class_4665 entry, class_4588 consumer);
    }
}
