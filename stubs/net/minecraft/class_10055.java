// Stand-in for Minecraft 1.21.11: PlayerEntityRenderState, what a player renderer draws from.
package net.minecraft;

public class class_10055 {
    public int field_53528;
}
