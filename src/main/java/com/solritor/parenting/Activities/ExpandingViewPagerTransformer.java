/*
 * Scales ViewPager pages by their distance from the centre, so the centred page is full size and a
 * page one slot away shrinks to 80%.
 */
package com.solritor.parenting.Activities;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {


    public static final float MIN_SCALE = 0.80f;
    public static final float MAX_SCALE = 1f;




    @Override
    public void transformPage(View view, float position) {
        // Positions beyond one slot are clamped to ±1 and keep the minimum scale.
        if (position < -1){
            position = -1;
        }else if( position > 1){
            position = 1;
        }

        // Position -0.5 gives scaleFactor 0.5 and a scale of 0.80 + 0.5 × 0.20 = 0.90.
        float scaleFactor = (position < 0 ? 1f + position : 1f - position);

        float scaleRange = MIN_SCALE + scaleFactor * (MAX_SCALE - MIN_SCALE);

        view.setScaleX(scaleRange);
        view.setScaleY(scaleRange);


        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            //lower api versions need to call requestLayout to find new bounds
            view.getParent().requestLayout();

        }
    }


}
