/*
 * Stand-in for com.bigkoo.pickerview.adapter.WheelAdapter (pickerview library): what a
 * WheelView shows.
 */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
