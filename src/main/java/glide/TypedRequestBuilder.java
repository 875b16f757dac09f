/*
 * Glide TransitionOptions subclass whose static factories each build a fresh instance and apply
 * one inherited transition setting; the self-typed generic makes those inherited calls return this
 * class, so they chain without casts.
 */
package glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import com.bumptech.glide.request.transition.TransitionFactory;

public final class TypedRequestBuilder<TranscodeType> extends TransitionOptions<TypedRequestBuilder<TranscodeType>, TranscodeType> {

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> ofPlaceholder(int placeholder) {
        // The int goes to the inherited transition(int), which Glide treats as a view animation
        // resource id.
        return new TypedRequestBuilder<TranscodeType>().transition(placeholder);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> ofTransition(@NonNull ViewPropertyTransition.Animator transitionFactory) {
        return new TypedRequestBuilder<TranscodeType>().transition(transitionFactory);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> ofListener(@NonNull TransitionFactory<? super TranscodeType> transitionFactory) {
        return new TypedRequestBuilder<TranscodeType>().transition(transitionFactory);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> ofDefaults() {
        // dontTransition leaves loaded images shown without animation.
        return new TypedRequestBuilder<TranscodeType>().dontTransition();
    }
}
