/*
 * List adapter for IDeviceState entries that shows each entry's name and info, plus a hidden
 * delete button. A leftward swipe or a long press shows the button when the state can be deleted,
 * and a swipe the other way hides it again. Tapping the button asks the state to delete itself; on
 * success the row is removed from an internal list. A single tap opens a DeviceAndWizardFragment
 * built from the state's arguments.
 */
package com.jaldanex.programmer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldanex.programmer.IDeviceState;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.BaseFragment;
import com.jaldanex.programmer.fragments.DeviceAndWizardFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<IDeviceState> mObjects;
    private LayoutInflater mInflater;

    private FragmentManager mFragmentManager;

    public DeviceAdapter(Context context, FragmentManager fragmentManager, IDeviceState[] objects) {
        mContext = context;
        mFragmentManager = fragmentManager;
        // The array is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and its remove would throw UnsupportedOperationException.
        mObjects = new ArrayList<IDeviceState>(Arrays.asList(objects));
        mInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mObjects.size();
    }

    public IDeviceState getItem(int position) {
        return mObjects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static class Holder {
        public TextView name;
        public TextView info;
        public TextView delete;
        public ViewGroup view;

        public Holder(View v) {
            view = (ViewGroup) v;
            name = (TextView) view.findViewById(R.id.name);
            info = (TextView) view.findViewById(R.id.info);
            delete = (TextView) view.findViewById(R.id.delete);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            View v = mInflater.inflate(R.layout.device, parent, false);
            holder = new Holder(v);
            v.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final IDeviceState deviceState = getItem(position);

        // The button is hidden on every bind, so a recycled row does not show the button left over
        // from an earlier row.
        holder.delete.setVisibility(View.INVISIBLE);

        holder.name.setText(deviceState.getName(mContext));
        holder.info.setText(deviceState.getInfo(mContext));

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceState.delete(mContext)) {
                    // The entry at the position this row was bound with is removed, then the
                    // adapter notifies so the list rebinds its rows.
                    mObjects.remove(position);
                    notifyDataSetChanged();
                    notifyDataSetInvalidated();
                }
            }
        });

        // holder is assigned in two branches, so this final copy is needed before the anonymous
        // listener can use it.
        final Holder finalHolder = holder;
        holder.view.setOnTouchListener(new SwipeListener(mContext) {
            @Override
            protected boolean onSwipe(float distanceX) {
                // A non-negative distance hides the button and counts as handled; a negative
                // distance tries to show it.
                if (distanceX >= 0) {
                    finalHolder.delete.setVisibility(View.INVISIBLE);
                    return true;
                }

                return delete();
            }

            // Returns false when the state cannot be deleted. Otherwise it hides the delete button
            // on every visible row and then shows this row's, so at most one visible row shows a
            // delete button.
            private boolean delete() {
                if (!deviceState.canDelete())
                    return false;

                // Only child views attached to the parent are scanned, and only those whose tag is
                // a Holder.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    Object tag = parent.getChildAt(i).getTag();
                    if (tag instanceof Holder) {
                        Holder h = (Holder) tag;
                        h.delete.setVisibility(View.INVISIBLE);
                    }
                }

                TextView deleteButton = finalHolder.delete;
                if (deleteButton.getVisibility() != View.VISIBLE)
                    deleteButton.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press shows the button the same way a leftward swipe does; the result is
                // ignored.
                delete();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A new fragment is created on each tap, with arguments taken from this row's
                // state.
                BaseFragment dialog = new DeviceAndWizardFragment();
                dialog.setArguments(deviceState.getFragmentAttributes(mContext));
                dialog.show(mFragmentManager);
                return true;
            }
        });
        return holder.view;
    }
}
