/*
 * Joins several child adapters into one list, putting a title header row in front of each child's
 * rows. Sections keep insertion order in a LinkedHashMap, and the header texts sit in a parallel
 * ArrayAdapter that renders the header rows. Each lookup walks the sections in order, subtracting
 * each section's size (its rows plus one header) until the position falls inside one. View types
 * are remapped so that 0 is the header and each child's types follow in a block after the previous
 * child's.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.briviza.mobile.education.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter<T extends Adapter> extends BaseAdapter {

    private final ArrayAdapter<String> headerAdapter;
    /**
     * Adding a title that already exists replaces that section's adapter in the map, and the
     * section keeps its original place in the order.
     */
    private final Map<String, T> sections = new LinkedHashMap<>();

    public SectionedAdapter(Context context) {
        this.headerAdapter = new ArrayAdapter<String>(context, R.layout.weiquan_list_item_header_view);
    }

    public void clearSections() {
        headerAdapter.clear();
        sections.clear();
    }

    public void addSection(String title, T adapter) {
        headerAdapter.add(title);
        sections.put(title, adapter);
    }

    public boolean hasSection(String title) {
        return sections.containsKey(title);
    }

    public void removeSection(String title) {
        headerAdapter.remove(title);
        sections.remove(title);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (T adapter : sections.values()) {
            // Each section counts its child's rows plus one header row, so two sections of 3 and 0
            // rows give 5.
            count += adapter.getCount() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (Object section : sections.keySet()) {
            T adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            // check if position inside this section
            if (position == 0) {
                return section;
            }
            // Example: with sections of 2 and 3 rows, position 4 is past the first section's size
            // of 3. It becomes position 1 in the second section and maps to that child's item 0.
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (Object section : sections.keySet()) {
            T adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            // check if position inside this section
            if (position == 0) {
                return 0;
            }
            if (position < size) {
                // Child types are shifted by 1 plus the type counts of all earlier sections.
                // Example: a first child with 2 types uses 1 and 2, so the second child's type 0
                // becomes 3.
                return type + adapter.getItemViewType(position - 1);
            }
            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so a position past the last section is
        // never recycled.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // one type for the headers plus the types of every section
        int count = 1;
        for (T adapter : sections.values()) {
            count += adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        for (Object section : sections.keySet()) {
            T adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            // check if position inside this section
            if (position == 0) {
                // The header row is the header adapter's view at the section's ordinal index,
                // which relies on both structures listing titles in the same order.
                return headerAdapter.getView(sectionIndex, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            // otherwise jump into next section
            position -= size;
            sectionIndex++;
        }
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        // Child adapters that are BaseAdapters are notified first, then this adapter's own
        // observers.
        for (T adapter : sections.values()) {
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
        super.notifyDataSetChanged();
    }
}
