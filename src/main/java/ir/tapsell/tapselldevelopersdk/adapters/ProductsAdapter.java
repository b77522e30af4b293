/*
 * Adapter for the products list. Each getView call builds a new ProductItemView and row, ignoring
 * convertView. The row for position 0 is remembered in firstItemHolder and firstView, and building
 * that row is where the purchase dialog may be offered.
 */
package ir.tapsell.tapselldevelopersdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.developer.models.AvailableProductItem;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.List;

public class ProductsAdapter extends BaseAdapter {
    private List<AvailableProductItem> items;
    private FirstPage page;
    private ProductItemView firstItemHolder;
    private View firstView;

    public ProductsAdapter(List<AvailableProductItem> items, FirstPage page) {
        this.items = items;
        this.page = page;
    }

    /**
     * Returns the most recently built row-0 view, or null before position 0 has been requested.
     */
    public View getFirstView() {
        return firstView;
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
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvailableProductItem item = items.get(position);
        ProductItemView holder = new ProductItemView(item, item.getTitle(), item.getIconUrl(), "" + item.getCoinPrice(),
                page);
        View returnView = holder.createView((LayoutInflater) page.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (position == 0) {
            // The purchase dialog is offered only the first time the first row is built
            if (firstItemHolder == null && SdkPreferences.getInstance(page).shouldShowPurchaseDialog())
                holder.showPurchaseDialog();
            // This is set after the check, which keeps the dialog from reappearing when row 0 is
            // rebuilt, for example after notifyDataSetChanged.
            firstItemHolder = holder;
            firstView = returnView;
        }
        return returnView;
    }
}
