// Stand-in for Minecraft 1.21.11: FeatureRenderer, a part that an entity renderer draws for each entity.
package net.minecraft;

public abstract class class_3887<S, M> {
    private final class_3883<S, M> context;

    protected class_3887(class_3883<S, M> context) {
        this.context = context;
    }

    public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle,
            float limbDistance);
}
