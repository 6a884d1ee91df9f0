/*
 * Gives fragments a fixed view-creation sequence. onCreateView records the host activity and a
 * Volley request queue, inflates the layout id from InitLayout, then runs InitView with the new
 * view, then InitListener, then InitProcess. Listener setup and loading can therefore rely on the
 * views already being found.
 */
package com.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evvibex.second.ApplicationCustom;

import com.android.volley.RequestQueue;

/**
 * Base of the app's fragments: sets activity and the request queue, inflates InitLayout and
 * runs InitView, InitListener and InitProcess.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Activity activity;
    protected RequestQueue mRequestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // A BaseActivity host shares its own queue; any other host falls back to the application's
        // queue.
        if (activity instanceof BaseActivity) {
            mRequestQueue = ((BaseActivity) activity).mRequestQueue;
        } else {
            mRequestQueue = ApplicationCustom.getRequestQueue();
        }
        // Attaching is left to the fragment system (false); InitLayout must not return null, since
        // the Integer is unboxed here.
        View v = inflater.inflate(InitLayout(), container, false);
        InitView(v);
        InitListener();
        InitProcess();
        return v;
    }

    public abstract Integer InitLayout();

    public abstract void InitView(View view);

    public abstract void InitListener();

    public abstract void InitProcess();
}
