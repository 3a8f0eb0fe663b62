/*
 * Shows one announcement passed in through the extras A_TITLE, A_DATE, A_DESC, A_IMAGE and A_URL.
 * Each value is checked for null or empty and has its own fallback: default title text, hidden
 * date, placeholder description, hidden banner, hidden button. The banner is loaded with Glide,
 * and the button opens webUrl in whichever app handles a view intent.
 */
package com.welvifen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class AnnouncementDetailActivity extends AppCompatActivity {

    private ImageView backBtn;
    private ImageView bannerImg;
    private TextView titleText;
    private TextView dateText;
    private TextView descText;
    private Button viewMoreBtn;

    /**
     * Held as a field because the button's click listener reads it; it is overwritten from A_URL
     * and may be null when that extra is absent.
     */
    private String webUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_announcement_detail);

        backBtn = findViewById(R.id.back_btn_detail);
        bannerImg = findViewById(R.id.detail_banner_img);
        titleText = findViewById(R.id.detail_title);
        dateText = findViewById(R.id.detail_date);
        descText = findViewById(R.id.detail_desc);
        viewMoreBtn = findViewById(R.id.view_more_btn);

        // Get intent data

        String title = getIntent().getStringExtra("A_TITLE");
        String date = getIntent().getStringExtra("A_DATE");
        String desc = getIntent().getStringExtra("A_DESC");
        String image = getIntent().getStringExtra("A_IMAGE");
        // getStringExtra returns null for a missing key, which the checks below treat the same as
        // an empty string.
        webUrl = getIntent().getStringExtra("A_URL");

        // Title

        if (title != null && !title.isEmpty()) {
            titleText.setText(title);
        } else {
            titleText.setText("Announcement");
        }

        // Date

        if (date != null && !date.isEmpty()) {
            dateText.setText(date);
        } else {
            // With no date the view is removed from layout rather than left blank.
            dateText.setVisibility(View.GONE);
        }

        // Description

        if (desc != null && !desc.isEmpty()) {
            descText.setText(desc);
        } else {
            descText.setText("No description available");
        }

        // Banner Image

        if (image != null && !image.isEmpty()) {

            // Visibility is set explicitly in both branches, so the layout's own default does not
            // matter.
            bannerImg.setVisibility(View.VISIBLE);

            // The battle mipmap is shown while the image loads and also if loading fails.
            Glide.with(this)
                    .load(image)
                    .placeholder(R.mipmap.battle)
                    .error(R.mipmap.battle)
                    .into(bannerImg);

        } else {
            bannerImg.setVisibility(View.GONE);
        }

        // URL Button

        if (webUrl != null && !webUrl.isEmpty()) {

            viewMoreBtn.setVisibility(View.VISIBLE);

            viewMoreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // ACTION_VIEW leaves it to the system to pick an app for the URL; Uri.parse
                    // does not check its format.
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(webUrl));

                    startActivity(intent);
                }

            });

        } else {

            viewMoreBtn.setVisibility(View.GONE);
        }

        // Back Button

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }

        });
    }

}
