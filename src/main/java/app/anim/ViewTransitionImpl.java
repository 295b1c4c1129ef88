package app.anim;

/**
 * What a transition puts on screen in a view's place: an overlay or a ghost view.
 */
interface ViewTransitionImpl {
}
