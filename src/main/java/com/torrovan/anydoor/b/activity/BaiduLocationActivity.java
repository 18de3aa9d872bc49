/*
 * Shows an address and its coordinates, all passed in as extras, as plain text in one TextView,
 * with no map.
 */
package com.torrovan.anydoor.b.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 位置: the place a company gave (extras "latitude", "longitude" as doubles, "address").
 */
public class BaiduLocationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("位置");
        TextView text = new TextView(this);
        // A missing coordinate extra shows as 0.0, and a missing address is concatenated as the
        // text "null".
        text.setText(getIntent().getStringExtra("address") + "\n" + getIntent().getDoubleExtra("latitude", 0)
                + ", " + getIntent().getDoubleExtra("longitude", 0));
        setContentView(text);
    }
}
