/*
 * Binds a list of ListData records to rows inflated from the profile123 layout. Each row shows a
 * photo in a WebView plus name, birth, height, occupation, religion, community and city text.
 * getView reuses recycled rows through a holder stored in the row's tag, so findViewById runs only
 * when a row is first inflated. Every call then reconfigures the WebView and rewrites all text
 * fields for the current position.
 */
package com.ralnevio;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class MyBaseAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list object itself and not a copy.
     */
    ArrayList<ListData> myList = new ArrayList<ListData>();
    LayoutInflater inflater;
    Context context;

    public MyBaseAdapter(Context context, ArrayList<ListData> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public ListData getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;

        // A null convertView means no recycled row is available, so one is inflated with
        // attachToRoot false because the ListView attaches it, and its child views are cached in a
        // holder on the tag. Otherwise the tag already holds that row's holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.profile123, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        ListData currentListData = getItem(position);

        // These WebView settings are reapplied on every bind, recycled or not. JavaScript stays
        // off and file URLs get no access, while the wide viewport with overview mode and initial
        // scale 1 fit the image to the row width.
        mViewHolder.image.getSettings().setLoadsImagesAutomatically(true);
        mViewHolder.image.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mViewHolder.image.setInitialScale(1);
        mViewHolder.image.getSettings().setJavaScriptEnabled(false);
        mViewHolder.image.getSettings().setLoadWithOverviewMode(true);
        mViewHolder.image.getSettings().setUseWideViewPort(true);
        mViewHolder.image.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mViewHolder.image.setScrollbarFadingEnabled(false);

        mViewHolder.image.getSettings().setDomStorageEnabled(true);
        mViewHolder.image.getSettings().setSaveFormData(true);
        mViewHolder.image.getSettings().setAllowContentAccess(true);
        mViewHolder.image.getSettings().setAllowFileAccess(false);
        mViewHolder.image.getSettings().setAllowFileAccessFromFileURLs(false);
        mViewHolder.image.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mViewHolder.image.getSettings().setSupportZoom(true);

        mViewHolder.image.setWebViewClient(new WebViewClient());
        mViewHolder.image.setClickable(true);
        mViewHolder.image.setWebChromeClient(new WebChromeClient());
        mViewHolder.image.loadUrl(currentListData.getImage());

        String imageUrl = currentListData.getImage();
        // htmlEncode escapes quotes and angle brackets so the URL cannot close the single-quoted
        // src attribute. A null URL gives an empty src, and the img tag is sized to fill the
        // WebView.
        String data = "<img src='" + (imageUrl == null ? "" : TextUtils.htmlEncode(imageUrl)) + "' width='100%' height='100%' />";
        // The android_res drawable base lets a relative src resolve against the app's drawable
        // resources.
        mViewHolder.image.loadDataWithBaseURL("file:///android_res/drawable/", data, "text/html", "utf-8", null);

        mViewHolder.firstlast.setText(currentListData.getFirstlast());
        mViewHolder.dob.setText(currentListData.getDob());
        mViewHolder.height.setText(currentListData.getHeight());
        mViewHolder.occupation.setText(currentListData.getOccupation());

        mViewHolder.religion.setText(currentListData.getReligion());
        mViewHolder.community.setText(currentListData.getCommunity());
        mViewHolder.city.setText(currentListData.getCity());

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip the lookups. It is created once per
     * inflated row and read back from the view tag afterwards.
     */
    private class MyViewHolder {
        TextView firstlast, dob, height, occupation, religion, community, state, city;
        WebView image;
        Button myButton;

        public MyViewHolder(View item) {

            firstlast = item.findViewById(R.id.firstlast);
            dob = item.findViewById(R.id.dob);
            height = item.findViewById(R.id.height);
            occupation = item.findViewById(R.id.education);
            religion = item.findViewById(R.id.religion);
            community = item.findViewById(R.id.community);
            city = item.findViewById(R.id.city);
            image = item.findViewById(R.id.fast);
        }
    }

}
