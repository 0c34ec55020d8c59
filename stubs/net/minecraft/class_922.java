// Stand-in for Minecraft 1.21.11: LivingEntityRenderer, here only the list of features it draws for each entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<T extends class_1309, S, M> implements class_3883<S, M> {
    public final List<class_3887<S, M>> features = new ArrayList<>();
}
