/*
 * Fluent builder that creates a ShowcaseView with no target, lets callers set its text, target and
 * button listener, and attaches it to the activity only when build is called. Each setter acts on
 * the view immediately and returns the builder for chaining.
 */
package ir.tapsell.tapselldevelopersdk.developer.showcaseview;

import android.app.Activity;
import android.view.View;

public class ShowcaseViewBuilder {

    final ShowcaseView showcaseView;
    private final Activity activity;


    public ShowcaseViewBuilder(Activity activity) {
        // useDecorView defaults to false.
        this(activity, false);
    }

    public ShowcaseViewBuilder(Activity activity, boolean useDecorView) {
        this.activity = activity;
        this.showcaseView = new ShowcaseView(activity, useDecorView);
        // Target.NONE is set first, so a view built without calling setTarget still has a target.
        this.showcaseView.setTarget(Target.NONE);
    }

    public ShowcaseView build() {
        // The view is attached only here. Because the builder holds the same instance it returns,
        // setter calls made after build still change that view.
        ShowcaseView.insertShowcaseView(showcaseView, activity);
        return showcaseView;
    }

    public ShowcaseViewBuilder setContentTextResource(int resId) {
        return setContentText(activity.getString(resId));
    }

    public ShowcaseViewBuilder setContentText(CharSequence text) {
        this.showcaseView.setContentText(text);
        return this;
    }

    public ShowcaseViewBuilder setButtonClickListener(View.OnClickListener onClickListener) {
        this.showcaseView.overrideButtonClick(onClickListener);
        return this;
    }

    public ShowcaseViewBuilder setTarget(Target target) {
        this.showcaseView.setTarget(target);
        return this;
    }

}
