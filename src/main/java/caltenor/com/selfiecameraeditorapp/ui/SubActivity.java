package caltenor.com.selfiecameraeditorapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Shows the one fragment named in its intent, off the back stack, so that back finishes it.
 */
public class SubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            String fragmentClassName = getIntent().getStringExtra(FRAGMENT);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, Fragment.instantiate(this, fragmentClassName,
                            getIntent().getBundleExtra(ARGS)), fragmentClassName)
                    .commit();
        }
    }
}
