/*
 * Lists purchasable product items from the host activity's suggestions response. The view is built
 * in onCreateView. If loading has finished and the response is missing or has no products, the
 * list is hidden and a no-item text is shown. Otherwise, when a response exists, the list gets a
 * ProductsAdapter, which other code reaches through getProductsAdapter.
 */
package ir.tapsell.tapselldevelopersdk.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.R;
import ir.tapsell.tapselldevelopersdk.adapters.ProductsAdapter;

public class ProductsFragment extends FirstPageFragment {

    private ProductsAdapter productsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The host activity must be a FirstPage, or this cast throws ClassCastException.
        suggestions = ((FirstPage) getActivity()).getSuggestionsResponse();
        // Loading has finished but there is nothing to list
        if ((suggestions == null || suggestions.getAvailableProductItems().size() == 0) && ((FirstPage) getActivity()).dataLoaded) {
            ListView lv = (ListView) view.findViewById(R.id.list);
            lv.setVisibility(View.GONE);
            TextView tv = (TextView) view.findViewById(R.id.noitem);
            tv.setVisibility(View.VISIBLE);
        } else {
            // A null response before loading ends leaves the list with no adapter, and
            // productsAdapter stays null.
            if (suggestions != null) {
                ListView lv = (ListView) view.findViewById(R.id.list);
                lv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false));
                productsAdapter = new ProductsAdapter(suggestions.getAvailableProductItems(), (FirstPage) getActivity());
                lv.setAdapter(productsAdapter);
            }
        }

        return view;
    }

    public ProductsAdapter getProductsAdapter() {
        return productsAdapter;
    }
}
