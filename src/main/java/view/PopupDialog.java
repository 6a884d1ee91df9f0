/*
 * Dialog with a title, a close icon, a text field and an OK button. The OK button passes the field
 * and the dialog to the caller's onClickListener, which decides what happens next. Views are bound
 * in onCreate, so getText works only after the dialog has been created, for example by show().
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvibex.second.R;

/**
 * 自定义dialog
 */
public class PopupDialog extends Dialog {
    private Context context;
    private onClickListener listner;
    private String title;
    private TextView tv_title;
    private ImageView iv_close;
    private EditText et_input;
    private Button btn_ok;

    public PopupDialog(Context context, String title, onClickListener listner) {
        // Only this constructor sets title and listner.
        super(context, R.style.PopupDialog);
        this.context = context;
        this.listner = listner;
        this.title = title;
    }

    protected PopupDialog(Context context,
                       DialogInterface.OnCancelListener cancelListener) {
        super(context, true, cancelListener);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup);
        tv_title = (TextView) this.findViewById(R.id.title);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        et_input = (EditText) this.findViewById(R.id.et_input);
        btn_ok = (Button) this.findViewById(R.id.btn_ok);

        tv_title.setText(title);
        // The close icon dismisses the dialog without calling the listener.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDialog.this.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after OK; closing it is left to the listener.
                listner.onClick(et_input, PopupDialog.this);

            }
        });
    }

    public Editable getText() {
        return et_input.getText();
    }

    public interface onClickListener {
        public abstract void onClick(EditText input, Dialog dialog);
    }
}
