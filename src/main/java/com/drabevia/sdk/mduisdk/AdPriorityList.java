/*
 * A first-in, first-out queue backed by a LinkedList; nothing stops the same name from being added
 * twice. The list is not synchronized, so callers must keep it on one thread.
 */
package com.drabevia.sdk.mduisdk;

import java.util.LinkedList;

/**
 * Network names in the order they were added. next and poll remove and return the head, or null
 * when the list is empty.
 */
public class AdPriorityList {
    private final LinkedList<String> types = new LinkedList<>();

    public void add(String type) {
        types.add(type);
    }

    /**
     * Behaves the same as poll, so calling next and then poll takes two different entries.
     */
    public String next() {
        return types.poll();
    }

    public String poll() {
        return types.poll();
    }

    public int size() {
        return types.size();
    }

    /**
     * Same as size: entries leave only when they are taken, so the count already shows what is
     * left.
     */
    public int remaining() {
        return types.size();
    }
}
