// Stand-in for Cloth Config: the settings screen that ConfigBuilder builds. Saving hands each entry's value to
// its save consumer, then runs the saving runnable; while any entry shows an error, it saves nothing.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public class_2561 title() {
        return title;
    }

    public List<ConfigCategory> categories() {
        return categories;
    }

    /**
     * Returns false, and changes nothing, while some entry shows an error.
     */
    public boolean save() {
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.entries()) {
                if (entry.error() != null) {
                    return false;
                }
            }
        }
        for (ConfigCategory category : categories) {
            category.entries().forEach(ConfigEntry::save);
        }
        savingRunnable.run();
        return true;
    }
}
