/*
 * Pages through the answer texts of one question, one card per Answerbean. instantiateItem picks a
 * layout by position: the first answer gets its own card, and the last gets a card with a button
 * back to the category list. The answers in between share a plain card. Each page view is itself
 * the key handed back to the pager, which is why isViewFromObject compares with equals. The answer
 * list is held in a static field.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritor.parenting.Fragments.Problem_Area_Categories;
import com.solritor.parenting.R;
import com.solritor.parenting.bean.Answerbean;

import java.util.ArrayList;

public class Problem_area_Answer_Adapter extends PagerAdapter {


    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    ImageView imageView1;
    Button solution;

    Activity activity;
    Fragment selectedFragment = null;
    public static ArrayList<Answerbean> mList;

    public Problem_area_Answer_Adapter(Context context,ArrayList<Answerbean> mList,Activity activity) {
        this.context = context;

        this.activity = activity;
        // Writes the static list through this, so the latest adapter's answers are what mList
        // holds for every instance.
        this.mList = mList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        View imageLayout = null;

        // With a single answer, position 0 is also the last one, but this branch wins, so no
        // solution button is shown.
        if(position==0){
            imageLayout = inflater.inflate(R.layout.problem_area_answer_card_first, view, false);

            TextView ans = imageLayout.findViewById(R.id.answers);

            // Every card, first, middle or last, renders its text as HTML.
            ans.setText(Html.fromHtml(mList.get(position).getName()));

            System.out.println("answersssssssss"+mList.get(position).getName());
            // Pages are added at child index 0; the pager matches them to positions through
            // isViewFromObject, not by child order.
            view.addView(imageLayout, 0);
        }
        else  if(position==mList.size()-1){
            imageLayout = inflater.inflate(R.layout.problem_area_last_card, view, false);

            TextView ans = imageLayout.findViewById(R.id.answers);

            System.out.println("answersssssssss111111"+mList.get(position).getName());
            ans.setText(Html.fromHtml(mList.get(position).getName()));

            solution = imageLayout.findViewById(R.id.soln);
            solution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button puts a fresh category list in frame_layout in place of the
                    // answers.
                    selectedFragment = Problem_Area_Categories.newInstance();

                    FragmentTransaction f = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    f.replace(R.id.frame_layout, selectedFragment);
                    f.commit();
                }
            });
            view.addView(imageLayout, 0);
        }

        else{
            imageLayout = inflater.inflate(R.layout.problem_area_answer_card, view, false);

            TextView ans = imageLayout.findViewById(R.id.answers);
            ans.setText(Html.fromHtml(mList.get(position).getName()));

            view.addView(imageLayout, 0);

        }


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
     * Returning null saves no adapter state, and restoreState ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
