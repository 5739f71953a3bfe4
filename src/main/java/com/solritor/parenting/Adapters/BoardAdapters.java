/*
 * Lists options as checkboxes whose ticks are kept in each HolderTypebean's selected flag. The
 * list is held in a static field that each new adapter overwrites. Other code can therefore read
 * the choices from BoardAdapters.acalist, and all instances share one list.
 */
package com.solritor.parenting.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solritor.parenting.R;
import com.solritor.parenting.bean.HolderTypebean;

import java.util.List;

public class BoardAdapters  extends RecyclerView.Adapter<BoardAdapters.MyViewHolder>  {

    public static List<HolderTypebean> acalist ;

    Activity activity;
    Fragment selectedFragment = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CheckBox title;


        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.checkBox);

        }
    }

    /**
     * Assigns the passed list to the static field, replacing any list set by an earlier adapter.
     */
    public BoardAdapters(List<HolderTypebean> acalist,Activity activity) {

        this.acalist = acalist;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BoardAdapters.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkbox_layout, parent, false);

        return new BoardAdapters.MyViewHolder(itemview);

    }

    @Override
    public void onBindViewHolder(@NonNull BoardAdapters.MyViewHolder holder, final int position) {

        final HolderTypebean holder1 = acalist.get(position);

        holder.title.setText(holder1.getTitle());
        // Binding restores the tick from the bean, so a recycled row does not carry over the
        // previous row's state.
        holder.title.setChecked(holder1.getSelected());
        // Loads the ubuntumedium font from resources on every bind.
        holder.title.setTypeface(ResourcesCompat.getFont(activity, R.font.ubuntumedium));

        // The listener is on the CheckBox itself, which flips its own tick when clicked; the bean
        // is then updated to match.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the bean's selected flag; each bind sets the tick from it.
                if (acalist.get(position).getSelected()) {
                    acalist.get(position).setSelected(false);
                } else {
                    acalist.get(position).setSelected(true);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return acalist.size();
    }



}
