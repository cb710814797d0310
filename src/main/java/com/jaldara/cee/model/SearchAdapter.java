/*
 * Shows a list of recent search terms that filters by prefix as the user types and starts a search
 * when a row is tapped. originalData holds all terms, newest first, and is stored in preferences
 * as a JSON array each time add() runs. filteredData is the list the views read; ItemFilter
 * rebuilds it from originalData and notifies the view.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jaldara.cee.R;
import com.jaldara.cee.core.FontExtensionsKt;
import com.jaldara.cee.core.FontName;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.widget.SearchWidgetFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchAdapter extends BaseAdapter implements Filterable {
    /**
     * Upper bound for the number of stored terms.
     */
    private final static byte MAX_COUNT = 50;
    protected static final String TAG = "SearchAdapter";

    private final Context context;
    private final SearchWidgetFragment fragment;

    /**
     * originalData is the full history; filteredData is what getCount, getItem and getView show.
     */
    private List<String> originalData = new ArrayList<>();
    private List<String> filteredData = new ArrayList<>();
    private ItemFilter filter = new ItemFilter();

    private final String sharedPreferencesGroupId = "SEARCH";

    public SearchAdapter(Context ctx, SearchWidgetFragment _fragment) {
        context = ctx;
        fragment = _fragment;
        // Only this constructor loads the stored history; the other one uses the list it is given.
        loadRecentItems();
    }

    public SearchAdapter(Context ctx, SearchWidgetFragment _fragment, ArrayList<String> data) {
        context = ctx;
        fragment = _fragment;

        // Both fields refer to the same list, so add() changes what is displayed without running
        // the filter.
        filteredData = data;
        originalData = data;
    }

    private void loadRecentItems() {
        try {
            String jsonData = User.loadData(context, "", sharedPreferencesGroupId);

            JSONArray json = new JSONArray(jsonData);
            // Oldest first, as add() puts each term in front.
            for (int i = json.length() - 1; i >= 0; i--) {
                // Each add() call also saves, so loading rewrites the stored array once per term.
                this.add(json.getString(i));
            }
        } catch (Exception e) {
            LogEx.e(TAG, "loadRecentItems: " + e.getMessage());
        }
    }

    private void saveRecentItems() {
        try {
            JSONArray json = new JSONArray();
            for (int i = 0; i < originalData.size(); i++) {
                String item = originalData.get(i);
                json.put(item);
            }

            String jsonData = json.toString();
            User.saveData(context, "", sharedPreferencesGroupId, jsonData);

        } catch (Exception e) {
            LogEx.e(TAG, "saveRecentItems: " + e.getMessage());
        }
    }

    public void add(String text) {
        // Empty terms are neither stored nor saved.
        if (!text.isEmpty()) {
            for (int i = 0; i < originalData.size(); i++) {
                String item = originalData.get(i);
                // Matches ignore case: adding "Milk" while "milk" is stored removes "milk" and
                // puts "Milk" at index 0.
                if (item.equalsIgnoreCase(text)) {
                    originalData.remove(i);
                }
            }

            originalData.add(0, text);

            for (int i = MAX_COUNT; i < originalData.size(); i++) {
                originalData.remove(i);
            }

            // Saved after every change; the view is not notified here, so a separate list only
            // updates on the next filter run.
            saveRecentItems();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return filteredData.size();
    }

    public Object getItem(int position) {
        return filteredData.get(position);
    }

    public String getText(int position) {
        return filteredData.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.search_item, null);
        }

        // Captured for the click listener, which is set again on each bind so a recycled row
        // searches for its current text.
        final String text = filteredData.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(text);

        TextView title = convertView.findViewById(R.id.title);
        FontExtensionsKt.setFont(title, FontName.Regular);

        convertView
                .setOnClickListener(v -> fragment.search(text));
        return convertView;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence filterText) {
            FilterResults results = new FilterResults();
            // An empty or null query shows the whole history.
            if (filterText == null || filterText.length() == 0) {
                results.values = originalData;
                results.count = originalData.size();
                return results;
            }

            ArrayList<String> filtered = new ArrayList<>();
            int count = originalData.size();
            // Comparison is a case-insensitive prefix match: "mi" matches "Milk" and "mint" but
            // not "almond milk".
            filterText = filterText.toString().toLowerCase();

            for (int i = 0; i < count; i++) {
                String item = originalData.get(i);
                if (item.toLowerCase().startsWith(filterText.toString())) {
                    filtered.add(item);
                }
            }

            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With an empty query this is originalData itself, not a copy.
            filteredData = (ArrayList<String>) results.values;
            // No matches invalidates the data; any match only reports a change.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                notifyDataSetChanged();
            }
        }

    }

}
