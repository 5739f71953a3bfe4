/*
 * Shows professional certificates in a RecyclerView, one card per Professional_ProfileBean. Each
 * bind logs the bean's image and id and sets the same certificate drawable, so every card looks
 * alike whatever the bean holds.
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
import com.solritor.parenting.bean.Professional_ProfileBean;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Horizontallist2 extends RecyclerView.Adapter<Horizontallist2.MyViewHolder> {

    private List<Professional_ProfileBean> cerList;

    JSONObject jsonObject;

    private RecyclerView recyclerView;
    AlertDialog.Builder alertDialog;
    Activity activity;

    /**
     * Logs the list size on construction; a null list throws NullPointerException here, before
     * anything is stored.
     */
    public Horizontallist2(Activity activity, List<Professional_ProfileBean> cerList){
        System.out.println("ggggggggggggggggggggggggggggggggg"+cerList.size());
        this.cerList = cerList;
        this.activity = activity;

    }

    /**
     * Builds a fully opaque colour with red, green and blue each drawn uniformly from 0 to 255,
     * for example argb(255, 12, 200, 77). A new Random is made on each call.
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
        ImageView imageView;

        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);


            // Only the image and the line1 layout are looked up; the other holder fields stay
            // null.
            imageView = view.findViewById(R.id.img);
            linearLayout = view.findViewById(R.id.line1);

        }
    }



    @Override
    public Horizontallist2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.professional_certific_layout, parent, false);

        return new Horizontallist2.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Horizontallist2.MyViewHolder holder, final int position) {
        final Professional_ProfileBean professional_profileBean = cerList.get(position);


        System.out.println("lllllllllllllllllllllllllllllllllllllll"+professional_profileBean.getImg());

        System.out.println("lllllllllllllllllllllllllllllllllllllll"+professional_profileBean.getId());

        // The same drawable is set on every bind, so recycled cards need no further reset.
        holder.imageView.setImageResource(R.drawable.certificate);



    }

    @Override
    public int getItemCount() {
        return cerList.size();
    }


}
