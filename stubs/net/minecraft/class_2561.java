// Stand-in for Minecraft 1.21.11: Text, here only a translatable key shown in the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2561(String key) {
    /**
     * The language the game has loaded, from key to text; the host fills it from each mod's lang file.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    /**
     * This gives the translated text, but the game's toString does not; its getString does.
     */
    @Override
    public String toString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
