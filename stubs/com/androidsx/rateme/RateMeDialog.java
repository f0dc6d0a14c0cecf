/*
 * Stand-in for the rate-me dialog library (com.androidsx.rateme), which no registry reachable here
 * serves. Written from the app's own calls: a framework DialogFragment with its views built in
 * code, a Rate button that opens the app's store page, an optional e-mail feedback choice and a
 * button that dismisses it.
 */
package com.androidsx.rateme;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {
    private String appPackageName;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int rateButtonBackgroundColor;
    /** Null while feedback by e-mail is off. */
    private String feedbackEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(bodyBackgroundColor);

        TextView header = addText(layout, "Rate this app", Color.WHITE);
        header.setBackgroundColor(headerBackgroundColor);
        addText(layout, "If you enjoy it, please take a moment to rate it.", Color.DKGRAY);

        Button rate = addButton(layout, "Rate it",
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        rate.setBackgroundColor(rateButtonBackgroundColor);
        rate.setTextColor(Color.WHITE);
        if (feedbackEmail != null) {
            addButton(layout, "Send feedback",
                    new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
        }
        addButton(layout, "No, thanks", null);
        return layout;
    }

    private TextView addText(LinearLayout layout, String text, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 32, 32, 32);
        layout.addView(view);
        return view;
    }

    private Button addButton(LinearLayout layout, String label, final Intent intent) {
        Button button = new Button(getActivity());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    startActivity(intent);
                }
                dismiss();
            }
        });
        layout.addView(button);
        return button;
    }

    public static class Builder {
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.setStyle(STYLE_NO_TITLE, 0);
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            dialog.rateButtonBackgroundColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
