/*
 * Stand-in for com.bigkoo.pickerview.adapter.ArrayWheelAdapter (pickerview library): a wheel
 * adapter over a list.
 */
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside the list gives null in this stub, unlike the library, which gives an
        // empty string.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
