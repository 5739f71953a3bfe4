/*
 * Lists the questions of the problem-area category selected last, in the language chosen in the
 * session. It posts the category id read from ProblemAreaAdapter.categoryID, refills two static
 * lists from the reply on each load, and builds the adapter from one of them. Because the lists
 * are static, they keep the last loaded questions after this fragment is gone, and the next load
 * replaces them wholesale. Back, from either the key or the toolbar, replaces this screen with a
 * new categories screen instead of popping the back stack.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solritor.parenting.Adapters.AcademicAdapter;
import com.solritor.parenting.Adapters.ProblemAreaAdapter;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.Urls;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;
import com.solritor.parenting.bean.AcademicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Questions of the category tapped last (ProblemAreaAdapter.categoryID), split by LanguageCode
 * into two static lists that the answer screen reads by position.
 */
public class Problem_Area_Categories_Questions extends Fragment {
    /**
     * Shared static question lists: questions coded ENG go in the first, and questions with any
     * other code go in the second.
     */
    public static List<AcademicBean> academicBeanList = new ArrayList<>();
    public static List<AcademicBean> academicBeanListHindi = new ArrayList<>();
    RecyclerView recyclerView;
    SessionManager sessionManager;

    public static Problem_Area_Categories_Questions newInstance() {
        return new Problem_Area_Categories_Questions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.problem_area_categories_list, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sessionManager = new SessionManager(getActivity());
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The title comes from the "TITLE" argument, so the caller must set arguments before
        // showing this fragment.
        toolbar.setTitle(getArguments().getString("TITLE"));
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Focus on the root view is what lets the key listener below receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    back();
                    return true;
                }
                return false;
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            // Read from a static field when this view is created, so it holds the category tapped
            // most recently before this screen opened.
            jsonObject.put("PAreaId", ProblemAreaAdapter.categoryID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(getActivity(), Urls.PRO_QUESTIONS, jsonObject, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                try {
                    // Both lists are cleared before parsing so that questions from an earlier
                    // category do not linger; if the reply lacks QuestionsList, they are left
                    // empty.
                    academicBeanList.clear();
                    academicBeanListHindi.clear();
                    JSONArray questions = result.getJSONArray("QuestionsList");
                    for (int i = 0; i < questions.length(); i++) {
                        JSONObject question = questions.getJSONObject(i);
                        AcademicBean academicBean = new AcademicBean(question.getString("Questions"), question.getString("QuestionId"));
                        // Any code other than exactly "ENG", including a lowercase "eng", sends
                        // the question to the second list.
                        if (question.getString("LanguageCode").equals("ENG")) {
                            academicBeanList.add(academicBean);
                        } else {
                            academicBeanListHindi.add(academicBean);
                        }
                    }
                    // The session value "lng_code" equal to "eng" shows the first list; any other
                    // value shows the second.
                    if (sessionManager.getRegId("lng_code").equals("eng")) {
                        recyclerView.setAdapter(new AcademicAdapter(academicBeanList, getActivity()));
                    } else {
                        recyclerView.setAdapter(new AcademicAdapter(academicBeanListHindi, getActivity()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    // Back to the categories
    void back() {
        // The categories screen is built fresh, and nothing is added to the back stack.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, Problem_Area_Categories.newInstance());
        transaction.commit();
    }
}
