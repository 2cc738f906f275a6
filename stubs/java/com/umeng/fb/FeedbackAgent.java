// Stand-in for UMeng feedback (not served by any registry): there is no feedback service, so
// the feedback screen is only a toast saying so.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
        Toast.makeText(context, "Feedback: no feedback service in this build", Toast.LENGTH_SHORT).show();
    }
}
