/*
 * List adapter that shows a fixed array of FragmentButton items as labelled buttons, using the
 * view-holder pattern. Tapping a label runs that item's action against the fragment given at
 * construction. Names are resolved with the stored context.
 */
package com.jaldanex.programmer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.AbsDmxFragment;
import com.jaldanex.programmer.fragments.FragmentButton;

public class CommandAdapter extends BaseAdapter {
    private Context mContext;
    private FragmentButton[] mObjects;

    private LayoutInflater mInflater;
    private AbsDmxFragment mFragment;

    public CommandAdapter(Context context, AbsDmxFragment f, FragmentButton[] objects) {
        mContext = context;
        mFragment = f;
        mObjects = objects;
        mInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The count is the array length, so the array must not be null.
        return mObjects.length;
    }

    public FragmentButton getItem(int position) {
        return mObjects[position];
    }

    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
    private static class Holder {
        public TextView label;
        public View view;

        public Holder(View v) {
            view = v;
            label = (TextView) view.findViewById(R.id.label);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when there is no view to recycle, and its Holder is kept in the
        // tag for later reuse.
        if (convertView == null) {
            View v = mInflater.inflate(R.layout.button_command, parent, false);
            holder = new Holder(v);
            v.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FragmentButton item = getItem(position);
        // The listener is replaced on every bind, so a recycled row runs its current item rather
        // than the one it was first built for.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.execute(mFragment);
            }
        });
        holder.label.setText(item.getName(mContext));
        return holder.view;
    }
}
