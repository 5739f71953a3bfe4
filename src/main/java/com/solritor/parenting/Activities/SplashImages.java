/*
 * Shows a pager of flash images fetched from the server, with a skip button that moves on to the
 * signed-in host. The pager stays empty until the image list arrives, because the adapter is built
 * only in the reply callback, from the full list of URLs.
 */
package com.solritor.parenting.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.solritor.parenting.Adapters.SlidingImage_Adapter;
import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.Urls;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flash images shown after a login OTP, then on to the home.
 */
public class SplashImages extends AppCompatActivity {
    ViewPager mPager;
    /**
     * Holds full image URLs, each made of the splash base URL followed by the server's ImagePath.
     */
    ArrayList<String> ImagesArray = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_images_layout);
        mPager = findViewById(R.id.pager);
        Button skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashImages.this, AfterSplashScreen.class);
                intent.putExtra("SKIP", "1");
                startActivity(intent);
                // Finishing removes this screen from the task, so back from the home does not show
                // the images again.
                finish();
            }
        });

        BookAppoinmentPost.bookAppoinmentPost(this, Urls.GETTING_FLASHIMAGES, new JSONObject(), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                try {
                    JSONArray images = result.getJSONArray("FlashImagesList");
                    // Cleared first so that a repeated reply does not add a second copy of the
                    // URLs.
                    ImagesArray.clear();
                    for (int i = 0; i < images.length(); i++) {
                        // For example, ImagePath "a.jpg" becomes SPLASH_IMAGE_URL followed
                        // directly by "a.jpg", with nothing inserted between them.
                        ImagesArray.add(Urls.SPLASH_IMAGE_URL + images.getJSONObject(i).getString("ImagePath"));
                    }
                    mPager.setAdapter(new SlidingImage_Adapter(SplashImages.this, ImagesArray));
                } catch (JSONException e) {
                    // A malformed reply is only logged, which leaves the pager without an adapter
                    // and the skip button as the way on.
                    e.printStackTrace();
                }
            }
        });
    }
}
