/*
 * Stand-in for com.iflytek.cloud.ui.RecognizerDialog (iFlytek speech SDK): with no speech
 * service here, the dictation dialog takes typed text as what it heard. OK hands it on as one
 * final dictation result in the SDK's JSON form ({"sn":1,"ls":true,"ws":[{"cw":[{"w":...}]}]}).
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {

    private final EditText etHeard;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(context);
        tip.setText("请输入要说的话");
        etHeard = new EditText(context);
        Button ok = new Button(context);
        ok.setText("确定");
        // The app's own ids, so a screen reader or the start command's steps can reach them.
        etHeard.setId(context.getResources().getIdentifier("et_input", "id", context.getPackageName()));
        ok.setId(context.getResources().getIdentifier("btn_ok", "id", context.getPackageName()));
        root.addView(tip);
        root.addView(etHeard);
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etHeard.getText().toString();
                etHeard.setText("");
                dismiss();
                if (listener != null) {
                    listener.onResult(new RecognizerResult(toIatJson(text)), true);
                }
            }
        });
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    private static String toIatJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
