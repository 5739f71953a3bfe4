/*
 * Hinge-style page transition: the translation cancels each page's slide, the page pivots on its
 * left edge, and it rotates about the Y axis by up to 120° as it moves one slot away. Pages
 * farther away than one slot are hidden.
 */
package com.solritor.parenting;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HingeTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());

        page.setPivotX(0);
        page.setPivotY(page.getHeight() / 2);
        page.setCameraDistance(20000);


        if (position < -1) {    // [-Infinity,-1)

            page.setAlpha(0);
        } else if (position <= 0) {    // [-1,0]

            page.setAlpha(1);
            // Position -0.5 gives a rotation of -60°, and position 0.5 gives +60° in the branch
            // below.
            page.setRotationY(-120 * Math.abs(position));



        } else if (position <= 1) {    // (0,1]


            page.setAlpha(1);
            page.setRotationY(120 * Math.abs(position));

        } else {
            page.setAlpha(0);
        }
    }


}
