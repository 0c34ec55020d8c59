// Stand-in for Minecraft 1.21.11: FeatureRendererContext, what a feature renderer is built with.
package net.minecraft;

public interface class_3883<S, M> {
}
