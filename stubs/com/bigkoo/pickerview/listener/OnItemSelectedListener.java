/*
 * Stand-in for com.bigkoo.pickerview.listener.OnItemSelectedListener (pickerview library):
 * told the index a wheel settles on.
 */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
