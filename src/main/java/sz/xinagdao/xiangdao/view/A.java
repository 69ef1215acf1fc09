/*
 * Activity that only shows the R.layout.a layout, with no behavior of its own.
 */
package sz.xinagdao.xiangdao.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sz.xinagdao.xiangdao.R;

public class A extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
    }
}
