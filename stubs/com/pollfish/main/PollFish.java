// Stand-in for the Pollfish survey SDK, which no registry serves: shown, its panel is a plain view
// with a word of text over the content of the activity that it was started with; a tap on the panel
// or hide() removes it.
package com.pollfish.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PollFish {
    private static Activity activity;
    private static View panel;

    public static void initWith(Activity activity, ParamsBuilder params) {
        PollFish.activity = activity;
    }

    public static void show() {
        if (activity == null || panel != null) {
            return;
        }
        TextView survey = new TextView(activity);
        survey.setText("Survey");
        survey.setTextColor(Color.WHITE);
        survey.setBackgroundColor(0xF0283593);
        survey.setGravity(Gravity.CENTER);
        survey.setOnClickListener(v -> hide());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(survey,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel = survey;
    }

    public static void hide() {
        if (panel != null && panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
    }

    /** The app's key for the survey network. */
    public static class ParamsBuilder {
        /**
         * The key is ignored here; the Pollfish SDK uses it to identify the app to its survey
         * network.
         */
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
