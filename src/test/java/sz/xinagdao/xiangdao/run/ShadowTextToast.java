package sz.xinagdao.xiangdao.run;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast as the platform makes it for the app's targetSdkVersion 29: with its default view,
 * a LinearLayout whose first child is the message's TextView (Robolectric's gives no view).
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Robolectric's own makeText builds the toast with text and duration. Only the default
        // view is added here.
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout view = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        // The message is the layout's first and only child, so reading child 0 of the toast's view
        // finds the text.
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
