// Stand-in for the Mobvista MSDK, which no registry serves: the app wall of a unit, a plain panel
// over the activity's content, titled by the wall_title_logo_text property, with no offers; a tap
// on it or release() removes it.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {
    private final Map<String, Object> properties;
    private final Context context;
    private TextView wall;

    public MvWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        if (wall != null || !(context instanceof Activity)) {
            return;
        }
        wall = new TextView(context);
        wall.setText(String.valueOf(properties.get("wall_title_logo_text")));
        wall.setTextColor(Color.BLACK);
        wall.setBackgroundColor(0xF0FFD54F);
        wall.setGravity(Gravity.CENTER_HORIZONTAL);
        wall.setOnClickListener(v -> release());
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(wall,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void release() {
        if (wall != null && wall.getParent() != null) {
            ((ViewGroup) wall.getParent()).removeView(wall);
        }
        wall = null;
    }
}
