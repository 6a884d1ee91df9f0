/*
 * Wraps a string array for a Spinner with the platform's stock layouts: simple_spinner_item for
 * the closed view and simple_spinner_dropdown_item for the open list.
 */
package cn.evvibex.second.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over plain strings.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {
    public SpinnerArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
