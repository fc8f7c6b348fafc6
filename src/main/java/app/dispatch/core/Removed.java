package app.dispatch.core;

import androidx.activity.result.Outlined;

public final class Removed {
    public final ListNode item;

    @Override
    public final String toString() {
        // Prints as Removed[item], using the item's own toString.
        return Outlined.builder("Removed[").append(item).append(']').toString();
    }

    public Removed(ListNode item) {
        this.item = item;
    }
}
