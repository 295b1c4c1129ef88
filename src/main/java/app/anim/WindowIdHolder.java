package app.anim;

/**
 * Tells the window a view is in: two holders are equal when their views are in one window.
 */
interface WindowIdHolder {
}
