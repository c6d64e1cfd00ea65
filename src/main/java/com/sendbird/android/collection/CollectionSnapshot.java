/*
 * Holds two lists: a mutable copy of one list and a second list stored as given.
 */
package com.sendbird.android.collection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsKt;

public final class CollectionSnapshot {
    public final List items;
    public final List mutableItems;

    public CollectionSnapshot() {
        this(0);
    }

    /**
     * The int argument is ignored, and both lists start empty.
     */
    public CollectionSnapshot(int i) {
        this(CollectionsKt__CollectionsKt.emptyList(), CollectionsKt__CollectionsKt.emptyList());
    }

    /**
     * The argument order is crossed with the fields: list is copied into mutableItems and list2
     * becomes items.
     */
    public CollectionSnapshot(List list, List list2) {
        list.getClass();
        list2.getClass();
        this.items = list2;
        this.mutableItems = CollectionsKt.toMutableList(list);
    }
}
