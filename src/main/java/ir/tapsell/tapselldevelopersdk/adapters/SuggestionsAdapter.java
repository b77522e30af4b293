/*
 * Feeds a list of suggested tasks to a list view, building each row with SuggestionItemView from
 * the item's icon URL, title and award, and passing the store page along.
 */
package ir.tapsell.tapselldevelopersdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestedCallToActionsItem;

import java.util.List;

/**
 * Adapter for the suggestions tab; each row is built by SuggestionItemView.
 */
public class SuggestionsAdapter extends BaseAdapter {
    private List<SuggestedCallToActionsItem> items;
    private FirstPage page;

    public SuggestionsAdapter(List<SuggestedCallToActionsItem> items, FirstPage page) {
        // Kept by reference: the adapter reads the caller's list directly, so changes appear after
        // notifyDataSetChanged.
        this.items = items;
        this.page = page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestedCallToActionsItem item = items.get(position);
        // Concatenating with "" turns a null award into "null"; rows are never recycled, since
        // convertView is ignored.
        SuggestionItemView holder = new SuggestionItemView(item, item.getIconUrl(), item.getTitle(), "" + item.getAwardCoin(), page);
        return holder.createView((LayoutInflater) page.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
}
