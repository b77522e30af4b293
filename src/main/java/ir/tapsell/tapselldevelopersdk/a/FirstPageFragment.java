/*
 * Base fragment for the pages of the first screen. It inflates one shared layout without attaching
 * it, and keeps the suggestions response that subclasses read from the host activity in
 * onCreateView.
 */
package ir.tapsell.tapselldevelopersdk.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestionsListResponse;

public class FirstPageFragment extends Fragment {
    protected SuggestionsListResponse suggestions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.firstpagefragment, container, false);
    }
}
