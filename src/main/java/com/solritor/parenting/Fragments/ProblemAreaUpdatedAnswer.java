/*
 * Shows the answer to one problem-area question in English or Hindi, with a menu to open settings
 * or switch language. onCreateView fills the question from the "qns" argument, sets up toolbar and
 * back-key navigation to Problem_Area_Categories_Questions, then requests the answers. The
 * response callback stores both language versions in fields and shows the one matching the saved
 * "lng_code". The language dialog later redraws the answer, toolbar title and question title from
 * those fields and from static lists and positions held in other classes, so those must be filled
 * before the user confirms a switch.
 */
package com.solritor.parenting.Fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Adapters.AcademicAdapter;
import com.solritor.parenting.Adapters.ProblemAreaAdapter;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.Answers_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemAreaUpdatedAnswer extends Fragment {

    /**
     * text shows the answer rendered from HTML; selected_question shows the question title, first
     * from the argument and later from the static question lists.
     */
    TextView text, selected_question;
    Toolbar toolbar;
    /**
     * Holds whichever fragment the menu, toolbar navigation or back key is about to swap into
     * frame_layout.
     */
    Fragment selectedFragment = null;
    /**
     * Both languages are kept so that the language dialog can switch the text without another
     * request. Both stay empty until the answers response arrives.
     */
    String englishAnswer = "", hindiAnswer = "";
    RadioGroup rg;
    LinearLayout bckarrw, lnr;
    SessionManager sessionManager;
    /**
     * Starts as the saved "lng_code" and is overwritten only by radio changes in the dialog, so
     * confirming without touching a radio reapplies the current language.
     */
    String selected_language;


    /**
     * No arguments are set here, but onCreateView reads "qns" from getArguments(), so the caller
     * must attach a Bundle holding that key before the fragment is shown.
     */
    public static ProblemAreaUpdatedAnswer newInstance() {
        return new ProblemAreaUpdatedAnswer();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings is added to the back stack under "SETTING", so back returns to this answer;
        // returning true consumes the selection.
        if (id == R.id.profile) {
            selectedFragment = SettingsFragment.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack("SETTING");
            transaction.replace(R.id.frame_layout, selectedFragment);
            transaction.commit();
            return true;
        }


        else if (id == R.id.language) {
            // A fresh dialog is built on every selection; with setCancelable(false), back and
            // outside taps do not close it, so only the confirm text or the close image dismiss
            // it.
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.lang_setting_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            TextView text1 = dialog.findViewById(R.id.cnf1);

            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "eng" selects English; any other value takes the Hindi branch. Both
                    // branches index the static question lists with
                    // AcademicAdapter.selectedQuestionpos, so the chosen list must hold an entry
                    // at that position or get() throws.
                    if (selected_language.equals("eng")) {
                        sessionManager.save_Language_code("eng");
                        // From API 24 fromHtml takes a mode flag; older versions only have the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sessionManager.save_Language_code("eng");
                            // If the answers response has not arrived yet, englishAnswer is still
                            // empty at this point.
                            text.setText(Html.fromHtml(englishAnswer, Html.FROM_HTML_MODE_LEGACY));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_eng);
                            selected_question.setText(Problem_Area_Categories_Questions.academicBeanList.get(AcademicAdapter.selectedQuestionpos).getTitle());
                        } else {
                            sessionManager.save_Language_code("eng");
                            text.setText(Html.fromHtml(englishAnswer));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_eng);
                            selected_question.setText(Problem_Area_Categories_Questions.academicBeanList.get(AcademicAdapter.selectedQuestionpos).getTitle());
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sessionManager.save_Language_code("hin");
                            text.setText(Html.fromHtml(hindiAnswer, Html.FROM_HTML_MODE_LEGACY));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_hin);
                            selected_question.setText(Problem_Area_Categories_Questions.academicBeanListHindi.get(AcademicAdapter.selectedQuestionpos).getTitle());
                        } else {
                            sessionManager.save_Language_code("hin");
                            text.setText(Html.fromHtml(hindiAnswer));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_hin);
                            selected_question.setText(Problem_Area_Categories_Questions.academicBeanListHindi.get(AcademicAdapter.selectedQuestionpos).getTitle());
                        }
                    }
                    dialog.dismiss();
                }
            });
            // The listener fires only when the checked button changes, which is why
            // selected_language keeps its prior value if the user confirms straight away.
            rg = dialog.findViewById(R.id.rg);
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
            // The close image dismisses without saving a language or touching the views.
            ImageView img = dialog.findViewById(R.id.imageView2);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }


        // The language item also reaches here and returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.p_answer, container, false);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        sessionManager = new SessionManager(getActivity());
        // Read once for the dialog; the response callback reads the session value again when it
        // arrives.
        selected_language = sessionManager.getRegId("lng_code");
        text = rootView.findViewById(R.id.terms_text);
        selected_question = rootView.findViewById(R.id.selected_Question);
        selected_question.setText(getArguments().getString("qns"));
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        // Left blank until the response sets the category name for the current language.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Toolbar navigation replaces this fragment with a new question list titled by
        // ProblemAreaAdapter.categoryName, without adding to the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("TITLE", ProblemAreaAdapter.categoryName);
                selectedFragment = Problem_Area_Categories_Questions.newInstance();
                selectedFragment.setArguments(b);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });


        // The root view must be focusable and hold focus to receive key events; once another view
        // takes focus, the back listener below stops firing.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A back press delivers a down and then an up event; acting only on ACTION_UP
                    // navigates once, and the down event returns false.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        Bundle b = new Bundle();
                        b.putString("TITLE", ProblemAreaAdapter.categoryName);
                        selectedFragment = Problem_Area_Categories_Questions.newInstance();
                        selectedFragment.setArguments(b);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        return true;
                    }
                }
                return false;
            }
        });


        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("AppType", "Customer");
            jsonObject1.put("TermsOfUseRequest", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Only the user id is sent with the request. The response's AnswersList must hold at least
        // two entries, or getJSONObject(1) throws and only a message is shown.
        Answers_post.answerpost_getting(getActivity(), sessionManager.getRegId("userId"), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                JSONArray data = null;
                try {
                    data = response.getJSONArray("AnswersList");
                    // first entry holds the English answer, second the Hindi one
                    JSONObject englishEntry = data.getJSONObject(0);
                    JSONObject hindiEntry = data.getJSONObject(1);


                    // Both versions are kept before display so the language dialog can switch
                    // without waiting on the network.
                    hindiAnswer = hindiEntry.getString("Answer");
                    englishAnswer = englishEntry.getString("Answer");

                    // Uses the saved code at response time. Example: with "hin" saved, the second
                    // entry's Answer is shown and the title becomes categoryName_hin.
                    if (sessionManager.getRegId("lng_code").equals("eng")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            text.setText(Html.fromHtml(englishEntry.getString("Answer"), Html.FROM_HTML_MODE_LEGACY));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_eng);
                        } else {

                            text.setText(Html.fromHtml(englishEntry.getString("Answer")));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_eng);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            text.setText(Html.fromHtml(hindiEntry.getString("Answer"), Html.FROM_HTML_MODE_LEGACY));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_hin);
                        } else {
                            text.setText(Html.fromHtml(hindiEntry.getString("Answer")));
                            toolbar.setTitle(ProblemAreaAdapter.categoryName_hin);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast takes its context from the answer view instead of the activity.
                    Toast.makeText(text.getContext(), "No Answer for this question!!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // onOptionsItemSelected matches the profile and language item ids against this menu.
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
