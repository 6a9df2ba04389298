// Stand-in for the old support library's Fragment: Glide 3 only names it (overloads); the app uses androidx.
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment, which carries the full fragment API.
 */
public class Fragment {
}
