/*
 * Collects the settings of one image request and resolves them into an ActivityHolder. One
 * constructor copies an existing ActivityHolder, reading many values from its SerializerFactory
 * options. The other starts from Defaults.INSTANCE with nearly everything unset. build() replaces
 * each unset field (null or 0) with a fallback, mostly from the AmountStrikeContent defaults. It
 * derives the lifecycle, size resolver and precision from the target or context when none was
 * given. It also packs the raw, unresolved field values into a new SerializerFactory that travels
 * with the resolved values. Non-final fields are public, so callers assign them directly before
 * calling build().
 */
package imagerequest;

import analytics.AnalyticsParam;
import net.selrelio.builder.HeaderBuilder;
import caching.CachePolicy;
import collections.EmptyLists;
import collections.MapCopies;
import components.ComponentFactory;
import keys.Keyer;
import listeners.Listener;
import sizing.DisplaySizeResolver;
import sizing.OriginalSizeResolver;
import sizing.SizeConstraints;
import sizing.SizeResolver;
import sizing.ViewSizeResolver;
import targets.ImageViewTarget;
import targets.Target;
import util.Defaults;
import util.RequestUtils;
import util.ScaleTypeMapping;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    /**
     * Supplies build()'s fallbacks for config, scale, cachePolicy, allowRgb565,
     * premultipliedAlpha, the three cache policies and the four dispatchers.
     */
    public AmountStrikeContent defaults;
    public final Bitmap.Config config;
    /**
     * Zero means unset and build() then takes the policy from defaults; the disk and network
     * policies below follow the same rule.
     */
    public final int memoryCachePolicy;
    public final int diskCachePolicy;
    public final int networkCachePolicy;
    public final ColorSpace colorSpace;
    public CachePolicy cachePolicy;
    public final Listener listener;
    public Target target;
    public Object data;
    public final Context context;
    /**
     * Boxed so that null can mean unset; build() unboxes it or falls back to defaults.allowRgb565,
     * and premultipliedAlpha works the same way.
     */
    public Boolean allowRgb565;
    public final ComponentFactory decoderFactory;
    public final String tag;
    /**
     * Zero means unset, and build() then uses defaults.scale.
     */
    public int scale;
    /**
     * Used by build() as the precision when precision is 0; it is kept from a source request only
     * when that request has the same Context.
     */
    public int scaleFallback;
    public final AnalyticsParam transitionFactory;
    public final Keyer keyer;
    public List transformations;
    /**
     * Kept as a builder so entries can still be added; build() turns it into Headers. It is null
     * after the Context-only constructor.
     */
    public final Headers.Builder headers;
    public final LinkedHashMap parameters;
    public final boolean allowHardware;
    public final boolean allowInexactSize;
    public final Boolean premultipliedAlpha;
    public final CoroutineDispatcher interceptorDispatcher;
    public final CoroutineDispatcher fetcherDispatcher;
    public final CoroutineDispatcher decoderDispatcher;
    public final CoroutineDispatcher transformationDispatcher;
    public final HeaderBuilder tags;
    public final ComponentFactory fetcherFactory;
    public Integer placeholderResId;
    public Drawable placeholder;
    public Integer errorResId;
    public Drawable error;
    public Integer fallbackResId;
    public Drawable fallback;
    public final Lifecycle lifecycle;
    public SizeResolver size;
    /**
     * Zero means unset; build() then tries scaleFallback and finally derives 1 or 2 from the
     * target view's scale type.
     */
    public int precision;
    /**
     * Consulted only when lifecycle is null, before the context chain is searched for a
     * LifecycleOwner.
     */
    public Lifecycle fallbackLifecycle;
    /**
     * Used as the size resolver when size is null, ahead of any resolver derived from the target.
     */
    public SizeResolver sizeOverride;

    /**
     * Copies an existing request's settings. Config, scale, cachePolicy, the cache policies,
     * dispatchers, lifecycle, size, precision, allowRgb565 and premultipliedAlpha are read from
     * request.options, not from the request's own resolved fields.
     */
    public ImageRequestBuilder(ActivityHolder request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.destinationIsoDate;
        this.target = request.target;
        this.listener = request.listener;
        this.decoderFactory = request.decoderFactory;
        this.tag = request.tag;
        SerializerFactory options = request.options;
        this.config = options.config;
        this.colorSpace = request.colorSpace;
        this.scale = options.scale;
        this.transitionFactory = request.transitionFactory;
        this.keyer = request.keyer;
        this.transformations = request.transformations;
        this.cachePolicy = options.cachePolicy;
        // newBuilder yields a separate okhttp builder, so headers added here do not change the
        // source request's Headers.
        this.headers = request.headers.newBuilder();
        this.parameters = MapCopies.copyOf(request.parameters.map);
        this.allowHardware = request.allowHardware;
        this.allowRgb565 = options.allowRgb565;
        this.premultipliedAlpha = options.premultipliedAlpha;
        this.allowInexactSize = request.allowInexactSize;
        this.memoryCachePolicy = options.memoryCachePolicy;
        this.diskCachePolicy = options.diskCachePolicy;
        this.networkCachePolicy = options.networkCachePolicy;
        this.interceptorDispatcher = options.interceptorDispatcher;
        this.fetcherDispatcher = options.fetcherDispatcher;
        this.decoderDispatcher = options.decoderDispatcher;
        this.transformationDispatcher = options.transformationDispatcher;
        this.tags = new HeaderBuilder(request.tags);
        this.fetcherFactory = request.fetcherFactory;
        this.placeholderResId = request.placeholderResId;
        this.placeholder = request.placeholder;
        this.errorResId = request.errorResId;
        this.error = request.error;
        this.fallbackResId = request.fallbackResId;
        this.fallback = request.fallback;
        this.lifecycle = options.lifecycle;
        this.size = options.size;
        this.precision = options.precision;
        // The context-bound values are kept only when this builder uses the very same Context
        // instance. With any other context they are cleared, so build() derives them again from
        // the new context or target.
        if (request.context == context) {
            this.fallbackLifecycle = request.fallbackLifecycle;
            this.sizeOverride = request.sizeOverride;
            this.scaleFallback = request.scaleFallback;
        } else {
            this.fallbackLifecycle = null;
            this.sizeOverride = null;
            this.scaleFallback = 0;
        }
    }

    /**
     * Starts from nulls and zeros, except for an empty transformation list and allowHardware and
     * allowInexactSize set to true. Because headers, parameters and tags stay null, build()
     * substitutes its empty defaults for them.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = Defaults.INSTANCE;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.decoderFactory = null;
        this.tag = null;
        this.config = null;
        this.colorSpace = null;
        this.scale = 0;
        this.transitionFactory = null;
        this.keyer = null;
        this.transformations = EmptyLists.EMPTY;
        this.cachePolicy = null;
        this.headers = null;
        this.parameters = null;
        this.allowHardware = true;
        this.allowRgb565 = null;
        this.premultipliedAlpha = null;
        this.allowInexactSize = true;
        this.memoryCachePolicy = 0;
        this.diskCachePolicy = 0;
        this.networkCachePolicy = 0;
        this.interceptorDispatcher = null;
        this.fetcherDispatcher = null;
        this.decoderDispatcher = null;
        this.transformationDispatcher = null;
        this.tags = null;
        this.fetcherFactory = null;
        this.placeholderResId = null;
        this.placeholder = null;
        this.errorResId = null;
        this.error = null;
        this.fallbackResId = null;
        this.fallback = null;
        this.lifecycle = null;
        this.size = null;
        this.precision = 0;
        this.fallbackLifecycle = null;
        this.sizeOverride = null;
        this.scaleFallback = 0;
    }

    /**
     * Resolves each setting in order: the explicit value, then a context-bound fallback where one
     * exists, then a default. Lifecycle and size are resolved before precision, and the precision
     * step reads this.size and this.target directly rather than the resolved locals.
     */
    public final ActivityHolder build() {
        Object data = this.data;
        if (data == null) {
            // A request with no data still gets a non-null data object,
            // ApiClientCompanion.INSTANCE.
            data = ApiClientCompanion.INSTANCE;
        }
        Target target = this.target;
        Bitmap.Config config = this.config;
        if (config == null) {
            config = this.defaults.config;
        }
        int scale = this.scale;
        if (scale == 0) {
            scale = this.defaults.scale;
        }
        List transformations = this.transformations;
        CachePolicy cachePolicy = this.cachePolicy;
        if (cachePolicy == null) {
            cachePolicy = this.defaults.cachePolicy;
        }
        Headers.Builder headersBuilder = this.headers;
        // A null builder leads to RequestUtils.EMPTY_HEADERS rather than null headers.
        Headers headers = headersBuilder != null ? headersBuilder.build() : null;
        if (headers == null) {
            headers = RequestUtils.EMPTY_HEADERS;
        } else {
            Bitmap.Config[] configs = RequestUtils.VALID_CONFIGS;
        }
        LinkedHashMap parametersMap = this.parameters;
        ActivityInfo parameters;
        // The map goes through a_2.G and is wrapped in ActivityInfo; with no map,
        // ActivityInfo.DEFAULT is used.
        if (parametersMap != null) {
            Map copy = android.support.v4.media.a_2.G(parametersMap);
            parameters = new ActivityInfo(copy);
        } else {
            parameters = null;
        }
        if (parameters == null) {
            parameters = ActivityInfo.DEFAULT;
        }
        Boolean allowRgb565Box = this.allowRgb565;
        // A null box is replaced by the default, while a set value wins even when it is false.
        boolean allowRgb565 = allowRgb565Box != null ? allowRgb565Box.booleanValue() : this.defaults.allowRgb565;
        Boolean premultipliedAlphaBox = this.premultipliedAlpha;
        boolean premultipliedAlpha = premultipliedAlphaBox != null ? premultipliedAlphaBox.booleanValue() : this.defaults.premultipliedAlpha;
        int memoryCachePolicy = this.memoryCachePolicy;
        if (memoryCachePolicy == 0) {
            memoryCachePolicy = this.defaults.memoryCachePolicy;
        }
        int diskCachePolicy = this.diskCachePolicy;
        if (diskCachePolicy == 0) {
            diskCachePolicy = this.defaults.diskCachePolicy;
        }
        int networkCachePolicy = this.networkCachePolicy;
        if (networkCachePolicy == 0) {
            networkCachePolicy = this.defaults.networkCachePolicy;
        }
        CoroutineDispatcher interceptorDispatcher = this.interceptorDispatcher;
        if (interceptorDispatcher == null) {
            interceptorDispatcher = this.defaults.interceptorDispatcher;
        }
        CoroutineDispatcher fetcherDispatcher = this.fetcherDispatcher;
        if (fetcherDispatcher == null) {
            fetcherDispatcher = this.defaults.fetcherDispatcher;
        }
        CoroutineDispatcher decoderDispatcher = this.decoderDispatcher;
        if (decoderDispatcher == null) {
            decoderDispatcher = this.defaults.decoderDispatcher;
        }
        CoroutineDispatcher transformationDispatcher = this.transformationDispatcher;
        if (transformationDispatcher == null) {
            transformationDispatcher = this.defaults.transformationDispatcher;
        }
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        // Lifecycle comes from the explicit lifecycle, then fallbackLifecycle, then a
        // LifecycleOwner found from the ImageView target's context, or from the builder's context
        // for other targets. GlobalLifecycle.INSTANCE is the last resort.
        if (lifecycle == null) {
            lifecycle = this.fallbackLifecycle;
            if (lifecycle == null) {
                Context ctx;
                if (target instanceof ImageViewTarget) {
                    Context targetContext = ((ImageViewTarget) target).view.getContext();
                    ctx = targetContext;
                } else {
                    ctx = context;
                }
                // Unwrap the context until a LifecycleOwner is found.
                while (true) {
                    // An owner whose getLifecycle returns null also ends at GlobalLifecycle.
                    if (ctx instanceof LifecycleOwner) {
                        lifecycle = ((LifecycleOwner) ctx).getLifecycle();
                    } else if (ctx instanceof ContextWrapper) {
                        // Each ContextWrapper layer is peeled with getBaseContext; a
                        // LifecycleOwner wrapped in one ContextWrapper is found on the second
                        // pass.
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                        continue;
                    } else {
                        // A context that is neither an owner nor a wrapper ends the search with no
                        // lifecycle.
                        lifecycle = null;
                    }
                    if (lifecycle == null) {
                        lifecycle = GlobalLifecycle.INSTANCE;
                    }
                    break;
                }
            }
        }
        SizeResolver sizeResolver = this.size;
        // Size comes from the explicit size, then sizeOverride, then the target. An ImageView with
        // CENTER or MATRIX gets an OriginalSizeResolver, other ImageViews a ViewSizeResolver on
        // the view, and targets that are not ImageViewTargets a DisplaySizeResolver on the
        // builder's context.
        if (sizeResolver == null) {
            SizeResolver sizeResolver2 = this.sizeOverride;
            if (sizeResolver2 != null) {
                sizeResolver = sizeResolver2;
            } else if (target instanceof ImageViewTarget) {
                ImageView imageView = ((ImageViewTarget) target).view;
                if (imageView instanceof ImageView) {
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    // CENTER and MATRIX do not scale the image to fit the view, so the view's size
                    // is not used for them.
                    if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                        SizeConstraints defaultSize = SizeConstraints.DEFAULT;
                        SizeResolver originalResolver = new OriginalSizeResolver();
                        sizeResolver = originalResolver;
                    } else {
                        SizeResolver viewResolver = new ViewSizeResolver(imageView, true);
                        sizeResolver = viewResolver;
                    }
                } else {
                    SizeResolver viewResolver2 = new ViewSizeResolver(imageView, true);
                    sizeResolver = viewResolver2;
                }
            } else {
                SizeResolver displayResolver = new DisplaySizeResolver(context);
                sizeResolver = displayResolver;
            }
        }
        int precision = this.precision;
        // The assignment inside the condition stores scaleFallback in precision, so a non-zero
        // scaleFallback is used unchanged and the derivation below is skipped.
        if (precision == 0 && (precision = this.scaleFallback) == 0) {
            // The view is taken from this.size when it is a ViewSizeResolver, otherwise from an
            // ImageViewTarget.
            View view = null;
            SizeResolver currentSize = this.size;
            if (currentSize instanceof ViewSizeResolver) {
                view = ((ViewSizeResolver) currentSize).view;
            }
            if (view == null) {
                Object target2 = this.target;
                ImageViewTarget imageViewTarget = null;
                if (target2 instanceof ImageViewTarget) {
                    imageViewTarget = (ImageViewTarget) target2;
                }
                if (imageViewTarget != null) {
                    view = imageViewTarget.view;
                }
            }
            // 2 is the result when no ImageView is found.
            precision = 2;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Bitmap.Config[] configs = RequestUtils.VALID_CONFIGS;
                ImageView.ScaleType scaleType = imageView.getScaleType();
                int mapped;
                if (scaleType == null) {
                    mapped = -1;
                } else {
                    // ScaleTypeMapping turns the scale type's ordinal into a case number; a null
                    // scale type becomes -1.
                    mapped = ScaleTypeMapping.$SwitchMap$android$widget$ImageView$ScaleType[scaleType.ordinal()];
                }
                // Cases 1 to 4 give 2, and any other case, including -1, gives 1; for example,
                // case 3 yields 2 and case 5 yields 1.
                precision = mapped == 1 || mapped == 2 || mapped == 3 || mapped == 4 ? 2 : 1;
            }
        }
        HeaderBuilder headerBuilder = this.tags;
        Tags tags = null;
        // Tags come from the HeaderBuilder's entries passed through a_2.G; a null builder gives
        // Tags.EMPTY.
        if (headerBuilder != null) {
            Map tagsMap = android.support.v4.media.a_2.G(headerBuilder.entries);
            tags = new Tags(tagsMap);
        }
        if (tags == null) {
            tags = Tags.EMPTY;
        }
        // These re-reads take the raw fields, not the resolved locals, so the SerializerFactory
        // gets nulls and zeros exactly as they were left.
        SizeResolver size = this.size;
        int precision2 = this.precision;
        CachePolicy cachePolicy2 = this.cachePolicy;
        int scale2 = this.scale;
        Boolean allowRgb565Box2 = this.allowRgb565;
        int diskCachePolicy2 = this.diskCachePolicy;
        int networkCachePolicy2 = this.networkCachePolicy;
        Lifecycle lifecycle2 = this.lifecycle;
        CoroutineDispatcher interceptorDispatcher2 = this.interceptorDispatcher;
        CoroutineDispatcher fetcherDispatcher2 = this.fetcherDispatcher;
        CoroutineDispatcher decoderDispatcher2 = this.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher2 = this.transformationDispatcher;
        Bitmap.Config config2 = this.config;
        Boolean premultipliedAlphaBox2 = this.premultipliedAlpha;
        int memoryCachePolicy2 = this.memoryCachePolicy;
        SerializerFactory options = new SerializerFactory(lifecycle2, size, precision2, interceptorDispatcher2, fetcherDispatcher2, decoderDispatcher2, transformationDispatcher2, cachePolicy2, scale2, config2, allowRgb565Box2, premultipliedAlphaBox2, memoryCachePolicy2, diskCachePolicy2, networkCachePolicy2);
        AmountStrikeContent defaults = this.defaults;
        Listener listener = this.listener;
        ComponentFactory decoderFactory = this.decoderFactory;
        String tag = this.tag;
        ColorSpace colorSpace = this.colorSpace;
        AnalyticsParam transitionFactory = this.transitionFactory;
        Keyer keyer = this.keyer;
        boolean allowHardware = this.allowHardware;
        boolean allowInexactSize = this.allowInexactSize;
        ComponentFactory fetcherFactory = this.fetcherFactory;
        Integer placeholderResId = this.placeholderResId;
        Drawable placeholder = this.placeholder;
        Integer errorResId = this.errorResId;
        Drawable error = this.error;
        Integer fallbackResId = this.fallbackResId;
        Drawable fallback = this.fallback;
        Context ctx2 = context;
        // Both the resolved values and the raw options go to ActivityHolder, with defaults passed
        // last.
        return new ActivityHolder(
                ctx2, data, target, listener, decoderFactory, tag, config, colorSpace, scale, transitionFactory, keyer, transformations, cachePolicy, headers, parameters, allowHardware,
                allowRgb565, premultipliedAlpha, allowInexactSize, memoryCachePolicy, diskCachePolicy, networkCachePolicy,
                interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, lifecycle, sizeResolver,
                precision, tags, fetcherFactory, placeholderResId, placeholder, errorResId, error, fallbackResId, fallback,
                options, defaults
        );
    }
}
