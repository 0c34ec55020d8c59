// Stand-in for Minecraft 1.21.11: RenderTickCounter, the progress of this frame between two ticks.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
