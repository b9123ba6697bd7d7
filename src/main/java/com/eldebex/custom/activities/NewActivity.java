/*
 * Reads the parcelled news item from the intent, fills the layout's title, HTML text and image,
 * and reports the visit once per creation.
 */
package com.eldebex.custom.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.New;

/**
 * Shows one news item, parcelled in the intent: title, image and text.
 */
public class NewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);

        New item = getIntent().getParcelableExtra(Constants.NEW);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title is blanked both before and after the toolbar becomes the action bar,
        // because the news title is shown in the layout's own text view instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setActionBarTitle("");

        ((TextView) findViewById(R.id.new_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.new_text)).setText(Compat.fromHtml(item.getDescription()));
        // An empty or null image address clears the view rather than loading anything.
        ImageLoader.load(item.getImage(), findViewById(R.id.new_image));

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_NEWS, item.getTitle());
    }
}
