/*
 * Info screen: sets the title, enables the text view only when some installed app can open the
 * vendor web link, and shows the app's version name in the action view.
 */
package com.jaldanex.programmer.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldanex.programmer.R;

import java.util.List;

public class InfoFragment extends BaseFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_info);
        TextView action = (TextView) view.findViewById(R.id.action);
        View text = view.findViewById(R.id.text);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));

        // With flags 0 every matching activity is returned, and an empty result leaves the text
        // disabled.
        List<ResolveInfo> infos = view.getContext().getPackageManager().queryIntentActivities(intent, 0);

        text.setEnabled(infos != null && infos.size() > 0);

        try {
            // Looks up this app's own package. If the lookup fails, the action view keeps whatever
            // visibility the layout gave it.
            String version = view.getContext().getPackageManager().getPackageInfo(view.getContext().getPackageName(), 0).versionName;
            action.setText(view.getResources().getString(R.string.version, version));
            action.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.info;
    }
}
