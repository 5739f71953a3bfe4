/*
 * Offers a choice between signing in and signing up; each choice replaces this screen in
 * frame_layout. Both transactions go on the back stack under the same name, so back returns to
 * this screen.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solritor.parenting.R;

public class UpdatedLogin extends Fragment {
    Fragment selectedfragment;
    Button newlogin;
    Button newsignup;
    public static UpdatedLogin newInstance() {
        return new UpdatedLogin();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.updated_login, container, false);
        // Both buttons are looked up in the updated_login layout, and both listeners below depend
        // on them being found.
        newlogin=view.findViewById(R.id.login_button);
        newsignup=view.findViewById(R.id.sign_up_button);

        newlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedfragment=Sign_In.newInstance();
                FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack("updatedsign");
                transaction.replace(R.id.frame_layout,selectedfragment);
                transaction.commit();
            }
        });

        newsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sign-up screen receives an argument, status L; sign-in is opened with
                // none.
                Bundle bundle=new Bundle();
                bundle.putString("status","L");
                selectedfragment=Sign_Up.newInstance();
                selectedfragment.setArguments(bundle);
                FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack("updatedsign");
                transaction.replace(R.id.frame_layout,selectedfragment);
                transaction.commit();
            }
        });

        return view;
    }
}
