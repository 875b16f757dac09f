/*
 * Declares a build method that returns a Transition chosen from a load's data source and
 * first-resource flag.
 */
package app.image2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
