// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    protected NonNullList(List<E> list) { this.list = list; }
    /**
     * defaultValue is dropped here, whereas Minecraft's NonNullList keeps it.
     */
    @SafeVarargs public static <E> NonNullList<E> m_122783_(E defaultValue, E... elements) { return new NonNullList<>(List.of(elements)); }
    @Override public E get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
}
