// Stand-in for Minecraft 1.21.11 (Blaze3D): BlendFunction, how a pipeline blends into what is drawn.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction {
    TRANSLUCENT
}
