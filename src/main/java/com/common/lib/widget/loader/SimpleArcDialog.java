/*
 * Waiting dialog that inflates its layout in onCreate and then copies the style and text of its
 * ArcConfiguration into the arc view and the caption. The constructor makes a default
 * configuration, so showing the dialog without setConfiguration gives those defaults.
 */
package com.common.lib.widget.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.common.lib.R;

/**
 * The waiting dialog: a turning arc and a text.
 */
public class SimpleArcDialog extends Dialog {
    private ArcConfiguration mConfiguration;

    public SimpleArcDialog(Context context) {
        super(context, R.style.common_WaitingDialog);
        mConfiguration = new ArcConfiguration(context);
    }

    /**
     * Call this before the first show, because onCreate reads the configuration only once.
     */
    public void setConfiguration(ArcConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_waiting);
        setCanceledOnTouchOutside(false);
        ((SimpleArcLoader) findViewById(R.id.common_arc_loader)).setStyle(mConfiguration.getLoaderStyle());
        ((TextView) findViewById(R.id.common_arc_text)).setText(mConfiguration.getText());
    }
}
