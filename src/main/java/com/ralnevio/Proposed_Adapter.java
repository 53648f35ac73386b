/*
 * Feeds ListData rows to a list view. It inflates proposed_view_profile only when no recycled view
 * is given and keeps the row's child views in a holder stored as the view's tag. Each row's photo
 * URL is loaded into a WebView with JavaScript off and the page zoomed out to fit, and eight text
 * fields are copied from the item. The list is the object the caller passes in, so items added to
 * it later show up in the next getCount and getView calls.
 */
package com.ralnevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class Proposed_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList myList = new ArrayList();
    String gg = "https://www.portal.example/upload/photo2020.jpg";

    public Proposed_Adapter(Context context, ArrayList myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public ListData getItem(int position) {
        return (ListData) myList.get(position);
    }

    /**
     * Every row reports id 0, so callers tell rows apart by position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parents) {
        MyViewHolder mViewHolder;
        // A recycled view already carries its holder as its tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.proposed_view_profile, parents, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        ListData currentListData = getItem(position);

        mViewHolder.image.getSettings().setLoadsImagesAutomatically(true);
        mViewHolder.image.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // With overview mode and wide viewport below, the smallest initial scale shows the page
        // zoomed out to the view's width.
        mViewHolder.image.setInitialScale(1);

        mViewHolder.image.getSettings().setJavaScriptEnabled(false);
        mViewHolder.image.getSettings().setLoadWithOverviewMode(true);
        mViewHolder.image.getSettings().setUseWideViewPort(true);
        // This later call replaces the inside-overlay scroll bar style set above.
        mViewHolder.image.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mViewHolder.image.setScrollbarFadingEnabled(false);
        mViewHolder.image.loadUrl(currentListData.getImage());


        mViewHolder.firstlast.setText(currentListData.getFirstlast());
        mViewHolder.dob.setText(currentListData.getDob());
        mViewHolder.height.setText(currentListData.getHeight());
        mViewHolder.occupation.setText(currentListData.getOccupation());
        mViewHolder.religion.setText(currentListData.getReligion());
        mViewHolder.community.setText(currentListData.getCommunity());
        mViewHolder.city.setText(currentListData.getCity());
        mViewHolder.status.setText(currentListData.getStatus());



        return convertView;
    }

    private class MyViewHolder
    {
        TextView firstlast, dob, height, occupation,religion,community,city,status;
        Button myButton;
        WebView image;
        public MyViewHolder(View item){
            firstlast = item.findViewById(R.id.firstlast);
            dob = item.findViewById(R.id.dob);
            height = item.findViewById(R.id.height);
            // The occupation field is bound to the view with id education, where the marital label
            // Proposed stores in occupation appears.
            occupation = item.findViewById(R.id.education);
            religion = item.findViewById(R.id.religion);
            community = item.findViewById(R.id.community);
            city = item.findViewById(R.id.city);
            image = item.findViewById(R.id.fast);
            status = item.findViewById(R.id.textView30);





        }
    }
}
