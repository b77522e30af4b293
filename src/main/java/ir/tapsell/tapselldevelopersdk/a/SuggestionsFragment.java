/*
 * Lists suggested call-to-action items from the host activity's suggestions response. When loading
 * has finished and there are no suggestions, the list is hidden. If the response marks
 * call-to-action as disabled, its message appears with a button that moves the pager to page 1;
 * otherwise a no-item text is shown. When suggestions exist, a SuggestionsAdapter backs the list
 * and is exposed through getSuggestionsAdapter.
 */
package ir.tapsell.tapselldevelopersdk.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.adapters.SuggestionsAdapter;

public class SuggestionsFragment extends FirstPageFragment {
    private SuggestionsAdapter suggestionsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The response is read from the host each time the view is created, so a recreated view
        // shows the current response.
        suggestions = ((FirstPage) getActivity()).getSuggestionsResponse();
        // Loading has finished but there is nothing to list
        if ((suggestions == null || suggestions.getSuggestions().size() == 0) && ((FirstPage) getActivity()).dataLoaded) {
            ListView lv = (ListView) view.findViewById(R.id.list);
            lv.setVisibility(View.GONE);
            // A null response after loading has no disabled message, so it shows noitem
            if (suggestions != null && suggestions.getCtaDisabled()) {
                TextView disbaledTxt = (TextView) view.findViewById(R.id.cta_disabled_txt);
                disbaledTxt.setText(suggestions.getCtaDisabledMessage());
                disbaledTxt.setVisibility(View.VISIBLE);
                // Index 1 is the pager page that ProductItemView looks up by the tag ending in
                // ":1" and treats as the ProductsFragment.
                Button btn = (Button) view.findViewById(R.id.cta_disabled_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FirstPage) getActivity()).getViewPager().setCurrentItem(1);
                    }
                });
                btn.setVisibility(View.VISIBLE);
                view.findViewById(R.id.cta_disabled_layout).setVisibility(View.VISIBLE);
            } else {
                TextView tv = (TextView) view.findViewById(R.id.noitem);
                tv.setVisibility(View.VISIBLE);
            }

        } else {
            // Before loading ends, a null response leaves the list without an adapter, and
            // getSuggestionsAdapter returns null.
            if (suggestions != null) {
                ListView lv = (ListView) view.findViewById(R.id.list);
                suggestionsAdapter = new SuggestionsAdapter(suggestions.getSuggestions(), (FirstPage) getActivity());
                lv.setAdapter(suggestionsAdapter);
            }
        }

        return view;
    }

    public SuggestionsAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }
}
