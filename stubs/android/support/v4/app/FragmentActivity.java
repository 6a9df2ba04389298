// Stand-in for the old support library's FragmentActivity: Glide 3 only names it (overloads, instanceof); the app uses androidx.
package android.support.v4.app;

/**
 * Empty, unlike the support library's FragmentActivity, which adds fragment management.
 */
public class FragmentActivity extends android.app.Activity {
}
