// Stand-in for Minecraft 1.21.11: AttackRangeComponent, the band of distances within which a hit lands.
package net.minecraft;

public final class class_12392 {
    private final float minRange;
    private final float maxRange;

    public class_12392(float minRange, float maxRange) {
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public float method_76732(class_1297 entity) {
        return minRange;
    }

    public float method_76739(class_1297 entity) {
        return maxRange;
    }
}
