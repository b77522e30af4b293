/*
 * A full-size overlay: a vertical layout with a translucent black background, white help text and
 * an inflated button. insertShowcaseView attaches it over the activity, and by default the button
 * detaches it again.
 */
package ir.tapsell.tapselldevelopersdk.developer.showcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.R;

/**
 * A dimmed layer over the activity with a help text and a button that closes it.
 */
public class ShowcaseView extends LinearLayout {
    /**
     * Fixed at construction; picks as parent either the decor view, covering the whole window, or
     * the content view.
     */
    private final boolean useDecorView;
    private final TextView contentText;
    private final Button button;
    private Target target;

    public ShowcaseView(Activity activity, boolean useDecorView) {
        super(activity);
        this.useDecorView = useDecorView;
        setOrientation(VERTICAL);
        // Alpha 200 of 255 dims the screen beneath while keeping it visible.
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        // Clickable so the overlay consumes touches instead of passing them to the views
        // underneath.
        setClickable(true);
        contentText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        addView(contentText);
        button = (Button) activity.getLayoutInflater().inflate(R.layout.showcase_button, this, false);
        addView(button);
        // overrideButtonClick replaces this listener, so a replacement must remove the view itself
        // or the overlay stays up.
        overrideButtonClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ShowcaseView.this);
            }
        });
    }

    public static void insertShowcaseView(ShowcaseView showcaseView, Activity activity) {
        ViewGroup parent = showcaseView.useDecorView ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        parent.addView(showcaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    public void overrideButtonClick(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
