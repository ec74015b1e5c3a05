/*
 * Animator listener adapter that overrides nothing, so every callback keeps the adapter's empty
 * default behavior.
 */
package unnamed;

public final class ViewAnimationHelper extends android.animation.AnimatorListenerAdapter
{
}
