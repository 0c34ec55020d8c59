// Stand-in for Minecraft 1.21.11 (Blaze3D): DepthTestFunction.
package com.mojang.blaze3d.platform;

public enum DepthTestFunction {
    NO_DEPTH_TEST,
    LEQUAL_DEPTH_TEST
}
