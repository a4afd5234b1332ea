/*
 * Shows log text passed in the starting Intent under the "logs" extra in a single TextView. A
 * missing extra leaves the view showing no text.
 */
package com.ralretro.gpsmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LogActivity extends Activity {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_log);
        logView = findViewById(R.id.tvLog);

        Intent intent = this.getIntent();
        logView.setText(intent.getStringExtra("logs"));
    }
}
