/*
 * Pages through images given as strings that Glide can load, such as URLs, one page per entry.
 * instantiateItem inflates a page, starts the load into its image view and adds the page to the
 * container. destroyItem removes that same view, which also serves as the page key.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solritor.parenting.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    ImageView imageView1;

    Activity activity;
    Fragment selectedFragment = null;


    public SlidingImage_Adapter(Context context,ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {


        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

         // imageView1 and the local imageView point to the same R.id.image view, and the load
         // targets the one just found.
         imageView1=imageLayout.findViewById(R.id.image);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        System.out.println("111111"+IMAGES.get(position));
        // thumbnail(0.5f) first shows a half-size version, crossFade fades in the full image, and
        // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(context).load(IMAGES.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);

        view.addView(imageLayout, 0);

        return imageLayout;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null saves no adapter state; restoreState above ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
