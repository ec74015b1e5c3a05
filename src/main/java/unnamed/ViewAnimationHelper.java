package unnamed;

public final class ViewAnimationHelper extends AnimatorEventListener
{
}
