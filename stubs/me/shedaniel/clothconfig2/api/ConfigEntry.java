// Stand-in for Cloth Config: one entry of the settings screen, and its own builder. It holds the text the user
// typed; a text that does not parse, or a value outside the bounds, is an error.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class ConfigEntry<T extends Comparable<T>> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private T defaultValue;
    private T min;
    private T max;
    private Consumer<T> saveConsumer = ignored -> {
    };
    private String text;

    ConfigEntry(class_2561 name, T value, Function<String, T> parser, Function<T, String> formatter) {
        this.name = name;
        this.parser = parser;
        this.formatter = formatter;
        this.defaultValue = value;
        this.text = formatter.apply(value);
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Cloth Config's builders return a separate entry object, but here the builder itself is the
     * entry.
     */
    public ConfigEntry<T> build() {
        return this;
    }

    public class_2561 name() {
        return name;
    }

    public String text() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void resetToDefault() {
        text = formatter.apply(defaultValue);
    }

    /**
     * What is wrong with the typed text, or null when it can be saved.
     */
    public String error() {
        T value;
        try {
            value = parser.apply(text);
        } catch (IllegalArgumentException exception) {
            return "'" + text + "': " + exception.getMessage();
        }
        if (min != null && value.compareTo(min) < 0) {
            return "'" + text + "' is below " + formatter.apply(min);
        }
        if (max != null && value.compareTo(max) > 0) {
            return "'" + text + "' is above " + formatter.apply(max);
        }
        return null;
    }

    void save() {
        saveConsumer.accept(parser.apply(text));
    }
}
