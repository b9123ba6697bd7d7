/*
 * Hosts the fragment of the same simple name in the container layout. It passes that fragment the
 * Category from the intent's OBJECT_ID extra under the same key and uses the category's name as
 * the action bar title. The extra must be present, because its name is read directly.
 */
package com.eldebex.custom.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.models.Category;

@Deprecated
public class CouponsByCategory extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Category category = getIntent().getParcelableExtra(Constants.OBJECT_ID);
        // Fully qualified because this activity shares the fragment's simple name.
        Fragment fragment = new com.eldebex.custom.fragment.CouponsByCategory();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putParcelable(Constants.OBJECT_ID, category);
        fragment.setArguments(fragmentArgs);

        setActionBarTitle(category.getName());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }



}
