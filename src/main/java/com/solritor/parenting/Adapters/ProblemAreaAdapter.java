/*
 * Lists problem-area categories and, on a tap, records the chosen category in static fields. It
 * then replaces the screen with that category's questions. The English and Hindi names are looked
 * up at the same position in the two static lists on Problem_Area_Categories. Those lists must
 * line up with this adapter's list for the names to match the tapped row.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritor.parenting.Fragments.Problem_Area_Categories;
import com.solritor.parenting.Fragments.Problem_Area_Categories_Questions;
import com.solritor.parenting.R;
import com.solritor.parenting.bean.ProblemAreaBean;

import java.util.List;

public class ProblemAreaAdapter extends RecyclerView.Adapter<ProblemAreaAdapter.MyViewHolder> {

    Fragment selectedFragment = null;
    Activity activity;

    /**
     * Static, so the questions screen and other code can read the last chosen category without
     * holding this adapter.
     */
    public static String categoryName;
    public static String categoryID;

    public static String categoryName_eng;
    public static String categoryName_hin;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView year,genre;
        public TextView title;
        public ImageView plus;

        public MyViewHolder(View view) {
            super(view);

            plus = view.findViewById(R.id.mytextview2);

            title = view.findViewById(R.id.mytextview1);


        }
    }

    private List<ProblemAreaBean> prbarlist;


    /**
     * Logs the list size on construction; the activity must be a FragmentActivity for the click
     * handler's cast.
     */
    public ProblemAreaAdapter(List<ProblemAreaBean> prbarlist,Activity activity){

        System.out.println("llllllllll+"+prbarlist.size());
        this.activity=activity;
        this.prbarlist = prbarlist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.problem_area_item_card, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProblemAreaBean problemAreaBean = prbarlist.get(position);
        holder.title.setText(problemAreaBean.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                categoryID=problemAreaBean.getId();
                categoryName=problemAreaBean.getTitle();

                // If the English list is null or too short for this position, the exception is
                // swallowed and categoryName_eng keeps its value from an earlier tap.
                try {
                    categoryName_eng=  Problem_Area_Categories.problemAreaBeanArrayList.get(position).getTitle();
                }
                catch (Exception e){

                }
                // The same holds for the Hindi list: tapping position 3 when it has only 3 entries
                // leaves categoryName_hin unchanged.
                try {
                    categoryName_hin=  Problem_Area_Categories.problemAreaBeanArrayListHindi.get(position).getTitle();
                }
                catch (Exception e){

                }

                Bundle bundle;

                bundle = new Bundle();
                // The questions fragment receives the displayed title under the key "TITLE".
                bundle.putString("TITLE", problemAreaBean.getTitle());

                selectedFragment = Problem_Area_Categories_Questions.newInstance();
                selectedFragment.setArguments(bundle);

                FragmentTransaction f = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                // The questions screen takes the place of this list in frame_layout.
                f.replace(R.id.frame_layout, selectedFragment);
                f.commit();
            }
        });


    }

    @Override
    public int getItemCount() {
        return prbarlist.size();
    }






}
