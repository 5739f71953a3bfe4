/*
 * Backs a RecyclerView of extracurricular items, one extracurriculam_layout row per
 * School_DetailBean. Binding reads the bean and logs its image value but sets nothing on the row,
 * so each row shows the layout as inflated.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritor.parenting.R;
import com.solritor.parenting.bean.School_DetailBean;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Horizontallist4 extends RecyclerView.Adapter<Horizontallist4.MyViewHolder> {

    private List<School_DetailBean> schList;

    JSONObject jsonObject;

    private RecyclerView recyclerView;
    AlertDialog.Builder alertDialog;
    Activity activity;

    public Horizontallist4(Activity activity, List<School_DetailBean> schList){

        this.schList = schList;
        this.activity = activity;

    }

    /**
     * Returns an opaque random colour: alpha 255, with red, green and blue each uniform over 0 to
     * 255, from a fresh Random on each call.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        return color;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView spl;
        public TextView name;
        Button edit_prd;
        ImageView image;

        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);


            // Only image1 and line1 are looked up; spl, name and edit_prd stay null.
            image = view.findViewById(R.id.image1);
            linearLayout = view.findViewById(R.id.line1);

        }
    }



    @Override
    public Horizontallist4.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.extracurriculam_layout, parent, false);

        return new Horizontallist4.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Horizontallist4.MyViewHolder holder, final int position) {
        School_DetailBean school_detailBean = schList.get(position);


        System.out.println("1111111imageccccccc"+schList.get(position).getImage());

    }

    @Override
    public int getItemCount() {
        // The count follows the list reference passed in, so the caller's later changes to that
        // list appear once the adapter is notified.
        return schList.size();
    }


}
