/*
 * Supplies suggestions for an auto-complete field. It keeps an untouched copy of all entries and a
 * separate current list that filtering replaces. getCount and getItem read the current list, so
 * the dropdown shows only what the last filter pass published. Each pass builds a new list from
 * the full copy, so narrowing and then widening the text brings entries back.
 */
package com.solritor.parenting.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    String status;
    private ArrayFilter mFilter;
    /**
     * Snapshot of every entry taken in the constructor; filtering reads it and never changes it.
     */
    private ArrayList<String> mOriginalValues;
    /**
     * Entries currently shown; replaced as a whole on each publishResults.
     */
    private ArrayList<String> fullList;
    int count ,prefix_length;


    /**
     * fullList must be an ArrayList or the cast throws ClassCastException. The second argument is
     * passed to ArrayAdapter as the row layout, and r1 as the TextView id inside it.
     */
    public AutoCompleteAdapter(Context context, int textViewResourceId, int r1, List<String> fullList,String status) {
        super(context, textViewResourceId,r1, fullList);
        this.fullList = (ArrayList<String>) fullList;
        mOriginalValues = new ArrayList<String>(this.fullList);
        this.status = status;
    }

    public int getCount() {
        return fullList.size();
    }

    public String getItem(int position) {
        return fullList.get(position);
    }

    /**
     * ArrayAdapter builds the row and takes its text through getItem, which here reads fullList.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    // locking for thread safety when we copying data
    private class ArrayFilter extends Filter {
        private final Object lock = new Object();

        /**
         * Runs on a worker thread; a null prefix, a reset, counts as empty and restores every
         * entry.
         */
        protected FilterResults performFiltering(CharSequence prefix) {

            prefix_length = prefix == null ? 0 : prefix.length();

            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<String>(fullList);
                }
            }

            if (prefix == null || prefix.length() == 0) {

                synchronized (lock) {
                    ArrayList<String> list = new ArrayList<String>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            }
            else {
                // Matching ignores case and accepts any substring, not just the start: typing "MA"
                // keeps both "Math" and "Grammar".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<String> values = mOriginalValues;
                count = values.size();

                final ArrayList<String> newValues = new ArrayList<String>(count);

                for (int i = 0; i < count; i++) {

                    final String value = values.get(i);
                    final String valueText = value.toLowerCase();

                    if (valueText.contains(prefixString)) {

                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();

            }
            return results;
        }

        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            if (results.values != null) {
                fullList = (ArrayList<String>) results.values;
            } else {
                fullList = new ArrayList<String>();
            }

            // An empty result invalidates the data set rather than just reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {

                notifyDataSetInvalidated();

            }
        }
    }

}
