/*
 * Shows one answer's text as a series of swipeable pages, with a seek bar kept in step with the
 * pager. When the view is created, the fragment reads the saved language code, records the screen
 * class and then fetches the answers. The response callback splits the first answer into English
 * pages and the second into Hindi pages, stores them in static lists, and binds the list that
 * matches the saved code. The options menu opens settings or a language dialog; that dialog saves
 * a new code and rebinds the pager to the other list. The back key and the toolbar arrow both
 * replace this screen with the question list for the current category.
 */
package com.solritor.parenting.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Activities.ExpandingViewPagerTransformer;
import com.solritor.parenting.Adapters.ProblemAreaAdapter;
import com.solritor.parenting.Adapters.Problem_area_Answer_Adapter;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.Answers_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;
import com.solritor.parenting.bean.Answerbean;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdScreen extends Fragment {
    /**
     * Static, so these lists outlive any one fragment instance; init clears and refills both on
     * each response, and the language dialog reads them to rebind the pager.
     */
    public static ArrayList<Answerbean> mList =new ArrayList<>();
    public static ArrayList<Answerbean> mList_hindi =new ArrayList<>();
    String answerId;
    Boolean isliked;
    Fragment selectedFragment = null;
    int currentPage=0;
    public static JSONArray image_array;
    /**
     * Static, so the seek bar and page listeners reach the pager created by the most recent
     * onCreateView.
     */
    private static ViewPager mPager;
    private ArrayList<String> ImagesArray= new ArrayList<String>();
    private TextView[] dots;
    LinearLayout dotsLayout;
    ImageView cross;
    Timer timer;
    private static int NUM_PAGES = 6;
    SeekBar seekBar;
    ImageView menu_icon;
    PopupMenu menu_popup;
    Problem_area_Answer_Adapter problem_area_Answer_Adapter;
    ImageView language;
    Activity activity;
    RadioGroup rg;
    /**
     * Starts as the saved code in onCreateView and is changed by the radio group; the confirm
     * button reads it.
     */
    String selected_language;
    String LNG_CODE;
    int current_pos,lngcurrent_pos;
    SessionManager sessionManager;
    /**
     * Set only by differentDensityAndScreenSize, for normal-size screens; init reads it to pick
     * the pager padding.
     */
    String str_device;
    TextView skiptext;
    public static ThirdScreen newInstance() {
        return new ThirdScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens settings on the back stack, so pressing back returns to this screen.
        if (id == R.id.profile) {
            selectedFragment = SettingsFragment.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack("SETTING");
            transaction.replace(R.id.frame_layout, selectedFragment);
            transaction.commit();
            return true;
        }
        if (id == R.id.language) {
            // A fresh dialog is built each time the item is chosen; it is not cancelable, so only
            // the confirm text or the close image dismisses it.
            final  Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.lang_setting_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            TextView cnf = dialog.findViewById(R.id.cnf1);
            cnf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a new adapter for the chosen list instead of updating the old one,
                    // then restores the page from the seek bar progress.
                    if(selected_language.equals("eng")){
                        System.out.println("sssssssssssss"+current_pos);
                        sessionManager.save_Language_code("eng");
                        problem_area_Answer_Adapter=new Problem_area_Answer_Adapter(getActivity(),mList,getActivity());
                        mPager.setAdapter(problem_area_Answer_Adapter);
                        // setMax clamps the progress when the new list is shorter: at progress 5
                        // with three pages the max becomes 2, the progress drops to 2 and the
                        // pager opens page 2; setProgress then resyncs to the pager's actual item.
                        seekBar.setMax(mList.size() - 1);
                        System.out.println("sssssssssssssssssssssssssssssssssssssss"+seekBar.getProgress());
                        mPager.setCurrentItem(seekBar.getProgress());
                        seekBar.setProgress(mPager.getCurrentItem());

                    }else{
                        // An empty Hindi list means the response had no usable second answer
                        // entry; the saved code then stays as it was.
                        if(mList_hindi.size() == 0){
                            Toast.makeText(getActivity()," Hindi is not available for the selected Question",Toast.LENGTH_SHORT).show();
                        }else{
                            sessionManager.save_Language_code("hin");
                            problem_area_Answer_Adapter=new Problem_area_Answer_Adapter(getActivity(),mList_hindi,getActivity());
                            mPager.setAdapter(problem_area_Answer_Adapter);
                            seekBar.setMax(mList_hindi.size()-1);
                            mPager.setCurrentItem(seekBar.getProgress());
                            seekBar.setProgress(mPager.getCurrentItem());
                        }
                    }
                    // Runs on every branch, including when Hindi is unavailable.
                    dialog.dismiss();

                }
            });
            rg=dialog.findViewById(R.id.rg);
            // Only records the choice; nothing is saved or rebound until confirm is tapped.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the RadioButton selected
                    if(checkedId == R.id.eng) {
                        selected_language="eng";
                        lngcurrent_pos=current_pos;
                        System.out.println("kvkfkvkvkkvvkvkvkvkvkk"+lngcurrent_pos);
                    } else {
                        selected_language="hin";
                        lngcurrent_pos=current_pos;
                        System.out.println("kvkfkvkvkkvvkvkvkvkvkk"+lngcurrent_pos);
                    }
                }
            });
            ImageView cnfcl=dialog.findViewById(R.id.imageView2);
            cnfcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.problem_area_swiping_card_layout, container, false);
        mPager = view.findViewById(R.id.pager);
        // Must run before init so str_device is set when the response handler picks the padding;
        // the returned size is not used here.
        differentDensityAndScreenSize(getActivity().getApplicationContext());
        // Needed for onCreateOptionsMenu to be called, so the menu appears.
        setHasOptionsMenu(true);
        seekBar = view.findViewById(R.id.progress);
        sessionManager=new SessionManager(getActivity());
        // Because selected_language starts as the saved code, confirming without touching the
        // radio group reapplies the current language.
        selected_language=sessionManager.getRegId("lng_code");
        LNG_CODE=sessionManager.getRegId("lng_code");
        System.out.println("kvkfkvkvkkvvkvkvkvkvkk"+LNG_CODE);
        // The root view must hold focus for its key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Log.i("ONBACK","keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP handles each press once, because a press also
                    // delivers ACTION_DOWN.
                    if(event.getAction() == KeyEvent.ACTION_UP){
                        Log.i("ONBACK","onKey Back listener is working!!!");
                        // The replace is not added to the back stack; the categories screen takes
                        // this screen's place and gets the current category name as TITLE.
                        Bundle bundle=new Bundle();
                        bundle.putString("TITLE", ProblemAreaAdapter.categoryName);
                        selectedFragment=Problem_Area_Categories_Questions.newInstance();
                        selectedFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout,selectedFragment);
                        transaction.commit();
                        return true;
                    }
                }
                // Other keys, and the down event of back, return false so default handling
                // continues.
                return false;
            }
        });
        // Called after sessionManager is set, because init reads the user id from it.
        init();

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        toolbar.setTitle("");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // Same navigation as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("TITLE", ProblemAreaAdapter.categoryName);
                selectedFragment=Problem_Area_Categories_Questions.newInstance();
                selectedFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout,selectedFragment);
                transaction.commit();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Dragging the seek bar pages the pager, and onPageSelected then sets the
                // progress; the loop stops because a seek bar does not report a progress it
                // already holds.
                mPager.setCurrentItem(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }
    private void init() {
        // Fetches the answers for the stored user id. All pager binding runs in the success
        // callback, so the pager has no adapter until the response arrives.
        Answers_post.answerpost_getting(getActivity(), sessionManager.getRegId("userId"), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                System.out.println("result2222" + result);
                try {
                    mList.clear();
                    // Entry 0 of AnswersList is the English answer; its HTML is reduced to plain
                    // text before it is split on single spaces.
                    JSONObject jsonObject = result.getJSONArray("AnswersList").getJSONObject(0);
                    String aw= Html.fromHtml(jsonObject.getString("Answer")).toString();
                    String qid=jsonObject.getString("QuestionId");
                    // answerId and isliked are overwritten by the Hindi entry below when that
                    // entry parses.
                    answerId=jsonObject.getString("Id");
                    isliked=jsonObject.getBoolean("Isliked");
                    StringBuffer str = new StringBuffer();
                    String words[]=aw.split(" ");
                    // Splits the answer into pages: a short first page, then longer ones
                    for (int i = 0; i <words.length ; i++) {
                        // The first page closes at 100 characters and later ones at 300; each word
                        // adds its length plus a leading space. With 150 five-letter words at 6
                        // characters each, page one closes at 102 after 17 words, pages two and
                        // three close at 300 after 50 words each, and the last 33 words (198
                        // characters) become the fourth page after the loop.
                        int limit=300;
                        if(mList.size()==0){
                            limit=100;
                        }
                        str.append(" "+words[i]);
                        // The check follows the append, so a page can overshoot its limit by up to
                        // one word.
                        if(str.length()>=limit){
                            Answerbean answerbean=new Answerbean(str.toString(),"",qid,isliked,"");
                            mList.add(answerbean);
                            str.setLength(0);
                        }

                    }
                    // Adds the leftover words as the last page.
                    if(str.length()!=0 ){
                        if(str.length()<300) {
                            Answerbean answerbean = new Answerbean(str.toString(), "", qid, isliked, "");
                            mList.add(answerbean);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure leaves mList with whatever pages were added before it.
                    e.printStackTrace();
                }
                try {

                    mList_hindi.clear();
                    // Entry 1 is the Hindi answer. If the array has only one entry, this throws,
                    // the catch below runs and mList_hindi stays empty, which the language dialog
                    // reports to the user.
                    JSONObject jsonObject = result.getJSONArray("AnswersList").getJSONObject(1);
                    String aw=Html.fromHtml(jsonObject.getString("Answer")).toString();
                    String qid=jsonObject.getString("QuestionId");
                    answerId=jsonObject.getString("Id");
                    isliked=jsonObject.getBoolean("Isliked");
                    StringBuffer str = new StringBuffer();
                    String words[]=aw.split(" ");
                    // Same pagination as the English loop: 100 characters for the first page, 300
                    // after.
                    for (int i = 0; i <words.length ; i++) {
                        int limit=300;
                        if(mList_hindi.size()==0){
                            limit=100;
                        }
                        str.append(" "+words[i]);
                        if(str.length()>=limit){
                            Answerbean answerbean=new Answerbean(str.toString(),"",qid,isliked,"");
                            mList_hindi.add(answerbean);
                            str.setLength(0);
                        }

                    }
                    if(str.length()!=0 ){
                        if(str.length()<300){
                            Answerbean answerbean = new Answerbean(str.toString(), "", qid, isliked, "");
                            mList_hindi.add(answerbean);
                        }
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Binds the list that matches the saved code, and any code other than eng selects
                // the Hindi list; the seek bar max is the last page index.
                if(sessionManager.getRegId("lng_code").equals("eng")) {
                    seekBar.setMax(mList.size()-1);
                    problem_area_Answer_Adapter=new Problem_area_Answer_Adapter(getActivity(),mList,getActivity());
                    mPager.setAdapter(problem_area_Answer_Adapter);
                }else {
                    seekBar.setMax(mList_hindi.size()-1);
                    problem_area_Answer_Adapter=new Problem_area_Answer_Adapter(getActivity(),mList_hindi,getActivity());
                    mPager.setAdapter(problem_area_Answer_Adapter);
                }
                // Lets neighbouring pages draw inside the side padding set below.
                mPager.setClipToPadding(false);
                // The padding depends on str_device, which differentDensityAndScreenSize sets
                // only for normal-size screens; on other screen sizes it stays null and no padding
                // is applied.
                if("normal-hdpi".equals(str_device)){
                    // Padding values are in pixels, so the same number covers less of a denser
                    // screen.
                    mPager.setPadding(80, 0, 80, 0);

                }else if("normal-mdpi".equals(str_device)){
                    mPager.setPadding(80, 0, 80, 0);
                }else if("normal-xhdpi".equals(str_device)){
                    mPager.setPadding(80, 0, 80, 0);
                }else if("normal-xxhdpi".equals(str_device)){
                    mPager.setPadding(120, 0, 120, 0);
                }else if("normal-xxxhdpi".equals(str_device)){
                    mPager.setPadding(120, 0, 120, 0);
                }else if("normal-unknown".equals(str_device)){
                    // normal-ldpi and normal-tvmdpi, which differentDensityAndScreenSize can also
                    // set, match no branch here and get no padding from this code.
                    mPager.setPadding(140, 0, 140, 0);
                }
                mPager.setPageTransformer(true, new ExpandingViewPagerTransformer());
                // The listener is added only once pages exist, so from here on the seek bar
                // follows swipes.
                mPager.addOnPageChangeListener(viewPagerPageChangeListener);
            }
        });
    }
    /**
     * Keeps the seek bar in step with swipes; currentPage records the last selected page.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            seekBar.setProgress(position);
        }

        @Override
        public void onPageScrolled(int pos, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int pos) {

        }
    };
    // Records the device class for normal screens in str_device and returns a size value for the screen
    public int differentDensityAndScreenSize(Context context) {

        // screenLayout masked with SCREENLAYOUT_SIZE_MASK gives the size class. Small screens at
        // densities other than low, medium or high fall out of this switch to the final return.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            int density = context.getResources().getDisplayMetrics().densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    return 20;
                case DisplayMetrics.DENSITY_MEDIUM:
                    return 20;
                case DisplayMetrics.DENSITY_HIGH:
                    return 20;
            }
        }else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            // For example, a normal screen at DENSITY_XXHIGH sets normal-xxhdpi and returns 96,
            // and init later pads the pager 120 pixels on each side.
            int density = context.getResources().getDisplayMetrics().densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    str_device="normal-ldpi";
                    return 82;
                case DisplayMetrics.DENSITY_MEDIUM:
                    str_device="normal-mdpi";
                    return 82;
                case DisplayMetrics.DENSITY_TV:
                    str_device="normal-tvmdpi";
                    return 96;
                case DisplayMetrics.DENSITY_HIGH:
                    str_device="normal-hdpi";
                    return 82;
                case DisplayMetrics.DENSITY_XHIGH:
                    str_device="normal-xhdpi";
                    return 90;
                case DisplayMetrics.DENSITY_XXHIGH:
                    str_device="normal-xxhdpi";
                    return 96;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    str_device="normal-xxxhdpi";
                    return 96;
                default:
                    str_device="normal-unknown";
                    return 82;
            }
        }else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int density = context.getResources().getDisplayMetrics().densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    return 78;
                case DisplayMetrics.DENSITY_MEDIUM:
                    return 78;
                case DisplayMetrics.DENSITY_TV:
                    return 125;
                case DisplayMetrics.DENSITY_HIGH:
                    return 78;
                case DisplayMetrics.DENSITY_XHIGH:
                    return 125;
                case DisplayMetrics.DENSITY_XXHIGH:
                    return 125;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    return 125;
                default:
                    return 78;
            }
        }else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            int density = context.getResources().getDisplayMetrics().densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    return 125;
                case DisplayMetrics.DENSITY_MEDIUM:
                    return 125;
                case DisplayMetrics.DENSITY_TV:
                    return 125;
                case DisplayMetrics.DENSITY_HIGH:
                    return 125;
                case DisplayMetrics.DENSITY_XHIGH:
                    return 125;
                case DisplayMetrics.DENSITY_XXHIGH:
                    return 125;
                case DisplayMetrics.DENSITY_XXXHIGH:

                    return 125;
                default:
                    return 125;
            }
        }
        // Reached by small screens at unlisted densities and by any size class other than small,
        // normal, large or xlarge.
        return 20;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu whose items onOptionsItemSelected matches by id.
        inflater.inflate(R.menu.menu_lang, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
