/*
 * Lists problem-area categories and lets the user switch the list between English and Hindi.
 * onCreateView sets up toolbar and back-key navigation to secondSplashFragment, then requests the
 * categories. The callback clears and refills two public static lists, split by each entry's
 * LanguageCode, and binds the one matching the saved "lng_code". Because the lists are static,
 * every instance and other classes share them, and they keep their contents after this fragment is
 * gone. The language dialog rebinds the RecyclerView to the other list and saves the code only
 * when that list is non-empty.
 */
package com.solritor.parenting.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Adapters.ProblemAreaAdapter;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.Problrm_area_cat;
import com.solritor.parenting.Volley_post.VolleyCallback;
import com.solritor.parenting.bean.ProblemAreaBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Problem_Area_Categories extends Fragment {

    private RecyclerView recyclerView;
    private ProblemAreaAdapter mAdapter;
    private List<ProblemAreaBean> problemAreaCatagoryList = new ArrayList<>();
    /**
     * English and Hindi category lists, refilled by each response; until the first response both
     * are empty, which the dialog checks before switching.
     */
    public static List<ProblemAreaBean> problemAreaBeanArrayList = new ArrayList<>();
    public static List<ProblemAreaBean> problemAreaBeanArrayListHindi = new ArrayList<>();
    Fragment selectedFragment;
    /**
     * Starts as the saved "lng_code"; the dialog's radio group overwrites it, and any value other
     * than "eng" is handled as Hindi.
     */
    String selected_language;
    RadioGroup rg;
    RadioButton radioLanguageButton;

    SessionManager sessionManager;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.profile) {
            selectedFragment = SettingsFragment.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack("SETTING");
            transaction.replace(R.id.frame_layout, selectedFragment);
            transaction.commit();
            return true;
        }
        else if (id == R.id.language) {
            // The dialog is rebuilt on every selection and is not cancelable, so only confirm or
            // the close image dismiss it.
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.lang_setting_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            TextView text1 = dialog.findViewById(R.id.cnf1);


            rg = dialog.findViewById(R.id.rg);
            // Fires only on a change, so confirming without picking a radio reapplies the current
            // selected_language.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.eng) {
                        selected_language = "eng";
                    } else {
                        selected_language = "hin";
                    }
                }
            });

            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("sssssssssssss");


                    // Example: choosing Hindi while the Hindi list is empty shows a toast, leaves
                    // the saved code and the adapter unchanged, and the dialog still closes.
                    if (selected_language.equals("eng")) {

                        if (problemAreaBeanArrayList.size() == 0) {
                            Toast.makeText(getActivity(), "English is not available for any Categories", Toast.LENGTH_SHORT).show();
                        } else {
                            sessionManager.save_Language_code("eng");
                            // A new adapter is built for each switch instead of swapping data in
                            // the existing one.
                            mAdapter = new ProblemAreaAdapter(problemAreaBeanArrayList, getActivity());
                            recyclerView.setAdapter(mAdapter);


                        }
                    } else {

                        System.out.println("hindiaaaaaa" + problemAreaBeanArrayListHindi.size());
                        if (problemAreaBeanArrayListHindi.size() == 0) {
                            Toast.makeText(getActivity(), "Hindi is not available for any Categories", Toast.LENGTH_SHORT).show();
                        } else {
                            sessionManager.save_Language_code("hin");
                            mAdapter = new ProblemAreaAdapter(problemAreaBeanArrayListHindi, getActivity());
                            recyclerView.setAdapter(mAdapter);
                        }


                    }
                    // Reached on every path, including the empty-list toasts.
                    dialog.dismiss();
                }
            });
            ImageView img = dialog.findViewById(R.id.imageView2);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }


    public static Problem_Area_Categories newInstance() {
        return new Problem_Area_Categories();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.problem_area_categories_list, container, false);
        // Needed for this fragment's menu callbacks to be called.
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        sessionManager = new SessionManager(getActivity());
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);

        selected_language = sessionManager.getRegId("lng_code");
        System.out.println("selectedlanguageeeee" + selected_language);


        toolbar.setTitle("Problem Areas");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        // Navigation replaces this fragment with secondSplashFragment without a back-stack entry;
        // the icon change happens just before the fragment is swapped out.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setNavigationIcon(R.drawable.left_arrow_orangee);
                selectedFragment = secondSplashFragment.newInstance();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });


        // The callback receives the raw response text and parses it here.
        Problrm_area_cat.catagory_getting(appCompatActivity, "1", new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                System.out.println("categorycategotry" + result);
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Cleared first because the static lists outlive this fragment; without it,
                    // re-entering the screen would append a second copy of every category.
                    problemAreaCatagoryList.clear();
                    problemAreaBeanArrayList.clear();
                    problemAreaBeanArrayListHindi.clear();
                    JSONObject objectCatlist = new JSONObject(result);
                    JSONArray ProblemAreasList = objectCatlist.getJSONArray("ProblemAreasList");
                    // An empty array shows a toast, but an adapter is still bound below, to an
                    // empty list.
                    if (ProblemAreasList != null && ProblemAreasList.length() > 0) {
                        for (int j = 0; j < ProblemAreasList.length(); j++) {
                            JSONObject categoryObject = ProblemAreasList.getJSONObject(j);
                            System.out.println("categorycategotry"+categoryObject.getString("LanguageCode"));
                            // Only an exact uppercase "ENG" counts as English; every other code
                            // goes to the Hindi list. Example: codes "ENG", "HIN", "ENG" give two
                            // English entries and one Hindi entry.
                            if (categoryObject.getString("LanguageCode").equals("ENG")) {
                                // Each bean takes its display name from "Catagories" and its id
                                // from "PAreaId"; a missing key throws and ends the loop.
                                ProblemAreaBean problemAreaBean = new ProblemAreaBean(categoryObject.getString("Catagories"), categoryObject.getString("PAreaId"));
                                problemAreaBeanArrayList.add(problemAreaBean);
                            } else {
                                ProblemAreaBean problemAreaBean = new ProblemAreaBean(categoryObject.getString("Catagories"), categoryObject.getString("PAreaId"));
                                problemAreaBeanArrayListHindi.add(problemAreaBean);
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Answer for this question!!!!", Toast.LENGTH_SHORT).show();
                    }

                    System.out.println("languagessssscode"+sessionManager.getRegId("lng_code"));
                    // The session stores lowercase "eng" while the server uses "ENG", so the two
                    // are compared separately.
                    if (sessionManager.getRegId("lng_code").equals("eng")) {
                        mAdapter = new ProblemAreaAdapter(problemAreaBeanArrayList, getActivity());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter = new ProblemAreaAdapter(problemAreaBeanArrayListHindi, getActivity());
                        recyclerView.setAdapter(mAdapter);
                    }
                    // The layout manager is attached only here, after a response has been parsed.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    System.out.println("categorycategotrycategorycategotrycategorycategotrycategorycategotry" + problemAreaCatagoryList.size());
                } catch (JSONException e) {

                    // After a parse failure the lists keep whatever entries were added before it,
                    // and no adapter is bound.
                    e.printStackTrace();

                }
            }
        });


        // The root view must hold focus for the key listener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP gives one navigation per back press; returning true
                    // consumes it.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        selectedFragment = secondSplashFragment.newInstance();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        return true;
                    }
                }
                return false;
            }
        });

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // onOptionsItemSelected handles the profile and language item ids from this menu.
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
