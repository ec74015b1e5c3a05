/*
 * Three snap choices, UP, DOWN and CLOSEST, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum SnapDirection
{
   UP,
   DOWN,
   CLOSEST;
}
