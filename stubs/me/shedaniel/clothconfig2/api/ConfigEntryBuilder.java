// Stand-in for Cloth Config: starts the builders of toggles, colour fields and number fields.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false");
        }, String::valueOf);
    }

    public ConfigEntry<Integer> startColorField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, text -> {
            if (!text.matches("#[0-9A-Fa-f]{6}")) {
                throw new IllegalArgumentException("not a #RRGGBB colour");
            }
            return Integer.parseInt(text.substring(1), 16);
        }, color -> String.format("#%06X", color & 0xFFFFFF));
    }

    public ConfigEntry<Double> startDoubleField(class_2561 name, double value) {
        return new ConfigEntry<>(name, value, Double::parseDouble, String::valueOf);
    }
}
