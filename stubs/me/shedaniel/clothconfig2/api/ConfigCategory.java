// Stand-in for Cloth Config: one titled list of entries on the settings screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public final class ConfigCategory {
    private final class_2561 name;
    private final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 name() {
        return name;
    }

    public List<ConfigEntry<?>> entries() {
        return entries;
    }
}
