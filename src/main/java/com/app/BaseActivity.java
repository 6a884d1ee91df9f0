package com.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.evvibex.second.ApplicationCustom;

import com.android.volley.RequestQueue;

/**
 * Base of the app's screens: registers with AppManager, hands out the app's request queue
 * (under both names), sets the content view from InitLayout (a layout id, a View, or null for
 * none) and then runs InitView, InitListener and InitProcess.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity activity = this;
    public RequestQueue mRequestQueue;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mRequestQueue = ApplicationCustom.getRequestQueue();
        requestQueue = mRequestQueue;
        Object layout = InitLayout();
        if (layout instanceof Integer) {
            setContentView((Integer) layout);
        } else if (layout instanceof View) {
            setContentView((View) layout);
        }
        InitView();
        InitListener();
        InitProcess();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void ShowToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public abstract Object InitLayout();

    public abstract void InitView();

    public abstract void InitListener();

    public abstract void InitProcess();
}
