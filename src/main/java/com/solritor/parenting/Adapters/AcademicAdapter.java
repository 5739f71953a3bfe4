/*
 * Shows academic questions as cards and, on a tap, opens an answer screen in place of the list.
 * onCreateViewHolder inflates a card, and onBindViewHolder fills in the bean's title and sets a
 * click listener. That listener records the tapped question in static fields before it swaps the
 * fragment in frame_layout. Because those fields are static, the last tap is shared by every
 * instance of the adapter.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritor.parenting.Fragments.ProblemAreaUpdatedAnswer;
import com.solritor.parenting.R;
import com.solritor.parenting.bean.AcademicBean;

import java.util.List;

public class AcademicAdapter extends RecyclerView.Adapter<AcademicAdapter.MyViewHolder> {
    /**
     * Set to the tapped bean's name on each click, and keeps that value until the next tap.
     */
    public static String QuestionId;
    /**
     * Adapter position of the last tapped card, taken from the position captured when the row was
     * bound.
     */
    public static int selectedQuestionpos;

    public static String selectedQuestionhin;

    AcademicBean academicBean;
    Fragment selectedFragment = null;

    List<AcademicBean> acalist;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder  {

       public TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.mytextview1);
        }
    }

    /**
     * The activity must be a FragmentActivity, since each click casts it to one to reach the
     * support fragment manager.
     */
    public AcademicAdapter(List<AcademicBean> acalist,Activity activity) {
        this.acalist = acalist;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AcademicAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.academic_stress_card, parent, false);

        return new AcademicAdapter.MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull AcademicAdapter.MyViewHolder holder, final int position) {
       final AcademicBean academicBean = acalist.get(position);

        holder.title.setText(academicBean.getTitle());

        System.out.println("pppppppppppp"+academicBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                QuestionId=academicBean.getName();
                selectedQuestionpos=position;

                Bundle bundle;

                System.out.println("pppppppppppp"+QuestionId);
                bundle = new Bundle();
                // The answer fragment receives the question title under the key "qns".
                bundle.putString("qns", academicBean.getTitle());

                selectedFragment = ProblemAreaUpdatedAnswer.newInstance();
                selectedFragment.setArguments(bundle);


                FragmentTransaction f = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment sits in frame_layout, including the one
                // hosting this list.
                f.replace(R.id.frame_layout, selectedFragment);
                f.commit();

            }
        });

    }



    @Override
    public int getItemCount() {
        return acalist.size();
    }
}
