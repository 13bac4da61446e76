/*
 * Bundles several two-argument lambdas selected by kind: navigation to the gallery detail and
 * image preview screens, coroutine-context fold steps, a counter increment and a swipe-menu close
 * handler. The coroutine kinds have the shape of CoroutineContext folding. In these, objectA is
 * the accumulator, objectB is the next element, and each call returns the new accumulator. Kinds
 * without a case, including 9, return Unit.
 */
package app.base.activity;

import android.view.View;

import app.idol.model.GalleryFriendItem;
import kotlin.jvm.functions.Function2;
import com.wyjson.router.GoRouter;
import com.wyjson.router.model.Card;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.activity.MirrorPictorialBookActivity;
import com.app.yuni.widget.R;
import com.app.yuni.widget.recycler.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MirrorLambdaFunction implements Function2 {
    public final int kind;

    public MirrorLambdaFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object objectA, Object objectB) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                Pair[] pairArr = new Pair[2];
                // Kind 0 navigates to the gallery detail screen, passing the friend item's idol ID
                // and name as route extras; objectB is not read.
                GalleryFriendItem galleryFriendItem = (GalleryFriendItem) objectA;
                Long idolId = galleryFriendItem.getIdolId();
                pairArr[0] = new Pair("idolId", idolId);
                String idolName = galleryFriendItem.getIdolName();
                pairArr[1] = new Pair("idolName", idolName);
                ToastUtil.navigate("/module_mirror/MirrorGalleryDetailActivity", pairArr);
                return unit;
            case 1:
                com.drake.brv.BindingAdapter.BindingViewHolder holder = (com.drake.brv.BindingAdapter.BindingViewHolder) objectA;
                List list = (List) objectB;
                // Only builds the payload message; it is never printed
                StringBuilder builder = new StringBuilder("onPayload: modelPosition:");
                builder.append(holder.getModelPosition());
                builder.append(", payloads:");
                builder.append(kotlin.collections.CollectionsKt.joinToString((Iterable) list, ",", "", "", -1, "...", null));
                return unit;
            case 2:
                Pair[] pairArr2 = new Pair[1];
                Integer initialIndex = (Integer) objectA;
                List<String> list2 = (List) objectB;
                // Kind 2 copies the URLs into an ArrayList because Bundle.putStringArrayList takes
                // that type. It then adds the starting index and launches the image preview route.
                ArrayList urls = new ArrayList((Collection) list2);
                pairArr2[0] = new Pair("extra_initial_index", initialIndex);
                Card postcard = GoRouter.getInstance().build("/module_home/ImagePreviewActivity");
                postcard.getExtras().putStringArrayList("extra_urls", urls);
                ToastUtil.putExtras(postcard, Arrays.copyOf(pairArr2, 1));
                postcard.go();
                return unit;
            case 3:
                String str = (String) objectA;
                kotlin.coroutines.CoroutineContext.Element element0 = (kotlin.coroutines.CoroutineContext.Element) objectB;
                // Kind 3 joins element descriptions: starting from "", element A gives "A", and
                // then element B gives "A, B".
                return str.length() == 0 ? element0.toString() : str + ", " + element0;
            case 4:
                kotlin.coroutines.CoroutineContext accContext = (kotlin.coroutines.CoroutineContext) objectA;
                kotlin.coroutines.CoroutineContext.Element element1 = (kotlin.coroutines.CoroutineContext.Element) objectB;
                // Kind 4 adds element1 to accContext, first removing any element with the same key
                // so that the new element replaces it.
                kotlin.coroutines.CoroutineContext remaining = accContext.minusKey(element1.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the element alone is the result.
                if (remaining == emptyCoroutineContext) {
                    return element1;
                }
                // Keep the interceptor at the outermost position of the combined context
                kotlin.coroutines.ContinuationInterceptor.Key interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key;
                kotlin.coroutines.ContinuationInterceptor interceptor = (kotlin.coroutines.ContinuationInterceptor) remaining.get(interceptorKey);
                if (interceptor == null) {
                    return new CombinedContext(remaining, element1);
                }
                kotlin.coroutines.CoroutineContext left = remaining.minusKey(interceptorKey);
                // Example: for accContext = Job + Dispatcher and element1 = Name, remaining is Job
                // + Dispatcher, the interceptor is Dispatcher and left is Job, so the result is
                // ((Job, Name), Dispatcher). If only the interceptor had remained, the result
                // would be (Name, Dispatcher).
                return left == emptyCoroutineContext ? new CombinedContext(element1, interceptor) : new CombinedContext(new CombinedContext(left, element1), interceptor);
            case 5:
                Boolean flag = (Boolean) objectA;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) objectB;
                flag.booleanValue();
                // Kind 5 returns the incoming flag unchanged, whatever the element.
                return flag;
            case 6:
                // Kinds 6 and 7 both add the element with the standard plus operator, which
                // applies the same rule of replacing by key and keeping the interceptor outermost.
                return ((kotlin.coroutines.CoroutineContext) objectA).plus((kotlin.coroutines.CoroutineContext.Element) objectB);
            case 7:
                return ((kotlin.coroutines.CoroutineContext) objectA).plus((kotlin.coroutines.CoroutineContext.Element) objectB);
            case 8:
                // Kind 8 returns the accumulator and ignores objectB.
                return objectA;
            case 10:
                // Kind 10 adds one to the accumulator, so 3 becomes 4; objectB is not read.
                return Integer.valueOf(((Integer) objectA).intValue() + 1);
            case 11:
                View itemView = (View) objectA;
                boolean opened = (Boolean) objectB;
                // When the menu closes, show the normal actions again and hide the confirm button
                if (!opened) {
                    // Only SwipeMenuLayout views are handled; any other view, a missing menu or a
                    // missing child view is skipped silently.
                    SwipeMenuLayout layout = itemView instanceof SwipeMenuLayout ? (SwipeMenuLayout) itemView : null;
                    if (layout != null) {
                        View menuView = layout.getMenuView();
                        if (menuView != null) {
                            View normalGroup = menuView.findViewById(R.id.menu_group_normal);
                            if (normalGroup != null) {
                                // 0 is View.VISIBLE and 8 is View.GONE.
                                normalGroup.setVisibility(0);
                            }
                            View confirmView = menuView.findViewById(R.id.menu_confirm);
                            if (confirmView != null) {
                                confirmView.setVisibility(8);
                            }
                        }
                    }
                }
                return unit;
            default:
                return unit;
        }
    }

    public MirrorLambdaFunction(MirrorPictorialBookActivity activity) {
        // This constructor always selects kind 0, the gallery-detail navigation.
        this.kind = 0;
    }
}
