/*
 * Displays the NewMessageItem list from the "messages" extra in a ListView, one MessageItemView
 * row per entry.
 */
package ir.tapsell.tapselldevelopersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ir.tapsell.tapselldevelopersdk.adapters.MessageItemView;
import ir.tapsell.tapselldevelopersdk.developer.models.NewMessageItem;

import java.util.List;

/**
 * The support messages passed in the "messages" extra, one row each.
 */
public class MessagesList extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);
        // The cast is unchecked, so the extra must hold NewMessageItem objects; without the extra,
        // messages is null and getCount throws when the list first asks for its size.
        @SuppressWarnings("unchecked")
        final List<NewMessageItem> messages = (List<NewMessageItem>) getIntent().getSerializableExtra("messages");
        ((ListView) findViewById(R.id.list)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Items carry no ids of their own, so the position serves as the id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so a fresh row is inflated on every call.
                return new MessageItemView(messages.get(position), MessagesList.this).createView(getLayoutInflater());
            }
        });
    }
}
